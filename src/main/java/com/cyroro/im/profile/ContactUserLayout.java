/*
 * A user row with only avatar, name and status views, found by their resource ids. It reserves no
 * extra horizontal space and places no additional children.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroro.im.R;

public class ContactUserLayout extends BaseUserLayout {

    public ContactUserLayout(Context context) {
        super(context);
    }

    public ContactUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ImageView getUserAvatar() {
        return (ImageView) findViewById(R.id.imageView);
    }

    @Override
    protected TextView getUserNameView() {
        return (TextView) findViewById(R.id.text1);
    }

    @Override
    protected TextView getUserStatusView() {
        return (TextView) findViewById(R.id.text2);
    }

    @Override
    int getHorizontalSpacing(int widthMeasureSpec, int heightMeasureSpec) {
        // There is no extra right-hand view, so no width is reserved.
        return 0;
    }

    @Override
    void layoutAdditional(int top, int height) {
        // do nothing
    }
}
