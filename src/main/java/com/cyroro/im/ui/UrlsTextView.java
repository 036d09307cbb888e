/*
 * A text view that links whatever text it is given and handles link taps itself through a
 * GestureDetector rather than a movement method. setText linkifies the text with TPLinkify and
 * rebuilds it so every link carries a MyUrlSpan. On touch, onDown finds and highlights the span
 * under the finger. A single tap then calls onUrlClick, a long press calls onUrlLongClick with
 * haptic feedback, and a scroll or cancel removes the highlight; pressedSpan is the state these
 * callbacks share.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyroro.im.R;

import java.net.URLDecoder;
import java.util.List;

public class UrlsTextView extends RobotoRegularTextView implements GestureDetector.OnGestureListener {

    public interface UrlClickListener {
        void onUrlClick(View view, String url);
        void onUrlLongClick(View view, String url);
    }

    /**
     * Background colour of a pressed link, read from resources when the view is built.
     */
    private final int highlightColor = getResources().getColor(R.color.msg_urls);
    private UrlClickListener listener;
    /**
     * Set in onDown and cleared by clearPressedState after a tap, long press, scroll or cancel.
     */
    private ClickableSpan pressedSpan;
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);

    private class MyUrlSpan extends URLWithoutUnderlineSpan implements OnLongClickListener {
        private boolean pressed;

        public MyUrlSpan(String url) {
            super(url);
        }

        /**
         * On a TextView with clickable links turned off, a press can only be cleared, never set.
         * invalidate() here is the enclosing view's and redraws it, so updateDrawState picks up
         * the new background.
         */
        public void setPressedState(View view, boolean pressed) {
            if (!(view instanceof TextView) || ((TextView) view).getLinksClickable()) {
                this.pressed = pressed;
                invalidate();
            } else if (this.pressed) {
                this.pressed = false;
                invalidate();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.bgColor = pressed ? highlightColor : 0;
        }

        @Override
        public void onClick(View view) {
            if (!(view instanceof TextView) || ((TextView) view).getLinksClickable()) {
                String url = getURL();
                if (listener != null && !TextUtils.isEmpty(url)) {
                    listener.onUrlClick(view, url);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            String url = getURL();
            if (listener != null && !TextUtils.isEmpty(url)) {
                listener.onUrlLongClick(view, url);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
            // Returns true even when no listener was called, so the long click always counts as
            // handled.
            return true;
        }
    }

    public void setListener(UrlClickListener listener) {
        this.listener = listener;
    }

    public UrlsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
        } else {
            final Spannable spannableString;
            // Linkify changes a Spannable argument in place; any other text is first copied into a
            // SpannableString.
            if (type == BufferType.EDITABLE || text instanceof Spannable) {
                spannableString = (Spannable)text;
            } else {
                spannableString = SpannableString.valueOf(text);
            }

            boolean hasMatches = TPLinkify.linkify(spannableString);
            // With no match the original text object is kept, so a plain String keeps its buffer
            // type below.
            if (hasMatches) {
                text = spannableString;
                type = type == BufferType.EDITABLE ? BufferType.EDITABLE : BufferType.SPANNABLE;
            }

            // Clearing the movement method leaves link taps to the gesture detector in
            // onTouchEvent.
            setMovementMethod(null);
            final BufferType finalType;

            if (text instanceof Spannable) {
                Spannable spannable = (Spannable)text;
                // Also runs when nothing new was linked, so URL spans already in a Spannable
                // argument are rebuilt too; the holders come back sorted by start.
                List<TPLinkify.URLSpanHolder> holders = TPLinkify.getUrlSpanHolders(spannable);
                if (holders != null) {
                    text = buildLinkedText(spannable, holders);
                }
                finalType = type == BufferType.EDITABLE ? BufferType.EDITABLE : BufferType.SPANNABLE;
            } else {
                finalType = type;
            }

            super.setText(text, finalType);
        }
    }

    /**
     * Rebuilds the text with every link replaced by a {@link MyUrlSpan};
     * web link texts are shown URL-decoded.
     */
    public CharSequence buildLinkedText(Spannable text, List<TPLinkify.URLSpanHolder> urls) {
        // The text between links is copied as it is, and each link's own text is appended with a
        // new span, so holders must be sorted and must not overlap, as resolveOverlaps leaves
        // them. Offsets in the result can differ from the input wherever decoding shortens a link.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int offset = 0;
        for (TPLinkify.URLSpanHolder url : urls) {
            if (offset != url.start) {
                builder.append(text.subSequence(offset, url.start));
            }
            offset = url.end;
            String fullText = url.span.getURL();
            // tel: and mailto: links keep their text verbatim, so a + in a phone number, for
            // example, is not turned into a space as URLDecoder would.
            boolean weak = fullText.startsWith("tel:") || fullText.startsWith("mailto:");
            String urlText;
            if (weak) {
                urlText = String.valueOf(text.subSequence(url.start, offset));
            } else {
                try {
                    // Example: a.com/a%20b is shown as a.com/a b; a malformed escape such as a
                    // trailing lone % throws IllegalArgumentException, and the raw text is shown
                    // instead.
                    urlText = URLDecoder.decode(String.valueOf(text.subSequence(url.start, offset)));
                } catch (IllegalArgumentException e) {
                    urlText = String.valueOf(text.subSequence(url.start, offset));
                }
            }
            int start = builder.length();
            builder.append(urlText);
            // The span keeps the full URL, including any scheme Linkify added, even where the
            // shown text differs.
            builder.setSpan(new MyUrlSpan(fullText), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (offset != text.length()) {
            builder.append(text.subSequence(offset, text.length()));
        }
        return builder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_CANCEL:
                clearPressedState();
                break;
        }

        // The detector is asked first. If it does not consume the event, for example because
        // onDown found no clickable link, the usual TextView handling runs.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Maps the touch into layout coordinates by removing padding and adding scroll, then takes the
     * line and character offset there. Touches left or right of a line's text are rejected, so
     * tapping blank space after a short line misses its last link. Returns null when there is no
     * layout yet or the text is not Spannable.
     */
    public ClickableSpan getClickableSpanAt(MotionEvent event) {
        ClickableSpan span = null;
        Layout layout = getLayout();
        if (layout != null && getText() instanceof Spannable) {
            Spannable text = (Spannable)getText();
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            boolean rejected = x < layout.getLineLeft(line) || x > layout.getLineRight(line);
            ClickableSpan[] spans = rejected ? null : text.getSpans(offset, offset, ClickableSpan.class);
            span = spans == null || spans.length == 0 ? null : spans[0];
        }
        return span;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on a link keeps the gesture going so a tap or long press can follow;
        // spans other than MyUrlSpan can still be tapped but are never highlighted or
        // long-pressed.
        if (getLinksClickable()) {
            pressedSpan = getClickableSpanAt(e);
            if (pressedSpan instanceof MyUrlSpan) {
                ((MyUrlSpan) pressedSpan).setPressedState(this, true);
            }
            return pressedSpan != null;
        } else {
            return false;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (pressedSpan != null) {
            pressedSpan.onClick(this);
            clearPressedState();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Any drag cancels the pending link press; returning false leaves the scroll unconsumed.
        clearPressedState();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Clearing afterwards means a later onSingleTapUp finds no span to click.
        if (pressedSpan instanceof MyUrlSpan) {
            MyUrlSpan urlSpan = (MyUrlSpan)pressedSpan;
            urlSpan.onLongClick(this);
            clearPressedState();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Unhighlights the span before dropping the reference; otherwise it would stay drawn as
     * pressed.
     */
    private void clearPressedState() {
        if (pressedSpan instanceof MyUrlSpan) {
            ((MyUrlSpan) pressedSpan).setPressedState(this, false);
        }
        pressedSpan = null;
    }
}
