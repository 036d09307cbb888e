/*
 * Saves an OrganizationActivity's Icepick state fields into a Bundle, passes the Bundle through a
 * Parcel as the system does, and restores it into a new instance.
 */
package com.cyroro.im.organizations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import icepick.Icepick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityStateTest {

    @Test
    public void stateFieldsSurviveRecreation() {
        // The activities are constructed directly, without a lifecycle, because Icepick only reads
        // and writes their state fields.
        OrganizationActivity before = new OrganizationActivity();
        before.orgRid = 42;
        before.hasAdminRights = true;
        before.takePhotoUri = Uri.parse("file:///cache/photo.jpg");
        Bundle saved = new Bundle();
        Icepick.saveInstanceState(before, saved);

        // The system parcels the saved state between the two instances.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // The parcel is rewound to its start so the Bundle is read from where it was written.
        parcel.setDataPosition(0);
        // The test's class loader is given so the Uri stored in the Bundle can be unparcelled.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        OrganizationActivity after = new OrganizationActivity();
        Icepick.restoreInstanceState(after, restored);
        assertEquals(42, after.orgRid);
        assertTrue(after.hasAdminRights);
        // The Uri is compared by equality, not identity, because restoring builds a new object.
        assertEquals(before.takePhotoUri, after.takePhotoUri);
    }
}
