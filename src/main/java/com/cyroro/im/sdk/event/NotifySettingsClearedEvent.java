/*
 * Carries only an orgRid, set once in the constructor and read through getOrgRid. toString prints
 * it as NotifySettingsClearedEvent{orgRid=...}.
 */
package com.cyroro.im.sdk.event;

public class NotifySettingsClearedEvent {
    private int orgRid;

    public NotifySettingsClearedEvent(int orgRid) {
        this.orgRid = orgRid;
    }

    public int getOrgRid() {
        return orgRid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NotifySettingsClearedEvent{");
        sb.append("orgRid=").append(orgRid);
        sb.append('}');
        return sb.toString();
    }
}
