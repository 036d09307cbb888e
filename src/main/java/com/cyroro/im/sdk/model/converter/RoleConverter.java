/*
 * Translates the server's numeric role code into a Role, with 1 to 4 mapping to creator, regular,
 * admin and outsider.
 */
package com.cyroro.im.sdk.model.converter;

import com.cyroro.im.model.peer.Role;

public class RoleConverter {

    public static Role toRole(Integer roleApi) {
        Role role = Role.UNKNOWN;

        // A null code and any code outside 1 to 4, such as 0 or 5, both yield Role.UNKNOWN.
        if (roleApi == null) {
            return role;
        } else {
            switch (roleApi) {
                case 1:
                    role = Role.CREATOR;
                    break;
                case 2:
                    role = Role.REGULAR;
                    break;
                case 3:
                    role = Role.ADMIN;
                    break;
                case 4:
                    role = Role.OUTSIDER;
                    break;
                default:
                    role = Role.UNKNOWN;
                    break;
            }
        }
        return role;
    }
}
