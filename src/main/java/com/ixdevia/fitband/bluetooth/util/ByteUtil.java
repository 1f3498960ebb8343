/*
 * Decodes a little-endian unsigned 16-bit value from a byte array.
 */
package com.ixdevia.fitband.bluetooth.util;

/**
 * byte字节工具类
 *
 */
public class ByteUtil {

    /**
     * 把前两个字节按小端顺序转换成无符号的int类型
     */
    public static int readUint16LE(byte bytes[]) {
        int i = bytes[0] & 0xff;
        // Masking with 0xff00 drops sign extension: bytes {0x34, 0xFF} give 0xFF34, which is
        // 65332. The array needs at least two bytes.
        int j = 0xff00 & bytes[1] << 8;
        return j | i;
    }
}
