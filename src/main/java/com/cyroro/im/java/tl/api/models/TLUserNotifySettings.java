package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * User notify settings TL type (constructor #77f4b23b).
 */
public final class TLUserNotifySettings extends TLTypeCommon implements TLModel {
    /**
     * Fields are in wire order. read, encode, computeSize and the main constructor must all follow
     * organizationId, peer, state.
     */
    private Integer organizationId;
    private TLNotifyPeer peer;
    private TLNotifySettingState state;


    /**
     * Empty constructor.
     */
    public TLUserNotifySettings() {
        super();
    }

    /**
     * Main constructor.
     */
    public TLUserNotifySettings(Integer organizationId, TLNotifyPeer peer, TLNotifySettingState state) {
        super();
        this.organizationId = organizationId;
        this.peer = peer;
        this.state = state;
    }


    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Returns constructor id 0x77f4b23b (2012525115), not a size. It must equal the id given
        // to BoxedCodec's super constructor.
        return 2012525115;
    }

    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final TLNotifyPeer getPeer() {
        return peer;
    }

    public final TLNotifySettingState getState() {
        return state;
    }

    /**
     * writeId picks the boxed form, which is built with the constructor id. size must make the
     * same choice for the same flag.
     */
    @Override
    public final void write(Writer w, boolean writeId) throws EncodingException {
        if (writeId) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.encode(w, this);
        }
    }

    @Override
    public final int size(boolean writeId) {
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced, so an instance from the empty constructor, or one with any
        // null field, makes toString throw NullPointerException.
        return "TLUserNotifySettings{" + hashCode() + "}"
                + "[#77f4b23b]" + "("
                + "organizationId: " + organizationId.toString()
                + ", peer: " + peer.toString()
                + ", state: " + state.toString()
                + ")";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserNotifySettings> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            super(2012525115, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserNotifySettings) instance));
        }

        @Override
        public void encode(Writer w, Object instance) throws EncodingException {
            encode(w, ((TLUserNotifySettings) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Reads the params in order: organizationId, peer, state.
         */
        public TLUserNotifySettings read(Reader r) {
            // organizationId comes first as an int32. peer and state are then read through their
            // boxed codecs, each with its own constructor id, and the order must match encode.
            final Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            final TLNotifyPeer peer = TLNotifyPeer.BoxedCodec.instance.decode(r);
            final TLNotifySettingState state = TLNotifySettingState.BoxedCodec.instance.decode(r);

            return new TLUserNotifySettings(
                    organizationId,
                    peer,
                    state
            );
        }

        public void encode(Writer w, TLUserNotifySettings instance) throws EncodingException {
            // The size is written before the fields, so computeSize must count exactly the three
            // writes below.
            final int sizeOfInstance = computeSize(instance);
            ensureCapacity(w, sizeOfInstance);

            // 'organizationId' param that is encoded using int32 codec
            Int32Codec.INSTANCE.encode(w, instance.organizationId);
            // 'peer' param that is encoded using envelope codec TLNotifyPeer
            TLNotifyPeer.BoxedCodec.instance.encode(w, instance.peer);
            // 'state' param that is encoded using envelope codec TLNotifySettingState
            TLNotifySettingState.BoxedCodec.instance.encode(w, instance.state);
        }

        /**
         * Counts field bytes only. This total is what writeSize receives and what size(false)
         * returns.
         */
        public int computeSize(TLUserNotifySettings instance) {
            int sizeOfinstance = 0;
            // 'organizationId' param that is encoded using int32 codec
            sizeOfinstance += Int32Codec.INSTANCE.size(instance.organizationId);
            // 'peer' param that is encoded using envelope codec TLNotifyPeer
            sizeOfinstance += TLNotifyPeer.BoxedCodec.instance.size(instance.peer);
            // 'state' param that is encoded using envelope codec TLNotifySettingState
            sizeOfinstance += TLNotifySettingState.BoxedCodec.instance.size(instance.state);

            return sizeOfinstance;
        }
    }
}
