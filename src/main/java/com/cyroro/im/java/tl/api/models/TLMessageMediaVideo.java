/*
 * Wraps one video as message media, delegating all encoding to TLVideo's boxed codec, which is
 * reached through its static field named boxed. write and size choose between this type's
 * BoxedCodec, built from CONSTRUCTOR_ID and the bare codec, and BareCodec, whose body is exactly
 * the boxed video. deserialize passes the nested decode result directly to the constructor without
 * a cast. serialize and computeSize use the same nested codec, so the reserved capacity equals the
 * bytes encoded.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaVideo extends TLMessageMedia {

    /**
     * Tag passed to BoxedCodec; the bracketed hex in toString repeats it.
     */
    private static final int CONSTRUCTOR_ID = 0x556a02c5;
    private TLVideo video;

    public TLMessageMediaVideo() {
    }

    public TLMessageMediaVideo(TLVideo video) {
        this.video = video;
    }

    /**
     * Gives back the constructor ID constant that BoxedCodec is also built with.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final TLVideo getVideo() {
        return video;
    }

    /**
     * A true flag writes this type's tag through BoxedCodec; a false flag writes only the boxed
     * video.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * Matches write's choice of codec for each flag, so the two agree on length.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * Delegates to the video's own toString, framed by the type name and tag.
     */
    @Override
    public String toString() {
        return "TLMessageMediaVideo" +
                "{" + hashCode() + "}" +
                "[#556a02c5]" +
                "(video: " + video.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaVideo> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaVideo) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLMessageMediaVideo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * The decoded video goes into the constructor as returned by the nested codec.
         */
        public TLMessageMediaVideo deserialize(Reader reader) {
            return new TLMessageMediaVideo(
                com.cyroro.im.java.tl.api.models.TLVideo.BoxedCodec.boxed
                    .decode(reader)
            );
        }

        /**
         * Reserves the boxed video's size before any bytes are encoded.
         */
        public void serialize(Writer writer, TLMessageMediaVideo object) throws EncodingException {
            ensureCapacity(writer, computeSize(object));

            com.cyroro.im.java.tl.api.models.TLVideo.BoxedCodec.boxed.encode(writer, object.video);
        }

        /**
         * The bare size is just the boxed video's size, since the video is the only field.
         */
        public int computeSize(TLMessageMediaVideo object) {
            return com.cyroro.im.java.tl.api.models.TLVideo.BoxedCodec.boxed.size(object.video);
        }
    }
}
