/*
 * Carries a page name on the EventBus; BizWebViewClient posts one naming the home page.
 */
package com.ixdevia.iwan2.module.web;

public class PageEvent {
	public String pageName;

	public PageEvent(String pageName) {
		super();
		this.pageName = pageName;
	}
}
