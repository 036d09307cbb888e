package com.cyroro.im.sdk.interactor.errors;

/**
 * A public link that cannot be parsed or resolved to a known peer.
 */
public class ErrorBrokenLink extends Exception {
}
