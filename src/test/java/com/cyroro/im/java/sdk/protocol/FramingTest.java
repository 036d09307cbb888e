/*
 * Round-trips raw packages through the transport's private encodePacket, reached by reflection,
 * and a receiver that collects each decoded package. Bytes are fed to the receiver in growing
 * chunks so that frames and prefixes split across calls. Further tests cover RawPackageCodec's
 * length prefix on both sides of the 127-word switch, and the rejection of a stream that lacks the
 * receiver's expected leading marker. The last test checks that TPLogger forwards to TPLog.logger,
 * calling isLoggable before each level method.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.base.ByteArrayReader;
import com.cyroro.im.java.tl.base.ByteArrayWriter;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.DecodingException;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.PlainRawPackage;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.RawPackageCodec;
import com.cyroro.im.log.Log;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.log.slf4j.TPLogger;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The abridged framing: packages written by the client transport are read back by the receiver,
 * whatever chunks the bytes arrive in.
 */
public class FramingTest {

    /**
     * Filled in arrival order by onPackageReceived, and starts empty for each test because JUnit
     * builds a new test object per method.
     */
    private final List<RawPackage> received = new ArrayList<>();

    private final AbstractRawPacketReceiver receiver = new AbstractRawPacketReceiver("test") {
        @Override
        protected void onPackageReceived(RawPackage rp) {
            received.add(rp);
        }

        @Override
        protected void onPacketLengthRead(int bytesProcessed) {
        }
    };

    /**
     * The buffer's remaining bytes, from position to limit, are copied out, so the array holds
     * exactly one framed package.
     */
    private static byte[] encode(TransportConnectionImpl connection, RawPackage rp) throws Exception {
        Method encode = TransportConnectionImpl.class.getDeclaredMethod("encodePacket", RawPackage.class);
        encode.setAccessible(true);
        ByteBuffer buffer = (ByteBuffer) encode.invoke(connection, rp);
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    @Test
    public void packagesOfAllKindsSurviveTheTransportFraming() throws Exception {
        TransportConnectionImpl connection = new TransportConnectionImpl(null, "test", null, null, null);
        byte[] big = new byte[1000];
        Arrays.fill(big, (byte) 7);
        // 4096 bytes fit all three frames, the largest of which carries the 1000-byte encrypted
        // payload.
        ByteBuffer out = ByteBuffer.allocate(4096)
                .put(encode(connection, new PlainRawPackage(11L, new Bytes(new byte[]{1, 2, 3, 4}))))
                .put(encode(connection, new EncryptedRawPackage(-3L, new Bytes(new byte[16]), new Bytes(big))))
                .put(encode(connection, new PlainRawPackage(12L, new Bytes(new byte[0]))));
        byte[] stream = out.array();
        // The position, not the array length, marks the end of the written data; the rest of the
        // array stays zero.
        int length = out.position();
        // feed in uneven chunks, including one that splits the first prefix
        for (int offset = 0, chunk = 3; offset < length; offset += chunk, chunk = chunk * 2 + 1) {
            // Chunk sizes run 3, 7, 15, 31, 63 and on, each doubled plus one, starting at offsets
            // 0, 3, 10, 25, 56; Math.min trims the last chunk to the bytes left.
            receiver.onDataReceived(ByteBuffer.wrap(stream, offset, Math.min(chunk, length - offset)));
        }

        // All three packages must come out whole and in the order written, despite the splits.
        assertEquals(3, received.size());
        PlainRawPackage plain = (PlainRawPackage) received.get(0);
        assertEquals(11L, (long) plain.getMessageId());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, plain.getPayload().getData());
        EncryptedRawPackage encrypted = (EncryptedRawPackage) received.get(1);
        assertEquals(-3L, encrypted.getKeyId());
        assertArrayEquals(big, encrypted.getEncryptedData().getData());
        assertEquals(12L, (long) ((PlainRawPackage) received.get(2)).getMessageId());
    }

    @Test
    public void lengthPrefixSwitchesToTheLongFormAt127Words() throws Exception {
        RawPackageCodec codec = new RawPackageCodec();
        for (int payload : new int[]{484, 488}) {
            // 20 header bytes + payload: 504 bytes is 126 words (1-byte prefix), 508 is 127 (4-byte)
            PlainRawPackage rp = new PlainRawPackage(1L, new Bytes(new byte[payload]));
            ByteArrayWriter writer = new ByteArrayWriter();
            codec.writeRawPackageWithLength(writer, rp);
            byte[] bytes = writer.toByteArray();
            // The predicted size includes the prefix: 504 + 1 = 505 bytes below the switch, and
            // 508 + 4 = 512 at it.
            assertEquals(codec.rawPackageSizeWithLength(rp), bytes.length);
            // Below the switch, the first byte is the word count itself (126); 0x7f (127) flags
            // the long form.
            assertEquals(payload == 484 ? 126 : 0x7f, bytes[0]);
            PlainRawPackage back = (PlainRawPackage) codec.readRawPackageWithLength(new ByteArrayReader(bytes));
            assertEquals(payload, back.getPayload().getLength());
        }
    }

    @Test
    public void streamWithoutTheMarkerIsRejected() {
        try {
            // The first byte is not the marker the receiver expects, so this single chunk must
            // throw DecodingException; reaching fail() means the bytes were accepted.
            receiver.onDataReceived(ByteBuffer.wrap(new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
            fail();
        } catch (DecodingException expected) {
        }
    }

    @Test
    public void slf4jWarningsReachTheLogAtWarnLevel() {
        List<String> calls = new ArrayList<>();
        Log previous = TPLog.logger;
        // The proxy records each Log method name and returns List.add's true, which serves as
        // isLoggable's answer so that the level call follows.
        TPLog.logger = (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[]{Log.class},
                (proxy, method, args) -> calls.add(method.getName()));
        // The finally block disables TPLogger again and restores the global logger, so other tests
        // see the state they started with.
        TPLogger.setEnabled(true);
        try {
            new TPLogger("t").warn("w");
            new TPLogger("t").info("i");
        } finally {
            TPLogger.setEnabled(false);
            TPLog.logger = previous;
        }
        // The order shows that each TPLogger call checks isLoggable first, and that warn maps to
        // Log.warn, not to another level.
        assertEquals(Arrays.asList("isLoggable", "warn", "isLoggable", "info"), calls);
    }
}
