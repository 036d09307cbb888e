/*
 * Saves and restores the screen's orgRid, groupType, contacts list and photo Uri in a Bundle
 * through the Icepick helper. Restore reads these fields before calling super, save calls super
 * first, and an empty bundler map means no custom bundlers take part.
 */
package com.cyroro.im;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewGroupDetailsActivity$$Icepick<T extends NewGroupDetailsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.NewGroupDetailsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep their current values.
    if (state == null) return;
    target.orgRid = H.getInt(state, "orgRid");
    target.groupType = H.getInt(state, "groupType");
    target.contacts = H.getParcelableArrayList(state, "contacts");
    target.takePhotoUri = H.getParcelable(state, "takePhotoUri");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "orgRid", target.orgRid);
    H.putInt(state, "groupType", target.groupType);
    H.putParcelableArrayList(state, "contacts", target.contacts);
    H.putParcelable(state, "takePhotoUri", target.takePhotoUri);
  }
}
