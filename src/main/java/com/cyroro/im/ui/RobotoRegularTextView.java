/*
 * Text view that asks CustomTypefaceTextView for the regular Roboto font by returning that font's
 * file name from getFontPath.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RobotoRegularTextView extends CustomTypefaceTextView
{
    public RobotoRegularTextView(Context context)
    {
        super(context);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public String getFontPath()
    {
        return "Roboto-Regular.ttf";
    }
}
