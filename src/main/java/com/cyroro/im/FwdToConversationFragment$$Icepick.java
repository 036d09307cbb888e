/*
 * Saves the fragment's orgRid into a Bundle and reads it back, through an Icepick helper that
 * prefixes each key with this class's name.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FwdToConversationFragment$$Icepick<T extends FwdToConversationFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.cyroro.im.FwdToConversationFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so orgRid keeps whatever value it already has.
    if (state == null) return;
    target.orgRid = HELPER.getInt(state, "orgRid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putInt(state, "orgRid", target.orgRid);
  }
}
