/*
 * Copies the activity's uri field into a Bundle on save and back out on restore, through a helper
 * built with this class's name and a bundler map that stays empty here. A null bundle on restore
 * returns early, so uri is left as it was.
 */
package com.cyroro.im.organizations;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SelectOrganizationActivity$$Icepick<T extends SelectOrganizationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.organizations.SelectOrganizationActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.uri = (Uri)H.getParcelable(state, "uri");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "uri", target.uri);
  }
}
