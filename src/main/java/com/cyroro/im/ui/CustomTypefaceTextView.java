/*
 * EmojiTextView that, in both constructors, applies the typeface TypefaceStorage returns for
 * getFontPath() and sets the emoji size to the text size in pixels plus 10, so 42 px text gives 52
 * px emoji. The editor preview skips the typeface.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.cyroro.im.util.TypefaceStorage;
import com.vanniktech.emoji.EmojiTextView;

class CustomTypefaceTextView extends EmojiTextView {

    CustomTypefaceTextView(final Context context) {
        super(context);
        applyTypeface(context);
    }

    CustomTypefaceTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    private void applyTypeface(final Context context) {
        if (!isInEditMode()) {
            final String fontPath = getFontPath();
            final Typeface typeface = TypefaceStorage.get(getContext(), fontPath);
            setTypeface(typeface);
        }
        setEmojiSize((int) getTextSize() + 10);
    }

    /**
     * Returns null here; an override changes the path passed to TypefaceStorage.
     */
    public String getFontPath() {
        return null;
    }
}
