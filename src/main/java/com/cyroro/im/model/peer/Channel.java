/*
 * Group variant with boxed signed and public flags, a username and an access hash, any of which
 * may be null.
 */
package com.cyroro.im.model.peer;

public interface Channel extends Group {

    Boolean isSigned();

    String getUsername();

    Boolean isPublic();

    Long getAccessHash();

}
