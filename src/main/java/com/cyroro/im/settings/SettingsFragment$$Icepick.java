/*
 * Saves the fragment's orgRid, takePhotoUri and openingPhotoActivity fields into a Bundle and
 * reads them back, under keys that the helper prefixes with this class's name.
 */
package com.cyroro.im.settings;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SettingsFragment$$Icepick<T extends SettingsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.settings.SettingsFragment$$Icepick.", BUNDLERS);

  /**
   * A null Bundle leaves every field at its default. The key strings here must match the ones
   * written in save, or a restored value comes back as the type's default.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.orgRid = H.getInt(state, "orgRid");
    target.takePhotoUri = (Uri) H.getParcelable(state, "takePhotoUri");
    target.openingPhotoActivity = H.getBoolean(state, "openingPhotoActivity");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
    H.putParcelable(state, "takePhotoUri", target.takePhotoUri);
    H.putBoolean(state, "openingPhotoActivity", target.openingPhotoActivity);
  }
}
