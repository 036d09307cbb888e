/*
 * Launches the Matisse gallery picker limited to JPEG and PNG images, with Picasso loading the
 * thumbnails and camera capture optional, then reads back the chosen image. The picker's result
 * comes back to the caller's onActivityResult under requestCode, and that result Intent is what
 * getPickedImageUri expects.
 */
package com.cyroro.im.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.EnumSet;
import java.util.List;

public class AvatarCommonUtil {

    public static void openImagePicker(Activity activity, boolean capture, int requestCode) {
        Matisse.from(activity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .a(true)
                .a(2131493195)
                .a(new PicassoEngine())
                .b(1)
                .c(capture)
                .a(new CaptureStrategy(true, activity.getString(2131362217)))
                .c(requestCode);
    }

    /**
     * Same setup as the Activity overload, but started from the Fragment so the result reaches the
     * fragment's onActivityResult.
     */
    public static void openImagePicker(Fragment fragment, boolean capture, int requestCode) {
        Matisse.from(fragment)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .a(true)
                .a(2131493195)
                .a(new PicassoEngine())
                .b(1)
                .c(capture)
                .a(new CaptureStrategy(true, fragment.getString(2131362217)))
                .c(requestCode);
    }

    public static Uri getPickedImageUri(Intent result) {
        List<Uri> mSelected = Matisse.obtainResult(result);
        // Returns the first selected URI, or null when nothing was picked.
        return mSelected.size() > 0 ? mSelected.get(0) : null;
    }
}
