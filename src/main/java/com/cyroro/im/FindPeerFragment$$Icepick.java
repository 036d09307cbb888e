/*
 * Copies the fragment's orgRid and resId into a Bundle and back, under keys built from the
 * helper's class-name prefix. Saving writes the parent class's state first. Restoring reads these
 * fields before the parent's and does nothing for a null bundle.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FindPeerFragment$$Icepick<T extends FindPeerFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.FindPeerFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.orgRid = H.getInt(state, "orgRid");
    target.resId = H.getInt(state, "resId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
    H.putInt(state, "resId", target.resId);
  }

}
