/*
 * A single shared pool of text drawables from the com.amulyakhare.textdrawable library, held
 * through soft references so the garbage collector may reclaim pooled ones. recycle queues only
 * drawables of that type. obtain takes the oldest entry and reuses it with the new text and colour
 * id if it is still alive; otherwise it builds a fresh one.
 */
package com.cyroro.im.ui;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;

public class TextDrawableCache {
    private static TextDrawableCache instance = new TextDrawableCache();

    private ArrayDeque<SoftReference<com.amulyakhare.textdrawable.TextDrawable>> pool = new ArrayDeque<>();

    private TextDrawableCache() {}

    public static TextDrawableCache getInstance() {
        return instance;
    }

    void recycle(Drawable drawable) {
        if (drawable instanceof com.amulyakhare.textdrawable.TextDrawable) {
            pool.offer(new SoftReference<>((com.amulyakhare.textdrawable.TextDrawable)drawable));
        }
    }

    public com.amulyakhare.textdrawable.TextDrawable obtain(CharSequence text, int colorId) {
        SoftReference<com.amulyakhare.textdrawable.TextDrawable> reference = pool.poll();
        com.amulyakhare.textdrawable.TextDrawable drawable;
        // An empty pool and a cleared reference both fall through to building a new drawable; the
        // cleared reference is not put back.
        if (reference != null) {
            drawable = reference.get();
            if (drawable != null) {
                drawable.a(text);
                drawable.a(colorId);
                drawable.invalidateSelf();
                return drawable;
            }
        }
        return com.amulyakhare.textdrawable.TextDrawable.a().b().a().c().b(text, colorId);
    }
}
