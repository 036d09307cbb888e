/*
 * Saves and restores the activity's orgRidsWithAdminRights set in an Icepick Bundle, keyed by the
 * field name through the shared helper. Restore does nothing on a null Bundle. Both methods chain
 * to the superclass injector: restore reads the field first and then chains, while save chains
 * first and then writes the field.
 */
package com.cyroro.im.organizations;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Injector for com.cyroro.im.organizations.OrganizationsListActivity
public class OrganizationsListActivity$$Icepick<T extends com.cyroro.im.organizations.OrganizationsListActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.organizations.OrganizationsListActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        target.orgRidsWithAdminRights = (java.util.HashSet) helper.getSerializable(state, "orgRidsWithAdminRights");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putSerializable(state, "orgRidsWithAdminRights", target.orgRidsWithAdminRights);
    }
}
