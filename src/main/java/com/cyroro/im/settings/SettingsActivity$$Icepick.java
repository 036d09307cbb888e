/*
 * Copies three SettingsActivity fields into a Bundle and back, keyed by field name. save writes
 * orgRid, takePhotoUri and openingPhotoActivity after the superclass's own save, and restore reads
 * them back before delegating to the superclass, so both methods must keep the same key names.
 */
package com.cyroro.im.settings;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SettingsActivity$$Icepick<T extends com.cyroro.im.settings.SettingsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.settings.SettingsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the target's fields keep their current values.
    if (state == null) {
      return;
    }
    target.orgRid = helper.getInt(state, "orgRid");
    target.takePhotoUri = (Uri) helper.getParcelable(state, "takePhotoUri");
    target.openingPhotoActivity = helper.getBoolean(state, "openingPhotoActivity");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putInt(state, "orgRid", target.orgRid);
    helper.putParcelable(state, "takePhotoUri", target.takePhotoUri);
    helper.putBoolean(state, "openingPhotoActivity", target.openingPhotoActivity);
  }
}
