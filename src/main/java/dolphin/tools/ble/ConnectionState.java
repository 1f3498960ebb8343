package dolphin.tools.ble;

/**
 * Link state of BleServer: CONNECTING while a connect is pending, then CONNECTED or DISCONNECTED
 * as the gatt callback reports.
 */
public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
