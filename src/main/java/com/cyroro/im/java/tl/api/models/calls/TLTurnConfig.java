/*
 * Carries one entry made of a url, a username and a credential, and turns it into bytes and back.
 * write and size each take a flag that picks the tagged form, built by BoxedCodec on top of
 * BareCodec, or the bare form, where BareCodec handles the three strings directly. BareCodec
 * writes and reads the strings in one fixed order. Its computeSize adds up their encoded sizes so
 * the writer can be grown once before anything is written. Instances are filled only through the
 * three-argument constructor.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTurnConfig extends TLTypeCommon implements TLModel {

    private String url;

    private String username;

    private String credential;

    public TLTurnConfig() {
    }

    public TLTurnConfig(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }

    @Override
    public final int bareSize() {
        // Returns the same integer that BoxedCodec hands to its base class, not a sum of field
        // sizes.
        return -1090073392;
    }

    public final String getUrl() {
        return url;
    }

    public final String getUsername() {
        return username;
    }

    public final String getCredential() {
        return credential;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The tagged form goes through BoxedCodec, which delegates the fields to BareCodec; the
        // bare form writes only the three strings.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeConfig(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // Kept in step with write: the boxed size comes from BoxedCodec, and the bare size is the
        // sum of the three string sizes.
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.computeSize(this);
        }
    }


    @Override
    public String toString() {
        return "TLTurnConfig{" + hashCode() + "}[#bf06ccd0]" +
                "(" +
                "url: " +
                Formatters.formatString(url) +
                ", username: " +
                Formatters.formatString(username) +
                ", credential: " +
                Formatters.formatString(credential) +
                ")";
    }

    /**
     * Built with the same integer that bareSize returns and with BareCodec.INSTANCE as the codec
     * for the body.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTurnConfig> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1090073392, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) {
            writeConfig(writer, (TLTurnConfig) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readConfig(reader);
        }

        public TLTurnConfig readConfig(Reader reader) {
            // Java evaluates constructor arguments left to right, so the three reads consume url,
            // username and credential in the same order that writeConfig wrote them.
            return new TLTurnConfig(StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader));
        }

        public void writeConfig(Writer writer, TLTurnConfig value) {
            // Reserves room for all three strings before writing any of them, using the same
            // computeSize that size(false) reports.
            ensureCapacity(writer, computeSize(value));
            // This field order is the wire order, and readConfig depends on it.
            StringCodec.instance.writeString(writer, value.url);
            StringCodec.instance.writeString(writer, value.username);
            StringCodec.instance.writeString(writer, value.credential);
        }

        public int computeSize(TLTurnConfig value) {
            // Adds the three encoded string sizes; if StringCodec reports 12, 8 and 20 bytes, the
            // bare size is 40.
            return StringCodec.instance.stringSize(value.url) + StringCodec.instance.stringSize(value.username) + StringCodec.instance.stringSize(value.credential);
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLTurnConfig) value);
        }
    }
}
