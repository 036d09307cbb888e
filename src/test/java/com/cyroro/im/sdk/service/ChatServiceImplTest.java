package com.cyroro.im.sdk.service;

import android.app.Application;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MessagesDAO;
import com.cyroro.im.sdk.interactor.Fakes;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;

/**
 * Marking a chat read sends the rid it was read up to, the newest stored message's rid too (the
 * other side then sees its newest message read).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatServiceImplTest {

    private final List<String> sent = new ArrayList<>();

    private ChatService service(Integer newestRid, Integer oldestRid) {
        Message newest = newestRid == null ? null : stub(Message.class, "getRid", newestRid);
        List<Message> oldest = oldestRid == null ? Collections.emptyList()
                : Collections.singletonList(stub(Message.class, "getRid", oldestRid));
        DaoManager dao = stub(DaoManager.class, "getMessagesDao",
                stub(MessagesDAO.class, "getLatestMessage", newest, "getMessagesForPeer", oldest));
        OrganizationSession session = stub(OrganizationSession.class, "send", (Fakes.Answer) args -> {
            sent.add(((SessionCall) args[0]).getRequest().toString());
            return Observable.empty();
        });
        return new ChatServiceImpl(RuntimeEnvironment.getApplication(), session, () -> dao, Schedulers.immediate());
    }

    private String readUpTo(ChatService service, int rid) {
        sent.clear();
        service.markAsReadUpTo(stub(Chat.class, "getRid", 5, "getOrganizationId", 2), rid);
        assertEquals(1, sent.size());
        return sent.get(0).replaceAll(".*maxId: ", "").replace(")", "");
    }

    @Test
    public void readingUpToTheNewestMessageSendsItsRid() {
        assertEquals("30", readUpTo(service(30, 10), 30));
        assertEquals("25", readUpTo(service(30, 10), 25));
        assertEquals("30", readUpTo(service(null, null), 30));
    }
}
