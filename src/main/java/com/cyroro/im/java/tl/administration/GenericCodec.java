/*
 * Holds shared codec instances for lists and optional values of administration and api models.
 * Fourteen fields wrap an element type's codec in a VectorBoxedCodec, and two wrap a base codec in
 * an OptionBareCodec. All are static final and built once when the class initialises, so every
 * caller reuses the same objects.
 */
package com.cyroro.im.java.tl.administration;

import com.cyroro.im.java.tl.administration.models.invites.TLInputInvite;
import com.cyroro.im.java.tl.administration.models.invites.TLInvite;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCategoryName;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLEndpoint;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLTurn;
import com.cyroro.im.java.tl.administration.models.server.configuration.spam.TLSmsSpamRule;
import com.cyroro.im.java.tl.administration.models.ticket.TLReport;
import com.cyroro.im.java.tl.administration.models.ticket.TLReportedUser;
import com.cyroro.im.java.tl.administration.models.ticket.TLTicket;
import com.cyroro.im.java.tl.administration.models.user.TLUserAdminShortView;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.OptionBareCodec;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.VectorBoxedCodec;

public final class GenericCodec {
    /**
     * Element codecs are reached through a static field spelled either instance or INSTANCE,
     * depending on the model class. A new list codec must use the spelling its element class
     * declares.
     */
    public static final VectorBoxedCodec<String> stringVectorCodec = new VectorBoxedCodec<>(StringCodec.instance);
    public static final VectorBoxedCodec<TLSmsSpamRule> smsSpamRuleVectorCodec = new VectorBoxedCodec<>(TLSmsSpamRule.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLCategoryName> categoryNameVectorCodec = new VectorBoxedCodec<>(TLCategoryName.BoxedCodec.INSTANCE);
    /**
     * The optional flag here and the optional int below wrap base codecs from the tl.base package,
     * while each list codec takes the element type's BoxedCodec.
     */
    public static final OptionBareCodec<Boolean> optionalBooleanCodec = new OptionBareCodec<>(BooleanCodec.INSTANCE);
    public static final VectorBoxedCodec<TLReport> reportVectorCodec = new VectorBoxedCodec<>(TLReport.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLOrganizationSubcategory> organizationSubcategoryVectorCodec = new VectorBoxedCodec<>(TLOrganizationSubcategory.BoxedCodec.INSTANCE);

    public static final VectorBoxedCodec<TLTicket> ticketVectorCodec = new VectorBoxedCodec<>(TLTicket.BoxedCodec.INSTANCE);

    public static final VectorBoxedCodec<TLInputInvite> inputInviteVectorCodec = new VectorBoxedCodec<>(TLInputInvite.BoxedCodec.INSTANCE);
    public static final OptionBareCodec<Integer> optionalIntCodec = new OptionBareCodec<>(Int32Codec.INSTANCE);

    /**
     * TLMembership is the one element type taken from the api models package; the other list
     * elements come from the administration models packages.
     */
    public static final VectorBoxedCodec<TLMembership> membershipVectorCodec = new VectorBoxedCodec<>(TLMembership.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLOrganizationCategory> organizationCategoryVectorCodec = new VectorBoxedCodec<>(TLOrganizationCategory.BoxedCodec.INSTANCE);

    public static final VectorBoxedCodec<TLUserAdminShortView> userAdminShortViewVectorCodec = new VectorBoxedCodec<>(TLUserAdminShortView.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLReportedUser> reportedUserVectorCodec = new VectorBoxedCodec<>(TLReportedUser.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLInvite> inviteVectorCodec = new VectorBoxedCodec<>(TLInvite.BoxedCodec.INSTANCE);

    public static final VectorBoxedCodec<TLEndpoint> endpointVectorCodec = new VectorBoxedCodec<>(TLEndpoint.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLTurn> turnVectorCodec = new VectorBoxedCodec<>(TLTurn.BoxedCodec.instance);
}
