/*
 * Declares the abstract base for account updates, each of which exposes a sequence number through
 * getSeq. It also declares a boxed codec built from a table mapping every update variant's
 * identifier to that variant's bare codec. The table mixes hexadecimal and decimal literals, and
 * both forms are plain int keys. The hexadecimal keys equal the bareSize values of their classes,
 * for example 0xe867bc62 for TLAccountUpdateJoinOrganization.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * <p>{@link TLAccountUpdate.BoxedCodec} is a default
 * codec.</p>
 *
 * <p>Constructors:
 * <ul>
 * <li>{@link TLAccountUpdateInvitationDeclined}</li>
 * <li>{@link TLAccountUpdateOrganizationPhoto}</li>
 * <li>{@link TLAccountUpdateRoleRevoked}</li>
 * <li>{@link TLAccountUpdateLeaveOrganization}</li>
 * <li>{@link TLAccountUpdateJoinOrganization}</li>
 * <li>{@link TLAccountUpdateNewInvitation}</li>
 * <li>{@link TLAccountUpdateNotifySettings}</li>
 * <li>{@link TLAccountUpdateEmpty}</li>
 * <li>{@link TLAccountUpdateNewAuthorization}</li>
 * <li>{@link TLAccountUpdateOrganizationName}</li>
 * <li>{@link TLAccountUpdateOrganizationCreated}</li>
 * <li>{@link TLAccountUpdateRoleGranted}</li>
 * <li>{@link TLAccountUpdateResetNotifySettings}</li>
 * </ul></p>
 */
public abstract class TLAccountUpdate extends TLTypeCommon implements TLPersistUpdate {
    /**
     * @return value of field {@code seq} of type {@link java.lang.Integer}
     */
    @Override
    public abstract Integer getSeq();


    /**
     * Boxed codec for {@link TLAccountUpdate}
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLAccountUpdate> {

        /**
         * Default instance of codec.
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Creates a new table for each BoxedCodec. HashMap.put keeps only the last codec stored
         * under a repeated key, so any identifier added must differ from the thirteen already
         * listed.
         */
        private static HashMap<Integer, Codec<? extends TLAccountUpdate>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLAccountUpdate>> map = new HashMap<>();

            // Negative decimal literals such as this one, and hexadecimal literals above
            // 0x7fffffff such as 0xe867bc62, are both negative Java ints, so either notation can
            // key the same table.
            map.put(-706312097, TLAccountUpdateOrganizationCreated.BareCodec.INSTANCE);
            map.put(0xe867bc62, TLAccountUpdateJoinOrganization.BareCodec.instance);
            map.put(754031895, TLAccountUpdateOrganizationName.BareCodec.INSTANCE);
            map.put(757850172, TLAccountUpdateNotifySettings.BareCodec.INSTANCE);
            map.put(-1875587430, TLAccountUpdateOrganizationPhoto.BareCodec.INSTANCE);
            map.put(13186127, TLAccountUpdateNewInvitation.BareCodec.INSTANCE);
            map.put(0xaf7f432c, TLAccountUpdateInvitationDeclined.BareCodec.instance);
            map.put(902448794, TLAccountUpdateNewAuthorization.BareCodec.INSTANCE);
            map.put(0x0e34632d, TLAccountUpdateEmpty.BareCodec.instance);
            map.put(-26896996, TLAccountUpdateRoleGranted.BareCodec.INSTANCE);
            map.put(1919067264, TLAccountUpdateRoleRevoked.BareCodec.INSTANCE);
            map.put(0x5d383445, TLAccountUpdateLeaveOrganization.BareCodec.instance);
            map.put(-367478709, TLAccountUpdateResetNotifySettings.BareCodec.INSTANCE);

            return map;
        }
    }
}
