/*
 * Reads and writes the bad-request error family through one shared codec. TLErrorBadRequest is the
 * abstract parent of the variants, and its nested BoxedCodec gives a DiscriminatedCodec a map from
 * int ids to each variant's bare codec. Each variant also pairs its own SIGNATURE with that same
 * bare codec in its own BoxedCodec, so the key used here and the id in the variant class must
 * agree.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * Declares nothing but the nested BoxedCodec; the variants shown here override write, size and
 * bareSize themselves.
 */
public abstract class TLErrorBadRequest extends TLTypeCommon implements TLError {

    /**
     * Covers the whole family, unlike the per-variant BoxedCodec classes, which each handle a
     * single id. Inside every subclass shown here, that subclass's own BoxedCodec hides this
     * nested name.
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLErrorBadRequest> {
        /**
         * Created when this nested class is first initialized. Building its map reads each listed
         * variant's bare codec field, so that also initializes every one of those nested classes.
         */
        public static final TLErrorBadRequest.BoxedCodec INSTANCE = new TLErrorBadRequest.BoxedCodec();

        public BoxedCodec() {
            // createCodecMap is static because its result is an argument to super, which runs
            // before any instance state exists; each new BoxedCodec builds a fresh map.
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its error type.
        private static HashMap<Integer, Codec<? extends TLErrorBadRequest>> createCodecMap() {
            // HashMap.put replaces the value of a key already present, so if two lines below
            // shared an id, the later line would win with no error.
            final HashMap<Integer, Codec<? extends TLErrorBadRequest>> codecMap =
                new HashMap<Integer, Codec<? extends TLErrorBadRequest>>();
            // Keys written as a class's SIGNATURE, like the AliasInvalid line below that resolves
            // to 441267171, follow that class if its id changes.
            codecMap.put(TLErrorBadRequestChatNonEmpty.SIGNATURE, TLErrorBadRequestChatNonEmpty.BareCodec.INSTANCE);
            codecMap.put(TLErrorBadRequestEditMessageTimeoutExpired.SIGNATURE, TLErrorBadRequestEditMessageTimeoutExpired.BareCodec.INSTANCE);
            // The key here is an int literal, so it is kept in step with the variant class by
            // hand.
            codecMap.put(2081894667, TLErrorBadRequestInvalidCrop.BareCodec.INSTANCE);
            codecMap.put(TLErrorBadRequestAlreadyAuthorized.SIGNATURE, TLErrorBadRequestAlreadyAuthorized.BareCodec.INSTANCE);
            // Some variants expose their bare codec as a field named instance rather than
            // INSTANCE; both are read the same way here.
            codecMap.put(281807368, TLErrorBadRequestUploadNotInitialized.BareCodec.instance);
            codecMap.put(-461692686, TLErrorBadRequestInvalidVersion.BareCodec.INSTANCE);
            codecMap.put(1638959681, TLErrorBadRequestOrganizationSubcategoryEmptyName.BareCodec.INSTANCE);
            codecMap.put(-657775207, TLErrorBadRequestPhoneCodeExpired.BareCodec.INSTANCE);
            codecMap.put(TLErrorBadRequestAlreadyRegistered.SIGNATURE, TLErrorBadRequestAlreadyRegistered.BareCodec.INSTANCE);
            codecMap.put(1906629176, TLErrorBadRequestFirstNameInvalid.BareCodec.INSTANCE);
            codecMap.put(-1470653784, TLErrorBadRequestPhoneNumberUnoccupied.BareCodec.INSTANCE);
            codecMap.put(-1606105631, TLErrorBadRequestUsernameInvalid.BareCodec.instance);
            codecMap.put(34769854, TLErrorBadRequestWrongPartSize.BareCodec.instance);
            codecMap.put(TLErrorBadRequestConversationSizeLimitReached.SIGNATURE, TLErrorBadRequestConversationSizeLimitReached.BareCodec.INSTANCE);
            codecMap.put(1915115409, TLErrorBadRequestPhoneCodeInvalid.BareCodec.INSTANCE);
            codecMap.put(44251235, TLErrorBadRequestUnsupportedInputMedia.BareCodec.instance);
            codecMap.put(-1103611997, TLErrorBadRequestLastNameInvalid.BareCodec.INSTANCE);
            codecMap.put(-928712532, TLErrorBadRequestFloodWait20.BareCodec.INSTANCE);
            codecMap.put(TLErrorBadRequestAliasInvalid.SIGNATURE, TLErrorBadRequestAliasInvalid.BareCodec.INSTANCE);
            codecMap.put(148474682, TLErrorBadRequestPhoneCodeEmpty.BareCodec.INSTANCE);
            codecMap.put(-395672955, TLErrorBadRequestWrongLimit.BareCodec.instance);
            codecMap.put(-1221913119, TLErrorBadRequestImageFormatNotSupported.BareCodec.INSTANCE);
            codecMap.put(1665272467, TLErrorBadRequestUsernameOccupied.BareCodec.instance);
            codecMap.put(-869406939, TLErrorBadRequestWrongTextFieldLength.BareCodec.instance);
            codecMap.put(1671283353, TLErrorBadRequestWebrtcPayloadTooBig.BareCodec.instance);
            codecMap.put(1251528626, TLErrorBadRequestUploadAlreadyInitialized.BareCodec.instance);
            codecMap.put(-1672875394, TLErrorBadRequestWrongState.BareCodec.instance);
            codecMap.put(TLErrorBadRequestChannelNonEmpty.SIGNATURE, TLErrorBadRequestChannelNonEmpty.BareCodec.INSTANCE);
            codecMap.put(-1516205226, TLErrorBadRequestPhoneNumberInvalid.BareCodec.INSTANCE);
            codecMap.put(910346482, TLErrorBadRequestPhoneNumberOccupied.BareCodec.INSTANCE);
            codecMap.put(2037928718, TLErrorBadRequestMessageTooBig.BareCodec.INSTANCE);
            codecMap.put(1625866503, TLErrorBadRequestTooManySms.BareCodec.INSTANCE);
            codecMap.put(1598981121, TLErrorBadRequestImpl.BareCodec.INSTANCE);
            codecMap.put(-1709657612, TLErrorBadRequestMissingParts.BareCodec.INSTANCE);
            codecMap.put(TLErrorBadRequestAliasOccupied.SIGNATURE, TLErrorBadRequestAliasOccupied.BareCodec.INSTANCE);
            codecMap.put(-1713386562, TLErrorBadRequestFeatureNotSupported.BareCodec.INSTANCE);
            codecMap.put(-420289012, TLErrorBadRequestOrganizationCategoryEmptyName.BareCodec.INSTANCE);
            codecMap.put(-1459667204, TLErrorBadRequestPhoneNumberNotInvited.BareCodec.INSTANCE);
            codecMap.put(-1214533026, TLErrorBadRequestUsernameNotModified.BareCodec.instance);
            codecMap.put(-418085917, TLErrorBadRequestOrganizationRequestExpected.BareCodec.INSTANCE);
            codecMap.put(-1198668362, TLErrorBadRequestWrongEmail.BareCodec.instance);
            codecMap.put(-1811531015, TLErrorBadRequestWrongDate.BareCodec.instance);
            // The map is returned after 42 put calls and holds 42 entries when all keys differ.
            return codecMap;
        }
    }
}
