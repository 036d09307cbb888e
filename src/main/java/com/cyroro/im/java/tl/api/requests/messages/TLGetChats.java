/*
 * Defines a request that carries a list of integer ids and whose reply is decoded as TLChats,
 * along with the code that serializes it. The instance methods write(boolean) and size(boolean)
 * choose between two codecs. The boxed codec is built from the constructor id plus the bare codec.
 * The bare codec handles only the id vector. Bare read, write and sizeOf all go through
 * GenericCodec.intVector, so this single field has one wire form in every direction.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.messages.TLChats;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetChats extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLChats> {

    /**
     * Lets a caller decode the reply to this call with TLChats' boxed codec; it is set once, in
     * the static block below.
     */
    public static final TLChats.BoxedCodec responseCodec;

    static {
        responseCodec = TLChats.BoxedCodec.instance;
    }

    /**
     * Null after the no-argument constructor. The list is stored by reference and read only when
     * sizing or encoding, so changes made to it before then appear in the encoded vector.
     */
    private List<Integer> ids;

    public TLGetChats() {
    }

    public TLGetChats(List<Integer> ids) {
        this.ids = ids;
    }

    // TL constructor id (#d0a151db)
    @Override
    public final int bareSize() {
        // This is the same value the BoxedCodec below is constructed with, and the one toString
        // prints in hex.
        return -794734117;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLGetChats.BoxedCodec.instance.encode(writer, this);
        } else {
            TLGetChats.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLGetChats.BoxedCodec.instance.size(this):TLGetChats.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLGetChats{" + this.hashCode() + "}[#d0a151db](id: " + Formatters.formatVector(this.ids) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetChats> {

        public static final TLGetChats.BoxedCodec instance = new TLGetChats.BoxedCodec();

        public BoxedCodec() {
            super(-794734117, TLGetChats.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGetChats.BareCodec instance = new TLGetChats.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLGetChats)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLGetChats)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLGetChats read(Reader r) {
            // Wraps the decoded vector in a new instance. No other field is read, so the id vector
            // is the entire bare body.
            return new TLGetChats(GenericCodec.intVector.decode(r));
        }

        public void write(Writer writer, TLGetChats obj) throws EncodingException {
            // Reserves room for the whole vector before any of it is written, using the same
            // sizeOf that size(false) reports.
            this.ensureCapacity(writer, this.sizeOf(obj));
            GenericCodec.intVector.encode(writer, obj.ids);
        }

        public int sizeOf(TLGetChats obj) {
            return GenericCodec.intVector.size(obj.ids);
        }

    }

}
