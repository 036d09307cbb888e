/*
 * Marker type for request objects that combines TLObject and TPLRequest, with a codec whose map,
 * keyed by integer tags, covers all the listed requests. The map is built once for each BoxedCodec
 * instance. It first adds one entry per individual request, each taken through getBody from that
 * request's own BoxedCodec, and then merges whole maps from four grouped request codecs through
 * getCodecs. BOXED_CODEC and BoxedCodec.INSTANCE are separate instances, and each builds its own
 * map.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.requests.TLInvokeAfterMsgs;
import com.cyroro.im.java.tl.api.requests.account.TLBlock;
import com.cyroro.im.java.tl.api.requests.account.TLGetCurrentAccount;
import com.cyroro.im.java.tl.api.requests.account.TLGetNotifySettings;
import com.cyroro.im.java.tl.api.requests.account.TLResetAccountNotifySettings;
import com.cyroro.im.java.tl.api.requests.account.TLUnblock;
import com.cyroro.im.java.tl.api.requests.account.TLUpdateAccountNotifySettings;
import com.cyroro.im.java.tl.api.requests.auth.TLCheckRegistration;
import com.cyroro.im.java.tl.api.requests.auth.TLGetActiveSessions;
import com.cyroro.im.java.tl.api.requests.auth.TLGetCurrentAuthorization;
import com.cyroro.im.java.tl.api.requests.auth.TLRegisterUser;
import com.cyroro.im.java.tl.api.requests.auth.TLResetAuthorizations;
import com.cyroro.im.java.tl.api.requests.auth.TLTerminateSession;
import com.cyroro.im.java.tl.api.requests.categories.TLGetOrganizationCategories;
import com.cyroro.im.java.tl.api.requests.categories.TLGetOrganizationCategory;
import com.cyroro.im.java.tl.api.requests.categories.TLGetOrganizationSubcategories;
import com.cyroro.im.java.tl.api.requests.debug.TLEchoError;
import com.cyroro.im.java.tl.api.requests.debug.TLEnableFailure;
import com.cyroro.im.java.tl.api.requests.gif.TLSearchGifs;
import com.cyroro.im.java.tl.api.requests.invites.TLDeclineInvitation;
import com.cyroro.im.java.tl.api.requests.invites.TLGetInvitation;
import com.cyroro.im.java.tl.api.requests.organization.TLGetFullOrganization;
import com.cyroro.im.java.tl.api.requests.organization.TLGetOrganization;
import com.cyroro.im.java.tl.api.requests.organization.TLGetPublicOrganizations;
import com.cyroro.im.java.tl.api.requests.organization.TLRequestNewOrganization;
import com.cyroro.im.java.tl.api.requests.organization.TLSearchOrganizations;
import com.cyroro.im.java.tl.api.requests.push.TLRegisterDevice;
import com.cyroro.im.java.tl.api.requests.push.TLUnregisterDevice;
import com.cyroro.im.java.tl.api.requests.storage.TLGetFile;
import com.cyroro.im.java.tl.api.requests.updates.TLGetAccountDifference;
import com.cyroro.im.java.tl.api.requests.updates.TLGetAccountState;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLRequest;

import java.util.HashMap;

public interface TLRequest extends TLObject, TPLRequest{
    /**
     * Interface fields are implicitly public static final; this instance is distinct from
     * BoxedCodec.INSTANCE and holds its own copy of the map.
     */
    public static final TLRequest.BoxedCodec BOXED_CODEC = new TLRequest.BoxedCodec();
    public static final class BoxedCodec extends DiscriminatedCodec<TLRequest> {
        public static final TLRequest.BoxedCodec INSTANCE = new TLRequest.BoxedCodec();

        public BoxedCodec() {
            // The map is built during construction, so each call to this constructor, including
            // the two static initializers, allocates a new HashMap.
            super(buildCodecMap());
        }

        /**
         * Keys are the request tags, and each value is whatever getBody returns from that
         * request's BoxedCodec, so a new request type needs its own line here with its tag.
         */
        private static HashMap<Integer, Codec<? extends TLRequest>> buildCodecMap() {
            // A plain HashMap is used, so the order of the lines below matters only when two lines
            // share a key, never for lookups.
            HashMap<Integer, Codec<? extends TLRequest>> codecs = new HashMap<Integer, Codec<? extends TLRequest>>();
            // Some request codecs name their static field INSTANCE and others instance, and each
            // line must use the name that class declares.
            codecs.put(1493460275, TLInvokeAfterMsgs.BoxedCodec.INSTANCE.getBody());
            codecs.put(-192529241, TLGetAccountDifference.BoxedCodec.instance.getBody());
            codecs.put(181421401, TLGetAccountState.BoxedCodec.instance.getBody());
            codecs.put(-1266585476, TLGetCurrentAccount.BoxedCodec.INSTANCE.getBody());
            codecs.put(1113345297, TLGetNotifySettings.BoxedCodec.INSTANCE.getBody());
            codecs.put(-1195409866, TLUpdateAccountNotifySettings.BoxedCodec.INSTANCE.getBody());
            codecs.put(1185724335, TLResetAccountNotifySettings.BoxedCodec.INSTANCE.getBody());
            codecs.put(-1755559013, TLUnblock.BoxedCodec.INSTANCE.getBody());
            codecs.put(-247712762, TLBlock.BoxedCodec.INSTANCE.getBody());
            codecs.put(1429099506, TLRegisterDevice.BoxedCodec.instance.getBody());
            codecs.put(-1368634756, TLUnregisterDevice.BoxedCodec.instance.getBody());
            codecs.put(-1667426101, TLResetAuthorizations.BoxedCodec.instance.getBody());
            codecs.put(1122388551, TLCheckRegistration.BoxedCodec.instance.getBody());
            codecs.put(-1757449627, TLRegisterUser.BoxedCodec.instance.getBody());
            codecs.put(-749943528, TLGetActiveSessions.BoxedCodec.instance.getBody());
            codecs.put(-1006181565, TLTerminateSession.BoxedCodec.instance.getBody());
            codecs.put(-1718658379, TLGetCurrentAuthorization.BoxedCodec.instance.getBody());
            codecs.put(-1408127090, TLGetOrganizationCategory.BoxedCodec.INSTANCE.getBody());
            codecs.put(-963757021, TLGetOrganizationCategories.BoxedCodec.INSTANCE.getBody());
            codecs.put(1443511342, TLGetOrganizationSubcategories.BoxedCodec.INSTANCE.getBody());
            codecs.put(-851740920, TLRequestNewOrganization.BoxedCodec.instance.getBody());
            codecs.put(-1074813495, TLGetFullOrganization.BoxedCodec.instance.getBody());
            codecs.put(1822306932, TLSearchOrganizations.BoxedCodec.instance.getBody());
            codecs.put(637733888, TLGetOrganization.BoxedCodec.instance.getBody());
            codecs.put(-1187705733, TLGetPublicOrganizations.BoxedCodec.instance.getBody());
            codecs.put(-80841141, TLGetFile.BoxedCodec.instance.getBody());
            codecs.put(2016129962, TLEnableFailure.BoxedCodec.INSTANCE.getBody());
            codecs.put(1913921499, TLEchoError.BoxedCodec.INSTANCE.getBody());
            codecs.put(-1788123596, TLGetInvitation.BoxedCodec.instance.getBody());
            codecs.put(-1909000441, TLDeclineInvitation.BoxedCodec.instance.getBody());
            codecs.put(-589588372, TLSearchGifs.BoxedCodec.instance.getBody());
            // The putAll calls run after every single put, so for a key that appears both above
            // and in a merged map, the merged codec replaces the earlier one.
            codecs.putAll(TLAuthorizationRequest.BoxedCodec.instance.getCodecs());
            codecs.putAll(TLLogoutRequest.BoxedCodec.INSTANCE.getCodecs());
            codecs.putAll(TLUnauthorizedRequest.BoxedCodec.INSTANCE.getCodecs());
            // TLOrganizationRequest is merged last, so on any key it shares with the earlier group
            // maps, its codec is the one kept.
            codecs.putAll(TLOrganizationRequest.BoxedCodec.instance.getCodecs());

            return codecs;
        }
    }
}
