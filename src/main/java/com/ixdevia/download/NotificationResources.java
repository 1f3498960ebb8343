package com.ixdevia.download;

import java.io.Serializable;

/**
 * Texts and icon for DownloadTaskService's notifications (its PARAM_SHOWS extra); each non-null
 * field replaces the service's default.
 */
public class NotificationResources implements Serializable {
    public Integer downloading;
    public Integer downloadFailure;
    public Integer downloadStart;
    public Integer downloadSuccess;
    public Integer downloadStop;
    public Integer downloadIcon;
}
