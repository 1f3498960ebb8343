package com.test.fragment;

import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

/**
 * Item action that starts a new SyncAsyncTask for each click on TimeUtils.EXECUTOR rather than the
 * default AsyncTask executor.
 */
class SyncTriggerAction implements ItemClickListener{
	
	final Test7Fragment fragment;
	
	SyncTriggerAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		//创建异步任务与EXECUTOR执行器进行关联
		new SyncAsyncTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
	}

}
