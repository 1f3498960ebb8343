/*
 * Builds the text AT commands the phone writes to the band and hands each one to BleSender on one
 * fixed service and characteristic, always ending the string in CR LF. Most setters go through
 * sendAtCommand, which gives the packet the default priority of 500 and leaves its timeout and
 * retry count as the packet already has them. The other methods pick a BleSender overload to set
 * priority, timeout or a retry count of 0. Some commands read the band type from BandManager to
 * choose a number format or to skip sending. The two time setters record in
 * BaseMonitor.timeWithZone which time format was sent last.
 */
package com.ixdevia.iwan2.common.api.ble;

import android.content.Context;

import com.ixdevia.fitband.commons.util.HexUtils;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.common.server.sync.BaseMonitor;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 可以通过BLE发送的AT命令列表
 */
public class AtCommands {

	/**
	 * Every command method below writes to SERVICE_UUID and CHARACTERISTIC_UUID; DESCRIPTOR_UUID
	 * is not used by any method in this class.
	 */
	public static final UUID SERVICE_UUID = UUID.fromString("0000190a-0000-1000-8000-00805f9b34fb");
	public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");
	public static final UUID DESCRIPTOR_UUID = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");

	/**
	 * Resolves to BleSender's six-argument overload with a null Integer, which chains down to
	 * priority 500 with no timeout or retry override; every plain setter below relies on this.
	 */
	private static void sendAtCommand(Context context, String cmd, BleCallback... callbacks) {
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, cmd, null, callbacks);
	}

	/**
	 * 手机端发送给手环端：通讯初始化指令
	 */
	public static void sendYo(Context context, BleCallback... callbacks) {
		// Matches the seven-argument overload, so Integer.MAX_VALUE becomes packet.priority and
		// 1000 becomes packet.timeout.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+YO\r\n", Integer.MAX_VALUE, 1000, callbacks);
	}

	/**
	 * 手机端发送给手环端：设置手环进入bond模式的指令
	 */
	public static void sendBond(Context context, BleCallback... callbacks) {
		// The single-Integer overload passes 1500 on as packet.timeout, not as priority; priority
		// stays at the default 500.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+BOND\r\n", 1500, callbacks);
	}

	/**
	 * 手机端发送给手环端：获取手环端的软件版本信息
	 * 仅在非F4手环或当前模式为biz时发送
	 */
	public static void queryVersion(Context context, BleCallback... callbacks) {
		BandType band = new BandManager().getBandType(context);
		Logger2.log("调用 getEfm32Version" + " BandManager.upgradeStage = " + BandManager.upgradeStage + " ; band = " + band);
		if (BandType.FITBANDF4 != band || BandManager.upgradeStage == AppConfig.biz) {
			// 400 becomes the packet priority; the null leaves the packet's own timeout in place.
			BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+VER\r\n", 400, null, callbacks);
			Logger2.log("调用 getEfm32Version = AT+VER");
		}
	}

	/**
	 * 手机端发送给手环端：设置手环蓝牙广播名称
	 * 
	 * @param newName 新名称
	 */
	public static void setName(Context context, String newName, BleCallback... callbacks) {
		sendAtCommand(context, "AT+NAME=" + newName + "\r\n", callbacks);
	}

	/**
	 * 手机端发送给手环端：设置用户身高
	 * @param height 身高,格式化为3位
	 */
	public static void setHeight(Context context, int height, BleCallback... callbacks) {
		// DecimalFormat("000") pads to at least three digits but never truncates, so 65 gives
		// "065" and 1000 stays "1000"; setWeight formats the same way.
		sendAtCommand(context, "AT+HEIGHT=" + new DecimalFormat("000").format(height) + "\r\n", callbacks);
	}

	/**
	 * 手机端发送给手环端：设置用户体重
	 * @param weight 体重,格式化为3位
	 */
	public static void setWeight(Context context, int weight, BleCallback... callbacks) {
		sendAtCommand(context, "AT+WEIGHT=" + new DecimalFormat("000").format(weight) + "\r\n", callbacks);
	}

	public static void setLocalTime(Context context, Date date, BleCallback... callbacks) {
		Logger2.log("setTime0");
		// Shared static flag with setTimeWithZone, which sets it to true; whichever of the two ran
		// last decides its value.
		BaseMonitor.timeWithZone = false;
    	// Formats in the device's default zone, so the band receives local wall-clock time with no
    	// zone part.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    	// Priority Integer.MAX_VALUE - 2; timeout and retries untouched.
    	BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+DT=" + sdf.format(date) + "\r\n", Integer.MAX_VALUE - 2, null, callbacks);
	}

	/**
	 * 发送GMT时间,并附加时区:符号位(0为负,1为正)+偏移分钟数(3位)
	 */
	public static void setTimeWithZone(Context context, Date date, BleCallback... callbacks) {
		Logger2.log("setTime");
		BaseMonitor.timeWithZone = true;
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    	// Local-zone text is kept as a fallback: if the offset parsing below throws, the command
    	// carries local time with no zone suffix.
    	String dataStr = sdf.format(date);
    	try {
        	// The ID resolves to GMT either way, so the second format call below yields GMT wall
        	// time.
        	sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT/0"));//获取当前格林威治时间
        	// The Z pattern gives the default zone's offset as a sign and four digits, such as
        	// "+0800" or "-0530".
        	String dtSet = new SimpleDateFormat("Z").format(date);
        	String zoneSign = "-".equals(dtSet.substring(0, 1)) ? "0" : "1";

        	String[] hm = StringUtil.splitByLength(dtSet.substring(1), 2);
	    	// Hours times 60 plus minutes: "+0800" gives 8*60+0 = 480, and "-0530" gives 330 with
	    	// sign digit 0.
	    	int time = Integer.valueOf(hm[0]) * 60 + Integer.valueOf(hm[1]);
        	DecimalFormat df = new DecimalFormat("000");
        	// For "+0800" this yields the GMT timestamp followed by ",1480"; three digits cover
        	// real offsets, which reach at most 840 minutes.
        	dataStr = sdf.format(date) + "," + zoneSign + df.format(time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
    	// Priority Integer.MAX_VALUE - 3; timeout and retries untouched.
    	BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+DT=" + dataStr + "\r\n", Integer.MAX_VALUE - 3, null, callbacks);
	}

//手机端发送给手环端：激活手环
	public static void activate(Context context, BleCallback... callbacks){
		sendAtCommand(context, "AT+ACT=" + 1 + "\r\n", callbacks);
	}

	public static void setAlarm(Context context, String alarm, BleCallback... callbacks) {
		sendAtCommand(context, "AT+ALARM=" + alarm + "\r\n", callbacks);
	}
	public static void setAlarm2(Context context, String alarm, BleCallback... callbacks) {
		sendAtCommand(context, "AT+ALARM2=" + alarm + "\r\n", callbacks);
	}

	public static void queryBattery(Context context, BleCallback... callbacks) {
		sendAtCommand(context, "AT+BATT\r\n", callbacks);
	}

	public static void queryPace(Context context, BleCallback... callbacks) {
		// The pace query and the step store both use priority Integer.MAX_VALUE - 99 with no
		// timeout override.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+PACE\r\n", Integer.MAX_VALUE - 99, null, callbacks);
	}
	
	public static void storeSteps(Context context, BleCallback... callbacks) {
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+STEPSTORE\r\n", Integer.MAX_VALUE - 99, null, callbacks);
	}

	public static void setPace(Context context, int pace, BleCallback... callbacks) {
		// Pads to five digits, then keeps only the last five if the result is longer: 42 gives
		// "00042", 123456 gives "23456".
		String str = new DecimalFormat("00000").format(pace);
		if(str.length() > 5){
			str = str.substring(str.length() - 5, str.length());
		}
		sendAtCommand(context, "AT+PACE=" + str + "\r\n", callbacks);
	}

	public static void setSedentaryReminder(Context context, String reminder, BleCallback... callbacks) {
		sendAtCommand(context, "AT+SIT=" + reminder + "\r\n", callbacks);
	}

//手机端发送给手环端：如果要主动提醒手环，可以使用这个命令
	public static void sendPush(Context context, String flag, String protol, BleCallback... callbacks){
		// A null protocol still leaves the comma, so flag "1" gives "AT+PUSH=1,\r\n".
		String cmdInfo = "AT+PUSH=" + flag + "," +  (protol == null ? "" : protol) + "\r\n" ;
		// The eight-argument overload gives default priority 500, timeout 5000 and maxRetries 0;
		// sendZi, send005B and send0028 use the same settings.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, cmdInfo,null, 5000, 0, callbacks);
	}
	
	public static void sendZi(Context context, BleCallback... callbacks){
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+ZI\r\n",null, 5000, 0, callbacks);
	}

	/** One glyph of the caller's name (hex), last set on the name's final glyph. */
	public static void send005B(Context context, byte[] glyph, boolean last, BleCallback... callbacks){
		// The last flag is written as 1 or 0 before the comma, followed by the glyph bytes as hex
		// text.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+005B=" + (last ? 1 : 0) + "," + HexUtils.toHexString(glyph) + "\r\n", null, 5000, 0, callbacks);
	}

	/** Ends a name transfer: "0" when the band asked for more, "" otherwise. */
	public static void send0028(Context context, String flag, BleCallback... callbacks){
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+0028=" + flag + "\r\n", null, 5000, 0, callbacks);
	}

	/** Whether the band's link is up. */
	public static boolean bleIsReady(Context context) {
		return ConnectionState.CONNECTED == BleServer.getInstance(context).connectionState;
	}

	/**
	 * Here cmdInfo is only the packet's description; the bytes written are data followed by CR LF
	 * (13, 10). This path calls the nine-argument overload directly, so it skips the debug display
	 * that string commands pass through.
	 */
	public static void sendBytes(Context context, String cmdInfo, byte[] data, BleCallback... callbacks){
		byte[] suffix = {13, 10};
		byte[] command = ArrayUtils.addAll(data, suffix);
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, cmdInfo, command, null, 5000, 0, callbacks);
		Logger2.log("发送字节流内容:");
		StringBuffer sb = new StringBuffer();
		// Each byte is logged as a signed decimal, so values above 0x7F appear negative.
		for(byte b : command){
			sb.append(b).append(",");
		}
		Logger2.log(sb.toString());
	}
	
	public static void setData(Context context, int type, BleCallback... callbacks) {
		// F4 bands get three zero-padded digits and other bands plain decimal, so type 1 is "001"
		// on F4 and "1" elsewhere.
		String strType = ""+type;
		if(BandType.FITBANDF4 == new BandManager().getBandType(context)){
			strType = new DecimalFormat("000").format(type);
		}
		// Priority Integer.MAX_VALUE - 100, timeout 40000, maxRetries 0.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+DATA=" + strType + "\r\n", Integer.MAX_VALUE - 100, 40000, 0, callbacks);
	}

	public static void queryData(Context context, BleCallback... callbacks){
		// The bare query form of AT+DATA, with default priority 500, timeout untouched and
		// maxRetries 0.
		BleSender.send(context, SERVICE_UUID, CHARACTERISTIC_UUID, "AT+DATA\r\n",null, null, 0, callbacks);
	}

	public static void querySerialNumber(Context context, BleCallback... callbacks) {
		sendAtCommand(context, "AT+SN\r\n", callbacks);
	}

	public static void setLan(Context context, boolean enabled, BleCallback... callbacks) {
		sendAtCommand(context, "AT+LAN=" + (enabled ? 1 : 0) + "\r\n", callbacks);
	}

	public static void setDest(Context context, int km, BleCallback... callbacks) {
		// Five-digit zero padding without truncation, unlike setPace: 12 gives "00012", but 123456
		// is sent in full.
		sendAtCommand(context, "AT+DEST=" + new DecimalFormat("00000").format(km) + "\r\n", callbacks);
	}

	public static void calibrateDc(Context context, BleCallback... callbacks) {
		sendAtCommand(context, "AT+CALDC\r\n", callbacks);
	}
	
	public static void setHandsUp(Context context, String param, BleCallback... callbacks) {
		sendAtCommand(context, "AT+HANDSUP=" + param + "\r\n", callbacks);
	}
	
	/**
	 * 仅F4手环发送：param为"1"时发送3，否则发送1
	 * */
	public static void setTpCount(Context context, String param, BleCallback... callbacks) {
		if(BandType.FITBANDF4 == new BandManager().getBandType(context)) {
			sendAtCommand(context, "AT+TPCNT=" + ("1".equals(param) ? 3 : 1) + "\r\n", callbacks);
		}
	}
	
	public static void setSleepTime(Context context, String param, BleCallback... callbacks) {
		sendAtCommand(context, "AT+SLPTIME=" + param + "\r\n", callbacks);
	}
	
	/**
	 * 设置马达开关
	 * */
	public static void setMotor(Context context,boolean enabled, BleCallback... callbacks) {
		sendAtCommand(context, "AT+MOTOR=" + (enabled ? 1 : 0) + "\r\n", callbacks);
	}
	
	public static void setCapCal(Context context,String param, BleCallback... callbacks) {
		sendAtCommand(context, "AT+CAPCAL=" + param + "\r\n", callbacks);
	}

	public static void queryHeartRate(Context context, BleCallback... callbacks) {
		sendAtCommand(context, "AT+HEARTRATE\r\n", callbacks);
	}
	
	public static void setUser(Context context, String param, BleCallback... callbacks) {
		sendAtCommand(context, "AT+USER=" + param + "\r\n", callbacks);
	}

	public static void setHbk(Context context, String val, BleCallback... callbacks){
		sendAtCommand(context, "AT+HBK=" + val + "\r\n", callbacks);
	}

	public static void setStrength(Context context, String val, BleCallback... callbacks){
		sendAtCommand(context, "AT+STRGTH=" + val + "\r\n", callbacks);
	}

	public static void setAerobic(Context context, String val, BleCallback... callbacks){
		sendAtCommand(context, "AT+AEROBIC=" + val + "\r\n", callbacks);
	}

}
