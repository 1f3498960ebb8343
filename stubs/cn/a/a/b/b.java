package cn.a.a.b;

import java.io.File;

/**
 * Stand-in for the downloader's task listener under its shrunk name. Called on the download's
 * worker thread (b(File) on the caller's).
 */
public interface b {

    /** Started: the file's name, the URL it comes from, and its length (-1 if unknown). */
    void a(String fileName, String realUrl, int fileLength);

    /** Bytes downloaded so far. */
    void a(int downloadedBytes);

    /** Stopped by a cancel, with the bytes downloaded so far. */
    void b(int downloadedBytes);

    /** Downloaded. */
    void a(File file);

    /** Already downloaded earlier: nothing was fetched. */
    void b(File file);

    /** Failed: an HTTP status (or -1 for an I/O error) and a message. */
    void a(int status, String error);
}
