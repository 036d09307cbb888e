/*
 * Builds a chat-list presenter for organization 7 on an immediate scheduler, so bus events reach
 * the view on the posting thread and can be asserted right after posting. A recording view logs
 * only hide, badge and remove calls, as strings. The test interleaves events for organizations 8
 * and 7 and expects only organization 7's, in posting order. It then feeds an unread snapshot and
 * expects the badge call.
 */
package com.cyroro.im.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyroro.im.ChatsListView;
import com.cyroro.im.app.TestGraph;
import com.cyroro.im.db.peer.TPChatRid;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.event.MessagesHiddenEvent;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;
import com.cyroro.im.sdk.util.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

/**
 * The chat list of one organization follows the SDK's events for that organization only, and its
 * organizations badge counts the unread messages of the other organizations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatsListPresenterTest {

    @Test
    public void followsEventsOfItsOwnOrganizationAndBadgesTheOthers() {
        TestGraph.init(RuntimeEnvironment.getApplication());
        RecordingView view = new RecordingView();
        // Schedulers.immediate() removes any wait between posting an event and asserting on the
        // view.
        ChatsListPresenter presenter = new ChatsListPresenter(7, Schedulers.immediate());
        // The view is attached before subscribing, so every event posted afterwards finds it.
        presenter.attachView(view);
        presenter.subscribeToUpdates();

        // The same chat rid 5 is used for both organizations, so only the organization id can tell
        // the events apart.
        PeerRid chat = new TPChatRid(5);
        RxBus.getInstance().post(new ConversationDeletedEvent(8, chat));
        RxBus.getInstance().post(new ConversationDeletedEvent(7, chat));
        RxBus.getInstance().post(new MessagesHiddenEvent(8, chat, Arrays.asList(1, 2)));
        RxBus.getInstance().post(new MessagesHiddenEvent(7, chat, Arrays.asList(3)));
        // Organization 8's removal and its hide of messages 1 and 2 are absent; the hide entry
        // prints its id list as [3].
        assertEquals(Arrays.asList("remove " + chat, "hide " + chat + " [3]"), view.calls);

        // Unread counts per organization: 7 has 4, 8 has 2, 9 has 1. The badge leaves out the
        // presenter's own organization 7, so it is 2 + 1 = 3. The snapshot's total is null here.
        Map<Integer, Integer> unread = new HashMap<>();
        unread.put(7, 4);
        unread.put(8, 2);
        unread.put(9, 1);
        presenter.onUnreadUpdated(new UnreadSnapshot(unread, null));
        assertTrue(view.calls.contains("badge 3"));
    }

    /**
     * Logs only the three calls the test asserts on; every other view method is a no-op.
     * notifyItemChanged is logged as "badge" with its argument.
     */
    private static class RecordingView implements ChatsListView {
        final List<String> calls = new ArrayList<>();

        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showProgressView() { }
        @Override public void showContent() { }
        @Override public void showConversations(Conversations conversations) { }
        @Override public void appendConversations(Conversations conversations) { }
        @Override public void prependConversations(Conversations conversations) { }
        @Override public void hideProgressAndResetLoaders() { }
        @Override public void showPeer(Peer peer) { }
        @Override public void updateUser(User user) { }
        @Override public void showUsers(Map<UserRid, User> users) { }
        @Override public void showOrganization(Organization organization) { }
        @Override public void showNotifySettings(NotifySettings notifySettings) { }
        @Override public void showUser(User user) { }
        @Override public void showUnreadCount(PeerRid peerRid, Integer unreadCount) { }
        @Override public void hideMessages(PeerRid peerRid, List<Integer> msgIds) { calls.add("hide " + peerRid + " " + msgIds); }
        @Override public void showSubtitles(Map<Peer, String> peerSubtitles) { }
        @Override public void notifyItemChanged(int position) { calls.add("badge " + position); }
        @Override public void removeConversation(PeerRid peerRid) { calls.add("remove " + peerRid); }
    }
}
