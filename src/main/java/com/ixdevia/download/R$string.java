/*
 * Resource IDs of the five notification titles that the download service resolves with getString.
 */
package com.ixdevia.download;

public final class R$string {
    public static final int download_failure = 2131165653;//下载失败
    public static final int download_start = 2131165654;
    public static final int download_stop = 2131165655;
    public static final int download_success = 2131165656;
    public static final int downloading = 2131165657;
}
