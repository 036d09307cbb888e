package com.cyroro.im.db;

import com.cyroro.im.model.account.Account;

/**
 * Entity mapped to table "tbl_account".
 * One row per signed-in account: phone and rid are each unique.
 */
public class TPAccount implements Account {

    private Long id;
    private String phone;
    private Integer rid;

    public TPAccount() {
    }

    public TPAccount(Long id) {
        this.id = id;
    }

    public TPAccount(Long id, String phone, Integer rid) {
        this.id = id;
        this.phone = phone;
        this.rid = rid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }
}
