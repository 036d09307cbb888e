/*
 * Marker interface extending TLType that declares no members of its own.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.TLType;

public interface TLNonEmptyUser extends TLType {
}
