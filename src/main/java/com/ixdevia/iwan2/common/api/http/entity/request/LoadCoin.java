package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * Asks for the coins earned in a date range.
 */
public class LoadCoin extends LoadSportData {
}
