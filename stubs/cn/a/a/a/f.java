package cn.a.a.a;

/**
 * Stand-in for the downloader's task record under its shrunk name.
 */
public class f {

    /** Total bytes (-1 while unknown). */
    public volatile int a;
    /** Bytes downloaded. */
    public volatile int b;
    /** File name. */
    public volatile String c;
    /** Directory. */
    public final String d;

    f(String dir) {
        this.d = dir;
    }
}
