/*
 * Declares profile operations on chats, groups, channels and broadcasts: options, adding members
 * (singly, in bulk, with a role or a limit), renaming, avatars, reading channel and broadcast
 * details, and advancing the last-read point. Most calls return Observable<None>, while
 * deleteGroup, setGroupAvatar and updateLastRead return nothing. The info loaders return the
 * nested holder classes, which pair a group with its members, and for channels also its admins and
 * about text.
 */
package com.cyroro.im.sdk.service;

import android.net.Uri;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;

import java.util.List;

import rx.Observable;

public interface ProfileService {
    Observable<None> setChatOption(Chat chat, boolean isSet);

    Observable<None> addGroupMember(Group group, User userToAdd);

    Observable<None> addGroupMembers(Group group, List<User> userToAdd);

    Observable<None> addGroupMembersWithRole(Group group, List<User> usersToAdd, Role role);

    Observable<None> addGroupMembersWithLimit(Group group, List<User> usersToAdd, int limit);

    void deleteGroup(Group group);

    void setGroupAvatar(Group group, Uri imageUri);

    Observable<None> renameChat(Chat chat, String name);

    Observable<GetGroupResult<Chat>> loadChatInfo(int orgId, Integer rid);

    Observable<None> updateChannelInfo(Channel channel, String title, String about);

    Observable<None> setChannelOption(Channel channel, boolean isSet);

    Observable<None> addBroadcastUser(Broadcast broadcast, User userToAdd);

    Observable<None> addBroadcastUsersWithLimit(Broadcast broadcast, List<User> usersToAdd, int limit);

    void updateLastRead(int organizationId, long pts);

    Observable<GetGroupResult<Broadcast>> loadBroadcastInfo(int orgId, Integer rid);

    Observable<None> setBroadcastName(Broadcast broadcast, String broadcastName);

    Observable<GetChannelResult> loadChannelInfo(int orgId, Integer rid);

    /**
     * Pairs a loaded group of type T with its member list; the final fields are protected, so
     * subclasses can reach them.
     */
    class GetGroupResult<T extends Group> {
        protected final T group;
        protected final List<Member> members;

        public GetGroupResult(T group, List<Member> members) {
            this.group = group;
            this.members = members;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("GetGroupResult{");
            sb.append("group=").append(group);
            sb.append(", members=").append(members);
            sb.append('}');
            return sb.toString();
        }

        public T getGroup() {
            return group;
        }

        public List<Member> getMembers() {
            return members;
        }
    }

    /**
     * Channel result that adds an admin list and an about text to the inherited group and members;
     * unlike the parent's fields, these two are not final.
     */
    class GetChannelResult extends GetGroupResult<Channel> {
        private List<Member> admins;
        private String about;

        public GetChannelResult(Channel group, List<Member> members, List<Member> admins, String about) {
            super(group, members);
            this.admins = admins;
            this.about = about;
        }

        @Override
        public String toString() {
            // Prints only admins and about; the inherited group and members are not included in
            // this string.
            final StringBuilder sb = new StringBuilder("GetChannelResult{");
            sb.append("admins=").append(admins);
            sb.append(", about='").append(about).append('\'');
            sb.append('}');
            return sb.toString();
        }

        public List<Member> getAdmins() {
            return admins;
        }

        public String getAbout() {
            return about;
        }
    }
}
