/*
 * Copies the activity's channel, name and description fields into a Bundle and back, under the
 * keys "channel", "name" and "description", through a shared helper. restore does nothing for a
 * null bundle and reads its own keys before delegating to the parent injector, while save
 * delegates first and then writes its keys.
 */
package com.cyroro.im.profile;

import android.os.Bundle;

import com.cyroro.im.model.peer.Channel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChannelProfileEditActivity$$Icepick<T extends ChannelProfileEditActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.profile.ChannelProfileEditActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.channel = (Channel) H.getParcelable(state, "channel");
    target.name = H.getString(state, "name");
    target.description = H.getString(state, "description");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "channel", target.channel);
    H.putString(state, "name", target.name);
    H.putString(state, "description", target.description);
  }
}
