/*
 * Empty checked exception with no message; only its type carries meaning.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationEmailEmptyException extends Exception {
}
