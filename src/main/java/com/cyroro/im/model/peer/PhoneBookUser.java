/*
 * User that also carries the name stored for it in the phone book.
 */
package com.cyroro.im.model.peer;

public interface PhoneBookUser extends User {

    String getPhoneBookName();

}
