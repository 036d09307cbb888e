/*
 * Builds one model-wide decoder for the TL API: TLModel.BoxedCodec hands DiscriminatedCodec a
 * single map from integer type ids to codecs. It assembles that map by merging, in a fixed order,
 * the id-to-codec maps exposed by each model family's own boxed codec. Because the merge uses
 * HashMap.putAll, an id registered by two families ends up with the codec merged later. TLModel
 * itself ties the model types to both TLObject and TPLModel, and the map's bound, Codec<? extends
 * TLModel>, restricts entries to implementors.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.models.account.TLCheckUsernameResponse;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.models.account.TLNavigationState;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.api.models.alias.TLAliasType;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.api.models.alias.TLResolveAliasResponse;
import com.cyroro.im.java.tl.api.models.auth.TLActiveSessions;
import com.cyroro.im.java.tl.api.models.auth.TLAuthSession;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.api.models.auth.TLCheckRegistrationResponse;
import com.cyroro.im.java.tl.api.models.auth.TLCheckedPhone;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.java.tl.api.models.bot.TLBotInfo;
import com.cyroro.im.java.tl.api.models.bot.TLCommand;
import com.cyroro.im.java.tl.api.models.calls.TLCall;
import com.cyroro.im.java.tl.api.models.calls.TLCallState;
import com.cyroro.im.java.tl.api.models.calls.TLDropReason;
import com.cyroro.im.java.tl.api.models.calls.TLSendOfferResponse;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfig;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationCategoriesResponse;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationCategoryResponse;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationSubcategoriesResponse;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.api.models.config.TLAliasConfig;
import com.cyroro.im.java.tl.api.models.config.TLAuthCodeConfig;
import com.cyroro.im.java.tl.api.models.config.TLBotConfig;
import com.cyroro.im.java.tl.api.models.config.TLCallConfig;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.config.TLConversationConfig;
import com.cyroro.im.java.tl.api.models.config.TLDcConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpoint;
import com.cyroro.im.java.tl.api.models.config.TLNearestDc;
import com.cyroro.im.java.tl.api.models.config.TLNetworkConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLOrganizationConfig;
import com.cyroro.im.java.tl.api.models.config.TLProtocolConfig;
import com.cyroro.im.java.tl.api.models.config.TLUserConfig;
import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.api.models.contacts.TLFound;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContact;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContacts;
import com.cyroro.im.java.tl.api.models.contacts.TLLink;
import com.cyroro.im.java.tl.api.models.conversation.TLConversation;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChannelResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChatResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLEditChannelInfoResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLGetPeersResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaType;
import com.cyroro.im.java.tl.api.models.debug.TLFailure;
import com.cyroro.im.java.tl.api.models.gif.TLFoundGif;
import com.cyroro.im.java.tl.api.models.gif.TLFoundGifs;
import com.cyroro.im.java.tl.api.models.invites.TLInvitation;
import com.cyroro.im.java.tl.api.models.messages.TLChats;
import com.cyroro.im.java.tl.api.models.messages.TLInputBroadcastReceiver;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageForwarded;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.api.models.messages.TLSendBroadcastResponse;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategory;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.api.models.organization.TLOrganizationApiInfo;
import com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationState;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationType;
import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;
import com.cyroro.im.java.tl.api.models.photos.TLPhotos;
import com.cyroro.im.java.tl.api.models.push.TLAPNSPushType;
import com.cyroro.im.java.tl.api.models.push.TLAppEnvironment;
import com.cyroro.im.java.tl.api.models.push.TLTokenType;
import com.cyroro.im.java.tl.api.models.search.TLSearchUsersResponse;
import com.cyroro.im.java.tl.api.models.storage.TLFile;
import com.cyroro.im.java.tl.api.models.storage.TLFileType;
import com.cyroro.im.java.tl.api.models.storage.TLUploadType;
import com.cyroro.im.java.tl.api.models.ui.TLButton;
import com.cyroro.im.java.tl.api.models.ui.TLButtonsRow;
import com.cyroro.im.java.tl.api.models.ui.TLKeyboard;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifference;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifference;
import com.cyroro.im.java.tl.api.models.users.TLBlocked;
import com.cyroro.im.java.tl.api.models.users.TLBlockedUser;
import com.cyroro.im.java.tl.api.models.users.TLReportSpamResponse;
import com.cyroro.im.java.tl.api.models.users.TLUsers;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLModel;

import java.util.HashMap;

/**
 * Joins TLObject and TPLModel into one contract; TLNotifyPeer implements this interface, which is
 * what lets its codec map pass the Codec<? extends TLModel> bound used below.
 */
public interface TLModel extends TLObject, TPLModel {
    /**
     * Interface fields are implicitly public static final, so this is created when TLModel is
     * initialized; it is a separate object from BoxedCodec.instance, and each runs its own
     * constructor and so holds its own merged map.
     */
    TLModel.BoxedCodec boxedCodec2 = new TLModel.BoxedCodec();

    /**
     * The value type Codec<? extends TLModel> means every family merged into this codec must have
     * a base type implementing TLModel, otherwise its putAll line will not compile.
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLModel> {
        /**
         * Shared singleton, created when BoxedCodec is first initialized; reusing it avoids
         * repeating the full merge that every constructor call performs.
         */
        public static final TLModel.BoxedCodec instance = new TLModel.BoxedCodec();

        /**
         * Each call builds a fresh map by running buildCodecMap in full, which reads the codec
         * maps of all 144 families listed there.
         */
        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Merges family maps into one HashMap keyed by type id. putAll replaces any existing entry
         * with the same key, so order decides clashes: if a family merged early and one merged
         * later both register id 7, the result maps 7 to the later family's codec and the earlier
         * one is dropped with no error. Adding a family takes one putAll line, and its position
         * only matters if one of its ids is already present.
         */
        private static HashMap<Integer, Codec<? extends TLModel>> buildCodecMap() {
            // A new HashMap per call, so BoxedCodec.instance and TLModel.boxedCodec2 never share
            // or mutate one map.
            HashMap<Integer, Codec<? extends TLModel>> codecs = new HashMap<>();
            // Families expose their maps through either getCodecs() or toMap(), and both are
            // passed to putAll the same way. The error and date-time families merged first are the
            // ones any later family with the same id would override.
            codecs.putAll(TLError.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLDateTime.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLAccount.BoxedCodec.instance.toMap());
            codecs.putAll(TLCompositeUserId.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLSenderId.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLRole.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputRole.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLInputGeoPoint.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLChatParticipant.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputPhotoCrop.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLChat.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLChannel.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLUserInfo.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputUserInfo.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLUserFull.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLPeer.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLUserStatus.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLSendMessageAction.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLContactStatus.BoxedCodec.instance.toMap());
            // Draws on TLNotifyPeer.BoxedCodec.instance, the codec whose constructor receives the
            // six notify-peer subclass entries keyed by id.
            codecs.putAll(TLNotifyPeer.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLNotifySettingState.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLAccountNotifySettings.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLUserNotifySettings.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLInputContact.BoxedCodec.instance.toMap());
            codecs.putAll(TLContactStatuses.BoxedCodec.instance.toMap());
            codecs.putAll(TLInputMedia.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLInputPeer.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLExternalUser.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLContact.BoxedCodec.instance.toMap());
            codecs.putAll(TLDisabledFeature.BoxedCodec.instance.toMap());
            codecs.putAll(TLInputUser.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLPhoto.BoxedCodec.instance.getCodecs());
            // The singleton field name differs from family to family (boxed here, boxedCodec,
            // instance or INSTANCE elsewhere), so a new line must use the field its class actually
            // declares.
            codecs.putAll(TLVideo.BoxedCodec.boxed.toMap());
            codecs.putAll(TLAudio.BoxedCodec.instance.toMap());
            codecs.putAll(TLDocument.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLDocumentAttribute.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLMessageMedia.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLGender.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLUser.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLMessage.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLGeoPoint.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLBool.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLMessageAction.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputPhoto.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLInvokeInOrganization.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLPhotoSize.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputFile.BoxedCodec.instance.toMap());
            codecs.putAll(TLFileLocation.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLInputFileLocation.BoxedCodec.instance.toMap());
            codecs.putAll(TLEmail.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCommand.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLBotInfo.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLKeyboard.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLButtonsRow.BoxedCodec.instance.toMap());
            codecs.putAll(TLButton.BoxedCodec.instance.getCodecs());
            // The update families (single updates, update batches, transient updates, user and
            // account differences) are merged as a run. Under the overwrite rule, their position
            // against other groups only matters if they share an id with one.
            codecs.putAll(TLUpdate.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLUpdates.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLTransientUpdates.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLUserDifference.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLAccountDifference.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLState.BoxedCodec.instance.toMap());
            codecs.putAll(TLUsers.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLReportSpamResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLBlockedUser.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLBlocked.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLResolveAliasResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCheckAliasResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLAliasType.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLTurnConfig.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCallState.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLCall.BoxedCodec.instance.toMap());
            codecs.putAll(TLSendOfferResponse.BoxedCodec.instance.toMap());
            codecs.putAll(TLDropReason.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLTurnConfigs.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLPhotos.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLNavigationState.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLCheckUsernameResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLGetNotifySettingsResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLAppEnvironment.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLAPNSPushType.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLTokenType.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLImportedContact.BoxedCodec.instance.toMap());
            codecs.putAll(TLContacts.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLLink.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLImportedContacts.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLFound.BoxedCodec.instance.toMap());
            // The config families are merged as a run. TLConfig comes last among them, so
            // TLConfig's codec keeps any id it shares with another config family.
            codecs.putAll(TLNetworkConfiguration.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLDcConfiguration.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLDcEndpoint.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLNearestDc.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCallConfig.BoxedCodec.boxedCodec.toMap());
            codecs.putAll(TLProtocolConfig.BoxedCodec.instance.toMap());
            codecs.putAll(TLBotConfig.BoxedCodec.boxedCodec.toMap());
            codecs.putAll(TLAuthCodeConfig.BoxedCodec.boxedCodec.toMap());
            codecs.putAll(TLOrganizationConfig.BoxedCodec.instance.toMap());
            codecs.putAll(TLAliasConfig.BoxedCodec.boxedCodec.toMap());
            codecs.putAll(TLUserConfig.BoxedCodec.instance.toMap());
            codecs.putAll(TLConversationConfig.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLConfig.BoxedCodec.boxedCodec.toMap());
            codecs.putAll(TLAuthorization.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLSentCode.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCheckedPhone.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLAuthSession.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLActiveSessions.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCheckRegistrationResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLChats.BoxedCodec.instance.toMap());
            codecs.putAll(TLMessages.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLInputMessageForwarded.BoxedCodec.instance.toMap());
            codecs.putAll(TLInputMessageContent.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLInputBroadcastReceiver.BoxedCodec.instance.toMap());
            codecs.putAll(TLSendBroadcastResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLConversationFull.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLConversations.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLCreateChatResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLCreateChannelResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLEditChannelInfoResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLConversation.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLInputMediaType.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLGetPeersResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLOrganizationCategory.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLOrganizationSubcategory.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLGetOrganizationCategoriesResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLGetOrganizationSubcategoriesResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLGetOrganizationCategoryResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLRegistrationType.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLRegistrationState.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputOrganizationSubcategory.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLInputOrganizationCategory.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLOrganization.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLOrganizationApiInfo.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLOrganizationFull.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLSearchOrganizationsResponse.BoxedCodec.INSTANCE.toMap());
            codecs.putAll(TLFile.BoxedCodec.instance.toMap());
            codecs.putAll(TLUploadType.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLFileType.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLFailure.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLSearchUsersResponse.BoxedCodec.instance.toMap());
            codecs.putAll(TLInvitation.BoxedCodec.instance.toMap());
            codecs.putAll(TLFoundGifs.BoxedCodec.instance.toMap());
            codecs.putAll(TLFoundGif.BoxedCodec.instance.toMap());
            codecs.putAll(TLWebPage.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLRoleContext.BoxedCodec.instance.getCodecs());
            // Fully qualified because the simple name TLRole already resolves to
            // com.cyroro.im.java.tl.api.models.TLRole in this package, whose map is merged earlier
            // in this method. Both role families share one id space, so an id they have in common
            // keeps this administration codec.
            codecs.putAll(com.cyroro.im.java.tl.api.models.administration.TLRole.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLMembership.BoxedCodec.instance.toMap());

            // buildCodecMap is private and called only from the constructor, so this map goes
            // straight to DiscriminatedCodec and no other code here keeps a reference to it.
            return codecs;
        }
    }
}
