/*
 * Icepick state helper that writes and reads GroupMembersActivity's permissionsDenied flag through
 * Injector.Helper.
 */
package com.cyroro.im.profile.members;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GroupMembersActivity$$Icepick<T extends GroupMembersActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.profile.members.GroupMembersActivity$$Icepick.", GroupMembersActivity$$Icepick.BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the target untouched and also skips the superclass restore.
    if (state == null) return;
    target.permissionsDenied = H.getBoolean(state, "permissionsDenied");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Saving calls the superclass first, while restoring reads this flag first and the superclass
    // last.
    super.save(target, state);
    H.putBoolean(state, "permissionsDenied", target.permissionsDenied);
  }
}
