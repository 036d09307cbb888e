/*
 * Links ContactListFragment's five view fields to views inside an inflated layout and sets them
 * back to null on unbind.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.ui.TPFloatingActionButton;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
   * contain all five views.
   */
  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredView(source, android.R.id.progress, "field 'progressView'");
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", TPFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    // A second unbind throws because the first one sets target to null. The fragment calls unbind
    // once in each onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.fab = null;
  }
}
