/*
 * Holds two lists, one of per-user notification settings and one of account notification settings,
 * and serializes them as two vectors in a row. write and size choose between BoxedCodec, which
 * wraps BareCodec with the type's constructor id, and BareCodec's body methods. Reading, writing
 * and sizing all handle the user vector first and the account vector second, through the shared
 * vector codecs in GenericCodec.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetNotifySettingsResponse extends TLTypeCommon implements TLModel {

    public TLGetNotifySettingsResponse() {
    }

    /**
     * Keeps the caller's list references as they are, so later changes to those lists appear in
     * what gets written.
     */
    public TLGetNotifySettingsResponse(List<TLUserNotifySettings> userSettings,
                                       List<TLAccountNotifySettings> accountSettings) {
        this.userSettings = userSettings;
        this.accountSettings = accountSettings;
    }

    private List<TLUserNotifySettings> userSettings;
    private List<TLAccountNotifySettings> accountSettings;

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return 386580268;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<TLUserNotifySettings> getUserSettings() {
        return userSettings;
    }

    public final List<TLAccountNotifySettings> getAccountSettings() {
        return accountSettings;
    }

    @Override
    public final void write(Writer dest, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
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
        // Both lists are rendered through Formatters.formatVector; a null list is handled however
        // that helper handles it.
        return "TLGetNotifySettingsResponse{" + hashCode() + "}[#170abf2c]"
                + "(userSettings: " + Formatters.formatVector(userSettings)
                + ", accountSettings: " + Formatters.formatVector(accountSettings)
                + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetNotifySettingsResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Must carry the same id as bareSize, so the boxed and bare views agree on the type.
            super(386580268, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLGetNotifySettingsResponse) obj);
        }

        @Override
        public void encode(Writer result, Object obj) throws EncodingException {
            writeBody(result, (TLGetNotifySettingsResponse) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLGetNotifySettingsResponse readBody(Reader source) {
            // The argument order sets the read order: the user settings vector, then the account
            // settings vector, the same order writeBody uses.
            return new TLGetNotifySettingsResponse(
                    GenericCodec.userNotifySettingsVector.decode(source),
                    GenericCodec.accountNotifySettingsVector.decode(source));
        }

        public void writeBody(Writer result, TLGetNotifySettingsResponse obj) throws EncodingException {
            // The size is worked out first, so the writer has room for both vectors before
            // encoding starts.
            ensureCapacity(result, sizeBody(obj));

            // Swapping these two lines would make the output disagree with readBody and decode
            // each list into the other field.
            GenericCodec.userNotifySettingsVector.encode(result, obj.userSettings);
            GenericCodec.accountNotifySettingsVector.encode(result, obj.accountSettings);

            return;
        }

        public int sizeBody(TLGetNotifySettingsResponse obj) {
            int res = 0;
            // The total is the user vector's size plus the account vector's size, each measured by
            // its GenericCodec vector codec.
            res += GenericCodec.userNotifySettingsVector.size(obj.userSettings);
            res += GenericCodec.accountNotifySettingsVector.size(obj.accountSettings);

            return res;
        }
    }
}
