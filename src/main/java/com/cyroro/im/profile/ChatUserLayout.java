/*
 * Lays out a user row that adds an admin-status label on the right to the avatar, name and status
 * views returned by the getters it overrides. The label is looked up once, after inflation.
 * getHorizontalSpacing measures the label and returns the width it reserves. layoutAdditional
 * places the label flush with the right padding, centred in the band given by top and height.
 * Views are found by raw numeric ids.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ChatUserLayout extends BaseUserLayout {
    TextView adminStatusView;

    public ChatUserLayout(Context context) {
        this(context, null);
    }

    public ChatUserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run after super.onFinishInflate; the spacing and layout methods below read this
        // field and assume it is set.
        adminStatusView = getAdminStatus();
    }

    @Override
    protected ImageView getUserAvatar() {
        return (ImageView) findViewById(2131820938);
    }

    @Override
    protected TextView getUserNameView() {
        return (TextView) findViewById(2131820939);
    }

    @Override
    protected TextView getUserStatusView() {
        return (TextView) findViewById(2131820940);
    }

    protected TextView getAdminStatus() {
        return (TextView) findViewById(2131820941);
    }

    @Override
    protected int getHorizontalSpacing(int widthMeasureSpec, int heightMeasureSpec) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adminStatusView
                .getLayoutParams();

        int adminWidth, adminMargins;

        // Width is capped at the row's width (AT_MOST) while height is left unconstrained, so the
        // label takes its natural height.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.UNSPECIFIED);

        measureChild(adminStatusView, widthMeasureSpec, heightMeasureSpec);
        adminWidth = adminStatusView.getMeasuredWidth();
        adminMargins = layoutParams.leftMargin;
        // Only the left margin counts: a label 60 px wide with leftMargin 8 reserves 68 px.
        return adminWidth + adminMargins;
    }

    @Override
    protected void layoutAdditional(int top, int height) {
        int layoutWidth = getMeasuredWidth();
        int paddingRight = getPaddingRight();

        int adminWidth = adminStatusView.getMeasuredWidth();
        int adminHeight = adminStatusView.getMeasuredHeight();

        int adminLeft = layoutWidth - paddingRight - adminWidth;
        // Centres the label within the given band: top 10, height 40 and label height 20 give a
        // top edge of 20.
        int adminVertOffset = (height - adminHeight) / 2 + top;
        adminStatusView.layout(adminLeft, adminVertOffset, adminLeft + adminWidth,
                adminVertOffset + adminHeight);
    }
}
