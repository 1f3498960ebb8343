package com.b.a;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for the image loader's entry point (com.b.a): hands on to Picasso 2.5.2. a(Context)
 * is with, a(String) and a(Uri) are load, b(Uri) is invalidate.
 */
public class ak {

    private final Picasso picasso;

    private ak(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    public ax a(String path) {
        return new ax(picasso.load(path));
    }

    public ax a(Uri uri) {
        return new ax(picasso.load(uri));
    }

    public void b(Uri uri) {
        picasso.invalidate(uri);
    }
}
