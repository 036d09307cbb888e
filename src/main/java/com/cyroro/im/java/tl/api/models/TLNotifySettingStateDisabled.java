/*
 * The TLNotifySettingState subtype stored under key 281613782 in TLNotifySettingState.BoxedCodec's
 * map, holding one Boolean, showPreviews. Its body is that Boolean alone, encoded through
 * BooleanCodec.INSTANCE. write and size use the boxed flag to choose between this class's
 * BoxedCodec and the bare body. decodeBody reads one Boolean and passes it to the constructor.
 * encodeBody calls ensureCapacity with BooleanCodec's size and then writes the Boolean.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNotifySettingStateDisabled extends TLNotifySettingState {
    /**
     * The no-argument constructor leaves this null, and toString calls showPreviews.toString(), so
     * it must be set first.
     */
    private Boolean showPreviews;

    public TLNotifySettingStateDisabled() {
    }

    public TLNotifySettingStateDisabled(Boolean showPreviews) {
        this.showPreviews = showPreviews;
    }

    @Override
    public final int bareSize() {
        // Equal to the map key in TLNotifySettingState.BoxedCodec and to the number given to
        // BoxedCodec below, so all three must change together.
        return 281613782;
    }

    @Override
    public final Boolean getShowPreviews() {
        return showPreviews;
    }

    @Override
    public String toString() {
        return "TLNotifySettingStateDisabled{" + this.hashCode() + '}' + "[#10c915d6]" + "(showPreviews: " + showPreviews.toString() + ')';
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encodeBody(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Bare size is whatever BooleanCodec reports for showPreviews, because that is the only
        // field.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public TLNotifySettingStateDisabled decodeBody(Reader r) {
            // Reads exactly one Boolean, matching the single field that encodeBody writes.
            return new TLNotifySettingStateDisabled(BooleanCodec.INSTANCE.readBoolean(r));
        }

        public void encodeBody(Writer w, TLNotifySettingStateDisabled t) {
            // The capacity requested is computeBodySize, meaning BooleanCodec's size for
            // showPreviews, so it covers the one write that follows.
            this.ensureCapacity(w, computeBodySize(t));
            BooleanCodec.INSTANCE.encode(w, t.showPreviews);
        }

        public int computeBodySize(TLNotifySettingStateDisabled t) {
            return BooleanCodec.INSTANCE.size(t.showPreviews);
        }

        @Override
        public int size(Object o) {
            // The cast means that any other class passed in throws ClassCastException.
            return computeBodySize((TLNotifySettingStateDisabled) o);
        }

        @Override
        public void encode(Writer w, Object t) {
            encodeBody(w, (TLNotifySettingStateDisabled) t);
        }

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNotifySettingStateDisabled> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(281613782, BareCodec.instance);
        }
    }
}
