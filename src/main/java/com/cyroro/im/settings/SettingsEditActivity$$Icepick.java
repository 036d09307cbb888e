/*
 * Saves the activity's orgRid, firstName and lastName fields into a Bundle and reads them back,
 * each under its own key, through a helper built with the class name as a key prefix. save stores
 * the superclass's values first, while restore reads this class's fields before delegating to the
 * superclass.
 */
package com.cyroro.im.settings;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SettingsEditActivity$$Icepick<T extends com.cyroro.im.settings.SettingsEditActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.settings.SettingsEditActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // With no bundle nothing is read, so target keeps its field initialisers; for example, orgRid
    // stays -1.
    if (state == null) {
      return;
    }
    target.orgRid = H.getInt(state, "orgRid");
    target.firstName = H.getString(state, "firstName");
    target.lastName = H.getString(state, "lastName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
    H.putString(state, "firstName", target.firstName);
    H.putString(state, "lastName", target.lastName);
  }
}
