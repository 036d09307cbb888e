/*
 * Copies the adapter's @State fields into a Bundle and back, keyed by field name through one
 * shared Icepick helper, so the own user, both user lists, the selection, the creator rid and the
 * search flag survive a state save. save writes the superclass state first and then these six
 * fields. restore reads the six fields back and then hands on to the superclass.
 */
package com.cyroro.im.adapter;

import android.os.Bundle;

import com.cyroro.im.model.peer.User;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CheckableUsersAdapter$$Icepick<T extends CheckableUsersAdapter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.adapter.CheckableUsersAdapter$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so every field keeps its current value.
    if (state == null) return;
    target.userSelf = (User) H.getParcelable(state, "userSelf");
    target.users = H.getParcelableArrayList(state, "users");
    target.searchUsers = H.getParcelableArrayList(state, "searchUsers");
    target.selectedUsers = H.getParcelableArrayList(state, "selectedUsers");
    target.creatorUserRid = H.getInt(state, "creatorUserRid");
    target.searchActive = H.getBoolean(state, "searchActive");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "userSelf", target.userSelf);
    H.putParcelableArrayList(state, "users", target.users);
    H.putParcelableArrayList(state, "searchUsers", target.searchUsers);
    H.putParcelableArrayList(state, "selectedUsers", target.selectedUsers);
    H.putInt(state, "creatorUserRid", target.creatorUserRid);
    H.putBoolean(state, "searchActive", target.searchActive);
  }
}
