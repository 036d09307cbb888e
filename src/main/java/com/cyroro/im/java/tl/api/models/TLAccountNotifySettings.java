/*
 * Abstract parent of the per-peer-type notify settings; its BoxedCodec picks a subtype's bare
 * codec by constructor id.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * base type for per peer type notifications settings
 */
public abstract class TLAccountNotifySettings extends TLTypeCommon implements TLModel {

    public abstract TLNotifySettingState getState();

    public final static class BoxedCodec extends DiscriminatedCodec<TLAccountNotifySettings> {

        public static final BoxedCodec instance = new BoxedCodec();

        /**
         * Fills a raw HashMap and returns it as the typed map. For All, Chats and Channels, each
         * key equals the constant that subtype's bareSize returns and its own BoxedCodec is built
         * with, so a subtype added here needs a key matching its own constant.
         */
        private static HashMap<Integer, Codec<? extends TLAccountNotifySettings>> createTypeMap() {
            HashMap types = new HashMap();
            types.put(-1547688501, TLAccountNotifySettingsUsers.BareCodec.instance);
            types.put(1996247175, TLAccountNotifySettingsEmails.BareCodec.instance);
            types.put(942086468, TLAccountNotifySettingsAll.BareCodec.instance);
            types.put(1168186032, TLAccountNotifySettingsChats.BareCodec.instance);
            types.put(-1252338625, TLAccountNotifySettingsChannels.BareCodec.instance);
            return types;
        }

        public BoxedCodec() {
            super(createTypeMap());
        }
    }
}
