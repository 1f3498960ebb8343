/*
 * Runnable that presses the owner's back button on behalf of the page's cancelPage bridge call.
 */
package com.ixdevia.iwan2.module.web;

class BackClickTask implements Runnable {
	final BizWebView owner;
	BackClickTask(BizWebView owner) {this.owner=owner;}
	@Override
	public void run() {
		// The WebView is passed as the clicked view. setBackBtnEvent must have set the listener
		// before this runs.
		owner.backBtnListener.onClick(owner.webView);
	}
}
