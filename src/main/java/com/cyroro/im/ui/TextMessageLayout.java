/*
 * A message bubble frame that first measures normally and then makes room for a status view next
 * to the last line of its message text. When that would be wider than the limit, the room goes
 * below the text instead. The text and status views are looked up by id after inflation, and the
 * caller sets the width limit through setMaxWidth.
 */
package com.cyroro.im.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.util.Converter;

public class TextMessageLayout extends FrameLayout {

    private static final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        shadowPaint.setColor(0x40FF0000);
        highlightPaint.setColor(0x400000FF);
    }

    private TextView messageText;
    private View statusView;
    private int spacing;
    private int maxWidth;

    private static boolean initialized = false;

    public TextMessageLayout(Context context) {
        super(context);
        initDimensions(context);
    }

    public TextMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public TextMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    @TargetApi(21)
    public TextMessageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        spacing = Converter.dpToPx(context, 8);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Defaults to 0, which sends every measure to the taller branch because the needed width is
     * never negative.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onMeasure dereferences both views, so the inflated layout must contain R.id.message and
        // R.id.status_group.
        messageText = (TextView)findViewById(R.id.message);
        statusView = findViewById(R.id.status_group);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Relies on super.onMeasure having laid out the text and measured the status view; with no
        // lines the size from super is kept.
        int lineCount = messageText.getLineCount();
        if (lineCount > 0) {
            int left = (int) messageText.getLayout().getLineLeft(lineCount - 1);
            int right = (int) messageText.getLayout().getLineRight(lineCount - 1);
            int messageWidth = Math.abs(left - right);
            int statusWidth = statusView.getMeasuredWidth();
            int statusHeight = statusView.getMeasuredHeight();

            // width needed to fit the status next to the last text line
            int measuredWidth = messageWidth + getPaddingLeft() + spacing + statusWidth + getPaddingRight();
            int currentWidth = getMeasuredWidth();

            if (measuredWidth >= maxWidth) {
                setMeasuredDimension(currentWidth, getMeasuredHeight() + statusHeight);
            } else {
                setMeasuredDimension(Math.max(measuredWidth, currentWidth), getMeasuredHeight());
            }
        }
    }
}
