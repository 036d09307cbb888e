/*
 * Saves the activity's orgRid into a Bundle and restores it from one, chaining to the parent
 * injector; restore does nothing when the bundle is null.
 */
package com.cyroro.im.settings.notify;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NotifyUserSettingsActivity$$Icepick<T extends NotifyUserSettingsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.settings.notify.NotifyUserSettingsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.orgRid = helper.getInt(state, "orgRid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // The key "orgRid" must match the key that restore reads.
    helper.putInt(state, "orgRid", target.orgRid);
  }
}
