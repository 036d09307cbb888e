package com.cyroro.im.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyroro.im.MainActivity;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.sdk.dao.MeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as Android does it: the manifest's application, then the launcher activity. Picasso
 * takes its singleton once per process, so TPApplication boots in this one test only.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSendsASignedOutUserToTheWelcomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TPApplication);
        MeStore.getInstance(RuntimeEnvironment.getApplication()).setSignedIn(false);

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).create().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
