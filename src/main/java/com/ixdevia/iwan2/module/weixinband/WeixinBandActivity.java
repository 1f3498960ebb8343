/*
 * Hosts the Weixin binding screen: on init it places a fresh QrCodeFragment in the container view,
 * and start() opens it from any context.
 */
package com.ixdevia.iwan2.module.weixinband;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.module.weixinband.qrcode.QrCodeFragment;

/**
 * 微信绑定页面
 */
public class WeixinBandActivity extends BaseMatteActivity {

  @Override
  protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    super.onInit(savedInstanceState);
    // Using replace leaves only this fragment in R.id.container, even if one was already attached.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, new QrCodeFragment()).commit();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, WeixinBandActivity.class);
    context.startActivity(intent);
  }

}
