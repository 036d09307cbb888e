/*
 * Empty checked exception; callers must catch or declare it by type.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationNameWrongFieldLength extends Exception {
}
