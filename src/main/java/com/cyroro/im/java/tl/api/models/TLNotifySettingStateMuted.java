/*
 * The TLNotifySettingState subtype stored under key 580880042, carrying muteUntil as an Integer
 * and showPreviews as a Boolean. The bare body is muteUntil through Int32Codec followed by
 * showPreviews through BooleanCodec. Encoding and decoding keep that same order, and the body size
 * is the sum of the two field sizes. write and size choose between this class's BoxedCodec and the
 * bare body from the flag. getMuteUntil is declared only here, not on TLNotifySettingState.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNotifySettingStateMuted extends TLNotifySettingState {
    /**
     * Both fields are null after the no-argument constructor, and toString calls toString on each,
     * so both must be set first.
     */
    private Integer muteUntil;
    private Boolean showPreviews;

    public TLNotifySettingStateMuted() {
    }

    public TLNotifySettingStateMuted(Integer muteUntil, Boolean showPreviews) {
        this.muteUntil = muteUntil;
        this.showPreviews = showPreviews;
    }

    @Override
    public final int bareSize() {
        // Equal to the key 580880042 in TLNotifySettingState.BoxedCodec and to BoxedCodec's super
        // argument below, so change all three together.
        return 580880042;
    }

    /**
     * Holders of the abstract TLNotifySettingState type must cast to this class to reach this
     * getter.
     */
    public final Integer getMuteUntil() {
        return muteUntil;
    }

    @Override
    public final Boolean getShowPreviews() {
        return showPreviews;
    }

    @Override
    public String toString() {
        return "TLNotifySettingStateMuted{" + this.hashCode() + '}' + "[#229f86aa]" + "(muteUntil: " + muteUntil.toString() + ", showPreviews: " + showPreviews.toString() + ')';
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
        // In bare mode the result is Int32Codec's size for muteUntil plus BooleanCodec's size for
        // showPreviews.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public TLNotifySettingStateMuted decodeBody(Reader r) {
            // Java evaluates constructor arguments left to right. So readInt32 consumes the first
            // field and readBoolean the second, which is the order encodeBody writes them.
            return new TLNotifySettingStateMuted(Int32Codec.INSTANCE.readInt32(r), BooleanCodec.INSTANCE.readBoolean(r));
        }

        public void encodeBody(Writer w, TLNotifySettingStateMuted t) {
            // ensureCapacity gets the combined size of both fields before either is written.
            this.ensureCapacity(w, computeBodySize(t));
            // muteUntil must be written before showPreviews, because decodeBody reads them in that
            // order.
            Int32Codec.INSTANCE.encode(w, t.muteUntil);
            BooleanCodec.INSTANCE.encode(w, t.showPreviews);
        }

        public int computeBodySize(TLNotifySettingStateMuted t) {
            // The body has no separator or padding counted here, only the two field sizes added
            // together.
            return Int32Codec.INSTANCE.size(t.muteUntil) + BooleanCodec.INSTANCE.size(t.showPreviews);
        }

        @Override
        public int size(Object o) {
            // Objects of any other class fail this cast with ClassCastException.
            return computeBodySize((TLNotifySettingStateMuted) o);
        }

        @Override
        public void encode(Writer w, Object t) {
            encodeBody(w, (TLNotifySettingStateMuted) t);
        }

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNotifySettingStateMuted> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(580880042, BareCodec.instance);
        }
    }
}
