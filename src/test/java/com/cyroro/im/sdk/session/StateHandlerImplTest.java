package com.cyroro.im.sdk.session;

import android.app.Application;

import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEmpty;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.unread.UnreadEngineImpl;
import com.cyroro.im.sdk.unread.UnreadStoreImpl;
import com.cyroro.im.sdk.unread.UnreadUpdatesAdapterImpl;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The session's updating state: an organization counts as updating while a long batch (three or
 * more updates) runs, and stays so until its sync completes; completion reaches the handlers
 * registered the way SdkManager registers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateHandlerImplTest {

    private static final int ORG = 5;

    private StateHandlerImpl stateHandler;
    private UnreadEngineImpl unreadEngine;
    private final TestSubscriber<UpdatingStateSnapshot> states = new TestSubscriber<>();

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        DaoManager daoManager = stub(DaoManager.class);
        stateHandler = new StateHandlerImpl(context, stub(ConfigStore.class), () -> daoManager,
                stub(PhoneContactsManager.class));
        unreadEngine = new UnreadEngineImpl(() -> Observable.just(0), new UnreadStoreImpl(context));
        stateHandler.registerUpdatesHandler(new UnreadUpdatesAdapterImpl(unreadEngine, () -> daoManager));
        stateHandler.observeState().subscribe(states);
    }

    @Test
    public void longBatchDuringSyncKeepsOrganizationUpdatingUntilSyncCompletes() {
        stateHandler.handleUserSyncStarted(ORG, 1);
        assertTrue(stateHandler.handleUserUpdates(updates(3)));
        assertTrue(lastState().isOrgUpdating(ORG));

        assertTrue(stateHandler.handleUserSyncCompleted(ORG, 1, Status.OK));
        assertFalse(lastState().isOrgUpdating(ORG));
        assertEquals(2, lastUnread().getUnreadCount(ORG));
    }

    @Test
    public void longBatchOutsideSyncIsFlaggedOnlyWhileItRuns() {
        assertTrue(stateHandler.handleUserUpdates(updates(3)));
        List<UpdatingStateSnapshot> seen = states.getOnNextEvents();
        assertEquals(2, seen.size());
        assertTrue(seen.get(0).isOrgUpdating(ORG));
        assertFalse(seen.get(1).isOrgUpdating(ORG));

        assertTrue(stateHandler.handleUserUpdates(updates(2)));
        assertEquals(2, states.getOnNextEvents().size());
    }

    private UpdatingStateSnapshot lastState() {
        List<UpdatingStateSnapshot> seen = states.getOnNextEvents();
        return seen.get(seen.size() - 1);
    }

    private UnreadSnapshot lastUnread() {
        TestSubscriber<UnreadSnapshot> subscriber = new TestSubscriber<>();
        unreadEngine.observeSnapshots().take(1).subscribe(subscriber);
        return subscriber.getOnNextEvents().get(0);
    }

    private static UserUpdates updates(int count) {
        List<TLUserUpdate> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new TLUserUpdateEmpty(ORG, i + 1));
        }
        return new UserUpdates(list, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>()) {
        };
    }

    /**
     * Interfaces answer with further stubs; findConversations answers with one conversation of
     * two unread messages; everything else with its default.
     */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            Class<?> result = method.getReturnType();
            if ("findConversations".equals(method.getName())) {
                return Collections.singletonList(conversationWithTwoUnread());
            }
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == long.class) return 0L;
            if (result.isInterface() && !List.class.isAssignableFrom(result)
                    && !java.util.Collection.class.isAssignableFrom(result)) {
                return stub(result);
            }
            return null;
        });
    }

    private static Conversation conversationWithTwoUnread() {
        return (Conversation) Proxy.newProxyInstance(Conversation.class.getClassLoader(),
                new Class<?>[]{Conversation.class},
                (p, method, args) -> "getUnreadCount".equals(method.getName()) ? 2 : null);
    }
}
