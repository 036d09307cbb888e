/*
 * TPException subtype that keeps the organization rid given to its constructor and prints it in
 * toString, so an orgRid of 5 shows as OrganizationNotFoundException{orgRid=5}.
 */
package com.cyroro.im.sdk.session.exception;

import com.cyroro.im.java.sdk.protocol.TPException;

public class OrganizationNotFoundException extends TPException {

    private final int orgRid;

    public OrganizationNotFoundException(int orgRid) {
        this.orgRid = orgRid;
    }

    @Override
    public String toString() {
        return "OrganizationNotFoundException{" +
                "orgRid=" + orgRid +
                '}';
    }
}
