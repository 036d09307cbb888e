/*
 * Saves three ContactListFragment fields into a Bundle and restores them, using the
 * Injector.Helper H to store each one under a key made from this class's prefix plus the field
 * name.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ContactListFragment$$Icepick<T extends ContactListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.ContactListFragment$$Icepick.", BUNDLERS);

  /**
   * A null state, as on first creation, leaves the fields at their defaults. The key strings here
   * must match the ones used in save.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.permissionsWasRequested = H.getBoolean(state, "permissionsWasRequested");
    target.permissionsPermanentlyDenied = H.getBoolean(state, "permissionsPermanentlyDenied");
    target.orgRid = H.getInt(state, "orgRid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "permissionsWasRequested", target.permissionsWasRequested);
    H.putBoolean(state, "permissionsPermanentlyDenied", target.permissionsPermanentlyDenied);
    H.putInt(state, "orgRid", target.orgRid);
  }
}
