/*
 * Abstract base for date-time values whose BoxedCodec picks between TLDateTimeImpl and
 * TLDateTimeEmpty by integer key. Both keys equal the constants those subclasses' own BoxedCodecs
 * use.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLDateTime extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLDateTime> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLDateTime>> createCodecMap() {
            HashMap codecMap = new HashMap<>();
            codecMap.put(-1489003615, TLDateTimeImpl.BareCodec.instance);
            codecMap.put(-1755696627, TLDateTimeEmpty.BareCodec.instance);
            // The map holds only these two entries.
            return codecMap;
        }
    }
}
