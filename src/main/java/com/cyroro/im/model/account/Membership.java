/*
 * Membership contract pairing a boxed role value with its RoleContext.
 */
package com.cyroro.im.model.account;

public interface Membership {

    Integer getRole();

    RoleContext getContext();
}
