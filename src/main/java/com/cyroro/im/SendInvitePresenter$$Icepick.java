/*
 * Stores and restores the presenter's phoneNumber in a bundle, under a key prefixed with this
 * class's name. A null bundle leaves the field untouched. Restore sets the field before the
 * parent's restore, while save writes it after the parent's save.
 */
package com.cyroro.im;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SendInvitePresenter$$Icepick<T extends SendInvitePresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.SendInvitePresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.phoneNumber = H.getString(state, "phoneNumber");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "phoneNumber", target.phoneNumber);
  }
}
