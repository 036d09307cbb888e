package stubserver;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncryptedPackage;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.ErrorRawPackage;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.api.models.TLErrorInternalServerErrorImpl;
import com.cyroro.im.java.tl.api.models.TLInvokeInOrganization;
import com.cyroro.im.java.tl.api.requests.TLInitConnection;
import com.cyroro.im.java.tl.api.requests.TLInvokeAfterMsgs;
import com.cyroro.im.java.tl.mt.models.MTBadMsgImpl;
import com.cyroro.im.java.tl.mt.models.MTBadMsgServerSalt;
import com.cyroro.im.java.tl.mt.models.MTDestroySessionNone;
import com.cyroro.im.java.tl.mt.models.MTDestroySessionOk;
import com.cyroro.im.java.tl.mt.models.MTFutureSalt;
import com.cyroro.im.java.tl.mt.models.MTFutureSalts;
import com.cyroro.im.java.tl.mt.models.MTGzipPacked;
import com.cyroro.im.java.tl.mt.models.MTMsg;
import com.cyroro.im.java.tl.mt.models.MTMsgContainer;
import com.cyroro.im.java.tl.mt.models.MTMsgsAck;
import com.cyroro.im.java.tl.mt.models.MTNewSessionCreated;
import com.cyroro.im.java.tl.mt.models.MTPong;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswerError;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswerImpl;
import com.cyroro.im.java.tl.mt.models.MTRpcDropAnswer;
import com.cyroro.im.java.tl.mt.models.MTRpcDropAnswerUnknown;
import com.cyroro.im.java.tl.mt.requests.MTDestroySession;
import com.cyroro.im.java.tl.mt.requests.MTGetFutureSalts;
import com.cyroro.im.java.tl.mt.requests.MTPing;
import com.cyroro.im.java.tl.mt.requests.MTPingDelayDisconnect;
import com.cyroro.im.java.tl.tpl.models.TPLObject;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The protocol service layer: accepts connections, keeps auth keys, checks and decrypts client
 * packages, answers the service messages (pings, acks, containers, salts, sessions, dropped
 * answers, gzip) and hands requests to the Api, whose result or error goes back as an RPC answer.
 * Containers from the client are unpacked; replies go one message per package.
 */
final class Server {
    final State state = new State();
    final Api api = new Api(this);
    private final ServerSocket socket;
    private long lastMsgId;

    Server(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread t = new Thread(this::acceptLoop, "stubserver-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                s.setTcpNoDelay(true);
                Thread t = new Thread(new Conn(this, s), "stubserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!socket.isClosed()) log("accept failed: %s", e);
            }
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static void log(String format, Object... args) {
        System.out.println("[stubserver] " + String.format(format, args));
    }

    /** Server message ids: the time in the high half, 1 mod 4, always increasing. */
    synchronized long nextMsgId() {
        long id = ((long) now() << 32) | 1;
        lastMsgId = Math.max(id, lastMsgId + 4);
        return lastMsgId;
    }

    void addKey(KeyExchange.Result r) {
        synchronized (state) {
            State.AuthKey key = new State.AuthKey(r.authKeyId, r.authKey, r.salt);
            key.salts.add(new long[] {key.created, Long.MAX_VALUE, r.salt});
            state.keys.put(r.authKeyId, key);
        }
        log("auth key %016x created", r.authKeyId);
    }

    /** Replies gathered while one client package is processed. */
    final class Reply {
        final State.AuthKey key;
        final State.Session session;
        final List<TLType> messages = new ArrayList<>();
        final List<Long> acks = new ArrayList<>();

        Reply(State.AuthKey key, State.Session session) {
            this.key = key;
            this.session = session;
        }
    }

    void onEncrypted(Conn conn, EncryptedRawPackage rp) throws Exception {
        State.AuthKey key;
        synchronized (state) {
            key = state.keys.get(rp.getKeyId());
        }
        if (key == null) {
            conn.send(new ErrorRawPackage(-404));
            return;
        }
        EncryptedPackage pkg = Wire.open(rp, key.key);
        long msgId = Wire.messageId(pkg);
        State.Session session;
        boolean created = false;
        synchronized (state) {
            session = key.sessions.get(Wire.sessionId(pkg));
            if (session == null) {
                session = new State.Session(Wire.sessionId(pkg));
                key.sessions.put(session.id, session);
                created = true;
            }
        }
        session.conn = conn;
        Reply reply = new Reply(key, session);
        TPLObject message = TPLObject.BoxedCodec.instance.deserialize(pkg.getPayload().getData());
        if (created) {
            long first = msgId;
            if (message instanceof MTMsgContainer) {
                for (MTMsg m : ((MTMsgContainer) message).getMessages()) first = Math.min(first, m.getMsgId());
            }
            reply.messages.add(new MTNewSessionCreated(first, session.uniqueId, key.salt));
        }
        int error = checkMessage(msgId, pkg.getSeqNo(), message);
        if (!validSalt(key, Wire.salt(pkg))) {
            reply.messages.add(new MTBadMsgServerSalt(msgId, pkg.getSeqNo(), 48, key.salt));
        } else if (error != 0) {
            reply.messages.add(new MTBadMsgImpl(msgId, pkg.getSeqNo(), error));
        } else {
            process(conn, reply, message, msgId, pkg.getSeqNo());
        }
        send(conn, reply);
    }

    /** Bad-message codes for ids and seq numbers built otherwise than the client builds them. */
    static int checkMessage(long msgId, int seqNo, TLType message) {
        long seconds = msgId >>> 32;
        if (seconds < now() - 300) return 16;
        if (seconds > now() + 30) return 17;
        if ((msgId & 3) != 0) return 18;
        boolean odd = (seqNo & 1) == 1;
        if (isContent(message) && !odd) return 34;
        if (!isContent(message) && odd) return 35;
        return 0;
    }

    /** As the client counts them: everything but acks, pings, pongs, salts, containers and drop answers. */
    static boolean isContent(TLType m) {
        return !(m instanceof MTMsgsAck || m instanceof MTPing || m instanceof MTPong || m instanceof MTGetFutureSalts
                || m instanceof MTPingDelayDisconnect || m instanceof MTMsgContainer || m instanceof MTRpcDropAnswer);
    }

    private boolean validSalt(State.AuthKey key, long salt) {
        int now = now();
        synchronized (state) {
            for (long[] s : key.salts) {
                if (s[2] == salt && s[0] <= now && now < s[1]) return true;
            }
        }
        return false;
    }

    private void process(Conn conn, Reply reply, TLType message, long msgId, int seqNo) throws Exception {
        if (isContent(message) && !(message instanceof MTGzipPacked)) reply.acks.add(msgId);
        if (message instanceof MTMsgContainer) {
            for (MTMsg m : ((MTMsgContainer) message).getMessages()) {
                TPLObject inner = TPLObject.BoxedCodec.instance.deserialize(m.getBody().getData());
                int error = checkMessage(m.getMsgId(), m.getSeqno(), inner);
                if (error != 0) {
                    reply.messages.add(new MTBadMsgImpl(m.getMsgId(), m.getSeqno(), error));
                } else {
                    process(conn, reply, inner, m.getMsgId(), m.getSeqno());
                }
            }
        } else if (message instanceof MTMsgsAck) {
            return;
        } else if (message instanceof MTPing) {
            reply.messages.add(new MTPong(msgId, (Long) Tl.get(message, "pingId")));
        } else if (message instanceof MTPingDelayDisconnect) {
            reply.messages.add(new MTPong(msgId, (Long) Tl.get(message, "pingId")));
            conn.disconnectAfter((Integer) Tl.get(message, "disconnectDelay"));
        } else if (message instanceof MTGetFutureSalts) {
            reply.messages.add(futureSalts(reply.key, msgId, (Integer) Tl.get(message, "num")));
        } else if (message instanceof MTRpcDropAnswer) {
            // every request is answered as it arrives, so none is still pending
            reply.messages.add(new MTRpcAnswerImpl(msgId, new Bytes(new MTRpcDropAnswerUnknown((Long) Tl.get(message, "reqMsgId")).toBytes())));
        } else if (message instanceof MTDestroySession) {
            long id = Tl.get(message, "sessionId");
            boolean existed;
            synchronized (state) {
                existed = id != reply.session.id && reply.key.sessions.remove(id) != null;
            }
            reply.messages.add(existed ? new MTDestroySessionOk(id) : new MTDestroySessionNone(id));
        } else if (message instanceof MTGzipPacked) {
            byte[] data = gunzip(((Bytes) Tl.get(message, "packedData")).getData());
            process(conn, reply, TPLObject.BoxedCodec.instance.deserialize(data), msgId, seqNo);
        } else if (message instanceof TLInvokeAfterMsgs) {
            // requests run in arrival order, so the messages waited for are already done
            process(conn, reply, (TLType) Tl.get(message, "query"), msgId, seqNo);
        } else {
            reply.messages.add(call(reply, message, msgId));
        }
    }

    private TLType call(Reply reply, TLType request, long msgId) throws Exception {
        try {
            TLType result;
            if (request instanceof TLInitConnection) {
                synchronized (state) {
                    reply.key.app = Tl.get(request, "appName") + " " + Tl.get(request, "appVersion");
                    reply.key.device = Tl.get(request, "deviceModel") + ", " + Tl.get(request, "osName") + " " + Tl.get(request, "osVersion");
                }
                result = new TPLVoidz();
            } else if (request instanceof TLInvokeInOrganization) {
                result = api.call(reply, (Integer) Tl.get(request, "organizationId"),
                        (String) Tl.get(request, "organizationToken"), (TLType) Tl.get(request, "query"));
            } else {
                result = api.call(reply, null, null, request);
            }
            return new MTRpcAnswerImpl(msgId, new Bytes(result.toBytes()));
        } catch (Api.Failure f) {
            log("%s -> %s", request.getClass().getSimpleName(), f.error.getClass().getSimpleName());
            return new MTRpcAnswerError(msgId, new Bytes(f.error.toBytes()));
        } catch (RuntimeException e) {
            log("%s failed: %s", request.getClass().getSimpleName(), e);
            return new MTRpcAnswerError(msgId, new Bytes(new TLErrorInternalServerErrorImpl().toBytes()));
        }
    }

    private MTFutureSalts futureSalts(State.AuthKey key, long msgId, int num) {
        List<MTFutureSalt> result = new ArrayList<>();
        int now = now();
        synchronized (state) {
            long since = now;
            for (long[] s : key.salts) since = s[1] == Long.MAX_VALUE ? since : Math.max(since, s[1]);
            while (key.salts.size() - 1 < num) {
                key.salts.add(new long[] {since, since + 3600, Wire.RANDOM.nextLong()});
                since += 3600;
            }
            for (long[] s : key.salts) {
                if (s[1] > now && result.size() < num) result.add(new MTFutureSalt((int) s[0], (int) Math.min(s[1], Integer.MAX_VALUE), s[2]));
            }
        }
        return new MTFutureSalts(msgId, now, result);
    }

    /**
     * Sends a reply, one package per message and the acks last. No container: before its
     * InitConnection is answered the client looks only at top-level messages.
     */
    void send(Conn conn, Reply reply) throws Exception {
        List<TLType> all = new ArrayList<>(reply.messages);
        if (!reply.acks.isEmpty()) all.add(new MTMsgsAck(reply.acks));
        State.Session s = reply.session;
        for (TLType m : all) {
            conn.send(Wire.seal(reply.key.id, reply.key.key, reply.key.salt, s.id, nextMsgId(), s.nextSeq(isContent(m)), m.toBytes()));
        }
    }

    /** Pushes one message to a session on the connection it last used. */
    void push(State.AuthKey key, State.Session session, TLType message) {
        Conn conn = session.conn;
        if (conn == null) return;
        Reply reply = new Reply(key, session);
        reply.messages.add(message);
        try {
            send(conn, reply);
        } catch (Exception e) {
            session.conn = null;
        }
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
