/*
 * getItemOffsets reserves a band of height pixels above the message whose rid equals
 * firstUnreadId, and onDraw paints the bar with its centred label into that band for each visible
 * child that has one. Both find a child's Message through the ChatAdapter, and getOffset is the
 * one rule shared by them and by other decorations.
 */
package com.cyroro.im.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyroro.im.R;
import com.cyroro.im.model.Message;

/**
 * Draws a "new messages" bar above the first unread message and reserves room for it through the
 * item offsets. ChatDateDecoration draws its day label above this bar, using getOffset.
 */
public class NewMsgsDecoration extends RecyclerView.ItemDecoration {

    private final String label;
    private final Paint backgroundPaint;
    private final Paint textPaint;
    /**
     * Bar height in pixels, used both as the reserved offset and as the drawn height.
     */
    private final int height;

    /**
     * The rid of the first unread message; -1 while there is none.
     */
    private int firstUnreadId = -1;

    public NewMsgsDecoration(Context context) {
        label = context.getString(R.string.chat_new_messages);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.chat_new_messages_background));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.accent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.chat_date_separator_text_size));

        height = context.getResources().getDimensionPixelSize(R.dimen.chat_new_messages_height);
    }

    /**
     * RecyclerView only asks for offsets again on its next layout, so the bar moves when the list
     * is laid out anew.
     */
    public void setFirstUnreadId(int rid) {
        this.firstUnreadId = rid;
    }

    /**
     * The room reserved above the message with the given rid: the bar height for the first unread
     * message, 0 for any other (or a null rid).
     */
    public int getOffset(Integer rid) {
        // The null check comes before the unboxing comparison; e.g. with firstUnreadId 42, rid 42
        // gives height and rid 41 gives 0.
        return rid != null && rid == firstUnreadId ? height : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        final Message item = itemOf(view, parent);
        outRect.set(0, item != null ? getOffset(item.getRid()) : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View child = parent.getChildAt(i);
            final Message item = itemOf(child, parent);
            if (item != null && getOffset(item.getRid()) > 0) {
                final RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band sits right above the child's top margin, matching the space
                // getItemOffsets reserved.
                final int bottom = child.getTop() - layoutParams.topMargin;
                final int top = bottom - height;
                canvas.drawRect(left, top, right, bottom, backgroundPaint);
                // Centres the text vertically: e.g. top 100, bottom 140, ascent -12 and descent 4
                // give baseline 120 + 4 = 124.
                final float baseline = (top + bottom) / 2f
                        - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(label, (left + right) / 2f, baseline, textPaint);
            }
        }
    }

    private static Message itemOf(View view, RecyclerView parent) {
        // Any other adapter means no bars and no offsets.
        if (!(parent.getAdapter() instanceof ChatAdapter)) {
            return null;
        }
        final int position = parent.getChildAdapterPosition(view);
        // Views being removed report NO_POSITION and get no bar.
        return position == RecyclerView.NO_POSITION
                ? null
                : ((ChatAdapter) parent.getAdapter()).getItem(position);
    }
}
