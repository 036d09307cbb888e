/*
 * Copies the fragment's two @State fields into and out of a Bundle, with keys prefixed by this
 * class name through the shared helper. save runs the superclass step before writing the fields,
 * while restore reads the fields before delegating to the superclass.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewConversationsFragment$$Icepick<T extends com.cyroro.im.NewConversationsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.NewConversationsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so both fields keep their current values.
    if (state == null) {
      return;
    }
    target.permissionsDenied = H.getBoolean(state, "permissionsDenied");
    target.orgRid = H.getInt(state, "orgRid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "permissionsDenied", target.permissionsDenied);
    H.putInt(state, "orgRid", target.orgRid);
  }

}
