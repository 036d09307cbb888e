/*
 * Round-trips TL models, requests and service messages: each is written with its own toBytes and
 * read back through TPLObject's boxed codec, the one the session decodes with. The decoded object
 * must have the same class, re-encode to the same bytes and report a size equal to the written
 * length. Further cases cover long byte strings, the size of the encrypted package codec and an
 * unknown constructor id.
 */
package com.cyroro.im.java.tl;

import com.cyroro.im.java.tl.administration.requests.ticket.TLSearchTickets;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.requests.alias.TLResolveAlias;
import com.cyroro.im.java.tl.api.requests.messages.TLGetMessages;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncryptedPackage;
import com.cyroro.im.java.tl.base.EncryptedPackageCodec;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.base.TPLOption;
import com.cyroro.im.java.tl.base.UnexpectedValue;
import com.cyroro.im.java.tl.mt.models.MTMsg;
import com.cyroro.im.java.tl.mt.models.MTMsgContainer;
import com.cyroro.im.java.tl.mt.models.MTResPQ;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * TL objects go out through their own write and come back through the union codec the session
 * decodes with; the bytes must be the same again and match size().
 */
public class TLCodecsTest {

    /**
     * A failed check in roundTrip fails the calling test; the decoded object is returned so
     * callers can inspect its fields.
     */
    private static TLType roundTrip(TLType value) throws Exception {
        byte[] bytes = value.toBytes();
        // size(true) must equal the encoded length exactly, so a size that disagrees with write
        // fails before decoding is tried.
        assertEquals(value.size(true), bytes.length);
        TLType decoded = TPLObject.BoxedCodec.instance.deserialize(bytes);
        assertEquals(value.getClass(), decoded.getClass());
        // Byte-for-byte equal re-encoding shows that no field was lost or changed, without needing
        // equals on the model classes.
        assertArrayEquals(bytes, decoded.toBytes());
        return decoded;
    }

    @Test
    public void modelsRequestsAndServiceMessagesSurviveTheBoxedCodecs() throws Exception {
        // int fields inside a union
        roundTrip(new TLPeerUser(42));
        // union field + vector of ints
        roundTrip(new TLGetMessages(new TLInputPeerUser(7, 99L), Arrays.asList(1, 2, 3)));
        // strings, with multi-byte characters
        roundTrip(new TLResolveAlias("ал_ias"));
        // fixed bytes, byte strings and a vector of longs
        roundTrip(new MTResPQ(new Bytes(new byte[16]), new Bytes(new byte[16]),
                new Bytes(new byte[]{0x17, (byte) 0xED, 0x48, (byte) 0x94}), Collections.singletonList(-5L)));
        // bare vector of bare messages carrying payloads
        roundTrip(new MTMsgContainer(Collections.singletonList(new MTMsg(5L, 1, new Bytes(new TLPeerUser(1).toBytes())))));
        // optional values, set and empty
        roundTrip(new TLSearchTickets(new TPLOption<>(5), TPLOption.<Boolean>empty(), 0, 20));
    }

    @Test
    public void longByteStringsUseTheLongLengthForm() throws Exception {
        // 300 bytes is past what a one-byte length prefix can hold, so the long length form must
        // be written and read.
        byte[] pq = new byte[300];
        Arrays.fill(pq, (byte) 3);
        MTResPQ decoded = (MTResPQ) roundTrip(new MTResPQ(new Bytes(new byte[16]), new Bytes(new byte[16]),
                new Bytes(pq), Collections.<Long>emptyList()));
        assertArrayEquals(pq, decoded.getPq().getData());
    }

    @Test
    public void encryptedPackageSizeMatchesWhatIsWritten() throws Exception {
        // The fourth constructor argument is the one that comes back as getMessageId below.
        EncryptedPackage pkg = new EncryptedPackage(1L, 2L, 3L, 4L, 5, new Bytes(new byte[8]));
        byte[] bytes = EncryptedPackageCodec.INSTANCE.serialize(pkg);
        assertEquals(EncryptedPackageCodec.INSTANCE.size(pkg), bytes.length);
        assertEquals(4L, EncryptedPackageCodec.INSTANCE.deserialize(bytes).getMessageId());
    }

    @Test
    public void unknownConstructorIdIsRejected() {
        try {
            // Four bytes are read as a constructor id that no type in the union has; the exception
            // must be exactly UnexpectedValue.
            TPLObject.BoxedCodec.instance.deserialize(new byte[]{1, 2, 3, 4});
            fail();
        } catch (Exception e) {
            assertEquals(UnexpectedValue.class, e.getClass());
        }
    }
}
