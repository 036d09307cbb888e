/*
 * Saves and restores the activity's orgRid through a Bundle, under keys prefixed by the class-name
 * string handed to the helper. Restore returns early on a null bundle, leaving the target's
 * current orgRid untouched.
 */
package com.cyroro.im.settings.blocked;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SettingsBlockedUsersActivity$$Icepick<T extends SettingsBlockedUsersActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.settings.blocked.SettingsBlockedUsersActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        target.orgRid = H.getInt(state, "orgRid");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "orgRid", target.orgRid);
    }
}
