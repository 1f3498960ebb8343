/*
 * Puts the static fields of BandManager back to their defaults: upgradeStage becomes biz and
 * modeFlag becomes false. resetAll does this by calling resetDeviceConfig.
 */
package com.ixdevia.iwan2.module.launch;

import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.server.sync.BandManager;

public class DeviceStateReset {

    public static void resetAll() {
        resetDeviceConfig();
    }

    public static void resetDeviceConfig() {
        // 恢复默认 biz 模式,并清除标识
        BandManager.upgradeStage = AppConfig.biz;
        BandManager.modeFlag = false;
    }
}
