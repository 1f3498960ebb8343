/*
 * Callbacks through which XModemSender hands out frames and reports abort, completion, timeout and
 * the bytes left to send.
 */
package com.ixdevia.fitband.commons.xmodem;

/**
 * XModem通信接口
 */
public interface XModemListener {
      
    void sendFrame(XModemSender xmodemSender, byte... frame); // 发送数据桢
    
    void onAbort(XModemSender xmodemSender); // 传输中断
    
    void onComplete(final XModemSender xmodemSender); // 传输完成
      
    void onTimeout(final XModemSender xmodemSender); // 传输超时
    
    void onDataAvailable(int totoalSize); // 剩余字节数
}
