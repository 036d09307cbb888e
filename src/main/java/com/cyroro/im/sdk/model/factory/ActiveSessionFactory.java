/*
 * Turns server auth session records into ActiveSession proxies: createList maps each entry through
 * create, which copies the key id, app and device titles, auth time and location.
 */
package com.cyroro.im.sdk.model.factory;

import com.cyroro.im.java.tl.api.models.auth.TLAuthSession;
import com.cyroro.im.sdk.model.ActiveSession;
import com.cyroro.im.sdk.model.proxy.ActiveSessionProxy;

import java.util.ArrayList;
import java.util.List;

public final class ActiveSessionFactory {
    public static List<ActiveSession> createList(List<TLAuthSession> sessionList) {
        // A null input list yields null rather than an empty list, so callers must check; an empty
        // input yields an empty ArrayList.
        List<ActiveSession> result = null;

        if (sessionList != null) {
            result = new ArrayList<>();

            for (TLAuthSession session : sessionList) {
                ActiveSession activeSession = create(session);

                if (activeSession != null) {
                    result.add(activeSession);
                }
            }
        }

        return result;
    }

    public static ActiveSession create(TLAuthSession session) {
        return new ActiveSessionProxy(session.getAuthKeyId(), session.getAppTitle(),
                session.getDeviceTitle(), session.getAuthTime(), session.getAuthLocation());
    }
}
