/*
 * One TURN server entry made of three strings: url, username and credential. write and size choose
 * either BoxedCodec, built with the id -1537223443, or BareCodec. BareCodec writes, sizes and
 * reads only the three strings, always in that order, through StringCodec. TLTurnConfiguration
 * keeps a list of these entries and encodes it through GenericCodec.turnVectorCodec.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTurn extends TLTypeCommon implements TLModel {
    private String url;

    private String username;

    private String credential;

    public TLTurn() {
    }

    public TLTurn(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }

    @Override
    public final int bareSize() {
        return -1537223443;
    }

    @Override
    public final void write(Writer writer, boolean shouldWriteDefinitionId) throws EncodingException {
        // True encodes through BoxedCodec around BareCodec.instance; false writes the three
        // strings with no id.
        if (shouldWriteDefinitionId) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean shouldIncludeDefinitionId) {
        return shouldIncludeDefinitionId ? BoxedCodec.instance.size(this) :
                BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // All three strings, the credential included, go through Formatters.formatString, so the
        // text carries each value in whatever form that helper produces.
        return "TLTurn{" + this.hashCode() + "}[#a45fd4ed](url: " +
                Formatters.formatString(this.url) + ", username: " + Formatters.formatString(this.username) +
                ", credential: " + Formatters.formatString(this.credential) + ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return this.computeSize((TLTurn) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            this.serialize(writer, (TLTurn) object);
        }

        @Override
        public Object decode(Reader reader) {
            return this.deserialize(reader);
        }

        public TLTurn deserialize(Reader reader) {
            // All three reads are the same kind, and left-to-right evaluation keeps them in url,
            // username, credential order. Swapping these arguments would not fail; it would
            // silently put values in the wrong fields.
            return new TLTurn(
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader)
            );
        }

        public void serialize(Writer writer, TLTurn turn) {
            // Calls ensureCapacity with the total of the three string sizes before writing.
            this.ensureCapacity(writer, this.computeSize(turn));
            StringCodec.instance.writeString(writer, turn.url);
            StringCodec.instance.writeString(writer, turn.username);
            StringCodec.instance.writeString(writer, turn.credential);
        }

        public int computeSize(TLTurn turn) {
            // The result is StringCodec.stringSize(url) + stringSize(username) +
            // stringSize(credential), the same total serialize hands to ensureCapacity.
            return StringCodec.instance.stringSize(turn.url) +
                    StringCodec.instance.stringSize(turn.username) +
                    StringCodec.instance.stringSize(turn.credential);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTurn> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the id, equal to bareSize, with the bare codec for the three strings.
            super(-1537223443, BareCodec.instance);
        }
    }

}
