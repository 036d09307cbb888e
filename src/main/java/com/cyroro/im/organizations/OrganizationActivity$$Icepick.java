/*
 * Icepick state injector for OrganizationActivity that writes its four @State fields into a Bundle
 * and reads them back. save runs the parent injector first and then puts orgRid, takePhotoUri,
 * openingPhotoActivity and hasAdminRights. restore reads the same keys and then calls the parent
 * injector. Both sides must keep identical key strings, or restored values fall back to defaults.
 */
package com.cyroro.im.organizations;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OrganizationActivity$$Icepick<T extends OrganizationActivity> extends Injector.Object<T> {
    /**
     * No bundlers are added to this map, so all four fields go through the helper's built-in int,
     * boolean and Parcelable handling.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.organizations.OrganizationActivity$$Icepick.", BUNDLERS);

    @Override // icepick.Injector.Object
    public void restore(T target, Bundle state) {
        // With no saved bundle, nothing is read and the fields keep their initial values, for
        // example orgRid stays -1.
        if (state == null) {
            return;
        }
        target.orgRid = helper.getInt(state, "orgRid");
        target.takePhotoUri = (Uri) helper.getParcelable(state, "takePhotoUri");
        target.openingPhotoActivity = helper.getBoolean(state, "openingPhotoActivity");
        target.hasAdminRights = helper.getBoolean(state, "hasAdminRights");
        super.restore(target, state);
    }

    @Override // icepick.Injector.Object
    public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putInt(state, "orgRid", target.orgRid);
        helper.putParcelable(state, "takePhotoUri", target.takePhotoUri);
        helper.putBoolean(state, "openingPhotoActivity", target.openingPhotoActivity);
        helper.putBoolean(state, "hasAdminRights", target.hasAdminRights);
    }
}
