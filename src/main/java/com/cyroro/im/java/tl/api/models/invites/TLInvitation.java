/*
 * Holds an invitation made of an Int32 organization id, a TLDateTime and a TLUserInfo, and
 * converts it to and from binary TL form. The instance methods write and size use the isBoxed flag
 * to choose between the nested BoxedCodec and BareCodec. The boxed codec is built from the bare
 * one and the constant 1680681803, which bareSize also returns. BareCodec.read and
 * BareCodec.encode handle the fields in the same fixed order, so a value that is written reads
 * back the same.
 */
package com.cyroro.im.java.tl.api.models.invites;

import com.cyroro.im.java.tl.api.models.TLDateTime;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUserInfo;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInvitation extends TLTypeCommon implements TLModel {

    /**
     * Stored as a boxed Integer, so it is null after the no-argument constructor until something
     * sets it.
     */
    private Integer organizationId;

    private TLDateTime createdAt;

    private TLUserInfo userInfo;

    /**
     * Leaves every field null. Such an instance must not reach toString, which calls toString on
     * each field directly.
     */
    public TLInvitation() {
    }

    public TLInvitation(Integer organizationId, TLDateTime createdAt, TLUserInfo userInfo) {
        this.organizationId = organizationId;
        this.createdAt = createdAt;
        this.userInfo = userInfo;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant the BoxedCodec passes to its base class, not a byte count.
        // toString shows it in hex as #642d2b4b.
        return 1680681803;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encode(w, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Needs all three fields to be non-null, since each one is dereferenced with toString
        // rather than formatted null-tolerantly.
        return "TLInvitation{" + hashCode() + "}[#642d2b4b]" + "(organizationId: " + organizationId.toString() + ", createdAt: " + createdAt.toString() + ", userInfo: " + userInfo.toString() + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInvitation> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(1680681803, com.cyroro.im.java.tl.api.models.invites.TLInvitation.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLInvitation) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            encode(w, (TLInvitation) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLInvitation read(Reader reader) {
            // Java evaluates constructor arguments left to right, so the reader is consumed as the
            // Int32 id, then a boxed TLDateTime, then a boxed TLUserInfo. This order must stay in
            // step with encode, or every later field is misread.
            return new TLInvitation(
                    Int32Codec.INSTANCE.readInt32(reader),
                    (TLDateTime) com.cyroro.im.java.tl.api.models.TLDateTime.BoxedCodec.instance.decode(reader),
                    (TLUserInfo) com.cyroro.im.java.tl.api.models.TLUserInfo.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        public void encode(Writer w, TLInvitation value) throws EncodingException {
            // Reserves room for the whole bare body before any field is written. It uses the same
            // sum that computeSize returns.
            ensureCapacity(w, computeSize(value));
            Int32Codec.INSTANCE.encode(w, value.organizationId);

            com.cyroro.im.java.tl.api.models.TLDateTime.BoxedCodec.instance.encode(w, value.createdAt);

            com.cyroro.im.java.tl.api.models.TLUserInfo.BoxedCodec.INSTANCE.encode(w, value.userInfo);

        }

        public int computeSize(TLInvitation value) {
            // The bare size is the sum of the three field sizes. The two nested objects are
            // measured in boxed form because encode writes them boxed. The leading 0 adds nothing.
            return 0 + Int32Codec.INSTANCE.size(value.organizationId)
                    + com.cyroro.im.java.tl.api.models.TLDateTime.BoxedCodec.instance.size(value.createdAt)
                    + com.cyroro.im.java.tl.api.models.TLUserInfo.BoxedCodec.INSTANCE.size(value.userInfo);
        }

    }
}
