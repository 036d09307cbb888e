/*
 * Pairs a boxed user rid with a boxed organization rid.
 */
package com.cyroro.im.model.account;

public interface UserLink {
    Integer getUserRid();

    Integer getOrganizationRid();
}
