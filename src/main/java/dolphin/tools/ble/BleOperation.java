/*
 * Kinds of GATT request that BleHelper.handleRequest dispatches.
 */
package dolphin.tools.ble;

public enum BleOperation {
    characteristicRead,
    characteristicWrite,
    characteristicNotify,
    descriptorRead,
    descriptorWrite,
    readRemoteRssi
}
