package dolphin.tools.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String checks and splits used throughout the app.
 */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null, "" or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** Splits into pieces of the given length; the last piece keeps the rest. "0800", 2 gives {"08", "00"}. */
    public static String[] splitByLength(String s, int length) {
        List<String> parts = new ArrayList<String>();
        for (int i = 0; i < s.length(); i += length) {
            parts.add(s.substring(i, Math.min(s.length(), i + length)));
        }
        return parts.toArray(new String[parts.size()]);
    }
}
