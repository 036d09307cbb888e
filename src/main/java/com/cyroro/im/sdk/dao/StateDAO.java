/*
 * Marker interface for state storage that declares no methods.
 */
package com.cyroro.im.sdk.dao;

public interface StateDAO {
}
