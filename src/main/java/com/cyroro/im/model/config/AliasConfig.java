/*
 * Alias length bounds as boxed integers, either of which may be null.
 */
package com.cyroro.im.model.config;

public interface AliasConfig {

    Integer getMinLength();

    Integer getMaxLength();
}
