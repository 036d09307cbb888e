/*
 * Declares the common base for ticket payloads and a codec that picks the concrete payload type
 * from an integer tag. Its map links each tag to the bare codec of one subclass, and each subclass
 * passes the same number to its boxed codec and returns it from bareSize.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLTicketContent extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLTicketContent> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLTicketContent>> buildCodecMap() {
            // Each tag must be unique, because a repeated key would overwrite the codec stored
            // earlier.
            HashMap map = new HashMap<Integer, Codec<? extends TLTicketContent>>();
            map.put(-1061555495, TLTicketContentSpamReport.BareCodec.instance);
            map.put(-584797852, TLTicketContentOrganizationRequest.BareCodec.instance);
            return map;
        }
    }
}
