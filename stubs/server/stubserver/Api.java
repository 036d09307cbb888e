/*
 * Answers a chat client's requests from one shared State. call locks the state and rejects a
 * request on injected failure, a wrong organization token or a missing sign-in; dispatch then
 * picks a handler by the request's simple class name and passes anything unmatched inside an
 * organization to Messaging. A Failure carries the TLError the client gets. Account updates get a
 * seq equal to their place in the account's list. Pushes gathered in a Ctx's after list run only
 * once the lock is released; command does the same for console administration.
 */
package stubserver;

import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLAuthorizationRequest;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLDateTimeImpl;
import com.cyroro.im.java.tl.api.models.TLEmail;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongTextFieldLength;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenImpl;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundInvitation;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundOrganizationCategory;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestAlreadyRegistered;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestFeatureNotSupported;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestFirstNameInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestOrganizationRequestExpected;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeExpired;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberInvalid;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberNotInvited;
import com.cyroro.im.java.tl.api.models.TLErrorInternalServerErrorImpl;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundImpl;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedAccount;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.api.requests.push.TLUnregisterDevice;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContextOrganization;
import com.cyroro.im.java.tl.api.models.administration.TLRoleRegularUser;
import com.cyroro.im.java.tl.api.models.administration.TLRoleSuperAdmin;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationName;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdatesImpl;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleGranted;
import com.cyroro.im.java.tl.administration.requests.TLUpdateAlias;
import com.cyroro.im.java.tl.administration.requests.TLUpdateOrganizationInfo;
import com.cyroro.im.java.tl.administration.requests.TLUpdateRegistrationType;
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
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationCategoriesResponse;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationCategoryResponse;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationSubcategoriesResponse;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategoryImpl;
import com.cyroro.im.java.tl.api.models.gif.TLFoundGifs;
import com.cyroro.im.java.tl.api.models.invites.TLInvitation;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPageEmpty;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPageUnavailable;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryImpl;
import com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistrationInvited;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationTypeInvitesOnly;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationTypeOpen;
import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewInvitation;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationCreated;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdatesShort;
import com.cyroro.im.java.tl.api.requests.account.TLBlock;
import com.cyroro.im.java.tl.api.requests.organization.TLSearchOrganizations;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewAuthorization;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserJoined;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserBlocked;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
    private final Messaging messaging;

    Api(Server server) {
        this.server = server;
        this.st = server.state;
        this.messaging = new Messaging(server);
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
        /** pushes to run once the state lock is released */
        final List<Runnable> after = new ArrayList<>();

        Ctx(Server.Reply reply, State.Account account, State.User user) {
            this.reply = reply;
            this.key = reply == null ? null : reply.key;
            this.account = account;
            this.user = user;
        }
    }

    TLType call(Server.Reply reply, Integer orgId, String orgToken, TLType request) throws Failure {
        List<Runnable> pushes = new ArrayList<>();
        try {
            return locked(reply, orgId, orgToken, request, pushes);
        } finally {
            for (Runnable push : pushes) push.run();
        }
    }

    private TLType locked(Server.Reply reply, Integer orgId, String orgToken, TLType request, List<Runnable> pushes) throws Failure {
        synchronized (st) {
            // TLEnableFailure is exempt, so the rate can always be set back to 0; a rate of 0.25
            // fails about one request in four before any other check.
            if (reply.key.failureRate > Wire.RANDOM.nextDouble() && !request.getClass().getSimpleName().equals("TLEnableFailure")) {
                throw fail(TLErrorInternalServerErrorImpl.class);
            }
            State.Account account = reply.key.account;
            State.User user = null;
            if (orgId != null) {
                user = account == null ? null : account.users.get(orgId);
                // A wrong token and a signed-out key give the same error.
                if (user == null || !user.token.equals(orgToken)) {
                    throw fail(TLErrorUnauthorizedUser.class, "organizationId", orgId);
                }
            } else if (request instanceof TLOrganizationRequest) {
                throw fail(TLErrorBadRequestOrganizationRequestExpected.class);
            }
            // a device unregisters its push token also once signed out (the app does so after logging out)
            if (account == null && !(request instanceof TLUnauthorizedRequest || request instanceof TLAuthorizationRequest
                    || request instanceof TLUnregisterDevice)) {
                throw fail(TLErrorUnauthorizedAccount.class);
            }
            Ctx c = new Ctx(reply, account, user);
            try {
                return dispatch(c, request);
            } finally {
                // Copied in finally, so pushes queued before a thrown Failure still run.
                pushes.addAll(c.after);
            }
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
                // seq is the number of updates so far, so a client at seq 3 asks for updates from
                // index 3 on.
                return Tl.make(TLState.class, "seq", c.account.updates.size(), "unreadCount", 0);
            case "TLGetUserState":
                return messaging.state(c.user);
            case "TLGetAccountDifference": {
                List<Object> updates = since(c.account.updates, Tl.get(r, "seq"));
                if (updates.isEmpty()) return new TLAccountDifferenceEmpty();
                return Tl.make(TLAccountDifferenceImpl.class, "updates", updates, "organizations", joined(c.account),
                        "state", Tl.make(TLState.class, "seq", c.account.updates.size()));
            }
            case "TLGetUserDifference": {
                List<Object> updates = since(c.user.updates, Tl.get(r, "seq"));
                if (updates.isEmpty()) return new TLUserDifferenceEmpty();
                return messaging.difference(c.user, updates);
            }
            case "TLGetOrganization":
                return organization(c.account, org(Tl.get(r, "organizationId")));
            case "TLGetFullOrganization": {
                State.Org org = org(Tl.get(r, "organizationId"));
                return Tl.make(TLOrganizationFull.class, "id", org.id, "organization", organization(c.account, org),
                        "registrationType", org.open ? new TLRegistrationTypeOpen() : new TLRegistrationTypeInvitesOnly(),
                        "searchable", org.open && org.searchable);
            }
            case "TLGetPublicOrganizations":
            case "TLSearchOrganizations": {
                String q = r instanceof TLSearchOrganizations ? ((String) Tl.get(r, "query")).toLowerCase() : "";
                List<Object> found = new ArrayList<>();
                for (State.Org org : st.orgs.values()) {
                    if (org.open && org.searchable && org.name.toLowerCase().contains(q)) found.add(organization(c.account, org));
                }
                // With 7 matches, offset 5 and limit 5 give items 5 and 6, and moreAvailable is
                // false; a negative offset or limit counts as 0.
                int offset = Math.min(found.size(), Math.max(0, (Integer) Tl.get(r, "offset")));
                int end = Math.min(found.size(), offset + Math.max(0, (Integer) Tl.get(r, "limit")));
                return Tl.make(TLSearchOrganizationsResponse.class, "organizations", new ArrayList<>(found.subList(offset, end)),
                        "moreAvailable", end < found.size());
            }
            case "TLRequestNewOrganization": {
                String name = ((String) Tl.get(r, "name")).trim();
                if (name.isEmpty()) throw fail(TLErrorBadRequestWrongTextFieldLength.class);
                Object category = Tl.get(r, "category");
                // Created invites-only; the creator joins as its first admin.
                State.Org org = createOrg(name, false);
                org.email = Tl.get(r, "email");
                org.categoryId = category == null ? null : Tl.get(category, "id");
                Object subcategory = Tl.get(r, "subcategory");
                org.subcategoryId = subcategory instanceof TLInputOrganizationSubcategoryImpl ? Tl.get(subcategory, "id") : null;
                State.User owner = join(c, c.account, org, Tl.get(r, "ownerFirstName"), Tl.get(r, "ownerLastName"));
                org.admins.add(owner);
                accountUpdate(c, c.account, TLAccountUpdateRoleGranted.class, "role", new TLRoleSuperAdmin(),
                        "context", Tl.make(TLRoleContextOrganization.class, "organizationId", org.id));
                accountUpdate(c, c.account, TLAccountUpdateOrganizationCreated.class, "organizationId", org.id);
                Server.log("organization %d \"%s\" created by account %d (user %d)", org.id, name, c.account.id, owner.id);
                return new TPLVoidz();
            }
            case "TLUpdateOrganizationInfo":
            case "TLUpdateAlias":
            case "TLUpdateRegistrationType":
            case "TLUpdateSearchPrivacy": {
                State.Org org = org(Tl.get(r, "organizationId"));
                // The caller's user there, null if there is none, must be an admin.
                if (!org.admins.contains(c.account.users.get(org.id))) throw fail(TLErrorForbiddenImpl.class);
                if (r instanceof TLUpdateOrganizationInfo) {
                    String name = ((String) Tl.get(r, "newName")).trim();
                    if (name.isEmpty()) throw fail(TLErrorBadRequestWrongTextFieldLength.class);
                    org.name = name;
                    org.description = Tl.get(r, "newDescription");
                    for (State.User u : org.admins) {
                        accountUpdate(c, u.account, TLAccountUpdateOrganizationName.class, "organizationId", org.id, "name", name);
                    }
                } else if (r instanceof TLUpdateAlias) {
                    org.alias = Tl.get(r, "newAlias");
                } else if (r instanceof TLUpdateRegistrationType) {
                    // Any type other than invites-only opens registration.
                    org.open = !(Tl.get(r, "registrationType") instanceof TLRegistrationTypeInvitesOnly);
                } else {
                    org.searchable = Tl.get(r, "searchable");
                }
                return new TPLVoidz();
            }
            case "TLGetOrganizationCategories": {
                List<Object> list = new ArrayList<>();
                boolean named = r instanceof com.cyroro.im.java.tl.administration.requests.server.categories.TLGetOrganizationCategories;
                for (Long id : st.categories.keySet()) {
                    // the administration form of the request lists each category's names by language
                    list.add(!named ? category(id) : Tl.make(com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationCategory.class,
                            "id", id, "priority", 0, "names", Collections.singletonList(
                                    Tl.make(com.cyroro.im.java.tl.administration.models.server.categories.TLCategoryName.class, "language", "en", "name", st.categories.get(id)))));
                }
                if (named) return Tl.make(com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoriesResponse.class, "categories", list);
                return Tl.make(TLGetOrganizationCategoriesResponse.class, "categories", list);
            }
            case "TLGetOrganizationCategory":
                return Tl.make(TLGetOrganizationCategoryResponse.class, "category", category(Tl.get(r, "categoryId")),
                        "subcategories", subcategories(Tl.get(r, "categoryId")));
            case "TLGetOrganizationSubcategories":
                category(Tl.get(r, "categoryId"));
                return Tl.make(TLGetOrganizationSubcategoriesResponse.class, "subcategories", subcategories(Tl.get(r, "categoryId")));
            case "TLGetInvitation": {
                State.Org org = org(Tl.get(r, "organizationId"));
                Integer at = c.account.invitations.get(org.id);
                if (at == null) throw fail(TLErrorNotFoundInvitation.class);
                return Tl.make(TLInvitation.class, "organizationId", org.id,
                        "createdAt", Tl.make(TLDateTimeImpl.class, "timestamp", (long) at));
            }
            case "TLDeclineInvitation": {
                State.Org org = org(Tl.get(r, "organizationId"));
                if (c.account.invitations.remove(org.id) == null) throw fail(TLErrorNotFoundInvitation.class);
                org.invited.remove(c.account.phone);
                accountUpdate(c, c.account, TLAccountUpdateInvitationDeclined.class, "organizationId", org.id);
                return new TPLVoidz();
            }
            case "TLBlock":
            case "TLUnblock": {
                // The app names the one to block by the user id it knows (UsersInteractor.setContactStatus);
                // the block holds for that user's account, and the caller's users in its organizations hear of it, with that
                // user (whom the app may know only from a search).
                Integer id = Tl.get(r, "accountId");
                State.User target = st.users.get(id);
                // An id that is no user's is taken as an account id.
                int accountId = target != null ? target.account.id : id;
                if (r instanceof TLBlock) c.account.blocked.put(accountId, Server.now());
                else c.account.blocked.remove(accountId);
                for (State.User u : st.users.values()) {
                    State.User mine = u.account.id == accountId ? c.account.users.get(u.org.id) : null;
                    if (mine != null) messaging.userUpdate(c, mine, u, TLUserUpdateUserBlocked.class, "userId", u.id, "blocked", r instanceof TLBlock);
                }
                return new TPLVoidz();
            }
            case "TLGetNotifySettings": {
                List<Object> users = new ArrayList<>();
                for (State.User u : c.account.users.values()) users.addAll(u.notifySettings);
                return Tl.make(TLGetNotifySettingsResponse.class, "userSettings", users, "accountSettings", new ArrayList<>(c.account.notifySettings));
            }
            case "TLUpdateAccountNotifySettings": {
                Object settings = Tl.get(r, "settings");
                // At most one settings object per class: a new one replaces the old of the same
                // class.
                c.account.notifySettings.removeIf(o -> o.getClass() == settings.getClass());
                c.account.notifySettings.add(settings);
                return new TPLVoidz();
            }
            case "TLResetAccountNotifySettings":
                c.account.notifySettings.clear();
                return new TPLVoidz();
            case "TLGetWebPageById":
                return Tl.make(TLWebPageEmpty.class, "id", Tl.get(r, "pageId"));
            case "TLGetWebPageByUrl":
                // the server fetches nothing from outside, so no page is available
                return Tl.make(TLWebPageUnavailable.class, "url", Tl.get(r, "url"));
            case "TLSearchGifs":
                return Tl.make(TLFoundGifs.class, "offset", Tl.get(r, "offset"));
            case "TLGetFile":
                org(Tl.get(r, "organizationId"));
                return messaging.getFile(Tl.get(r, "location"), Tl.get(r, "offset"), Tl.get(r, "limit"));
            case "TLRegisterDevice":
                c.key.pushToken = Tl.get(r, "token");
                return new TPLVoidz();
            case "TLUnregisterDevice":
                // the token names the device, whichever auth key registered it (signing out makes a new key)
                for (State.AuthKey k : st.keys.values()) if (Tl.get(r, "token").equals(k.pushToken)) k.pushToken = null;
                return new TPLVoidz();
            case "TLEchoError":
                throw new Failure(Tl.get(r, "error"));
            case "TLEnableFailure":
                c.key.failureRate = Tl.get(r, "probability");
                return new TPLVoidz();
            default:
                // Unknown requests reach Messaging only inside an organization; no organization,
                // or null from Messaging, gives FeatureNotSupported.
                TLType result = c.user == null ? null : messaging.dispatch(c, r);
                if (result == null) throw fail(TLErrorBadRequestFeatureNotSupported.class);
                return result;
        }
    }

    /**
     * Console commands, the administration no client of the app does: "org NAME", "private-org NAME"
     * (invites only), "invite ORG_ID PHONE", "category NAME", "subcategory CATEGORY_ID NAME", "orgs".
     */
    String command(String line) {
        String[] w = line.trim().split("\\s+", 2);
        String rest = w.length > 1 ? w[1].trim() : "";
        Ctx c = new Ctx(null, null, null);
        String out;
        try {
            synchronized (st) {
                switch (w[0]) {
                    case "org":
                    case "private-org":
                        // org makes an open organization, private-org an invites-only one; an
                        // empty name is accepted here, unlike TLRequestNewOrganization.
                        out = "organization " + createOrg(rest, w[0].equals("org")).id + " created";
                        break;
                    case "invite": {
                        String[] a = rest.split("\\s+", 2);
                        // Non-digits are stripped, so "+7 12-34" becomes "71234", the form
                        // accounts are keyed by; no length check is made here.
                        invite(c, org(Integer.parseInt(a[0])), a[1].replaceAll("[^0-9]", ""));
                        out = "invited";
                        break;
                    }
                    case "category": {
                        long id = st.nextId();
                        st.categories.put(id, rest);
                        out = "category " + id + " created";
                        break;
                    }
                    case "subcategory": {
                        String[] a = rest.split("\\s+", 2);
                        category(Long.parseLong(a[0]));
                        long id = st.nextId();
                        st.subcategories.computeIfAbsent(Long.parseLong(a[0]), k -> new java.util.LinkedHashMap<>()).put(id, a[1]);
                        out = "subcategory " + id + " created";
                        break;
                    }
                    case "orgs": {
                        StringBuilder b = new StringBuilder();
                        for (State.Org org : st.orgs.values()) {
                            b.append(String.format("%n  %d %s (%s)", org.id, org.name, org.open ? "open" : "invites only"));
                        }
                        out = "organizations:" + b;
                        break;
                    }
                    default:
                        out = "commands: org NAME | private-org NAME | invite ORG_ID PHONE | category NAME"
                                + " | subcategory CATEGORY_ID NAME | orgs | quit";
                }
            }
        } catch (Failure | RuntimeException e) {
            // A missing argument or a non-numeric id ends up here as the reply text instead of
            // stopping the console.
            out = "failed: " + e.getMessage();
        }
        // Run outside the lock, as call does.
        for (Runnable push : c.after) push.run();
        return out;
    }

    State.Org createOrg(String name, boolean open) {
        State.Org org = new State.Org(st.nextId(), name, open);
        st.orgs.put(org.id, org);
        return org;
    }

    /** Adds the account's user to an organization and tells the account's sessions. */
    State.User join(Ctx c, State.Account account, State.Org org, String first, String last) {
        State.User user = new State.User(st.nextId(), org, account, Long.toHexString(Wire.RANDOM.nextLong()), first, last);
        st.users.put(user.id, user);
        account.users.put(org.id, user);
        // Joining clears the account's invitation and its phone's entry in invited.
        account.invitations.remove(org.id);
        org.invited.remove(account.phone);
        accountUpdate(c, account, TLAccountUpdateJoinOrganization.class, "userId", user.id, "organizationId", org.id,
                "organizationToken", user.token);
        for (State.User u : st.users.values()) {
            if (u.org == org && u != user) messaging.userUpdate(c, u, TLUserUpdateUserJoined.class, "userId", user.id);
        }
        return user;
    }

    /** Invites a phone to an organization; an existing account hears of it at once. */
    void invite(Ctx c, State.Org org, String phone) {
        org.invited.add(phone);
        State.Account a = st.accounts.get(phone);
        // Only an account that is not yet a member and not already invited gets the invitation and
        // an update; a phone with no account is invited when authorize creates it.
        if (a != null && !a.users.containsKey(org.id) && a.invitations.put(org.id, Server.now()) == null) {
            accountUpdate(c, a, TLAccountUpdateNewInvitation.class, "organizationId", org.id);
        }
        Server.log("+%s invited to organization %d", phone, org.id);
    }

    void accountUpdate(Ctx c, State.Account a, Class<?> type, Object... fields) {
        Object update = Tl.make(type, fields);
        // seq is the update's 1-based place in the list, set before adding: the third update gets
        // 3.
        Tl.set(update, "seq", a.updates.size() + 1);
        a.updates.add(update);
        // an update about an organization comes with that organization as this account sees it
        // (not a declined invitation: the client drops that organization itself)
        Object orgId = java.util.Arrays.asList(fields).contains("organizationId") && type != TLAccountUpdateInvitationDeclined.class
                ? Tl.get(update, "organizationId") : null;
        State.Org org = orgId == null ? null : st.orgs.get(orgId);
        messaging.push(c, a, org == null ? Tl.make(TLAccountUpdatesShort.class, "update", update)
                : Tl.make(TLAccountUpdatesImpl.class, "updates", Collections.singletonList(update),
                        "organizations", Collections.singletonList(organization(a, org))));
    }

    private Object category(Long id) throws Failure {
        String name = id == null ? null : st.categories.get(id);
        if (name == null) throw fail(TLErrorNotFoundOrganizationCategory.class);
        return Tl.make(TLOrganizationCategory.class, "id", id, "priority", 0, "name", name);
    }

    private List<Object> subcategories(Long categoryId) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, String> e : st.subcategories.getOrDefault(categoryId, Collections.emptyMap()).entrySet()) {
            list.add(Tl.make(TLOrganizationSubcategoryImpl.class, "subcategoryId", e.getKey(), "name", e.getValue()));
        }
        return list;
    }

    private static List<Object> since(List<Object> updates, Integer seq) {
        // A missing seq gives every update, a seq past the end gives none.
        int from = Math.max(0, Math.min(seq == null ? 0 : seq, updates.size()));
        return new ArrayList<>(updates.subList(from, updates.size()));
    }

    private static String phone(TLType r) throws Failure {
        String phone = Tl.get(r, "phoneNumber");
        // "+1 (234) 567-89" becomes "123456789"; only 5 to 15 digits pass.
        String digits = phone == null ? "" : phone.replaceAll("[\\s()+-]", "");
        if (!digits.matches("[0-9]{5,15}")) throw fail(TLErrorBadRequestPhoneNumberInvalid.class);
        return digits;
    }

    private TLType sendCode(String phone) {
        StringBuilder code = new StringBuilder();
        // The code is never sent: it is only logged, and expires after CODE_LIFETIME seconds.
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
        // Checked in order: empty code, then missing or expired code, then a wrong hash or wrong
        // code.
        if (given == null || given.isEmpty()) throw fail(TLErrorBadRequestPhoneCodeEmpty.class);
        if (code == null || code.expires < Server.now()) throw fail(TLErrorBadRequestPhoneCodeExpired.class);
        if (!code.hash.equals(Tl.get(r, "phoneCodeHash")) || !code.code.equals(given)) {
            throw fail(TLErrorBadRequestPhoneCodeInvalid.class);
        }
        // A code works once.
        st.codes.remove(phone);
        State.Account account = st.accounts.get(phone);
        if (account == null) {
            account = new State.Account(st.nextId(), phone);
            st.accounts.put(phone, account);
            // A new account takes every pending invitation of its phone.
            for (State.Org org : st.orgs.values()) {
                if (org.invited.contains(phone)) account.invitations.put(org.id, Server.now());
            }
            Server.log("account %d signed up: +%s", account.id, phone);
        }
        c.key.account = account;
        accountUpdate(c, account, TLAccountUpdateNewAuthorization.class,
                "session", new TLAuthSession(c.key.id, c.key.app, c.key.device, Server.now(), "127.0.0.1"));
        return authorization(account);
    }

    private TLType register(Ctx c, TLType r) throws Failure {
        State.Org org = org(Tl.get(r, "organizationId"));
        String first = ((String) Tl.get(r, "firstName")).trim();
        if (first.isEmpty()) throw fail(TLErrorBadRequestFirstNameInvalid.class);
        if (c.account.users.containsKey(org.id)) throw fail(TLErrorBadRequestAlreadyRegistered.class);
        if (!org.open && !org.invited.contains(c.account.phone)) throw fail(TLErrorBadRequestPhoneNumberNotInvited.class);
        State.User user = join(c, c.account, org, first, ((String) Tl.get(r, "lastName")).trim());
        Server.log("user %d (%s %s) registered in organization %d", user.id, user.firstName, user.lastName, org.id);
        return authorization(c.account);
    }

    State.Org org(Integer id) throws Failure {
        State.Org org = id == null ? null : st.orgs.get(id);
        if (org == null) throw fail(TLErrorNotFoundImpl.class);
        return org;
    }

    private static Object registration(State.Account account, State.Org org) {
        // Membership wins over open registration, which wins over an invitation.
        if (account != null && account.users.containsKey(org.id)) return new TLRegistrationStateRegistered();
        if (org.open) return new TLRegistrationStateRegistrationOpen();
        return account != null && org.invited.contains(account.phone) ? new TLRegistrationStateRegistrationInvited()
                : new TLRegistrationStateRegistrationNotAllowed();
    }

    private TLAuthorization authorization(State.Account account) {
        // Valid for a year from now.
        return new TLAuthorization(Server.now() + 365 * 24 * 3600, account(account));
    }

    TLAccount account(State.Account a) {
        List<Object> roles = new ArrayList<>();
        List<Object> users = new ArrayList<>();
        for (State.User u : a.users.values()) {
            roles.add(Tl.make(TLMembership.class, "role", u.org.admins.contains(u) ? new TLRoleSuperAdmin() : new TLRoleRegularUser(),
                    "context", Tl.make(TLRoleContextOrganization.class, "organizationId", u.org.id)));
            users.add(self(u));
        }
        List<Object> invited = new ArrayList<>();
        for (Integer id : a.invitations.keySet()) invited.add(organization(a, st.orgs.get(id)));
        return Tl.make(TLAccount.class, "accountId", a.id, "phone", a.phone, "roles", roles, "users", users,
                "joinedOrganizations", joined(a), "invitedOrganizations", invited);
    }

    Object self(State.User u) {
        return Tl.make(TLUserSelf.class, "id", u.id, "organizationId", u.org.id, "firstName", u.firstName,
                "lastName", u.lastName, "phone", u.account.phone, "organizationToken", u.token, "status", Messaging.status(u),
                "username", u.alias);
    }

    List<Object> joined(State.Account a) {
        List<Object> orgs = new ArrayList<>();
        for (State.User u : a.users.values()) orgs.add(organization(a, u.org));
        return orgs;
    }

    TLOrganization organization(State.Account a, State.Org org) {
        return Tl.make(TLOrganization.class, "id", org.id, "name", org.name, "description", org.description, "alias", org.alias,
                "registrationState", registration(a, org),
                "email", Tl.make(TLEmail.class, "address", org.email),
                "category", org.categoryId == null ? null : Tl.make(TLOrganizationCategory.class, "id", org.categoryId,
                        "name", st.categories.getOrDefault(org.categoryId, "")),
                "subcategory", org.subcategoryId == null ? null : Tl.make(TLOrganizationSubcategoryImpl.class, "subcategoryId", org.subcategoryId,
                        "name", st.subcategories.getOrDefault(org.categoryId, Collections.emptyMap()).getOrDefault(org.subcategoryId, "")));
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
