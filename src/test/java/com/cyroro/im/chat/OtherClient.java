/*
 * The constructor connects an RpcSession to the local server and registers a listener that queues
 * every message the server pushes. It then signs in by phone code and keeps the user id and
 * organization token. Later, next and poll drain that queue, unwrap update containers into a
 * pending list, and hand out the oldest update of a requested class. call sends plain requests;
 * callIn sends organization requests under the stored orgId and token, so both need the
 * constructor to have finished signing in.
 */
package com.cyroro.im.chat;

import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.Endpoint;
import com.cyroro.im.java.sdk.protocol.EndpointType;
import com.cyroro.im.java.sdk.protocol.MTContext;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.sdk.protocol.Session;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.java.tl.api.requests.account.TLGetCurrentAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLRegisterUser;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.LocalServer;

/**
 * Test fixture: the other user of a chat, a second client of the server in this JVM driven through
 * the protocol classes (MTContext, RpcSession) as the app builds them; keeps the updates pushed to it.
 */
public final class OtherClient {
    final Session session;
    final int orgId;
    /**
     * Set from the signed-in account; callIn sends it with every organization request.
     */
    final String token;
    public final int id;
    /**
     * A LinkedBlockingQueue, so the listener can add to it while poll drains it from another
     * thread.
     */
    private final BlockingQueue<TLType> pushed = new LinkedBlockingQueue<>();
    /**
     * Updates already unwrapped but not yet taken, kept in arrival order.
     */
    private final List<Object> received = new ArrayList<>();

    /** Signs in; registers the user when named, else the account exists already. */
    public OtherClient(int orgId, String phone, String name) throws Exception {
        this.orgId = orgId;
        // The property must read host:port, and only the port is used, since the host is always
        // 127.0.0.1. A missing property or a value without a colon throws here.
        String[] setting = System.getProperty("im.server").split(":");
        int port = Integer.parseInt(setting[1]);
        MTContext context = MTContext.newBuilder()
                .setScheduler(Executors.newScheduledThreadPool(2))
                .setHost("127.0.0.1:" + port)
                .setEndpoints(Collections.singletonList(new Endpoint(0, EndpointType.TCP, "127.0.0.1", port)))
                .setEndpointTypes(Collections.singletonList(EndpointType.TCP))
                .setClockProvider(System::currentTimeMillis)
                .setAppName("other").setAppVersion("1").setDeviceModel("jvm").setSystemVersion("1")
                .setLanguage("en").setTimezone("UTC").setLocale("en")
                .build();
        // Waits up to 30 s for the context's auth data before the session can be built with it.
        session = new RpcSession.Builder(context).withAuthData(context.getAuthData().get(30, TimeUnit.SECONDS)).build();
        // The proxy answers every Listener method. For onMessage, the pushed object is the second
        // argument. equals and hashCode go by identity, so the session can hold and compare the
        // listener; all other methods return null.
        session.addListener((Session.Listener) Proxy.newProxyInstance(Session.Listener.class.getClassLoader(),
                new Class<?>[] {Session.Listener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMessage")) pushed.add((TLType) args[1]);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
                }));
        // The session is connected before any call goes out.
        session.connect();
        TLSentCode sent = call(new TLSendCode(phone, 0, 0, "en"));
        // The authorize request carries the hash from the send-code reply and the code LocalServer
        // gives for this phone.
        call(new TLAuthorizeAccount(phone, sent.getPhoneCodeHash(), LocalServer.code(phone)));
        // With a name, the user is registered in orgId; without one, the current account is
        // fetched. Either way the first user in the reply is this client.
        TLUserSelf self = (TLUserSelf) (name != null ? call(new TLRegisterUser(orgId, name, "")).getAccount()
                : call(new TLGetCurrentAccount())).getUsers().get(0);
        token = self.getOrganizationToken();
        id = self.getId();
    }

    /** The first update of this type pushed to this client and not taken yet (waits 30 s at most). */
    public <T> T next(Class<T> type) throws Exception {
        // Polls every 50 ms until a 30 s deadline, so a slow push still arrives, and a missing one
        // fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 30_000;
        for (T update; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if ((update = poll(type)) != null) return update;
        }
        throw new AssertionError("no " + type.getSimpleName() + " pushed");
    }

    /** The first update of this type pushed and not taken yet, or null. */
    <T> T poll(Class<T> type) throws Exception {
        // Containers are recognised by class-name suffix. An UpdatesShort gives its single update
        // through getUpdate, and an UpdatesImpl gives its list through getUpdates. Anything else
        // is kept as it is.
        for (TLType m; (m = pushed.poll()) != null; ) {
            received.addAll(m.getClass().getSimpleName().endsWith("UpdatesShort")
                    ? Collections.singletonList(m.getClass().getMethod("getUpdate").invoke(m))
                    : m.getClass().getSimpleName().endsWith("UpdatesImpl")
                    ? (List<?>) m.getClass().getMethod("getUpdates").invoke(m) : Collections.singletonList(m));
        }
        for (Object update : received) {
            if (type.isInstance(update)) {
                // Removing inside the loop is safe only because the method returns right after,
                // before the iterator advances.
                received.remove(update);
                return type.cast(update);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <R extends TLType> R call(TLCall<R> call) throws Exception {
        // Sends with no callback, full delivery and 20000 as the call's timeout, then waits up to
        // 30 s for the reply.
        return (R) ((RpcSession) session).sendCall((TLCall) call, null, DeliveryPolicy.FULL, 20000).get(30, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    public <R extends TLType> R callIn(TLCall<R> call) throws Exception {
        // The intersection cast needs the call to also implement TLOrganizationRequest; any other
        // call fails with a ClassCastException before it is sent.
        return (R) ((RpcSession) session).sendRequest(orgId, token, (TLCall & TLOrganizationRequest) call, null,
                DeliveryPolicy.FULL, 20000).get(30, TimeUnit.SECONDS);
    }
}
