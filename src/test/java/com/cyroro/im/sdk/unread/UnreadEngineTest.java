package com.cyroro.im.sdk.unread;

import android.app.Application;

import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserPhoto;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.sdk.dao.ConversationsDAO;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.Status;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

/**
 * Unread counting: the updates adapter counts an organization's unread messages per peer from the
 * stored conversations, the engine keeps one count per organization and publishes snapshots, and
 * the store carries them over a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnreadEngineTest {

    /** Unread count of each conversation (one per peer), per organization. */
    private final Map<Integer, List<Integer>> conversations = new HashMap<>();
    private final int[] accountTotal = {0};
    private UnreadStore store;
    private UnreadEngineImpl engine;
    private UnreadUpdatesAdapter adapter;

    @Before
    public void setUp() {
        store = new UnreadStoreImpl(RuntimeEnvironment.getApplication());
        engine = newEngine();
        adapter = new UnreadUpdatesAdapterImpl(engine, this::daoManager);
    }

    @Test
    public void syncCountsUnreadPerPeerAndOrganization() {
        conversations.put(1, Arrays.asList(2, 3, 0));
        conversations.put(2, Collections.singletonList(4));

        adapter.onUserSyncCompleted(1, 10, Status.OK);
        adapter.onUserSyncCompleted(2, 11, Status.OK);

        UnreadSnapshot snapshot = last();
        assertEquals(5, snapshot.getUnreadCount(1));
        assertEquals(4, snapshot.getUnreadCount(2));
        assertEquals(9, snapshot.getUnreadCount());
        assertEquals(0, snapshot.getUnreadCount(3));
    }

    @Test
    public void failedSyncAndUnrelatedUpdatesLeaveCountsAlone() {
        conversations.put(1, Collections.singletonList(2));
        adapter.onUserSyncCompleted(1, 10, Status.OK);
        conversations.put(1, Collections.singletonList(7));

        adapter.onUserSyncCompleted(1, 10, Status.FAILED);
        adapter.onUserUpdates(updates(new TLUserUpdateUserPhoto(1, 5, null, false, 20)));
        assertEquals(2, last().getUnreadCount(1));

        adapter.onUserUpdates(updates(new TLUserUpdateReadHistory(1, new TLPeerUser(5), 30, -1, 21)));
        assertEquals(7, last().getUnreadCount(1));
    }

    @Test
    public void leavingAnOrganizationDropsItsCount() {
        engine.onUnreadCount(1, 3);
        engine.onUnreadCount(2, 4);

        engine.onOrganizationLeft(1);

        assertEquals(4, last().getUnreadCount());
        assertEquals(0, last().getUnreadCount(1));
    }

    @Test
    public void countsSurviveRestartUntilLogout() {
        engine.onUnreadCount(1, 3);

        UnreadEngineImpl restarted = newEngine();
        assertEquals(3, latest(restarted).getUnreadCount(1));

        restarted.onLogout();
        assertEquals(0, latest(restarted).getUnreadCount());
        assertEquals(0, latest(newEngine()).getUnreadCount());
    }

    @Test
    public void loginStartsFromServerTotalUntilOrganizationsReport() {
        engine.onUnreadCount(1, 3);
        accountTotal[0] = 12;

        engine.onLogin();
        assertEquals(12, last().getUnreadCount());
        assertEquals(0, last().getUnreadCount(1));

        engine.onUnreadCount(2, 5);
        assertEquals(5, last().getUnreadCount());
    }

    private UnreadEngineImpl newEngine() {
        return new UnreadEngineImpl(() -> Observable.just(accountTotal[0]), store);
    }

    private UnreadSnapshot last() {
        return latest(engine);
    }

    private static UnreadSnapshot latest(UnreadEngine engine) {
        TestSubscriber<UnreadSnapshot> subscriber = new TestSubscriber<>();
        engine.observeSnapshots().take(1).subscribe(subscriber);
        return subscriber.getOnNextEvents().get(0);
    }

    private static UserUpdates updates(TLUserUpdate... updates) {
        return new UserUpdates(Arrays.asList(updates), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>()) {
        };
    }

    private DaoManager daoManager() {
        ConversationsDAO conversationsDao = proxy(ConversationsDAO.class, (method, args) ->
                "findConversations".equals(method) ? conversationsOf((Integer) args[0]) : null);
        return proxy(DaoManager.class, (method, args) ->
                "getConversationsDao".equals(method) ? conversationsDao : null);
    }

    private List<Conversation> conversationsOf(int organizationId) {
        List<Conversation> result = new ArrayList<>();
        for (Integer unread : conversations.getOrDefault(organizationId, Collections.emptyList())) {
            result.add(proxy(Conversation.class, (method, args) ->
                    "getUnreadCount".equals(method) ? unread : null));
        }
        return result;
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, method, args) -> answer.answer(method.getName(), args));
    }
}
