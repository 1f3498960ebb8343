/*
 * Serves a 20000-byte patterned file from an HTTP server in this process on a free loopback port.
 * It runs DownloadTaskService's queued request by hand and collects every local broadcast the
 * service sends. download waits for the newest broadcast that is not a progress one, and treats it
 * as the outcome. The tests check three cases: a completed file matches the served bytes; a second
 * request for a finished file makes no second fetch; a 404 ends as a failure with nothing left
 * behind.
 */
package com.ixdevia.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.a.a.a.g;
import org.apache.commons.io.FileUtils;

/**
 * DownloadTaskService fetches a file from a server on this machine, reporting progress and the
 * outcome as local broadcasts, as the upgrade and web pages use it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskServiceTest {

    /**
     * Filled with i * 7 in serve, so a misplaced chunk would fail the byte comparison.
     */
    private final byte[] firmware = new byte[20000];
    /**
     * Counts every request the server handles, whatever its path, so a test can tell whether a
     * download went to the network.
     */
    private final AtomicInteger fetches = new AtomicInteger();
    /**
     * Filled by the receiver when the main looper is idled; download clears it before each run.
     */
    private final List<Intent> broadcasts = new ArrayList<Intent>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };
    private HttpServer server;
    private String base;
    private Application app;
    private String dir;

    @Before
    public void serve() throws IOException {
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port; the base URL below reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                fetches.incrementAndGet();
                // Only /files/core.bin exists; any other path under /files/ gets a 404 with no
                // body.
                boolean found = exchange.getRequestURI().getPath().equals("/files/core.bin");
                // A length of -1 tells HttpServer that no body follows; for 200 the exact length
                // is declared.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? firmware.length : -1);
                OutputStream out = exchange.getResponseBody();
                if (found) {
                    out.write(firmware);
                }
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        app = RuntimeEnvironment.getApplication();
        // Downloads go to a folder under the cache directory, which the assertions look into.
        dir = new File(app.getCacheDir(), "download").getPath();
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter(DownloadTaskService.ACTION));
    }

    @After
    public void stop() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        server.stop(0);
    }

    /** Runs the request that startDownload queues, and waits for its last broadcast. */
    private Intent download(String url, boolean notify) throws InterruptedException {
        // startDownload only queues a service start, and Robolectric keeps its intent for the next
        // line.
        DownloadTaskService.startDownload(app, url, dir, "REQ", "ext", notify);
        Intent request = shadowOf(app).getNextStartedService();
        DownloadTaskService service = Robolectric.buildIntentService(DownloadTaskService.class, request)
                .create().get();
        // Cleared after the service is created and before it handles the request, so only this
        // request's broadcasts count.
        broadcasts.clear();
        // Handled on the test thread, so the fetch itself is done before the loop begins.
        service.onHandleIntent(request);
        long end = System.currentTimeMillis() + 10000;
        // Local broadcasts arrive through the main looper, so it is idled on each pass. The first
        // time the newest broadcast is not a progress one, that broadcast is returned; after 10 s
        // the test fails.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!broadcasts.isEmpty()
                    && broadcasts.get(broadcasts.size() - 1).getSerializableExtra("PARAM_CASE") != DownloadEvent.progress) {
                return broadcasts.get(broadcasts.size() - 1);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no outcome broadcast");
    }

    @Test
    public void downloadsFileWithProgressAndCompletion() throws Exception {
        Intent done = download(base + "core.bin", true);

        assertEquals(DownloadEvent.complete, done.getSerializableExtra("PARAM_CASE"));
        // The outcome carries back the request code and extra that were passed to startDownload.
        assertEquals("REQ", done.getStringExtra("PARAM_REQUEST_CODE"));
        assertEquals("ext", done.getSerializableExtra("PARAM_EXT"));
        File file = (File) done.getSerializableExtra("PARAM_FILE");
        // The file is named after the last path segment of the URL, inside dir.
        assertEquals(new File(dir, "core.bin"), file);
        assertArrayEquals(firmware, FileUtils.readFileToByteArray(file));
        // The broadcast just before the outcome is the final progress one, with current equal to
        // total.
        Intent last = broadcasts.get(broadcasts.size() - 2);
        assertEquals(DownloadEvent.progress, last.getSerializableExtra("PARAM_CASE"));
        assertEquals(firmware.length, last.getIntExtra("PARAM_TOTAL_SIZE", 0));
        assertEquals(firmware.length, last.getIntExtra("PARAM_CURRENT_SIZE", 0));
        // More than two means at least one earlier progress broadcast besides the final one and
        // the outcome.
        assertTrue(broadcasts.size() > 2);
        // The notification id is the URL's hashCode; it exists because notify was true.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification((base + "core.bin").hashCode());
        assertEquals(app.getString(R$string.download_success), shadowOf(shown).getContentTitle());
    }

    @Test
    public void fileAlreadyDownloadedIsReportedWithoutFetchingAgain() throws Exception {
        download(base + "core.bin", false);
        Intent again = download(base + "core.bin", false);

        assertEquals(DownloadEvent.complete, again.getSerializableExtra("PARAM_CASE"));
        // The second run sends only the complete broadcast, and the server counts a single fetch
        // over both runs.
        assertEquals(1, broadcasts.size());
        assertEquals(1, fetches.get());
    }

    @Test
    public void missingFileIsReportedAsFailureAndForgotten() throws Exception {
        String url = base + "gone.bin";
        Intent failed = download(url, false);

        assertEquals(DownloadEvent.failure, failed.getSerializableExtra("PARAM_CASE"));
        // The failure carries the HTTP status the server answered with.
        assertEquals(404, failed.getIntExtra("PARAM_STATUS", 0));
        assertEquals("REQ", failed.getStringExtra("PARAM_REQUEST_CODE"));
        // This check and the next expect nothing left of the failed request: a null result for its
        // URL and no partial file.
        assertNull(g.a(app).c(url));
        assertFalse(new File(dir, "gone.bin").exists());
    }
}
