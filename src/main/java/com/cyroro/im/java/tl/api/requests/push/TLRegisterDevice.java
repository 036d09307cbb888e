/*
 * Describes a request carrying a device token and its type, plus device model, system and app
 * versions, an app environment and a language code, and encodes it to and from bytes. The nested
 * BareCodec owns the layout. The token type goes through its boxed codec, then four strings
 * follow, then the app environment through its boxed codec, then the language code string.
 * Reading, writing and sizing follow that same seven-field order. The outer write and size merely
 * pick boxed or bare, and the boxed path goes through BoxedCodec wrapping BareCodec.instance.
 */
package com.cyroro.im.java.tl.api.requests.push;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.push.TLAppEnvironment;
import com.cyroro.im.java.tl.api.models.push.TLTokenType;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLRegisterDevice extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    /**
     * Codec for TPLVoidz, the result type this call declares through TLCall<TPLVoidz>.
     */
    public static final TPLVoidz.BoxedCodec resultCodec = TPLVoidz.BoxedCodec.instance;

    private TLTokenType tokenType;

    private String token;

    private String deviceModel;

    private String systemVersion;

    private String appVersion;

    private TLAppEnvironment appEnvironment;

    private String langCode;

    /**
     * All seven fields start null here and no setter exists, so only the full constructor or
     * readRegisterDevice populates them.
     */
    public TLRegisterDevice() {
    }

    public TLRegisterDevice(TLTokenType tokenType, String token, String deviceModel, String systemVersion, String appVersion, TLAppEnvironment appEnvironment, String langCode) {
        this.tokenType = tokenType;
        this.token = token;
        this.deviceModel = deviceModel;
        this.systemVersion = systemVersion;
        this.appVersion = appVersion;
        this.appEnvironment = appEnvironment;
        this.langCode = langCode;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeRegisterDevice(writer, this);
        }
    }

    @Override
    public final int bareSize() {
        // Returns the same fixed constant that BoxedCodec passes to its base constructor.
        return 1429099506;
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeRegisterDevice(this);
    }

    @Override
    public String toString() {
        // Strings go through Formatters.formatString while tokenType and appEnvironment call
        // toString directly, so those two must be non-null for this to return.
        return "TLRegisterDevice{" + hashCode() + "}[#552e53f2]" + "(tokenType: " + tokenType.toString() + ", token: " + Formatters.formatString(token) + ", deviceModel: " + Formatters.formatString(deviceModel) + ", systemVersion: " + Formatters.formatString(systemVersion) + ", appVersion: " + Formatters.formatString(appVersion) + ", appEnvironment: " + appEnvironment.toString() + ", langCode: " + Formatters.formatString(langCode) + ")";

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegisterDevice> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1429099506, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeRegisterDevice((TLRegisterDevice) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeRegisterDevice(writer, (TLRegisterDevice) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readRegisterDevice(reader);
        }

        public TLRegisterDevice readRegisterDevice(Reader reader) {
            // Arguments are evaluated left to right, which makes the read order match the write
            // order below. The four adjacent readString calls bind to token, deviceModel,
            // systemVersion and appVersion purely by position, so their parameter order must not
            // change.
            return new TLRegisterDevice(TLTokenType.BoxedCodec.instance.decode(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), TLAppEnvironment.BoxedCodec.INSTANCE.decode(reader), StringCodec.instance.readString(reader));
        }

        public void writeRegisterDevice(Writer writer, TLRegisterDevice object) throws EncodingException {
            // Space for the whole body is reserved up front from sizeRegisterDevice, whose seven
            // terms must mirror the seven writes that follow.
            ensureCapacity(writer, sizeRegisterDevice(object));

            TLTokenType.BoxedCodec.instance.encode(writer, object.tokenType);
            StringCodec.instance.writeString(writer, object.token);
            StringCodec.instance.writeString(writer, object.deviceModel);
            StringCodec.instance.writeString(writer, object.systemVersion);
            StringCodec.instance.writeString(writer, object.appVersion);
            TLAppEnvironment.BoxedCodec.INSTANCE.encode(writer, object.appEnvironment);
            StringCodec.instance.writeString(writer, object.langCode);
        }

        public int sizeRegisterDevice(TLRegisterDevice object) {
            int size = 0;

            // Adds each field's encoded length in the same order as writeRegisterDevice; any field
            // added to one of read, write or size has to be added to all three.
            size += TLTokenType.BoxedCodec.instance.size(object.tokenType);
            size += StringCodec.instance.stringSize(object.token);
            size += StringCodec.instance.stringSize(object.deviceModel);
            size += StringCodec.instance.stringSize(object.systemVersion);
            size += StringCodec.instance.stringSize(object.appVersion);
            size += TLAppEnvironment.BoxedCodec.INSTANCE.size(object.appEnvironment);
            size += StringCodec.instance.stringSize(object.langCode);

            return size;
        }
    }
}
