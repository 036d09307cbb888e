/*
 * Connects the fragment's recyclerView field to the view with that id and clears it again on
 * unbind, which may be called only once.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FwdToConversationFragment_ViewBinding implements Unbinder {
  private FwdToConversationFragment target;

  public FwdToConversationFragment_ViewBinding(FwdToConversationFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is of another type; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FwdToConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
