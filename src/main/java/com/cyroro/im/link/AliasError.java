/*
 * Stateless callback interface with no default methods, so every implementation must handle all
 * six outcomes.
 */
package com.cyroro.im.link;

/**
 * The outcomes of a public-link (alias) check that a screen shows: one call per validation
 * result, showNoError when the alias is acceptable.
 */
public interface AliasError {

    void showNoError();

    void showIllegalCharactersError();

    void showMinLengthError();

    void showMaxLengthError();

    void showOccupiedError();

    void showNetworkError();
}
