/*
 * Button carrying an int32 id and two strings, label and inProgressText, encoded in that fixed
 * order. BareCodec reads the fields and writes them directly. byteSize sums the field sizes so
 * that write can reserve room before writing anything. The nested BoxedCodec pairs the constructor
 * id with this bare codec, and TLButton's map points at the same bare codec.
 */
package com.cyroro.im.java.tl.api.models.ui;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLButtonOrdinary extends TLButton {
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLButtonOrdinary> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1898591057, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {}

        public TLButtonOrdinary read(Reader r) {
            // Java evaluates constructor arguments left to right, so the reads happen in wire
            // order: id, then label, then inProgressText. Swapping the parameters would misread
            // the stream.
            TLButtonOrdinary obj = new TLButtonOrdinary(
                    Int32Codec.INSTANCE.readInt32(r)
                    , StringCodec.instance.readString(r)
                    , StringCodec.instance.readString(r)
            );
            return obj;
        }

        public void write(Writer w, TLButtonOrdinary obj) {
            // Reserves the total computed from the same three fields before any bytes go out.
            // byteSize and the write sequence must therefore change together whenever a field is
            // added or removed.
            ensureCapacity(w, byteSize(obj));
            Int32Codec.INSTANCE.encode(w, obj.id);
            StringCodec.instance.writeString(w, obj.label);
            StringCodec.instance.writeString(w, obj.inProgressText);
        }

        public int byteSize(TLButtonOrdinary obj) {
            int Size = 0;
            // Sums the three field sizes in write order. The string sizes come from
            // StringCodec.stringSize, so the total depends on the content of each string.
            Size += Int32Codec.INSTANCE.size(obj.id);
            Size += StringCodec.instance.stringSize(obj.label);
            Size += StringCodec.instance.stringSize(obj.inProgressText);
            return Size;
        }

        @Override
        public int size(Object obj) {
            return byteSize((TLButtonOrdinary)obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            write(w, (TLButtonOrdinary)obj);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }
    }

    /**
     * All three fields stay null when the no-arg constructor is used.
     */
    private Integer id;
    private String label;
    private String inProgressText;

    public TLButtonOrdinary() {}

    public TLButtonOrdinary(Integer id, String label, String inProgressText) {
        this.id = id;
        this.label = label;
        this.inProgressText = inProgressText;
    }

    // Constructor id, also used by the boxed codec
    @Override
    public final int bareSize() {
        return -1898591057;
    }

    @Override
    public final void write(Writer w, boolean withCode) throws EncodingException {
        if (withCode) {
            BoxedCodec.instance.encode(w, this);
        } else
            BareCodec.instance.write(w, this);
    }

    @Override
    public final int size(boolean withCode) {
        // Follows the same withCode split as write, so a caller can size a buffer for whichever
        // form it will write.
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.byteSize(this);
    }

    @Override
    public String toString() {
        // Needs id to be non-null, because id.toString() is called directly. The two strings go
        // through Formatters.formatString, and the hash code keeps instances apart in the output.
        return "TLButtonOrdinary" + "{" + hashCode() + "}[#8ed5ccaf](id: " + id.toString() + ", label: " + Formatters.formatString(label) + ", inProgressText: " + Formatters.formatString(inProgressText) + ")";
    }
}
