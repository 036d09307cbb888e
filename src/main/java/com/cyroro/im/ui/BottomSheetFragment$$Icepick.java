/*
 * Saves and restores the fragment's `selected` list in a Bundle under the key "selected". It uses
 * a helper built with this class's name as key prefix and an empty bundler map. Icepick's
 * saveInstanceState and restoreInstanceState calls in the fragment reach these two methods.
 */
package com.cyroro.im.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BottomSheetFragment$$Icepick<T extends BottomSheetFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.ui.BottomSheetFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so the field keeps its current value and
    // the superclass is not consulted.
    if (state == null) return;
    target.selected = H.getParcelableArrayList(state, "selected");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "selected", target.selected);
  }
}
