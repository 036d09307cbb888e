/*
 * Text view that asks CustomTypefaceTextView for the bold Roboto font by returning that font's
 * file name from getFontPath.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RobotoBoldTextView extends CustomTypefaceTextView
{
    public RobotoBoldTextView(Context context)
    {
        super(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public String getFontPath()
    {
        return "Roboto-Bold.ttf";
    }

}
