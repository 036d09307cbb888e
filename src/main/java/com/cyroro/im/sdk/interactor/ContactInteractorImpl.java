/*
 * Keeps each organization's server contact list in step with the phone's address book. It also
 * handles single-contact creation and delete, spam-report and spam-decline requests. Every true
 * value from the session's connection stream schedules an import on the injected scheduler. The
 * import only runs when the contacts store's changed flag is set and the account is initialised.
 * For each registered organization it then sends the phone's input contacts, saves the returned
 * users and contacts, clears the flag, copies phone-book names onto matching stored contacts and
 * posts a ContactListEvent. The DaoManager is resolved through the lazy holder at each use, and
 * isSpam decides whether an unknown user started a conversation.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneNumberInvalid;
import com.cyroro.im.java.tl.api.models.TLInputContact;
import com.cyroro.im.java.tl.api.models.auth.TLCheckedPhone;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContacts;
import com.cyroro.im.java.tl.api.models.users.TLReportSpamResponse;
import com.cyroro.im.java.tl.api.requests.auth.TLCheckPhone;
import com.cyroro.im.java.tl.api.requests.contacts.TLDeleteContacts;
import com.cyroro.im.java.tl.api.requests.contacts.TLImportContacts;
import com.cyroro.im.java.tl.api.requests.users.TLReportSpam;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.None;
import com.cyroro.im.model.account.ReportSpamDeclined;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.util.NameUtils;
import com.cyroro.im.sdk.contacts.ContactsListener;
import com.cyroro.im.sdk.contacts.ContactsStore;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ContactListEvent;
import com.cyroro.im.sdk.model.factory.UserFactory;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.users.exception.PhoneNumberInvalidException;
import com.cyroro.im.sdk.users.exception.PhoneNumberNotRegisteredException;
import com.cyroro.im.sdk.util.InputContactsProvider;
import com.cyroro.im.sdk.util.LocaleUtil;
import com.cyroro.im.sdk.util.PhoneUtil;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;

public class ContactInteractorImpl implements ContactsListener, ContactInteractor {

    private static final String TAG = "ContactInteractor";

    private final NetworkManager networkManager;
    /**
     * Scheduler that RxAsync work, DAO reads and result delivery are moved onto throughout this
     * class.
     */
    private final Scheduler scheduler;
    private final UsersInteractor usersInteractor;
    private final SessionExt sessionExt;
    private final OrganizationSession organizationSession;
    private final InputContactsProvider inputContactsProvider;
    private final PhoneContactsManager phoneContactsManager;
    /**
     * get() is called at every DAO use rather than once in the constructor, so the DaoManager is
     * only resolved when first needed.
     */
    private final Lazy<DaoManager> daoManagerLazy;
    private final ContactsStore contactsStore;

    /**
     * Re-initialised at the start of every import run, which then registers its subscription under
     * key 1 through addOngoing.
     */
    private Subscriptions subscriptions;

    public ContactInteractorImpl(NetworkManager networkManager, UsersInteractor usersInteractor,
                                 SessionExt sessionExt, OrganizationSession organizationSession,
                                 InputContactsProvider inputContactsProvider,
                                 PhoneContactsManager phoneContactsManager,
                                 Lazy<DaoManager> daoManagerLazy,
                                 ContactsStore contactsStore,
                                 Scheduler scheduler) {

        // Created before observeConnection runs, so an import triggered straight away finds it
        // ready.
        this.subscriptions = new Subscriptions();

        this.networkManager = networkManager;
        this.usersInteractor = usersInteractor;
        this.sessionExt = sessionExt;
        this.organizationSession = organizationSession;
        this.inputContactsProvider = inputContactsProvider;
        this.phoneContactsManager = phoneContactsManager;
        this.daoManagerLazy = daoManagerLazy;
        this.contactsStore = contactsStore;
        this.scheduler = scheduler;

        // Called last so every field is assigned before the connection callback can reach
        // syncContacts; the returned subscription is not kept.
        observeConnection();
    }

    /**
     * false values are dropped by the filter, so only connect events start a sync. An error is
     * logged and, as with any Rx error, ends this subscription for good.
     */
    private void observeConnection() {
        sessionExt.isConnected()
                .observeOn(scheduler)
                .filter(connected -> connected)
                .subscribe(
                        this::onConnectionObserved,
                        e -> logObserveConnectionError(e)
                );
    }

    /**
     * The argument is always true because of the filter in observeConnection, so it is ignored.
     */
    private void onConnectionObserved(Boolean connected) {
        syncContacts();
    }

    static void logObserveConnectionError(Throwable e) {
        TPLog.fail(TAG, "[observeConnection] failed: %s", e);
    }

    /**
     * defer postpones the DAO read until subscription, and subscribeOn runs that read on the
     * scheduler instead of the caller's thread.
     */
    private Observable<List<Organization>> loadOrganizations() {
        return Observable.defer(this::fetchOrganizations)
                .subscribeOn(scheduler);
    }

    /**
     * Emits the registered organizations as a single list item, or turns any DAO failure into an
     * error emission.
     */
    final Observable fetchOrganizations() {
        try {
            return Observable.just(
                    daoManagerLazy.get().getOrganizationsDao().findRegistered()
            );
        } catch (Throwable t) {
            return Observable.error(t);
        }
    }

    /**
     * Only the store is cleared; the organization id is used for logging alone.
     */
    @Override
    public void onOrganizationLeft(int organizationRid) {
        RxAsync.of(scheduler)
                .execute(() -> handleLeaveOrganization(organizationRid));
    }

    private void handleLeaveOrganization(int organizationRid) {
        TPLog.warn(TAG, "[onLeaveOrganization] orgRid: %s", organizationRid);
        contactsStore.clearContacts();
    }

    /**
     * Does not clear anything itself: it schedules performSync, which marks local contacts as
     * changed and starts an import.
     */
    @Override
    public void clearContacts() {
        RxAsync.of(scheduler)
                .execute(this::performSync);
    }

    final void performSync() {
        TPLog.warn(TAG, "[onPerformSync] no args");
        // Must precede syncContacts, because importContactsIfNeeded returns at once while this
        // flag is false.
        contactsStore.setLocalContactsChanged(true);
        syncContacts();
    }

    @Override
    public void syncContacts() {
        RxAsync.of(scheduler)
                .execute(this::importContactsIfNeeded);
    }

    /**
     * Runs on the scheduler via syncContacts and has two early exits: the local-contacts-changed
     * flag is unset, or the account is not initialised yet.
     */
    final void importContactsIfNeeded() {

        if (!contactsStore.isLocalContactsChanged()) {
            TPLog.debug(TAG, "[importContactsIfNeeded] skip; local contacts not changed");
            return;
        }

        if (!daoManagerLazy.get().getMeDao().isAccountInited()) {
            TPLog.debug(TAG, "[importContactsIfNeeded] skip; state is not ready");
            return;
        }

        TPLog.verbose(TAG, "[importContactsIfNeeded] no args");

        subscriptions.init();

        // Each organization becomes its own import stream, and their results are merged by
        // flatMap. A stream emits true after a successful send, false when the organization is not
        // ready, and nothing after a send failure, which is swallowed in importContacts. So the
        // error callback mainly sees failures from loading organizations or from the readiness
        // check.
        subscriptions.addOngoing(1,
                loadOrganizations()
                        .flatMap(organizations -> Observable.from((Iterable<Organization>) organizations))
                        .flatMap(this::importContactsForOrganization)
                        .subscribe(
                                imported -> logImportedContactsResult((Boolean) imported),
                                e -> logImportContactsIfNeededError((Throwable) e)
                        )
        );
    }

    private Observable importContactsForOrganization(Organization organization) {
        return importContactsDeferred(organization.getOrganizationId());
    }

    private static void logImportedContactsResult(Boolean imported) {
        TPLog.warn(TAG, "[importContactsIfNeeded] imported: %s", imported);
    }

    private static void logImportContactsIfNeededError(Throwable e) {
        TPLog.fail(TAG, "[importContactsIfNeeded] failed: %s", e);
    }

    @Override
    public void refreshContacts() {
        RxAsync.of(scheduler)
                .execute(this::reset);
    }

    /**
     * Runs on the scheduler through refreshContacts and only empties the contacts store; no
     * network request is made.
     */
    final void reset() {
        TPLog.verbose(TAG, "[reset] no args");
        contactsStore.clearContacts();
    }

    /**
     * Sends TLDeleteContacts for a single user in the given organization. The request is
     * fire-and-forget: the Observable is subscribed here, and errors are logged and replaced by an
     * empty stream, so the caller never learns the outcome.
     */
    @Override
    public void setContactVisibility(int organizationRid, int userRid) {
        TPLog.verbose(TAG, "[deleteContact] orgRid: %s, userRid: %s", organizationRid, userRid);

        ArrayList<Integer> userRids = new ArrayList<>();
        userRids.add(userRid);
        TLDeleteContacts tlDeleteContacts = new TLDeleteContacts(userRids);

        organizationSession.send(SessionCall.ofOrganizationWithAck(tlDeleteContacts, organizationRid))
                .doOnError(e -> logDeleteContactError(organizationRid, userRid, e))
                .onErrorResumeNext(Observable.empty())
                .subscribe();
    }

    private static void logDeleteContactError(int organizationRid, int userRid, Throwable e) {
        TPLog.fail(TAG, "[deleteContact] orgRid: %s, userRid: %s; failed: %s", organizationRid, userRid, e);
    }

    /**
     * The chain runs in order: usersInteractor.updateUserNameByNick with the given names, wait for
     * a network connection, then TLCheckPhone. A registered number is imported as a single contact
     * and the user is looked up by phone. Errors before the lookup go through addContactError.
     * Failures from fetchUser itself are not remapped, because onErrorResumeNext sits above the
     * last flatMap.
     */
    @Override
    public Observable<User> createContact(int organizationRid, String phone, String firstName,
                                          String lastName) {
        TPLog.warn(TAG, "[addContact] orgRid: %s, phone: %s, firstName: %s, lastName: %s",
                organizationRid, phone, firstName, lastName);

        return usersInteractor.updateUserNameByNick(firstName, lastName)
                .flatMap(none -> awaitNetwork(none))
                .flatMap(none -> checkPhone(phone, (None) none))
                .observeOn(scheduler)
                .flatMap(tlChecked -> addContactIfRegistered(phone, firstName, lastName, organizationRid, (TLCheckedPhone) tlChecked))
                .onErrorResumeNext(e -> addContactError(organizationRid, phone, (Throwable) e))
                .flatMap(tlImportedContacts -> fetchUser(organizationRid, phone, (TLImportedContacts) tlImportedContacts));

    }

    /**
     * The None from the previous step only sequences the wait; its value is unused.
     */
    private Observable awaitNetwork(None none) {
        return networkManager.awaitConnection();
    }

    private Observable checkPhone(String phone, None none) {
        return sessionExt.send(SessionCall.ofWithAck(new TLCheckPhone(phone)));
    }

    /**
     * An unregistered number becomes PhoneNumberNotRegisteredException. That is not an
     * RpcErrorException, so addContactError passes it through unchanged. A registered one is
     * matched against the phone book by number and the joined first and last name to get a client
     * id.
     */
    private Observable addContactIfRegistered(String phone, String firstName, String lastName,
                                              int organizationRid, TLCheckedPhone tlChecked) {

        if (!tlChecked.getPhoneRegistered()) {
            return Observable.error(new PhoneNumberNotRegisteredException(phone));
        }

        String displayName = NameUtils.join(firstName, lastName);

        return phoneContactsManager
                .lookupContactId(phone, displayName)
                .observeOn(scheduler)
                .flatMap(clientId -> importContact(phone, firstName, lastName, organizationRid, clientId));
    }

    /**
     * The phone-book client id becomes the TLInputContact client id, and the locale country code
     * goes with the one-element import. The reply is stored before it is logged, both on the
     * scheduler.
     */
    private Observable importContact(String phone, String firstName, String lastName,
                                     int organizationRid, Long clientId) {

        TPLog.warn(TAG, "[addContact] clientId: %s", clientId);

        String countryCode = LocaleUtil.getCountryCode();

        TLInputContact inputContact = new TLInputContact(clientId, phone, firstName, lastName);
        TLImportContacts importContacts = new TLImportContacts(Collections.singletonList(inputContact), countryCode);

        return sessionExt.sendInOrganization(SessionCall.ofOrganizationWithAck(importContacts, organizationRid))
                .observeOn(scheduler)
                .doOnNext((TLImportedContacts imported) -> onAddContactImported(organizationRid, imported))
                .doOnNext((TLImportedContacts imported) -> logAddContactImported(imported))
                ;
    }

    /**
     * storeImportedContacts also clears the store's local-contacts-changed flag, so after a single
     * added contact the next connection skips the bulk import until the flag is set again.
     */
    final void onAddContactImported(int organizationRid, TLImportedContacts imported) {
        storeImportedContacts(organizationRid, imported);
    }

    private static void logAddContactImported(TLImportedContacts tlImportedContacts) {
        TPLog.warn(TAG, "[addContact] tlImportedContacts: %s", tlImportedContacts);
    }

    /**
     * Maps one server error to a domain exception. An RpcErrorException carrying
     * TLErrorBadRequestPhoneNumberInvalid for phone "123" becomes
     * PhoneNumberInvalidException("123"). Anything else, including
     * PhoneNumberNotRegisteredException, is re-emitted as it came.
     */
    private static Observable addContactError(int organizationRid, String phone, Throwable e) {
        TPLog.fail(TAG, "[addContact] failed[%s]: %s", organizationRid, e);

        if (e instanceof RpcErrorException
                && ((RpcErrorException) e).getError() instanceof TLErrorBadRequestPhoneNumberInvalid) {
            return Observable.error(new PhoneNumberInvalidException(phone));
        }

        return Observable.error(e);
    }

    /**
     * The import reply is ignored; the user is looked up again by passing the phone as the second
     * argument to findUserByName.
     */
    private Observable fetchUser(int organizationRid, String phone, TLImportedContacts tlImportedContacts) {
        return usersInteractor.findUserByName(organizationRid, phone);
    }

    /**
     * Sends TLReportSpam for the user's rid in the peer's own organization and maps the reply to
     * None.EMPTY. A non-User peer gives an empty Observable that completes without an item. Unlike
     * setContactVisibility, errors are logged and then passed on to the subscriber.
     */
    @Override
    public Observable<None> addToContacts(Peer peer) {
        TPLog.verbose(TAG, "[reportSpam] peer: %s", peer);

        if (!(peer instanceof User)) {
            TPLog.fail(TAG, "[reportSpam] Support only User peer");
            return Observable.empty();
        }

        int organizationId = peer.getOrganizationId();
        Integer rid = ((User) peer).getRid();
        TLReportSpam tlReportSpam = new TLReportSpam(rid);

        return organizationSession.send(SessionCall.ofOrganizationWithAck(tlReportSpam, organizationId))
                .doOnError(e -> logReportSpamError(organizationId, rid, e))
                .map(ContactInteractorImpl::mapReportSpamResponse);
    }

    private static void logReportSpamError(int organizationRid, Integer userRid, Throwable e) {
        TPLog.fail(TAG, "[reportSpam] orgRid: %s, userRid: %s; failed: %s", organizationRid, userRid, e);
    }

    private static None mapReportSpamResponse(TLReportSpamResponse response) {
        return None.EMPTY;
    }

    /**
     * Finds or creates the peer's ReportSpamDeclined record in the DAO, logs it and emits
     * None.EMPTY. The DAO work runs on the scheduler at subscription, and a DAO failure is logged
     * and passed on as an error.
     */
    @Override
    public Observable<None> removeFromContacts(Peer peer) {
        TPLog.verbose(TAG, "[declineSpamReport] peer: %s", peer);

        return loadSpamDecline(peer)
                .doOnError(ContactInteractorImpl::logDeclineSpamError)
                .doOnNext(ContactInteractorImpl::logDeclineSpam)
                .map(ContactInteractorImpl::mapDeclineSpam)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                ;
    }

    private static void logDeclineSpamError(Throwable e) {
        TPLog.fail(TAG, "[declineSpamReport] can't save report spam decline; failed: %s", e);
    }

    private static void logDeclineSpam(ReportSpamDeclined tpReportSpamDeclined) {
        TPLog.warn(TAG, "[declineSpamReport] save tpReportSpamDeclined: %s", tpReportSpamDeclined.toString());
    }

    private static None mapDeclineSpam(ReportSpamDeclined tpReportSpamDeclined) {
        return None.EMPTY;
    }

    /**
     * isSpam runs as soon as this method is called, inside just, which is why isContact wraps the
     * call in defer.
     */
    private Observable<Boolean> checkSpam(Peer peer) {
        return Observable.just(isSpam(peer));
    }

    /**
     * Emits the isSpam result for the peer, computed on the scheduler when subscribed rather than
     * when this method is called.
     */
    @Override
    public Observable<Boolean> isContact(Peer peer) {

        return Observable.defer(() -> checkSpam(peer))
                .doOnError(
                        e -> logNeedToShowReportSpamError(e)
                )
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                ;
    }

    private static void logNeedToShowReportSpamError(Throwable e) {
        TPLog.fail(TAG, "[needToShowReportSpam] failed: %s", e);
    }

    private Observable<ReportSpamDeclined> loadSpamDecline(Peer peer) {
        return Observable.defer(() -> findSpamDecline(peer));
    }

    /**
     * findOrCreate runs when the Observable is built, so loadSpamDecline wraps it in defer to run
     * it at subscription time.
     */
    private Observable findSpamDecline(Peer peer) {
        return Observable.just(
                daoManagerLazy.get().getReportSpamDeclinedDao().findOrCreate(peer)
        );
    }

    /**
     * defer makes the organization readiness check and DAO access happen when flatMap subscribes,
     * on the scheduler, rather than while the organization list is being mapped.
     */
    private Observable<Boolean> importContactsDeferred(int organizationRid) {
        return Observable.defer(() -> importContacts(organizationRid));
    }

    private Observable importContacts(int organizationRid) {

        DaoManager daoManager = daoManagerLazy.get();

        // An organization whose state is not initialised yields false rather than an error, so it
        // is logged as "imported: false" and the run continues with other organizations.
        if (!daoManager.getMeDao().isOrgInited(organizationRid)) {
            TPLog.debug(TAG, "[importContacts] skip; org state not ready: %s", organizationRid);
            return Observable.just(false);
        }

        TPLog.warn(TAG, "[importContacts] orgRid: %s", organizationRid);

        // Read once before the async chain, so every contact batch sent in this run uses the same
        // country code.
        String countryCode = LocaleUtil.getCountryCode();

        // Each contact list emitted by the provider triggers a send. Each successful reply becomes
        // one true. Any error along the chain is logged and swallowed, so it cannot abort imports
        // for other organizations.
        return inputContactsProvider.getInputContacts()
                .observeOn(scheduler)

                .flatMap(contacts -> sendImportContacts(countryCode, organizationRid, daoManager, contacts))
                .doOnNext((TLImportedContacts imported) -> logImportContactsCompleted(organizationRid, imported))
                .flatMap(ContactInteractorImpl::importSucceeded)
                .doOnError(e -> logImportContactsError(organizationRid, (Throwable) e))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                ;
    }

    /**
     * Three side effects run per reply, and their order matters. Storing saves users and contacts
     * and clears the changed flag. Only after that does syncAfterImport read local contacts, so
     * newly imported contacts also get phone-book names. Last, those contacts are removed from the
     * phone contacts manager.
     */
    private Observable<TLImportedContacts> sendImportContacts(String countryCode, int organizationRid, DaoManager daoManager,
                                          ArrayList<TLInputContact> contacts) {
        return organizationSession.send(SessionCall.ofOrganizationWithAck(
                new TLImportContacts(contacts, countryCode), organizationRid
        ))
                .observeOn(scheduler)
                .doOnNext((TLImportedContacts imported) -> onImportContactsResult(organizationRid, imported))
                .doOnNext((TLImportedContacts imported) -> syncAfterImport(organizationRid, contacts, imported))
                .doOnNext((TLImportedContacts imported) -> updatePhoneContacts(daoManager, organizationRid, imported))
                ;
    }

    final void onImportContactsResult(int organizationRid, TLImportedContacts imported) {
        storeImportedContacts(organizationRid, imported);
    }

    private void syncAfterImport(int organizationRid, ArrayList<TLInputContact> contacts, TLImportedContacts tlImportedContacts) {
        syncContacts(organizationRid, contacts);
    }

    /**
     * Reads the organization's local contacts after the reply has been stored and hands them to
     * removeUsers; the reply itself is not used.
     */
    private void updatePhoneContacts(DaoManager daoManager, int organizationRid, TLImportedContacts tlImportedContacts) {
        List<User> users = daoManager.getUsersDao().getLocalContacts(organizationRid);
        phoneContactsManager.removeUsers(users);
    }

    static void logImportContactsCompleted(int organizationRid, TLImportedContacts imported) {
        TPLog.warn(TAG, "[importContacts] completed[%s]: %s", organizationRid, imported);
    }

    private static Observable importSucceeded(TLImportedContacts imported) {
        return Observable.just(true);
    }

    private static void logImportContactsError(int organizationRid, Throwable e) {
        TPLog.fail(TAG, "[importContacts] failed[%s]: %s", organizationRid, e);
    }

    /**
     * A null reply passes null lists to both DAOs. The changed flag is reset only after both saves
     * return. If a save throws, the flag stays set, the error goes through the Rx chain, and the
     * next connection retries the import.
     */
    private void storeImportedContacts(int organizationRid, TLImportedContacts imported) {
        List users = imported != null ? imported.getUsers() : null;
        List contacts = imported != null ? imported.getContacts() : null;

        /* save users */
        daoManagerLazy.get().getUsersDao().saveUsers(users);

        /* save contacts */
        daoManagerLazy.get().getContactsDao().upsertImportedContacts(organizationRid, contacts);

        /* reset changed flag */
        contactsStore.setLocalContactsChanged(false);
    }

    /**
     * Copies phone-book first and last names onto stored contacts whose phone matches after
     * PhoneUtil.stripPhoneSymbols on both sides. It then reloads the contacts and posts them in a
     * ContactListEvent. All failures are caught and logged, so they never reach the import chain.
     */
    private void syncContacts(int organizationRid, List<TLInputContact> localContacts) {
        TPLog.warn(TAG, "[syncContacts] orgRid: %s, localContacts: %s", organizationRid, localContacts.size());
        try {

            List<User> contacts = daoManagerLazy.get().getUsersDao().getLocalContacts(organizationRid);

            // With no stored contacts the method returns early, so no ContactListEvent is posted
            // for this organization.
            if (contacts == null || contacts.isEmpty()) {
                return;
            }

            List<User> updatedContacts = new ArrayList<>(contacts.size());

            for (User contact : contacts) {
                if (contact != null && contact.getPhone() != null) {

                    for (TLInputContact localContact : localContacts) {

                        // A phone-book entry needs a phone and at least one of first or last name
                        // to take part in matching.
                        if (localContact != null
                                && localContact.getPhone() != null
                                && (localContact.getFirstName() != null || localContact.getLastName() != null)) {

                            String localPhone = localContact.getPhone();
                            localPhone = PhoneUtil.stripPhoneSymbols(localPhone);

                            // Every phone-book entry is checked, not just the first match. If two
                            // entries with the same number carry names A and B, the contact ends
                            // up named B and appears twice in updatedContacts.
                            if (PhoneUtil.stripPhoneSymbols(contact.getPhone()).equals(localPhone)) {
                                contact.setLocalFirstName(localContact.getFirstName());
                                contact.setLocalLastName(localContact.getLastName());
                                updatedContacts.add(contact);
                            }
                        }
                    }
                }
            }

            // Called even when nothing matched, in which case the list is empty.
            daoManagerLazy.get().getUsersDao().updateUsers(updatedContacts);

            // Reloaded after updateUsers so the posted map reflects what was just persisted rather
            // than the objects changed in the loop.
            Map<UserRid, User> contactsMap = UserFactory.mapByRid(
                    daoManagerLazy.get().getUsersDao().getLocalContacts(organizationRid));

            // post contact list event
            RxBus.getInstance().post(new ContactListEvent(contactsMap, organizationRid));
        } catch (Throwable e) {
            TPLog.fail(TAG, "[syncContacts] failed: %s", e);
        }
    }

    /**
     * True only when every check passes: the peer is a User whose spam report is not declined, and
     * it is not among the organization's local contacts. The user must also have messages, with
     * the message at index 0 of the DAO's list carrying a sender rid. That sender must differ from
     * this account's own peer rid. Any missing piece gives false.
     */
    private boolean isSpam(Peer peer) {
        if (!(peer instanceof User)) {
            TPLog.verbose(TAG, "[isSpam] skip; is not a user: %s", peer);
            return false;
        }

        User user = (User) peer;

        if (daoManagerLazy.get().getReportSpamDeclinedDao().isDeclined(user)) {
            TPLog.verbose(TAG, "[isSpam] skip; spam declined: %s", user);
            return false;
        }

        int organizationId = user.getOrganizationId();

        List<User> contacts = daoManagerLazy.get().getUsersDao().getLocalContacts(organizationId);

        // Relies on User.equals to recognise the peer among the stored contacts.
        if (contacts.contains(user)) {
            TPLog.verbose(TAG, "[isSpam] skip; user is my contact: %s", user);
            return false;
        }

        List<Message> conversations = daoManagerLazy.get().getMessagesDao().getMessagesForPeer(user, -1);
        if (conversations.isEmpty()) {
            TPLog.verbose(TAG, "[isSpam] skip; no messages with: %s", user);
            return false;
        }

        Message firstMsg = conversations.get(0);
        if (firstMsg == null || firstMsg.getFromRid() == null) {
            TPLog.verbose(TAG, "[isSpam] skip; invalid firstMsg: %s", firstMsg);
            return false;
        }

        User userSelf = daoManagerLazy.get().getUser(organizationId);
        if (userSelf == null || userSelf.getPeerRid() == null) {
            TPLog.verbose(TAG, "[isSpam] skip; invalid userSelf: %s", userSelf);
            return false;
        }

        // A conversation whose message at index 0 was sent by this account is not treated as spam.
        if (userSelf.getPeerRid().equals(firstMsg.getFromRid())) {
            TPLog.verbose(TAG, "[isSpam] skip; author is self; userSelf: %s; from: %s", userSelf.getPeerRid(), firstMsg.getFromRid());
            return false;
        }

        return true;
    }
}
