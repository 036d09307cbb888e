/*
 * Links the fragment's recyclerView and emptyView fields to views in its layout and routes taps on
 * the fab view to onFabClick. The fab view is kept in a field so that unbind can remove its
 * listener. unbind nulls the fields and throws if it is called a second time.
 */
package com.cyroro.im.settings.call;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SettingsTurnFragment_ViewBinding implements Unbinder {
  private SettingsTurnFragment target;

  private View fabView;

  public SettingsTurnFragment_ViewBinding(final SettingsTurnFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClick'");
    fabView = view;
    // ButterKnife's debouncing listener ignores a tap that follows another too quickly, so a fast
    // double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsTurnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
