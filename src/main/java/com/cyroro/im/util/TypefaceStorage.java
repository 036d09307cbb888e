/*
 * Caches typefaces by file name in a static map, loading each one from the fonts folder of the
 * assets on its first request.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from assets/fonts, each loaded once and kept for the life of the process.
 */
public class TypefaceStorage {

    /**
     * Guarded by the class lock on get; entries are never removed.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * A null name gives null, which leaves a view's default typeface in place.
     */
    public static synchronized Typeface get(Context context, String fontName) {
        if (fontName == null) {
            return null;
        }
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            // If loading throws, nothing is stored and the next call tries again.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }
}
