/*
 * Saves and restores the photo browser's peer, selected message rid and order through a Bundle,
 * using keys that match the field names. restore does nothing when the bundle is null. Both
 * methods also delegate to the superclass for inherited state.
 */
package com.cyroro.im.photobrowser;

import android.os.Bundle;

import com.cyroro.im.model.peer.Peer;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PhotoBrowserActivity$$Icepick<T extends PhotoBrowserActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper$ = new Injector.Helper("com.cyroro.im.photobrowser.PhotoBrowserActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The Peer is stored as a Parcelable and cast back on restore.
    target.peer = (Peer) helper$.getParcelable(state, "peer");
    target.selectedMsgRid = helper$.getInt(state, "selectedMsgRid");
    target.order = helper$.getInt(state, "order");
    // Restore applies these fields before the superclass's, while save calls the superclass first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper$.putParcelable(state, "peer", target.peer);
    helper$.putInt(state, "selectedMsgRid", target.selectedMsgRid);
    helper$.putInt(state, "order", target.order);
  }
}
