/*
 * Maps an API role object to a small integer code: 1 for creator, 2 for regular, 3 for admin, 4
 * for outsider.
 */
package com.cyroro.im.sdk.dao.util;

import com.cyroro.im.java.tl.api.models.TLRole;
import com.cyroro.im.java.tl.api.models.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.TLRoleCreator;
import com.cyroro.im.java.tl.api.models.TLRoleOutsider;
import com.cyroro.im.java.tl.api.models.TLRoleRegular;

public class RoleUtil {

  public static int getRoleCode(TLRole role) {
    if (role instanceof TLRoleCreator) {
      return 1;
    } else if (role instanceof TLRoleRegular) {
      return 2;
    } else if (role instanceof TLRoleAdmin) {
      return 3;
    } else if (role instanceof TLRoleOutsider) {
      return 4;
    }
    // Code 0 covers null as well as any other role subtype, since instanceof is false for null.
    return 0;
  }

}
