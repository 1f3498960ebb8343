package com.ixdevia.fitband.commons.xmodem;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import com.ixdevia.fitband.commons.util.CrcUtils;
import com.ixdevia.fitband.commons.util.HexUtils;
import com.ixdevia.fitband.commons.log.SimpleLogger;

import org.apache.commons.lang3.ArrayUtils;

/**
 * XModem Sender<br>
 * 1.握手--->接收方先发送'C',然后发送方收到之后，发送Data区数据帧 <br>
 * 2.传输 --->传输数据帧 <br>
 * 3.结束 --->EOT <br>
 * 结束模式 : 接收方发送ACK，结束传输 <br>
 */
public class XModemSender implements Runnable {

	private volatile boolean running;

	private InputStream input;

	private byte blockNumber = 1;
	
	private byte[] buffer = new byte[128];

	private final int retryLimit = 3;

	private int retryCount = retryLimit;

	private boolean eotSent = false;

	private Timer timer;

	/**
	 * Runs on its own thread. Each pass takes the next byte that onResponse queued, waiting for one
	 * when none is queued, then acts on that byte.
	 */
	@Override
	public void run() {
		try {
			
			byte[] frame = null;
			
			while (running) {
				synchronized (this) {
					SimpleLogger.info2("XModem sender waitting for response...");
					// Replies are queued, so one that came before this wait, or close behind
					// another, is still taken in turn.
					while (responses.isEmpty()) {
						this.wait();
					}
					response = responses.poll();
				}
				// A stopped or timed-out transfer answers no late reply.
				if (!running) {
					return;
				}
				SimpleLogger.info2("XModem sender receive :"+ HexUtils.toHexString(new byte[]{response}));
				switch (response) {
				
					case 6: // ACK
						
						// A positive reply restores the full retry budget for the next frame.
						retryCount = retryLimit;
						
						frame = nextFrame();
						
						if(frame != null) {
							listener.sendFrame(this, frame);
						} else {
							// The receiver has acknowledged the EOT, so completion is reported and
							// the loop goes back to waiting.
							if(eotSent) {// 对方已应答EOT
								listener.onComplete(this);
								continue;
							}
							// Input is used up: a single EOT byte (4) is sent, and its ACK is
							// awaited before completion.
							eotSent  = true;
							frame = new byte[]{4}; // EOT
							listener.sendFrame(this, frame);
						}
						break;
						
					case 21: // NAK
						if (frame == null) {
							frame = nextFrame();
						} else if (retryCount-- < 1) {
							// The same frame was refused retryLimit times.
							listener.onAbort(this);
							cancelTimer();
							return;
						}
						// The refused frame goes out again.
						listener.sendFrame(this, frame);
						break;

					// Only the first 'C' starts the transfer at block 1; a later 'C' resends the
					// current frame.
					case 67: // 'C'
						if(frame == null) {
							blockNumber = 1;
							frame = nextFrame();//- Started a CRC transfer with a CRC frame
						} 
						listener.sendFrame(this, frame);
						break;
						
					// Any other byte ends the thread; before EOT it is reported as an abort.
					default:
						if(eotSent) {
							return;
						} else {
							listener.onAbort(this);
							cancelTimer();
						}
						return;
				}
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		running = false;
	}

	private byte[] nextFrame() throws IOException {
		
		if(timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
		
		// The count is taken before read, and a short last block is padded from it. Example: 100
		// bytes left, so bytes 100 to 127 become 0x1A.
		int length = input.available();
		
		listener.onDataAvailable(length);
		
		if (input.read(buffer) != -1) {
			if (length < 128) {
				for (; length < buffer.length; length++) {
					buffer[length] = 26; // EOF (0x1A)
				}
			}
			
			// Modulo - 256 counting. To fit bytes, we start with 1.
			if(blockNumber > 255) {
				blockNumber = (byte) 001;
			}

			byte packageType = 1; // SOH

			// Frame is 3 header bytes, 128 data bytes and 2 CRC bytes, 133 in all. Block 1 has the
			// header 01 01 FE.
			byte[] header = { packageType,  // specifies the length of data
					blockNumber,            // current block number. 
					(byte) (255 - blockNumber) // 255 - blockNumber. compute the one's complement of the block number to avoid propagation of bit errors
			};
			
			byte[] checksum = HexUtils.shortToBytes((short) CrcUtils.crc16(buffer));
			
			byte[] frame = ArrayUtils.addAll(ArrayUtils.addAll(header, buffer), checksum);
			
			// The byte counter wraps by the language rules, so 0xFF is followed by 0x00.
			blockNumber++;
				 
			SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "getFrame() = " + HexUtils.toHexString(frame));
			
			// Each new frame replaces the previous timeout task; it fires only if no newer frame
			// was built within 60 s.
			timeoutTask = new FrameTimeoutTask(this);
			timer.schedule(timeoutTask, 60000L);
			
			return frame;
			
		} else {
			
			// At end of input the timer thread is stopped.
			cancelTimer();
		}
			
		return null;
	}
	

	private byte response;

	private final LinkedList<Byte> responses = new LinkedList<Byte>();

	TimerTask timeoutTask;

	/**
	 * Called by the receiving side; queues the reply and wakes run().
	 */
	public synchronized void onResponse(byte response) {
		responses.add(response);
		this.notify();
	}

	XModemListener listener;

	public void setListener(XModemListener listener) {
		this.listener = listener;
	}

	public InputStream getInputStream() {
		return input;
	}

	public XModemSender(InputStream inputStream) {
		input = inputStream;
		running = true;
		timer = new Timer();
	}

	/**
	 * Used by run, nextFrame and the timeout task; the timer is nulled so repeated calls do
	 * nothing.
	 */
	final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

}
