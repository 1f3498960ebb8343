/*
 * Loading state of a web page; WebActivity starts in Loading.
 */
package com.ixdevia.iwan2.module.web;

public enum LoadState {
	Loading,
	Ok,
	Err
}
