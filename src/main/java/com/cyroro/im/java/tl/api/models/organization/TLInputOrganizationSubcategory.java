/*
 * Abstract base for the two input subcategory forms. Its BoxedCodec picks a subtype's bare codec
 * by constructor id, from a map built once when the shared INSTANCE is created.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputOrganizationSubcategory extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLInputOrganizationSubcategory> {

        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategory.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategory.BoxedCodec();

        public BoxedCodec() {
            super(buildCodecs());
        }

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLInputOrganizationSubcategory>> buildCodecs() {
            HashMap<Integer, Codec<? extends TLInputOrganizationSubcategory>> result = new HashMap<>();

            // Each key must equal the bareSize and BoxedCodec constant of the subtype it maps to;
            // a repeated key would make the HashMap keep only the later codec.
            result.put(0xf5b1e067, TLInputOrganizationSubcategoryImpl.BareCodec.INSTANCE);
            result.put(0x0c10b451, TLInputOrganizationSubcategoryEmpty.BareCodec.INSTANCE);

            return result;
        }
    }
}
