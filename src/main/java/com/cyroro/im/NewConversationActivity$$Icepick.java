/*
 * Saves and restores NewConversationActivity's orgRid through a Bundle under the "orgRid" name,
 * using a helper built with this class's name prefix and an empty bundler map. save writes after
 * the superclass state; restore reads before delegating upward.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewConversationActivity$$Icepick<T extends NewConversationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.NewConversationActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing saved, so orgRid keeps its current value.
    if (state == null) {
      return;
    }
    target.orgRid = helper.getInt(state, "orgRid");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putInt(state, "orgRid", target.orgRid);
  }
}
