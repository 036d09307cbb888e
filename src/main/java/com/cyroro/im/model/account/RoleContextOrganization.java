/*
 * Role context subtype that carries a boxed organization rid.
 */
package com.cyroro.im.model.account;

public interface RoleContextOrganization extends RoleContext {

    Integer getOrganizationRid();
}
