/*
 * Stores chats and their members in a greenDAO session, copying server TL chat and participant
 * objects into TPChat and TPChatMember rows scoped by organization id. Lookups go through query
 * templates built once in the constructor and rebound per call on a thread-local copy. Methods
 * that batch-write or delete member rows then recount the members and recompute the current user's
 * role code, found through the account DAO's user link, before writing the chat back. This keeps
 * the chat row's cached count and role in step with the member table. Chats are upserted by
 * organization id plus rid, and an empty chat is stored under a placeholder title with role 0 and
 * version -1.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPChat;
import com.cyroro.im.db.TPChatDao;
import com.cyroro.im.db.TPChatMember;
import com.cyroro.im.db.TPChatMemberDao;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLChatEmpty;
import com.cyroro.im.java.tl.api.models.TLChatImpl;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLChatParticipantAdmin;
import com.cyroro.im.java.tl.api.models.TLChatParticipantCreator;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLRole;
import com.cyroro.im.java.tl.api.models.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.TLRoleCreator;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.util.RoleUtil;
import com.cyroro.im.sdk.service.ProfileUtil;

import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class ChatsDAOImpl implements ChatsDAO {

    /**
     * Used only to read the localized placeholder title for empty chats.
     */
    private final Context context;
    private final DaoSession daoSession;
    /**
     * Source of the current user's link for an organization, whose user rid decides the chat role
     * code and which member row gets the admin flag in updateChatRoleVersion.
     */
    private final AccountDAO accountDao;

    /**
     * Query templates built once: the zero and empty-string values in the organization, rid, chat,
     * user and title conditions are rebound by position on a thread-local copy from
     * forCurrentThread at each call, so the order of conditions in each where clause fixes the
     * indexes passed to setParameter.
     */
    private final Query<TPChat> chatByRidQuery;
    private final Query<TPChat> chatByTitleQuery;
    private final Query<TPChat> chatByTitleAndRoleQuery;
    private final Query<TPChatMember> membersByChatQuery;
    private final Query<TPChatMember> memberByChatAndUserQuery;
    private final Query<TPChatMember> creatorMembersQuery;
    private final CountQuery<TPChatMember> membersCountQuery;
    private final DeleteQuery<TPChatMember> deleteMembersQuery;

    ChatsDAOImpl(Context context, DaoSession daoSession, AccountDAO accountDao) {
        this.context = context;
        this.daoSession = daoSession;
        this.accountDao = accountDao;

        final TPChatDao chatDao = daoSession.getTPChatDao();
        this.chatByRidQuery = chatDao.queryBuilder()
                .where(TPChatDao.Properties.OrganizationId.eq(0),
                        TPChatDao.Properties.Rid.eq(0)).build();
        this.chatByTitleQuery = chatDao.queryBuilder()
                .where(TPChatDao.Properties.OrganizationId.eq(0),
                        TPChatDao.Properties.Title.like(""))
                .build();
        // Only positions 0 and 1 are rebound by searchChats; the notIn values stay fixed, so chats
        // with role code 0 (set for empty chats) or 4 (current user has no member row) are never
        // returned.
        this.chatByTitleAndRoleQuery = chatDao.queryBuilder()
                .where(TPChatDao.Properties.OrganizationId.eq(0),
                        TPChatDao.Properties.Title.like(""),
                        TPChatDao.Properties.Role.notIn(0, 4))
                .build();

        final TPChatMemberDao memberDao = daoSession.getTPChatMemberDao();
        this.membersByChatQuery = memberDao.queryBuilder()
                .where(TPChatMemberDao.Properties.OrganizationId.eq(0),
                        TPChatMemberDao.Properties.ChatRid.eq(0)).build();
        this.memberByChatAndUserQuery = memberDao.queryBuilder()
                .where(TPChatMemberDao.Properties.OrganizationId.eq(0),
                        TPChatMemberDao.Properties.ChatRid.eq(0),
                        TPChatMemberDao.Properties.UserRid.eq(0)).build();
        // Only organization and chat are rebound; the creator condition stays true.
        this.creatorMembersQuery = memberDao.queryBuilder()
                .where(TPChatMemberDao.Properties.OrganizationId.eq(0),
                        TPChatMemberDao.Properties.ChatRid.eq(0),
                        TPChatMemberDao.Properties.IsCreator.eq(true))
                .build();
        // The count and delete templates use the same organization and chat filter as
        // membersByChatQuery.
        this.membersCountQuery = daoSession.getTPChatMemberDao().queryBuilder()
                .where(TPChatMemberDao.Properties.OrganizationId.eq(0),
                        TPChatMemberDao.Properties.ChatRid.eq(0))
                .buildCount();
        this.deleteMembersQuery = daoSession.getTPChatMemberDao().queryBuilder()
                .where(TPChatMemberDao.Properties.OrganizationId.eq(0),
                        TPChatMemberDao.Properties.ChatRid.eq(0))
                .buildDelete();
    }

    @Override
    public TPChat getChat(int organizationId, int rid) {
        final Query<TPChat> query = chatByRidQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, rid);
        // unique() returns null when no chat matches, which callers treat as "not stored".
        return query.unique();
    }

    @Override
    public List<TPChat> searchChats(int organizationId, String term) {
        // A null or empty term returns an immutable empty list without touching the database.
        if (term == null || term.isEmpty()) {
            return Collections.emptyList();
        }
        final Query<TPChat> query = chatByTitleAndRoleQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        // Wrapping the term in % lets LIKE match it anywhere in the title, e.g. "dev" matches
        // "Android devs".
        query.setParameter(1, "%" + term + "%");
        return query.list();
    }


    /**
     * Returns the single member row for organization, chat and user, or null when absent.
     */
    public TPChatMember findChatMember(int organizationId, int chatRid, int userRid) {
        final Query<TPChatMember> query = memberByChatAndUserQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, chatRid);
        query.setParameter(2, userRid);
        return query.unique();
    }

    /**
     * Returns every stored member of the chat flagged as creator; saveParticipants uses it to
     * demote older creators.
     */
    public List<TPChatMember> findCreatorMembers(int organizationId, int chatRid) {
        final Query<TPChatMember> query = creatorMembersQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, chatRid);
        return query.list();
    }

    @Override
    public List<TPChatMember> getChatMembers(int organizationId, int chatRid) {
        final Query<TPChatMember> query = membersByChatQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, chatRid);
        return query.list();
    }

    @Override
    public TPChat updateChatRoleVersion(int organizationId, int chatRid, TLRole role, int version) {
        // Returns null before any database access when the chat rid is 0 or no role is given.
        if (chatRid == 0 || role == null) {
            return null;
        }
        TPChat chat = getChat(organizationId, chatRid);
        if (chat != null) {
            chat.setRole(RoleUtil.getRoleCode(role));
            // A version of 0 means the stored version is kept.
            if (version != 0) {
                chat.setVersion(version);
            }
            daoSession.getTPChatDao().update(chat);
        }
        // The current user's member row is updated even when the chat row is missing, in which
        // case null is returned; isCreator on that row is left as it was.
        UserLink userLink = accountDao.getUserLink(organizationId);
        if (userLink == null) {
            TPLog.fail(TAG, "[updateRoleAndVersion] user_link not found[%s]", organizationId);
        } else {
            TPChatMember chatMember = findChatMember(organizationId, chatRid, userLink.getUserRid());
            if (chatMember != null) {
                // Both admin and creator roles count as admin on the member row.
                chatMember.setIsAdmin(role instanceof TLRoleAdmin || role instanceof TLRoleCreator);
                saveMember(chatMember);
            }
        }

        return chat;
    }

    @Override
    public void updateChatVersion(int organizationId, int chatRid, int version) {
        // A zero chat rid or zero version is ignored without a lookup.
        if (chatRid == 0 || version == 0) {
            return;
        }
        TPChat chat = getChat(organizationId, chatRid);
        if (chat != null) {
            chat.setVersion(version);
            updateChat(chat);
        }
    }

    @Override
    public void setChatSignatures(int organizationId, int chatRid, Boolean democracy) {
        // A null democracy value leaves the chat untouched.
        if (chatRid == 0 || democracy == null) {
            return;
        }
        TPChat chat = getChat(organizationId, chatRid);
        if (chat != null) {
            setChatSignatures(chat, democracy);
        }
    }

    @Override
    public void setChatSignatures(TPChat chat, Boolean isDemocracy) {
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat is null");
            }
            return;
        }
        // Written straight through updateChat; member rows, count and role are not recomputed
        // here.
        chat.setDemocracy(isDemocracy);
        updateChat(chat);
    }

    @Override
    public void setChatFlag(TPChat chat, boolean isAdmin) {
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat is null");
            }
            return;
        }
        // Sets the admin flag on every member in one transaction, then recounts and recomputes the
        // role from the updated rows, so with isAdmin true a current user who is not creator ends
        // up with role code 3.
        final int organizationId = chat.getOrganizationId();
        final List<TPChatMember> members = getChatMembers(organizationId, chat.getRid());
        if (members == null || members.isEmpty()) {
            return;
        }
        for (TPChatMember member : members) {
            if (member != null) {
                member.setIsAdmin(isAdmin);
            }
        }
        daoSession.getTPChatMemberDao().updateInTx(members);
        chat.setParticipantsCount(countMembers(organizationId, chat.getRid()));
        chat.setRole(getCurrentUserRole(organizationId, chat.getRid()));
        updateChat(chat);
    }

    @Override
    public void saveChat(int organizationId, TLChat tlChat) {
        if (tlChat == null) {
            return;
        }
        // Upserts by organization id and TL id: an existing row is overwritten field by field and
        // updated, otherwise a new row is inserted.
        TPChat chat = getChat(organizationId, tlChat.getId());
        if (chat != null) {
            copyChatFields(organizationId, chat, tlChat);
            daoSession.getTPChatDao().update(chat);
        } else {
            chat = new TPChat();
            copyChatFields(organizationId, chat, tlChat);
            daoSession.getTPChatDao().insert(chat);
        }
    }

    @Override
    public void saveChats(int organizationId, Collection<TLChat> tlChats) {
        if (tlChats == null || tlChats.isEmpty()) {
            return;
        }

        final TPChatDao chatDao = daoSession.getTPChatDao();
        TPChat chat;
        List<TPChat> chatToUpdate = null;
        List<TPChat> chatToInsert = null;

        // Each chat is looked up one at a time, but the writes are batched: all updates run in one
        // transaction, then all inserts in another; the lists are only created when needed.
        for (TLChat tlChat : tlChats) {
            chat = getChat(organizationId, tlChat.getId());
            if (chat != null) {
                copyChatFields(organizationId, chat, tlChat);
                if (chatToUpdate == null) {
                    chatToUpdate = new ArrayList<>();
                }
                chatToUpdate.add(chat);
            } else {
                chat = new TPChat();
                copyChatFields(organizationId, chat, tlChat);
                if (chatToInsert == null) {
                    chatToInsert = new ArrayList<>();
                }
                chatToInsert.add(chat);
            }
        }

        if (chatToUpdate != null && !chatToUpdate.isEmpty()) {
            chatDao.updateInTx(chatToUpdate);
        }
        if (chatToInsert != null && chatToInsert.size() > 0) {
            chatDao.insertInTx(chatToInsert);
        }
    }

    /**
     * Rid and organization are always set; only TLChatImpl and TLChatEmpty fill the other fields,
     * so any other subtype leaves them as they were (defaults on a new row) and is logged as an
     * error.
     */
    private void copyChatFields(int organizationId, TPChat chat, TLChat tlChat) {
        chat.setRid(tlChat.getId());
        chat.setOrganizationId(organizationId);
        if (tlChat instanceof TLChatImpl) {
            copyChatImplFields(chat, (TLChatImpl) tlChat);
        } else if (tlChat instanceof TLChatEmpty) {
            if (LogConstants.WARN) {
                Log.w(TAG, "Empty TLChat: " + tlChat);
            }
            copyEmptyChatFields(chat, (TLChatEmpty) tlChat);
        } else {
            if (LogConstants.ERROR) {
                Log.e(TAG, "Unexpected TLChat impl: " + tlChat);
            }
        }
    }

    private void copyChatImplFields(TPChat chat, TLChatImpl tlChat) {
        chat.setTitle(tlChat.getTitle());
        final TLPhoto photo = tlChat.getPhoto();
        // A photo that is neither TLPhotoImpl nor TLPhotoEmpty, null included, leaves the stored
        // URIs unchanged; index 0 of the URL pair is the small photo and index 1 the big one.
        if (photo instanceof TLPhotoImpl) {
            final String[] photoUris = ProfileUtil.getPhotoUrls(photo);
            chat.setSmallPhotoUri(photoUris[0]);
            chat.setBigPhotoUri(photoUris[1]);
        } else if (photo instanceof TLPhotoEmpty) {
            chat.setSmallPhotoUri(null);
            chat.setBigPhotoUri(null);
        }
        chat.setParticipantsCount(tlChat.getParticipantsCount() != null ? tlChat.getParticipantsCount() : null);
        // Role code comes from the same RoleUtil mapping that updateChatRoleVersion uses.
        chat.setRole(RoleUtil.getRoleCode(tlChat.getRole()));
        chat.setVersion(tlChat.getVersion() != null ? tlChat.getVersion() : null);
    }

    /**
     * An empty chat keeps a row with a localized placeholder title, zero participants, role code 0
     * (excluded by searchChats) and version -1; its photo URIs are not touched.
     */
    private void copyEmptyChatFields(TPChat chat, TLChatEmpty tlChat) {
        chat.setTitle(context.getResources().getString(R.string.deleted_chat));
        chat.setParticipantsCount(0);
        chat.setRole(0);
        chat.setVersion(-1);
    }

    @Override
    public void saveChatParticipants(int organizationId, int chatRid, List<TLChatParticipant> participants) {
        // Does nothing for a zero chat rid or a null or empty participant list; a chat that is not
        // stored is only logged.
        if (chatRid != 0 && participants != null && participants.size() != 0) {
            TPChat chat = getChat(organizationId, chatRid);
            if (chat == null) {
                if (LogConstants.WARN) {
                    Log.w(TAG, "TPChat not found: " + chatRid);
                }
                return;
            }
            saveParticipants(chat, participants);
        }
    }

    @Override
    public void saveParticipants(TPChat chat, List<TLChatParticipant> participants) {
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat is null");
            }
            return;
        }
        // participants must be non-null; entries with a null id are skipped.
        final int organizationId = chat.getOrganizationId();
        final List<TPChatMember> membersToInsert = new ArrayList<>();
        final List<TPChatMember> membersToUpdate = new ArrayList<>();
        TPChatMember member;
        for (TLChatParticipant tlParticipant : participants) {
            if (tlParticipant.getId() == null) {
                continue;
            }
            // Reuses the stored row when there is one, so a participant seen again is updated
            // rather than added twice.
            member = findChatMember(organizationId, chat.getRid(), tlParticipant.getId());
            if (member == null) {
                member = new TPChatMember();
            }
            member.setOrganizationId(organizationId);
            member.setChatRid(chat.getRid());
            member.setUserRid(tlParticipant.getId());
            // Admin and creator flags come only from the participant's runtime type; a plain
            // participant clears both.
            member.setIsAdmin(tlParticipant instanceof TLChatParticipantAdmin);
            member.setIsCreator(tlParticipant instanceof TLChatParticipantCreator);
            // a chat has only one creator, so the other creators already stored
            // in db are demoted to admins
            if (member.getIsCreator()) {
                final List<TPChatMember> creatorMembers = findCreatorMembers(organizationId, chat.getRid());
                if (creatorMembers != null) {
                    creatorMembers.remove(member);
                    setMembersRole(creatorMembers, Role.ADMIN);
                    membersToUpdate.addAll(creatorMembers);
                }
            }
            // A new entity has no id until it is inserted, which is how it is routed to the insert
            // batch.
            if (member.getId() == null) {
                membersToInsert.add(member);
            } else {
                membersToUpdate.add(member);
            }
        }

        // Inserts run before updates, and the count and role are recomputed only after both, so
        // they read the rows just written.
        if (!membersToInsert.isEmpty()) {
            daoSession.getTPChatMemberDao().insertInTx(membersToInsert);
        }
        if (!membersToUpdate.isEmpty()) {
            daoSession.getTPChatMemberDao().updateInTx(membersToUpdate);
        }

        chat.setParticipantsCount(countMembers(organizationId, chat.getRid()));
        chat.setRole(getCurrentUserRole(organizationId, chat.getRid()));
        updateChat(chat);
    }

    /**
     * Changes flags only in memory and callers must persist the list; CREATOR sets only isCreator,
     * ADMIN only isAdmin, and any other role clears both.
     */
    public void setMembersRole(List<TPChatMember> members, Role role) {
        if (members != null && !members.isEmpty()) {
            for (TPChatMember member : members) {
                member.setIsCreator(role == Role.CREATOR);
                member.setIsAdmin(role == Role.ADMIN);
            }
        }
    }

    @Override
    public void removeChatMembers(TPChat chat, int[] rids) {
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat is null");
            }
            return;
        }
        final int organizationId = chat.getOrganizationId();
        // Runs one delete statement per non-zero rid (rids must be non-null); zero entries are
        // skipped, then the cached count and the current user's role are refreshed.
        for (int rid : rids) {
            if (rid != 0) {
                daoSession.getTPChatMemberDao().queryBuilder()
                        .where(TPChatMemberDao.Properties.OrganizationId.eq(organizationId),
                                TPChatMemberDao.Properties.ChatRid.eq((Object) chat.getRid()),
                                TPChatMemberDao.Properties.UserRid.eq(rid)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
        chat.setParticipantsCount(countMembers(organizationId, chat.getRid()));
        chat.setRole(getCurrentUserRole(organizationId, chat.getRid()));
        updateChat(chat);
    }

    @Override
    public void replaceParticipants(TPChat chat, List<TLChatParticipant> participants) {
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat is null");
            }
            return;
        }
        final int organizationId = chat.getOrganizationId();
        // Deletes the member row of each listed participant with a non-null id and inserts
        // nothing; the count and role are refreshed afterwards.
        for (TLChatParticipant participant : participants) {
            if (participant.getId() == null) {
                continue;
            }
            daoSession.getTPChatMemberDao().queryBuilder()
                    .where(TPChatMemberDao.Properties.OrganizationId.eq(organizationId),
                            TPChatMemberDao.Properties.ChatRid.eq((Object) chat.getRid()),
                            TPChatMemberDao.Properties.UserRid.eq((Object) participant.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        chat.setParticipantsCount(countMembers(organizationId, chat.getRid()));
        chat.setRole(getCurrentUserRole(organizationId, chat.getRid()));
        updateChat(chat);
    }

    @Override
    public void deleteChatMember(int organizationId, int rid) {
        // Removes all member rows of the chat with this rid, not one member. Example: after the
        // delete countMembers returns 0 and getCurrentUserRole finds no row, so the chat is saved
        // with 0 participants and role code 4.
        if (organizationId == 0 || rid == 0) {
            return;
        }
        TPChat chat = getChat(organizationId, rid);
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat not found: " + rid);
            }
            return;
        }
        final DeleteQuery<TPChatMember> query = deleteMembersQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, rid);
        query.executeDeleteWithoutDetachingEntities();
        chat.setParticipantsCount(countMembers(organizationId, rid));
        chat.setRole(getCurrentUserRole(organizationId, rid));
        updateChat(chat);
    }

    public int countMembers(int organizationId, int chatRid) {
        // Returns 0 without querying when either id is 0; the long count is narrowed to int.
        if (organizationId == 0 || chatRid == 0) {
            return 0;
        }
        final CountQuery<TPChatMember> query = membersCountQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, chatRid);
        return (int) query.count();
    }


    // 1 - creator, 3 - admin, 2 - member, 4 - no user link or not a member
    private int getCurrentUserRole(int organizationId, int chatRid) {
        // Without a user link the failure is logged and code 4 is returned, the same as when the
        // user has no member row.
        UserLink userLink = accountDao.getUserLink(organizationId);
        if (userLink == null) {
            TPLog.fail(TAG, "[getRole] user_link not found[%s]", organizationId);

            return 4;
        }
        TPChatMember chatMember = findChatMember(organizationId, chatRid, userLink.getUserRid());
        if (chatMember != null) {
            // Creator is checked before admin, so a row flagged as both yields 1; a row with
            // neither flag yields 2.
            return chatMember.getIsCreator() ? 1 : chatMember.getIsAdmin() ? 3 : 2;
        } else {
            return 4;
        }
    }

    @Override
    public void updatePhoto(TPChat chat, TLPhoto photo) {
        if (chat == null) {
            if (LogConstants.WARN) {
                Log.w(TAG, "TPChat is null");
            }
            return;
        }

        // Same photo rule as copyChatImplFields: other photo types keep the stored URIs, but the
        // chat is still written.
        if (photo instanceof TLPhotoImpl) {
            final String[] photoUris = ProfileUtil.getPhotoUrls(photo);
            chat.setSmallPhotoUri(photoUris[0]);
            chat.setBigPhotoUri(photoUris[1]);
        } else if (photo instanceof TLPhotoEmpty) {
            chat.setSmallPhotoUri(null);
            chat.setBigPhotoUri(null);
        }
        updateChat(chat);
    }

    @Override
    public void updateChat(TPChat chat) {
        final TPChatDao chatDao = daoSession.getTPChatDao();
        chatDao.update(chat);
    }

    /**
     * Only updates; a member that was never stored is not inserted here.
     */
    public void saveMember(TPChatMember chatMember) {
        TPChatMemberDao dao = daoSession.getTPChatMemberDao();
        dao.update(chatMember);
    }

    @Override
    public void deleteChats(int organizationId) {
        // Deletes every chat row of the organization in one statement; member rows are left in
        // place.
        daoSession.getTPChatDao().queryBuilder()
                .where(TPChatDao.Properties.OrganizationId.eq(organizationId)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }
}
