package stubserver;

import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.sdk.util.Util;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.mt.models.MTClientDHInnerData;
import com.cyroro.im.java.tl.mt.models.MTDhGenFail;
import com.cyroro.im.java.tl.mt.models.MTDhGenOk;
import com.cyroro.im.java.tl.mt.models.MTPQInnerData;
import com.cyroro.im.java.tl.mt.models.MTResPQ;
import com.cyroro.im.java.tl.mt.models.MTServerDHInnerData;
import com.cyroro.im.java.tl.mt.models.MTServerDHParamsFail;
import com.cyroro.im.java.tl.mt.models.MTServerDHParamsOk;
import com.cyroro.im.java.tl.mt.requests.MTReqDHParams;
import com.cyroro.im.java.tl.mt.requests.MTReqPq;
import com.cyroro.im.java.tl.mt.requests.MTSetClientDHParams;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;

/**
 * The server half of the client's AuthenticationStage: ReqPq, ReqDHParams and SetClientDHParams
 * over plain packages. One instance per connection. The RSA pair is made at start; its public half
 * reaches the client through the app's server setting.
 */
final class KeyExchange {
    /** The 2048-bit MODP safe prime of RFC 3526 (group 14), generator 2. */
    static final BigInteger DH_PRIME = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A0879"
            + "8E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF"
            + "5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A"
            + "69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18"
            + "217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497C"
            + "EA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16);
    static final int GENERATOR = 2;

    static final RSAPublicKey PUBLIC_KEY;
    private static final RSAPrivateKey PRIVATE_KEY;
    static final long FINGERPRINT;

    static {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048, Wire.RANDOM);
            java.security.KeyPair pair = gen.generateKeyPair();
            PUBLIC_KEY = (RSAPublicKey) pair.getPublic();
            PRIVATE_KEY = (RSAPrivateKey) pair.getPrivate();
            byte[] hash = CryptoUtil.sha1(Util.concat(PUBLIC_KEY.getModulus().toByteArray(),
                    PUBLIC_KEY.getPublicExponent().toByteArray()));
            FINGERPRINT = int64(Util.copyRange(hash, 12, 8));
        } catch (java.security.GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private byte[] nonce;
    private byte[] serverNonce;
    private BigInteger pq;
    private byte[] newNonce;
    private BigInteger a;
    private byte[] aesKey;
    private byte[] aesIv;

    /** The key this exchange produced: id, key bytes and first salt. */
    static final class Result {
        final long authKeyId;
        final byte[] authKey;
        final long salt;

        Result(long authKeyId, byte[] authKey, long salt) {
            this.authKeyId = authKeyId;
            this.authKey = authKey;
            this.salt = salt;
        }
    }

    Result result;

    /** Answers one plain request; null when it is not part of the exchange or out of order. */
    TLType handle(TPLObject request) throws Exception {
        if (request instanceof MTReqPq) {
            nonce = ((Bytes) Tl.get(request, "nonce")).getData();
            serverNonce = Util.randomBytes(16);
            pq = BigInteger.probablePrime(31, Wire.RANDOM).multiply(BigInteger.probablePrime(31, Wire.RANDOM));
            return new MTResPQ(new Bytes(nonce), new Bytes(serverNonce), new Bytes(pq.toByteArray()),
                    Collections.singletonList(FINGERPRINT));
        }
        if (request instanceof MTReqDHParams && pq != null && sameNonces(request)) {
            return reqDhParams(request);
        }
        if (request instanceof MTSetClientDHParams && a != null && sameNonces(request)) {
            return setClientDhParams(request);
        }
        return null;
    }

    private boolean sameNonces(Object request) {
        return Arrays.equals(nonce, ((Bytes) Tl.get(request, "nonce")).getData())
                && Arrays.equals(serverNonce, ((Bytes) Tl.get(request, "serverNonce")).getData());
    }

    private TLType reqDhParams(Object request) throws Exception {
        BigInteger p = new BigInteger(1, ((Bytes) Tl.get(request, "p")).getData());
        BigInteger q = new BigInteger(1, ((Bytes) Tl.get(request, "q")).getData());
        long fingerprint = Tl.get(request, "publicKeyFingerprint");
        byte[] plain = rsaDecrypt(((Bytes) Tl.get(request, "encryptedData")).getData());
        MTPQInnerData inner = plain == null ? null : decode(Util.copyRange(plain, 20, plain.length - 20), MTPQInnerData.class);
        if (fingerprint != FINGERPRINT || !p.multiply(q).equals(pq) || p.equals(BigInteger.ONE) || q.equals(BigInteger.ONE)
                || inner == null || !Arrays.equals(Util.copyRange(plain, 0, 20), CryptoUtil.sha1(inner.toBytes()))
                || !Arrays.equals(nonce, ((Bytes) Tl.get(inner, "nonce")).getData())
                || !Arrays.equals(serverNonce, ((Bytes) Tl.get(inner, "serverNonce")).getData())) {
            return new MTServerDHParamsFail(new Bytes(nonce), new Bytes(serverNonce),
                    new Bytes(Util.copyRange(CryptoUtil.sha1(serverNonce), 4, 16)));
        }
        newNonce = ((Bytes) Tl.get(inner, "newNonce")).getData();
        aesIv = Util.concat(CryptoUtil.sha1(Util.concat(newNonce, serverNonce)),
                Util.copyRange(CryptoUtil.sha1(Util.concat(serverNonce, newNonce)), 0, 12));
        aesKey = Util.concat(Util.copyRange(CryptoUtil.sha1(Util.concat(serverNonce, newNonce)), 12, 8),
                CryptoUtil.sha1(Util.concat(newNonce, newNonce)), Util.copyRange(newNonce, 0, 4));
        a = new BigInteger(1, Util.randomBytes(256));
        BigInteger gA = BigInteger.valueOf(GENERATOR).modPow(a, DH_PRIME);
        MTServerDHInnerData innerData = Tl.make(MTServerDHInnerData.class, "nonce", new Bytes(nonce),
                "serverNonce", new Bytes(serverNonce), "generator", GENERATOR,
                "dhPrime", new Bytes(Util.toUnsignedBytes(DH_PRIME)), "gA", new Bytes(Util.toUnsignedBytes(gA)),
                "serverTime", (int) (System.currentTimeMillis() / 1000));
        byte[] data = innerData.toBytes();
        // The client opens the answer with aesIgeEncrypt(answer, iv, key), so it is sealed with
        // the inverse call over the same arguments.
        byte[] answer = CryptoUtil.aesIgeDecrypt(Util.pad(Util.concat(CryptoUtil.sha1(data), data), 16), aesIv, aesKey);
        return new MTServerDHParamsOk(new Bytes(nonce), new Bytes(serverNonce), new Bytes(answer));
    }

    private TLType setClientDhParams(Object request) throws Exception {
        byte[] plain = CryptoUtil.aesIgeEncrypt(((Bytes) Tl.get(request, "encryptedData")).getData(), aesIv, aesKey);
        MTClientDHInnerData inner = decode(Util.copyRange(plain, 20, plain.length - 20), MTClientDHInnerData.class);
        BigInteger gB = inner == null ? BigInteger.ZERO : new BigInteger(1, ((Bytes) Tl.get(inner, "gB")).getData());
        if (inner == null || !Arrays.equals(Util.copyRange(plain, 0, 20), CryptoUtil.sha1(inner.toBytes()))
                || gB.compareTo(BigInteger.ONE) <= 0 || gB.compareTo(DH_PRIME.subtract(BigInteger.ONE)) >= 0) {
            a = null;
            return new MTDhGenFail(new Bytes(nonce), new Bytes(serverNonce), new Bytes(newNonceHash(3, new byte[8])));
        }
        byte[] authKey = Util.toUnsignedBytes(gB.modPow(a, DH_PRIME));
        byte[] keyHash = CryptoUtil.sha1(authKey);
        byte[] saltBytes = new byte[8];
        for (int i = 0; i < 8; i++) saltBytes[i] = (byte) (newNonce[i] ^ serverNonce[i]);
        result = new Result(int64(Util.copyRange(keyHash, keyHash.length - 8, 8)), authKey, int64(saltBytes));
        a = null;
        return new MTDhGenOk(new Bytes(nonce), new Bytes(serverNonce),
                new Bytes(newNonceHash(1, Util.copyRange(keyHash, 0, 8))));
    }

    private byte[] newNonceHash(int n, byte[] auxHash) {
        return Util.copyRange(CryptoUtil.sha1(Util.concat(newNonce, new byte[] {(byte) n}, auxHash)), 4, 16);
    }

    /** RSA without padding, as the client's CryptoUtil.rsaEncrypt sends it: 255 bytes back. */
    private static byte[] rsaDecrypt(byte[] data) {
        BigInteger m = new BigInteger(1, data).modPow(PRIVATE_KEY.getPrivateExponent(), PRIVATE_KEY.getModulus());
        byte[] bytes = Util.toUnsignedBytes(m);
        if (bytes.length > 255) return null;
        byte[] out = new byte[255];
        System.arraycopy(bytes, 0, out, 255 - bytes.length, bytes.length);
        return out;
    }

    private static <T> T decode(byte[] data, Class<T> type) {
        try {
            Object o = TPLObject.BoxedCodec.instance.deserialize(data);
            return type.isInstance(o) ? type.cast(o) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static long int64(byte[] bytes) {
        return (long) Int64Codec.INSTANCE.deserialize(bytes);
    }
}
