/*
 * Text view that asks CustomTypefaceTextView for the medium Roboto font by returning that font's
 * file name from getFontPath.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RobotoMediumTextView extends CustomTypefaceTextView
{
    public RobotoMediumTextView(Context context)
    {
        super(context);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public String getFontPath()
    {
        return "Roboto-Medium.ttf";
    }
}
