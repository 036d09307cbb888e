/*
 * Builds the connection-setup call that carries client details: device model, OS name and version,
 * app name and version, an int layer, a list of required plugin versions, and a language code. It
 * is both an unauthorized request and a TLCall whose result type is TPLVoidz. Fields can be filled
 * through the full constructor or through the setters after the no-argument one. BareCodec encodes
 * the eight fields in declaration order: five strings, the int, the vector, then the final string.
 * read consumes them in that same order. BoxedCodec wraps BareCodec.INSTANCE with the constant
 * that bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLRequiredPluginVersion;
import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLInitConnection extends TLTypeCommon implements TLUnauthorizedRequest, TLCall<TPLVoidz> {

    /**
     * Exposes the boxed codec for TPLVoidz, the result type named in this class's TLCall
     * parameter.
     */
    public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

    //deviceModel:string
    private String deviceModel;
    //osName:string
    private String osName;
    //osVersion:string
    private String osVersion;
    //appName:string
    private String appName;
    //appVersion:string
    private String appVersion;
    //layer:int
    private Integer layer;
    //requiredPluginVersions:vector<requiredPluginVersion>
    private List<TLRequiredPluginVersion> requiredPluginVersions;
    //langCode:string
    private String langCode;

    public TLInitConnection() {
    }

    /**
     * The arguments follow the wire order used by BareCodec, so read can pass decoded values
     * straight through in sequence.
     */
    public TLInitConnection(String deviceModel, String osName, String osVersion, String appName, String appVersion, Integer layer, List<TLRequiredPluginVersion> requiredPluginVersions, String langCode) {
        this.deviceModel = deviceModel;
        this.osName = osName;
        this.osVersion = osVersion;
        this.appName = appName;
        this.appVersion = appVersion;
        this.layer = layer;
        this.requiredPluginVersions = requiredPluginVersions;
        this.langCode = langCode;
    }

    @Override
    public final int bareSize() {
        return -2018036953;
    }

    /**
     * Each setter replaces one field without checks, so an object built with the no-argument
     * constructor must have every field set before it is sized or written.
     */
    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setOsName(String osName) {
        this.osName = osName;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setLayer(Integer layer) {
        this.layer = layer;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also change what gets
     * encoded.
     */
    public final void setRequiredPluginVersions(List<TLRequiredPluginVersion> requiredPluginVersions) {
        this.requiredPluginVersions = requiredPluginVersions;
    }

    public final void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Strings and the vector go through Formatters, but layer is dereferenced directly, so a
        // null layer throws NullPointerException here.
        return "TLInitConnection{" + hashCode() + "}[#87b73327](deviceModel: " + Formatters.formatString(deviceModel) + ", osName: " + Formatters.formatString(osName) + ", osVersion: " + Formatters.formatString(osVersion) + ", appName: " + Formatters.formatString(appName) + ", appVersion: " + Formatters.formatString(appVersion) + ", layer: " + layer.toString() + ", requiredPluginVersions: " + Formatters.formatVector(requiredPluginVersions) + ", langCode: " + Formatters.formatString(langCode) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInitConnection> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE forces BareCodec's initialization first, so a built
            // delegate is passed to the superclass.
            super(-2018036953, BareCodec.INSTANCE);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLInitConnection) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            write(w, (TLInitConnection) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLInitConnection read(Reader r) {
            // Java evaluates these arguments left to right, so the six string reads, the int read
            // and the vector read happen in exactly the order write emitted them. Swapping any two
            // arguments would swap the values between fields.
            return new TLInitConnection(StringCodec.instance.readString(r), StringCodec.instance.readString(r), StringCodec.instance.readString(r), StringCodec.instance.readString(r), StringCodec.instance.readString(r), Int32Codec.INSTANCE.readInt32(r), GenericCodec.requiredPluginVersionVector.decode(r), StringCodec.instance.readString(r));
        }

        public void write(Writer w, TLInitConnection item) throws EncodingException {
            // ensureCapacity receives the total from computeSize before any field is written, so
            // computeSize must include every field written below.
            ensureCapacity(w, computeSize(item));
            // The write order here must match the argument order of read above; otherwise decoding
            // assigns values to the wrong fields.
            StringCodec.instance.writeString(w, item.deviceModel);
            StringCodec.instance.writeString(w, item.osName);
            StringCodec.instance.writeString(w, item.osVersion);
            StringCodec.instance.writeString(w, item.appName);
            StringCodec.instance.writeString(w, item.appVersion);
            Int32Codec.INSTANCE.encode(w, item.layer);
            // The plugin-version list sits between layer and langCode on the wire, so langCode can
            // only be read after the whole vector is consumed.
            GenericCodec.requiredPluginVersionVector.encode(w, item.requiredPluginVersions);
            StringCodec.instance.writeString(w, item.langCode);
        }

        public int computeSize(TLInitConnection item) {
            // The total is the sum of the eight field sizes, in the same order as write. For
            // example, six strings of 8 each, an int of 4 and a vector of 12 give 64.
            return StringCodec.instance.stringSize(item.deviceModel) + StringCodec.instance.stringSize(item.osName) + StringCodec.instance.stringSize(item.osVersion) + StringCodec.instance.stringSize(item.appName) + StringCodec.instance.stringSize(item.appVersion) + Int32Codec.INSTANCE.size(item.layer) + GenericCodec.requiredPluginVersionVector.size(item.requiredPluginVersions) + StringCodec.instance.stringSize(item.langCode);
        }

    }

}
