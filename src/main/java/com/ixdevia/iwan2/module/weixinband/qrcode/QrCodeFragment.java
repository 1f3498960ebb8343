/*
 * Builds the QR code screen: it inflates the layout and looks up the stored Bluetooth device. When
 * a MAC address and a network are available, it asks WeixinUrlServer for content that
 * QrCodeCallback encodes. The package-private fields are shared state: QrCodeCallback writes
 * qrContent and qrBitmap, and SaveQrCodeTask reads the views, the activity and qrBitmap. Failures
 * show up only as custom toasts.
 */
package com.ixdevia.iwan2.module.weixinband.qrcode;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.WeixinUrlServer;

import dolphin.tools.util.ConnectivityUtil;

public class QrCodeFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Pixel size of the generated bitmap; QrCodeCallback encodes at exactly this size.
   */
  int qrWidth = 347;
  int qrHeight = 347;

  ImageView qrImageView;
  TextView statusText;
  BaseMatteActivity activity;
  String qrContent;
  Bitmap qrBitmap;

  @Override
  public View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity = (BaseMatteActivity) getActivity();
    View v = inflater.inflate(2130903190, null);
    v.findViewById(R.id.back).setOnClickListener(this);
    qrImageView = (ImageView) v.findViewById(R.id.qrCode);
    statusText = (TextView) v.findViewById(R.id.status);

    BtDevServer server = new BtDevServer(activity);
    BtDev btDev = server.queryBtDev((User) null);
    // A missing device, or a device without a MAC, ends the flow with the same toast and returns
    // the view with no QR code loaded.
    if (btDev == null) {
      showToast(inflater, 2131165786, 2131165787);
      return v;
    }

    String mac = btDev.getMac();
    if (mac == null) {
      showToast(inflater, 2131165786, 2131165787);
      return v;
    }

    loadQrCode(inflater, mac);

    return v;
  }

  private void loadQrCode(LayoutInflater inflater, String mac) {
    Log.i("WeixinURLServer", "mac=" + mac);
    // The request is only made when the network is up; otherwise a different pair of strings is
    // toasted.
    if (ConnectivityUtil.isNetworkAvailable(activity)) {
      WeixinUrlServer server = new WeixinUrlServer(activity);
      server.setMac(mac);
      server.loadWeixinUrl(new QrCodeCallback(this, activity));
    } else {
      showToast(inflater, 2131165792, 2131165793);
    }
  }

  /**
   * Shows a long toast with a custom layout whose title and message views take the given string
   * resource IDs.
   */
  private void showToast(LayoutInflater inflater, int titleRes, int msgRes) {
    View toastLayout = inflater.inflate(2130903183, null);
    TextView title = (TextView) toastLayout.findViewById(R.id.title);
    title.setText(titleRes);
    TextView message = (TextView) toastLayout.findViewById(R.id.message);
    message.setText(msgRes);

    Toast toast = new Toast(activity);
    toast.setView(toastLayout);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }

  @Override
  public void onClick(View v) {
    if (R.id.back == v.getId())
      back();
  }


  /**
   * Makes a saved image visible to media indexing. A content URI is first resolved to a file path
   * through the DATA column, falling back to uri.getPath() when the query yields nothing or null.
   */
  void scanFile(Context context, Uri uri) {
    String path = uri.getPath();
    if ("content".equals(uri.getScheme())) {
      Cursor cursor = context.getContentResolver().query(uri,
          new String[] { MediaStore.Images.Media.DATA }, null, null, null);
      if (cursor != null) {
        try {
          if (cursor.moveToFirst() && cursor.getString(0) != null)
            path = cursor.getString(0);
        } finally {
          cursor.close();
        }
      }
    }
    MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
  }

}
