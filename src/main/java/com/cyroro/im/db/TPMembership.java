/*
 * Row holder pairing a role context with an integer role. TPMembershipDao stores the context as a
 * unique BLOB and the role as a nullable integer.
 */
package com.cyroro.im.db;

import com.cyroro.im.db.account.TPRoleContext;
import com.cyroro.im.model.account.Membership;

/**
 * Entity mapped to table "tbl_membership".
 * role: 1 regular user, 2 admin, 4 super admin, 8 configurator (MembershipConverter).
 */
public class TPMembership implements Membership {

    /**
     * Null until inserted; the DAO then writes the generated row id back.
     */
    private Long id;
    private TPRoleContext context;
    /**
     * Boxed so that a NULL role column reads back as null rather than 0.
     */
    private Integer role;

    public TPMembership() {
    }

    public TPMembership(Long id) {
        this.id = id;
    }

    public TPMembership(Long id, TPRoleContext context, Integer role) {
        this.id = id;
        this.context = context;
        this.role = role;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TPRoleContext getContext() {
        return context;
    }

    public void setContext(TPRoleContext context) {
        this.context = context;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
