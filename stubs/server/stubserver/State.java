package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        final List<Object> updates = new ArrayList<>();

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
}
