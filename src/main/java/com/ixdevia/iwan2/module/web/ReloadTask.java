/*
 * Reloads the owner's normal url after the page closes its error page.
 */
package com.ixdevia.iwan2.module.web;

class ReloadTask implements Runnable {
	final BizWebView owner;
	ReloadTask(BizWebView owner) {this.owner=owner;}
	@Override
	public void run() {
		// Reads normalUrl at run time, not when the task was posted.
		owner.loadPage(owner.normalUrl);
	}
}
