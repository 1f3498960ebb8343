package com.ixdevia.download;

/**
 * What a DownloadTaskService broadcast reports (its PARAM_CASE extra).
 */
public enum DownloadEvent {
    progress, complete, failure
}
