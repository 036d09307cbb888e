package com.cyroro.im.model.account;

/**
 * Indicates that user can't report a spam on chosen peer.
 */
public interface ReportSpamDeclined {

}
