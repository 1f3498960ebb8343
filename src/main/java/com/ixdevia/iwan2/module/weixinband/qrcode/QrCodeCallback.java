/*
 * Turns the text returned by the URL request into a QR code bitmap of the fragment's qrWidth by
 * qrHeight. It stores the content and the bitmap on the fragment, then hands a SaveQrCodeTask to
 * the inherited runOnUiThread to show and save it.
 */
package com.ixdevia.iwan2.module.weixinband.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;

import dolphin.tools.util.StringUtil;

import java.util.Hashtable;

class QrCodeCallback extends ResponseHandler {
  final QrCodeFragment fragment;

  QrCodeCallback(QrCodeFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void onDataReceived(Context context, String str) {
    if (StringUtil.isEmpty(str)) {
      return;
    }
    fragment.qrContent = str;
    Log.i("WeixinURLServer", "str=" + str);
    Bitmap bm = null;
    try {
      if (fragment.qrContent == null || "".equals(fragment.qrContent) || fragment.qrContent.length() < 1) {
        return;
      }

      // The UTF-8 hint makes non-ASCII content encode as UTF-8 bytes rather than the writer's
      // default charset.
      Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

      QRCodeWriter writer = new QRCodeWriter();

      // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
      BitMatrix matrix = writer.encode(fragment.qrContent, BarcodeFormat.QR_CODE, fragment.qrWidth, fragment.qrHeight, hints);

      // 二维矩阵转为一维像素数组,也就是一直横着排了
      int[] pixels = new int[fragment.qrWidth * fragment.qrHeight];

      // Pixels are filled row by row: module (x, y) lands at y * qrWidth + x, so with width 347
      // the point (2, 1) goes to index 349.
      for (int y = 0; y < fragment.qrHeight; y++) {
        for (int x = 0; x < fragment.qrWidth; x++) {
          if (matrix.get(x, y)) {
            pixels[y * fragment.qrWidth + x] = 0xff000000;
          } else {
            // -1 is 0xffffffff, opaque white, paired with opaque black for set modules.
            pixels[y * fragment.qrWidth + x] = -1;
          }

        }
      }

      // 生成二维码图片的格式,使用ARGB_8888
      bm = Bitmap.createBitmap(fragment.qrWidth, fragment.qrHeight, Bitmap.Config.ARGB_8888);
      bm.setPixels(pixels, 0, fragment.qrWidth, 0, 0, fragment.qrWidth, fragment.qrHeight);

      fragment.qrBitmap = bm;

      runOnUiThread(new SaveQrCodeTask(this));
    } catch (WriterException e) {
      e.printStackTrace();
    }
  }

}
