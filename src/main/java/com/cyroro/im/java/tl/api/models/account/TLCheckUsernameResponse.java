/*
 * Holds a username string and a Boolean availability flag, and converts them to and from a byte
 * stream. The instance methods write and size pick a codec by the isBoxed flag. The boxed path
 * goes through BoxedCodec, which pairs the constructor id with BareCodec. The bare path calls
 * BareCodec's body methods directly. BareCodec reads, writes and sizes the two fields in one fixed
 * order: username, then available.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCheckUsernameResponse extends TLTypeCommon implements TLModel {

    public TLCheckUsernameResponse() {
    }

    /**
     * Stores both fields as given, with no null check and no copy.
     */
    public TLCheckUsernameResponse(String username,
                                   Boolean available) {
        this.username = username;
        this.available = available;
    }

    private String username;
    private Boolean available;

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return -891497344;
    }

    @Override
    public final void write(Writer dest, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            // Boxed output and boxed size go through the shared boxed base, which was built with
            // the same id that bareSize returns.
            BoxedCodec.INSTANCE.encode(dest, this);
        } else {
            BareCodec.INSTANCE.writeBody(dest, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.sizeBody(this);
        }
    }

    @Override
    public String toString() {
        // Calls available.toString() directly, so this throws NullPointerException on an instance
        // made with the no-arg constructor; username goes through Formatters instead.
        return "TLCheckUsernameResponse{" + hashCode() + "}[#cadcd480]"
                + "(username: " + Formatters.formatString(username)
                + ", available: " + available.toString()
                + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckUsernameResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The id passed here must equal the one bareSize returns, because both name the same
            // type.
            super(-891497344, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLCheckUsernameResponse) obj);
        }

        @Override
        public void encode(Writer result, Object obj) {
            writeBody(result, (TLCheckUsernameResponse) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLCheckUsernameResponse readBody(Reader source) {
            // Java evaluates constructor arguments left to right, so the string is read before the
            // boolean, in the same order that writeBody writes them.
            return new TLCheckUsernameResponse(
                    StringCodec.instance.readString(source),
                    BooleanCodec.INSTANCE.readBoolean(source));
        }

        public void writeBody(Writer result, TLCheckUsernameResponse obj) {
            // Reserves room for the whole body before any field is written, using the same
            // per-field sum that size reports.
            ensureCapacity(result, sizeBody(obj));

            StringCodec.instance.writeString(result, obj.username);
            BooleanCodec.INSTANCE.encode(result, obj.available);

            return;
        }

        public int sizeBody(TLCheckUsernameResponse obj) {
            // The body size is the string's encoded size plus the boolean's size; no constructor
            // id is counted here.
            int res = 0;
            res += StringCodec.instance.stringSize(obj.username);
            res += BooleanCodec.INSTANCE.size(obj.available);

            return res;
        }
    }
}
