/*
 * Holds an RPC session wrapper, a file session wrapper, the updates manager and the endpoints
 * cache, logs them on creation, and stops both sessions when the object is finalized.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.UpdatesManager;
import com.cyroro.im.log.TPLog;

public class TPContext {

    private final MTPSessionWrapper rpcSession;
    private final MTPSessionWrapper fileSession;
    private final UpdatesManager updatesManager;
    private final MTEndpointsCache endpointsCache;

    /**
     * Package-private, so only code in this package can build a context; arguments are stored as
     * given, with no null checks.
     */
    TPContext(MTPSessionWrapper rpcSession,
                     MTPSessionWrapper fileSession,
                     UpdatesManager updatesManager,
                     MTEndpointsCache endpointsCache) {
        this.rpcSession = rpcSession;
        this.fileSession = fileSession;
        this.updatesManager = updatesManager;
        this.endpointsCache = endpointsCache;

        TPLog.warn("TPContext", "<init> args:\nrpc: %s \nfiles: %s \nupdatesManager: %s \nendpointsCache: %s",
                rpcSession, fileSession, updatesManager, endpointsCache);
    }

    @Override
    protected void finalize() throws Throwable {
        TPLog.warn("TPContext", "[finalize] this: %s", this);

        // Sessions are stopped only from finalize, which the JVM runs when, and if, it collects
        // this object; the RPC session stops first, and if that throws, the file session is not
        // stopped.
        rpcSession.stop();
        fileSession.stop();

        super.finalize();
    }

    public MTPSessionWrapper getRpcSession() {
        return rpcSession;
    }

    public MTPSessionWrapper getFileSession() {
        return fileSession;
    }

    public UpdatesManager getUpdatesManager() {
        return updatesManager;
    }

    public MTEndpointsCache getEndpointsCache() {
        return endpointsCache;
    }
}
