/*
 * Builds the app's directory paths on external storage, creating each directory on first use, and
 * also returns the internal cache path. getDownloadDir calls getStorageDir, so after it returns
 * both folders exist unless creation failed.
 */
package com.ixdevia.iwan2.common.config;

import android.content.Context;
import android.os.Environment;

import com.ixdevia.iwan2.R;

import dolphin.tools.util.AppInfo;

import java.io.File;
import java.io.IOException;
import org.apache.commons.io.FileUtils;

public class StoragePaths {

    public static String getDownloadDir(Context context) {
        String path = getStorageDir(context) + "/download";
        File file = new File(path);
        if (!file.exists()) {
            try {
                FileUtils.forceMkdir(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 获取应用在外部存储上的根目录路径
     */
    public static String getStorageDir(Context context) {
        String appName = AppInfo.getAppName(context);
        if (appName == null) {
            // Falls back to the app_name string resource when AppInfo gives no name.
            appName = context.getResources().getString(R.string.app_name);
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName;
        File file = new File(path);
        if (!file.exists()) {
            try {
                FileUtils.forceMkdir(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static String getCacheDir2(Context context) {
        // This is the internal application cache directory, not a path under the external root
        // above.
        return context.getApplicationContext().getCacheDir().getPath();
    }
}
