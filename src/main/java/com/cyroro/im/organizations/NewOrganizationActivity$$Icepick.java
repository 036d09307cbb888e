/*
 * Saves and restores the three @State fields of NewOrganizationActivity in a Bundle through
 * Icepick's helper, whose class-name prefix keeps these keys apart from other entries. save writes
 * after the superclass does, and restore reads before handing off to it.
 */
package com.cyroro.im.organizations;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewOrganizationActivity$$Icepick<T extends com.cyroro.im.organizations.NewOrganizationActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.cyroro.im.organizations.NewOrganizationActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // With no saved bundle the fields keep their declared default of -1.
        if (state == null) return;
        target.orgRid = H.getInt(state, "orgRid");
        target.categoryId = H.getLong(state, "categoryId");
        target.subcategoryId = H.getLong(state, "subcategoryId");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "orgRid", target.orgRid);
        H.putLong(state, "categoryId", target.categoryId);
        H.putLong(state, "subcategoryId", target.subcategoryId);
    }
}
