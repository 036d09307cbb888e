/*
 * Defines the base of the invite status variants and the codec that decodes a status by its
 * constructor id. The map has four entries, one per subtype. A new subtype cannot be decoded until
 * its id and bare codec are added there.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInviteStatus extends TLTypeCommon implements TLModel {

    /**
     * TLInvitePhone reads and writes its status field through this shared instance, so any of the
     * four variants can appear there.
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLInviteStatus> {
        public static final com.cyroro.im.java.tl.administration.models.invites.TLInviteStatus.BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLInviteStatus>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLInviteStatus>> map = new HashMap<Integer, Codec<? extends TLInviteStatus>>();
            map.put(TLInviteStatusDeclinedBlocked.CONSTRUCTOR_ID, TLInviteStatusDeclinedBlocked.BareCodec.instance);
            map.put(TLInviteStatusPending.CONSTRUCTOR_ID, TLInviteStatusPending.BareCodec.instance);
            map.put(TLInviteStatusAccepted.CONSTRUCTOR_ID, TLInviteStatusAccepted.BareCodec.instance);
            map.put(TLInviteStatusDeclined.CONSTRUCTOR_ID, TLInviteStatusDeclined.BareCodec.instance);
            return map;
        }
    }
}
