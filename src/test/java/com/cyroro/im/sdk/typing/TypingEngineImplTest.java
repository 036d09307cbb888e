package com.cyroro.im.sdk.typing;

import android.app.Application;

import com.cyroro.im.model.peer.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import rx.schedulers.TestScheduler;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;

/**
 * A user's typing shows in the snapshots until it is cancelled or five seconds pass; an action
 * already older than five seconds when it arrives is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypingEngineImplTest {

    private static final int NOW = 1000;

    private final TestScheduler scheduler = new TestScheduler();
    private final TypingEngineImpl engine = new TypingEngineImpl(() -> NOW * 1000L, scheduler);
    private final User user = stub(User.class, "getRid", 8);

    private int shownActions() {
        TestSubscriber<TypingStateSnapshot> snapshots = new TestSubscriber<>();
        engine.observeSnapshots().subscribe(snapshots);
        return snapshots.getOnNextEvents().get(0).getActions(user).size();
    }

    private void act(ActionType what, int time) {
        engine.onTypingAction(user, user, what, time);
        scheduler.triggerActions();
    }

    @Test
    public void typingShowsUntilCancelledOrTimedOut() {
        act(ActionType.TYPING, NOW - 6);
        assertEquals(0, shownActions());

        act(ActionType.TYPING, NOW - 5);
        assertEquals(1, shownActions());
        act(ActionType.CANCEL, NOW);
        assertEquals(0, shownActions());

        act(ActionType.RECORD_AUDIO, NOW);
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(1, shownActions());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(0, shownActions());
    }
}
