/*
 * Builds the contact-status request, which has no fields, and its codecs, with TLContactStatuses
 * as the reply type. The boxed flag on write and size selects BoxedCodec, built from a fixed
 * constant and BareCodec, or BareCodec alone. BareCodec has no body to handle, so its measure
 * always returns zero, its encode writes nothing after the capacity call, and its read makes a new
 * instance without reading.
 */
package com.cyroro.im.java.tl.api.requests.contacts;

import com.cyroro.im.java.tl.api.models.TLContactStatuses;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Returns statuses of contacts
 *
 */
public final class TLGetStatuses extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLContactStatuses> {

    /**
     * Reply codec matching the TLContactStatuses result declared through TLCall.
     */
    public static final TLContactStatuses.BoxedCodec responseCodec = TLContactStatuses.BoxedCodec.instance;

    /**
     * TLGetStatuses constructor
     */
    public TLGetStatuses() {
    }

    @Override
    public final int bareSize() {
        // Identical to the constant passed to BoxedCodec below; toString prints it in hex.
        return 958141785;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path is BoxedCodec layered on BareCodec; the bare path writes no field bytes.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetStatuses> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Binds this request's constant to the bare codec that handles the empty body.
            super(958141785, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLGetStatuses) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            encode(writer, (TLGetStatuses) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGetStatuses read(Reader reader) {
            
            // No bytes are taken from the reader, because the request has no fields.
            return new TLGetStatuses();
        }

        public void encode(Writer writer, TLGetStatuses object) {
            // The capacity requested is measure's zero, and no writes follow.
            ensureCapacity(writer, measure(object));
            
        }

        public int measure(TLGetStatuses object) {
            int size = 0;
            
            return size;
        }
    }

    @Override
    public String toString() {
        return "TLGetStatuses{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]";
    }
}
