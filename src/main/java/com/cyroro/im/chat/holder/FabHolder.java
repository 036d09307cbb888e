/*
 * Shows a floating action button while the first list item is scrolled out of view, and manages a
 * count badge beside it. Each scroll event arrives through call. The button's own shown callback
 * reveals a pending badge, and setBadgeCount updates the badge text, which onShown reads later.
 * The badge grows and shrinks by scale animation and is set GONE once shrinking ends.
 */
package com.cyroro.im.chat.holder;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;

import rx.functions.Action1;

public class FabHolder
        extends FloatingActionButton.OnVisibilityChangedListener
        implements Action1<RecyclerViewScrollEvent>{

    private final LinearLayoutManager layoutManager;
    private final FloatingActionButton fab;

    private final TextView badgeView;

    public FabHolder(LinearLayoutManager layoutManager,
              FloatingActionButton fab,
              TextView badgeView) {
        this.layoutManager = layoutManager;
        this.fab = fab;
        this.badgeView = badgeView;
    }

    @Override
    public void call(RecyclerViewScrollEvent event) {
        // Example: a first visible position of 5 shows the button, while 0 or NO_POSITION (nothing
        // laid out) hides both the button and the badge.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition != 0 && firstPosition != RecyclerView.NO_POSITION) { // first item is not visible
            // Passing this as the listener triggers onShown once the button is visible.
            fab.show(this);
        } else {
            hide();
        }
    }

    public void hide() {
        hideBadge();
        fab.hide();
    }

    @Override
    public void onShown(FloatingActionButton fab) {
        // A badge with text set while the button was hidden appears only here.
        if (badgeView.length() > 0) {
            showBadge();
        }
    }

    public void setBadgeCount(int count) {
        // Counts of zero or below clear the text and hide the badge. A positive count shows the
        // badge now only if the button is visible; otherwise onShown shows it later.
        if (count > 0) {
            badgeView.setText(String.valueOf(count));
            if (fab.isShown()) {
                showBadge();
            }
        } else {
            badgeView.setText(null);
            hideBadge();
        }
    }

    private void showBadge() {
        // The isShown check keeps repeated calls from restarting the grow animation.
        if (!badgeView.isShown()) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(200)
                    .start();
        }
    }

    private void hideBadge() {
        if (badgeView.isShown()) {
            badgeView.animate()
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(200)
                    .withEndAction(this::clearBadge)
                    .start();
        }
    }

    final void clearBadge() {
        badgeView.setVisibility(View.GONE);
    }
}
