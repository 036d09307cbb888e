/*
 * Binds the activity's four view fields to views found by id under the given root, using Butter
 * Knife's required-view lookup, which fails when a view is missing or has the wrong type. unbind
 * nulls the same fields and the stored target.
 */
package com.cyroro.im.organizations;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.TPFloatingActionButton;

public class OrganizationsListActivity_ViewBinding implements Unbinder {
  private OrganizationsListActivity target;

  public OrganizationsListActivity_ViewBinding(OrganizationsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", TPFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    OrganizationsListActivity target = this.target;
    // The stored target doubles as the bound flag, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
    target.progressBar = null;
    target.fab = null;
  }
}
