/*
 * Initializes SdkManager on a plain Application and checks, through its component, that a
 * completed user sync fed to the state handler produces a new unread snapshot.
 */
package com.cyroro.im.sdk;

import android.app.Application;

import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.session.Status;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * SdkManager builds the SDK graph on the application and registers the unread adapter with the
 * state handler, so a completed organization sync reaches the unread engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkManagerTest {

    @Test
    public void initWiresUnreadCountingIntoTheStateHandler() {
        SdkManager.init(RuntimeEnvironment.getApplication(), "account", "com.cyroro.im");
        SdkComponent component = SdkManager.getInstance().getComponent();
        // The same instance is returned on both calls, so the engine the test subscribes to is the
        // one the state handler feeds.
        assertSame(component.unreadEngine(), component.unreadEngine());

        TestSubscriber<UnreadSnapshot> snapshots = new TestSubscriber<>();
        component.unreadEngine().observeSnapshots().subscribe(snapshots);
        // The first argument, 7, is the key that is read back from the snapshot below.
        component.stateHandler().handleUserSyncCompleted(7, 1, Status.OK);

        // Two snapshots arrive in all; the second, from the sync, reports zero unread for 7.
        assertEquals(2, snapshots.getOnNextEvents().size());
        assertEquals(0, snapshots.getOnNextEvents().get(1).getUnreadCount(7));
    }
}
