/*
 * Abstract base for the subcategory variants, with no fields of its own. Its BoxedCodec is a
 * DiscriminatedCodec built from a map that links each integer key to the bare codec of one
 * concrete subclass, with two subclasses registered.
 */
package com.cyroro.im.java.tl.api.models.categories;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLOrganizationSubcategory extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLOrganizationSubcategory> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must be unique, because a repeated HashMap key would silently replace the
         * earlier codec; the key for TLOrganizationSubcategoryEmpty matches that class's
         * bareSize().
         */
        private static HashMap<Integer, Codec<? extends TLOrganizationSubcategory>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLOrganizationSubcategory>> map = new HashMap<>();
            map.put(-1702037129, TLOrganizationSubcategoryEmpty.BareCodec.INSTANCE);
            map.put(-1947882683, TLOrganizationSubcategoryImpl.BareCodec.bareCodec);
            return map;
        }
    }

}
