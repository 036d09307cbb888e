/*
 * Keeps all of the stub server's data in memory, in plain maps keyed by id, phone or code, with
 * nothing stored elsewhere. Ids for accounts, users, organizations and chats come from one
 * counter, and message ids are counted per conversation through Org.lastIds. The nested classes
 * only hold fields; the one lock that guards them is the State instance, on which the handlers
 * synchronize.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything the server knows, in memory: auth keys and their sessions, accounts (by phone), the
 * users an account has in organizations, organizations, and pending sign-in codes. One lock: the
 * server's handlers synchronize on the State instance.
 */
final class State {
    final Map<Long, AuthKey> keys = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<Integer, Org> orgs = new LinkedHashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Long, Upload> files = new HashMap<>();
    final Map<Integer, Call> calls = new HashMap<>();
    /** organization categories: id -> name, and subcategories: category id -> (id -> name) */
    final Map<Long, String> categories = new LinkedHashMap<>();
    final Map<Long, Map<Long, String>> subcategories = new HashMap<>();
    private int nextId = 1;

    int nextId() {
        return nextId++;
    }

    static final class AuthKey {
        final long id;
        final byte[] key;
        final long salt;
        final int created = Server.now();
        final Map<Long, Session> sessions = new HashMap<>();
        /** {valid since, valid until, salt}: the key's first salt, then those handed out as future salts */
        final List<long[]> salts = new ArrayList<>();
        Account account;
        String app = "";
        String device = "";
        String pushToken;
        double failureRate;

        AuthKey(long id, byte[] key, long salt) {
            this.id = id;
            this.key = key;
            this.salt = salt;
        }
    }

    /** A client session (its session id under one auth key) and the connection it last used. */
    static final class Session {
        final long id;
        final long uniqueId = Wire.RANDOM.nextLong();
        private int seq = 1;
        volatile Conn conn;

        Session(long id) {
            this.id = id;
        }

        /** Same numbering as the client: content messages odd and counted, others even. */
        synchronized int nextSeq(boolean content) {
            if (!content) return seq + 1;
            seq += 2;
            return seq - 2;
        }
    }

    static final class Account {
        final int id;
        final String phone;
        /** organization id -> this account's user there */
        final Map<Integer, User> users = new LinkedHashMap<>();
        final List<Object> updates = new ArrayList<>();
        /** organization id -> time invited */
        final Map<Integer, Integer> invitations = new LinkedHashMap<>();
        /** blocked account id -> time blocked */
        final Map<Integer, Integer> blocked = new LinkedHashMap<>();
        final List<Object> notifySettings = new ArrayList<>();

        Account(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static final class User {
        final int id;
        final Org org;
        final Account account;
        final String token;
        String firstName;
        String lastName;
        final long accessHash = Wire.RANDOM.nextLong();
        final List<Object> updates = new ArrayList<>();
        /** number of transient updates sent to this user (their useq) */
        int transientSeq;
        /** contact user id -> {first name, last name} as this user saved them */
        final Map<Integer, String[]> contacts = new LinkedHashMap<>();
        /** conversation key -> last message id this user has read */
        final Map<String, Integer> readUntil = new HashMap<>();
        /** seq of each message this user hid */
        final Set<Integer> hidden = new HashSet<>();
        Object info;
        Object photo;
        final List<Object> photos = new ArrayList<>();
        String alias = "";
        /** TLUserNotifySettings this user saved, by peer */
        final List<Object> notifySettings = new ArrayList<>();
        Object navigation;
        boolean online;
        int lastSeen = Server.now();

        User(int id, Org org, Account account, String token, String firstName, String lastName) {
            this.id = id;
            this.org = org;
            this.account = account;
            this.token = token;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    static final class Org {
        final int id;
        String name;
        boolean open;
        /** every message by its order in the organization (Msg.seq) */
        final Map<Integer, Msg> messages = new LinkedHashMap<>();
        /** conversation -> last message id in it: ids count from 1 in each conversation, as the app expects */
        final Map<String, Integer> lastIds = new HashMap<>();
        final Map<Integer, Chat> chats = new LinkedHashMap<>();
        int lastMessageId;
        final Set<String> invited = new HashSet<>();
        final int created = Server.now();
        String email = "";
        Long categoryId;
        Long subcategoryId;
        String description = "";
        String alias = "";
        boolean searchable = true;
        /** users with the organization's super admin role (its creator) */
        final Set<User> admins = new HashSet<>();

        Org(int id, String name, boolean open) {
            this.id = id;
            this.name = name;
            this.open = open;
        }
    }

    static final class Code {
        final String hash;
        final String code;
        final int expires;

        Code(String hash, String code, int expires) {
            this.hash = hash;
            this.code = code;
            this.expires = expires;
        }
    }

    static final class Msg {
        /** the message's id in its conversation (the private chat of two users, or the chat) */
        final int id;
        final int seq;
        final User from;
        final User to;
        final Chat chat;
        final int date = Server.now();
        String text;
        Object media;
        Object action;
        boolean edited;
        boolean deleted;
        Integer replyTo;
        Msg original;

        Msg(int seq, User from, User to, Chat chat, String text, Object media) {
            this.seq = seq;
            this.id = from.org.lastIds.merge(chat != null ? "c:" + chat.id
                    : "u:" + Math.min(from.id, to.id) + ":" + Math.max(from.id, to.id), 1, Integer::sum);
            this.from = from;
            this.to = to;
            this.chat = chat;
            this.text = text;
            this.media = media;
        }
    }

    static final class Chat {
        final int id;
        final User creator;
        final Set<User> members = new LinkedHashSet<>();
        final Set<User> admins = new HashSet<>();
        final int created = Server.now();
        String title;
        Object photo;
        boolean democracy;
        /** a channel: only its creator and admins post */
        boolean channel;
        String about = "";
        String alias = "";
        boolean signatures;
        boolean restricted;
        final long accessHash = Wire.RANDOM.nextLong();
        int version = 1;
        int pinned;

        Chat(int id, User creator, String title) {
            this.id = id;
            this.creator = creator;
            this.title = title;
        }
    }

    /** A file uploaded in parts; complete when every part up to the declared size is there. */
    static final class Upload {
        final long id;
        final long accessHash = Wire.RANDOM.nextLong();
        final int size;
        final int partSize;
        final Map<Integer, byte[]> parts = new TreeMap<>();
        final int created = Server.now();

        Upload(long id, int size, int partSize) {
            this.id = id;
            this.size = size;
            this.partSize = partSize;
        }

        byte[] data() {
            byte[] out = new byte[size];
            int at = 0;
            for (int i = 0; at < size; i++) {
                byte[] part = parts.get(i);
                if (part == null || at + part.length > size) return null;
                System.arraycopy(part, 0, out, at, part.length);
                at += part.length;
            }
            return out;
        }
    }

    static final class Call {
        final int id;
        final User caller;
        final User callee;
        boolean connected;
        int since;

        Call(int id, User caller, User callee) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
        }

        User other(User u) {
            return u == caller ? callee : caller;
        }
    }
}
