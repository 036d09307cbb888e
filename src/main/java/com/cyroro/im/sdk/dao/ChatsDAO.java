package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.TPChat;
import com.cyroro.im.db.TPChatMember;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLRole;

import java.util.Collection;
import java.util.List;

/**
 * Stores chats and chat members per organization. Chats are addressed by organization id and chat
 * rid, and TLChat server models are converted into TPChat rows.
 */
public interface ChatsDAO {

    String TAG = ChatsDAO.class.getSimpleName();

    TPChat getChat(int organizationId, int rid);

    void saveChat(int organizationId, TLChat chat);

    void saveChats(int organizationId, Collection<TLChat> chats);

    /**
     * One overload looks the chat up by organization and rid. The one that takes a TPChat works on
     * an already loaded row.
     */
    void setChatSignatures(int organizationId, int rid, Boolean signatures);

    /**
     * Updates chat photo fields
     * @param dbChat database chat instance
     * @param tlPhoto photo containing data to update
     */
    void updatePhoto(TPChat dbChat, TLPhoto tlPhoto);


    void setChatSignatures(TPChat dbChat, Boolean signatures);

    void saveParticipants(TPChat dbChat, List<TLChatParticipant> participants);

    void saveChatParticipants(int organizationId, int rid, List<TLChatParticipant> participants);

    void setChatFlag(TPChat dbChat, boolean flag);

    void updateChat(TPChat dbChat);

    /**
     * Unlike the channel variant, rid and newVersion are primitive int here, so a caller cannot
     * pass null to keep the current version.
     */
    TPChat updateChatRoleVersion(int organizationId, int rid, TLRole tlRole, int newVersion);

    void updateChatVersion(int organizationId, int rid, int version);

    void removeChatMembers(TPChat dbChat, int[] participantIds);

    void deleteChatMember(int organizationId, int rid);

    void replaceParticipants(TPChat dbChat, List<TLChatParticipant> participants);

    /**
     * Searches for chats by their title
     * @param s substring of chat's title to search by
     * @return list of found chats
     */
    List<TPChat> searchChats(int organizationId, String s);

    void deleteChats(int organizationId);

    List<TPChatMember> getChatMembers(int organizationId, int rid);

}
