/*
 * Runs the client's MTContext and RpcSession against an in-process server started once for the
 * class, covering key exchange, sign-in, messaging, file upload and download, call signalling,
 * organizations, aliases and unread counts. start builds one MTContext on a four-thread scheduler,
 * and tests open sessions from it that all use its auth data. Tests read server.state directly to
 * learn sign-in codes and stored keys. Requests go through call for account-level calls or callIn
 * for calls scoped to orgId with a user token, and both block up to 30 seconds on the returned
 * future. Member bundles a signed-in, registered user with a queue of the updates pushed to its
 * session.
 */
package stubserver;

import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.Endpoint;
import com.cyroro.im.java.sdk.protocol.EndpointType;
import com.cyroro.im.java.sdk.protocol.MTContext;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.sdk.protocol.Session;
import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedAccount;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.api.requests.account.TLGetCurrentAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLLogOut;
import com.cyroro.im.java.tl.api.requests.auth.TLRegisterUser;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.api.requests.updates.TLGetUserState;
import com.cyroro.im.java.tl.api.models.TLInputContact;
import com.cyroro.im.java.tl.api.models.TLInputFile;
import com.cyroro.im.java.tl.api.models.TLInputFileLocation;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedDocument;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.TLMessageMediaDocument;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.storage.TLFile;
import com.cyroro.im.java.tl.api.models.storage.TLUploadTypeDocument;
import com.cyroro.im.java.tl.api.models.TLDocument;
import com.cyroro.im.java.tl.api.models.messages.TLMessagesImpl;
import com.cyroro.im.java.tl.api.models.calls.TLSendOfferResponse;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateAnswer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateOffer;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.requests.calls.TLSendAnswer;
import com.cyroro.im.java.tl.api.requests.calls.TLSendOffer;
import com.cyroro.im.java.tl.api.requests.contacts.TLImportContacts;
import com.cyroro.im.java.tl.api.requests.messages.TLGetHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.api.requests.storage.TLGetFile;
import com.cyroro.im.java.tl.api.requests.storage.TLInitUpload;
import com.cyroro.im.java.tl.api.requests.storage.TLSaveFilePart;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberNotInvited;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUsernameOccupied;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationInvited;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization;
import com.cyroro.im.java.tl.api.requests.alias.TLResolveAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLUpdateUserAlias;
import com.cyroro.im.java.tl.api.requests.auth.TLCheckRegistration;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChat;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetConversations;
import com.cyroro.im.java.tl.api.requests.debug.TLEchoError;
import com.cyroro.im.java.tl.api.requests.messages.TLReadHistory;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The client's own protocol classes (MTContext, RpcSession) against the stand-in server. */
public class StubServerTest {
    /**
     * Shared by every test; tests read its state and api directly instead of going through the
     * protocol.
     */
    private static Server server;
    /**
     * Built once in start; each session and each key-exchange check draws its auth data from this
     * one context.
     */
    private static MTContext context;
    private static ScheduledExecutorService scheduler;
    /**
     * Organization the tests register users into; read back from the server rather than fixed.
     */
    private static int orgId;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 is passed here, and the port actually in use is read back through server.port()
        // for both the host and the TCP endpoint.
        server = Main.start(0, Collections.singletonList("Test org"));
        // Takes the first organization key; the tests treat it as the one created for "Test org".
        orgId = server.state.orgs.keySet().iterator().next();
        // Publishes Main.setting(server) under Main.SETTING for the whole run; stop clears it
        // again.
        System.setProperty(Main.SETTING, Main.setting(server));
        scheduler = Executors.newScheduledThreadPool(4);
        // App name "test" with version "2.5" and system version "14" are the values
        // initConnectionCarriesTheOsVersionApart expects to find on the server's key record.
        context = MTContext.newBuilder()
                .setScheduler(scheduler)
                .setHost("127.0.0.1:" + server.port())
                .setEndpoints(Collections.singletonList(new Endpoint(0, EndpointType.TCP, "127.0.0.1", server.port())))
                .setEndpointTypes(Collections.singletonList(EndpointType.TCP))
                .setClockProvider(System::currentTimeMillis)
                .setAppName("test").setAppVersion("2.5").setDeviceModel("jvm").setSystemVersion("14")
                .setLanguage("en").setTimezone("UTC").setLocale("en")
                .build();
    }

    @AfterClass
    public static void stop() throws Exception {
        // The server is stopped before the scheduler, and the property is cleared last so later
        // test classes do not inherit it.
        server.stop();
        scheduler.shutdownNow();
        System.clearProperty(Main.SETTING);
    }

    /**
     * The key the server stored under the client's key id must match the client's key byte for
     * byte, and the salts must agree.
     */
    @Test
    public void keyExchangeDerivesTheServersKey() throws Exception {
        AuthData auth = context.getAuthData().get(30, TimeUnit.SECONDS);
        State.AuthKey key = server.state.keys.get(auth.getAuthKeyId());
        assertArrayEquals(key.key, auth.getAuthKey().getData());
        assertEquals(key.salt, auth.getServerSalt());
    }

    /**
     * Phone numbers must differ between tests, because signIn asserts the phone is not yet
     * registered.
     */
    @Test
    public void signsUpThenSignsInAgainWithAnotherCode() throws Exception {
        Session session = session();
        String phone = "15550001";
        TLAuthorization signedUp = signIn(session, phone);
        assertEquals(phone, signedUp.getAccount().getPhone());
        TLAccount account = call(session, new TLRegisterUser(orgId, "Ann", "Lee")).getAccount();
        TLUserSelf self = (TLUserSelf) account.getUsers().get(0);
        // A freshly registered user's update state starts at seq 0; the organization token comes
        // from the TLUserSelf returned by registration.
        TLState state = callIn(session, self.getOrganizationToken(), new TLGetUserState());
        assertEquals(0, (int) state.getSeq());
        call(session, new TLLogOut());

        // After logging out, the same phone reports as registered, and authorizing with the new
        // code must return the same account id.
        TLSentCode again = call(session, new TLSendCode(phone, 0, 0, "en"));
        assertTrue(again.getPhoneRegistered());
        TLAuthorization signedIn = call(session, new TLAuthorizeAccount(phone, again.getPhoneCodeHash(), server.state.codes.get(phone).code));
        assertEquals(account.getAccountId(), signedIn.getAccount().getAccountId());
        session.close();
    }

    /**
     * Unsigned calls fail as TLErrorUnauthorizedAccount, a wrong code as
     * TLErrorBadRequestPhoneCodeInvalid, and an unknown organization token as
     * TLErrorUnauthorizedUser.
     */
    @Test
    public void refusesWrongCodesUnsignedCallsAndForeignTokens() throws Exception {
        Session session = session();
        assertError(TLErrorUnauthorizedAccount.class, session, null, new TLGetCurrentAccount());
        TLSentCode sent = call(session, new TLSendCode("15550002", 0, 0, "en"));
        String code = server.state.codes.get("15550002").code;
        // Picks a code guaranteed to differ from the real one: if the real code is "00000" the
        // wrong one is "11111", otherwise "00000".
        String wrong = code.equals("00000") ? "11111" : "00000";
        assertError(TLErrorBadRequestPhoneCodeInvalid.class, session, null, new TLAuthorizeAccount("15550002", sent.getPhoneCodeHash(), wrong));
        assertFalse(call(session, new TLAuthorizeAccount("15550002", sent.getPhoneCodeHash(), code)).getAccount().getPhone().isEmpty());
        assertError(TLErrorUnauthorizedUser.class, session, "not-a-token", new TLGetUserState());
        session.close();
    }

    /**
     * The server should store the app as name and version joined ("test 2.5") and the device as a
     * string ending in the system version ("14").
     */
    @Test
    public void initConnectionCarriesTheOsVersionApart() throws Exception {
        AuthData auth = context.getAuthData().get(30, TimeUnit.SECONDS);
        Session session = new RpcSession.Builder(context).withAuthData(auth).build();
        session.connect();
        call(session, new TLSendCode("15550061", 0, 0, "en"));
        // Locks server.state because connection threads update it while the test reads the key
        // record.
        synchronized (server.state) {
            State.AuthKey key = server.state.keys.get(auth.getAuthKeyId());
            assertEquals("test 2.5", key.app);
            assertTrue(key.device, key.device.endsWith(" 14"));
        }
        session.close();
    }

    /** A signed-in user in the test organization: its session, token, id and the updates pushed to it. */
    private static final class Member {
        final Session session;
        final String token;
        final int id;
        /**
         * Filled from listener callbacks on the session's threads; next drains it from the test
         * thread.
         */
        final BlockingQueue<TLType> pushed = new LinkedBlockingQueue<>();

        Member(String phone, String name) throws Exception {
            session = session();
            // A dynamic proxy stands in for Session.Listener: only onMessage does work, equals and
            // hashCode use identity so the listener behaves correctly in collections, and every
            // other method returns null.
            session.addListener((Session.Listener) Proxy.newProxyInstance(Session.Listener.class.getClassLoader(),
                    new Class<?>[] {Session.Listener.class}, (proxy, method, args) -> {
                        // The second argument of onMessage is the pushed object.
                        if (method.getName().equals("onMessage")) pushed.add((TLType) args[1]);
                        if (method.getName().equals("equals")) return proxy == args[0];
                        return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
                    }));
            signIn(session, phone);
            // Each member also registers into orgId, so a join update for orgId may be queued
            // before any the test expects.
            TLUserSelf self = (TLUserSelf) call(session, new TLRegisterUser(orgId, name, "")).getAccount().getUsers().get(0);
            token = self.getOrganizationToken();
            id = self.getId();
        }

        <T> T next(Class<T> type) throws InterruptedException {
            // Waits up to 10 seconds for each queued message and consumes non-matching ones, so
            // the order of next calls matters; when 10 seconds pass with nothing queued it fails
            // the test.
            for (TLType m; (m = pushed.poll(10, TimeUnit.SECONDS)) != null; ) {
                // UpdatesShort containers are unwrapped to their single update and UpdatesImpl to
                // the first entry of its list; any further entries in that list are never
                // examined.
                Object update = m.getClass().getSimpleName().endsWith("UpdatesShort") ? Tl.get(m, "update")
                        : m.getClass().getSimpleName().endsWith("UpdatesImpl") ? ((List<?>) Tl.get(m, "updates")).get(0) : m;
                if (type.isInstance(update)) return type.cast(update);
            }
            throw new AssertionError("no " + type.getSimpleName() + " pushed");
        }
    }

    /**
     * Bob must be imported as Ann's contact before Ann sends to him.
     */
    @Test
    public void messageReachesTheOtherUsersSessionAndHistory() throws Exception {
        Member ann = new Member("15550011", "Ann");
        Member bob = new Member("15550012", "Bob");
        callIn(ann.session, ann.token, new TLImportContacts(Arrays.asList(new TLInputContact(1L, "15550012", "Bob", "B")), ""));
        callIn(ann.session, ann.token, new TLSendMessage(new TLInputPeerUser(bob.id, 0L), new TLInputMessageContentText("hi"), 7L));
        TLUserUpdateNewMessage received = bob.next(TLUserUpdateNewMessage.class);
        assertEquals("hi", ((TLMessageImpl) received.getMessage()).getMessage());
        // The sender's own session also receives the new message, carrying the random id 7 it was
        // sent with.
        assertEquals(7L, (long) ann.next(TLUserUpdateNewMessage.class).getRandomId());
        TLMessagesImpl history = (TLMessagesImpl) callIn(bob.session, bob.token, new TLGetHistory(new TLInputPeerUser(ann.id, 0L), 0, 10));
        assertEquals(1, history.getMessages().size());
    }

    /**
     * Parts are saved out of order: part 1 ("ab") before part 0 ("01234567"). The server must
     * assemble them by index into "01234567ab".
     */
    @Test
    public void fileAndCallSignallingGoToThePeer() throws Exception {
        Member ann = new Member("15550021", "Ann");
        Member bob = new Member("15550022", "Bob");
        callIn(ann.session, ann.token, new TLInitUpload(42L, 10, new TLUploadTypeDocument(), 8));
        callIn(ann.session, ann.token, new TLSaveFilePart(42L, 1, new Bytes("ab".getBytes())));
        callIn(ann.session, ann.token, new TLSaveFilePart(42L, 0, new Bytes("01234567".getBytes())));
        callIn(ann.session, ann.token, new TLSendMessage(new TLInputPeerUser(bob.id, 0L), new TLInputMessageContentMedia("",
                new TLInputMediaUploadedDocument(new TLInputFile(42L, 2, "a.txt", ""), "text/plain", Collections.emptyList())), 8L));
        TLDocument doc = ((TLMessageMediaDocument) ((TLMessageImpl) bob.next(TLUserUpdateNewMessage.class).getMessage()).getMedia()).getDocument();
        // Reading from offset 2 with a limit of 100 returns the rest of the 10-byte file,
        // "234567ab".
        TLFile file = call(bob.session, new TLGetFile(orgId, new TLInputFileLocation(doc.getId(), doc.getAccessHash()), 2, 100));
        assertEquals("234567ab", new String(file.getBytes().getData()));

        // The call id returned to the caller must reach the callee with the offer and come back
        // unchanged in the answer.
        int callId = ((TLSendOfferResponse) callIn(ann.session, ann.token, new TLSendOffer(new TLInputPeerUser(bob.id, 0L), true, "offer",
                new TLTurnConfigs(false, Collections.emptyList())))).getCallId();
        assertEquals("offer", bob.next(TLTransientUpdateOffer.class).getMessage());
        callIn(bob.session, bob.token, new TLSendAnswer(new TLInputPeerUser(ann.id, 0L), callId, true, "answer"));
        assertEquals(callId, (int) ann.next(TLTransientUpdateAnswer.class).getCallId());
    }

    @Test
    public void invitationsOpenAnInvitesOnlyOrganization() throws Exception {
        // Strips every non-digit from the command's reply, so the reply must contain only the new
        // organization's id as digits.
        int privateOrg = Integer.parseInt(server.api.command("private-org Closed").replaceAll("[^0-9]", ""));
        // The invite is written with a plus sign and spaces ("+1 555 0031"), yet Ann signs in as
        // "15550031", so the server must match the two forms.
        server.api.command("invite " + privateOrg + " +1 555 0031");
        Member ann = new Member("15550031", "Ann");
        assertTrue(Tl.get(call(ann.session, new TLCheckRegistration(privateOrg)), "state") instanceof TLRegistrationStateRegistrationInvited);
        call(ann.session, new TLRegisterUser(privateOrg, "Ann", ""));
        TLAccountUpdateJoinOrganization joined = null;
        while (joined == null || joined.getOrganizationId() != privateOrg) joined = ann.next(TLAccountUpdateJoinOrganization.class);
        Member bob = new Member("15550032", "Bob");
        // Bob has no invitation, so registering him into the private organization must fail.
        assertError(TLErrorBadRequestPhoneNumberNotInvited.class, bob.session, null, new TLRegisterUser(privateOrg, "Bob", ""));
    }

    @Test
    public void aliasesContactsAndEchoedErrors() throws Exception {
        Member ann = new Member("15550041", "Ann");
        Member bob = new Member("15550042", "Bob");
        callIn(ann.session, ann.token, new TLUpdateUserAlias("ann_l"));
        // "ANN_L" clashes with "ann_l", so alias uniqueness is checked without regard to case.
        assertError(TLErrorBadRequestUsernameOccupied.class, bob.session, bob.token, new TLUpdateUserAlias("ANN_L"));
        assertEquals(ann.id, (int) ((TLPeerUser) Tl.get(callIn(bob.session, bob.token, new TLResolveAlias("ann_l")), "resolvedPeer")).getUserId());
        // TLEchoError makes the server answer with the given error, which arrives as the cause of
        // the ExecutionException.
        assertError(TLErrorBadRequestPhoneCodeInvalid.class, ann.session, null, new TLEchoError(new TLErrorBadRequestPhoneCodeInvalid()));
    }

    /**
     * Bob's unread count of 2 is the chat-creation service message plus Ann's text. Reading up to
     * the text's id brings it to 0.
     */
    @Test
    public void groupChatCountsUnreadUntilRead() throws Exception {
        Member ann = new Member("15550051", "Ann");
        Member bob = new Member("15550052", "Bob");
        int chatId = ((com.cyroro.im.java.tl.api.models.TLChatImpl) callIn(ann.session, ann.token, new TLCreateChat(
                Arrays.asList(new TLInputUserImpl(bob.id, 0L)), "Team", false)).getChat()).getId();
        callIn(ann.session, ann.token, new TLSendMessage(new TLInputPeerChat(chatId), new TLInputMessageContentText("hello team"), 9L));
        // Consumed only to reach the text message that follows it in Bob's queue.
        bob.next(TLUserUpdateNewMessage.class); // the service message: Ann created the chat
        int messageId = Tl.get(bob.next(TLUserUpdateNewMessage.class).getMessage(), "id");
        assertEquals(2, (int) unread(bob));
        callIn(bob.session, bob.token, new TLReadHistory(new TLInputPeerChat(chatId), messageId));
        assertEquals(0, (int) unread(bob));
    }

    /**
     * Reads the first conversation only, so it relies on the group chat being the member's first
     * listed conversation.
     */
    private static Integer unread(Member m) throws Exception {
        List<?> conversations = Tl.get(callIn(m.session, m.token, new TLGetConversations(0, 10)), "conversations");
        return Tl.get(conversations.get(0), "unreadCount");
    }

    /**
     * Every session reuses the context's auth data, waiting up to 30 seconds for the key exchange
     * to finish the first time.
     */
    private static Session session() throws Exception {
        Session session = new RpcSession.Builder(context).withAuthData(context.getAuthData().get(30, TimeUnit.SECONDS)).build();
        session.connect();
        return session;
    }

    private static TLAuthorization signIn(Session session, String phone) throws Exception {
        TLSentCode sent = call(session, new TLSendCode(phone, 0, 0, "en"));
        assertFalse(sent.getPhoneRegistered());
        return call(session, new TLAuthorizeAccount(phone, sent.getPhoneCodeHash(), server.state.codes.get(phone).code));
    }

    @SuppressWarnings("unchecked")
    private static <R extends TLType> R call(Session session, TLCall<R> call) throws Exception {
        return (R) ((RpcSession) session).sendCall((TLCall) call, null, DeliveryPolicy.FULL, 20000).get(30, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    private static <R extends TLType> R callIn(Session session, String token, TLCall<R> call) throws Exception {
        // The intersection cast requires the call to implement TLOrganizationRequest as well;
        // otherwise it throws ClassCastException before anything is sent.
        return (R) ((RpcSession) session).sendRequest(orgId, token, (TLCall & TLOrganizationRequest) call, null, DeliveryPolicy.FULL, 20000)
                .get(30, TimeUnit.SECONDS);
    }

    /**
     * A null token selects call, anything else selects callIn. The error class must match exactly,
     * not a subclass. If the call succeeds, fail's AssertionError passes through, since it is not
     * an ExecutionException.
     */
    private static void assertError(Class<?> expected, Session session, String token, TLCall<?> call) throws Exception {
        try {
            if (token == null) call(session, (TLCall<TLType>) call);
            else callIn(session, token, (TLCall<TLType>) call);
            fail("expected " + expected.getSimpleName());
        } catch (ExecutionException e) {
            assertEquals(expected, ((RpcErrorException) e.getCause()).getError().getClass());
        }
    }
}
