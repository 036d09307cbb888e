/*
 * Roles a group reports, with UNKNOWN and OUTSIDER beside creator, regular and admin.
 */
package com.cyroro.im.model.peer;

public enum Role {
    UNKNOWN,
    CREATOR,
    REGULAR,
    ADMIN,
    OUTSIDER
}
