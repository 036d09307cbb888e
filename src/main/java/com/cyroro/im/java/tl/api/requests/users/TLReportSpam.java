/*
 * Request object for a report-spam call carrying a single user id, answered with
 * TLReportSpamResponse through responseCodec. The instance methods write and size pick
 * BoxedCodec.instance or BareCodec.instance by the boxed flag. The boxed codec wraps the bare one
 * with CONSTRUCTOR_ID. The bare body is just the id through Int32Codec.INSTANCE, which read, write
 * and computeSize all use.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.users.TLReportSpamResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLReportSpam extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLReportSpamResponse> {

    public static final int CONSTRUCTOR_ID = 0x3c9ce2a2; // 1016914594
    public static final TLReportSpamResponse.BoxedCodec responseCodec = TLReportSpamResponse.BoxedCodec.INSTANCE;

    /**
     * Held as a boxed Integer, so the no-argument constructor leaves it null; it is read back with
     * readInt32.
     */
    private Integer userId;

    public TLReportSpam() {
    }

    public TLReportSpam(Integer userId) {
        this.userId = userId;
    }

    @Override
    public final int bareSize() {
        return 0x3c9ce2a2; // 1016914594
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path uses the codec built with CONSTRUCTOR_ID; the bare path writes only the
        // id.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Makes the same choice as write, so the size matches what write emits for the same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLReportSpam{" +
                this.hashCode() +
                "}[#3c9ce2a2](userId: " +
                this.userId.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLReportSpam> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLReportSpam) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLReportSpam) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Reads the single id with readInt32 and wraps it in a new request.
         */
        public TLReportSpam read(Reader reader) {
            return new TLReportSpam(
                    Int32Codec.INSTANCE.readInt32(reader)
            );

        }

        public void write(Writer writer, TLReportSpam object) {
            // Reserves the id's size from Int32Codec before writing it.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.userId);

        }

        public int computeSize(TLReportSpam object) {
            // The bare size is the encoded size of the id alone.
            return Int32Codec.INSTANCE.size(object.userId);

        }

    }
}
