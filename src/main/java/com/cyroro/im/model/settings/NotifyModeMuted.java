/*
 * Muted notification mode carrying a mute-until date and a muted flag.
 */
package com.cyroro.im.model.settings;

import java.util.Date;

public interface NotifyModeMuted extends NotifyMode {

    Date getMuteUntil();

    boolean isMuted();

}
