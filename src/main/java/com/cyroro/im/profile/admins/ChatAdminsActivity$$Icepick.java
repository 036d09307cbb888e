/*
 * Saves and restores ChatAdminsActivity's peer and members fields in a Bundle under the keys peer
 * and members, which the helper prefixes with this class's name. restore does nothing for a null
 * bundle; save runs the parent's save first, while restore runs the parent's restore last.
 */
package com.cyroro.im.profile.admins;

import android.os.Bundle;

import com.cyroro.im.model.peer.Chat;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChatAdminsActivity$$Icepick<T extends ChatAdminsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.profile.admins.ChatAdminsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.peer = (Chat) H.getParcelable(state, "peer");
    target.members = (java.util.ArrayList<com.cyroro.im.sdk.model.Member>) H.getParcelableArrayList(state, "members");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "peer", target.peer);
    H.putParcelableArrayList(state, "members", target.members);
  }
}
