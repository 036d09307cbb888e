package com.cyroro.im.settings;

/**
 * Each key is a field key from 1 to 7, the same key that was given to bindField.
 */
public interface SettingsEditUserInfoError {
    /**
     * clears error for given field
     *
     * @param key field key
     */
    void clearError(int key);

    /**
     * Draws error for given field with string "too short"
     *
     * @param key field key
     */
    void showTooShortError(int key);

    /**
     * Draws error for given field with string "too long"
     *
     * @param key field key
     */
    void showTooLongError(int key);

    /**
     * Draws error for given field with string "illegal chars"
     *
     * @param key field key
     */
    void showIllegalCharactersError(int key);
}
