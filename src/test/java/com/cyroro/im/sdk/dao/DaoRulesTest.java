package com.cyroro.im.sdk.dao;

import android.app.Application;
import android.content.Context;

import com.cyroro.im.db.DaoMaster;
import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.db.TPUserLink;
import com.cyroro.im.db.account.TPRoleContextOrganization;
import com.cyroro.im.db.organization.TPCategory;
import com.cyroro.im.db.peer.TPChatRid;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.db.upgrade.TPOpenHelper;
import com.cyroro.im.java.tl.api.models.administration.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContextOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleGranted;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleRevoked;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateRoleGrantedHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateRoleRevokedHandler;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cyroro.im.sdk.interactor.Fakes.stub;

/** The DAOs over one session, built the way DaoFacade.initDaos builds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private DaoSession session;

    @Before
    public void setUp() {
        session = new DaoMaster(new TPOpenHelper(context, "test-db", null).getWritableDatabase())
                .newSession(IdentityScopeType.None);
    }

    @Test
    public void conversationsAreFoundAndDeletedByOrganizationAndPeer() {
        ConversationsDAO conversations = new ConversationsDAOImpl(session);
        conversations.getConversationAt(1, new TPUserRid(5), 10, new Date(1000L));
        conversations.getConversationAt(2, new TPUserRid(5), 20, new Date(2000L));
        conversations.getConversationAt(1, new TPChatRid(5), 30, new Date(3000L));

        assertEquals(10, conversations.findConversation(1, new TPUserRid(5)).getLastMsgRid());
        assertEquals(30, conversations.findConversation(1, new TPChatRid(5)).getLastMsgRid());

        conversations.deleteConversation(1, new TPUserRid(5));
        assertNull(conversations.findConversation(1, new TPUserRid(5)));
        assertEquals(20, conversations.findConversation(2, new TPUserRid(5)).getLastMsgRid());
    }

    @Test
    public void messagesAreReadAndDeletedPerPeer() {
        MessagesDAOImpl messages = new MessagesDAOImpl(context, session, new AccountDAOImpl(session));
        for (int rid = 1; rid <= 3; rid++) {
            messages.storeMessage(1, message(new TPUserRid(5), rid));
        }
        messages.storeMessage(1, message(new TPUserRid(6), 2));

        assertEquals(Integer.valueOf(2), messages.getMessageAt(1, new TPUserRid(5), 2).getRid());
        assertEquals(2, messages.getMessagesByIds(1, new TPUserRid(5), Arrays.asList(1, 3)).size());

        // Deletes the peer's history up to and including rid 2.
        messages.deleteMessages(1, new TPUserRid(5), 2);
        assertNull(messages.getMessageAt(1, new TPUserRid(5), 1));
        assertNull(messages.getMessageAt(1, new TPUserRid(5), 2));
        assertNotNull(messages.getMessageAt(1, new TPUserRid(5), 3));
        assertNotNull(messages.getMessageAt(1, new TPUserRid(6), 2));
    }

    @Test
    public void savesUpsertOnTheirKey() {
        AccountDAO account = new AccountDAOImpl(session);
        account.saveUserLinks(Collections.singletonList(new TPUserLink(null, 1, 10)));
        account.saveUserLinks(Collections.singletonList(new TPUserLink(null, 1, 11)));
        assertEquals(Integer.valueOf(11), account.getUserLink(1).getUserRid());

        ContactsDAO contacts = new ContactsDAOImpl(session);
        assertTrue(contacts.addContact(1, 5));
        assertFalse(contacts.addContact(1, 5));
        assertTrue(contacts.addContact(2, 5));
        contacts.deleteContact(1, 5);
        assertTrue(contacts.addContact(1, 5));
    }

    @Test
    public void aRevokedRoleLeavesTheStoredMemberships() {
        AccountDAO account = new AccountDAOImpl(session);
        DaoManager daos = stub(DaoManager.class, "getAccountDao", account);
        new TLAccountUpdateRoleGrantedHandler(() -> daos).handle(new TLAccountUpdateRoleGranted(new TLRoleAdmin(), new TLRoleContextOrganization(7), 1));
        new TLAccountUpdateRoleGrantedHandler(() -> daos).handle(new TLAccountUpdateRoleGranted(new TLRoleAdmin(), new TLRoleContextOrganization(8), 2));

        new TLAccountUpdateRoleRevokedHandler(() -> daos).handle(new TLAccountUpdateRoleRevoked(new TLRoleAdmin(), new TLRoleContextOrganization(7), 3));

        assertEquals(1, account.getMemberships().size());
        assertEquals(new TPRoleContextOrganization(8), account.getMemberships().get(0).getContext());
    }

    @Test
    public void organizationsKeepCategoryAndAreListedByRegistrationState() {
        OrganizationsDAO organizations = new OrganizationsDAOImpl(session);
        organizations.saveOrganizations(Arrays.<Organization>asList(organization(7, "Acme", 2), organization(8, "Beta", 1)));
        organizations.saveOrganizations(Collections.<Organization>singletonList(organization(7, "Acme 2", 2)));

        Organization loaded = organizations.getOrganization(7);
        assertEquals("Acme 2", loaded.getName());
        assertEquals("Shops", loaded.getCategory().getName());
        assertNull(loaded.getSubcategory());
        assertEquals(OrganizationRegistrationType.OPEN, loaded.getRegistrationType());
        assertEquals(7, organizations.findInvited().get(0).getRid());
        assertEquals(8, organizations.findRegistered().get(0).getRid());

        organizations.removeOrganization(7);
        assertNull(organizations.getOrganization(7));
    }

    private static TPMessage message(TPPeerRid toRid, int rid) {
        TPMessage message = new TPMessage();
        message.setOrganizationId(1);
        message.setToRid(toRid);
        message.setRid(rid);
        message.setDate(new Date(rid * 1000L));
        message.setType(Message.Type.TEXT);
        message.setState(Message.State.READ);
        return message;
    }

    private static TPOrganization organization(int rid, String name, int registrationState) {
        return new TPOrganization(null, rid, name, null, null, null, registrationState, "info@example.org", null, true,
                OrganizationRegistrationType.OPEN, new TPCategory(3L, "Shops", 1), null);
    }
}
