/*
 * Widens the profile title's start padding as the app bar collapses, by listening to the bar's
 * offset changes. The constructor registers the listener and reads the dimensions once, and each
 * offset callback maps the scroll distance linearly onto the range from minPadding to maxPadding.
 */
package com.cyroro.im.profile;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.cyroro.im.R;
import com.cyroro.im.common.AndroidUtil;

class MemberTitlePresenter implements AppBarLayout.OnOffsetChangedListener {
    private AppBarLayout appBarLayout;
    private View titleView;
    private float scrollRange;
    private int maxPadding;
    private int minPadding;
    private int endPadding;

    MemberTitlePresenter(Activity activity) {
        appBarLayout = (AppBarLayout) activity.findViewById(R.id.profile_appbar_layout);
        appBarLayout.addOnOffsetChangedListener(this);

        appBarLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The layout listener removes itself on the first layout pass and does nothing
                // else.
                appBarLayout.removeOnLayoutChangeListener(this);
            }
        });

        titleView = activity.findViewById(R.id.profile_title_layout);

        int actionbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.profile_app_bar_height);
        int statusbarHeight = AndroidUtil.getStatusBarHeight(activity);
        int navbarHeight = AndroidUtil.getNavigationBarHeight(activity);

        // The scroll range is computed once from the bar height minus the status bar and
        // navigation bar heights, and is stored as a float so the division in onOffsetChanged is
        // not truncated.
        scrollRange = actionbarHeight - statusbarHeight - navbarHeight;

        minPadding = activity.getResources().getDimensionPixelSize(R.dimen.profile_title_padding_start);
        endPadding = activity.getResources().getDimensionPixelSize(R.dimen.profile_title_padding_end);
        maxPadding = activity.getResources().getDimensionPixelSize(R.dimen.profile_title_padding_start_large);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and becomes negative as it collapses. For
        // example, with minPadding 16, maxPadding 72, scrollRange 100 and an offset of -50: 0.5 ×
        // 56 + 16 = 44.
        int paddingStart = (int) ((Math.abs(verticalOffset) / scrollRange) * (maxPadding - minPadding)) + minPadding;
        int paddingEnd = endPadding;

        titleView.setPadding(paddingStart, 0, paddingEnd, 0);
    }
}
