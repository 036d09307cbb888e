// Stand-in for EmojiHandler of the app's emoji library build (not in the served com.vanniktech:emoji 0.6.0): puts emoji images of a given size over the emojis of a text.
package com.vanniktech.emoji;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

public final class EmojiHandler {

    private EmojiHandler() {
    }

    /**
     * Each emoji that the installed provider knows gets an image span of size pixels, unless an
     * image span already covers it.
     */
    public static void a(Spannable text, int size) {
        for (EmojiRange range : EmojiUtils.emojis(text.toString())) {
            if (text.getSpans(range.start, range.end, ImageSpan.class).length > 0) {
                continue;
            }
            String emoji = text.subSequence(range.start, range.end).toString();
            BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), EmojiSpriteLoader.a().get(emoji, size));
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
