/*
 * Feeds a raw advertisement record into FilteringScanCallback under Robolectric and checks what
 * reaches its listener. Each test builds a callback that adds every delivered map to one shared
 * list, then calls onLeScan. It then pumps the main looper until the expected number of deliveries
 * arrives, because the parse result is posted back to the main thread.
 */
package com.ixdevia.ble.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.ixdevia.ble.scan.filter.ScanRecordFilter;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.info.InfoKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A band's advertisement goes through the scan callback, is split into its AD structures keyed by
 * type, filtered, and delivered on the main thread, where the app reads name, mode and MAC by
 * InfoKey ("09", "0a", "ff").
 */
@RunWith(RobolectricTestRunner.class)
public class FilteringScanCallbackTest {

    /** Flags, complete local name "FITBANDF4", mode 1 under type 0x0a, manufacturer data (MAC). */
    static final byte[] RECORD = {
            0x02, 0x01, 0x06,
            0x0a, 0x09, 'F', 'I', 'T', 'B', 'A', 'N', 'D', 'F', '4',
            0x02, 0x0a, 0x01,
            0x07, (byte) 0xff, (byte) 0xc8, 0x0f, 0x13, 0x00, 0x24, 0x5e,
            0x00, 0x00, 0x00};

    /**
     * Shared by every callback a test builds, so one test can count deliveries across two scans.
     */
    final List<Map<String, byte[]>> delivered = new ArrayList<Map<String, byte[]>>();

    FilteringScanCallback callback(ScanRecordFilter... filters) {
        FilteringScanCallback callback = new FilteringScanCallback();
        // The test turns the callback on directly instead of starting a scan.
        callback.enabled = true;
        callback.setFilters(filters);
        callback.setListener(new ScanResultListener() {
            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, Map<String, byte[]> data) {
                delivered.add(data);
            }
        });
        return callback;
    }

    static BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:0F:13:00:24:5E");
    }

    /** Runs the main looper until the parse task has posted its result (or a second has passed). */
    void deliver(int expected) throws InterruptedException {
        // Runs up to 100 rounds of 10 ms. The sleep gives the parse task time to finish, and idle
        // runs whatever it posted.
        for (int i = 0; i < 100 && delivered.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void advertisementIsDeliveredKeyedByTheTypesTheAppLooksUp() throws Exception {
        callback().onLeScan(device(), -60, RECORD);
        deliver(1);

        assertEquals(1, delivered.size());
        Map<String, byte[]> data = delivered.get(0);
        // Key "09" holds the nine name bytes; their length byte 0x0a counts the type byte plus the
        // data.
        assertEquals(BandType.FITBANDF4.getBroadcastName(), new String(data.get(InfoKey.name.getValue())));
        assertArrayEquals(new byte[]{1}, data.get(InfoKey.mode.getValue()));
        assertArrayEquals(new byte[]{(byte) 0xc8, 0x0f, 0x13, 0x00, 0x24, 0x5e}, data.get(InfoKey.mac.getValue()));
        // A type the app never asks for, such as the flags "01", is still kept in the map.
        assertArrayEquals(new byte[]{0x06}, data.get("01"));
    }

    @Test
    public void aFilterThatHitsDropsTheDevice() throws Exception {
        ScanRecordFilter noMode = new ScanRecordFilter() {
            @Override
            public boolean accept(BluetoothDevice device, int rssi, byte[] scanRecord, Map<String, byte[]> data) {
                // Returns true, a hit, only when the record has no type 0x0a. The assertions below
                // show that a device with a hit is not delivered.
                return data.get(InfoKey.mode.getValue()) == null;
            }
        };
        // Removes the three bytes 02 0a 01 at offsets 14..16 by copying bytes 0..13 and then
        // shifting the rest down. The array keeps its old length, so three extra zero bytes trail
        // it.
        byte[] withoutMode = new byte[RECORD.length];
        System.arraycopy(RECORD, 0, withoutMode, 0, 14);
        System.arraycopy(RECORD, 17, withoutMode, 14, RECORD.length - 17);

        callback(noMode).onLeScan(device(), -60, withoutMode);
        callback(noMode).onLeScan(device(), -60, RECORD);
        // deliver(1) returns as soon as one delivery lands. The extra sleep and idle give a
        // wrongly accepted record time to arrive too, so the count of 1 below shows something.
        deliver(1);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, delivered.size());
        // The single delivery is the record that still carries its mode.
        assertArrayEquals(new byte[]{1}, delivered.get(0).get(InfoKey.mode.getValue()));
    }
}
