/*
 * Looks up the activity's list, empty-text and progress views by id inside a source view and
 * assigns them to its fields; unbind sets all three back to null. Each lookup is required, so a
 * layout missing any of these ids fails at bind time.
 */
package com.cyroro.im.organizations;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SelectOrganizationActivity_ViewBinding implements Unbinder {
  private SelectOrganizationActivity target;

  public SelectOrganizationActivity_ViewBinding(SelectOrganizationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.organizations_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SelectOrganizationActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
    target.progressBar = null;
  }
}
