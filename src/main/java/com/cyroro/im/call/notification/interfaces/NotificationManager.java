/*
 * A two-call lifecycle contract with no arguments: start, later stop.
 */
package com.cyroro.im.call.notification.interfaces;

/**
 * Shows the ongoing call in the status bar while started.
 */
public interface NotificationManager {

    void start();

    void stop();
}
