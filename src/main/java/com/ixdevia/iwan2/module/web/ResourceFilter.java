/*
 * Decides which request URLs are served from bundled assets by matching them against a fixed list
 * of file names.
 */
package com.ixdevia.iwan2.module.web;

//使用的时候通过调用isCachedResource 判断一个URL是否为缓存的资源
//使用的时候用弱引用来实例化这个类 无所谓谁释放资源，不吃内存。
public class ResourceFilter {
	public final String[] cachedResources = {
			"close.png",
			"monkey.png",
			"refresh.png",
			"activity1.jpg",
			"activity10.jpg",
			"activity2.jpg",
			"activity3.jpg",
			"activity4.jpg",
			"activity5.jpg",
			"activity6.jpg",
			"activity7.jpg",
			"activity8.jpg",
			"activity9.jpg",
			"body_a_1.jpg",
			"body_a_2.jpg",
			"body_a_3.jpg",
			"body_a_4.jpg",
			"body_a_5.jpg",
			"body_b_1.jpg",
			"body_b_11.jpg",
			"body_b_2.jpg",
			"body_b_21.jpg",
			"body_b_22.jpg",
			"body_b_23.jpg",
			"body_b_24.jpg",
			"body_b_25.jpg",
			"body_b_26.jpg",
			"body_c_1.jpg",
			"body_c_2.jpg",
			"body_c_3.jpg",
			"body_detail_4.jpg",
			"body_oxy_bg.jpg",
			"clg_bg.jpg",
			"clg_bg_sle.jpg",
			"clg_bg_spw.jpg",
			"gameplay_img11.jpg",
			"gameplay_img31.jpg",
			"css3-mediaqueries.js",
			"highcharts.js",
			"idangerous.swiper.min.js",
			"iscroll.js",
			"jquery-1.8.3.min.js",
			"jquery.touchSwipe.min.js",
			"radialIndicator.js"};

	//判断一个URL是否为缓存的资源
	public boolean isCachedResource(String url) {
		boolean cached = false;
		for (String name : cachedResources) {
			// The test is a substring match, so a URL hits when a listed name appears anywhere in
			// it. For example, a URL ending in my_close.png matches close.png, and the first hit
			// ends the loop.
			if (url.contains(name)) {
				cached = true;
				break;
			}
		}
		return cached;
	}
}
