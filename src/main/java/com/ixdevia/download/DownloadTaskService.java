/*
 * Runs file downloads in a background IntentService. startDownload packs the URL, directory,
 * request code, extra payload and notification flag into an Intent, and onHandleIntent reads them
 * back, registers the URL and passes it to the downloader field (a g) together with a callback
 * object. The callback updates one notification per URL and reports progress, completion and
 * failure through local broadcasts on ACTION. Each broadcast carries a DownloadEvent in PARAM_CASE
 * and echoes the caller's request code. The stop, completion and failure paths reach checkAndStop,
 * which stops the service once no registered URL has an f record with unequal a and b.
 */
package com.ixdevia.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import cn.a.a.a.f;
import cn.a.a.a.g;
import cn.a.a.b.b;

import com.ixdevia.fitband.commons.log.SimpleLogger;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;

/**
 * 下载一个文件的服务
 */
public class DownloadTaskService extends IntentService {
    /**
     * Receivers register for this action and read PARAM_CASE to tell progress, completion and
     * failure broadcasts apart.
     */
    public final static String ACTION = DownloadTaskService.class.getName() + ".ACTION";

    /**
     * Created in onCreate from g.a(this) and configured with a(1) before any intent is handled.
     */
    g downloader;
    NotificationManager notificationManager;

    /**
     * Holds the URLs passed to the downloader by onHandleIntent, and checkAndStop scans them; both
     * places synchronize on this set.
     */
    private HashSet<String> activeUrls = new HashSet<String>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so callers start it through
        // startService, as startDownload does.
        return null;
    }

    public DownloadTaskService() {
        // IntentService uses this name for its worker thread, on which onHandleIntent handles one
        // intent at a time.
        super(DownloadTaskService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate always runs before any intent is handled, so the downloader exists by the time
        // onHandleIntent uses it.
        downloader =  g.a(this);
        downloader.a(1);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 判断当前是否有网络
     *
     * @return true有网络，false没网络
     */
    private boolean isNetworkAvailable(Context context) {
        // A null context, no active network, or an active network that reports itself unavailable
        // all yield false.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT asks the system to restart the service and deliver the intent
        // again if the process is killed before the intent is finished.
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String url = intent.getStringExtra("PARAM_URL");
        final String requestCode = intent.getStringExtra("PARAM_REQUEST_CODE");
        // Without a network the else branch skips the download entirely and reports failure with
        // status 138.
        if (isNetworkAvailable(this)) {
            synchronized (activeUrls) {
                // The URL is registered before the download starts so that checkAndStop can see it
                // while the download is running.
                activeUrls.add(url);
            }
            final String dir = intent.getStringExtra("PARAM_DIR");
            final boolean showNotification = intent.getBooleanExtra("PARAM_NOTIFICATION_FLAG", false);
            final Serializable ext = intent.getSerializableExtra("PARAM_EXT");
            f info = downloader.c(url);
            // If the downloader already has an f record for this URL but no file exists at
            // directory d with name c, b(url) is called before the new download starts.
            if (info != null && (!new File(info.d, info.c).exists())) {
                downloader.b(url);
            }
            // PARAM_SHOWS is optional, and each non-null field replaces the matching default
            // below. For example, a caller that supplies only downloadStart keeps the other four
            // default texts and the default icon.
            final NotificationResources shows = (NotificationResources) intent.getSerializableExtra("PARAM_SHOWS");
            int _TextHint_download_failure = R$string.download_failure;
            int _TextHint_downloading = R$string.downloading;
            int _TextHint_download_start = R$string.download_start;
            int _TextHint_download_success = R$string.download_success;
            int _TextHint_download_stop = R$string.download_stop;
            int _icon = R$drawable.download_icon;
            if (shows != null) {
                if (shows.downloading != null) {
                    _TextHint_downloading = shows.downloading;
                }
                if (shows.downloadFailure != null) {
                    _TextHint_download_failure = shows.downloadFailure;
                }
                if (shows.downloadStart != null) {
                    _TextHint_download_start = shows.downloadStart;
                }
                if (shows.downloadSuccess != null) {
                    _TextHint_download_success = shows.downloadSuccess;
                }
                if (shows.downloadStop != null) {
                    _TextHint_download_stop = shows.downloadStop;
                }
                if (shows.downloadIcon != null) {
                    _icon = shows.downloadIcon;
                }
            }
            // The resource IDs are resolved to strings once here; the callback captures these
            // final strings.
            final String TextHint_downloading = getString(_TextHint_downloading);
            final String TextHint_download_start = getString(_TextHint_download_start);
            final String TextHint_download_failure = getString(_TextHint_download_failure);
            final String TextHint_download_success = getString(_TextHint_download_success);
            final String TextHint_download_stop = getString(_TextHint_download_stop);

            // All callback methods share one builder, so a title or progress value set by one call
            // carries over into later notifications for the same URL.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            //定义Notification的各种属性
            builder.setSmallIcon(_icon);
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "dlManager.dlStart");
            // Downloads url into dir; the anonymous b below receives the events.
            downloader.a(url, dir, new b() {
                // Set by the three-argument a callback and used as the progress maximum in later
                // updates; it stays 0 if progress arrives first.
                int fileLength;

                @Override
                public void a(String fileName, String filePath, int fileLength) {
                    SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(),"开始下载 fileName = " + fileName
                            + " ; fileLength = " + fileLength);
                    this.fileLength = fileLength;
                    if (showNotification) {
                        builder.setContentTitle(TextHint_download_start);
                        builder.setContentInfo(fileName);
                        builder.setProgress(fileLength, 0, false);
                        // Using url.hashCode() as the notification ID makes each update for one
                        // URL replace the same notification, while other URLs get their own unless
                        // their hashes collide.
                        notificationManager.notify(url.hashCode(), builder.build());
                    }
                }

                @Override
                public void a(int downloadSize) {
                    SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "Download progress = " + downloadSize);
                    if (showNotification) {
                        builder.setContentTitle(TextHint_downloading);
                        builder.setProgress(fileLength, downloadSize, false);
                        notificationManager.notify(url.hashCode(), builder.build());
                    }
                    // Progress is broadcast even when the notification is off. For example, 40 of
                    // 100 sends PARAM_TOTAL_SIZE 100 and PARAM_CURRENT_SIZE 40.
                    sendProgressBroadcast(url, fileLength, downloadSize, requestCode);
                }

                @Override
                public void b(int fileLength) {
                    SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "停止下载");
                    if (showNotification) {
                        builder.setContentTitle(TextHint_download_stop);
                        notificationManager.notify(url.hashCode(), builder.build());
                    }
                    // The stop path sends no broadcast; it only lets the service end if nothing
                    // else is running.
                    checkAndStop();
                }

                @Override
                public void a(File file) {
                    SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "下载成功");
                    if (showNotification) {
                        builder.setContentTitle(TextHint_download_success);
                        notificationManager.notify(url.hashCode(), builder.build());
                    }

                    // The completion broadcast puts dir, not the file's own path, into PARAM_DIR.
                    sendCompleteBroadcast(url, dir, file, requestCode, ext);
                }

                @Override
                public void b(File file) {
                    // This overload sends the same completion broadcast but leaves the
                    // notification unchanged.
                    sendCompleteBroadcast(url, dir, file, requestCode, ext);
                }

                @Override
                public void a(int status, String error) {
                    if (showNotification) {
                        builder.setContentTitle(TextHint_download_failure);
                        notificationManager.notify(url.hashCode(), builder.build());
                    }
                    // Calls b and then d on the downloader for this URL before the failure is
                    // reported.
                    downloader.b(url);
                    downloader.d(url);
                    SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "下载失败 status = " + status + " ; error = " + error);
                    sendFailureBroadcast(url, requestCode, status, error);
                }
            });
        } else {
            checkAndStop();
            // Receivers get status 138 and this fixed English message when there is no network.
            sendFailureBroadcast(url, requestCode, 138, "No network connection");
        }
    }

    /**
     * 通知界面，发生失败情况
     */
    private void sendFailureBroadcast(String url, String requestCode, int status, String error) {
        // The stop check runs before the broadcast is sent, as in sendCompleteBroadcast;
        // sendProgressBroadcast does not call it.
        checkAndStop();
        Intent intent = new Intent(ACTION);
        intent.putExtra("PARAM_URL", url);
        intent.putExtra("PARAM_REQUEST_CODE", requestCode);
        intent.putExtra("PARAM_STATUS", status);
        intent.putExtra("PARAM_ERR_MSG", error);
        intent.putExtra("PARAM_CASE", DownloadEvent.failure);
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 下载文件完成事件，发送本地广播
     */
    private void sendCompleteBroadcast(String url, String filePath, File file, String requestCode,
                                       Serializable ext) {

        checkAndStop();
        Intent intent = new Intent(ACTION);
        intent.putExtra("PARAM_URL", url);
        intent.putExtra("PARAM_DIR", filePath);
        // File implements Serializable, so it travels as a serializable extra.
        intent.putExtra("PARAM_FILE", file);
        intent.putExtra("PARAM_REQUEST_CODE", requestCode);
        intent.putExtra("PARAM_EXT", ext);
        intent.putExtra("PARAM_CASE", DownloadEvent.complete);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 已下载文件大小事件，发送本地广播
     */
    private void sendProgressBroadcast(String url, int totalSize, int currentSize, String requestCode) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("PARAM_URL", url);
        intent.putExtra("PARAM_TOTAL_SIZE", totalSize);
        intent.putExtra("PARAM_CURRENT_SIZE", currentSize);
        intent.putExtra("PARAM_REQUEST_CODE", requestCode);
        intent.putExtra("PARAM_CASE", DownloadEvent.progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void startDownloadNoExtra(Context context, String url, String dir, String requestCode, boolean showNotification) {
        // Passes a null ext, so the completion broadcast carries a null PARAM_EXT.
        startDownload(context, url, dir, requestCode, null, showNotification);
    }

    public static void startDownload(Context context, String url, String dir, String requestCode, Serializable ext, boolean showNotification) {
        Intent intent = new Intent(context, DownloadTaskService.class);
        intent.putExtra("PARAM_URL", url);
        intent.putExtra("PARAM_DIR", dir);
        intent.putExtra("PARAM_NOTIFICATION_FLAG", showNotification);
        intent.putExtra("PARAM_REQUEST_CODE", requestCode);
        intent.putExtra("PARAM_EXT", ext);
        // No PARAM_SHOWS is set here, so downloads started this way use the default texts and
        // icon. Each call queues a new intent, and the intents are handled one at a time in the
        // order they arrive.
        context.startService(intent);
    }

    /**
     * 所有已登记的下载都不在进行中时，停止服务
     */
    final void checkAndStop() {
        synchronized (activeUrls) {
            // Returns early, keeping the service alive, as soon as one registered URL has an f
            // record whose a and b differ. An empty set, missing records or records whose a and b
            // are all equal fall through to the stop; for example, one record with a=500 and b=500
            // plus a URL with no record leads to stopService.
            for (String url : activeUrls) {
                f info = downloader.c(url);
                if (info != null && info.b != info.a) {
                    return;
                }
            }
        }
        SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "结束下载服务");
        // Stops this service through an intent that names its own class.
        stopService(new Intent(this, DownloadTaskService.class));
    }
}
