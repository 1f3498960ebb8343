package com.ixdevia.iwan2.common.config;

/**
 * The band's mode. The band advertises it as a byte: 0 running its normal (biz) program, 1 waiting
 * for a core (Efm) firmware update, 2 for a Bluetooth (Nordic) one. An F4 with no mode byte counts
 * as 1, and an F4 advertising 2 is treated as normal by the scan. exercise is set by the app alone.
 */
public enum AppConfig {
    biz(0), exercise(null), upgradeNordic(2), upgradeEfm(1);

    private final Integer value;

    AppConfig(Integer value) {
        this.value = value;
    }

    /** The mode for an advertised byte, null for a byte no mode has. */
    public static AppConfig fromValue(byte value) {
        for (AppConfig mode : values()) {
            if (Integer.valueOf(value).equals(mode.value)) {
                return mode;
            }
        }
        return null;
    }
}
