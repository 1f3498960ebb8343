/*
 * Bridges XModemSender to DfuController. Each frame the sender emits becomes the controller's
 * dataStream; its first chunk of up to 20 bytes is written here, and the rest follow from
 * onCharacteristicWrite. Progress, abort, timeout and completion are mapped to the controller's
 * updateProgress, fail and succeed.
 */
package com.ixdevia.dfu.service;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.fitband.commons.util.HexUtils;
import com.ixdevia.fitband.commons.xmodem.XModemListener;
import com.ixdevia.fitband.commons.xmodem.XModemSender;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class ControllerListener implements XModemListener {
	final DfuController controller;

	ControllerListener(DfuController controller) {
		this.controller = controller;
	}

	@Override
	public void sendFrame(XModemSender sender, byte... c) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"outByte() = "+ HexUtils.toHexString(c));
		try {
			// Any unsent remainder of the previous frame is dropped before the new frame replaces
			// it.
			controller.closeDataStream();
			controller.dataStream = new ByteArrayInputStream(c);
			int len = controller.dataStream.available();
			int bytesRead = 0;
			if (len > 0) {
				byte[] buf = null;
				// Frames under 20 bytes get an exact array, and longer ones fill the shared
				// chunkBuffer; a 133-byte frame, for example, sends 20 bytes here and leaves 113
				// for the write callbacks.
				if (len < 20)
					buf = new byte[len];
				else
					buf = controller.chunkBuffer;
				bytesRead = controller.dataStream.read(buf);
				controller.sendChunk(controller.gatt, buf, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAbort(XModemSender sender) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU failure:中断");
		// 8192 is 0x2000, which is broadcast as error type 3; it is reported before fail posts the
		// failure event.
		controller.updateProgress(4096 * 2);
		controller.fail();
	}

	@Override
	public void onTimeout(XModemSender sender) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU failure:超时");
		controller.updateProgress(4096 * 2);
		controller.fail();
	}

	@Override
	public void onDataAvailable(int remaining) {
		// The arithmetic is long division, so it truncates before the float conversion: with
		// firmwareSize 2000 and 1500 remaining, 500 * 100 / 2000 gives 25.
		float p = ((controller.firmwareSize - remaining) * 100 / controller.firmwareSize);
		int i = (int) p;
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU 进度 = " + i + "%");
		controller.updateProgress(i);
	}

	@Override
	public void onComplete(XModemSender sender) {
		controller.succeed();
		// -6 is the completed stage in updateProgress; it comes after succeed, so the success
		// callback and event go out first.
		controller.updateProgress(-6);
	}
}
