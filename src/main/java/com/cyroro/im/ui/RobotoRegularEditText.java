/*
 * Emoji-capable edit text that sets Roboto Regular as its font. The font is loaded from the fonts
 * asset folder once and shared by every instance through a static field.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiEditText;

public class RobotoRegularEditText extends EmojiEditText
{
    private static Typeface typeface;

    public RobotoRegularEditText(Context context)
    {
        super(context);
        applyTypeface(context);
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyTypeface(context);
    }

    private void applyTypeface(Context context)
    {
        // In edit mode the font is skipped entirely, leaving the default typeface.
        if (!isInEditMode()) {
            if (null == typeface) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            }
            setTypeface(typeface);
        }
    }
}
