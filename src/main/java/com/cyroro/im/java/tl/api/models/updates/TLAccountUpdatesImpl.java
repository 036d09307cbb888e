/*
 * Carries a batch of account updates together with a list of organizations, and converts that
 * batch to and from bytes. Both fields are encoded as vectors through shared codecs in
 * GenericCodec. BareCodec handles the untagged body, BoxedCodec adds TYPE_ID, and TLAccountUpdates
 * dispatches to this class through its discriminator map. The decode, encode and size paths all
 * visit updates first and organizations second.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLAccountUpdatesImpl extends TLAccountUpdates {
    public static final int TYPE_ID = 2100343397;

    /**
     * Each element is a TLAccountUpdate, so the vector codec has to handle the element's concrete
     * variant.
     */
    private List<TLAccountUpdate> updates;
    private List<TLOrganization> organizations;

    public TLAccountUpdatesImpl() {
    }

    public TLAccountUpdatesImpl(List<TLAccountUpdate> updates, List<TLOrganization> organizations) {
        this.updates = updates;
        this.organizations = organizations;
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdatesImpl> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLAccountUpdatesImpl) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encodeBody(writer, (TLAccountUpdatesImpl) value);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        /**
         * Constructor arguments are evaluated left to right, so the updates vector is read before
         * the organizations vector, which matches the order encodeBody writes them in.
         */
        public TLAccountUpdatesImpl decodeBody(Reader reader) {
            return new TLAccountUpdatesImpl(
                    GenericCodec.accountUpdateVector.decode(reader),
                    GenericCodec.organizationVector.decode(reader)
            );
        }

        public void encodeBody(Writer writer, TLAccountUpdatesImpl value) throws EncodingException {
            // Reserves room for both vectors at once, using computeBodySize, before either vector
            // is written.
            ensureCapacity(writer, computeBodySize(value));
            GenericCodec.accountUpdateVector.encode(writer, value.updates);
            GenericCodec.organizationVector.encode(writer, value.organizations);
        }

        /**
         * The body size is just the two vector sizes added together, with no header of its own;
         * for example, vectors of 12 and 20 bytes give a body of 32.
         */
        public int computeBodySize(TLAccountUpdatesImpl value) {
            return GenericCodec.accountUpdateVector.size(value.updates)
                    + GenericCodec.organizationVector.size(value.organizations);
        }
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    public final List<TLAccountUpdate> getUpdates() {
        return updates;
    }

    public final List<TLOrganization> getOrganizations() {
        return organizations;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return (boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.INSTANCE.computeBodySize(this));
    }

    @Override
    public String toString() {
        return "TLAccountUpdatesImpl{" + hashCode() + "}[#7d30b265]("
                + "updates: "
                + Formatters.formatVector(updates)
                + ", organizations: "
                + Formatters.formatVector(organizations)
                + ")";
    }
}
