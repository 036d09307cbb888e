/*
 * Sort direction, either ascending or descending.
 */
package com.cyroro.im.sdk.dao;

public enum Order {

    ASC,

    DESC,
}
