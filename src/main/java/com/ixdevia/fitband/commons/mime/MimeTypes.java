/*
 * Maps a file path to a MIME type string by comparing the text after its last dot against a fixed
 * set of extensions, falling back to application/octet-stream. The constants are public and not
 * final, so code elsewhere that changes them also changes what getMimeType returns.
 */
package com.ixdevia.fitband.commons.mime;

/**
 * Mime Type 定义
 *
 */
public class MimeTypes {

    /**
     * Returned whenever no extension below matches.
     */
    public static String defaultMime            = "application/octet-stream";
    // text
    public static String javascriptMime        = "text/javascript";
    public static String cssMime               = "text/css";
    // image
    public static String jpegMime              = "image/jpeg";
    public static String pngMime               = "image/png";
    public static String gifMime               = "image/gif";
    // app
    public static String zipMime               = "application/zip";

    public static String htmlMime              = "text/html";
    public static String plainTextMime         = "text/plain";


    public static String getMimeType(String filePath) {

        String extName = "";

        // For "img/photo.jpeg" the last dot is at 9, index becomes 10 and the extension is "jpeg",
        // which maps to image/jpeg.
        int index = filePath.lastIndexOf(".");
        index += 1;

        if (index != -1) {

            extName = filePath.substring(index);

            // Comparisons are case-sensitive, so "JPG" or "Html" fall through to the default.
            if ("js".equals(extName)) {
                return javascriptMime;
            }
            if ("jpg".equals(extName) || "jpeg".equals(extName) || "jpe".equals(extName)) {
                return jpegMime;
            }
            if ("png".equals(extName)) {
                return pngMime;
            }
            if ("gif".equals(extName)) {
                return gifMime;
            }
            if ("css".equals(extName)) {
                return cssMime;
            }
            if ("zip".equals(extName)) {
                return zipMime;
            }
            if ("htm".equals(extName) || "html".equals(extName) || "stm".equals(extName)) {
                return htmlMime;
            }
            if ("txt".equals(extName)) {
                return plainTextMime;
            }
        }

        return defaultMime;
    }
}
