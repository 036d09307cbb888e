/*
 * Binds the photo browser's views and its share click by id onto the activity's fields, and reads
 * the fallback unknown string from resources. findRequiredView makes the constructor fail at once
 * if any required view is missing. unbind clears the view fields and the click listener, and can
 * succeed only once.
 */
package com.cyroro.im.photobrowser;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoBrowserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the bindings as cleared.
   */
  private PhotoBrowserActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View shareButton;

  public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, 2131820710, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131820796, "field 'viewPager'", ViewPager.class);
    target.nameDateView = Utils.findRequiredViewAsType(source, 2131820830, "field 'nameDateView'", ViewGroup.class);
    target.nameView = Utils.findRequiredViewAsType(source, 2131820831, "field 'nameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, 2131820832, "field 'dateView'", TextView.class);
    view = Utils.findRequiredView(source, 2131820833, "method 'onShareClick'");
    shareButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the share
    // flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    // This string field is not reset in unbind; only the view fields are cleared.
    target.unknown = source.getContext().getResources().getString(2131362839);
  }

  @Override
  public void unbind() {
    PhotoBrowserActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.nameDateView = null;
    target.nameView = null;
    target.dateView = null;

    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
