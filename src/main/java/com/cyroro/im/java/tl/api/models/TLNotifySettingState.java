/*
 * Abstract base for three notify-setting states, each of which exposes getShowPreviews. Its
 * BoxedCodec is a DiscriminatedCodec fed by a map from int keys to each subclass's BareCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLNotifySettingState extends TLTypeCommon implements TLModel {
    public abstract Boolean getShowPreviews();

    public static final class BoxedCodec extends DiscriminatedCodec<TLNotifySettingState> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each key equals the bareSize of the subclass it maps to, so a new subclass needs an
         * entry here as well. A fresh map is built for every BoxedCodec constructed.
         */
        private static HashMap<Integer, Codec<? extends TLNotifySettingState>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLNotifySettingState>> hashMap = new HashMap<>();
            hashMap.put(281613782, TLNotifySettingStateDisabled.BareCodec.instance);
            hashMap.put(580880042, TLNotifySettingStateMuted.BareCodec.instance);
            hashMap.put(595969424, TLNotifySettingStateEnabled.BareCodec.instance);
            return hashMap;
        }
    }
}
