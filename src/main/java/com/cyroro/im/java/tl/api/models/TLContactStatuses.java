/*
 * Read, write and size all hand the whole list to GenericCodec.contactStatusVector, so this class
 * adds no framing of its own beyond what the boxed codec adds. Instance write and size pick
 * BoxedCodec or BareCodec from the boxed flag. EncodingException from the vector encode passes
 * through the bare encode and write. toString prints the list through Formatters.formatVector.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Wraps a list of TLContactStatus. Its bare body is whatever GenericCodec.contactStatusVector
 * writes for that list.
 */
public final class TLContactStatuses extends TLTypeCommon implements TLModel {

    //region Fields

    private List<TLContactStatus> statuses;

    //endregion

    //region Constructors

    public TLContactStatuses() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list change
     * what gets written and sized.
     */
    public TLContactStatuses(List<TLContactStatus> statuses) {
        this.statuses = statuses;
    }

    //endregion

    //region Accessors

    @Override
    public final int bareSize() {
        // The same integer as the BoxedCodec constructor argument is returned here, not a byte
        // count.
        return -424101026;
    }

    //endregion

    //region Serialization

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare result equals the vector codec's size for the list, since computeSize does
        // nothing but delegate to it.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    //endregion

    //region Object

    @Override
    public String toString() {
        return "TLContactStatuses{" + hashCode() + "}[#e6b8bb5e](statuses: " + Formatters.formatVector(statuses) + ")";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLContactStatuses) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            write(writer, (TLContactStatuses) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLContactStatuses read(Reader reader) {
            // Whatever list the vector codec decodes becomes the stored list unchanged.
            return new TLContactStatuses(
                    GenericCodec.contactStatusVector.decode(reader));
        }

        public void write(Writer writer, TLContactStatuses instance) throws EncodingException {
            // The reservation uses computeSize, which asks the same vector codec, so the reserved
            // size and the bytes written come from one source.
            ensureCapacity(writer, computeSize(instance));
            GenericCodec.contactStatusVector.encode(writer, instance.statuses);
        }

        public int computeSize(TLContactStatuses instance) {
            // Nothing is added for this wrapper itself; an empty or null list is sized exactly as
            // the vector codec decides.
            return GenericCodec.contactStatusVector.size(instance.statuses);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLContactStatuses> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-424101026, BareCodec.instance);
        }
    }

    //endregion
}
