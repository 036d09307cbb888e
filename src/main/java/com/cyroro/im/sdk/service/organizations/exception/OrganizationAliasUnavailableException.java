/*
 * Empty checked exception; only its type tells callers which check failed.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationAliasUnavailableException extends Exception {
}
