/*
 * Supplies the common parent of short-lived organization updates, which have no sequence number,
 * and builds the table its BoxedCodec uses to choose a concrete subtype from a discriminator.
 * Every subtype must report the organization it belongs to.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLTransientUpdate extends TLTypeCommon implements TLOrganizationUpdate {

    /**
     * Each subtype returns its own stored organization id; TLTransientUpdateAnswer and
     * TLTransientUpdateButtonClickResult, for example, each return the field they decoded.
     */
    public abstract Integer getOrganizationId();

    public static final class BoxedCodec extends DiscriminatedCodec<TLTransientUpdate> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLTransientUpdate>> buildCodecMap() {

            // Some entries use a literal key and others use the subtype's TYPE_ID; since a HashMap
            // keeps only the last value for a key, two subtypes given the same key would leave
            // just the later one decodable.
            final HashMap<Integer, Codec<? extends TLTransientUpdate>> discriminatorMap = new HashMap<>();
            discriminatorMap.put(2107057942, TLTransientUpdateTyping.BareCodec.instance);
            discriminatorMap.put(221363143, TLTransientUpdateVideoDisabled.BareCodec.instance);
            discriminatorMap.put(559235496, TLTransientUpdateChannelParticipantsCount.BareCodec.INSTANCE);
            discriminatorMap.put(TLTransientUpdateAnswer.TYPE_ID, TLTransientUpdateAnswer.BareCodec.INSTANCE);
            discriminatorMap.put(TLTransientUpdateButtonClickResult.TYPE_ID, TLTransientUpdateButtonClickResult.BareCodec.INSTANCE);
            discriminatorMap.put(-1471353875, TLTransientUpdateEmpty.BareCodec.INSTANCE);
            discriminatorMap.put(1397606360, TLTransientUpdateOffer.BareCodec.INSTANCE);
            discriminatorMap.put(-421715600, TLTransientUpdateDrop.BareCodec.INSTANCE);
            discriminatorMap.put(-471640583, TLTransientUpdateWebPage.BareCodec.instance);
            discriminatorMap.put(230217703, TLTransientUpdateScreenSharingDisabled.BareCodec.INSTANCE);
            discriminatorMap.put(534472929, TLTransientUpdateUserStatus.BareCodec.instance);
            discriminatorMap.put(81225593, TLTransientUpdateCandidate.BareCodec.INSTANCE);

            return discriminatorMap;
        }
    }
}
