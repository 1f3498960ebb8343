package cn.a.a.a;

import android.content.Context;

import cn.a.a.b.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the downloader's manager under its shrunk name: downloads a URL into a directory
 * over HttpURLConnection on its own threads, keeps a record per URL in memory and reports to the
 * task's listener.
 */
public class g {

    private static g instance;

    private final Map<String, f> records = new ConcurrentHashMap<String, f>();
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<String, Future<?>>();
    private int maxTasks = 1;
    private ExecutorService executor;

    private g() {
    }

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** How many downloads run at once (set before the first start). */
    public g a(int maxTasks) {
        this.maxTasks = maxTasks;
        return this;
    }

    /**
     * Starts downloading the URL into the directory, unless it is already running. A URL whose
     * record is complete and whose file is there is reported with listener.b(File) instead.
     */
    public synchronized void a(final String url, String dir, final b listener) {
        if (tasks.containsKey(url)) {
            return;
        }
        f record = records.get(url);
        if (record != null && record.c != null && record.b == record.a) {
            File file = new File(record.d, record.c);
            if (file.exists()) {
                listener.b(file);
                return;
            }
        }
        final f task = new f(dir);
        task.a = -1;
        records.put(url, task);
        if (executor == null) {
            executor = Executors.newFixedThreadPool(maxTasks);
        }
        tasks.put(url, executor.submit(new Runnable() {
            @Override
            public void run() {
                download(url, task, listener);
            }
        }));
    }

    /** Cancels the URL: a running download stops, its record and file are dropped. */
    public void b(String url) {
        Future<?> running = tasks.get(url);
        if (running != null) {
            running.cancel(true);
        }
        f record = records.remove(url);
        if (record != null && record.c != null && running == null) {
            new File(record.d, record.c).delete();
        }
    }

    /** The URL's record, or null. */
    public f c(String url) {
        return records.get(url);
    }

    /** Takes the URL off the task list. */
    public void d(String url) {
        Future<?> running = tasks.remove(url);
        if (running != null) {
            running.cancel(true);
        }
    }

    private void download(String url, f task, b listener) {
        File file = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                listener.a(status, connection.getResponseMessage());
                return;
            }
            String realUrl = connection.getURL().toString();
            String path = connection.getURL().getPath();
            task.c = path.substring(path.lastIndexOf('/') + 1);
            task.a = connection.getContentLength();
            file = new File(task.d, task.c);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't make " + dir);
            }
            listener.a(task.c, realUrl, task.a);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        out.close();
                        file.delete();
                        listener.b(task.b);
                        return;
                    }
                    out.write(buffer, 0, n);
                    task.b += n;
                    listener.a(task.b);
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
            task.a = task.b;
            listener.a(file);
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            listener.a(-1, e.toString());
        } finally {
            tasks.remove(url);
        }
    }
}
