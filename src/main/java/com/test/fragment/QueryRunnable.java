/*
 * Wraps TestOrignFragment.query in a Runnable, so the query can be handed to any API that takes
 * one.
 */
package com.test.fragment;

/**运行时执行一次查询*/
class QueryRunnable implements Runnable{

	final TestOrignFragment fragment;
	
	QueryRunnable(TestOrignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.query();
	}

}
