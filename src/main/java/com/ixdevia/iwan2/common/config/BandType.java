/*
 * Lists the known band models, each with a display name, the name it broadcasts over Bluetooth and
 * a three-digit code. Either a broadcast name or a code maps back to a model, and NOBAND is
 * returned when nothing matches.
 */
package com.ixdevia.iwan2.common.config;

import com.ixdevia.iwan2.util.LogUtils;

public enum BandType {
    NOBAND("UNKNOW", "", "000"),

    FITBAND("Coolband", "Coolband", "005"),
    FITBANDC("FITBAND FC", "FITBANDC", "006"),
    FITBAND2("Coolband2", "Coolband2", "031"),

    FITBANDF4("FITBAND F4", "FITBANDF4", "010");

    private final String displayName; // 名称,供用户看
    private final String code;        // 代码
    private final String broadcastName; // 蓝牙广播名称

    /**
     * The argument order is display name, broadcast name, code, which differs from the field order
     * above.
     */
    BandType(String displayName, String broadcastName, String code) {
        this.displayName = displayName;
        this.code = code;
        this.broadcastName = broadcastName;
    }

    public String getDisplayName() {
        return displayName;
    }
    public String getBroadcastName() {
        return broadcastName;
    }

    public static BandType fromBroadcastName(String broadcastName) {
        for (BandType c : values()) {
            LogUtils.log("define c = " + c + "; c.broadcastName = " + c.broadcastName + " ; broadcastName = " + broadcastName, LogUtils.getCallerInfo());
            // The comparison ignores case; a null name matches nothing and yields NOBAND.
            if (c.broadcastName.equalsIgnoreCase(broadcastName)) { // 广播名称相等(忽略大小写)
                return c;
            }
        }

        return BandType.NOBAND;
    }

    public static BandType fromCode(String code) {

        // 左侧补0至3位
        while (code.length() < 3) {
            // Left-pads short codes, so "5" becomes "005" (FITBAND) and "31" becomes "031"
            // (FITBAND2); longer codes are compared as is, and a null code throws at the length
            // check.
            code = "0" + code;
        }

        for (BandType c : values()) {
            LogUtils.log("define c = " + c + "; c.code = " + c.code + " ; code = " + code, LogUtils.getCallerInfo());
            if (c.code.equals(code)) { // 代码相等
                return c;
            }
        }

        return BandType.NOBAND;
    }
}
