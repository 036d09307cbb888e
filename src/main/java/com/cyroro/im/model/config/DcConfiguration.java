/*
 * DcConfiguration marker interface with no declared members.
 */
package com.cyroro.im.model.config;

public interface DcConfiguration {}
