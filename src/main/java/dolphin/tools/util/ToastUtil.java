/*
 * Displays a message briefly from any context.
 */
package dolphin.tools.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Shows a short toast. */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
