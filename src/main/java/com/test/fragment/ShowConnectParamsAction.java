/*
 * Works out which BLE connection parameter string is in effect and shows each step: the built-in
 * default, then any non-empty platform value, then any non-empty test value, with the final one
 * shown last.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

import dolphin.tools.util.StringUtil;

class ShowConnectParamsAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ShowConnectParamsAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		String connect_param = "030000,060000";
		// The default is shown even when a stored value later replaces it.
		Test7Fragment.showData(fragment.activity,"默认的连接参数:" + "030000,060000");
		//平台参数覆盖默认值,测试参数再覆盖平台参数
		OtherStore otherStore = new OtherStore(fragment.activity);
		Other connect_parm = otherStore.findOtherByType(Other.Type.bleConnectParam);
		if (connect_parm != null) {
			String connect_param_other = connect_parm.getValue();
			// An empty stored value does not replace the current one; for example, platform "A"
			// with an empty test value leaves "A" in effect.
			if (!StringUtil.isEmpty(connect_param_other)) {
				connect_param = connect_param_other;
				Test7Fragment.showData(fragment.activity,"平台的连接参数:" + connect_param);
			}
		}
		// The same variable is reused for the test entry, which is looked up after the platform
		// one so that it wins.
		connect_parm = otherStore.findOtherByType(Other.Type.bleConnectParamTest);
		if (connect_parm != null) {
			String connect_param_test = connect_parm.getValue();
			if (!StringUtil.isEmpty(connect_param_test)) {
				connect_param = connect_param_test;
				Test7Fragment.showData(fragment.activity,"测试的连接参数:" + connect_param);
			}
		}
		Test7Fragment.showData(fragment.activity,"启用的连接参数:" + connect_param);
	}

}
