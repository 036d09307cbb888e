/*
 * Runnable that hands a set of permissions to the engine's applyPermissions when executed. The set
 * reference is stored as given, not copied, so changes made to that set before the task runs are
 * what the engine sees.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.Permission;

import java.util.Set;

final class PermissionsTask implements Runnable {

    private final CallEngineImpl engine;
    private final Set<Permission> items;

    private PermissionsTask(CallEngineImpl engine, Set<Permission> items) {
        this.engine = engine;
        this.items = items;
    }

    public static Runnable create(CallEngineImpl engine, Set<Permission> items) {
        return new PermissionsTask(engine, items);
    }

    @Override
    public void run() {
        engine.applyPermissions(items);
    }

}
