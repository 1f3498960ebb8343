/*
 * Base BLE result callback with a public packet field; onResult here does nothing, so subclasses
 * supply the behavior.
 */
package com.ixdevia.iwan2.common.server;

import com.ixdevia.iwan2.common.server.ble.BlePacket;

public class BaseResultHandler {

    public BlePacket result;

    public void onResult(BlePacket result) {

    }
}
