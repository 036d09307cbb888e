/*
 * Registers the bare codec of each administration request under an integer id, giving a
 * discriminated codec that picks the request decoder by that id. Unlike the model table, entries
 * are listed one by one with map.put rather than merged from each type's own boxed codec. Because
 * the ids are written out here literally, a request whose id changes needs its line here changed
 * too. TLObject copies this table through getCodecs() to decode requests and models together.
 */
package com.cyroro.im.java.tl.administration.models;

import com.cyroro.im.java.tl.administration.requests.TLCheckAlias;
import com.cyroro.im.java.tl.administration.requests.TLEditOrganizationEmail;
import com.cyroro.im.java.tl.administration.requests.TLGrantRole;
import com.cyroro.im.java.tl.administration.requests.TLRevokeRole;
import com.cyroro.im.java.tl.administration.requests.TLUpdateAlias;
import com.cyroro.im.java.tl.administration.requests.TLUpdateOrganizationInfo;
import com.cyroro.im.java.tl.administration.requests.TLUpdateRegistrationType;
import com.cyroro.im.java.tl.administration.requests.TLUpdateSearchPrivacy;
import com.cyroro.im.java.tl.administration.requests.invites.TLAddInvites;
import com.cyroro.im.java.tl.administration.requests.invites.TLGetInvites;
import com.cyroro.im.java.tl.administration.requests.invites.TLRemoveInvites;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLCreateOrganizationCategory;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLCreateOrganizationSubcategory;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLGetOrganizationCategories;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLGetOrganizationCategory;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLGetOrganizationSubcategories;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLUpdateOrganizationCategory;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLUpdateOrganizationSubcategory;
import com.cyroro.im.java.tl.administration.requests.server.configuration.TLGetConfiguration;
import com.cyroro.im.java.tl.administration.requests.server.configuration.TLUpdateConfiguration;
import com.cyroro.im.java.tl.administration.requests.stats.TLGetOrganizationStats;
import com.cyroro.im.java.tl.administration.requests.stats.TLGetTotalStats;
import com.cyroro.im.java.tl.administration.requests.ticket.TLAssignTicket;
import com.cyroro.im.java.tl.administration.requests.ticket.TLResolveTicket;
import com.cyroro.im.java.tl.administration.requests.ticket.TLSearchTickets;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLRequest;

import java.util.HashMap;

public interface TLRequest extends TLObject, TPLRequest {
    /**
     * Separate from BoxedCodec.INSTANCE; both build equal but distinct maps.
     */
    BoxedCodec boxedRequestCodec = new BoxedCodec();

    final class BoxedCodec extends DiscriminatedCodec<TLRequest> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each put keys a bare codec, which handles only the fields; the integer key is what
         * selects it. Reusing a key would replace the earlier request without any error, since
         * HashMap.put overwrites.
         */
        private static HashMap<Integer, Codec<? extends TLRequest>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLRequest>> map = new HashMap<>();

            map.put(-1537415614, TLGrantRole.BareCodec.instance);
            map.put(-1694986249, TLRevokeRole.BareCodec.instance);
            map.put(997264766, TLUpdateOrganizationInfo.BareCodec.instance);
            map.put(-57867526, TLEditOrganizationEmail.BareCodec.instance);
            // Some request types name their singleton INSTANCE and others instance; both are used
            // as they stand.
            map.put(463910977, TLUpdateRegistrationType.BareCodec.INSTANCE);
            map.put(1163994770, TLUpdateSearchPrivacy.BareCodec.INSTANCE);
            map.put(1333458671, TLUpdateAlias.BareCodec.instance);
            map.put(-1571120140, TLCheckAlias.BareCodec.instance);
            map.put(-1975707756, TLResolveTicket.BareCodec.instance);
            map.put(-281735960, TLAssignTicket.BareCodec.instance);
            map.put(-1586466165, TLSearchTickets.BareCodec.instance);
            map.put(-1995864398, TLGetConfiguration.BareCodec.instance);
            map.put(-1926150391, TLUpdateConfiguration.BareCodec.instance);
            map.put(173576995, TLCreateOrganizationCategory.BareCodec.instance);
            map.put(286366122, TLUpdateOrganizationCategory.BareCodec.instance);
            map.put(1628791483, TLCreateOrganizationSubcategory.BareCodec.instance);
            map.put(-653143612, TLUpdateOrganizationSubcategory.BareCodec.instance);
            map.put(321322386, TLGetOrganizationCategories.BareCodec.instance);
            map.put(315538114, TLGetOrganizationCategory.BareCodec.instance);
            map.put(2108744528, TLGetOrganizationSubcategories.BareCodec.instance);
            // Invite requests are keyed here, while their response types, such as
            // TLAddInvitesResponse, are keyed in the TLModel table.
            map.put(-1512753226, TLAddInvites.BareCodec.INSTANCE);
            map.put(-7413073, TLRemoveInvites.BareCodec.INSTANCE);
            map.put(-437030466, TLGetInvites.BareCodec.INSTANCE);
            map.put(420140485, TLGetOrganizationStats.BareCodec.instance);
            map.put(1750762668, TLGetTotalStats.BareCodec.instance);

            // A request absent from this map cannot be decoded through this codec or through
            // TLObject's combined one.
            return map;
        }
    }
}
