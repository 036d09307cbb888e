/*
 * Empty checked exception; its type is the whole signal to callers.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationOwnerFirstNameEmptyException extends Exception {
}
