/*
 * Serves as the abstract base for send-message action values. Its BoxedCodec is a
 * DiscriminatedCodec built from a map that pairs each subtype's constructor constant with that
 * subtype's bare codec. For example, the key -98215565 is paired with TLSendMessageActionCancel's
 * bare codec, the same number that Cancel's own BoxedCodec is built with.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLSendMessageAction extends TLTypeCommon implements TLModel {
    /**
     * The map is built once, when the singleton instance is constructed during class
     * initialization.
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLSendMessageAction> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must equal the constant in the matching subclass's BoxedCodec constructor; a
         * repeated key would make HashMap keep only the later codec.
         */
        private static HashMap<Integer, Codec<? extends TLSendMessageAction>> buildCodecMap() {
            HashMap result = new HashMap();
            // Reading a subclass's static field here triggers that subclass codec's
            // initialization, so each value put into the map is already constructed.
            result.put(Integer.valueOf(-1286527979), TLSendMessageActionUploadAudio.BareCodec.instance);
            result.put(Integer.valueOf(1434942083), TLSendMessageActionUploadDocument.BareCodec.instance);
            result.put(Integer.valueOf(696217622), TLSendMessageActionRecordVideo.BareCodec.instance);
            result.put(Integer.valueOf(-1469720957), TLSendMessageActionUploadVideo.BareCodec.INSTANCE);
            result.put(Integer.valueOf(-412895605), TLSendMessageActionGeoLocation.BareCodec.instance);
            result.put(Integer.valueOf(-1515080144), TLSendMessageActionTyping.BareCodec.instance);
            result.put(Integer.valueOf(82378145), TLSendMessageActionUploadPhoto.BareCodec.INSTANCE);
            result.put(Integer.valueOf(-20181588), TLSendMessageActionChooseContact.BareCodec.instance);
            result.put(Integer.valueOf(843809408), TLSendMessageActionRecordAudio.BareCodec.instance);
            result.put(Integer.valueOf(-98215565), TLSendMessageActionCancel.BareCodec.instance);
            // Holds ten entries, one per registered subtype.
            return result;
        }
    }
}
