package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the closed QQ sign-in SDK's entry point. No sign-in service is reachable, so it
 * answers "not signed in": login reports an error to its listener and the session stays as the
 * app set it (invalid unless an unexpired token was restored); logout clears the token.
 */
public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "not signed in", null));
        return -1;
    }

    public int login(Fragment fragment, String scope, IUiListener listener) {
        return login(fragment.getActivity(), scope, listener);
    }

    public void logout(Context context) {
        token.openId = null;
        token.accessToken = null;
        token.expiresAt = 0;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public String getOpenId() {
        return token.openId;
    }

    /** expiresIn: seconds from now, as a decimal string. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public String getAccessToken() {
        return token.accessToken;
    }

    /** Seconds left until the token expires. */
    public long getExpiresIn() {
        return Math.max(0, (token.expiresAt - System.currentTimeMillis()) / 1000);
    }
}
