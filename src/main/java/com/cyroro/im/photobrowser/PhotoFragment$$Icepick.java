/*
 * Saves and restores PhotoFragment's peer and position in a Bundle, using a helper built with this
 * class's name as a key prefix. Restore returns early on a null bundle, and it sets the fields
 * before the superclass restore runs, while save lets the superclass write first.
 */
package com.cyroro.im.photobrowser;

import android.os.Bundle;

import com.cyroro.im.model.peer.Peer;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PhotoFragment$$Icepick<T extends PhotoFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.photobrowser.PhotoFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.peer = H.getParcelable(state, "peer");
    target.position = H.getInt(state, "position");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "peer", target.peer);
    H.putInt(state, "position", target.position);
  }
}
