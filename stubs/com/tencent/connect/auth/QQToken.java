package com.tencent.connect.auth;

/**
 * Stand-in for the closed QQ sign-in SDK: the session token (open id, access token and its
 * expiry time in ms). The stand-in SDK never signs in, so a token holds only what the app set.
 */
public class QQToken {

    public String openId;
    public String accessToken;
    public long expiresAt;

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
