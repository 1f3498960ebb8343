/*
 * Sends a LoadWeixinURL request with the MAC given to setMac and the saved account. Nothing is
 * sent when there are no credentials or the account is empty.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.LoadWeixinURL;
import dolphin.tools.util.StringUtil;

public class WeixinUrlServer {

    private Context context;
    /**
     * Stays null until setMac is called, and in that case the request carries a null MAC.
     */
    private String mac;

    public WeixinUrlServer(Context context) {
        this.context = context;
    }

    public void loadWeixinUrl(ResponseHandler handler){
        Credentials credentials = new AccountPrefs(context).loadCredentials();
        if(credentials != null && !StringUtil.isEmpty(credentials.getAccount())){
            LoadWeixinURL loadweixinurl = new LoadWeixinURL();
            loadweixinurl.setMac(mac);
            loadweixinurl.setUsername(credentials.getAccount());
            // Without a handler from the caller, the response only reaches WeixinUrlCallback's
            // logging.
            HttpApi.send(context, loadweixinurl, handler == null ? new WeixinUrlCallback(this, context): handler);
        }
    }

    public void setMac(String mac){
        this.mac = mac;
    }
}
