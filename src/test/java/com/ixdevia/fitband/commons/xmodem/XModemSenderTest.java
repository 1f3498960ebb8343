/*
 * Runs XModemSender on its own daemon thread while the test thread plays the receiving band. The
 * listener puts each outgoing frame, or a string naming abort, complete or timeout, on the shared
 * queue sent, which the tests poll with a five-second limit. Replies go in through onResponse,
 * normally only once the sender thread is WAITING, so each reply meets the step it answers. The
 * tests cover frame layout and padding, the EOT ending, early replies, cancel, a reply after a
 * timeout and NAK retries.
 */
package com.ixdevia.fitband.commons.xmodem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A firmware image sent to the band over XModem-CRC: the test plays the band, asks with 'C',
 * checks every frame as a receiver does and acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
public class XModemSenderTest {

    /**
     * Holds everything the listener reports, in order: byte arrays for frames and strings for the
     * other events. The blocking queue lets the sender thread add while the test thread polls.
     */
    final BlockingQueue<Object> sent = new LinkedBlockingQueue<Object>();
    Thread thread;

    /**
     * Feeds each early reply to onResponse before the thread starts. It then runs the sender on a
     * daemon thread, so a stuck transfer can't keep the JVM alive.
     */
    XModemSender start(byte[] image, int... early) throws InterruptedException {
        XModemSender sender = new XModemSender(new ByteArrayInputStream(image));
        sender.setListener(new XModemListener() {
            public void sendFrame(XModemSender s, byte... frame) {
                sent.add(frame);
            }

            public void onAbort(XModemSender s) {
                sent.add("abort");
            }

            public void onComplete(XModemSender s) {
                sent.add("complete");
            }

            public void onTimeout(XModemSender s) {
                sent.add("timeout");
            }

            public void onDataAvailable(int remaining) {
            }
        });
        for (int b : early) {
            sender.onResponse((byte) b);
        }
        thread = new Thread(sender);
        thread.setDaemon(true);
        thread.start();
        return sender;
    }

    /** The band's reply, given once the sender waits for it. */
    void reply(XModemSender sender, int b) throws InterruptedException {
        // Polls up to 500 times at 2 ms, about one second, for the sender thread to block. After
        // that the reply is given anyway.
        for (int i = 0; i < 500 && thread.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(2);
        }
        sender.onResponse((byte) b);
    }

    /** Checks a frame as the receiver does and gives its data. */
    static byte[] receive(Object sent, int block, int crc) {
        // A frame is 133 bytes: SOH (0x01), the block number, its complement 255 - block, 128 data
        // bytes at 3 to 130, and the 16-bit CRC at 131 and 132, high byte first. For example,
        // block 1 carries 1 then (byte) 254.
        byte[] frame = (byte[]) sent;
        assertEquals(133, frame.length);
        assertEquals(0x01, frame[0]);
        assertEquals((byte) block, frame[1]);
        assertEquals((byte) (255 - block), frame[2]);
        assertEquals("CRC high byte", (byte) (crc >> 8), frame[131]);
        assertEquals("CRC low byte", (byte) crc, frame[132]);
        return Arrays.copyOfRange(frame, 3, 131);
    }

    @Test
    public void imageGoesOutIn133ByteFramesWithTheCrcAndEndsWithEot() throws Exception {
        // Uses 130 bytes valued 0 to 129, so block 1 carries bytes 0 to 127 and block 2 only 128
        // and 129.
        byte[] image = new byte[130];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        XModemSender sender = start(image);

        reply(sender, 'C');
        // 0xe80a and 0x52b7 are the CRCs expected for the two blocks as laid out here.
        byte[] first = receive(sent.poll(5, TimeUnit.SECONDS), 1, 0xe80a);
        assertArrayEquals(Arrays.copyOf(image, 128), first);

        // ACK (0x06) for block 1 asks for block 2.
        reply(sender, 0x06);
        byte[] second = receive(sent.poll(5, TimeUnit.SECONDS), 2, 0x52b7);
        assertEquals((byte) 128, second[0]);
        assertEquals((byte) 129, second[1]);
        // The 126 bytes after the two data bytes must all be the 0x1a filler.
        for (int i = 2; i < 128; i++) {
            assertEquals("padding", 0x1a, second[i]);
        }

        reply(sender, 0x06);
        // After the last block's ACK, the sender sends a lone EOT byte rather than a frame. Only
        // the ACK of that EOT brings onComplete.
        assertArrayEquals(new byte[]{0x04}, (byte[]) sent.poll(5, TimeUnit.SECONDS));
        reply(sender, 0x06);
        assertEquals("complete", sent.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void repliesGivenBeforeTheSenderWaitsAreEachAnswered() throws Exception {
        // 'C' and ACK are given before the thread runs, yet both blocks still go out, so early
        // replies are not lost.
        start(new byte[200], 'C', 0x06);
        assertEquals(1, ((byte[]) sent.poll(5, TimeUnit.SECONDS))[1]);
        assertEquals(2, ((byte[]) sent.poll(5, TimeUnit.SECONDS))[1]);
    }

    @Test
    public void anUnexpectedReplyAbortsTheTransfer() throws Exception {
        XModemSender sender = start(new byte[200]);
        reply(sender, 'C');
        assertEquals(133, ((byte[]) sent.poll(5, TimeUnit.SECONDS)).length);
        // CAN (0x18) in place of ACK or NAK must bring abort and end the sender thread.
        reply(sender, 0x18);
        assertEquals("abort", sent.poll(5, TimeUnit.SECONDS));
        thread.join(5000);
        assertTrue(!thread.isAlive());
    }

    @Test
    public void aReplyAfterTheFrameTimedOutEndsTheSenderQuietly() throws Exception {
        XModemSender sender = start(new byte[200]);
        final Throwable[] died = new Throwable[1];
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                died[0] = e;
            }
        });
        reply(sender, 'C');
        sent.poll(5, TimeUnit.SECONDS);
        // The timeout task is run by hand instead of waiting out its delay, and it must report
        // timeout.
        sender.timeoutTask.run(); // the frame's 60 s are up
        assertEquals("timeout", sent.poll(5, TimeUnit.SECONDS));

        // The ACK that arrives after the timeout must not throw on the sender thread or send
        // anything. The handler records any uncaught throwable, and the final poll expects the
        // queue empty.
        reply(sender, 0x06);
        thread.join(5000);
        assertEquals(null, died[0]);
        assertTrue(!thread.isAlive());
        assertEquals(null, sent.poll(50, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aRefusedBlockIsSentAgainUntilTheRetriesRunOut() throws Exception {
        byte[] image = new byte[200];
        image[0] = 1;
        XModemSender sender = start(image);
        reply(sender, 'C');
        byte[] first = (byte[]) sent.poll(5, TimeUnit.SECONDS);

        // NAK (0x15) brings the identical block back once, and nothing more until the next reply.
        reply(sender, 0x15);
        assertArrayEquals("the same block again", first, (byte[]) sent.poll(5, TimeUnit.SECONDS));
        assertEquals(null, sent.poll(50, TimeUnit.MILLISECONDS));
        reply(sender, 0x06);
        assertEquals(2, ((byte[]) sent.poll(5, TimeUnit.SECONDS))[1]);

        // Block 2 is refused three times and sent again each time; the fourth NAK in a row brings
        // abort instead.
        for (int i = 0; i < 3; i++) {
            reply(sender, 0x15);
            assertEquals(2, ((byte[]) sent.poll(5, TimeUnit.SECONDS))[1]);
        }
        reply(sender, 0x15);
        assertEquals("abort", sent.poll(5, TimeUnit.SECONDS));
    }
}
