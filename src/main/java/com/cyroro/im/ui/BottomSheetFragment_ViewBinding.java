/*
 * Finds the three views in `source` by id and assigns them to the fragment's fields; a missing id
 * or a wrong view type fails with the quoted field description. unbind nulls the fields and
 * forgets the target, so a second unbind throws.
 */
package com.cyroro.im.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    target.sendButton = Utils.findRequiredView(source, R.id.btn_send, "field 'sendButton'");
    target.sendButtonTitle = Utils.findRequiredViewAsType(source, R.id.txt_send_additional, "field 'sendButtonTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_attach, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendButton = null;
    target.sendButtonTitle = null;
    target.recyclerView = null;
  }
}
