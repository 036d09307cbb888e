/*
 * ButterKnife binding for SelectUserFragment, which assigns the progress, empty and list views
 * from the inflated layout. unbind sets them back to null. After that, the fragment's null checks,
 * such as the one in adapterObserver, skip work on views that are gone.
 */
package com.cyroro.im.settings.blocked;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SelectUserFragment_ViewBinding implements Unbinder {
  private SelectUserFragment fragment;

  public SelectUserFragment_ViewBinding(SelectUserFragment fragment, View source) {
    this.fragment = fragment;
    // The progress view is looked up without a type cast, so any View with android.R.id.progress
    // is accepted. The other two lookups throw if the view has the wrong type.
    fragment.progressView = Utils.findRequiredView(source, android.R.id.progress, "field 'progressView'");
    fragment.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectUserFragment fragment = this.fragment;
    // A second unbind throws, so onDestroyView must call it only once per onCreateView.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.progressView = null;
    fragment.emptyView = null;
    fragment.recyclerView = null;
  }
}
