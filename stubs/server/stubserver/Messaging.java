package stubserver;

import com.cyroro.im.java.tl.api.models.TLChatImpl;
import com.cyroro.im.java.tl.api.models.TLChatParticipantCreator;
import com.cyroro.im.java.tl.api.models.TLChatParticipantImpl;
import com.cyroro.im.java.tl.api.models.TLCompositeUserIdCyroro;
import com.cyroro.im.java.tl.api.models.TLContact;
import com.cyroro.im.java.tl.api.models.TLContactStatus;
import com.cyroro.im.java.tl.api.models.TLContactStatuses;
import com.cyroro.im.java.tl.api.models.TLDocument;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestMessageTooBig;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestMissingParts;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUnsupportedInputMedia;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUploadAlreadyInitialized;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUploadNotInitialized;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongPartSize;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenPeerIdInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenUserBlocked;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundCall;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundChat;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundMessage;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundUser;
import com.cyroro.im.java.tl.api.models.TLFileLocation;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedDocument;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedPhoto;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLInputUserSelf;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCancel;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallFinish;
import com.cyroro.im.java.tl.api.models.TLMessageForwarded;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.TLMessageReply;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.TLMessageMediaDocument;
import com.cyroro.im.java.tl.api.models.TLMessageMediaEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageMediaPhoto;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeImpl;
import com.cyroro.im.java.tl.api.models.TLSenderIdUser;
import com.cyroro.im.java.tl.api.models.TLUserFull;
import com.cyroro.im.java.tl.api.models.TLUserImpl;
import com.cyroro.im.java.tl.api.models.TLUserInfoImpl;
import com.cyroro.im.java.tl.api.models.TLUserStatusOffline;
import com.cyroro.im.java.tl.api.models.TLUserStatusOnline;
import com.cyroro.im.java.tl.api.models.calls.TLSendOfferResponse;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfig;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.api.models.contacts.TLContactsImpl;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContact;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContacts;
import com.cyroro.im.java.tl.api.models.contacts.TLLink;
import com.cyroro.im.java.tl.api.models.conversation.TLConversation;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationsImpl;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChatResponse;
import com.cyroro.im.java.tl.api.models.messages.TLChats;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.messages.TLMessagesImpl;
import com.cyroro.im.java.tl.api.models.storage.TLFile;
import com.cyroro.im.java.tl.api.models.storage.TLFileTypeUnknown;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateAnswer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateCandidate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateDrop;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateOffer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateScreenSharingDisabled;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateTyping;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateUserStatus;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateVideoDisabled;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdatesShort;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteMessages;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEditMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateHideMessages;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdatesImpl;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdatesShort;
import com.cyroro.im.java.tl.api.models.users.TLUsers;
import com.cyroro.im.java.tl.api.models.TLChatParticipantAdmin;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUsernameInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUsernameNotModified;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUsernameOccupied;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenImpl;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundUsername;
import com.cyroro.im.java.tl.api.models.TLInputPhotoUploaded;
import com.cyroro.im.java.tl.api.models.TLInputRoleAdmin;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLRoleCreator;
import com.cyroro.im.java.tl.api.models.TLRoleOutsider;
import com.cyroro.im.java.tl.api.models.TLRoleRegular;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.api.models.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.api.models.alias.TLResolveAliasResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChat;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullNotChanged;
import com.cyroro.im.java.tl.api.models.conversation.TLGetPeersResponse;
import com.cyroro.im.java.tl.api.models.messages.TLSendBroadcastResponse;
import com.cyroro.im.java.tl.api.models.photos.TLPhotosImpl;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateAlias;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationParticipants;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationRole;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteConversation;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteHistory;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserPhoto;
import com.cyroro.im.java.tl.api.models.users.TLBlocked;
import com.cyroro.im.java.tl.api.models.users.TLBlockedUser;
import com.cyroro.im.java.tl.api.models.users.TLReportSpamResponse;
import com.cyroro.im.java.tl.api.models.TLChannelImpl;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestAliasOccupied;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPeerChannel;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChannel;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChannelResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLEditChannelInfoResponse;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateChannelDeleted;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateChannelSignatures;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceImpl;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateContactLink;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserInfo;
import com.cyroro.im.java.tl.api.models.contacts.TLFound;
import com.cyroro.im.java.tl.api.models.search.TLSearchUsersResponse;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundImpl;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.TLType;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The API inside an organization: users, contacts, private and group conversations,
 * messages, files and call signalling, answered from the State. Persistent changes become user
 * updates (numbered per user, kept for getUserDifference) and transient ones (typing, status,
 * calls) are relayed; both are pushed to every session of each account concerned.
 */
final class Messaging {
    private final Server server;
    private final State st;

    Messaging(Server server) {
        this.server = server;
        this.st = server.state;
    }

    /** The reply to an organization request, or null when the request is not one of these. */
    TLType dispatch(Api.Ctx c, TLType r) throws Api.Failure {
        State.User me = c.user;
        switch (r.getClass().getSimpleName()) {
            case "TLGetUsers": {
                List<Object> users = new ArrayList<>();
                for (Object in : (List<?>) Tl.get(r, "users")) users.add(user(me, input(me, in)));
                return Tl.make(TLUsers.class, "users", users);
            }
            case "TLGetFullUser": {
                State.User u = input(me, Tl.get(r, "user"));
                return Tl.make(TLUserFull.class, "user", user(me, u), "info", u.info);
            }
            case "TLEditUserInfo": {
                Object in = Tl.get(r, "info");
                me.info = Tl.make(TLUserInfoImpl.class, "realFirstName", Tl.get(in, "realFirstName"),
                        "realLastName", Tl.get(in, "realLastName"), "gender", Tl.get(in, "gender"),
                        "birthday", Tl.get(in, "birthday"), "country", Tl.get(in, "country"), "email", Tl.get(in, "email"),
                        "about", Tl.get(in, "about"), "title", Tl.get(in, "title"), "organization", Tl.get(in, "organization"));
                me.firstName = Tl.get(in, "realFirstName");
                me.lastName = Tl.get(in, "realLastName");
                for (State.User u : orgUsers(me)) userUpdate(c, u, TLUserUpdateUserInfo.class, "userId", me.id, "info", me.info);
                return new TPLVoidz();
            }
            case "TLUpdateStatus": {
                me.online = !(Boolean) Tl.get(r, "offline");
                me.lastSeen = Server.now();
                for (State.User u : orgUsers(me)) {
                    if (u != me) relay(c, u, TLTransientUpdateUserStatus.class, "userId", me.id, "status", status(me));
                }
                return new TPLVoidz();
            }
            case "TLSearchUsers": {
                List<Object> found = new ArrayList<>();
                String q = ((String) Tl.get(r, "query")).toLowerCase();
                for (State.User u : orgUsers(me)) {
                    if ((u.firstName + " " + u.lastName).toLowerCase().contains(q)) found.add(user(me, u));
                }
                return Tl.make(TLSearchUsersResponse.class, "users", page(found, Tl.get(r, "offset"), Tl.get(r, "limit")),
                        "moreAvailable", found.size() > (Integer) Tl.get(r, "offset") + (Integer) Tl.get(r, "limit"));
            }
            case "TLGetContacts": {
                List<Object> contacts = new ArrayList<>();
                List<Object> users = new ArrayList<>();
                for (int id : me.contacts.keySet()) {
                    State.User u = st.users.get(id);
                    contacts.add(Tl.make(TLContact.class, "userId", id, "mutual", u.contacts.containsKey(me.id)));
                    users.add(user(me, u));
                }
                return Tl.make(TLContactsImpl.class, "contacts", contacts, "users", users);
            }
            case "TLImportContacts": {
                List<Object> imported = new ArrayList<>();
                List<Object> users = new ArrayList<>();
                for (Object in : (List<?>) Tl.get(r, "contacts")) {
                    State.Account a = st.accounts.get(((String) Tl.get(in, "phone")).replaceAll("[^0-9]", ""));
                    State.User u = a == null ? null : a.users.get(me.org.id);
                    if (u == null || u == me) continue;
                    me.contacts.put(u.id, new String[] {Tl.get(in, "firstName"), Tl.get(in, "lastName")});
                    userUpdate(c, u, TLUserUpdateContactLink.class, "userId", me.id,
                            "link", Tl.make(TLLink.class, "myContact", u.contacts.containsKey(me.id), "foreignContact", true));
                    userUpdate(c, me, TLUserUpdateContactLink.class, "userId", u.id,
                            "link", Tl.make(TLLink.class, "myContact", true, "foreignContact", u.contacts.containsKey(me.id)));
                    imported.add(Tl.make(TLImportedContact.class, "userId", u.id, "clientId", Tl.get(in, "clientId")));
                    users.add(user(me, u));
                }
                return Tl.make(TLImportedContacts.class, "contacts", imported, "users", users);
            }
            case "TLDeleteContacts":
                me.contacts.keySet().removeAll((List<?>) Tl.get(r, "contactIds"));
                return new TPLVoidz();
            case "TLEditContact": {
                Integer id = Tl.get(r, "contactId");
                if (!me.contacts.containsKey(id)) throw notFoundUser(id);
                me.contacts.put(id, new String[] {Tl.get(r, "firstName"), Tl.get(r, "lastName")});
                return new TPLVoidz();
            }
            case "TLGetStatuses": {
                List<Object> statuses = new ArrayList<>();
                for (int id : me.contacts.keySet()) {
                    statuses.add(Tl.make(TLContactStatus.class, "userId", id, "status", status(st.users.get(id))));
                }
                return Tl.make(TLContactStatuses.class, "statuses", statuses);
            }
            case "TLSearch": {
                List<Object> ids = new ArrayList<>();
                List<Object> users = new ArrayList<>();
                String q = ((String) Tl.get(r, "query")).toLowerCase();
                for (State.User u : orgUsers(me)) {
                    if (u != me && ids.size() < (Integer) Tl.get(r, "limit")
                            && (u.firstName + " " + u.lastName + " " + u.account.phone).toLowerCase().contains(q)) {
                        ids.add(u.id);
                        users.add(user(me, u));
                    }
                }
                return Tl.make(TLFound.class, "results", ids, "users", users);
            }
            case "TLCreateChat": {
                State.Chat chat = new State.Chat(st.nextId(), me, Tl.get(r, "title"));
                chat.democracy = Tl.get(r, "democracy");
                chat.members.add(me);
                for (Object in : (List<?>) Tl.get(r, "users")) chat.members.add(input(me, in));
                me.org.chats.put(chat.id, chat);
                service(c, me, chat, Tl.make(com.cyroro.im.java.tl.api.models.TLMessageActionChatCreate.class,
                        "title", chat.title, "participants", participants(chat), "version", chat.version));
                return Tl.make(TLCreateChatResponse.class, "chat", chat(me, chat), "participants", participants(chat));
            }
            case "TLGetChats": {
                List<Object> chats = new ArrayList<>();
                Set<State.User> users = new LinkedHashSet<>();
                for (Integer id : (List<Integer>) Tl.get(r, "ids")) {
                    State.Chat chat = me.org.chats.get(id);
                    if (chat != null && chat.members.contains(me)) {
                        chats.add(chat(me, chat));
                        users.addAll(chat.members);
                    }
                }
                return Tl.make(TLChats.class, "chats", chats, "users", users(me, users));
            }
            case "TLAddConversationUsers":
            case "TLDeleteConversationUsers": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                Set<State.User> told = new LinkedHashSet<>(chat.members); // a removed member is told too
                for (Object in : (List<?>) Tl.get(r, "userIds")) {
                    if (r.getClass().getSimpleName().startsWith("TLAdd")) chat.members.add(input(me, in));
                    else chat.members.remove(input(me, in));
                }
                chat.version++;
                told.addAll(chat.members);
                for (State.User u : told) {
                    userUpdate(c, u, TLUserUpdateConversationParticipants.class, "peer", peer(chat),
                            "participants", participants(chat), "version", chat.version);
                }
                return new TPLVoidz();
            }
            case "TLEditConversationTitle":
                chatOf(me, Tl.get(r, "peer")).title = Tl.get(r, "title");
                chatOf(me, Tl.get(r, "peer")).version++;
                service(c, me, chatOf(me, Tl.get(r, "peer")), Tl.make(com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditTitle.class,
                        "title", Tl.get(r, "title"), "version", chatOf(me, Tl.get(r, "peer")).version));
                return new TPLVoidz();
            case "TLGetConversations":
                return conversations(me, Tl.get(r, "maxMessageDate"), Tl.get(r, "preferredLimit"));
            case "TLSendMessage":
                send(c, Tl.get(r, "peer"), Tl.get(r, "content"), Tl.get(r, "randomId"));
                return new TPLVoidz();
            case "TLSendMessageReply": {
                Object content = Tl.get(r, "content");
                deliver(c, Tl.get(r, "peer"), Tl.get(content, "text"), media(me, content), Tl.get(r, "randomId"), Tl.get(r, "replyTo"), null);
                return new TPLVoidz();
            }
            case "TLGetHistory": {
                String key = keyOf(me, Tl.get(r, "peer"));
                int maxId = Tl.get(r, "maxId");
                int limit = Tl.get(r, "limit");
                List<State.Msg> found = new ArrayList<>();
                for (State.Msg m : me.org.messages.values()) {
                    // a negative limit asks for the messages after maxId (the oldest of them), a positive one for those before it
                    if (visible(me, m) && key(me, m).equals(key) && (limit < 0 ? m.id > maxId : maxId <= 0 || m.id < maxId)) found.add(m);
                }
                if (limit < 0) found = new ArrayList<>(found.subList(0, Math.min(found.size(), -limit)));
                Collections.reverse(found);
                return messages(me, found.subList(0, Math.min(found.size(), Math.abs(limit))));
            }
            case "TLGetMessages": {
                List<State.Msg> found = new ArrayList<>();
                for (Integer id : (List<Integer>) Tl.get(r, "ids")) {
                    State.Msg m = inPeer(me, Tl.get(r, "peer"), id);
                    if (m != null) found.add(m);
                }
                return messages(me, found);
            }
            case "TLReadHistory":
                read(c, Tl.get(r, "peer"), Tl.get(r, "maxId"));
                return new TPLVoidz();
            case "TLReceiveMessages":
                keyOf(me, Tl.get(r, "peer"));
                return new TPLVoidz();
            case "TLEditMessage": {
                State.Msg m = own(me, Tl.get(r, "peer"), Tl.get(r, "messageId"));
                Object content = Tl.get(r, "newContent");
                m.text = Tl.get(content, "text");
                m.edited = true;
                for (State.User u : participants(m)) {
                    userUpdate(c, u, TLUserUpdateEditMessage.class, "peer", peer(u, m), "messageId", m.id,
                            "newText", m.text, "newMedia", m.media);
                }
                return new TPLVoidz();
            }
            case "TLDeleteMessages":
            case "TLHideMessages": {
                boolean delete = r.getClass().getSimpleName().equals("TLDeleteMessages");
                List<Integer> ids = new ArrayList<>();
                State.Msg last = null;
                for (Integer id : (List<Integer>) Tl.get(r, delete ? "messageIds" : "ids")) {
                    State.Msg m = delete ? own(me, Tl.get(r, "peer"), id) : inPeer(me, Tl.get(r, "peer"), id);
                    if (m == null || !visible(me, m)) continue;
                    if (delete) m.deleted = true;
                    else me.hidden.add(m.seq);
                    ids.add(id);
                    last = m;
                }
                if (last != null) {
                    for (State.User u : delete ? participants(last) : Collections.singletonList(me)) {
                        userUpdate(c, u, delete ? TLUserUpdateDeleteMessages.class : TLUserUpdateHideMessages.class,
                                "peer", peer(u, last), "messages", ids);
                    }
                }
                return new TPLVoidz();
            }
            case "TLSetTyping": {
                Object in = Tl.get(r, "peer");
                keyOf(me, in);
                for (State.User u : recipients(me, in)) {
                    relay(c, u, TLTransientUpdateTyping.class, "userId", me.id, "peer", peerFor(u, me, in),
                            "action", Tl.get(r, "action"), "date", Server.now());
                }
                return new TPLVoidz();
            }
            case "TLInitUpload": {
                Long id = Tl.get(r, "fileId");
                if (st.files.containsKey(id)) throw Api.fail(TLErrorBadRequestUploadAlreadyInitialized.class);
                st.files.put(id, new State.Upload(id, Tl.get(r, "fileSize"), Tl.get(r, "partSize")));
                return new TPLVoidz();
            }
            case "TLSaveFilePart": {
                State.Upload up = st.files.get((Long) Tl.get(r, "fileId"));
                if (up == null) throw Api.fail(TLErrorBadRequestUploadNotInitialized.class);
                byte[] bytes = ((Bytes) Tl.get(r, "bytes")).getData();
                if (bytes.length > up.partSize) throw Api.fail(TLErrorBadRequestWrongPartSize.class);
                up.parts.put(Tl.get(r, "filePart"), bytes);
                return new TPLVoidz();
            }
            case "TLGetTurnConfig":
                userOf(me, Tl.get(r, "peer"));
                // one TURN entry on this machine: the client sends no offer without one (nothing listens there)
                return Tl.make(TLTurnConfigs.class, "relayOnly", false, "turns", Collections.singletonList(
                        Tl.make(TLTurnConfig.class, "url", "turn:127.0.0.1:3478", "username", "stub", "credential", "stub")));
            case "TLSendOffer": {
                State.Call call = new State.Call(st.nextId(), me, userOf(me, Tl.get(r, "peer")));
                if (!reachable(call.callee)) throw Api.fail(TLErrorNotFoundCall.class, "callId", call.id);
                st.calls.put(call.id, call);
                relay(c, call.callee, TLTransientUpdateOffer.class, "userId", me.id, "callId", call.id,
                        "audioOnly", Tl.get(r, "audioOnly"), "message", Tl.get(r, "payload"), "date", Server.now(),
                        "turnConfigs", Tl.get(r, "turnConfigs"));
                return Tl.make(TLSendOfferResponse.class, "callId", call.id);
            }
            case "TLSendAnswer":
                relay(c, call(me, r), TLTransientUpdateAnswer.class, "userId", me.id, "callId", Tl.get(r, "callId"),
                        "audioOnly", Tl.get(r, "audioOnly"), "message", Tl.get(r, "payload"));
                return new TPLVoidz();
            case "TLSendCandidate":
                relay(c, call(me, r), TLTransientUpdateCandidate.class, "userId", me.id, "callId", Tl.get(r, "callId"),
                        "message", Tl.get(r, "payload"));
                return new TPLVoidz();
            case "TLSendDrop": {
                State.User other = call(me, r);
                State.Call call = st.calls.remove((Integer) Tl.get(r, "callId"));
                relay(c, other, TLTransientUpdateDrop.class, "userId", me.id, "callId", Tl.get(r, "callId"),
                        "date", Server.now(), "reason", Tl.get(r, "reason"));
                // the call's entry in the private chat of both
                State.Msg m = new State.Msg(++me.org.lastMessageId, call.caller, call.callee, null, "", new TLMessageMediaEmpty());
                m.action = call.connected ? Tl.make(TLMessageActionCallFinish.class, "callId", call.id, "duration", Server.now() - call.since)
                        : Tl.make(TLMessageActionCallCancel.class, "callId", call.id, "creator", call.caller.id);
                me.org.messages.put(m.seq, m);
                for (State.User u : participants(m)) newMessage(c, u, m, 0L);
                return new TPLVoidz();
            }
            case "TLDisableVideo":
                relay(c, call(me, r), TLTransientUpdateVideoDisabled.class, "callId", Tl.get(r, "callId"), "disabled", Tl.get(r, "disabled"));
                return new TPLVoidz();
            case "TLDisableScreenSharing":
                relay(c, call(me, r), TLTransientUpdateScreenSharingDisabled.class, "callId", Tl.get(r, "callId"), "disabled", Tl.get(r, "disabled"));
                return new TPLVoidz();
            case "TLUpdateConnectionState":
                call(me, r);
                st.calls.get((Integer) Tl.get(r, "callId")).connected = Tl.get(r, "connected");
                st.calls.get((Integer) Tl.get(r, "callId")).since = Server.now();
                return new TPLVoidz();
            case "TLPing":
                call(me, r);
                return new TPLVoidz();
            case "TLSendInvites":
                for (String phone : (List<String>) Tl.get(r, "phoneNumbers")) server.api.invite(c, me.org, phone.replaceAll("[^0-9]", ""));
                return new TPLVoidz();
            case "TLLeaveOrganization":
                if (me.org.admins.contains(me) && me.org.admins.size() == 1) throw Api.fail(TLErrorForbiddenLastOrganizationSuperAdmin.class);
                me.org.admins.remove(me);
                me.account.users.remove(me.org.id);
                st.users.remove(me.id);
                for (State.Chat chat : me.org.chats.values()) chat.members.remove(me);
                server.api.accountUpdate(c, me.account, TLAccountUpdateLeaveOrganization.class, "organizationId", me.org.id);
                return new TPLVoidz();
            case "TLGetBlocked": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : me.account.blocked.entrySet()) {
                    for (State.User u : orgUsers(me)) {
                        if (u.account.id == e.getKey()) list.add(Tl.make(TLBlockedUser.class, "user", user(me, u), "blockedAt", e.getValue()));
                    }
                }
                return Tl.make(TLBlocked.class, "users", list);
            }
            case "TLReportSpam":
                member(me, Tl.get(r, "userId"));
                Server.log("user %d reported user %s as spam", me.id, Tl.get(r, "userId"));
                return Tl.make(TLReportSpamResponse.class, "ticketId", (long) st.nextId());
            case "TLUpdateUserNotifySettings": {
                Object settings = Tl.make(TLUserNotifySettings.class, "organizationId", me.org.id, "peer", Tl.get(r, "peer"),
                        "state", Tl.get(r, "state"));
                String peer = notifyKey(Tl.get(r, "peer"));
                me.notifySettings.removeIf(o -> notifyKey(Tl.get(o, "peer")).equals(peer));
                me.notifySettings.add(settings);
                userUpdate(c, me, TLUserUpdateNotifySettings.class, "notifySettings", settings);
                return new TPLVoidz();
            }
            case "TLResetUserNotifySettings":
                me.notifySettings.clear();
                return new TPLVoidz();
            case "TLUpdateNavigationState":
                me.navigation = Tl.get(r, "states");
                return new TPLVoidz();
            case "TLCheckAlias":
                return Tl.make(TLCheckAliasResponse.class, "alias", Tl.get(r, "alias"), "available", aliasFree(me, Tl.get(r, "alias")));
            case "TLResolveAlias": {
                for (State.User u : orgUsers(me)) {
                    if (!u.alias.isEmpty() && u.alias.equalsIgnoreCase(Tl.get(r, "alias"))) {
                        return Tl.make(TLResolveAliasResponse.class, "resolvedPeer", Tl.make(TLPeerUser.class, "userId", u.id),
                                "users", new ArrayList<>(Collections.singletonList(user(me, u))));
                    }
                }
                for (State.Chat chat : me.org.chats.values()) {
                    if (chat.channel && !chat.alias.isEmpty() && chat.alias.equalsIgnoreCase(Tl.get(r, "alias"))) {
                        return Tl.make(TLResolveAliasResponse.class, "resolvedPeer", peer(chat),
                                "channels", new ArrayList<>(Collections.singletonList(chat(me, chat))));
                    }
                }
                throw Api.fail(TLErrorNotFoundUsername.class, "username", Tl.get(r, "alias"));
            }
            case "TLUpdateUserAlias": {
                String alias = Tl.get(r, "newAlias");
                if (alias.equals(me.alias)) throw Api.fail(TLErrorBadRequestUsernameNotModified.class);
                if (!alias.isEmpty() && !alias.matches("[A-Za-z][A-Za-z0-9_]{4,31}")) throw Api.fail(TLErrorBadRequestUsernameInvalid.class);
                if (!alias.isEmpty() && !aliasFree(me, alias)) throw Api.fail(TLErrorBadRequestUsernameOccupied.class);
                me.alias = alias;
                for (State.User u : orgUsers(me)) {
                    userUpdate(c, u, TLUserUpdateAlias.class, "alias", alias, "peer", Tl.make(TLPeerUser.class, "userId", me.id));
                }
                return new TPLVoidz();
            }
            case "TLEditProfilePhoto": {
                Object in = Tl.get(r, "photo");
                Object photo = in instanceof TLInputPhotoUploaded ? photo(me, Tl.get(in, "file"), "a", "c", "x") : new TLPhotoEmpty();
                me.photo = photo;
                if (photo instanceof TLPhotoImpl) me.photos.add(0, photo);
                for (State.User u : orgUsers(me)) {
                    userUpdate(c, u, TLUserUpdateUserPhoto.class, "userId", me.id, "photo", photo, "previous", false);
                }
                return (TLType) photo;
            }
            case "TLGetUserPhotos": {
                State.User u = input(me, Tl.get(r, "user"));
                return Tl.make(TLPhotosImpl.class, "photos", page(new ArrayList<>(u.photos), Tl.get(r, "offset"), Tl.get(r, "limit")));
            }
            case "TLSearchUsersAdvanced": {
                List<Object> found = new ArrayList<>();
                for (State.User u : orgUsers(me)) {
                    if (u.alias.toLowerCase().startsWith(lower(r, "usernamePrefix")) && u.account.phone.startsWith(lower(r, "phonePrefix"))
                            && (u.firstName + " " + u.lastName).toLowerCase().contains(lower(r, "nameQuery"))) {
                        found.add(user(me, u));
                    }
                }
                return Tl.make(TLSearchUsersResponse.class, "users", page(found, Tl.get(r, "offset"), Tl.get(r, "limit")),
                        "moreAvailable", found.size() > (Integer) Tl.get(r, "offset") + (Integer) Tl.get(r, "limit"));
            }
            case "TLCreateChannel": {
                String alias = Tl.get(r, "alias");
                if (alias != null && !alias.isEmpty() && !aliasFree(me, alias)) throw Api.fail(TLErrorBadRequestAliasOccupied.class);
                State.Chat chat = new State.Chat(st.nextId(), me, Tl.get(r, "title"));
                chat.channel = true;
                chat.about = Tl.get(r, "about");
                chat.restricted = Tl.get(r, "restricted");
                chat.alias = alias == null ? "" : alias;
                chat.members.add(me);
                me.org.chats.put(chat.id, chat);
                service(c, me, chat, Tl.make(com.cyroro.im.java.tl.api.models.TLMessageActionChannelCreate.class,
                        "title", chat.title, "version", chat.version));
                return Tl.make(TLCreateChannelResponse.class, "channelId", chat.id, "accessHash", chat.accessHash);
            }
            case "TLEditChannelInfo": {
                State.Chat chat = staffOf(me, Tl.get(r, "peer"));
                chat.title = Tl.get(r, "title");
                chat.about = Tl.get(r, "about");
                chat.version++;
                return Tl.make(TLEditChannelInfoResponse.class, "version", chat.version);
            }
            case "TLEditChannelSignatures": {
                State.Chat chat = staffOf(me, Tl.get(r, "peer"));
                chat.signatures = Tl.get(r, "signatures");
                chat.version++;
                for (State.User u : chat.members) {
                    userUpdate(c, u, TLUserUpdateChannelSignatures.class, "channelId", chat.id, "signatures", chat.signatures, "version", chat.version);
                }
                return new TPLVoidz();
            }
            case "TLDeleteChannel": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                if (chat.creator != me) throw Api.fail(TLErrorForbiddenImpl.class);
                me.org.chats.remove(chat.id);
                for (State.Msg m : me.org.messages.values()) if (m.chat == chat) m.deleted = true;
                for (State.User u : chat.members) userUpdate(c, u, TLUserUpdateChannelDeleted.class, "channelId", chat.id);
                return new TPLVoidz();
            }
            case "TLUpdateChannelAlias": {
                State.Chat chat = staffOf(me, Tl.make(TLInputPeerChannel.class, "channelId", Tl.get(r, "channelId")));
                String alias = Tl.get(r, "newAlias");
                if (!alias.isEmpty() && !aliasFree(me, alias)) throw Api.fail(TLErrorBadRequestAliasOccupied.class);
                chat.alias = alias;
                chat.version++;
                for (State.User u : chat.members) {
                    userUpdate(c, u, TLUserUpdateAlias.class, "alias", alias, "peer", peer(chat), "version", chat.version);
                }
                return new TPLVoidz();
            }
            case "TLGetFullConversation": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                // a channel's full data (about, admins, members) is kept by no client: it is always sent
                if (!chat.channel && chat.version == (Integer) Tl.get(r, "version")) return new TLConversationFullNotChanged();
                if (chat.channel) {
                    List<Object> admins = new ArrayList<>();
                    for (Object p : participants(chat)) if (!(p instanceof TLChatParticipantImpl)) admins.add(p);
                    return Tl.make(TLConversationFullChannel.class, "basicInfo", chat(me, chat), "about", chat.about,
                            "restricted", chat.restricted, "admins", admins, "participants", participants(chat),
                            "users", users(me, chat.members), "date", chat.created);
                }
                return Tl.make(TLConversationFullChat.class, "basicInfo", chat(me, chat), "democracy", chat.democracy,
                        "participants", participants(chat), "users", users(me, chat.members), "date", chat.created);
            }
            case "TLGetPeers": {
                Set<State.User> users = new LinkedHashSet<>();
                List<Object> chats = new ArrayList<>();
                for (Object p : (List<?>) Tl.get(r, "peers")) {
                    if (isChat(p)) chats.add(chat(me, chatOf(me, p)));
                    else users.add(userOf(me, p));
                }
                return Tl.make(TLGetPeersResponse.class, "users", users(me, users), "chats", only(chats, false), "channels", only(chats, true));
            }
            case "TLEditConversationPinnedMessage": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                chat.pinned = Tl.get(r, "pinnedMessageId");
                chat.version++;
                service(c, me, chat, Tl.make(com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPinnedMessage.class,
                        "pinnedMsgId", chat.pinned, "version", chat.version));
                return new TPLVoidz();
            }
            case "TLEditChatDemocracy": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                if (chat.creator != me) throw Api.fail(TLErrorForbiddenImpl.class);
                chat.democracy = Tl.get(r, "democracy");
                chat.version++;
                service(c, me, chat, Tl.make(com.cyroro.im.java.tl.api.models.TLMessageActionChatEditDemocracy.class,
                        "democracy", chat.democracy, "version", chat.version));
                return new TPLVoidz();
            }
            case "TLUpdateConversationStaff": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                if (chat.creator != me) throw Api.fail(TLErrorForbiddenImpl.class);
                boolean admin = Tl.get(r, "role") instanceof TLInputRoleAdmin;
                chat.version++;
                for (Object in : (List<?>) Tl.get(r, "userIds")) {
                    State.User u = input(me, in);
                    if (admin) chat.admins.add(u);
                    else chat.admins.remove(u);
                    userUpdate(c, u, TLUserUpdateConversationRole.class, "peer", peer(chat),
                            "role", role(u, chat), "version", chat.version);
                }
                return new TPLVoidz();
            }
            case "TLEditConversationPhoto": {
                State.Chat chat = chatOf(me, Tl.get(r, "peer"));
                Object in = Tl.get(r, "photo");
                chat.photo = in instanceof TLInputPhotoUploaded ? photo(me, Tl.get(in, "file"), "a", "c") : new TLPhotoEmpty();
                chat.version++;
                Object action = Tl.make(TLMessageActionConversationEditPhoto.class, "photo", chat.photo, "version", chat.version);
                service(c, me, chat, action);
                return (TLType) action;
            }
            case "TLDeleteConversation":
            case "TLDeleteHistory": {
                Object in = Tl.get(r, "peer");
                String key = keyOf(me, in);
                int maxId = Tl.get(r, "maxId");
                int unread = unread(me, key);
                State.Msg last = null;
                for (State.Msg m : me.org.messages.values()) {
                    if (visible(me, m) && key(me, m).equals(key) && (maxId <= 0 || m.id <= maxId)) {
                        me.hidden.add(m.seq);
                        last = m;
                    }
                }
                if (last == null) return new TPLVoidz();
                boolean conversation = r.getClass().getSimpleName().equals("TLDeleteConversation");
                userUpdate(c, me, conversation ? TLUserUpdateDeleteConversation.class : TLUserUpdateDeleteHistory.class,
                        "peer", peer(me, last), conversation ? "deletedAt" : "deletedUntil", conversation ? Server.now() : last.id,
                        "unreadDelta", unread(me, key) - unread);
                return new TPLVoidz();
            }
            case "TLGetMedia": {
                String key = keyOf(me, Tl.get(r, "peer"));
                int maxId = Tl.get(r, "maxId");
                List<String> kinds = new ArrayList<>(); // the media the filters ask for (TLInputMediaTypePhoto: TLMessageMediaPhoto)
                for (Object f : (List<?>) Tl.get(r, "filters")) kinds.add(f.getClass().getSimpleName().replace("InputMediaType", "MessageMedia"));
                List<State.Msg> found = new ArrayList<>();
                for (State.Msg m : me.org.messages.values()) {
                    if (visible(me, m) && key(me, m).equals(key) && !(m.media instanceof TLMessageMediaEmpty) && (maxId <= 0 || m.id < maxId)
                            && (kinds.isEmpty() || kinds.contains(m.media.getClass().getSimpleName()))) found.add(m);
                }
                Collections.reverse(found);
                return messages(me, found.subList(0, Math.min(found.size(), (Integer) Tl.get(r, "limit"))));
            }
            case "TLForwardMessages": {
                for (Object in : (List<?>) Tl.get(r, "messages")) {
                    State.Msg m = inPeer(me, Tl.get(r, "fromPeer"), Tl.get(in, "id"));
                    if (m == null) throw Api.fail(TLErrorNotFoundMessage.class);
                    deliver(c, Tl.get(r, "peer"), m.text, m.media, Tl.get(in, "randomId"), null,
                            Boolean.TRUE.equals(Tl.get(r, "hideOriginalSender")) ? null : m.original != null ? m.original : m);
                }
                return new TPLVoidz();
            }
            case "TLSendBroadcast": {
                Object content = Tl.get(r, "content");
                Object media = media(me, content);
                for (Object receiver : (List<?>) Tl.get(r, "receivers")) {
                    State.User u = input(me, Tl.get(receiver, "user"));
                    deliver(c, Tl.make(TLInputPeerUser.class, "userId", u.id, "accessHash", u.accessHash), Tl.get(content, "text"),
                            media, Tl.get(receiver, "randomId"));
                }
                return Tl.make(TLSendBroadcastResponse.class, "media", media);
            }
            case "TLClickButton":
                // the server runs no bots, so there is no button to press
                throw notFoundUser(Tl.get(r, "botId"));
            default:
                return null;
        }
    }

    private static String lower(TLType r, String field) {
        String value = Tl.get(r, field);
        return value == null ? "" : value.toLowerCase();
    }

    private State.Chat staffOf(State.User me, Object inputPeer) throws Api.Failure {
        State.Chat chat = chatOf(me, inputPeer);
        if (chat.creator != me && !chat.admins.contains(me)) throw Api.fail(TLErrorForbiddenImpl.class);
        return chat;
    }

    private boolean aliasFree(State.User me, String alias) {
        for (State.User u : orgUsers(me)) if (u != me && u.alias.equalsIgnoreCase(alias)) return false;
        for (State.Chat chat : me.org.chats.values()) if (chat.alias.equalsIgnoreCase(alias)) return false;
        return alias.matches("[A-Za-z][A-Za-z0-9_]{4,31}");
    }

    /** A photo made from an uploaded file, one size of each type (the crops "a" and "c" that avatars read, the box "x" of a message photo). */
    private Object photo(State.User me, Object inputFile, String... types) throws Api.Failure {
        State.Upload up = st.files.get((Long) Tl.get(inputFile, "fileId"));
        if (up == null) throw Api.fail(TLErrorBadRequestUploadNotInitialized.class);
        if (up.data() == null) throw Api.fail(TLErrorBadRequestMissingParts.class);
        java.awt.image.BufferedImage image; // its width and height size the photo in the app's row
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(up.data()));
        } catch (java.io.IOException e) {
            image = null;
        }
        List<Object> sizes = new ArrayList<>();
        for (String type : types) sizes.add(Tl.make(TLPhotoSizeImpl.class, "type", type, "size", up.size,
                "width", image != null ? image.getWidth() : 0, "height", image != null ? image.getHeight() : 0, "location",
                Tl.make(TLFileLocation.class, "fileId", up.id, "organizationId", me.org.id, "accessHash", up.accessHash)));
        return Tl.make(TLPhotoImpl.class, "id", up.id, "accessHash", up.accessHash, "date", up.created, "sizes", sizes);
    }

    /** TLGetFile: any signed-in user may read a file whose location (id and access hash) it was given. */
    TLType getFile(Object location, int offset, int limit) throws Api.Failure {
        State.Upload up = st.files.get((Long) Tl.get(location, "fileId"));
        if (up == null || up.accessHash != (Long) Tl.get(location, "accessHash")) throw Api.fail(TLErrorNotFoundImpl.class);
        byte[] data = up.data();
        if (data == null) throw Api.fail(TLErrorBadRequestMissingParts.class);
        int from = Math.min(Math.max(offset, 0), data.length);
        byte[] part = Arrays.copyOfRange(data, from, Math.min(data.length, from + Math.max(limit, 0)));
        return Tl.make(TLFile.class, "type", new TLFileTypeUnknown(), "mtime", up.created, "bytes", new Bytes(part));
    }

    /** The user's update state: its sequence and the messages it has not read. */
    TLType state(State.User me) {
        Set<String> keys = new LinkedHashSet<>();
        for (State.Msg m : me.org.messages.values()) if (visible(me, m)) keys.add(key(me, m));
        int unread = 0;
        for (String key : keys) unread += unread(me, key);
        return Tl.make(TLState.class, "seq", me.updates.size(), "unreadCount", unread);
    }

    /** The user's updates since a seq, with the users and conversations they may name. */
    TLType difference(State.User me, List<Object> updates) {
        List<Object> chats = new ArrayList<>();
        for (State.Chat chat : me.org.chats.values()) if (chat.members.contains(me)) chats.add(chat(me, chat));
        return Tl.make(TLUserDifferenceImpl.class, "updates", updates, "users", users(me, orgUsers(me)),
                "chats", only(chats, false), "channels", only(chats, true), "state", state(me));
    }

    // ---- messages

    private void send(Api.Ctx c, Object peer, Object content, Long randomId) throws Api.Failure {
        deliver(c, peer, Tl.get(content, "text"), media(c.user, content), randomId);
    }

    private void deliver(Api.Ctx c, Object peer, String text, Object media, Long randomId) throws Api.Failure {
        deliver(c, peer, text, media, randomId, null, null);
    }

    /** A new message, a reply (replyTo) or a forward of original. */
    private void deliver(Api.Ctx c, Object peer, String text, Object media, Long randomId, Integer replyTo, State.Msg original)
            throws Api.Failure {
        State.User me = c.user;
        String key = keyOf(me, peer);
        if (text.length() > 4096) throw Api.fail(TLErrorBadRequestMessageTooBig.class);
        // a user who blocked the sender takes nothing from him
        if (key.startsWith("u:") && userOf(me, peer).account.blocked.containsKey(me.account.id)) throw Api.fail(TLErrorForbiddenUserBlocked.class);
        if (key.startsWith("c:") && chatOf(me, peer).channel && chatOf(me, peer).creator != me && !chatOf(me, peer).admins.contains(me)) {
            throw Api.fail(TLErrorForbiddenImpl.class);
        }
        State.Msg m = new State.Msg(++me.org.lastMessageId, me, key.startsWith("u:") ? userOf(me, peer) : null,
                key.startsWith("c:") ? chatOf(me, peer) : null, text, media);
        m.replyTo = replyTo;
        m.original = original;
        me.org.messages.put(m.seq, m);
        me.readUntil.put(key, m.id);
        for (State.User u : participants(m)) {
            newMessage(c, u, m, randomId);
        }
    }

    private Object media(State.User me, Object content) throws Api.Failure {
        if (content instanceof TLInputMessageContentText) return new TLMessageMediaEmpty();
        Object in = Tl.get(content, "media");
        if (in instanceof com.cyroro.im.java.tl.api.models.TLInputMediaGeoPoint) {
            Object point = Tl.get(in, "geoPoint");
            return Tl.make(com.cyroro.im.java.tl.api.models.TLMessageMediaGeo.class, "geo", new com.cyroro.im.java.tl.api.models.TLGeoPointImpl(
                    Tl.get(point, "latitude"), Tl.get(point, "longitude")));
        }
        if (in instanceof com.cyroro.im.java.tl.api.models.TLInputMediaContact) {
            return new com.cyroro.im.java.tl.api.models.TLMessageMediaContact(Tl.get(in, "phoneNumber"), Tl.get(in, "firstName"), Tl.get(in, "lastName"), 0);
        }
        if (!(in instanceof TLInputMediaUploadedDocument || in instanceof TLInputMediaUploadedPhoto
                || in instanceof com.cyroro.im.java.tl.api.models.TLInputMediaUploadedAudio)) {
            throw Api.fail(TLErrorBadRequestUnsupportedInputMedia.class);
        }
        Object file = Tl.get(in, "file");
        State.Upload up = st.files.get((Long) Tl.get(file, "fileId"));
        if (up == null) throw Api.fail(TLErrorBadRequestUploadNotInitialized.class);
        if (up.data() == null) throw Api.fail(TLErrorBadRequestMissingParts.class);
        if (in instanceof TLInputMediaUploadedPhoto) return Tl.make(TLMessageMediaPhoto.class, "photo", photo(me, file, "x"));
        if (in instanceof com.cyroro.im.java.tl.api.models.TLInputMediaUploadedAudio) {
            return Tl.make(com.cyroro.im.java.tl.api.models.TLMessageMediaAudio.class, "audio", Tl.make(com.cyroro.im.java.tl.api.models.TLAudio.class,
                    "id", up.id, "accessHash", up.accessHash, "date", up.created, "duration", Tl.get(in, "duration"),
                    "mimeType", Tl.get(in, "mimeType"), "size", up.size, "dcId", 1));
        }
        return Tl.make(TLMessageMediaDocument.class, "document", Tl.make(TLDocument.class, "id", up.id,
                "accessHash", up.accessHash, "date", up.created, "mimeType", Tl.get(in, "mimeType"), "size", up.size,
                "dcId", 1, "attributes", Tl.get(in, "attributes")));
    }

    private void read(Api.Ctx c, Object peer, int maxId) throws Api.Failure {
        State.User me = c.user;
        String key = keyOf(me, peer);
        int before = me.readUntil.getOrDefault(key, 0);
        if (maxId <= before) return;
        me.readUntil.put(key, maxId);
        int delta = 0;
        State.Msg last = null;
        for (State.Msg m : me.org.messages.values()) {
            if (visible(me, m) && key(me, m).equals(key) && m.id > before && m.id <= maxId) {
                if (m.from != me) delta++;
                last = m;
            }
        }
        if (last == null) return;
        for (State.User u : participants(last)) {
            userUpdate(c, u, TLUserUpdateReadHistory.class, "peer", u == me ? peer(me, last) : peerFor(u, me, peer),
                    "readUntil", maxId, "unreadDelta", u == me ? -delta : 0);
        }
    }

    private TLType conversations(State.User me, Integer maxDate, Integer limit) {
        Map<String, State.Msg> top = new TreeMap<>();
        for (State.Msg m : me.org.messages.values()) {
            if (visible(me, m) && (maxDate == null || maxDate <= 0 || m.date <= maxDate)) top.put(key(me, m), m);
        }
        List<State.Msg> tops = new ArrayList<>(top.values());
        tops.sort((a, b) -> b.seq - a.seq);
        tops = tops.subList(0, Math.min(tops.size(), limit == null || limit <= 0 ? tops.size() : limit));
        List<Object> convs = new ArrayList<>();
        for (State.Msg m : tops) {
            convs.add(Tl.make(TLConversation.class, "peer", peer(me, m), "topMessage", m.id, "topMessageDate", m.date,
                    "displayMessageDate", m.date, "unreadCount", unread(me, key(me, m))));
        }
        TLMessagesImpl msgs = messages(me, tops);
        return Tl.make(TLConversationsImpl.class, "conversations", convs, "messages", Tl.get(msgs, "messages"),
                "users", Tl.get(msgs, "users"), "chats", Tl.get(msgs, "chats"), "channels", Tl.get(msgs, "channels"));
    }

    private int unread(State.User me, String key) {
        int n = 0;
        int read = me.readUntil.getOrDefault(key, 0);
        for (State.Msg m : me.org.messages.values()) {
            if (m.from != me && m.id > read && visible(me, m) && key(me, m).equals(key)) n++;
        }
        return n;
    }

    private TLMessagesImpl messages(State.User me, List<State.Msg> list) {
        List<Object> out = new ArrayList<>();
        Set<State.User> users = new LinkedHashSet<>();
        List<Object> chats = new ArrayList<>();
        for (State.Msg m : list) {
            out.add(message(me, m));
            users.add(m.from);
            if (m.to != null) users.add(m.to);
            if (m.chat != null) chats.add(chat(me, m.chat));
        }
        return Tl.make(TLMessagesImpl.class, "messages", out, "users", users(me, users), "chats", only(chats, false),
                "channels", only(chats, true));
    }

    private Object message(State.User viewer, State.Msg m) {
        boolean outgoing = m.from == viewer;
        boolean unread;
        if (outgoing) {
            unread = true;
            for (State.User u : participants(m)) {
                if (u != viewer && u.readUntil.getOrDefault(key(u, m), 0) >= m.id) unread = false;
            }
        } else {
            unread = viewer.readUntil.getOrDefault(key(viewer, m), 0) < m.id;
        }
        if (m.action != null) {
            return Tl.make(TLMessageService.class, "unread", unread, "outgoing", outgoing, "id", m.id,
                    "fromId", Tl.make(TLSenderIdUser.class, "userId", Tl.make(TLCompositeUserIdCyroro.class, "userId", m.from.id)),
                    "toId", peer(viewer, m), "date", m.date, "action", m.action);
        }
        if (m.replyTo != null) {
            return Tl.make(TLMessageReply.class, "unread", unread, "outgoing", outgoing, "edited", m.edited, "id", m.id,
                    "replyTo", m.replyTo, "fromId", Tl.make(TLSenderIdUser.class, "userId", Tl.make(TLCompositeUserIdCyroro.class, "userId", m.from.id)),
                    "toId", peer(viewer, m), "date", m.date, "message", m.text, "media", m.media);
        }
        if (m.original != null) {
            return Tl.make(TLMessageForwarded.class, "unread", unread, "outgoing", outgoing, "id", m.id,
                    "originalFrom", Tl.make(TLSenderIdUser.class, "userId", Tl.make(TLCompositeUserIdCyroro.class, "userId", m.original.from.id)),
                    "originalDate", m.original.date,
                    "fromId", Tl.make(TLSenderIdUser.class, "userId", Tl.make(TLCompositeUserIdCyroro.class, "userId", m.from.id)),
                    "toId", peer(viewer, m), "date", m.date, "message", m.text, "media", m.media);
        }
        return Tl.make(TLMessageImpl.class, "unread", unread, "outgoing", outgoing, "edited", m.edited, "id", m.id,
                "fromId", Tl.make(TLSenderIdUser.class, "userId", Tl.make(TLCompositeUserIdCyroro.class, "userId", m.from.id)),
                "toId", peer(viewer, m),
                "date", m.date, "message", m.text, "media", m.media);
    }

    private static boolean visible(State.User me, State.Msg m) {
        return !m.deleted && !me.hidden.contains(m.seq)
                && (m.chat != null ? m.chat.members.contains(me) : m.from == me || m.to == me);
    }

    /** The message with this id in the conversation with peer that the user sees, or null. */
    private State.Msg inPeer(State.User me, Object peer, Integer id) throws Api.Failure {
        String key = keyOf(me, peer);
        for (State.Msg m : me.org.messages.values()) {
            if (m.id == id && visible(me, m) && key(me, m).equals(key)) return m;
        }
        return null;
    }

    private State.Msg own(State.User me, Object peer, Integer id) throws Api.Failure {
        State.Msg m = inPeer(me, peer, id);
        if (m == null || m.deleted || m.from != me) throw Api.fail(TLErrorNotFoundMessage.class);
        return m;
    }

    /** A service message in the chat (created, title changed...), pushed to each member as a new message. */
    private void service(Api.Ctx c, State.User me, State.Chat chat, Object action) {
        State.Msg m = new State.Msg(++me.org.lastMessageId, me, null, chat, "", new TLMessageMediaEmpty());
        m.action = action;
        me.org.messages.put(m.seq, m);
        for (State.User u : participants(m)) newMessage(c, u, m, 0L);
    }

    private static List<State.User> participants(State.Msg m) {
        if (m.chat != null) return new ArrayList<>(m.chat.members);
        return m.from == m.to ? Collections.singletonList(m.from) : Arrays.asList(m.from, m.to);
    }

    /** A notify peer as a key: its kind (all users, chats...), or for one conversation the peer's kind and id. */
    private static String notifyKey(Object notifyPeer) {
        Object peer = notifyPeer instanceof com.cyroro.im.java.tl.api.models.TLNotifyPeerImpl ? Tl.get(notifyPeer, "peer") : null;
        if (peer == null) return notifyPeer.getClass().getSimpleName();
        for (java.lang.reflect.Field f : peer.getClass().getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) return peer.getClass().getSimpleName() + ":" + Tl.get(peer, f.getName());
        }
        return peer.getClass().getSimpleName();
    }

    // ---- peers: a conversation is "u:<other user id>" or "c:<chat id>" from the viewer's side

    private static String key(State.User viewer, State.Msg m) {
        if (m.chat != null) return "c:" + m.chat.id;
        return "u:" + (m.from == viewer ? m.to.id : m.from.id);
    }

    private String keyOf(State.User me, Object inputPeer) throws Api.Failure {
        if (isChat(inputPeer)) return "c:" + chatOf(me, inputPeer).id;
        return "u:" + userOf(me, inputPeer).id;
    }

    private static Object peer(State.User viewer, State.Msg m) {
        if (m.chat != null) return peer(m.chat);
        return Tl.make(TLPeerUser.class, "userId", m.from == viewer ? m.to.id : m.from.id);
    }

    /** The peer `u` sees for a conversation that `me` addressed with inputPeer. */
    private Object peerFor(State.User u, State.User me, Object inputPeer) throws Api.Failure {
        if (isChat(inputPeer)) return peer(chatOf(me, inputPeer));
        return Tl.make(TLPeerUser.class, "userId", me.id);
    }

    private List<State.User> recipients(State.User me, Object inputPeer) throws Api.Failure {
        List<State.User> list = new ArrayList<>();
        if (isChat(inputPeer)) list.addAll(chatOf(me, inputPeer).members);
        else list.add(userOf(me, inputPeer));
        list.remove(me);
        return list;
    }

    private State.User userOf(State.User me, Object inputPeer) throws Api.Failure {
        if (!(inputPeer instanceof TLInputPeerUser)) throw Api.fail(TLErrorForbiddenPeerIdInvalid.class);
        return member(me, Tl.get(inputPeer, "userId"));
    }

    private static boolean isChat(Object inputPeer) {
        return inputPeer instanceof TLInputPeerChat || inputPeer instanceof TLInputPeerChannel;
    }

    private static Object peer(State.Chat chat) {
        return chat.channel ? Tl.make(TLPeerChannel.class, "channelId", chat.id) : Tl.make(TLPeerChat.class, "chatId", chat.id);
    }

    private static List<Object> only(List<Object> chats, boolean channels) {
        List<Object> list = new ArrayList<>();
        for (Object o : chats) if ((o instanceof TLChannelImpl) == channels) list.add(o);
        return list;
    }

    private State.Chat chatOf(State.User me, Object inputPeer) throws Api.Failure {
        State.Chat chat = inputPeer instanceof TLInputPeerChat ? me.org.chats.get((Integer) Tl.get(inputPeer, "chatId"))
                : inputPeer instanceof TLInputPeerChannel ? me.org.chats.get((Integer) Tl.get(inputPeer, "channelId")) : null;
        if (chat == null || !chat.members.contains(me)) throw Api.fail(TLErrorNotFoundChat.class, "chatId", chat == null ? 0 : chat.id);
        return chat;
    }

    /** A callee can be rung while one of its sessions is connected or its device has a push token. */
    private boolean reachable(State.User u) {
        for (State.AuthKey k : st.keys.values()) {
            if (k.account != u.account) continue;
            if (k.pushToken != null || connected(k)) return true;
        }
        return false;
    }

    /** Whether one of the key's sessions has an open connection. */
    private static boolean connected(State.AuthKey k) {
        for (State.Session s : k.sessions.values()) if (s.conn != null && s.conn.open()) return true;
        return false;
    }

    private State.User call(State.User me, TLType r) throws Api.Failure {
        State.Call call = st.calls.get((Integer) Tl.get(r, "callId"));
        if (call == null || (call.caller != me && call.callee != me)) throw Api.fail(TLErrorNotFoundCall.class, "callId", Tl.get(r, "callId"));
        return call.other(me);
    }

    // ---- users

    private State.User input(State.User me, Object inputUser) throws Api.Failure {
        if (inputUser instanceof TLInputUserSelf) return me;
        return member(me, Tl.get(inputUser, "userId"));
    }

    private static Api.Failure notFoundUser(Integer id) {
        return Api.fail(TLErrorNotFoundUser.class, "userId", Tl.make(TLCompositeUserIdCyroro.class, "userId", id));
    }

    private State.User member(State.User me, Integer id) throws Api.Failure {
        State.User u = id == null ? null : st.users.get(id);
        if (u == null || u.org != me.org) throw notFoundUser(id);
        return u;
    }

    private List<State.User> orgUsers(State.User me) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st.users.values()) if (u.org == me.org) list.add(u);
        return list;
    }

    private List<Object> users(State.User me, Iterable<State.User> users) {
        List<Object> list = new ArrayList<>();
        for (State.User u : users) list.add(user(me, u));
        return list;
    }

    Object user(State.User me, State.User u) {
        if (u == me) return server.api.self(u);
        String[] names = me.contacts.get(u.id);
        return Tl.make(TLUserImpl.class, "id", u.id, "organizationId", u.org.id,
                "firstName", names != null ? names[0] : u.firstName, "lastName", names != null ? names[1] : u.lastName,
                "accessHash", u.accessHash, "phone", names != null ? u.account.phone : "", "status", status(u),
                "username", u.alias, "photo", u.photo, "blocked", me.account.blocked.containsKey(u.account.id),
                "link", Tl.make(TLLink.class, "myContact", names != null, "foreignContact", u.contacts.containsKey(me.id)));
    }

    static Object status(State.User u) {
        return u.online ? Tl.make(TLUserStatusOnline.class, "expires", Server.now() + 300)
                : Tl.make(TLUserStatusOffline.class, "wasOnline", u.lastSeen);
    }

    private static Object chat(State.User viewer, State.Chat chat) {
        if (chat.channel) {
            return Tl.make(TLChannelImpl.class, "id", chat.id, "title", chat.title, "alias", chat.alias, "role", role(viewer, chat),
                    "signatures", chat.signatures, "restricted", chat.restricted, "accessHash", chat.accessHash,
                    "pinnedMsgId", chat.pinned, "photo", chat.photo, "participantsCount", chat.members.size(), "version", chat.version);
        }
        return Tl.make(TLChatImpl.class, "id", chat.id, "title", chat.title, "pinnedMsgId", chat.pinned,
                "participantsCount", chat.members.size(), "version", chat.version, "role", role(viewer, chat), "photo", chat.photo);
    }

    private static Object role(State.User u, State.Chat chat) {
        if (u == chat.creator) return new TLRoleCreator();
        if (chat.admins.contains(u)) return new TLRoleAdmin();
        return chat.members.contains(u) ? new TLRoleRegular() : new TLRoleOutsider();
    }

    private static List<Object> participants(State.Chat chat) {
        List<Object> list = new ArrayList<>();
        for (State.User u : chat.members) {
            list.add(u == chat.creator ? Tl.make(TLChatParticipantCreator.class, "userId", u.id)
                    : Tl.make((Class<?>) (chat.admins.contains(u) ? TLChatParticipantAdmin.class : TLChatParticipantImpl.class),
                            "userId", u.id, "inviterId", chat.creator.id, "date", chat.created));
        }
        return list;
    }

    private static List<Object> page(List<Object> all, Integer offset, Integer limit) {
        int from = Math.min(all.size(), Math.max(0, offset));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, limit))));
    }

    // ---- updates

    /** A persistent update for `u`, numbered in u's sequence, kept for getUserDifference and pushed. */
    void userUpdate(Api.Ctx c, State.User u, Class<?> type, Object... fields) {
        userUpdate(c, u, null, type, fields);
    }

    /** As above, pushed with the user it names (when given), which u's client stores before the update. */
    void userUpdate(Api.Ctx c, State.User u, State.User named, Class<?> type, Object... fields) {
        Object update = Tl.make(type, fields);
        Tl.set(update, "organizationId", u.org.id);
        Tl.set(update, "seq", u.updates.size() + 1);
        u.updates.add(update);
        push(c, u.account, named == null ? Tl.make(TLUserUpdatesShort.class, "organizationId", u.org.id, "update", update)
                : Tl.make(TLUserUpdatesImpl.class, "organizationId", u.org.id, "updates", Collections.singletonList(update),
                "users", Collections.singletonList(user(u, named)), "extUsers", new ArrayList<>(), "chats", new ArrayList<>(), "channels", new ArrayList<>()));
    }

    /** A new message for `u`, pushed with the users and the chat it names, which u's client stores before the message. */
    private void newMessage(Api.Ctx c, State.User u, State.Msg m, Long randomId) {
        Object update = Tl.make(TLUserUpdateNewMessage.class, "message", message(u, m), "randomId", randomId);
        Tl.set(update, "organizationId", u.org.id);
        Tl.set(update, "seq", u.updates.size() + 1);
        u.updates.add(update);
        List<Object> users = new ArrayList<>(Collections.singletonList(user(u, m.from)));
        if (m.to != null && m.to != m.from) users.add(user(u, m.to));
        List<Object> chats = new ArrayList<>();
        List<Object> channels = new ArrayList<>();
        if (m.chat != null) (m.chat.channel ? channels : chats).add(chat(u, m.chat));
        push(c, u.account, Tl.make(TLUserUpdatesImpl.class, "organizationId", u.org.id, "updates", Collections.singletonList(update),
                "users", users, "extUsers", new ArrayList<>(), "chats", chats, "channels", channels));
        for (State.AuthKey k : st.keys.values()) {
            if (k.account != u.account || k.pushToken == null || connected(k)) continue;
            // a device without a connected session is woken by push: the update's cid and seq, to fetch the update
            Map<String, String> data = new TreeMap<>();
            data.put("update_cid", Integer.toString(((TLType) update).bareSize()));
            data.put("organization_id", Integer.toString(u.org.id));
            data.put("user_id", Integer.toString(u.id));
            data.put("seq", Integer.toString(u.updates.size()));
            String token = k.pushToken;
            c.after.add(() -> FirebaseMessagingService.deliver(token, data));
        }
    }

    /** A transient update (typing, status, call signalling) for `u`, numbered in u's useq, pushed only. */
    private void relay(Api.Ctx c, State.User u, Class<?> type, Object... fields) {
        Object update = Tl.make(type, fields);
        Tl.set(update, "organizationId", u.org.id);
        push(c, u.account, Tl.make(TLTransientUpdatesShort.class, "organizationId", u.org.id, "update", update, "useq", ++u.transientSeq));
    }

    void push(Api.Ctx c, State.Account account, Object updates) {
        List<Object[]> targets = new ArrayList<>();
        for (State.AuthKey k : st.keys.values()) {
            if (k.account != account) continue;
            for (State.Session s : k.sessions.values()) targets.add(new Object[] {k, s});
        }
        c.after.add(() -> {
            for (Object[] t : targets) server.push((State.AuthKey) t[0], (State.Session) t[1], (TLType) updates);
        });
    }
}
