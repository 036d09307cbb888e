/*
 * Copies the activity's orgRid field into a saved-state Bundle and back under a prefixed key, so
 * the organization id survives recreation when the activity calls Icepick's save and restore
 * methods.
 */
package com.cyroro.im.settings;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SettingsUsernameActivity$$Icepick<T extends SettingsUsernameActivity> extends Injector.Object<T> {

    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.settings.SettingsUsernameActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // With no bundle there is nothing to read, so orgRid keeps its value.
        if (state == null) return;
        target.orgRid = H.getInt(state, "orgRid");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "orgRid", target.orgRid);
    }
}
