/*
 * Saves and restores the activity's fwdPeer as a Parcelable and fwdMsgIds as a long array, under
 * keys built from the helper's prefix. Parent state is written before these fields and read after
 * them; a null bundle is ignored.
 */
package com.cyroro.im;

import android.os.Bundle;

import com.cyroro.im.model.peer.Peer;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ForwardToActivity$$Icepick<T extends ForwardToActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.ForwardToActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.fwdPeer = (Peer) H.getParcelable(state, "fwdPeer");
    target.fwdMsgIds = H.getLongArray(state, "fwdMsgIds");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "fwdPeer", target.fwdPeer);
    H.putLongArray(state, "fwdMsgIds", target.fwdMsgIds);
  }

}
