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
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The client's own protocol classes (MTContext, RpcSession) against the stand-in server. */
public class StubServerTest {
    private static Server server;
    private static MTContext context;
    private static ScheduledExecutorService scheduler;
    private static int orgId;

    @BeforeClass
    public static void start() throws Exception {
        server = Main.start(0, Collections.singletonList("Test org"));
        orgId = server.state.orgs.keySet().iterator().next();
        System.setProperty(Main.SETTING, Main.setting(server));
        scheduler = Executors.newScheduledThreadPool(4);
        context = MTContext.newBuilder()
                .setScheduler(scheduler)
                .setHost("127.0.0.1:" + server.port())
                .setEndpoints(Collections.singletonList(new Endpoint(0, EndpointType.TCP, "127.0.0.1", server.port())))
                .setEndpointTypes(Collections.singletonList(EndpointType.TCP))
                .setClockProvider(System::currentTimeMillis)
                .setAppName("test").setAppVersion("1").setDeviceModel("jvm").setSystemVersion("1")
                .setLanguage("en").setTimezone("UTC").setLocale("en")
                .build();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        scheduler.shutdownNow();
        System.clearProperty(Main.SETTING);
    }

    @Test
    public void keyExchangeDerivesTheServersKey() throws Exception {
        AuthData auth = context.getAuthData().get(30, TimeUnit.SECONDS);
        State.AuthKey key = server.state.keys.get(auth.getAuthKeyId());
        assertArrayEquals(key.key, auth.getAuthKey().getData());
        assertEquals(key.salt, auth.getServerSalt());
    }

    @Test
    public void signsUpThenSignsInAgainWithAnotherCode() throws Exception {
        Session session = session();
        String phone = "15550001";
        TLAuthorization signedUp = signIn(session, phone);
        assertEquals(phone, signedUp.getAccount().getPhone());
        TLAccount account = call(session, new TLRegisterUser(orgId, "Ann", "Lee")).getAccount();
        TLUserSelf self = (TLUserSelf) account.getUsers().get(0);
        TLState state = callIn(session, self.getOrganizationToken(), new TLGetUserState());
        assertEquals(0, (int) state.getSeq());
        call(session, new TLLogOut());

        TLSentCode again = call(session, new TLSendCode(phone, 0, 0, "en"));
        assertTrue(again.getPhoneRegistered());
        TLAuthorization signedIn = call(session, new TLAuthorizeAccount(phone, again.getPhoneCodeHash(), server.state.codes.get(phone).code));
        assertEquals(account.getAccountId(), signedIn.getAccount().getAccountId());
        session.close();
    }

    @Test
    public void refusesWrongCodesUnsignedCallsAndForeignTokens() throws Exception {
        Session session = session();
        assertError(TLErrorUnauthorizedAccount.class, session, null, new TLGetCurrentAccount());
        TLSentCode sent = call(session, new TLSendCode("15550002", 0, 0, "en"));
        String code = server.state.codes.get("15550002").code;
        String wrong = code.equals("00000") ? "11111" : "00000";
        assertError(TLErrorBadRequestPhoneCodeInvalid.class, session, null, new TLAuthorizeAccount("15550002", sent.getPhoneCodeHash(), wrong));
        assertFalse(call(session, new TLAuthorizeAccount("15550002", sent.getPhoneCodeHash(), code)).getAccount().getPhone().isEmpty());
        assertError(TLErrorUnauthorizedUser.class, session, "not-a-token", new TLGetUserState());
        session.close();
    }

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
        return (R) ((RpcSession) session).sendRequest(orgId, token, (TLCall & TLOrganizationRequest) call, null, DeliveryPolicy.FULL, 20000)
                .get(30, TimeUnit.SECONDS);
    }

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
