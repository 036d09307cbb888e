/*
 * Saves and restores CallErrorActivity's peer and type fields in a Bundle under the keys "peer"
 * and "type" for Icepick. A null Bundle on restore leaves the fields untouched; otherwise both are
 * read before the parent restore runs.
 */
package com.cyroro.im.call;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class CallErrorActivity$$Icepick<T extends com.cyroro.im.call.CallErrorActivity> extends Injector.Object<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.call.CallErrorActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.peer = H.getParcelable(state, "peer");
    target.type = H.getInt(state, "type");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "peer", target.peer);
    H.putInt(state, "type", target.type);
  }
}
