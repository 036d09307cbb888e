/*
 * Saves and restores MainActivity's currentPage across instance-state bundles, under a key
 * namespaced by this class name, and chains to the parent injector for any inherited state.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.MainActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no bundle, the field keeps its initial value.
    if (state == null) return;
    target.currentPage = H.getInt(state, "currentPage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentPage", target.currentPage);
  }
}
