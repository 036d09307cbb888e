/*
 * Copies the fragment's orgRid, searchMode and status fields into a Bundle and back through one
 * helper, whose key prefix is this class's name. Save and restore use the same three keys, so a
 * field renamed or added on one side must change on the other.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Injector for com.cyroro.im.ChatListFragment
public class ChatListFragment$$Icepick<T extends com.cyroro.im.ChatListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.ChatListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves all three fields at their declared defaults.
    if (state == null) {
      return;
    }
    target.orgRid = H.getInt(state, "orgRid");
    target.searchMode = H.getBoolean(state, "searchMode");
    // The stored value must be a MainActivity.Status; anything else under this key fails the cast.
    target.status = (com.cyroro.im.MainActivity.Status) H.getSerializable(state, "status");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
    H.putBoolean(state, "searchMode", target.searchMode);
    H.putSerializable(state, "status", target.status);
  }
}
