/*
 * Tests that the FCM registration service's static starters queue service intents under
 * Robolectric. While the MeStore flag says signed out, startRegistration queues nothing, and
 * startUnregistration queues its intent either way. After sign-in, the register intent is
 * addressed to TPFcmRegService. A second test drives TPFcmInstanceIdService with an instance-id
 * event and expects a register intent from it.
 */
package com.cyroro.im.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyroro.im.sdk.dao.MeStore;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The push token is registered only for a signed-in user; unregistering always runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TPFcmRegServiceTest {

    @Test
    public void registrationWaitsForSignInAndUnregistrationAlwaysRuns() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);

        MeStore.getInstance(app).setSignedIn(false);
        TPFcmRegService.startRegistration(app);
        // getNextStartedService returns null when nothing was started, so this checks that the
        // signed-out call queued no intent.
        assertNull(shadow.getNextStartedService());

        TPFcmRegService.startUnregistration(app);
        // Each getNextStartedService call takes one intent off the shadow's queue, so the
        // unregister intent is consumed here and the later read sees only the register intent.
        assertEquals(TPFcmRegService.ACTION_UNREGISTER, shadow.getNextStartedService().getAction());

        MeStore.getInstance(app).setSignedIn(true);
        TPFcmRegService.startRegistration(app);
        Intent register = shadow.getNextStartedService();
        assertEquals(TPFcmRegService.ACTION_REGISTER, register.getAction());
        // The class name check shows the intent is explicit, aimed at TPFcmRegService itself.
        assertEquals(TPFcmRegService.class.getName(), register.getComponent().getClassName());
    }

    @Test
    public void refreshedTokenIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        MeStore.getInstance(app).setSignedIn(true);
        // create() runs onCreate before startCommand delivers the event intent, with flags 0 and
        // start id 1.
        Robolectric.buildService(TPFcmInstanceIdService.class,
                new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
        assertEquals(TPFcmRegService.ACTION_REGISTER, shadowOf(app).getNextStartedService().getAction());
    }
}
