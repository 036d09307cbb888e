/*
 * A marker interface with no members that groups TLType implementations under one type.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.TLType;

public interface TLBlockableUser extends TLType {
}
