/*
 * TPException subtype whose toString reports an orgRid field next to the class name, for example
 * OrganizationIsNotInitializedException{orgRid=0}.
 */
package com.cyroro.im.sdk.session.exception;

import com.cyroro.im.java.sdk.protocol.TPException;

public class OrganizationIsNotInitializedException extends TPException {

    private int orgRid;

    @Override
    public String toString() {
        return "OrganizationIsNotInitializedException{" +
                "orgRid=" + orgRid +
                '}';
    }
}
