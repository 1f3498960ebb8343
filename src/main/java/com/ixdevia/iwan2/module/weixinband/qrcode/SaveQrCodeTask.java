/*
 * Runs the display-and-save step after encoding: it shows qrBitmap and inserts it into the image
 * store. It then reports the result in statusText and requests a media scan.
 */
package com.ixdevia.iwan2.module.weixinband.qrcode;

import android.net.Uri;
import android.provider.MediaStore;

import com.ixdevia.iwan2.util.UriUtil;

class SaveQrCodeTask implements Runnable {

  final QrCodeCallback callback;

  SaveQrCodeTask(QrCodeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.fragment.qrImageView.setImageBitmap(callback.fragment.qrBitmap);

    String path = MediaStore.Images.Media.insertImage(callback.fragment.activity.getContentResolver(), callback.fragment.qrBitmap, "", "");

    // A null result means insertImage stored nothing, so only the failure text is shown and no
    // scan runs.
    if (path == null) {
      callback.fragment.statusText.setText(2131165502);
    } else {
      Uri u = Uri.parse(path);
      String p = UriUtil.getPath(callback.fragment.activity, u);
      callback.fragment.statusText.setText(callback.fragment.getString(2131165503) + " " + p);

      callback.fragment.scanFile(callback.fragment.activity, u);
    }

  }

}
