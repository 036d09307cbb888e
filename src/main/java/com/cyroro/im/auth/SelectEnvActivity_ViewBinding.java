/*
 * Connects SelectEnvActivity to its layout: the constructor looks up six text views into the
 * activity's fields and attaches click listeners to three container views that call the activity's
 * handlers. unbind undoes this once, clearing the fields and detaching the listeners so the views
 * no longer reference the activity.
 */
package com.cyroro.im.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SelectEnvActivity_ViewBinding implements Unbinder {
  private SelectEnvActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the other two view fields do the same
   * for their handlers.
   */
  private View testServerView;

  private View testServer443View;

  private View devServer443View;

  public SelectEnvActivity_ViewBinding(final SelectEnvActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong view type makes the constructor throw, with the
    // quoted field name in the message.
    target.testNameView = Utils.findRequiredViewAsType(source, R.id.view_test_server_name, "field 'testNameView'", TextView.class);
    target.testAddressView = Utils.findRequiredViewAsType(source, R.id.view_test_server_address, "field 'testAddressView'", TextView.class);
    target.testName443View = Utils.findRequiredViewAsType(source, R.id.view_test_server_name_443, "field 'testName443View'", TextView.class);
    target.testAddress443View = Utils.findRequiredViewAsType(source, R.id.view_test_server_address_443, "field 'testAddress443View'", TextView.class);
    target.devName443View = Utils.findRequiredViewAsType(source, R.id.view_dev_server_name, "field 'devName443View'", TextView.class);
    target.devAddress443View = Utils.findRequiredViewAsType(source, R.id.view_dev_server_address, "field 'devAddress443View'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_test_server, "method 'onTestClick'");
    testServerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls onTestClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTestClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_test_server_443, "method 'onTest443Click'");
    testServer443View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTest443Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dev_server_443, "method 'onDev443Click'");
    devServer443View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDev443Click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectEnvActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testNameView = null;
    target.testAddressView = null;
    target.testName443View = null;
    target.testAddress443View = null;
    target.devName443View = null;
    target.devAddress443View = null;

    testServerView.setOnClickListener(null);
    testServerView = null;
    testServer443View.setOnClickListener(null);
    testServer443View = null;
    devServer443View.setOnClickListener(null);
    devServer443View = null;
  }
}
