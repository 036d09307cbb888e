/*
 * Models a bot user made of two int32 ids, a 64-bit access hash, three strings, a boxed photo and
 * boxed bot info. BareCodec reads and writes these eight fields in declaration order, and sizeOf
 * sums each field's codec size in that same order, so all three must change together. The outer
 * boxed codec adds -1960840356, which TLUser's codec map also uses to reach this bare codec. The
 * getters and the TLUser overrides return the stored fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.models.bot.TLBotInfo;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUserBot extends TLUser implements TLNonEmptyUser {
    @Override
    public final int bareSize() {
        return -1960840356;
    }

    /**
     * All eight fields stay null after the no-arg constructor. Only the eight-argument
     * constructor, which decode uses, sets them.
     */
    private Integer id;
    private Integer organizationId;
    private Long accessHash;
    private String username;
    private String firstName;
    private String lastName;
    private TLPhoto photo;
    /**
     * Has no getter and, within this class, is read only by BareCodec and toString.
     */
    private TLBotInfo info;

    public TLUserBot() {
    }

    public TLUserBot(Integer id, Integer organizationId, Long accessHash, String username, String firstName, String lastName, TLPhoto photo, TLBotInfo info) {
        this.id = id;
        this.organizationId = organizationId;
        this.accessHash = accessHash;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.info = info;
    }

    @Override
    public final Integer getId() {
        return this.id;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final Long getAccessHash() {
        return this.accessHash;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final TLPhoto getPhoto() {
        return this.photo;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserBot> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1960840356, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserBot.BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserBot) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLUserBot) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLUserBot decode(Reader reader) {
            // Argument expressions run left to right, so fields are read in the order id,
            // organizationId, accessHash, username, firstName, lastName, photo, info, which is
            // exactly encode's write order.
            return new TLUserBot(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int64Codec.INSTANCE.readInt64(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    (TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader),
                    TLBotInfo.BoxedCodec.INSTANCE.decode(reader));
        }

        public void encode(Writer writer, TLUserBot value) throws EncodingException {
            // Hands ensureCapacity the total from sizeOf before any write, so that total must
            // count every field written below.
            ensureCapacity(writer, sizeOf(value));
            Int32Codec.INSTANCE.encode(writer, value.id);
            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            // accessHash uses the 64-bit codec while id and organizationId use the 32-bit one, and
            // sizeOf must mirror that choice for each field.
            Int64Codec.INSTANCE.encode(writer, value.accessHash);
            // Strings go through StringCodec.writeString here and through stringSize in sizeOf,
            // and the two must stay paired for each string field.
            StringCodec.instance.writeString(writer, value.username);
            StringCodec.instance.writeString(writer, value.firstName);
            StringCodec.instance.writeString(writer, value.lastName);
            // Photo and info use boxed codecs, so each nested value is written in its boxed form,
            // and decode reads them back through the same boxed codecs.
            TLPhoto.BoxedCodec.instance.encode(writer, value.photo);
            TLBotInfo.BoxedCodec.INSTANCE.encode(writer, value.info);
        }

        public int sizeOf(TLUserBot value) {
            int _size = 0;
            _size += Int32Codec.INSTANCE.size(value.id);
            _size += Int32Codec.INSTANCE.size(value.organizationId);
            _size += Int64Codec.INSTANCE.size(value.accessHash);
            _size += StringCodec.instance.stringSize(value.username);
            _size += StringCodec.instance.stringSize(value.firstName);
            _size += StringCodec.instance.stringSize(value.lastName);
            _size += TLPhoto.BoxedCodec.instance.size(value.photo);
            _size += TLBotInfo.BoxedCodec.INSTANCE.size(value.info);
            return _size;
        }
    }

    @Override
    public String toString() {
        // Calls toString on id, organizationId, accessHash, photo and info, so each of them must
        // be non-null. The three strings go through Formatters.formatString instead.
        return "TLUserBot{" + hashCode() + "}[#8b1ff35c]" +
                '(' +
                "id: " + this.id.toString() + ", " +
                "organizationId: " + this.organizationId.toString() + ", " +
                "accessHash: " + this.accessHash.toString() + ", " +
                "username: " + Formatters.formatString(this.username) + ", " +
                "firstName: " + Formatters.formatString(this.firstName) + ", " +
                "lastName: " + Formatters.formatString(this.lastName) + ", " +
                "photo: " + this.photo.toString() + ", " +
                "info: " + this.info.toString() +
                ')';
    }

}
