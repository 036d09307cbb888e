/*
 * Defines the abstract base shared by the three account difference variants, plus a boxed codec
 * built from a table that maps each variant's 32-bit identifier to that variant's bare codec. Each
 * key is the same literal the matching variant returns from bareSize. The table is passed to the
 * DiscriminatedCodec constructor.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * <p>{@link TLAccountDifference.BoxedCodec} is a default
 * codec.</p>
 *
 * <p>Constructors:
 * <ul>
 * <li>{@link TLAccountDifferenceImpl}</li>
 * <li>{@link TLAccountDifferenceSlice}</li>
 * <li>{@link TLAccountDifferenceEmpty}</li>
 * </ul></p>
 */
public abstract class TLAccountDifference extends TLTypeCommon implements TLModel {

    /**
     * Boxed codec for {@link TLAccountDifference}
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLAccountDifference> {

        /**
         * Default instance of codec.
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifference.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifference.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Builds a new map on every call, so each BoxedCodec gets its own table. HashMap.put
         * replaces an entry with an equal key, so a new variant needs an identifier not already
         * listed here.
         */
        private static HashMap<Integer, Codec<? extends TLAccountDifference>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLAccountDifference>> map = new HashMap<>();

            map.put(0x211ff658, TLAccountDifferenceSlice.BareCodec.instance);
            map.put(0x23126822, TLAccountDifferenceImpl.BareCodec.instance);
            // 0xfbaca6cb is above 0x7fffffff, so Java stores it as a negative int. It still equals
            // TLAccountDifferenceEmpty.bareSize because both use the same literal.
            map.put(0xfbaca6cb, TLAccountDifferenceEmpty.BareCodec.instance);

            return map;
        }
    }
}
