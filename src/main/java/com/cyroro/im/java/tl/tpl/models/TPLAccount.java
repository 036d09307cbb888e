/*
 * A marker interface that extends TLType and declares no members of its own.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.base.TLType;

public interface TPLAccount extends TLType {
}
