/*
 * Saves and restores four fields of ChatProfileActivity through a Bundle: peer,
 * openingPhotoActivity, cropPhotoUri and uploadingPhoto. The shared helper builds each key from
 * the class-name prefix and the field name. Because of this, save and restore must use the same
 * field names. restore reads the fields and then calls super. save calls super first and then
 * writes the fields.
 */
package com.cyroro.im.profile;

import android.net.Uri;
import android.os.Bundle;

import com.cyroro.im.model.peer.Chat;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChatProfileActivity$$Icepick<T extends ChatProfileActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.profile.ChatProfileActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves all four fields as they are, so the values from the intent or the field
    // defaults remain.
    if (state == null) {
      return;
    }
    target.peer = (Chat) H.getParcelable(state, "peer");
    target.openingPhotoActivity = H.getBoolean(state, "openingPhotoActivity");
    target.cropPhotoUri = (Uri) H.getParcelable(state, "cropPhotoUri");
    target.uploadingPhoto = (Uri) H.getParcelable(state, "uploadingPhoto");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "peer", target.peer);
    H.putBoolean(state, "openingPhotoActivity", target.openingPhotoActivity);
    H.putParcelable(state, "cropPhotoUri", target.cropPhotoUri);
    H.putParcelable(state, "uploadingPhoto", target.uploadingPhoto);
  }
}
