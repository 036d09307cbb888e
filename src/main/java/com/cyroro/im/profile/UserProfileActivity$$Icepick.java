/*
 * Saves the activity's user field into a Bundle and reads it back, keyed by a class-name prefix
 * plus the field name, through the Icepick helper.
 */
package com.cyroro.im.profile;

import android.os.Bundle;

import com.cyroro.im.model.peer.User;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserProfileActivity$$Icepick<T extends UserProfileActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.profile.UserProfileActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means first creation, so nothing is restored and the field keeps its current
    // value.
    if (state == null) return;
    target.user = H.getParcelable(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "user", target.user);
  }
}
