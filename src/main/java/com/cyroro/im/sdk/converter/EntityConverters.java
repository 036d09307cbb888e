/*
 * Lifts a single-item EntityConverter so it works on whole collections. convertAll walks the input
 * in iteration order and collects each converted item into a new ArrayList; the instance method
 * convert just delegates to it with the wrapped converter.
 */
package com.cyroro.im.sdk.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntityConverters<Entity, TL> implements EntityConverter<Collection<Entity>, Collection<TL>> {

    private EntityConverter<Entity, TL> converter;

    /**
     * The result has the same size and order as the input; an empty input yields an empty list,
     * and null results from the converter are kept as elements.
     */
    public static <Entity, TL> Collection<Entity> convertAll(Collection<TL> in, EntityConverter<Entity, TL> converter) {
        List<Entity> out = new ArrayList<>();
        for (TL item : in) {
            Entity entity = converter.convert(item);
            out.add(entity);
        }

        return out;
    }

    public static <Entity, TL> EntityConverters<Entity, TL> create(EntityConverter<Entity, TL> converter) {
        return new EntityConverters<>(converter);
    }

    /**
     * Private, so instances come only from create().
     */
    private EntityConverters(EntityConverter<Entity, TL> converter) {
        this.converter = converter;
    }

    @Override
    public Collection<Entity> convert(Collection<TL> tlEntities) {
        return convertAll(tlEntities, converter);
    }
}
