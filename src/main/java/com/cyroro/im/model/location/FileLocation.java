/*
 * Identifies a file by organization id plus boxed, possibly null file id and secret.
 */
package com.cyroro.im.model.location;

public interface FileLocation {

    int getOrganizationId();

    Long getFileId();

    Long getSecret();

}
