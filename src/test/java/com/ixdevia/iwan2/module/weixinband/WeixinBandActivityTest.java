/*
 * Binds a band on the phone by MAC address, opens DataManageActivity and clicks its band row, then
 * builds WeixinBandActivity from the intent that click started. The LocalCloud rule supplies both
 * the context where the band is saved and the server the page asks for the band's link. The test
 * waits for the QR image, checks its bitmap width, and then takes the saved file's path from the
 * status text.
 */
package com.ixdevia.iwan2.module.weixinband;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.LocalCloud;
import com.ixdevia.iwan2.module.data.DataManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The data page's WeChat row opens the QR code of the link the cloud gives for the bound band and
 * saves it to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinBandActivityTest {

	/**
	 * As a JUnit rule, LocalCloud is set up before and torn down after each test.
	 */
	@Rule
	public LocalCloud cloud = new LocalCloud();

	@Test
	public void weChatRowShowsTheBandsQrCodeAndSavesIt() throws Exception {
		BtDev band = new BtDev();
		band.setMac("C0:11:22:33:44:55");
		new BtDevServer(cloud.context).saveBtDev(null, band);
		DataManageActivity data = Robolectric.buildActivity(DataManageActivity.class).setup().get();
		data.findViewById(R.id.rl_band_data_manage).performClick();
		Intent opened = shadowOf(data).getNextStartedActivity();
		assertEquals(WeixinBandActivity.class.getName(), opened.getComponent().getClassName());

		final WeixinBandActivity page = Robolectric.buildActivity(WeixinBandActivity.class, opened).setup().get();
		final ImageView qr = (ImageView) page.findViewById(R.id.qrCode);
		// The image appears only after the server's answer has been handled, so the test polls for
		// it.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return qr.getDrawable() != null;
			}
		});
		// The bitmap must be exactly 347 pixels wide.
		assertEquals(347, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
		// Saved to the gallery: the status names the media store's file.
		String status = ((TextView) page.findViewById(R.id.status)).getText().toString();
		String saved = page.getString(R.string.WeChatBuildQRcodeSuccess) + " ";
		assertTrue(status, status.startsWith(saved));
		// Everything after the success text and its space is read as the path, and the file there
		// must not be empty.
		assertTrue(new File(status.substring(saved.length())).length() > 0);
	}
}
