/*
 * Holds a full account difference, made of a list of account updates, a list of organizations and
 * a TLState, and converts it to and from its wire form. write and size branch on the boxed flag.
 * The boxed path uses BoxedCodec, which is built from identifier 0x23126822 and the shared
 * BareCodec; the bare path calls the BareCodec body methods directly. The body is the updates
 * vector, then the organizations vector, then the boxed state, and readBody consumes them in that
 * same order. Fields are set only through the constructors, since the class has no setters.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * <p>Version of
 * {@link TLAccountDifferenceImpl} type where there
 * difference is present.<p/>
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0x23126822</p>
 *
 * @see TLAccountDifferenceImpl.BareCodec
 * @see TLAccountDifferenceImpl.BoxedCodec
 */

public final class TLAccountDifferenceImpl extends TLAccountDifference {
    /**
     * Stored by reference from the constructor and returned unchanged by getUpdates, so a caller
     * that keeps the list and changes it also changes what this object encodes.
     */
    private List<TLAccountUpdate> updates;
    private List<TLOrganization> organizations;

    /**
     * Encoded with TLState's boxed codec, unlike the two lists, which go through GenericCodec
     * vector codecs.
     */
    private TLState state;

    /**
     * Creates an instance with all fields unset
     */
    public TLAccountDifferenceImpl() {
        // Leaves all three fields null. The codecs and toString read the fields directly, so they
        // receive those nulls.
        super();
    }

    /**
     * Direct constructor creates instance with all fields set to provided values.<p/>
     */
    public TLAccountDifferenceImpl(List<TLAccountUpdate> updates, List<TLOrganization> organizations, TLState state) {
        super();

        this.updates = updates;
        this.organizations = organizations;
        this.state = state;
    }

    /**
     * @return identifier of type {@link TLAccountDifferenceImpl}
     */
    @Override
    public final int bareSize() {
        // Returns this variant's identifier, the same literal that TLAccountDifference's codec map
        // keys on and that BoxedCodec is constructed with.
        return 0x23126822;
    }


    /**
     * Getter for field {@code updates} with type {@code List<TLAccountUpdate>}
     */
    public final List<TLAccountUpdate> getUpdates() {
        return updates;
    }

    /**
     * Getter for field {@code organizations} with type {@code List<TLOrganization>}
     */
    public final List<TLOrganization> getOrganizations() {
        return organizations;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path delegates to BoxedCodec, which was built with this identifier and
        // BareCodec.instance. The bare path writes only the three fields.
        if (boxed) {
            com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Mirrors write: a boxed size comes from BoxedCodec.size and a bare size from sizeOfBody,
        // so callers must ask for the size in the same mode they write in.
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountDifferenceImpl{");

        builder.append(hashCode());
        builder.append("}");

        builder.append("[#").append(Integer.toHexString(0x23126822)).append("]");
        builder.append("(");

        // Lists are rendered by Formatters.formatVector, but state is printed through its own
        // toString, so printing requires state to be set.
        builder.append("updates").append(": ").append(Formatters.formatVector(updates));
        builder.append(", ");
        builder.append("organizations").append(": ").append(Formatters.formatVector(organizations));
        builder.append(", ");
        builder.append("state").append(": ").append(state.toString());

        builder.append(")");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0x23126822
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl.BoxedCodec();

        public BoxedCodec() {
            super(0x23126822, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0x23126822
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // The cast is unchecked, so passing any other type throws ClassCastException. This
            // encode declares EncodingException because writeBody's nested codecs can throw it.
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountDifferenceImpl} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl readBody(Reader reader) {
            // Java evaluates constructor arguments left to right, so the reads happen as updates,
            // organizations, state. This must stay identical to the write order in writeBody, or
            // each field would be decoded from the wrong bytes.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl(
                    GenericCodec.accountUpdateVector.decode(reader),
                    GenericCodec.organizationVector.decode(reader),
                    TLState.BoxedCodec.instance.decode(reader)
            );
        }

        /**
         * Write provided object of {@link TLAccountDifferenceImpl} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl object) throws EncodingException {
            // Reserves room for the whole body, as computed by sizeOfBody from the same three
            // fields, before any field is written.
            ensureCapacity(writer, sizeOfBody(object));

            GenericCodec.accountUpdateVector.encode(writer, object.updates);
            GenericCodec.organizationVector.encode(writer, object.organizations);
            TLState.BoxedCodec.instance.encode(writer, object.state);
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl object) {
            // Sums the three parts, each sized by the codec that writes it. For example, if the
            // updates vector needs a bytes, the organizations vector b and the boxed state c, the
            // body needs a + b + c.
            return GenericCodec.accountUpdateVector.size(object.updates)
                    + GenericCodec.organizationVector.size(object.organizations)
                    + TLState.BoxedCodec.instance.size(object.state);
        }
    }
}
