/*
 * Saves and restores the orgRid, categoryId and subcategoryId fields of an
 * EditOrganizationActivity in a Bundle. The helper prefixes each key with this class's name. save
 * writes the superclass state first and restore reads it last, and the keys must match between the
 * two methods.
 */
package com.cyroro.im.organizations;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditOrganizationActivity$$Icepick<T extends EditOrganizationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.organizations.EditOrganizationActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on first creation, leaves the fields at their defaults.
    if (state == null) {
      return;
    }
    target.orgRid = helper.getInt(state, "orgRid");
    target.categoryId = helper.getLong(state, "categoryId");
    target.subcategoryId = helper.getLong(state, "subcategoryId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putInt(state, "orgRid", target.orgRid);
    helper.putLong(state, "categoryId", target.categoryId);
    helper.putLong(state, "subcategoryId", target.subcategoryId);
  }
}
