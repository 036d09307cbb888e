/*
 * Icepick save and restore for SelectUserActivity, which copies the activity's orgRid int into a
 * Bundle and back. Restore skips a null Bundle and leaves the field as it was.
 */
package com.cyroro.im.settings.blocked;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Each key is stored under the prefix string given to the Injector.Helper, so "orgRid" cannot
 * collide with other entries in the same Bundle.
 */
public class SelectUserActivity$$Icepick<T extends com.cyroro.im.settings.blocked.SelectUserActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.settings.blocked.SelectUserActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.orgRid = H.getInt(state, "orgRid");
    // The field is written before the superclass restore runs, and save below runs the superclass
    // first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
  }
}
