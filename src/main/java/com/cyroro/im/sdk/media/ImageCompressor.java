package com.cyroro.im.sdk.media;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;

import com.cyroro.im.sdk.util.PhotoUtils;

/**
 * Rescales photos so neither side exceeds the xLarge box. Every photo still goes through
 * rotateAndScalePhoto, even when no scaling applies.
 */
public class ImageCompressor {

    /**
     * Processes the image, scaling it down to fit the largest box when {@code fit} is set.
     *
     * @param context Context.
     * @param uri     Source image Uri.
     * @param fit     Whether to fit the image to the box.
     * @return Uri of the processed image.
     */
    public static Uri compressImage(final Context context, final Uri uri, final boolean fit) {
        // Stays null when fit is off, when the size is unknown, or when the photo already fits, so
        // no scale factor is passed.
        PointF scaling = null;
        if (fit) {
            final Point size = PhotoUtils.getPhotoSize(context, uri);
            if (size != null) {
                // calc fit size
                final Point fit2 = fitToBox(size, null);

                // do if size was changed
                if (fit2 != null && !fit2.equals(size)) {
                    // Per-axis factors from the fitted size, e.g. 2560x1440 fitted to 1280x720
                    // gives 0.5 by 0.5.
                    scaling = new PointF(
                            (1.0f * fit2.x) / size.x,
                            (1.0f * fit2.y) / size.y);
                }
            }
        }

        // do image process
        final Uri resultUri = PhotoUtils.rotateAndScalePhoto(context, uri, scaling);
        return resultUri;
    }

    /**
     * Fits the given size into the largest box, keeping its aspect ratio.
     *
     * @param size  Source size.
     * @param box   Pre-allocated point for the result or null.
     * @return The size to compress to (the given {@code box} if it was passed).
     */
    public static Point fitToBox(final Point size,
                                 final Point box) {
        final int width = size.x;
        final int height = size.y;
        final Point box2;
        if (null == box) {
            box2 = new Point(size);
        } else {
            box2 = box;
            box2.set(size.x, size.y);
        }
        // Width over height; the side that is not clamped is derived from it, so the ratio is
        // kept.
        final double aspectRatio = (double) width / height;
        final Type fitBox = Type.Box.xLarge;

        // A side exactly equal to the limit also enters this branch.
        if (width >= fitBox.getMaxWidth() || height >= fitBox.getMaxHeight()) {
            if (aspectRatio >= (double) fitBox.getMaxWidth() / fitBox.getMaxHeight()) {
                // scale by the width
                box2.x = fitBox.getMaxWidth();
                // e.g. 2560x1440: ratio 1.78, width 1280, height round(1280 / 1.78) = 720.
                box2.y = (int) Math.round(box2.x / aspectRatio);
            } else {
                // scale by the height
                box2.y = fitBox.getMaxHeight();
                // e.g. 1000x2000: ratio 0.5, height 1280, width round(1280 * 0.5) = 640.
                box2.x = (int) Math.round(box2.y * aspectRatio);
            }
        }
        return box2;
    }

    public static class Type {
        private String name;
        private int maxW;
        private int maxH;

        public Type(String name, int maxW, int maxH) {
            this.name = name;
            this.maxW = maxW;
            this.maxH = maxH;
        }

        public int getMaxWidth() {
            return maxW;
        }

        public int getMaxHeight() {
            return maxH;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Type{");
            sb.append("name='").append(name).append('\'');
            sb.append(", maxW=").append(maxW);
            sb.append(", maxH=").append(maxH);
            sb.append('}');
            return sb.toString();
        }

        /**
         * All boxes are square; fitToBox reads only xLarge (1280x1280).
         */
        public interface Box {
            Type small = new Type("s", 100, 100);
            Type medium = new Type("m", 320, 320);
            Type large = new Type("x", 800, 800);
            Type xLarge = new Type("y", 1280, 1280);
            Type xxLarge = new Type("w", 2560, 2560);
        }
    }
}
