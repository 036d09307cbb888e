/*
 * Thin wrappers that load an image from a URL into an ImageView through the default Picasso
 * instance, resized to fit a given box, and that cancel such loads. The shorter overloads pass
 * null for the placeholder and the callback.
 */
package com.cyroro.im.chat.holder;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PhotoUtil {

    public static void load(String url, int w, int h, ImageView into) {
        load(url, w, h, null, into, null);
    }

    public static void load(String url, int w, int h,
                            Drawable placeholder,
                            ImageView into
    ) {
        load(url, w, h, placeholder, into, null);
    }

    public static void load(String url, int w, int h,
        Drawable placeholder,
        ImageView into,
        Callback cb
    ) {
        // centerInside with onlyScaleDown fits the image within w by h and keeps its proportions,
        // but never enlarges an image that is already smaller than the box.
        Picasso.with(into.getContext())
                .load(url)
                .resize(w, h)
                .placeholder(placeholder)
                .centerInside().onlyScaleDown()
                .into(into, cb);
    }

    public static void cancel(ImageView into) {
        Picasso.with(into.getContext()).cancelRequest(into);
    }

}
