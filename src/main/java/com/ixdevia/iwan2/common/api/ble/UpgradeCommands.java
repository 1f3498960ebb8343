/*
 * Sends two commands outside the plain AT setters. One is the upgrade start command, sent on
 * DeviceQueryApi's service and characteristic. The other is an ANCS notification frame, written as
 * raw bytes to the upgrade service's write characteristic. sendAncsInfo first queues an AT+YO
 * without callbacks, then builds the length-prefixed frame and sends it.
 */
package com.ixdevia.iwan2.common.api.ble;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.ixdevia.fitband.bluetooth.ble.service.ancs.model.AncsMessage;
import com.ixdevia.fitband.bluetooth.util.BtLog;
import com.ixdevia.iwan2.util.LogUtils;

import com.ixdevia.fitband.commons.util.HexUtils;

import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;

/**
 * BLE升级时的指令列表
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class UpgradeCommands {
    
    public static final UUID UPGRADE_SERVICE_UUID = UUID.fromString("0000190C-0000-1000-8000-00805f9b34fb");    //升级时的服务UUID
    public static final UUID UPGRADE_WRITE_UUID = UUID.fromString("00000005-0000-1000-8000-00805f9b34fb"); //向手环写数据的特征UUID
    public static final UUID UPGRADE_NOTIFY_UUID = UUID.fromString("00000006-0000-1000-8000-00805f9b34fb");
    
    /**
     * 手机端发送给手环端：开始升级软件包的指令
     */
    public static void startUpgrade(Context context, BleCallback... callbacks) {
    	// Priority 1 through the seven-argument overload; timeout untouched.
    	BleSender.send(context, DeviceQueryApi.SERVICE_UUID, DeviceQueryApi.CHARACTERISTIC_UUID, "BT+UPGA\r\n", 1, null, callbacks);
    }
    
    /**
     * 手机端发送给手环端：发送ANCS消息（内容、标题、应用名称）
     * 数据格式：0xAB 0xCD + 长度 + (长度+内容)(长度+标题)(长度+应用名称)
     */
    public static void sendAncsInfo(Context context, AncsMessage message, BleCallback... callbacks) {
        // The YO packet is queued ahead of the ANCS frame and receives none of the callbacks.
        AtCommands.sendYo(context);//发送yo
        // getBytes uses the platform default charset; message, content, title and appName must all
        // be non-null, or this throws after the YO has already been queued.
        byte[] contentByte = message.content.getBytes();//内容
        if (contentByte.length > 32)
            contentByte = ArrayUtils.subarray(contentByte, 0, 32);//内容大于32个字节，则截取
        byte[] titleByte = message.title.getBytes();//标题
        if (titleByte.length > 32)
            titleByte = ArrayUtils.subarray(titleByte, 0, 32);//标题大于32个字节，则截取
        byte[] appByte = message.appName.getBytes();//应用名称
        if (appByte.length > 64)
            appByte = ArrayUtils.subarray(appByte, 0, 64);//应用名称大于64个字节，则截取
        
        byte[] data = {(byte) contentByte.length};
        data = ArrayUtils.addAll(data, contentByte);
        data = ArrayUtils.add(data, (byte)titleByte.length);
        data = ArrayUtils.addAll(data, titleByte);
        data = ArrayUtils.add(data, (byte)appByte.length);
        data = ArrayUtils.addAll(data, appByte);
        byte[] b = new byte[2];
        b[0] = (byte) 0xAB;
        b[1] = (byte) 0xCD;
        // len is at most 1+32+1+32+1+64 = 131, which fits one unsigned byte. Example: content
        // "hi", an empty title and app "ab" give data 02 68 69 00 02 61 62 and the frame AB CD 07
        // 02 68 69 00 02 61 62.
        int len = data.length;
        b = ArrayUtils.add(b, (byte)len);
        b = ArrayUtils.addAll(b, data);
        
        BtLog.log("ancs = " + HexUtils.toHexString(b), LogUtils.getCallerInfo());

        // Default priority 500, timeout 1000, retries untouched; "ancs" is only the packet
        // description.
        BleSender.send(context, UPGRADE_SERVICE_UUID, UPGRADE_WRITE_UUID, "ancs", b,null,1000, null, callbacks);
    }
}
