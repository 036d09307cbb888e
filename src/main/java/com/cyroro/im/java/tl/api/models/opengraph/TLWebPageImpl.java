/*
 * Full web page preview with an id, title, photo, url and description, along with its wire
 * conversion. BareCodec handles the five fields in one fixed order: 64-bit id, title string, boxed
 * photo, url string, description string. read, write and computeSize must list them identically.
 * write and size choose between BoxedCodec, built from CONSTRUCTOR_ID and BareCodec, and BareCodec
 * itself, and TLWebPage.BoxedCodec registers this BareCodec under CONSTRUCTOR_ID.
 */
package com.cyroro.im.java.tl.api.models.opengraph;

import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLWebPageImpl extends TLWebPage {


    public static final int CONSTRUCTOR_ID = 571283003;

    private Long id;

    private String title;

    /**
     * Serialized through TLPhoto's boxed codec. toString calls image.toString directly, so a null
     * image throws NullPointerException there, while the three strings go through
     * Formatters.formatString.
     */
    private TLPhoto image;

    private String url;

    private String description;

    
    public TLWebPageImpl() {
    }

    /**
     * Parameter order matches the wire order, which is what lets BareCodec.read build the object
     * in one expression.
     */
    public TLWebPageImpl(Long id, String title, TLPhoto image, String url, String description) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.description = description;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

   @Override
   public final Long getId() {
       return id;
   }

    public final String getTitle() {
        return title;
    }

    public final TLPhoto getImage() {
        return image;
    }

    public final String getUrl() {
        return url;
    }

    public final String getDescription() {
        return description;
    }


    /**
     * When boxed is true, encoding goes through BoxedCodec.INSTANCE; otherwise the typed
     * BareCodec.write runs directly.
     */
    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(stream, this);

        } else {
            BareCodec.INSTANCE.write(stream, this);

        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLWebPageImpl{" + hashCode() + "}" +
                "[#220d163b](" +
                "id: " + id.toString() +
                ", title: " + Formatters.formatString(title) +
                ", image: " + image.toString() +
                ", url: " + Formatters.formatString(url) +
                ", description: " + Formatters.formatString(description) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLWebPageImpl>{

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * The untyped entry points cast to TLWebPageImpl and forward to the typed methods; any
         * other object type fails with ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return computeSize((TLWebPageImpl) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            write(writer, (TLWebPageImpl) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLWebPageImpl read(Reader reader) {
            // Java evaluates arguments left to right, so this reads id, title, photo, url and
            // description in exactly that order; the photo's decode result is cast to TLPhoto.
            return new TLWebPageImpl(Int64Codec.INSTANCE.readInt64(reader), StringCodec.instance.readString(reader), (TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader));

        }

        public void write(Writer writer, TLWebPageImpl src) throws EncodingException {
            // ensureCapacity receives the full bare size from computeSize before any field is
            // written, so the sum below must cover the same five fields.
            ensureCapacity(writer, computeSize(src));
            Int64Codec.INSTANCE.encode(writer, src.id);
            StringCodec.instance.writeString(writer, src.title);
            // The photo is written with the boxed TLPhoto codec to match the boxed decode in read;
            // if the two sides used different codecs, the url and description would be read from
            // the wrong position.
            TLPhoto.BoxedCodec.instance.encode(writer, src.image);
            StringCodec.instance.writeString(writer, src.url);
            StringCodec.instance.writeString(writer, src.description);

        }

        public int computeSize(TLWebPageImpl src) {
            // Adds each field's codec size in write order, with the photo sized by the same boxed
            // codec that writes it.
            return 0
                    + Int64Codec.INSTANCE.size(src.id)
                    + StringCodec.instance.stringSize(src.title)
                    + TLPhoto.BoxedCodec.instance.size(src.image)
                    + StringCodec.instance.stringSize(src.url)
                    + StringCodec.instance.stringSize(src.description)
                   ;
        }

    }
}
