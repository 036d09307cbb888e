/*
 * Account contract exposing a boxed rid and a phone string.
 */
package com.cyroro.im.model.account;

public interface Account {

    Integer getRid();

    String getPhone();
}
