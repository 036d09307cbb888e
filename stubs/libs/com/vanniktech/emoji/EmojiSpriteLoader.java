// Stand-in for EmojiSpriteLoader of the app's emoji library build (not in the served com.vanniktech:emoji 0.6.0): draws and caches emoji images of a given size.
package com.vanniktech.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

public final class EmojiSpriteLoader {
    private static final EmojiSpriteLoader INSTANCE = new EmojiSpriteLoader();

    private final Map<String, Bitmap> cache = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private EmojiSpriteLoader() {
    }

    /** The shared loader. */
    public static EmojiSpriteLoader a() {
        return INSTANCE;
    }

    /** Drops every cached image (called when memory runs low). */
    public synchronized void b() {
        cache.clear();
    }

    /** The image of one emoji, size by size pixels, drawn once and then kept. */
    synchronized Bitmap get(String emoji, int size) {
        String key = size + ":" + emoji;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            paint.setTextSize(size * 0.85f);
            paint.getTextBounds(emoji, 0, emoji.length(), textBounds);
            float width = paint.measureText(emoji);
            new Canvas(bitmap).drawText(emoji, (size - width) / 2f, size / 2f - textBounds.exactCenterY(), paint);
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
