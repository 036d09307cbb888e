/*
 * Binds MainActivity's views from a source view and wires the flash bar click to onFlashBarClick,
 * and unbind reverses that binding. The constructor must run first. unbind may run only once: the
 * second call finds target already null and throws.
 */
package com.cyroro.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's fields have
   * been nulled.
   */
  private View flashBarView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flash_bar_container, "field 'flashBar' and method 'onFlashBarClick'");
    target.flashBar = view;
    flashBarView = view;
    // Debouncing keeps a burst of rapid taps from reaching onFlashBarClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlashBarClick(clickedView);
      }
    });
    target.flashBarDuration = Utils.findRequiredViewAsType(source, R.id.flash_bar_duration, "field 'flashBarDuration'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_contacts, "field 'viewPager'", ViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashBar = null;
    target.flashBarDuration = null;
    target.viewPager = null;
    target.bottomNavigation = null;

    flashBarView.setOnClickListener(null);
    flashBarView = null;
  }
}
