/*
 * Empty checked exception; it carries no field, so only its type matters.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationEmailWrongFormatException extends Exception {
}
