package com.cyroro.im.sdk.call;

import java.util.Set;

/**
 * Hands the permission set to the engine when run; the set is kept by reference, not copied here.
 */
final class PermissionsTask implements Runnable {

    private final CallEngineImpl engine;
    private final Set<PermissionsHelper.PermissionItem> items;

    private PermissionsTask(CallEngineImpl engine, Set<PermissionsHelper.PermissionItem> items) {
        this.engine = engine;
        this.items = items;
    }

    public static Runnable create(CallEngineImpl engine, Set<PermissionsHelper.PermissionItem> items) {
        return new PermissionsTask(engine, items);
    }

    @Override
    public void run() {
        CallEngineImpl.setPermissions(engine, items);
    }

}
