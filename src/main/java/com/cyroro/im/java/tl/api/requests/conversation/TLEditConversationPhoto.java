/*
 * Request object carrying a generic peer, an input photo and a crop, whose reply is decoded as a
 * TLMessageAction. The boxed flag given to write and size decides whether BoxedCodec, built from
 * CONSTRUCTOR and the shared BareCodec, or BareCodec alone does the work. BareCodec.writeTo
 * reserves sizeOf bytes and then writes peer, photo and crop in that order. readFrom reads the
 * three back in the same order. Each field is itself written boxed, so its concrete subtype is
 * carried with it.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputPhoto;
import com.cyroro.im.java.tl.api.models.TLInputPhotoCrop;
import com.cyroro.im.java.tl.api.models.TLMessageAction;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLEditConversationPhoto extends TLTypeCommon implements TLConversationRequest, TLCall<TLMessageAction> {
    /**
     * Id given to the base BoxedCodec and printed by toString as #a09c76f8; keep the two the same.
     */
    public static final int CONSTRUCTOR = 0xa09c76f8;
    /**
     * Reply codec; the TLMessageAction codec is referenced through INSTANCE, not instance as in
     * the other codecs.
     */
    public static final TLMessageAction.BoxedCodec responseCodec = TLMessageAction.BoxedCodec.INSTANCE;
    private TLInputPeer peer;
    private TLInputPhoto photo;
    private TLInputPhotoCrop crop;

    /**
     * All three fields stay null until assigned, and toString dereferences each of them.
     */
    public TLEditConversationPhoto() {
    }

    public TLEditConversationPhoto(final TLInputPeer peer, final TLInputPhoto photo, final TLInputPhotoCrop crop) {
        this.peer = peer;
        this.photo = photo;
        this.crop = crop;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(writer, this);
        }
        else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLEditConversationPhoto{"
                        + hashCode() +
                        "}[#a09c76f8]" +
                        "(peer: " + peer.toString() +
                        ", photo: " + photo.toString() +
                        ", crop: " + crop.toString() +
                        ')';
    }

    /**
     * Works with the three fields alone; one shared instance is used directly and through
     * BoxedCodec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLEditConversationPhoto.BareCodec instance = new TLEditConversationPhoto.BareCodec();

        /**
         * Casts each Object to TLEditConversationPhoto before delegating; other classes fail with
         * ClassCastException.
         */
        @Override
        public int size(Object value) {
            return sizeOf((TLEditConversationPhoto) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeTo(writer, (TLEditConversationPhoto) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLEditConversationPhoto readFrom(final Reader reader) {
            // readType decodes whatever boxed value comes next and the cast narrows it, so a
            // different type at that point ends in ClassCastException; left-to-right evaluation
            // reads peer, then photo, then crop, matching writeTo.
            return new TLEditConversationPhoto((TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader), (TLInputPhoto) TLInputPhoto.BoxedCodec.instance.readType(reader), (TLInputPhotoCrop) TLInputPhotoCrop.BoxedCodec.instance.readType(reader));
        }

        public void writeTo(final Writer writer, final TLEditConversationPhoto value) throws EncodingException {
            // Capacity for all three fields is reserved first, so every field written below must
            // be counted in sizeOf.
            ensureCapacity(writer, sizeOf(value));
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            TLInputPhoto.BoxedCodec.instance.encode(writer, value.photo);
            TLInputPhotoCrop.BoxedCodec.instance.encode(writer, value.crop);
        }

        public int sizeOf(final TLEditConversationPhoto value) {
            // Sum of the three boxed sizes; for example, 12 for the peer, 20 for the photo and 36
            // for the crop total 68.
            return TLInputPeer.BoxedCodec.instance.size(value.peer) +
                    TLInputPhoto.BoxedCodec.instance.size(value.photo) +
                    TLInputPhotoCrop.BoxedCodec.instance.size(value.crop);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditConversationPhoto> {
        /**
         * Pairs CONSTRUCTOR with the three-field bare layout.
         */
        public static final TLEditConversationPhoto.BoxedCodec instance = new TLEditConversationPhoto.BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
