/*
 * Plain holder for a server reply's title, numeric code and message.
 */
package com.ixdevia.iwan2.common.server;

public class ServerInfo {

    public String title;
    public int code;
    public String message;

}
