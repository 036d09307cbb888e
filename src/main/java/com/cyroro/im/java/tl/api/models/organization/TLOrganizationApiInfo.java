/*
 * Pairs a url string with an authToken string as a serializable model. The body is the two strings
 * in that order, read, written and sized through StringCodec, and the boxed form wraps it with the
 * constant from bareSize.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLOrganizationApiInfo extends TLTypeCommon implements TLModel {
    private String url;
    /**
     * Second string on the wire, after url.
     */
    private String authToken;

    public TLOrganizationApiInfo() {
    }

    public TLOrganizationApiInfo(String url, String authToken) {
        // Stores both values as given; neither is checked.
        this.url = url;
        this.authToken = authToken;
    }

    @Override
    public final int bareSize() {
        return 0x702ef907;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        // Both strings go through Formatters.formatString rather than toString, the same way
        // TLOrganization prints its strings.
        return "TLOrganizationApiInfo{" + hashCode() + "}" + "[#702ef907](" + "url: " + Formatters.formatString(url) + "" + ", authToken: " + Formatters.formatString(authToken) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationApiInfo> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLOrganizationApiInfo.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLOrganizationApiInfo.BoxedCodec();

        public BoxedCodec() {
            super(0x702ef907, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLOrganizationApiInfo.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLOrganizationApiInfo.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLOrganizationApiInfo) val);
        }

        @Override
        public void encode(Writer writer, Object val) {
            // Declares no EncodingException, matching writeBody, which declares none.
            writeBody(writer, (TLOrganizationApiInfo) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        public TLOrganizationApiInfo readBody(Reader reader) {
            // Arguments are evaluated left to right, so the first string read becomes url and the
            // second becomes authToken, matching writeBody.
            return new TLOrganizationApiInfo(
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader)
            );
        }


        public void writeBody(Writer writer, TLOrganizationApiInfo o) {
            // Requests space for both strings at once, before either one is written.
            ensureCapacity(writer, bodySize(o));
            StringCodec.instance.writeString(writer, o.url);
            StringCodec.instance.writeString(writer, o.authToken);
        }


        public int bodySize(TLOrganizationApiInfo o) {
            // The sum of the two stringSize values, which is also what size(false) returns;
            // size(true) goes through BoxedCodec instead.
            return StringCodec.instance.stringSize(o.url) + StringCodec.instance.stringSize(o.authToken);
        }
    }
}
