package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * Asks for the WeChat link of the band with this MAC.
 */
public class LoadWeixinURL extends CommitMac {
}
