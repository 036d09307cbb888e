/*
 * Builds the decoder table for organization requests. The interface joins TLRequest and
 * TPLOrganizationRequest. Its nested BoxedCodec passes DiscriminatedCodec a map from integer
 * discriminators to per-request codecs. buildCodecMap fills that map from the getBody() codec of
 * each administration and API request class's BoxedCodec, then adds every codec that
 * TLConversationRequest's BoxedCodec exposes. Each construction of BoxedCodec builds a fresh map,
 * and both the static instance and BOXED_CODEC are such constructions.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.administration.requests.TLEditOrganizationPhoto;
import com.cyroro.im.java.tl.administration.requests.message.TLSendBroadcast;
import com.cyroro.im.java.tl.administration.requests.user.TLActivateUser;
import com.cyroro.im.java.tl.administration.requests.user.TLDeactivateUser;
import com.cyroro.im.java.tl.administration.requests.user.TLGetUserInfo;
import com.cyroro.im.java.tl.administration.requests.user.TLSearchUsers;
import com.cyroro.im.java.tl.api.requests.account.TLUpdateNavigationState;
import com.cyroro.im.java.tl.api.requests.account.TLUpdateStatus;
import com.cyroro.im.java.tl.api.requests.alias.TLCheckAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLResolveAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLUpdateChannelAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLUpdateUserAlias;
import com.cyroro.im.java.tl.api.requests.auth.TLSendInvites;
import com.cyroro.im.java.tl.api.requests.contacts.TLDeleteContacts;
import com.cyroro.im.java.tl.api.requests.contacts.TLEditContact;
import com.cyroro.im.java.tl.api.requests.contacts.TLGetContacts;
import com.cyroro.im.java.tl.api.requests.contacts.TLGetStatuses;
import com.cyroro.im.java.tl.api.requests.contacts.TLImportContacts;
import com.cyroro.im.java.tl.api.requests.contacts.TLSearch;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChannel;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChat;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetConversations;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetPeers;
import com.cyroro.im.java.tl.api.requests.messages.TLGetChats;
import com.cyroro.im.java.tl.api.requests.opengraph.TLGetWebPageById;
import com.cyroro.im.java.tl.api.requests.opengraph.TLGetWebPageByUrl;
import com.cyroro.im.java.tl.api.requests.organization.TLLeaveOrganization;
import com.cyroro.im.java.tl.api.requests.photos.TLEditProfilePhoto;
import com.cyroro.im.java.tl.api.requests.photos.TLGetUserPhotos;
import com.cyroro.im.java.tl.api.requests.search.TLSearchUsersAdvanced;
import com.cyroro.im.java.tl.api.requests.storage.TLInitUpload;
import com.cyroro.im.java.tl.api.requests.storage.TLSaveFilePart;
import com.cyroro.im.java.tl.api.requests.updates.TLGetUserDifference;
import com.cyroro.im.java.tl.api.requests.updates.TLGetUserState;
import com.cyroro.im.java.tl.api.requests.users.TLEditUserInfo;
import com.cyroro.im.java.tl.api.requests.users.TLGetBlocked;
import com.cyroro.im.java.tl.api.requests.users.TLGetFullUser;
import com.cyroro.im.java.tl.api.requests.users.TLGetUsers;
import com.cyroro.im.java.tl.api.requests.users.TLReportSpam;
import com.cyroro.im.java.tl.api.requests.users.TLResetUserNotifySettings;
import com.cyroro.im.java.tl.api.requests.users.TLUpdateUserNotifySettings;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLOrganizationRequest;

import java.util.HashMap;

/**
 * The interface declares no members other than the codec types and field below; an implementing
 * request class must also satisfy TLRequest and TPLOrganizationRequest.
 */
public interface TLOrganizationRequest extends TLRequest, TPLOrganizationRequest
{
    /**
     * To register a new organization request, add its key and codec in buildCodecMap; no other
     * place in this type lists request classes.
     */
    final class BoxedCodec extends DiscriminatedCodec<TLOrganizationRequest>
    {
        /**
         * Created when BoxedCodec is first initialised; it is a different object from the
         * interface's BOXED_CODEC, and each is built from its own map.
         */
        public static final BoxedCodec instance = new BoxedCodec();

        /**
         * Calls buildCodecMap on every construction, so each new instance starts from a newly
         * built HashMap that reads every request codec again.
         */
        public BoxedCodec()
        {
            super(buildCodecMap());
        }

        /**
         * Keys are signed 32-bit discriminators written in decimal, so an id with the high bit set
         * shows up negative, such as -518895117 for TLActivateUser. HashMap.put replaces any
         * earlier entry with the same key, so put order matters only when a key repeats: the last
         * put wins.
         */
        private static HashMap<Integer, Codec<? extends TLOrganizationRequest>> buildCodecMap()
        {
            final HashMap<Integer, Codec<? extends TLOrganizationRequest>> codecMap = new HashMap<>();
            // Each value is the body codec taken by getBody() from a request class's shared
            // BoxedCodec; that static field must already hold an object when this map is built, or
            // the call fails with a NullPointerException.
            codecMap.put(215687271, TLEditOrganizationPhoto.BoxedCodec.instance.getBody());
            codecMap.put(1373386843, TLSearchUsers.BoxedCodec.instance.getBody());
            codecMap.put(-518895117, TLActivateUser.BoxedCodec.instance.getBody());
            codecMap.put(1208584439, TLDeactivateUser.BoxedCodec.instance.getBody());
            codecMap.put(1946083692, TLGetUserInfo.BoxedCodec.instance.getBody());
            codecMap.put(-1989925952, TLSendBroadcast.BoxedCodec.instance.getBody());
            codecMap.put(-773030268, TLGetUserDifference.BoxedCodec.instance.getBody());
            codecMap.put(726846130, TLGetUserState.BoxedCodec.instance.getBody());
            codecMap.put(-2034794966, TLResetUserNotifySettings.BoxedCodec.instance.getBody());
            codecMap.put(-711982828, TLUpdateUserNotifySettings.BoxedCodec.instance.getBody());
            codecMap.put(1834626480, TLGetFullUser.BoxedCodec.instance.getBody());
            codecMap.put(-940979433, TLGetUsers.BoxedCodec.instance.getBody());
            codecMap.put(1016914594, TLReportSpam.BoxedCodec.instance.getBody());
            codecMap.put(-974943450, TLEditUserInfo.BoxedCodec.instance.getBody());
            codecMap.put(-2129446189, TLGetBlocked.BoxedCodec.instance.getBody());
            codecMap.put(-1433237873, TLResolveAlias.BoxedCodec.instance.getBody());
            codecMap.put(-1904606838, TLUpdateChannelAlias.BoxedCodec.instance.getBody());
            codecMap.put(-788792666, TLUpdateUserAlias.BoxedCodec.instance.getBody());
            codecMap.put(721870404, TLCheckAlias.BoxedCodec.instance.getBody());
            codecMap.put(-279769663, TLGetUserPhotos.BoxedCodec.instance.getBody());
            codecMap.put(-1527773672, TLEditProfilePhoto.BoxedCodec.instance.getBody());
            // These request classes call their shared codec INSTANCE rather than instance, so the
            // field name has to match each class.
            codecMap.put(1050908251, TLUpdateNavigationState.BoxedCodec.INSTANCE.getBody());
            codecMap.put(-1139323108, TLUpdateStatus.BoxedCodec.INSTANCE.getBody());
            codecMap.put(-548196781, TLGetContacts.BoxedCodec.instance.getBody());
            codecMap.put(958141785, TLGetStatuses.BoxedCodec.instance.getBody());
            codecMap.put(1311881741, TLSearch.BoxedCodec.instance.getBody());
            codecMap.put(-1107784276, TLImportContacts.BoxedCodec.instance.getBody());
            codecMap.put(-306590195, TLDeleteContacts.BoxedCodec.instance.getBody());
            codecMap.put(869005657, TLEditContact.BoxedCodec.instance.getBody());
            codecMap.put(-1336824005, TLSendInvites.BoxedCodec.instance.getBody());
            codecMap.put(-794734117, TLGetChats.BoxedCodec.instance.getBody());
            // Fully qualified because another TLSendBroadcast, from the administration message
            // package, is imported above; the two use distinct keys, 1663977882 here and
            // -1989925952 above.
            codecMap.put(1663977882, com.cyroro.im.java.tl.api.requests.messages.TLSendBroadcast.BoxedCodec.instance.getBody());
            codecMap.put(-1679666533, TLGetConversations.BoxedCodec.instance.getBody());
            codecMap.put(-1273079407, TLGetPeers.BoxedCodec.INSTANCE.getBody());
            codecMap.put(-1014560131, TLCreateChat.BoxedCodec.instance.getBody());
            codecMap.put(-748023635, TLCreateChannel.BoxedCodec.instance.getBody());
            codecMap.put(235354347, TLLeaveOrganization.BoxedCodec.instance.getBody());
            codecMap.put(-568558225, TLInitUpload.BoxedCodec.instance.getBody());
            codecMap.put(-1279194263, TLSaveFilePart.BoxedCodec.instance.getBody());
            // Qualified for the same reason: the imported administration TLSearchUsers sits under
            // 1373386843, while this search-package class uses 1328414579.
            codecMap.put(1328414579, com.cyroro.im.java.tl.api.requests.search.TLSearchUsers.BoxedCodec.instance.getBody());
            codecMap.put(1104835032, TLSearchUsersAdvanced.BoxedCodec.instance.getBody());
            codecMap.put(24384673, TLGetWebPageByUrl.BoxedCodec.instance.getBody());
            codecMap.put(-354996677, TLGetWebPageById.BoxedCodec.instance.getBody());
            // Runs after all the puts above, so if TLConversationRequest's map shares a key with
            // one of them, its codec replaces the one put earlier. Every conversation request
            // entry also becomes part of this map.
            codecMap.putAll(TLConversationRequest.BoxedCodec.instance.getCodecs());

            return codecMap;
        }
    }

    /**
     * Interface fields are implicitly public, static and final; this is a second BoxedCodec,
     * separate from BoxedCodec.instance, and builds its own map.
     */
    BoxedCodec BOXED_CODEC = new BoxedCodec();
}
