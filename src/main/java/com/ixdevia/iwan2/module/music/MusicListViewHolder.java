/*
 * Caches the child views of one music list row so a recycled row skips repeated id lookups.
 */
package com.ixdevia.iwan2.module.music;

import android.widget.ImageView;
import android.widget.TextView;

class MusicListViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public ImageView checkIcon;
}
