/*
 * Copies the presenter's peer to and from an Android Bundle as a Parcelable under the key "peer",
 * then also calls the superclass injector's restore or save.
 */
package com.cyroro.im.chat;

import android.os.Bundle;

import com.cyroro.im.model.peer.Peer;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ConversationPresenter$$Icepick<T extends ConversationPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  
  private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.chat.ConversationPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, restore leaves peer and any parent state untouched.
    if (state == null) {
      return;
    }
    target.peer = (Peer) helper.getParcelable(state, "peer");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putParcelable(state, "peer", target.peer);
  }
}
