/*
 * Lays out a user row with an avatar on the left and a name line, plus an optional status line, to
 * its right. Subclasses supply the three child views, which are cached once inflation finishes, so
 * measuring and layout both depend on them existing by then. The row's height comes from the
 * avatar and the vertical padding. The text width is what remains after the avatar, its right
 * margin and any subclass spacing. Subclasses can reserve horizontal room through
 * getHorizontalSpacing and place extra views beside the name through layoutAdditional.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseUserLayout extends FrameLayout {

    /**
     * These fields are null until onFinishInflate runs, and onMeasure and onLayout dereference
     * them without checks.
     */
    ImageView avatarView;
    TextView nameView;
    TextView statusView;

    public BaseUserLayout(Context context) {
        this(context, null);
    }

    public BaseUserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The abstract getters are called only here, so every later measure and layout pass reuses
        // the same three instances.
        avatarView = getUserAvatar();
        nameView = getUserNameView();
        statusView = getUserStatusView();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Width the subclass reserves is taken out of the text width below.
        int additionalWidth = getHorizontalSpacing(widthMeasureSpec, heightMeasureSpec);

        measureChild(avatarView, MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST), heightMeasureSpec);

        final LayoutParams layoutParams = (LayoutParams) avatarView.getLayoutParams();
        // Text gets the leftover width: a width of 400, avatar 64, margin 16 and spacing 40 gives
        // 280.
        int textWidth = width - avatarView.getMeasuredWidth() - layoutParams.rightMargin - additionalWidth;
        measureChild(nameView, MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        measureChild(statusView, MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));

        // The measured text heights never enlarge the row; only the padding and the avatar height
        // count.
        int resultHeight = top + bottom + avatarView.getMeasuredHeight();

        // The width is the spec size whatever its mode.
        setMeasuredDimension(width, resultHeight);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        final int resultHeight = getMeasuredHeight();

        final LayoutParams layoutParams = (LayoutParams) avatarView.getLayoutParams();

        int nameWidth = nameView.getMeasuredWidth();
        int nameHeight = nameView.getMeasuredHeight();
        int statusWidth = statusView.getMeasuredWidth();
        int statusHeight = statusView.getMeasuredHeight();
        boolean isStatusVisible = statusView.getVisibility() == View.VISIBLE;
        // With a status line the name sits at the top padding; without one it is centred, e.g. a
        // height of 80 and a name height of 20 give a top of 30.
        int nameTop = isStatusVisible ? paddingTop : (resultHeight - nameHeight) / 2;

        // The text column starts just after the avatar plus its right margin.
        int textLeft = paddingLeft + avatarView.getMeasuredWidth() + layoutParams.rightMargin;

        avatarView.layout(paddingLeft, paddingTop, paddingLeft + avatarView.getMeasuredWidth(),
                paddingTop + avatarView.getMeasuredHeight());
        nameView.layout(textLeft, nameTop, textLeft + nameWidth, nameTop + nameHeight);
        // Subclasses receive the name's final top and height so extra views can align with it.
        layoutAdditional(nameTop, nameHeight);

        if (isStatusVisible) {
            final int avatarBottom = paddingTop + avatarView.getMeasuredHeight();
            // The status line is bottom-aligned with the avatar unless that would overlap the
            // name: avatar bottom 72, status height 20 and name bottom 40 give max(52, 40) = 52.
            int anchor = Math.max(avatarBottom - statusHeight, nameTop + nameHeight);
            statusView.layout(textLeft, anchor, textLeft + statusWidth, anchor + statusHeight);
        }
    }

    // Extra horizontal space that subclasses reserve beside the text views.
    abstract int getHorizontalSpacing(int widthMeasureSpec, int heightMeasureSpec);

    // Lets subclasses place additional views relative to the name line.
    abstract void layoutAdditional(int nameTop, int nameHeight);

    protected abstract ImageView getUserAvatar();

    protected abstract TextView getUserNameView();

    protected abstract TextView getUserStatusView();

}
