/*
 * Notify settings that apply to all peers, holding a single TLNotifySettingState as its whole bare
 * body. write and size choose between BoxedCodec, built from this type's constructor constant, and
 * BareCodec. BareCodec encodes and decodes the state through TLNotifySettingState.BoxedCodec, so
 * the state keeps its own boxed form inside this body, and decoding casts that codec's result
 * before building a new instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * all peers notify settings
 */
public final class TLAccountNotifySettingsAll extends TLAccountNotifySettings {

    private TLNotifySettingState state;

    public TLAccountNotifySettingsAll() {
    }

    /**
     * Keeps the given state reference as is; the no-argument constructor leaves state null.
     */
    public TLAccountNotifySettingsAll(TLNotifySettingState state) {
        this.state = state;
    }

    @Override
    public final int bareSize() {
        return 942086468;
    }

    @Override
    public final TLNotifySettingState getState() {
        return state;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output goes through this class's own BoxedCodec, not the parent's
        // DiscriminatedCodec, though both associate this subtype with the same constant.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLAccountNotifySettingsAll{" + this.hashCode() + "}[#38271944](" + "state: " + state.toString() + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountNotifySettingsAll> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(942086468, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLAccountNotifySettingsAll) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            write(w, (TLAccountNotifySettingsAll) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLAccountNotifySettingsAll read(Reader r) {
            // Reads exactly one boxed state; nothing else follows it in this type's bare body.
            return new TLAccountNotifySettingsAll((TLNotifySettingState) TLNotifySettingState.BoxedCodec.instance.decode(r));
        }

        public void write(Writer w, TLAccountNotifySettingsAll value) throws EncodingException {
            // Reserves exactly the state's boxed size, the same figure sizeOf returns, before the
            // state is written.
            ensureCapacity(w, sizeOf(value));
            TLNotifySettingState.BoxedCodec.instance.encode(w, value.state);
        }

        public int sizeOf(TLAccountNotifySettingsAll value) {
            // The bare size is just the boxed size of state, since state is the only field and no
            // constructor id is counted here.
            return TLNotifySettingState.BoxedCodec.instance.size(value.state);
        }
    }
}
