/*
 * Notification settings bound to a single peer, identified by its peer rid.
 */
package com.cyroro.im.model.settings;

import com.cyroro.im.model.peer.PeerRid;

public interface PeerNotifySettings extends NotifySettings {

    PeerRid getPeerRid();
}
