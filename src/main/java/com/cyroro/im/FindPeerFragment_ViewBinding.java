/*
 * Looks up the recycler view, the hint text and the empty text in the inflated layout and assigns
 * them to the fragment's fields. It fails when a view is missing or has the wrong type. unbind
 * clears the fields and may run only once; a second call throws IllegalStateException.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FindPeerFragment_ViewBinding implements Unbinder {
  private FindPeerFragment target;

  public FindPeerFragment_ViewBinding(FindPeerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPeerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintView = null;
    target.emptyView = null;
  }
}
