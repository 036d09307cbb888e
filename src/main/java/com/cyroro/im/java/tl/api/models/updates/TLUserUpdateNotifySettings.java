/*
 * Holds an update that carries a user's notification settings inside an organization: an
 * organization id, a TLUserNotifySettings value and a sequence number. It converts this update to
 * and from a TL byte stream. BareCodec fixes the wire order as organizationId, notifySettings,
 * seq. BoxedCodec pairs that bare codec with UNIQUE_ID. The instance methods write and size pick
 * one of the two by the boxed flag, so read, write and sizeOf must always list the same fields in
 * the same order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateNotifySettings extends TLUserUpdate {
    /**
     * Constructor id of this type, used by BoxedCodec and printed in hex by toString.
     */
    public static final int UNIQUE_ID = -1175252604;
    private Integer organizationId;
    private TLUserNotifySettings notifySettings;
    private Integer seq;

    public TLUserUpdateNotifySettings() {
    }

    public TLUserUpdateNotifySettings(Integer organizationId, TLUserNotifySettings notifySettings, Integer seq) {
        this.organizationId = organizationId;
        this.notifySettings = notifySettings;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        return UNIQUE_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final TLUserNotifySettings getNotifySettings() {
        return notifySettings;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUserUpdateNotifySettings.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same flag as write, so the size always describes the bytes that write would
        // emit.
        return boxed ? TLUserUpdateNotifySettings.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("TLUserUpdateNotifySettings{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        // Fields appear in wire order after the class name, hashCode and hex id.
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("notifySettings" + ": ") + this.notifySettings.toString())).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Binds UNIQUE_ID to this type's BareCodec for the boxed form.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateNotifySettings> {
        public static final TLUserUpdateNotifySettings.BoxedCodec INSTANCE = new TLUserUpdateNotifySettings.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Shared stateless bare codec; it reads and writes the fields without a type id.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateNotifySettings.BareCodec INSTANCE = new TLUserUpdateNotifySettings.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Reads the fields in the same order that write emits them.
         */
        public TLUserUpdateNotifySettings read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            // The settings are read in boxed form; this decode returns the typed value, so no cast
            // is needed here.
            TLUserNotifySettings notifySettings = TLUserNotifySettings.BoxedCodec.INSTANCE.decode(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateNotifySettings(organizationId, notifySettings, seq);
        }

        @Override
        public void encode(Writer w, Object val) throws EncodingException {
            this.write(w, (TLUserUpdateNotifySettings) val);
        }

        public void write(Writer w, TLUserUpdateNotifySettings val) throws EncodingException {
            // Room for the full body is reserved from sizeOf before the first field is written.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            TLUserNotifySettings.BoxedCodec.INSTANCE.encode(w, val.notifySettings);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateNotifySettings) val);
        }

        public int sizeOf(TLUserUpdateNotifySettings val) {
            // Sum of the field sizes; for example, with 4-byte int32 values this is 8 plus the
            // boxed size of notifySettings.
            return (Int32Codec.INSTANCE.size(val.organizationId) + TLUserNotifySettings.BoxedCodec.INSTANCE.size(val.notifySettings)) + Int32Codec.INSTANCE.size(val.seq);
        }
    }
}
