package com.ixdevia.iwan2.util;

import java.nio.charset.Charset;

import dolphin.tools.util.codec.Md5Utils;

/**
 * The form a password takes before it is sent to the cloud or cached: its MD5 in hex.
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return Md5Utils.md5(password.getBytes(Charset.forName("UTF-8")));
    }
}
