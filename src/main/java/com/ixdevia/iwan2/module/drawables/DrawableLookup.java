/*
 * Resolves an icon from one of two typed-array resources, choosing the array by the type constant
 * and the icon by its position in that array.
 */
package com.ixdevia.iwan2.module.drawables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.ixdevia.iwan2.R;

public class DrawableLookup {

    public static final int RUN = 1;
    public static final int REPORT = 2;

    /**
     * 查找对应的图标资源。目前支持的有：运动类型和运动报告里的性别图标。
     *
     * @param context context
     * @param index   资源数组下标
     * @param type    资源类型：运动类型传值{@linkplain #RUN}；性别图标传值{@linkplain #REPORT}
     * @return 图标资源
     */
    public static Drawable loadDrawable(Context context, int index, int type) {
        // Any type other than RUN or REPORT leaves this at 0, which names no resource, so
        // obtainTypedArray below fails.
        int arrayId = 0;
        switch (type) {
            case RUN:
                arrayId = R.array.runtypeSmallLargeArray;
                break;
            case REPORT:
                arrayId = R.array.reportArray;
                break;
        }
        TypedArray icons = context.getResources().obtainTypedArray(arrayId);
        Drawable icon = icons.getDrawable(index);
        // The drawable has already been read out, so the array can be recycled before it is
        // returned.
        icons.recycle();
        return icon;
    }
}
