/*
 * Finds the activity's recycler view and empty view by id inside a source view and assigns them to
 * its fields; unbind clears both fields and the stored target.
 */
package com.cyroro.im.organizations;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SubcategoriesActivity_ViewBinding implements Unbinder {
  private SubcategoriesActivity target;

  public SubcategoriesActivity_ViewBinding(SubcategoriesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    SubcategoriesActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
