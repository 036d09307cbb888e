/*
 * A single-method contract that maps one TL-side object to an entity; every converter in this
 * package implements it.
 */
package com.cyroro.im.sdk.converter;

public interface EntityConverter<Entity, TL> {

    Entity convert(TL source);
}
