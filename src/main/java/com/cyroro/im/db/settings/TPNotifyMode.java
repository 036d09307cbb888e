package com.cyroro.im.db.settings;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.settings.NotifyMode;

/**
 * Notify mode that also carries the TPEncodable size and encoding methods.
 */
public interface TPNotifyMode extends TPEncodable, NotifyMode {
}
