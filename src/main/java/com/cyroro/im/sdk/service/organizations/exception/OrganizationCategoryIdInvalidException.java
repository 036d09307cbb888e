/*
 * Empty checked exception; callers tell failures apart by this type alone.
 */
package com.cyroro.im.sdk.service.organizations.exception;

public class OrganizationCategoryIdInvalidException extends Exception {
}
