/*
 * Saves seven fields of NewGroupMembersActivity into an Android Bundle and reads them back, each
 * under its field name with a class-specific prefix that the helper adds. save writes the
 * superclass state first and then its own fields. restore reads its own fields first and then
 * hands off to the superclass. restore does nothing at all when the bundle is null.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Generated code from Icepick. Do not modify!
 */
public class NewGroupMembersActivity$$Icepick<T extends com.cyroro.im.NewGroupMembersActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * No custom bundlers are registered, so BUNDLERS stays empty and the helper only builds prefixed
   * keys such as the one for "orgRid".
   */
  private static final icepick.Injector.Helper H = new Injector.Helper("com.cyroro.im.NewGroupMembersActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing saved, so the target keeps its current field values.
    if (state == null) {
      return;
    }
    target.orgRid = H.getInt(state, "orgRid");
    target.groupType = H.getInt(state, "groupType");
    target.title = H.getString(state, "title");
    target.about = H.getString(state, "about");
    target.alias = H.getString(state, "alias");
    target.restricted = H.getBoolean(state, "restricted");
    target.searchQuery = H.getString(state, "searchQuery");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
    H.putInt(state, "groupType", target.groupType);
    H.putString(state, "title", target.title);
    H.putString(state, "about", target.about);
    H.putString(state, "alias", target.alias);
    H.putBoolean(state, "restricted", target.restricted);
    H.putString(state, "searchQuery", target.searchQuery);
  }
}
