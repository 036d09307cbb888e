/*
 * Runs one client handshake that agrees a shared key with a server over a new transport connection
 * and reports the resulting AuthData through a single future. authenticate queues connect on a
 * sequential executor; once connected, each stage installs a PacketHandler for the reply it
 * expects and then sends its request, so control moves from ReqPq through ResPQ, server DH params
 * and client DH params to DhGen. Received packets, transport errors, send callbacks and timeouts
 * are all re-posted to that executor, so the nonces, keys, handler and timeout are changed by
 * tasks that run one after another. Any unexpected payload, send failure, failed check or timeout
 * ends the future through fail, which also closes the connection.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.sdk.util.PrimeUtils;
import com.cyroro.im.java.sdk.util.Util;
import com.cyroro.im.java.tl.base.ByteArrayWriter;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.CodecException;
import com.cyroro.im.java.tl.base.DecodingException;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.ErrorRawPackage;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.PlainRawPackage;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.mt.models.MTClientDHInnerData;
import com.cyroro.im.java.tl.mt.models.MTDhGen;
import com.cyroro.im.java.tl.mt.models.MTDhGenFail;
import com.cyroro.im.java.tl.mt.models.MTDhGenOk;
import com.cyroro.im.java.tl.mt.models.MTDhGenRetry;
import com.cyroro.im.java.tl.mt.models.MTPQInnerData;
import com.cyroro.im.java.tl.mt.models.MTResPQ;
import com.cyroro.im.java.tl.mt.models.MTServerDHInnerData;
import com.cyroro.im.java.tl.mt.models.MTServerDHParams;
import com.cyroro.im.java.tl.mt.models.MTServerDHParamsFail;
import com.cyroro.im.java.tl.mt.models.MTServerDHParamsOk;
import com.cyroro.im.java.tl.mt.requests.MTReqDHParams;
import com.cyroro.im.java.tl.mt.requests.MTReqPq;
import com.cyroro.im.java.tl.mt.requests.MTSetClientDHParams;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.math.BigInteger;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс, инкапсулирующий логику авторизации
 */
class AuthenticationStage {

    private static final Logger logger = LoggerFactory.getLogger(AuthenticationStage.class);

    /**
     * Таймаут для ответа, мс
     */
    private static final int RESPONSE_TIMEOUT = 10 * 1000;

    /**
     * Ссылка на объект аутентификатора
     */
    private final Authenticator authenticator;
    /**
     * Сокет
     */
    private TransportConnection connection;
    /**
     * Эндпоинт, к которому идет коннект
     */
    private final Endpoint endpoint;

    /**
     * Handler for the reply the current stage expects; it is replaced before each request is sent,
     * and while it is null or returns false, any incoming payload fails the handshake.
     */
    private PacketHandler packetHandler;

    /**
     * Будущее, которое ожидает результата логина
     */
    private volatile CommonCompletableFuture<AuthData> resultFuture;

    /**
     * Send callbacks, receive-listener events and timeouts are all funnelled through this
     * executor, which keeps the stage steps in order even though they start on other threads.
     */
    final Executor executor;
    /**
     * Sixteen random bytes chosen in buildReqPqPackage; ResPQ and the server DH params must both
     * echo them.
     */
    private Bytes nonce;
    private Bytes serverNonce;
    /**
     * Thirty-two random bytes chosen when answering ResPQ; together with serverNonce they produce
     * the temporary AES key and IV.
     */
    private Bytes newNonce;
    private long newNonceHash;
    /**
     * Shared secret g_a^b mod p as unsigned bytes, set while handling the server DH params.
     */
    private byte[] authKey;
    private long authKeyId;
    /**
     * Pending timeout task; null means no timeout is pending, and scheduleTimeout never replaces
     * one that is already pending.
     */
    private Future timeoutFuture;

    AuthenticationStage(Authenticator authenticator, Endpoint endpoint) {
        this.authenticator = authenticator;
        this.endpoint = endpoint;
        executor = new SequentialExecutor(authenticator.scheduler);
    }

    /**
     * Начать попытку логина (соединиться и залогиниться)
     */
    public CompletableFuture<AuthData> authenticate() {
        // Only the first call starts the handshake; later calls return the same future even after
        // it has finished, so another attempt needs a new AuthenticationStage.
        if (resultFuture == null) {
            this.resultFuture = new CommonCompletableFuture<>();
            executor.execute(this::connect);
        }

        logger.trace("#authenticate; resultFuture = {}", resultFuture);

        return resultFuture;
    }

    final void connect() {
        logger.debug("#connect; connecting {}", endpoint);

        // The connection is stored before connecting so that fail and cancel can close it on any
        // later path.
        connection = authenticator.context.createConnection("AUTH");
        connection.connect(endpoint).addHandlers(this::onConnected, this::onConnectFailed, executor);
    }

    private void onConnected(Void v) {
        // The listener is attached before ReqPq goes out so that the reply is routed to
        // onPacketReceived on the executor.
        connection.setReceiveListener(receiveListener);
        logger.debug("#connect; connected {}", endpoint);
        sendReqPq();
    }

    final void onConnectFailed(Exception e) {
        logger.warn("#connect; connection failed", e);
        fail(new ConnectionError("Unable to connect", e));
    }

    private void sendReqPq() {
        try {
            logger.debug("Sending ReqPQ");
            // The handler is installed before sending so that a reply arriving right after the
            // send finds it; setPacketHandler also starts the timeout.
            setPacketHandler(this::tryHandleResPQ);
            connection.send(buildReqPqPackage())
                    .addHandlers(this::onReqPqSent, this::onReqPqFailed, executor);

        } catch (EncodingException e) {
            fail(new AuthenticationException(e.getMessage(), e));
        }
    }

    private void onReqPqSent(Void v) {
        logger.debug("ReqPQ sent");
        // Repeats the install from sendReqPq; because a timeout is already pending, the
        // scheduleTimeout calls here do nothing.
        setPacketHandler(this::tryHandleResPQ);
        scheduleTimeout();
    }

    final void onReqPqFailed(Exception e) {
        fail(new AuthenticationException("Failed to send ReqPQ", e));
    }

    private PlainRawPackage buildReqPqPackage() throws EncodingException {
        byte[] nonce = randomBytes(16);
        this.nonce = new Bytes(nonce);
        MTReqPq reqPq = new MTReqPq(this.nonce);

        Bytes payload = new Bytes(MTReqPq.BoxedCodec.instance.serialize(reqPq));

        return new PlainRawPackage(nextMessageId(), payload);
    }

    private boolean tryHandleResPQ(TPLObject payload) {
        if (payload instanceof MTResPQ) {
            handleResPQ((MTResPQ) payload);
            return true;
        }

        return false;
    }

    private void handleResPQ(MTResPQ resPQ) {
        try {
            logger.debug("ResPQ received {}", resPQ);

            if (!Arrays.equals(nonce.getData(), resPQ.getNonce().getData()))
                throw new RuntimeException("nonce are not equal");
            serverNonce = resPQ.getServerNonce();
            // Splits pq into its two factors, which are sent back as 4-byte big-endian values.
            int[] pqPair = factorize(resPQ);

            ByteArrayWriter p1Writer = new ByteArrayWriter(4, ByteOrder.BIG_ENDIAN);
            ByteArrayWriter p2Writer = new ByteArrayWriter(4, ByteOrder.BIG_ENDIAN);
            Int32Codec.INSTANCE.encode(p1Writer, pqPair[0]);
            Int32Codec.INSTANCE.encode(p2Writer, pqPair[1]);

            Bytes p = new Bytes(p1Writer.toByteArray());
            Bytes q = new Bytes(p2Writer.toByteArray());

            // Uses the first fingerprint the server lists; an empty list throws
            // NoSuchElementException, which handlePlainPacket's catch turns into a failure.
            Long publicKeyFingerprint = resPQ.getServerPublicKeyFingerprints().iterator().next();

            newNonce = new Bytes(Util.randomBytes(32));
            byte[] hNonce = computeNewNonceHash(serverNonce, newNonce);

            // newNonceHash is the XOR of the first 8 bytes of the two nonces, read as a long; it
            // is only carried into AuthData.
            newNonceHash = (long) Int64Codec.INSTANCE.deserialize(hNonce);

            MTPQInnerData pqInnerData = new MTPQInnerData(resPQ.getPq(), p, q, resPQ.getNonce(), resPQ.getServerNonce(), newNonce);

            byte[] data = MTPQInnerData.BoxedCodec.INSTANCE.serialize(pqInnerData);
            // The 20-byte SHA-1 of the inner data is placed in front of it.
            byte[] dataWithHash = CryptoUtil.sha1(data);

            // Padding is sized so that hash, data and padding total 255 bytes; for example, 96
            // bytes of data give 255-96-20 = 139 zero bytes. Data longer than 235 bytes would make
            // the size negative and throw NegativeArraySizeException.
            byte[] dataPadReversed = new byte[255 - data.length - dataWithHash.length];
            byte[] dataWithPadding = Util.concat(dataWithHash, data, dataPadReversed);

            byte[] encryptedData = CryptoUtil.rsaEncrypt(dataWithPadding);
            Bytes encryptedDataBytes = new Bytes(encryptedData);

            MTReqDHParams reqDHParams = new MTReqDHParams(nonce, serverNonce, p, q, publicKeyFingerprint, encryptedDataBytes);
            Bytes payload = new Bytes(MTReqDHParams.BoxedCodec.instance.serialize(reqDHParams));
            PlainRawPackage prp = new PlainRawPackage(nextMessageId(), payload);

            logger.debug("Sending ReqServerDHParams");
            // The next stage's handler is set before the send, for the same reason as in
            // sendReqPq.
            setPacketHandler(this::tryHandleServerDHParams);
            connection.send(prp)
                    .addHandlers(this::onReqDhParamsSent, this::onReqDhParamsFailed, executor);
        } catch (CodecException e) {
            fail(new AuthenticationException(e));
        }
    }

    private void onReqDhParamsSent(Void v) {
        logger.debug("ReqServerDHParams sent");
        scheduleTimeout();
    }

    private void onReqDhParamsFailed(Exception e) {
        fail(new AuthenticationException("Failed to send ReqServerDHParams", e));
    }

    private boolean tryHandleServerDHParams(TPLObject payload) {
        if (payload instanceof MTServerDHParams) {
            handleServerDHParams((MTServerDHParams) payload);
            return true;
        }

        return false;
    }

    private void handleServerDHParams(MTServerDHParams serverDHParams) {
        try {
            logger.debug("ServerDHParams received {}", serverDHParams);

            // Both nonces must match the ones from earlier stages; the RuntimeException is not a
            // CodecException, so it reaches handlePlainPacket's catch, which fails the handshake.
            if (!Arrays.equals(nonce.getData(), serverDHParams.getNonce().getData()))
                throw new RuntimeException("nonce are not equal");
            if (!Arrays.equals(serverNonce.getData(), serverDHParams.getServerNonce().getData()))
                throw new RuntimeException("server nonce are not equal");

            if (serverDHParams instanceof MTServerDHParamsOk) {
                MTServerDHParamsOk serverDHParamsOk = (MTServerDHParamsOk) serverDHParams;
                Bytes encryptedAnswer = serverDHParamsOk.getEncryptedAnswer();

                // The same IV and temporary key are used again below on the outgoing client DH
                // data.
                byte[] aesIv = deriveAesIv(newNonce, serverDHParamsOk.getServerNonce());
                byte[] tmpAesKey = deriveTempAesKey(newNonce, serverDHParamsOk.getServerNonce());

                // Runs the AES-IGE routine over the server's answer with the temporary key and IV;
                // the first 20 bytes of the output are taken as a hash and the rest as the inner
                // data.
                byte[] serverDhInnerDataWithHash = CryptoUtil.aesIgeEncrypt(encryptedAnswer.getData(), aesIv, tmpAesKey);

                byte[] answerHash = Util.copyRange(serverDhInnerDataWithHash, 0, 20);
                byte[] answerData = Util.copyRange(serverDhInnerDataWithHash, 20, serverDhInnerDataWithHash.length - 20);

                MTServerDHInnerData serverDhInnerData = MTServerDHInnerData.BoxedCodec.instance.deserialize(answerData);

                int serverTime = serverDhInnerData.getServerTime();
                long now = System.currentTimeMillis() / 1000;

                // The hash is computed over the re-serialized inner data, so only the bytes the
                // codec writes back are covered and any trailing bytes after them are not.
                byte[] hash = CryptoUtil.sha1(MTServerDHInnerData.BoxedCodec.instance.serialize(serverDhInnerData));
                if (!Arrays.equals(answerHash, hash)) {
                    throw new RuntimeException("Answer hashes are not equal");
                }

                // The private exponent b comes from 256 random bytes, that is 2048 bits.
                byte[] bRandomBytes = Util.randomBytes(256);
                BigInteger b = new BigInteger(bRandomBytes);
                BigInteger g = BigInteger.valueOf(serverDhInnerData.getGenerator());
                // The prime and g_a are read as unsigned magnitudes, so a set high bit does not
                // make them negative.
                BigInteger p = new BigInteger(1, serverDhInnerData.getDhPrime().getData());
                BigInteger gA = new BigInteger(1, serverDhInnerData.getGA().getData());
                checkDhParams(g, p, gA);

                // The shared key is g_a^b mod p, computed only after checkDhParams has accepted g,
                // p and g_a.
                BigInteger authKeyNum = gA.modPow(b, p);
                authKey = Util.toUnsignedBytes(authKeyNum);
                hash = CryptoUtil.sha1(authKey);
                // key id is the last 8 bytes of the key's SHA-1
                authKeyId = (long) Int64Codec.INSTANCE.deserialize(Util.copyRange(hash, hash.length - 8, 8));

                logger.debug("authKeyId = {}", String.format("%X", authKeyId));

                // g^b mod p is sent to the server so that it can derive the same key from its own
                // exponent.
                byte[] gb = Util.toUnsignedBytes(g.modPow(b, p));
                Bytes encryptedData = new Bytes(gb);

                MTClientDHInnerData clientDHInnerData = new MTClientDHInnerData(nonce, serverNonce, 0L, encryptedData);
                byte[] clientDHInnerDataBytes = MTClientDHInnerData.BoxedCodec.instance.serialize(clientDHInnerData);

                // The SHA-1 is put in front of the inner data and the result is padded to a
                // multiple of 16 bytes, the AES block size, before it goes through aesIgeDecrypt
                // with the key and IV from above.
                byte[] clientDHInnerDataBytesWithHash = Util.concat(CryptoUtil.sha1(clientDHInnerDataBytes), clientDHInnerDataBytes);
                clientDHInnerDataBytesWithHash = Util.pad(clientDHInnerDataBytesWithHash, 16);
                clientDHInnerDataBytesWithHash = CryptoUtil.aesIgeDecrypt(clientDHInnerDataBytesWithHash, aesIv, tmpAesKey);
                encryptedData = new Bytes(clientDHInnerDataBytesWithHash);

                MTSetClientDHParams setClientDHParams = new MTSetClientDHParams(nonce, serverNonce, encryptedData);
                Bytes payload = new Bytes(MTSetClientDHParams.BoxedCodec.instance.serialize(setClientDHParams));
                PlainRawPackage prp = new PlainRawPackage(nextMessageId(), payload);

                logger.debug("Send SetClientDHParams");
                setPacketHandler(this::tryHandleDhGen);
                connection.send(prp)
                        .addHandlers(this::onSetClientDHParamsSent, this::onSetClientDHParamsFailed, executor);

            } else if (serverDHParams instanceof MTServerDHParamsFail) {
                fail(new AuthenticationException("Server respond with MTServerDHParamsFail: " + serverDHParams));
            }

        } catch (CodecException e) {
            fail(new AuthenticationException(e));
        }
    }

    private void onSetClientDHParamsSent(Void v) {
        logger.debug("SetClientDHParams sent");
        scheduleTimeout();
    }

    private void onSetClientDHParamsFailed(Exception e) {
        fail(new AuthenticationException("Failed to send SetClientDHParams", e));
    }

    private boolean tryHandleDhGen(TPLObject payload) {
        if (payload instanceof MTDhGen) {
            handleDhGen((MTDhGen) payload);
            return true;
        }
        return false;
    }

    private void handleDhGen(MTDhGen dhGen) {
        logger.debug("DhGen received {}", dhGen);

        if (dhGen instanceof MTDhGenOk) {
            // On success the key id, the key and newNonceHash are handed to the waiting future.
            complete(new AuthData(authKeyId, new Bytes(authKey), newNonceHash));
        } else if (dhGen instanceof MTDhGenRetry) {
            fail(new AuthenticationException("DhGenRetry not implemented"));
        } else if (dhGen instanceof MTDhGenFail) {
            fail(new AuthenticationException("Generation failure"));
        }
    }

    private void complete(AuthData authData) {
        // Unlike fail, this does not check isDone and does not cancel the timeout itself;
        // handlePlainPacket does that after the handler returns.
        logger.trace("#copmple; authData = {}", authData);

        // closeAsync is called once on each terminal path: complete, fail and cancel.
        resultFuture.setCompleted(authData);
        connection.closeAsync();
    }

    private void fail(Exception exception) {
        // Only the first failure sets the future and closes the connection; later failures just
        // clear the timeout.
        if (!resultFuture.isDone()) {
            logger.warn("Failed to authenticate", exception);

            resultFuture.setFailed(exception);
            connection.closeAsync();
        }
        cancelTimeout();
    }

    /**
     * Does nothing once the future is done, so a finished handshake's connection is not closed
     * again.
     */
    void cancel() {
        if (!resultFuture.isDone()) {
            cancelTimeout();
            resultFuture.setCancelled();
            connection.closeAsync();
        }
    }

    private void scheduleTimeout() {
        // Because a pending timeout is kept, repeated calls from setPacketHandler and the send
        // callbacks don't add up; the 10-second window starts at the first call after the last
        // cancelTimeout.
        if (timeoutFuture == null)
            timeoutFuture = this.authenticator.scheduler
                    .schedule(this::checkTimeout, RESPONSE_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the scheduler's thread and hops onto the executor so that the timeout is ordered
     * with packet handling.
     */
    final void checkTimeout() {
        executor.execute(this::onTimeout);
    }

    final void onTimeout() {
        // Cleared before fail so that cancelTimeout does not cancel the task that is running now.
        timeoutFuture = null;
        fail(new TimeoutException("Response timeout exception"));
    }

    private void cancelTimeout() {
        if (timeoutFuture != null) {
            // cancel(false) does not interrupt a timeout check that has already started.
            timeoutFuture.cancel(false);
            timeoutFuture = null;
        }
    }

    /**
     * Message ids come from the authenticator's shared generator.
     */
    private long nextMessageId() {
        return authenticator.messageIdGenerator.nextMessageId();
    }

    private void setPacketHandler(PacketHandler packetHandler) {
        this.packetHandler = packetHandler;
        scheduleTimeout();
    }

    private void handlePlainPacket(PlainRawPackage packet) {
        try {
            // The payload is decoded as a boxed TPLObject; codec errors reach the catch below.
            TPLObject payload = TPLObject.BoxedCodec.instance.deserialize(packet.getPayload().getData());

            logger.trace("#handlePacket; packet received = {}", payload);

            // The stage handler runs first and already installs the next handler while the old
            // timeout is still pending, so its scheduleTimeout does nothing; cancelTimeout then
            // clears the old timeout, and the next send callback schedules a new one.
            if (packetHandler != null && packetHandler.handlePacket(payload))
                cancelTimeout();
            else
                fail(new AuthenticationException("Unexpected server message payload: " + payload));

        } catch (Exception e) {
            // This also catches the RuntimeExceptions thrown by the nonce, hash and DH checks
            // inside the stage handlers.
            fail(new AuthenticationException(e));
        }
    }

    private void onPacketReceived(RawPackage packet) {
        logger.trace("#onPacketReceived; packet = {}", packet);

        if (packet instanceof PlainRawPackage) {
            handlePlainPacket((PlainRawPackage) packet);

        } else if (packet instanceof ErrorRawPackage) {
            // An error package ends the handshake at once, with the server's code included in the
            // message.
            fail(new AuthenticationException("Server respond with error: " + ((ErrorRawPackage) packet).getCode()));

        } else {
            fail(new AuthenticationException("Unexpected raw packet: " + packet));
        }
    }

    private void onTransportError(Exception error) {
        fail(new AuthenticationException(error));
    }

    /* <static> */
    private static byte[] randomBytes(int length) {
        // A new SecureRandom is created on each call.
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * p and (p-1)/2 must both pass isProbablePrime(64), so each test wrongly passes a composite
     * with probability at most 2^-64; g and g_a must lie strictly between 1 and p-1. For example,
     * p = 23 passes because 11 is prime, and g may then range from 2 to 21.
     */
    private static void checkDhParams(BigInteger g, BigInteger p, BigInteger gA) {
        BigInteger pMinusOne = p.subtract(BigInteger.ONE);
        if (!p.isProbablePrime(64) || !pMinusOne.shiftRight(1).isProbablePrime(64))
            throw new RuntimeException("dh prime is not a safe prime");
        if (g.compareTo(BigInteger.ONE) <= 0 || g.compareTo(pMinusOne) >= 0)
            throw new RuntimeException("generator is out of range");
        if (gA.compareTo(BigInteger.ONE) <= 0 || gA.compareTo(pMinusOne) >= 0)
            throw new RuntimeException("g_a is out of range");
    }

    /**
     * pq is read as a signed number; findFactor supplies one factor and the other comes from long
     * division, both narrowed to int. For example, if findFactor returns 3 for pq = 15, the result
     * is {3, 5}, so the order follows findFactor.
     */
    private static int[] factorize(MTResPQ resPQ) {
        byte[] pq = resPQ.getPq().getData();
        BigInteger bigPQ = new BigInteger(pq);
        long p1 = PrimeUtils.findFactor(bigPQ).longValue();
        return new int[] { (int)p1, (int)(bigPQ.longValue() / p1) };
    }

    /**
     * Builds a 32-byte key from 8 bytes taken at offset 12 of SHA-1(serverNonce + newNonce), then
     * 20 bytes of SHA-1 over newNonce followed by Util.concat applied to newNonce alone, then the
     * first 4 bytes of newNonce.
     */
    private static byte[] deriveTempAesKey(Bytes newNonce, Bytes serverNonce) {
        return Util.concat(
                Util.copyRange(CryptoUtil.sha1(Util.concat(serverNonce.getData(), newNonce.getData())), 12, 8),
                CryptoUtil.sha1(Util.concat(newNonce.getData(), Util.concat(newNonce.getData()))),
                Util.copyRange(newNonce.getData(), 0, 4));
    }

    /**
     * Builds a 32-byte IV from the 20-byte SHA-1(newNonce + serverNonce) followed by the first 12
     * bytes of SHA-1(serverNonce + newNonce).
     */
    private static byte[] deriveAesIv(Bytes newNonce, Bytes serverNonce) {
        return Util.concat(
                CryptoUtil.sha1(Util.concat(newNonce.getData(), serverNonce.getData())),
                Util.copyRange(CryptoUtil.sha1(Util.concat(serverNonce.getData(), newNonce.getData())), 0, 12));
    }

    /**
     * XORs the first 8 bytes of each nonce byte by byte; for example, 0x0F XOR 0xF0 gives 0xFF.
     */
    private static byte[] computeNewNonceHash(Bytes serverNonce, Bytes newNonce) {
        byte[] rangeFromNewNonce = Util.copyRange(newNonce.getData(), 0, 8);
        byte[] rangeFromServerNonce = Util.copyRange(serverNonce.getData(), 0, 8);
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = (byte) (rangeFromNewNonce[i] ^ rangeFromServerNonce[i]);
        }
        return result;
    }
    /* </static> */

    interface PacketHandler {
        /**
         * Returns true when it recognises and handles the payload; false makes handlePlainPacket
         * fail the handshake.
         */
        boolean handlePacket(TPLObject packet);
    }

    /**
     * Status changes are ignored; packets and errors are re-posted to the executor instead of
     * being handled on the transport's thread.
     */
    private TransportConnection.ReceiveListener receiveListener = new TransportConnection.ReceiveListener() {
        @Override
        public void onStatusChanged(TransportConnection connection, int status) {}

        @Override
        public void onPackage(TransportConnection connection, RawPackage rawPackage) {
            executor.execute(() -> forwardPacket(rawPackage));
        }

        private void forwardPacket(RawPackage rawPackage) {
            onPacketReceived(rawPackage);
        }

        @Override
        public void onError(TransportConnection connection, Exception cause) {
            executor.execute(() -> forwardError(cause));
        }

        private void forwardError(Exception cause) {
            onTransportError(cause);
        }
    };

    /**
     * Reported through fail when the transport cannot connect, with the underlying exception kept
     * as the cause.
     */
    static final class ConnectionError extends Exception {
        public ConnectionError() { }

        public ConnectionError(String s, Throwable throwable) {
            super(s, throwable);
        }
    }
}
