/*
 * Builds group membership lists by resolving each participant's user through the users DAO within
 * the group's organization and pairing that user with a role in a MemberProxy. For chat
 * participants the role comes from the participant's subclass; broadcast members are always
 * regular. Participants whose user the DAO cannot find are left out, so a result can be shorter
 * than its input.
 */
package com.cyroro.im.sdk.model.factory;

import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLChatParticipantAdmin;
import com.cyroro.im.java.tl.api.models.TLChatParticipantCreator;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.BroadcastMember;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.model.proxy.MemberProxy;

import java.util.ArrayList;
import java.util.List;

public class MemberFactory {

    public static Member create(Group group, User resolvedMember, Role role) {
        return new MemberProxy(group, resolvedMember, role);
    }

    public static List<Member> createMembers(DaoManager daoManager, Group targetChatGroup, List<TLChatParticipant> chatParticipants) {
        // The participant list must not be null, since its size is read before the loop.
        List<Member> members = new ArrayList<>(chatParticipants.size());
        for (TLChatParticipant participant : chatParticipants) {
            User user = daoManager.getUsersDao().getByRid(targetChatGroup.getOrganizationId(), participant.getId());

            if (user != null) {
                // Creator and admin participant subclasses map to CREATOR and ADMIN; every other
                // participant class falls back to REGULAR.
                Role role = Role.REGULAR;
                if (participant instanceof TLChatParticipantCreator) {
                    role = Role.CREATOR;
                } else if (participant instanceof TLChatParticipantAdmin) {
                    role = Role.ADMIN;
                }

                Member member = create(targetChatGroup, user, role);
                members.add(member);
            }
        }

        return members;
    }

    public static List<Member> createBroadcastMembers(DaoManager daoManager, Broadcast targetBroadcast, List<BroadcastMember> broadcastMembers) {
        List<Member> members = new ArrayList<>(broadcastMembers.size());
        for (BroadcastMember participant : broadcastMembers) {
            User user = daoManager.getUsersDao().getByRid(targetBroadcast.getOrganizationId(), participant.getUserRid());

            if (user != null) {
                Member member = create(targetBroadcast, user, Role.REGULAR);
                members.add(member);
            }
        }

        return members;
    }
}
