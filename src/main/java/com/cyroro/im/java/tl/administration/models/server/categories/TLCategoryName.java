/*
 * Holds one category name, a language string paired with a name string, and converts it to and
 * from the binary form through two nested codec singletons. BareCodec writes and reads the two
 * strings back to back, language first, and sums their encoded lengths. BoxedCodec hands the type
 * constant and that bare codec to the shared boxed base. The instance write and size methods
 * choose one codec or the other by the boxed flag, so both paths share one field layout.
 */
package com.cyroro.im.java.tl.administration.models.server.categories;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCategoryName extends TLTypeCommon implements TLModel {
    private String language;
    private String name;

    public TLCategoryName() {
    }

    public TLCategoryName(String language, String name) {
        this.language = language;
        this.name = name;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return -1411705413;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // Boxed output goes through the shared BoxedCodec, while bare output goes straight to the
        // field writer; size(boolean) makes the same split so the reserved and written lengths
        // describe the same form.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeCategoryName(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfCategoryName(this);
    }

    @Override
    public String toString() {
        // Both strings pass through Formatters.formatString, and hashCode() tags the instance so
        // two objects with equal fields can still be told apart in logs.
        return "TLCategoryName{" + hashCode() + "}[#abdb15bb](language: " + Formatters.formatString(this.language) + ", name: " + Formatters.formatString(this.name) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCategoryName> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here makes the bare codec's class initialize first, so
            // the boxed singleton always wraps a built bare codec.
            super(-1411705413, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfCategoryName((TLCategoryName) o);
        }

        @Override
        public void encode(Writer codec, Object object) {
            writeCategoryName(codec, (TLCategoryName) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readCategoryName(codec);
        }

        public TLCategoryName readCategoryName(Reader _sw) {
            // Java evaluates constructor arguments left to right, so the first string read becomes
            // language and the second becomes name, the same order writeCategoryName uses;
            // swapping the arguments would swap the fields on every decode.
            return new TLCategoryName(StringCodec.instance.readString(_sw), StringCodec.instance.readString(_sw));
        }

        public void writeCategoryName(Writer _sw, TLCategoryName object) {
            // Reserves the whole record before writing, using the same two strings written below;
            // a field added to the write must also be added to sizeOfCategoryName, or the
            // reservation falls short.
            ensureCapacity(_sw, sizeOfCategoryName(object));
            StringCodec.instance.writeString(_sw, object.language);
            StringCodec.instance.writeString(_sw, object.name);
        }

        public int sizeOfCategoryName(TLCategoryName object) {
            // The bare length is only the two string encodings added together, with nothing for
            // the type constant, which the bare path never writes.
            int size = 0;
            size += StringCodec.instance.stringSize(object.language);
            size += StringCodec.instance.stringSize(object.name);
            return size;
        }
    }
}
