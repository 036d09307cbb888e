/*
 * Enumerates the outcomes a validation can report, from success and in-progress through length,
 * character, occupancy and network failures.
 */
package com.cyroro.im.sdk.model;

public enum ValidationResult {
    ValidationOk,
    ValidationInProgress,
    ValidationNotModified,
    ValidationIncorrectLength,
    ValidationIncorrectMinLength,
    ValidationIncorrectMaxLength,
    ValidationZeroLength,
    ValidationIllegalCharacters,
    ValidationOccupied,
    ValidationNetworkError
}
