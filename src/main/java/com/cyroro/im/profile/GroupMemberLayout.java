/*
 * Extends the admin-label row with a checkbox on the right, and each of the two is sized and
 * placed only while visible. Both sit at the same right edge, so the reserved width is the larger
 * of their needs, not their sum. Layout places the admin label through ChatUserLayout's logic,
 * then centres the checkbox vertically in the whole row rather than in the band passed in. All
 * four getters use their own raw ids in place of ChatUserLayout's.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class GroupMemberLayout extends ChatUserLayout {
  View checkBoxView;

  public GroupMemberLayout(Context context) {
    super(context);
  }

  public GroupMemberLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GroupMemberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // By this point super has already set adminStatusView, through this class's getAdminStatus
    // override.
    checkBoxView = findViewById(ly.img.android.R.id.checkbox);
  }

  @Override
  protected ImageView getUserAvatar() {
    return (ImageView) findViewById(2131820914);
  }

  @Override
  protected TextView getUserNameView() {
    return (TextView) findViewById(2131820915);
  }

  @Override
  protected TextView getUserStatusView() {
    return (TextView) findViewById(2131820917);
  }

  @Override
  protected TextView getAdminStatus() {
    return (TextView) findViewById(2131820916);
  }

  @Override
  protected int getHorizontalSpacing(int widthMeasureSpec, int heightMeasureSpec) {
    int extra = 0;

    // A hidden admin label adds nothing; a visible one is measured by ChatUserLayout.
    if (adminStatusView.getVisibility() == View.VISIBLE) {
      extra = super.getHorizontalSpacing(widthMeasureSpec, heightMeasureSpec);
    }

    if (checkBoxView.getVisibility() == View.VISIBLE) {
      // Both dimensions are unspecified, so the checkbox reports its natural size whatever the
      // row's limits are.
      checkBoxView.measure(
          MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED),
          MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) checkBoxView.getLayoutParams();
      int checkWidth = checkBoxView.getMeasuredWidth();
      int checkMargins = layoutParams.leftMargin;
      // Takes the maximum, not the sum: if the admin label needs 68 px and the checkbox needs 40 +
      // 8 = 48, then 68 is reserved.
      extra = Math.max(extra, checkWidth + checkMargins);
    }

    return extra;
  }

  @Override
  protected void layoutAdditional(int top, int height) {
    if (adminStatusView.getVisibility() == View.VISIBLE) {
      super.layoutAdditional(top, height);
    }

    if (checkBoxView.getVisibility() == View.VISIBLE) {
      int layoutWidth = getMeasuredWidth();
      int layoutHeight = getMeasuredHeight();
      int paddingRight = getPaddingRight();

      int checkWidth = checkBoxView.getMeasuredWidth();
      int checkHeight = checkBoxView.getMeasuredHeight();

      int checkLeft = layoutWidth - paddingRight - checkWidth;
      // Uses the row's full measured height rather than the top/height band: a 72 px row and a 24
      // px checkbox give a top edge of 24.
      int checkVertOffset = (layoutHeight - checkHeight) / 2;
      checkBoxView.layout(checkLeft, checkVertOffset, checkLeft + checkWidth,
          checkVertOffset + checkHeight);
    }

  }
}
