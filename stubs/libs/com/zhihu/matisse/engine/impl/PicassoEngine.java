// Stand-in for Matisse's PicassoEngine (com.zhihu.matisse, not served by any registry): loads the picker's images with Picasso.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestCreator request = Picasso.with(context).load(uri).resize(resize, resize).centerCrop();
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        request.into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Matisse's own engine loads this image at high priority, but this stub uses Picasso's
        // default priority.
        Picasso.with(context).load(uri).resize(resizeX, resizeY).centerInside().onlyScaleDown().into(imageView);
    }
}
