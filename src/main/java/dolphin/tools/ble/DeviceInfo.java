/*
 * Holds the address of the device most recently targeted by BleServer.connectDevice.
 */
package dolphin.tools.ble;

public class DeviceInfo {
    public String address;//蓝牙地址

    public DeviceInfo() {
    }
}
