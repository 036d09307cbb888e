/*
 * Group variant whose rid, title and participant count can be set, plus an organization rid.
 */
package com.cyroro.im.model.peer;

public interface Broadcast extends Group {

    void setRid(int rid);

    int getOrgRid();

    void setTitle(String title);

    void setParticipantsCount(int participantsCount);

}
