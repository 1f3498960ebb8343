/*
 * Chooses where firmware downloads go. When external storage is mounted, it uses the StoragePaths
 * download directory plus a slash; otherwise it uses a ds_download folder under the app's data
 * directory.
 */
package com.ixdevia.iwan2.module.upgrade;

import android.content.Context;
import android.os.Environment;

import com.ixdevia.iwan2.common.config.StoragePaths;

public class DownloadPathHelper {
	
	private static String secureDirPath = "/mnt/sdcard/.android_secure";

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getDownloadDir(Context context) {
		if (isExternalStorageMounted()) {
			return StoragePaths.getDownloadDir(context)+"/";
        } else {
            // Both branches end with a slash, so callers can append a file name directly.
            return Environment.getDataDirectory().getAbsolutePath()
                    + "/data/" + context.getPackageName() + "/ds_download/";
        }

	}

	public static String zipMimeType = "application/zip";
	public static int statusIdle=0;
	public static int statusBusy=1;

}
