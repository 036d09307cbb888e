/*
 * Empty checked exception; only its class identifies the rejected input.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationNameEmptyException extends Exception {
}
