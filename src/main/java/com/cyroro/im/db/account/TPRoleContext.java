/*
 * Joins the byte-encodable contract with the role context model type, adding no members of its
 * own.
 */
package com.cyroro.im.db.account;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.account.RoleContext;

public interface TPRoleContext extends TPEncodable, RoleContext {
	
}
