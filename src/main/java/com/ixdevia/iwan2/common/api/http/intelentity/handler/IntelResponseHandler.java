/*
 * Logging-only handler. Each of its two overrides first calls the superclass version, then logs
 * the value of a() and the response body with Logger2. It does not change how the superclass
 * treats the response.
 */
package com.ixdevia.iwan2.common.api.http.intelentity.handler;

import com.a.a.a.m;

import dolphin.tools.util.Logger2;

import org.apache.http.Header;

public class IntelResponseHandler extends m {

    @Override
    public void a(int statusCode, Header[] headers, String responseBody) {
        super.a(statusCode, headers, responseBody);
        Logger2.e("接收数据(intel http) url=" + a());
        Logger2.e("接收数据(intel http) responseBody=" + responseBody);
    }

    @Override
    public void a(String responseBody, Throwable error) {
        super.a(responseBody, error);
        Logger2.e("接收数据(intel http) url=" + a());
        Logger2.e("接收数据(intel http) responseBody=" + responseBody);
    }

}
