/*
 * Draws day labels over a chat RecyclerView whose adapter is a ChatAdapter, and reserves room for
 * them in the item offsets. getItemOffsets and onDrawOver both call isDateChanged on an item and
 * the item at the next adapter position. Because both use the same test, the space is reserved and
 * the label is drawn for the same items. A single ChatDateDrawable is shared: it gets new text and
 * bounds before each label is drawn. Each label sits above its message, past the child's top
 * margin and any offset that NewMsgsDecoration reports for that message.
 */
package com.cyroro.im.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyroro.im.api.util.DateUtils;
import com.cyroro.im.model.Message;

import im.actor.messenger.app.util.Screen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatDateDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by all instances: the asset font is loaded by the first constructor call and reused
     * after that.
     */
    private static Typeface dateTypeface;

    /**
     * Sentinel for topOffset that leaves the drawable's text size at its resource default.
     */
    public static int noOffset = -1;
    private final Context context;
    private final NewMsgsDecoration newMsgsDecoration;
    private ChatDateDrawable dateDrawable;
    /**
     * English month names with a two-digit day, so a message from March 5 reads "March 05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private final int topOffset;

    public ChatDateDecoration(Context context,
            NewMsgsDecoration newMsgsDecoration, int topOffset) {
        this.context = context;
        this.newMsgsDecoration = newMsgsDecoration;
        this.topOffset = topOffset;
        if (ChatDateDecoration.dateTypeface == null) {
            ChatDateDecoration.dateTypeface = Typeface
                    .createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        dateDrawable = new ChatDateDrawable(context.getResources(), ChatDateDecoration.dateTypeface);
        // Gives the drawable a measured size before any real label is set, because getItemOffsets
        // can ask for its height first.
        dateDrawable.setText("August 20");
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
            RecyclerView.State state) {
        if (parent.getAdapter() instanceof ChatAdapter) {
            final ChatAdapter adapter = (ChatAdapter) parent.getAdapter();
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int centerX = (right - left) / 2;
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                final View child = parent.getChildAt(i);
                // A child that is being removed can report position -1; the neighbour lookup then
                // also uses -1 instead of 0.
                final int position = parent.getChildAdapterPosition(child);

                final Message item = adapter.getItem(position);
                final Message next = adapter.getItem(position == -1 ? -1 : position + 1);

                boolean dateChanged = (child != null) && isDateChanged(item, next);

                if (dateChanged) {
                    dateDrawable.setText(dateFormat.format(item.getDate()));
                    final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    // The label's bottom edge is the child's top minus its top margin and the
                    // new-messages offset for this rid, so the label sits above that divider; e.g.
                    // top 400, margin 8, offset 40 give bottom 352.
                    final int bottom =
                            child.getTop() - layoutParams.topMargin - newMsgsDecoration
                                    .getOffset(item.getRid());
                    // With an intrinsic height of 60 and the bottom of 352 above, the label spans
                    // 292 to 352.
                    final int top = bottom - dateDrawable.getIntrinsicHeight();
                    dateDrawable.setBounds(left, top, right, bottom);
                    dateDrawable.draw(canvas);
                }
            }
        }
    }

    // A date label is shown above a dated message whose neighbour is missing or from another day.
    private boolean isDateChanged(Message item, Message next) {
        final Date date = item != null ? item.getDate() : null;
        final Date nextDate = next != null ? next.getDate() : null;
        // A missing item, or an item with no date, gets no label even when its neighbour is dated.
        return date != null && (nextDate == null || !DateUtils.isSameDay(date, nextDate));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // Other adapters get the default offsets, which match the skipped drawing in onDrawOver.
        if (!(parent.getAdapter() instanceof ChatAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            final ChatAdapter adapter = (ChatAdapter) parent.getAdapter();

            final Message item = adapter.getItem(childAdapterPosition);
            final Message next =
                    adapter.getItem(childAdapterPosition == -1 ? -1 : childAdapterPosition + 1);

            if (isDateChanged(item, next)) {
                // When a topOffset was given, the text size is set from Screen.sp(topOffset)
                // before measuring; setTextSize re-measures only if the size actually changes.
                if (topOffset != noOffset) {
                    dateDrawable.setTextSize(Screen.sp(topOffset));
                }
                final int height = dateDrawable.getIntrinsicHeight();
                // Only the top inset is set, to the label's full height, pushing the child down to
                // leave the gap that onDrawOver paints into.
                outRect.set(0, height, 0, 0);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
