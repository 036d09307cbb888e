/*
 * Role context subtype adding no members beyond those of RoleContext.
 */
package com.cyroro.im.model.account;

public interface RoleContextGlobal extends RoleContext {}
