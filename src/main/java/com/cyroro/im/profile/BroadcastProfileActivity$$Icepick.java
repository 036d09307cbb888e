/*
 * Saves and restores BroadcastProfileActivity's peer in an instance-state Bundle, under a key
 * prefixed with this class's name, and chains to the superclass injector.
 */
package com.cyroro.im.profile;

import android.os.Bundle;

import com.cyroro.im.model.peer.Broadcast;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BroadcastProfileActivity$$Icepick<T extends BroadcastProfileActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.profile.BroadcastProfileActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the target untouched, superclass state included.
    if (state == null) return;
    target.peer  = helper.getParcelable(state, "peer");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putParcelable(state, "peer", target.peer);
  }
}
