/*
 * Read-only view of whether the account, or a given organization, is updating.
 */
package com.cyroro.im.sdk.session;

public interface UpdatingStateSnapshot {
    boolean isAccUpdating();
    boolean isOrgUpdating(int orgRid);
}
