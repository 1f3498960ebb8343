package com.b.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Stand-in for the image loader's request (com.b.a): hands on to Picasso's RequestCreator.
 * a(bi) is transform, a(ImageView) is into.
 */
public class ax {

    private final RequestCreator request;

    ax(RequestCreator request) {
        this.request = request;
    }

    public ax a(final bi transformation) {
        request.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transformation.a(source);
            }

            @Override
            public String key() {
                return transformation.a();
            }
        });
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
