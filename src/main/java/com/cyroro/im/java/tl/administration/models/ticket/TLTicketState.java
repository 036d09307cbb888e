/*
 * Declares the common base for ticket states and a codec that selects the concrete state from its
 * integer tag. Three tags are registered, one per state class. Each is bound to that class's bare
 * codec and matches the constant the class returns from bareSize and gives its boxed codec.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLTicketState extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLTicketState> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLTicketState>> buildCodecMap() {
            HashMap map = new HashMap<Integer, Codec<? extends TLTicketState>>();
            map.put(-82052251, TLTicketStateAssigned.BareCodec.instance);
            map.put(953401639, TLTicketStateNew.BareCodec.instance);
            map.put(162697747, TLTicketStateClosed.BareCodec.instance);
            return map;
        }
    }
}
