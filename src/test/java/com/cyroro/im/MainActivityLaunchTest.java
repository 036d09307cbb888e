/*
 * Checks where MainActivity sends a user when started with no organization: it reads the session
 * flag from MeStore, starts WelcomeActivity or OrganizationsListActivity, and finishes itself.
 * TestGraph.init has to run first, because the plain Application used here builds no SDK or Dagger
 * graph of its own.
 */
package com.cyroro.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cyroro.im.app.TestGraph;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.sdk.dao.MeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launcher sends a signed-out user to the welcome screen and a signed-in user without a chosen
 * organization to the organizations list, and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityLaunchTest {

    @Test
    public void sendsTheUserWhereTheSessionLeavesOff() {
        Application app = RuntimeEnvironment.getApplication();
        TestGraph.init(app);

        // Only create() runs, so the redirect and the finish must both happen in onCreate, before
        // the screen is ever shown.
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signedOut.isFinishing());

        // Setting the stored sign-in flag, with still no organization chosen, is all that moves
        // the next launch to the organizations list.
        MeStore.getInstance(app).setSignedIn(true);
        MainActivity noOrganization = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(OrganizationsListActivity.class.getName(),
                shadowOf(noOrganization).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noOrganization.isFinishing());
    }
}
