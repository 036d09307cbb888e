/*
 * Base type for user updates that expose a sequence number and an organization id, together with a
 * boxed codec that dispatches a leading integer id to one of 24 subtype bare codecs. Callers
 * holding a TLUserUpdate can read both values without knowing the concrete subtype. Each subtype
 * pairs its own BoxedCodec with the same id it is registered under here.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLUserUpdate extends TLTypeCommon implements TLOrganizationUpdate, TLPersistUpdate {

    @Override
    public abstract Integer getSeq();

    /**
     * Abstract, so each concrete subtype must return its own organization id.
     */
    public abstract Integer getOrganizationId();

    public static final class BoxedCodec extends DiscriminatedCodec<TLUserUpdate> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each key must equal the id that subtype passes to its own BoxedCodec and returns from
         * bareSize, for example -2115658150 for TLUserUpdateAlias and 1664980308 for
         * TLUserUpdateBotInfo. Subtypes name their shared codec field either instance or INSTANCE,
         * so each entry must use the spelling its class declares. A subtype with no entry here has
         * no codec in this map.
         */
        private static HashMap<Integer, Codec<? extends TLUserUpdate>> createCodecMap() {
            final HashMap<Integer, Codec<? extends TLUserUpdate>> map = new HashMap<>();
            map.put(-778672102, TLUserUpdateContactLink.BareCodec.instance);
            map.put(1842652102, TLUserUpdateHideMessages.BareCodec.INSTANCE);
            map.put(-1241633198, TLUserUpdateUserPhoto.BareCodec.instance);
            map.put(1285646175, TLUserUpdateDeleteMessages.BareCodec.INSTANCE);
            map.put(1664980308, TLUserUpdateBotInfo.BareCodec.instance);
            map.put(-309086715, TLUserUpdateEmpty.BareCodec.INSTANCE);
            map.put(-563708727, TLUserUpdateConversationParticipants.BareCodec.instance);
            map.put(-569815724, TLUserUpdateUserJoined.BareCodec.instance);
            map.put(201023903, TLUserUpdateConversationRole.BareCodec.instance);
            map.put(-821385140, TLUserUpdateDeleteConversation.BareCodec.instance);
            map.put(459203969, TLUserUpdateChannelSignatures.BareCodec.instance);
            map.put(-549592413, TLUserUpdateDeleteHistory.BareCodec.INSTANCE);
            map.put(634427723, TLUserUpdateUserBlocked.BareCodec.INSTANCE);
            map.put(-1982959587, TLUserUpdateEditContact.BareCodec.INSTANCE);
            map.put(894028713, TLUserUpdateUserPhone.BareCodec.instance);
            map.put(1378384431, TLUserUpdateResetNotifySettings.BareCodec.INSTANCE);
            map.put(1085066762, TLUserUpdateUserDeleted.BareCodec.INSTANCE);
            map.put(-891201287, TLUserUpdateReadHistory.BareCodec.INSTANCE);
            map.put(-1396833788, TLUserUpdateUserInfo.BareCodec.INSTANCE);
            map.put(-1868827475, TLUserUpdateEditMessage.BareCodec.INSTANCE);
            map.put(2005628355, TLUserUpdateChannelDeleted.BareCodec.instance);
            map.put(-2115658150, TLUserUpdateAlias.BareCodec.instance);
            map.put(-1175252604, TLUserUpdateNotifySettings.BareCodec.INSTANCE);
            map.put(1957090082, TLUserUpdateNewMessage.BareCodec.INSTANCE);

            return map;
        }

    }

}
