package stubserver;

import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLAuthorizationRequest;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestAlreadyRegistered;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestFeatureNotSupported;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestFirstNameInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestOrganizationRequestExpected;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeExpired;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberNotInvited;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundImpl;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedAccount;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.TLUserStatusOnline;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContextOrganization;
import com.cyroro.im.java.tl.api.models.administration.TLRoleRegularUser;
import com.cyroro.im.java.tl.api.models.auth.TLActiveSessions;
import com.cyroro.im.java.tl.api.models.auth.TLAuthSession;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.api.models.auth.TLCheckRegistrationResponse;
import com.cyroro.im.java.tl.api.models.auth.TLCheckedPhone;
import com.cyroro.im.java.tl.api.models.auth.TLLogoutResponse;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.java.tl.api.models.config.TLAliasConfig;
import com.cyroro.im.java.tl.api.models.config.TLAuthCodeConfig;
import com.cyroro.im.java.tl.api.models.config.TLBotConfig;
import com.cyroro.im.java.tl.api.models.config.TLCallConfig;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.config.TLConversationConfig;
import com.cyroro.im.java.tl.api.models.config.TLDcConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpointPlain;
import com.cyroro.im.java.tl.api.models.config.TLNearestDc;
import com.cyroro.im.java.tl.api.models.config.TLNetworkConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLOrganizationConfig;
import com.cyroro.im.java.tl.api.models.config.TLProtocolConfig;
import com.cyroro.im.java.tl.api.models.config.TLUserConfig;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistered;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationNotAllowed;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationOpen;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceImpl;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The API: one dispatcher on the request class, answering from the State. Requests other than the
 * unauthorized ones need an account signed in on the auth key; organization requests come inside
 * TLInvokeInOrganization with the token of the account's user there.
 */
final class Api {
    static final int CODE_LENGTH = 5;
    private static final int CODE_LIFETIME = 300;
    private static final int DC = 1;

    private final Server server;
    private final State st;

    Api(Server server) {
        this.server = server;
        this.st = server.state;
    }

    /** An answer in the client's error form. */
    static final class Failure extends Exception {
        final TLError error;

        Failure(TLError error) {
            super(error.getClass().getSimpleName());
            this.error = error;
        }
    }

    static Failure fail(Class<? extends TLError> type, Object... fields) {
        return new Failure(Tl.make(type, fields));
    }

    /** What a request runs with: its auth key, the signed-in account and, inside an organization, the user. */
    static final class Ctx {
        final Server.Reply reply;
        final State.AuthKey key;
        final State.Account account;
        final State.User user;

        Ctx(Server.Reply reply, State.Account account, State.User user) {
            this.reply = reply;
            this.key = reply.key;
            this.account = account;
            this.user = user;
        }
    }

    TLType call(Server.Reply reply, Integer orgId, String orgToken, TLType request) throws Failure {
        synchronized (st) {
            State.Account account = reply.key.account;
            State.User user = null;
            if (orgId != null) {
                user = account == null ? null : account.users.get(orgId);
                if (user == null || !user.token.equals(orgToken)) {
                    throw fail(TLErrorUnauthorizedUser.class, "organizationId", orgId);
                }
            } else if (request instanceof TLOrganizationRequest) {
                throw fail(TLErrorBadRequestOrganizationRequestExpected.class);
            }
            if (account == null && !(request instanceof TLUnauthorizedRequest || request instanceof TLAuthorizationRequest)) {
                throw fail(TLErrorUnauthorizedAccount.class);
            }
            return dispatch(new Ctx(reply, account, user), request);
        }
    }

    private TLType dispatch(Ctx c, TLType r) throws Failure {
        switch (r.getClass().getSimpleName()) {
            case "TLGetConfig":
                return config();
            case "TLGetNearestDc":
                return Tl.make(TLNearestDc.class, "thisDc", DC, "nearestDc", DC);
            case "TLCheckPhone":
                return Tl.make(TLCheckedPhone.class, "phoneRegistered", st.accounts.containsKey(phone(r)));
            case "TLSendCode":
                return sendCode(phone(r));
            case "TLCancelCodeDelivery": {
                State.Code code = st.codes.get(phone(r));
                if (code != null && code.hash.equals(Tl.get(r, "phoneCodeHash"))) st.codes.remove(phone(r));
                return new TPLVoidz();
            }
            case "TLAuthorizeAccount":
                return authorize(c, r);
            case "TLCheckRegistration":
                return Tl.make(TLCheckRegistrationResponse.class, "state", registration(c.account, org(Tl.get(r, "organizationId"))));
            case "TLRegisterUser":
                return register(c, r);
            case "TLGetCurrentAuthorization":
                return authorization(c.account);
            case "TLGetCurrentAccount":
                return account(c.account);
            case "TLGetActiveSessions": {
                List<TLAuthSession> sessions = new ArrayList<>();
                for (State.AuthKey k : st.keys.values()) {
                    if (k.account == c.account) {
                        sessions.add(new TLAuthSession(k.id, k.app, k.device, k.created, "127.0.0.1"));
                    }
                }
                return new TLActiveSessions(sessions);
            }
            case "TLTerminateSession": {
                State.AuthKey k = st.keys.get((Long) Tl.get(r, "authKeyId"));
                if (k == null || k.account != c.account) throw fail(TLErrorNotFoundImpl.class);
                k.account = null;
                return new TPLVoidz();
            }
            case "TLResetAuthorizations":
                for (State.AuthKey k : st.keys.values()) {
                    if (k.account == c.account && k != c.key) k.account = null;
                }
                return new TPLVoidz();
            case "TLLogOut":
                c.key.account = null;
                return new TLLogoutResponse();
            case "TLGetAccountState":
                return Tl.make(TLState.class, "seq", c.account.updates.size(), "unreadCount", 0);
            case "TLGetUserState":
                return Tl.make(TLState.class, "seq", c.user.updates.size(), "unreadCount", 0);
            case "TLGetAccountDifference": {
                List<Object> updates = since(c.account.updates, Tl.get(r, "seq"));
                if (updates.isEmpty()) return new TLAccountDifferenceEmpty();
                return Tl.make(TLAccountDifferenceImpl.class, "updates", updates, "organizations", joined(c.account),
                        "state", Tl.make(TLState.class, "seq", c.account.updates.size()));
            }
            case "TLGetUserDifference": {
                List<Object> updates = since(c.user.updates, Tl.get(r, "seq"));
                if (updates.isEmpty()) return new TLUserDifferenceEmpty();
                return Tl.make(TLUserDifferenceImpl.class, "updates", updates,
                        "state", Tl.make(TLState.class, "seq", c.user.updates.size()));
            }
            default:
                throw fail(TLErrorBadRequestFeatureNotSupported.class);
        }
    }

    private static List<Object> since(List<Object> updates, Integer seq) {
        int from = Math.max(0, Math.min(seq == null ? 0 : seq, updates.size()));
        return new ArrayList<>(updates.subList(from, updates.size()));
    }

    private static String phone(TLType r) throws Failure {
        String phone = Tl.get(r, "phoneNumber");
        String digits = phone == null ? "" : phone.replaceAll("[\\s()+-]", "");
        if (!digits.matches("[0-9]{5,15}")) throw fail(TLErrorBadRequestPhoneNumberInvalid.class);
        return digits;
    }

    private TLType sendCode(String phone) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) code.append(Wire.RANDOM.nextInt(10));
        String hash = Long.toHexString(Wire.RANDOM.nextLong());
        st.codes.put(phone, new State.Code(hash, code.toString(), Server.now() + CODE_LIFETIME));
        Server.log("sign-in code for +%s: %s", phone, code);
        return new TLSentCode(st.accounts.containsKey(phone), hash);
    }

    private TLType authorize(Ctx c, TLType r) throws Failure {
        String phone = phone(r);
        String given = Tl.get(r, "phoneCode");
        State.Code code = st.codes.get(phone);
        if (given == null || given.isEmpty()) throw fail(TLErrorBadRequestPhoneCodeEmpty.class);
        if (code == null || code.expires < Server.now()) throw fail(TLErrorBadRequestPhoneCodeExpired.class);
        if (!code.hash.equals(Tl.get(r, "phoneCodeHash")) || !code.code.equals(given)) {
            throw fail(TLErrorBadRequestPhoneCodeInvalid.class);
        }
        st.codes.remove(phone);
        State.Account account = st.accounts.get(phone);
        if (account == null) {
            account = new State.Account(st.nextId(), phone);
            st.accounts.put(phone, account);
            Server.log("account %d signed up: +%s", account.id, phone);
        }
        c.key.account = account;
        return authorization(account);
    }

    private TLType register(Ctx c, TLType r) throws Failure {
        State.Org org = org(Tl.get(r, "organizationId"));
        String first = ((String) Tl.get(r, "firstName")).trim();
        if (first.isEmpty()) throw fail(TLErrorBadRequestFirstNameInvalid.class);
        if (c.account.users.containsKey(org.id)) throw fail(TLErrorBadRequestAlreadyRegistered.class);
        if (!org.open) throw fail(TLErrorBadRequestPhoneNumberNotInvited.class);
        State.User user = new State.User(st.nextId(), org, c.account, Long.toHexString(Wire.RANDOM.nextLong()),
                first, ((String) Tl.get(r, "lastName")).trim());
        st.users.put(user.id, user);
        c.account.users.put(org.id, user);
        Server.log("user %d (%s %s) registered in organization %d", user.id, user.firstName, user.lastName, org.id);
        return authorization(c.account);
    }

    State.Org org(Integer id) throws Failure {
        State.Org org = id == null ? null : st.orgs.get(id);
        if (org == null) throw fail(TLErrorNotFoundImpl.class);
        return org;
    }

    private static Object registration(State.Account account, State.Org org) {
        if (account != null && account.users.containsKey(org.id)) return new TLRegistrationStateRegistered();
        return org.open ? new TLRegistrationStateRegistrationOpen() : new TLRegistrationStateRegistrationNotAllowed();
    }

    private TLAuthorization authorization(State.Account account) {
        return new TLAuthorization(Server.now() + 365 * 24 * 3600, account(account));
    }

    TLAccount account(State.Account a) {
        List<Object> roles = new ArrayList<>();
        List<Object> users = new ArrayList<>();
        for (State.User u : a.users.values()) {
            roles.add(Tl.make(TLMembership.class, "role", new TLRoleRegularUser(),
                    "context", Tl.make(TLRoleContextOrganization.class, "organizationId", u.org.id)));
            users.add(Tl.make(TLUserSelf.class, "id", u.id, "organizationId", u.org.id, "firstName", u.firstName,
                    "lastName", u.lastName, "phone", a.phone, "organizationToken", u.token,
                    "status", Tl.make(TLUserStatusOnline.class, "expires", Server.now() + 300)));
        }
        return Tl.make(TLAccount.class, "accountId", a.id, "phone", a.phone, "roles", roles, "users", users,
                "joinedOrganizations", joined(a));
    }

    List<Object> joined(State.Account a) {
        List<Object> orgs = new ArrayList<>();
        for (State.User u : a.users.values()) orgs.add(organization(a, u.org));
        return orgs;
    }

    TLOrganization organization(State.Account a, State.Org org) {
        return Tl.make(TLOrganization.class, "id", org.id, "name", org.name, "registrationState", registration(a, org));
    }

    private TLConfig config() {
        Object endpoint = Tl.make(TLDcEndpointPlain.class, "host", "127.0.0.1", "port", server.port());
        Object dc = Tl.make(TLDcConfiguration.class, "dcId", DC, "endpoints", new ArrayList<>(Collections.singletonList(endpoint)));
        Object network = Tl.make(TLNetworkConfiguration.class, "dcConfigurations", new ArrayList<>(Collections.singletonList(dc)));
        int now = Server.now();
        return Tl.make(TLConfig.class, "date", now, "expires", now + 3600, "fileSizeLimit", 64L << 20,
                "protocolConfig", Tl.make(TLProtocolConfig.class, "thisDc", DC, "sessionExpireTimeout", 3600,
                        "networkConfiguration", network, "maxPacketLength", 1 << 22),
                "callConfig", Tl.make(TLCallConfig.class, "callTimeout", 60, "acceptTimeout", 30),
                "botConfig", Tl.make(TLBotConfig.class, "buttonClickResultTimeout", 10),
                "authCodeConfig", Tl.make(TLAuthCodeConfig.class, "codeLength", CODE_LENGTH, "dialTimeout", 60),
                "organizationConfig", Tl.make(TLOrganizationConfig.class, "minNameLength", 1, "maxNameLength", 64),
                "aliasConfig", Tl.make(TLAliasConfig.class, "minAliasLength", 5, "maxAliasLength", 32),
                "userConfig", Tl.make(TLUserConfig.class, "maxCountryLength", 64, "minFirstNameLength", 1,
                        "maxFirstNameLength", 64, "minLastNameLength", 0, "maxLastNameLength", 64, "maxAboutLength", 255,
                        "maxEmailLength", 255, "maxTitleLength", 64, "maxOrganizationLength", 64, "onlineExpireTimeout", 300),
                "conversationConfig", Tl.make(TLConversationConfig.class, "maxTitleLength", 128, "minTitleLength", 1,
                        "maxAboutLength", 255, "minAboutLength", 0, "typingExpireTimeout", 6, "maxMessageLength", 4096,
                        "editMessageTimeout", 48 * 3600, "chatSizeMax", 200, "channelSizeMax", 100000));
    }
}
