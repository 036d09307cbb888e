/*
 * Gives each element type that the API models serialize as a list one shared vector codec, so
 * model codecs such as TLAccount.BareCodec read and write list fields through these fields rather
 * than building their own. Each field pairs a VectorBoxedCodec with an element codec. For model
 * elements that is the type's BoxedCodec, and for plain values it is Int32Codec, Int64Codec or
 * StringCodec. Every field is static final and set once during class initialization. Each
 * initializer reads another class's static instance field, so the first use of GenericCodec also
 * initializes every codec class named here.
 */
package com.cyroro.im.java.tl.api;

import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLContact;
import com.cyroro.im.java.tl.api.models.TLContactStatus;
import com.cyroro.im.java.tl.api.models.TLDisabledFeature;
import com.cyroro.im.java.tl.api.models.TLDocumentAttribute;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLInputContact;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoSize;
import com.cyroro.im.java.tl.api.models.TLRequiredPluginVersion;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.api.models.account.TLNavigationState;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.auth.TLAuthSession;
import com.cyroro.im.java.tl.api.models.bot.TLCommand;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfig;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.api.models.config.TLDcConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpoint;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContact;
import com.cyroro.im.java.tl.api.models.conversation.TLConversation;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaType;
import com.cyroro.im.java.tl.api.models.gif.TLFoundGif;
import com.cyroro.im.java.tl.api.models.messages.TLInputBroadcastReceiver;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageForwarded;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.api.models.ui.TLButton;
import com.cyroro.im.java.tl.api.models.ui.TLButtonsRow;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.users.TLBlockedUser;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.VectorBoxedCodec;

/**
 * Declares only static fields and no methods, so callers reach each codec through the class name,
 * for example GenericCodec.userVector.
 */
public final class GenericCodec {

    /**
     * Element codecs here are each type's BoxedCodec rather than its BareCodec, so elements go
     * through the boxed codec for their type. A new list type is added as another field of this
     * shape. The element codec's static field is named instance for some types and INSTANCE for
     * others, so check the type being added.
     */
    public static final VectorBoxedCodec<TLChannel> channelVector = new VectorBoxedCodec<>(TLChannel.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLButtonsRow> buttonsRowVector = new VectorBoxedCodec<>(TLButtonsRow.BoxedCodec.instance);
    /**
     * TLAccount.BareCodec reads and writes its users list through this codec, right after the
     * roles list.
     */
    public static final VectorBoxedCodec<TLUser> userVector = new VectorBoxedCodec<>(TLUser.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLImportedContact> importedContactVector = new VectorBoxedCodec<>(TLImportedContact.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLCommand> commandVector = new VectorBoxedCodec<>(TLCommand.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLChat> chatVector = new VectorBoxedCodec<>(TLChat.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLUserUpdate> userUpdateVector = new VectorBoxedCodec<>(TLUserUpdate.BoxedCodec.instance);
    /**
     * This one codec serves both organization lists of TLAccount, so only their position in the
     * encoding tells joined and invited organizations apart.
     */
    public static final VectorBoxedCodec<TLOrganization> organizationVector = new VectorBoxedCodec<>(TLOrganization.BoxedCodec.INSTANCE);
    /**
     * Elements are Long objects handled by Int64Codec, the 64-bit counterpart of intVector below.
     */
    public static final VectorBoxedCodec<Long> longVector = new VectorBoxedCodec<>(Int64Codec.INSTANCE);
    public static final VectorBoxedCodec<TLDisabledFeature> disabledFeatureVector = new VectorBoxedCodec<>(TLDisabledFeature.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLChatParticipant> chatParticipantVector = new VectorBoxedCodec<>(TLChatParticipant.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLFoundGif> foundGifVector = new VectorBoxedCodec<>(TLFoundGif.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLDocumentAttribute> documentAttributeVector = new VectorBoxedCodec<>(TLDocumentAttribute.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLRequiredPluginVersion> requiredPluginVersionVector = new VectorBoxedCodec<>(TLRequiredPluginVersion.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLInputPeer> inputPeerVector = new VectorBoxedCodec<>(TLInputPeer.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLExternalUser> externalUserVector = new VectorBoxedCodec<>(TLExternalUser.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLTurnConfig> turnConfigVector = new VectorBoxedCodec<>(TLTurnConfig.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLDcConfiguration> dcConfigurationVector = new VectorBoxedCodec<>(TLDcConfiguration.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLContact> contactVector = new VectorBoxedCodec<>(TLContact.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLOrganizationCategory> organizationCategoryVector = new VectorBoxedCodec<>(TLOrganizationCategory.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLInputMediaType> inputMediaTypeVector = new VectorBoxedCodec<>(TLInputMediaType.BoxedCodec.INSTANCE);
    /**
     * TLAccountNotifySettings.BoxedCodec is a DiscriminatedCodec over five subtypes, so one vector
     * can hold a mix of All, Users, Emails, Chats and Channels entries, each handled by the bare
     * codec its constructor id maps to.
     */
    public static final VectorBoxedCodec<TLAccountNotifySettings> accountNotifySettingsVector = new VectorBoxedCodec<>(TLAccountNotifySettings.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLConversation> conversationVector = new VectorBoxedCodec<>(TLConversation.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLPhoto> photoVector = new VectorBoxedCodec<>(TLPhoto.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLNavigationState> navigationStateVector = new VectorBoxedCodec<>(TLNavigationState.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLUserNotifySettings> userNotifySettingsVector = new VectorBoxedCodec<>(TLUserNotifySettings.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLInputContact> inputContactVector = new VectorBoxedCodec<>(TLInputContact.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLDcEndpoint> dcEndpointVector = new VectorBoxedCodec<>(TLDcEndpoint.BoxedCodec.INSTANCE);
    /**
     * Integer counterpart of longVector, built on Int32Codec, the same codec TLAccount uses for
     * its single accountId field.
     */
    public static final VectorBoxedCodec<Integer> intVector = new VectorBoxedCodec<>(Int32Codec.INSTANCE);
    public static final VectorBoxedCodec<TLContactStatus> contactStatusVector = new VectorBoxedCodec<>(TLContactStatus.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLInputBroadcastReceiver> inputBroadcastReceiverVector = new VectorBoxedCodec<>(TLInputBroadcastReceiver.BoxedCodec.instance);
    /**
     * Uses the same StringCodec instance that TLAccount calls directly for its phone field.
     */
    public static final VectorBoxedCodec<String> stringVector = new VectorBoxedCodec<>(StringCodec.instance);
    public static final VectorBoxedCodec<TLAuthSession> authSessionVector = new VectorBoxedCodec<>(TLAuthSession.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLOrganizationSubcategory> organizationSubcategoryVector = new VectorBoxedCodec<>(TLOrganizationSubcategory.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLButton> buttonVector = new VectorBoxedCodec<>(TLButton.BoxedCodec.instance);
    /**
     * TLAccount reads and writes its roles list through this codec, directly after the phone
     * string.
     */
    public static final VectorBoxedCodec<TLMembership> membershipVector = new VectorBoxedCodec<>(TLMembership.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLMessage> messageVector = new VectorBoxedCodec<>(TLMessage.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLBlockedUser> blockedUserVector = new VectorBoxedCodec<>(TLBlockedUser.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLAccountUpdate> accountUpdateVector = new VectorBoxedCodec<>(TLAccountUpdate.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLPhotoSize> photoSizeVector = new VectorBoxedCodec<>(TLPhotoSize.BoxedCodec.INSTANCE);
    public static final VectorBoxedCodec<TLTransientUpdate> transientUpdateVector = new VectorBoxedCodec<>(TLTransientUpdate.BoxedCodec.instance);
    public static final VectorBoxedCodec<TLInputUser> inputUserVector = new VectorBoxedCodec<>(TLInputUser.BoxedCodec.INSTANCE);
    /**
     * Declaration order in this class affects only initialization order, not encoding; the order
     * of lists in the encoding is set by each model codec's read and write methods.
     */
    public static final VectorBoxedCodec<TLInputMessageForwarded> inputMessageForwardedVector = new VectorBoxedCodec<>(TLInputMessageForwarded.BoxedCodec.instance);

}
