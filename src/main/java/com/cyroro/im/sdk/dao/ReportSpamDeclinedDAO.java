/*
 * Declares finding or creating, and testing for, a per-peer ReportSpamDeclined record.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.account.ReportSpamDeclined;
import com.cyroro.im.model.peer.Peer;

public interface ReportSpamDeclinedDAO {
    ReportSpamDeclined findOrCreate(Peer peer);
    boolean isDeclined(Peer peer);
}
