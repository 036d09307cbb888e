/*
 * Holds a partial account difference and converts it to and from its wire form. Its fields are the
 * same as the full variant's: an updates list, an organizations list and a TLState. Only
 * identifier 0x211ff658 tells the two variants apart on the wire, since their bodies are encoded
 * identically: updates vector, organizations vector, then boxed state. write and size choose
 * between BoxedCodec, which prefixes the body through the shared bare codec, and the BareCodec
 * body methods, based on the boxed flag.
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
 * {@link TLAccountDifferenceSlice} type where there is
 * only partial difference present.<p/>
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0x211ff658</p>
 *
 * @see TLAccountDifferenceSlice.BareCodec
 * @see TLAccountDifferenceSlice.BoxedCodec
 */

public final class TLAccountDifferenceSlice extends TLAccountDifference {
    /**
     * Kept by reference exactly as passed to the constructor, and getUpdates returns that same
     * list, so outside changes to it show up in later encoding.
     */
    private List<TLAccountUpdate> updates;
    private List<TLOrganization> organizations;

    /**
     * The only field encoded boxed, through TLState.BoxedCodec. toString prints it under the label
     * intermediateState rather than state.
     */
    private TLState state;

    /**
     * Creates an instance with all fields unset
     */
    public TLAccountDifferenceSlice() {
        // All fields stay null after this constructor, and nothing in this class fills them in
        // later.
        super();
    }

    /**
     * Direct constructor creates instance with all fields set to provided values.<p/>
     */
    public TLAccountDifferenceSlice(List<TLAccountUpdate> updates, List<TLOrganization> organizations, TLState state) {
        super();

        this.updates = updates;
        this.organizations = organizations;
        this.state = state;
    }

    /**
     * @return identifier of type {@link TLAccountDifferenceSlice}
     */
    @Override
    public final int bareSize() {
        // Returns the identifier that TLAccountDifference's codec map uses as the key for this
        // class's bare codec, and that BoxedCodec below is constructed with.
        return 0x211ff658;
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
        // With boxed set, encoding goes through BoxedCodec.instance. Otherwise only the body is
        // written, with no identifier, through BareCodec.writeBody.
        if (boxed) {
            com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Returns the boxed size from BoxedCodec or the bare size from sizeOfBody, matching the
        // path write takes for the same flag.
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountDifferenceSlice{");

        builder.append(hashCode());
        builder.append("}");

        builder.append("[#").append(Integer.toHexString(0x211ff658)).append("]");
        builder.append("(");

        builder.append("updates").append(": ").append(Formatters.formatVector(updates));
        builder.append(", ");
        builder.append("organizations").append(": ").append(Formatters.formatVector(organizations));
        builder.append(", ");
        // Calls state.toString() directly, so printing an instance requires state to be non-null.
        // The label printed is intermediateState, not state.
        builder.append("intermediateState").append(": ").append(state.toString());

        builder.append(")");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0x211ff658
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice.BoxedCodec();

        public BoxedCodec() {
            // Binds identifier 0x211ff658 to the shared bare codec, which writes and reads the
            // body.
            super(0x211ff658, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0x211ff658
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Unchecked cast: any object that is not a TLAccountDifferenceSlice throws
            // ClassCastException here.
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountDifferenceSlice} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice readBody(Reader reader) {
            // Constructor arguments are evaluated left to right, so the updates vector is read
            // first, then the organizations vector, then the boxed state. This must match
            // writeBody's order exactly.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice(
                    GenericCodec.accountUpdateVector.decode(reader),
                    GenericCodec.organizationVector.decode(reader),
                    TLState.BoxedCodec.instance.decode(reader)
            );
        }

        /**
         * Write provided object of {@link TLAccountDifferenceSlice} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice object) throws EncodingException {
            // Asks the writer for enough room for the full body before any part of it is written,
            // using the same total that sizeOfBody reports.
            ensureCapacity(writer, sizeOfBody(object));

            GenericCodec.accountUpdateVector.encode(writer, object.updates);
            GenericCodec.organizationVector.encode(writer, object.organizations);
            TLState.BoxedCodec.instance.encode(writer, object.state);
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice object) {
            // Adds the sizes of the two vectors and the boxed state. For instance, vectors of 20
            // and 36 bytes plus a 16-byte state give 72.
            return GenericCodec.accountUpdateVector.size(object.updates)
                    + GenericCodec.organizationVector.size(object.organizations)
                    + TLState.BoxedCodec.instance.size(object.state);
        }
    }
}
