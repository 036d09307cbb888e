/*
 * Builds one lookup table that lets a single discriminated codec decode any administration model
 * from its integer id. createCodecMap copies the entries of each model group's own boxed codec
 * into a HashMap, and DiscriminatedCodec receives that map through the constructor, so the table
 * is fixed once an instance exists. Abstract groups contribute their getCodecs() tables while
 * concrete types contribute toMap(). TLObject later merges this table with the request table.
 */
package com.cyroro.im.java.tl.administration.models;

import com.cyroro.im.java.tl.administration.models.invites.TLAddInvitesResponse;
import com.cyroro.im.java.tl.administration.models.invites.TLGetInvitesResponse;
import com.cyroro.im.java.tl.administration.models.invites.TLInputInvite;
import com.cyroro.im.java.tl.administration.models.invites.TLInvite;
import com.cyroro.im.java.tl.administration.models.invites.TLInviteStatus;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCategoryName;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCreateOrganizationCategoryResponse;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCreateOrganizationSubcategoryResponse;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoriesResponse;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoryResponse;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationSubcategoriesResponse;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLConfiguration;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLEndpoint;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLTurn;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLTurnConfiguration;
import com.cyroro.im.java.tl.administration.models.server.configuration.spam.TLSmsRateType;
import com.cyroro.im.java.tl.administration.models.server.configuration.spam.TLSmsSpamRule;
import com.cyroro.im.java.tl.administration.models.server.configuration.spam.TLSpamConfiguration;
import com.cyroro.im.java.tl.administration.models.stats.TLStats;
import com.cyroro.im.java.tl.administration.models.ticket.TLFoundTickets;
import com.cyroro.im.java.tl.administration.models.ticket.TLReport;
import com.cyroro.im.java.tl.administration.models.ticket.TLReportedUser;
import com.cyroro.im.java.tl.administration.models.ticket.TLResolution;
import com.cyroro.im.java.tl.administration.models.ticket.TLTicket;
import com.cyroro.im.java.tl.administration.models.ticket.TLTicketContent;
import com.cyroro.im.java.tl.administration.models.ticket.TLTicketState;
import com.cyroro.im.java.tl.administration.models.user.TLSearchUsersResponse;
import com.cyroro.im.java.tl.administration.models.user.TLUserAdminFullView;
import com.cyroro.im.java.tl.administration.models.user.TLUserAdminShortView;
import com.cyroro.im.java.tl.administration.models.user.TLUserState;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLModel;

import java.util.HashMap;

public interface TLModel extends TLObject, TPLModel {
    /**
     * A second instance alongside BoxedCodec.INSTANCE; each construction runs createCodecMap again
     * and so builds its own separate map.
     */
    BoxedCodec boxedModelCodec = new BoxedCodec();

    /**
     * Nested final codec whose decoding behaviour comes from DiscriminatedCodec; this class only
     * supplies the id-to-codec table.
     */
    final class BoxedCodec extends DiscriminatedCodec<TLModel> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Merges the tables in the listed order with putAll, so if two groups ever register the
         * same id the later line silently replaces the earlier codec. Keep ids distinct when
         * adding a model, and add a line here for any new model, since only these entries are
         * reachable through this codec.
         */
        private static HashMap<Integer, Codec<? extends TLModel>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLModel>> map = new HashMap<>();

            // Abstract types such as the user state expose their whole variant table through
            // getCodecs().
            map.putAll(TLUserState.BoxedCodec.instance.getCodecs());
            // Concrete types contribute through toMap() on their own boxed codec.
            map.putAll(TLUserAdminShortView.BoxedCodec.instance.toMap());
            map.putAll(TLUserAdminFullView.BoxedCodec.instance.toMap());
            map.putAll(TLSearchUsersResponse.BoxedCodec.instance.toMap());
            map.putAll(TLResolution.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(TLTicketState.BoxedCodec.instance.getCodecs());
            map.putAll(TLReport.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLReportedUser.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLTicketContent.BoxedCodec.instance.getCodecs());
            map.putAll(TLTicket.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLFoundTickets.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLEndpoint.BoxedCodec.instance.getCodecs());
            map.putAll(TLTurn.BoxedCodec.instance.toMap());
            map.putAll(TLTurnConfiguration.BoxedCodec.instance.toMap());
            map.putAll(TLConfiguration.BoxedCodec.instance.toMap());
            map.putAll(TLSmsSpamRule.BoxedCodec.instance.toMap());
            map.putAll(TLSmsRateType.BoxedCodec.instance.getCodecs());
            map.putAll(TLSpamConfiguration.BoxedCodec.instance.toMap());
            map.putAll(TLCategoryName.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLOrganizationCategory.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLOrganizationSubcategory.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLCreateOrganizationCategoryResponse.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLCreateOrganizationSubcategoryResponse.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLGetOrganizationCategoryResponse.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLGetOrganizationCategoriesResponse.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLGetOrganizationSubcategoriesResponse.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLInviteStatus.BoxedCodec.instance.getCodecs());
            // TLInvite's table holds a single entry, so only that one variant decodes as an invite
            // through this codec.
            map.putAll(TLInvite.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(TLGetInvitesResponse.BoxedCodec.INSTANCE.toMap());
            map.putAll(TLAddInvitesResponse.BoxedCodec.INSTANCE.toMap());
            // Contributes the 1086344555 entry mapping to TLInputInvitePhone's bare codec, the
            // same id TLInputInvitePhone.BoxedCodec is built with.
            map.putAll(TLInputInvite.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(TLStats.BoxedCodec.INSTANCE.getCodecs());

            // The constructor hands this map to DiscriminatedCodec; no other reference to it is
            // kept here.
            return map;
        }
    }
}
