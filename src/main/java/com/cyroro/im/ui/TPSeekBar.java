/*
 * A seek bar that ignores user touches until setTouchable(true) is called; progress can still be
 * set from code. A press can always be switched off but only switched on when touchable, so no
 * press stays stuck.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TPSeekBar extends AppCompatSeekBar {
    private boolean touchable;

    public TPSeekBar(Context context) {
        super(context);
    }

    public TPSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not touchable the seek bar never sees the event and false is returned, leaving it
        // to parent views.
        return touchable && super.onTouchEvent(event);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (touchable || !pressed) {
            super.setPressed(pressed);
        }
    }
}
