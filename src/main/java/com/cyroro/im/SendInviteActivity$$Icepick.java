/*
 * Saves and restores the activity's orgRid in a bundle, under a key prefixed with this class's
 * name. Restore does nothing on a null bundle and sets the field before the parent's restore; save
 * writes it after the parent's save.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SendInviteActivity$$Icepick<T extends SendInviteActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.SendInviteActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.orgRid = H.getInt(state, "orgRid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
  }
}
