/*
 * Implements the organization service over a local DAO cache, a remote session and an upload
 * manager, with every result returned as an RxJava Observable. Reads look in the cache first and
 * fall back to a server request whose reply is stored back, while public pages, search and
 * categories come straight from the server. Writes are checked locally, then sent as acknowledged
 * requests, and the empty reply is turned into None. An avatar change scales the photo, uploads it
 * while posting progress to the RxBus, and then sends an edit request for the finished file.
 */
package com.cyroro.im.sdk.service.organizations;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.api.rpc.RandomHelper;
import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.db.account.TPRoleContextOrganization;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoriesResponse;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.administration.requests.TLCheckAlias;
import com.cyroro.im.java.tl.administration.requests.TLEditOrganizationPhoto;
import com.cyroro.im.java.tl.administration.requests.TLUpdateAlias;
import com.cyroro.im.java.tl.administration.requests.TLUpdateOrganizationInfo;
import com.cyroro.im.java.tl.administration.requests.TLUpdateRegistrationType;
import com.cyroro.im.java.tl.administration.requests.TLUpdateSearchPrivacy;
import com.cyroro.im.java.tl.administration.requests.server.categories.TLGetOrganizationCategories;
import com.cyroro.im.java.tl.api.models.TLInputFile;
import com.cyroro.im.java.tl.api.models.TLInputGeoPointEmpty;
import com.cyroro.im.java.tl.api.models.TLInputPhotoCropAuto;
import com.cyroro.im.java.tl.api.models.TLInputPhotoUploaded;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationSubcategoriesResponse;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategoryImpl;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryEmpty;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryImpl;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationType;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationTypeInvitesOnly;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationTypeOpen;
import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;
import com.cyroro.im.java.tl.api.requests.categories.TLGetOrganizationSubcategories;
import com.cyroro.im.java.tl.api.requests.invites.TLDeclineInvitation;
import com.cyroro.im.java.tl.api.requests.organization.TLGetFullOrganization;
import com.cyroro.im.java.tl.api.requests.organization.TLGetOrganization;
import com.cyroro.im.java.tl.api.requests.organization.TLGetPublicOrganizations;
import com.cyroro.im.java.tl.api.requests.organization.TLRequestNewOrganization;
import com.cyroro.im.java.tl.api.requests.organization.TLSearchOrganizations;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.account.Membership;
import com.cyroro.im.model.organization.Category;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.model.organization.Subcategory;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.OrganizationChangedEvent;
import com.cyroro.im.sdk.event.OrganizationPhotoUploadingEvent;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateCompleted;
import com.cyroro.im.sdk.file.model.FileStateFailed;
import com.cyroro.im.sdk.file.model.FileStateFinished;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.FileType;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.file.upload.exception.UploadException;
import com.cyroro.im.sdk.file.uploader.exception.CancelException;
import com.cyroro.im.sdk.model.factory.OrganizationFactory;
import com.cyroro.im.sdk.model.proxy.CategoryProxy;
import com.cyroro.im.sdk.model.proxy.SubcategoryProxy;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationAliasUnavailableException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationCategoryIdInvalidException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationEmailEmptyException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationEmailWrongFormatException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationNameEmptyException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationNameWrongFieldLength;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationOwnerFirstNameEmptyException;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.util.PhotoUtils;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.sdk.util.UriUtil;

import dagger.Lazy;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class OrganizationServiceImpl implements OrganizationService {

    private final Context context;
    private final Session session;
    private final OrganizationSession organizationSession;
    private final Lazy<DaoManager> daoManager;
    private final UploadManager uploadManager;
    private final NetworkManager networkManager;
    private final Scheduler scheduler;

    /**
     * Holds the avatar upload chain that is running now; each new avatar call unsubscribes the
     * previous one before replacing it, so at most one upload is followed at a time.
     */
    private Subscription uploadSubscription;

    public OrganizationServiceImpl(Context context, Session session, OrganizationSession organizationSession,
                                   Lazy<DaoManager> daoManager, UploadManager uploadManager, NetworkManager networkManager,
                                   Scheduler scheduler) {
        // Only the application context is kept, so the service does not hold a shorter-lived
        // context alive; it is used for photo scaling, display names and temp-file deletion.
        this.context = context.getApplicationContext();
        this.session = session;
        this.organizationSession = organizationSession;
        this.daoManager = daoManager;
        this.uploadManager = uploadManager;
        this.networkManager = networkManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<Organization> getOrganization(int organizationId) {
        // The defer makes the database lookup happen when the Observable is subscribed on the
        // scheduler, not when this method is called.
        return Observable.defer(() -> findOrganization(organizationId))
            .subscribeOn(scheduler);
    }

    Observable findOrganization(int organizationId) {
        // A missing row becomes an error rather than an empty stream, so subscribers get a
        // DaoException naming the id instead of completing with no item.
        Organization organization = daoManager.get().getOrganizationsDao().getOrganization(organizationId);
        if (organization != null) {
            return Observable.just(organization);
        } else {
            return Observable.error(new DaoException("Organization not found: " + organizationId));
        }
    }

    @Override
    public Observable<List<Organization>> getOrganizations() {
        return Observable.defer(() -> getAllCachedOrganizations()).subscribeOn(scheduler);
    }

    final Observable getAllCachedOrganizations() {
        // Emits the whole cached list as one item; an empty table gives an empty list, not an
        // error.
        return Observable.just(daoManager.get().getOrganizationsDao().findAll());
    }

    @Override
    public Observable<List<Organization>> getOwnOrganizations() {
        return Observable.defer(() -> getCachedOwnedOrganizations()).subscribeOn(scheduler);
    }

    final Observable getCachedOwnedOrganizations() {
        // Same as the full cache read, but limited to the rows the DAO's findRegistered query
        // returns.
        return Observable.just(daoManager.get().getOrganizationsDao().findRegistered());
    }

    @Override
    public Observable<List<Organization>> getOrganizationsPage(int offset, int limit) {
        // This request takes limit before offset, while the search request below takes offset
        // before limit; keep each constructor's order when editing the calls.
        TLGetPublicOrganizations tlRequest = new TLGetPublicOrganizations(limit, offset);
        return session.send(SessionCall.ofWithAck(tlRequest))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toSearchResultOrganizations);
    }

    static List<Organization> toSearchResultOrganizations(TLSearchOrganizationsResponse response) {
        return OrganizationFactory.createList(response.getOrganizations());
    }

    @Override
    public Observable<List<Organization>> searchOrganizations(String query, int offset, int limit) {
        TLSearchOrganizations tlRequest = new TLSearchOrganizations(query, offset, limit);
        return session.send(SessionCall.of(tlRequest))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toSearchResultOrganizationList);
    }

    static List<Organization> toSearchResultOrganizationList(TLSearchOrganizationsResponse response) {
        return OrganizationFactory.createList(response.getOrganizations());
    }

    @Override
    public Observable<None> deleteOrganization(int organizationId) {
        // Deleting is done by declining the invitation for this organization, with the flag passed
        // as false; the empty reply is mapped to None.
        TLDeclineInvitation tlRequest = new TLDeclineInvitation(organizationId, false);
        return session.send(SessionCall.of(tlRequest))
                .map(OrganizationServiceImpl::toNoneForDecline);
    }

    static None toNoneForDecline(TPLVoidz response) {
        return None.EMPTY;
    }

    @Override
    public Observable<Organization> getOrganizationDetails(int organizationId) {
        // Unlike getOrganization, a cache miss is not an error here; it triggers a server fetch.
        return Observable.defer(() -> getOrganizationFull(organizationId))
                .observeOn(scheduler)
                .subscribeOn(scheduler);
    }

    private Observable getOrganizationFull(int organizationId) {
        Organization organization = daoManager.get().getOrganizationsDao().getOrganization(organizationId);
        // A cached row only counts as full when its registration type is set. For example, a row
        // stored by storeOrganization from a basic fetch may lack it and is then fetched again in
        // full.
        if(organization != null && organization.getRegistrationType() != null){
            return Observable.just(organization);
        }
        return fetchFullOrganization(organizationId);
    }

    private Observable<Organization> fetchFullOrganization(int organizationId) {
        TLGetFullOrganization tlRequest = new TLGetFullOrganization(organizationId);
        return session.send(SessionCall.of(tlRequest))
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .map(this::storeFullOrganization);
    }

    Organization storeFullOrganization(TLOrganizationFull full){
        // The factory result is cast to TPOrganization so it can be saved through the DAO; a
        // different implementation would fail here with a ClassCastException.
        TPOrganization organization = (TPOrganization) OrganizationFactory.createFull(full);
        // Saving the fetched row means the next details call for this id is answered from the
        // cache.
        daoManager.get().getOrganizationsDao().saveOrganizations(Collections.singleton(organization));
        return organization;
    }

    @Override
    public Observable<Organization> getOrganizationStatus(int organizationId) {
        return Observable.defer(() -> findOrFetchOrganization(organizationId))
                .observeOn(scheduler)
                .subscribeOn(scheduler);
    }

    final Observable findOrFetchOrganization(int organizationId) {
        // Any cached row is accepted here, full or not; only a miss reaches the server.
        Organization organization = daoManager.get().getOrganizationsDao().getOrganization(organizationId);
        if(organization != null){
            return Observable.just(organization);
        }
        return fetchOrganization(organizationId);
    }

    private Observable<Organization> fetchOrganization(int organizationId) {
        TLGetOrganization tlRequest = new TLGetOrganization(organizationId);
        return session.send(SessionCall.of(tlRequest))
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .map(this::storeOrganization);
    }

    private Organization storeOrganization(TLOrganization tlOrganization) {
        TPOrganization organization = (TPOrganization) OrganizationFactory.create(tlOrganization);
        daoManager.get().getOrganizationsDao().saveOrganizations(Collections.singleton(organization));
        return organization;
    }

    @Override
    public Observable<None> createOrganization(final String name, final String email, final long categoryId, final long subcategoryId,
                                               final String ownerFirstName, final String ownerLastName) {
        // Steps run in order: local field checks, then waiting for a connection, then the request.
        // A failed check ends the chain before anything is sent.
        return validateOrganizationRequest(name, ownerFirstName, email, categoryId)
                .flatMap(this::validateNameDeferredPlaceholder)
                .flatMap(n -> requestNewOrganization(name, email, categoryId, subcategoryId, ownerFirstName, ownerLastName, n))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toNoneForCreate);
    }

    private Observable<None> validateNameDeferredPlaceholder(None none){
        // Ignores the validation result and emits when the network manager reports a connection,
        // so the create request is only sent once online.
        return networkManager.awaitConnection();
    }

    final Observable<TPLVoidz> requestNewOrganization(String name, String email, long categoryId, long subcategoryId,
                                            String ownerFirstName, String ownerLastName, None none){
        // a subcategory id of -1 means that no subcategory was chosen
        TLRequestNewOrganization tlRequest = new TLRequestNewOrganization(name, email, new TLInputOrganizationCategory(categoryId),
            subcategoryId == -1 ? new TLInputOrganizationSubcategoryEmpty()
                    : new TLInputOrganizationSubcategoryImpl(categoryId, subcategoryId),
            ownerFirstName, ownerLastName);
        // Sent with acknowledgement; the reply carries no data and is mapped to None by the
        // caller.
        return session.send(SessionCall.ofWithAck(tlRequest));
    }

    static None toNoneForCreate(TPLVoidz response) {
        return None.EMPTY;
    }

    @Override
    public Observable<None> registerOrganization(int organizationId, String name, String description, String alias,
                                                 OrganizationRegistrationType registrationType, boolean noSearch) {
        // Each flatMap starts only after the previous step emits: alias, then info, then
        // registration type, then search privacy. If a step fails, for example with an unavailable
        // alias, the later steps are not sent, and the steps already applied stay applied.
        return networkManager.awaitConnection()
                .flatMap(v -> setAliasAfterCheck(organizationId, alias, v))
                .flatMap(v -> updateInfoAfterCheck(organizationId, name, description, v))
                .flatMap(v -> updateRegistrationTypeAfterCheck(organizationId, registrationType, v))
                .flatMap(v -> updateSearchPrivacyAfterCheck(organizationId, noSearch, v))
                .subscribeOn(scheduler);
    }

    final Observable<None> setAliasAfterCheck(int organizationId, String alias, None none) {
        return updateAlias(organizationId, alias);
    }

    final Observable<None> updateInfoAfterCheck(int organizationId, String name, String description, None none) {
        return updateInfo(organizationId, name, description);
    }

    private Observable<None> updateRegistrationTypeAfterCheck(int organizationId, OrganizationRegistrationType registrationType, None none) {
        return updateRegistrationType(organizationId, registrationType);
    }

    private Observable<None> updateSearchPrivacyAfterCheck(int organizationId, boolean noSearch, None none) {
        return updateSearchPrivacy(organizationId, noSearch);
    }

    public Observable<None> updateInfo(int organizationId, String name, String description) {
        // The name is checked before the info request is built, so an empty or one-character name
        // never reaches the server.
        return validateOrganizationName(name)
                .flatMap(v -> sendOrganizationInfo(organizationId, name, description, v))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toNoneForInfo);
    }

    private Observable<TPLVoidz> sendOrganizationInfo(int organizationId, String name, String description, None validateOrgNameResponse) {
        TLUpdateOrganizationInfo tlRequest = new TLUpdateOrganizationInfo(organizationId, name, description);
        return session.send(SessionCall.ofWithAck(tlRequest));
    }

    static None toNoneForInfo(TPLVoidz response) {
        return None.EMPTY;
    }

    public Observable<None> updateAlias(int organizationId, String alias) {
        // The availability check runs first and the update is sent only if it emits. An
        // unavailable alias ends the chain with OrganizationAliasUnavailableException.
        return Observable.defer(() -> checkAlias(alias, organizationId))
                .flatMap(v -> sendAlias(organizationId, alias, v))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toNoneForAlias);
    }

    private Observable<None> checkAlias(String alias, int organizationId) {
        // An empty alias skips the availability check and passes straight on, so sendAlias still
        // sends the update with an empty alias.
        if (alias.isEmpty()) {
            return Observable.just(None.EMPTY);
        }

        TLCheckAlias tlRequest = new TLCheckAlias(organizationId, alias);

        return session.send(SessionCall.ofWithAck(tlRequest))
                .flatMap(OrganizationServiceImpl::toAliasAvailability);
    }

    static Observable<None> toAliasAvailability(TLCheckAliasResponse response) {
        // The server reply only carries availability; false is turned into an error so the flatMap
        // in updateAlias never sends the update.
        boolean valid = response.getAvailable();
        if (!valid) {
            return Observable.error(new OrganizationAliasUnavailableException());
        }

        return Observable.just(None.EMPTY);
    }

    private Observable<TPLVoidz> sendAlias(int organizationId, String alias, None checkAliasResponse) {
        TLUpdateAlias tlRequest = new TLUpdateAlias(organizationId, alias);

        return session.send(SessionCall.ofWithAck(tlRequest));
    }

    static None toNoneForAlias(TPLVoidz response) {
        return None.EMPTY;
    }

    public Observable<None> updateRegistrationType(int organizationId, OrganizationRegistrationType registrationType) {
        return Observable.defer(() -> sendRegistrationType(registrationType, organizationId))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toNoneForRegistration);
    }

    private Observable<TPLVoidz> sendRegistrationType(OrganizationRegistrationType registrationType, int organizationId) {
        TLRegistrationType tlType;

        // Only INVITES_ONLY maps to the invites-only type; every other value, null included, is
        // sent as open registration.
        if (registrationType == OrganizationRegistrationType.INVITES_ONLY) {
            tlType = new TLRegistrationTypeInvitesOnly();
        } else {
            tlType = new TLRegistrationTypeOpen();
        }

        TLUpdateRegistrationType tlRequest = new TLUpdateRegistrationType(organizationId, tlType);
        return session.send(SessionCall.ofWithAck(tlRequest));
    }

    static None toNoneForRegistration(TPLVoidz response) {
        return None.EMPTY;
    }

    public Observable<None> updateSearchPrivacy(int organizationId, boolean searchPrivacy) {
        return Observable.defer(() -> sendSearchPrivacy(organizationId, searchPrivacy))
                .subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toNoneForSearchPrivacy);
    }

    private Observable<TPLVoidz> sendSearchPrivacy(int organizationId, boolean searchPrivacy) {
        // The boolean is passed through unchanged; in registerOrganization it comes from the
        // noSearch argument.
        TLUpdateSearchPrivacy tlRequest = new TLUpdateSearchPrivacy(organizationId, searchPrivacy);
        return session.send(SessionCall.ofWithAck(tlRequest));
    }

    private static None toNoneForSearchPrivacy(TPLVoidz response) {
        return None.EMPTY;
    }

    public Observable<None> validateOrganizationName(String organizationName){
        // Starting from a single None and moving to the scheduler makes the check run there and
        // report failures as Observable errors, not thrown exceptions.
        return Observable.just(None.EMPTY)
                .observeOn(scheduler)
                .flatMap(none -> checkNameLength(organizationName, none));
    }

    static Observable checkNameLength(String organizationName, None none) {
        // Length is measured after trimming. For example, null or three spaces give
        // OrganizationNameEmptyException, " a " trims to length 1 and gives
        // OrganizationNameWrongFieldLength, and "ab" passes.
        if(organizationName == null || organizationName.trim().length() == 0){
            return Observable.error(new OrganizationNameEmptyException());
        }
        else if(organizationName.trim().length() < 2){
            return Observable.error(new OrganizationNameWrongFieldLength());
        }
        else return Observable.just(None.EMPTY);
    }

    private boolean isValidEmail(String email) {
        // The part before @ must start with a word character or hyphen and, if longer than one
        // character, end with a word character, so a local part ending in a dot fails. After @
        // come one or more labels each followed by a dot, then at least two letters matched
        // case-insensitively, so a one-letter ending fails.
        Pattern pattern = Pattern.compile("^[\\w\\-]([\\.\\w]*[\\w])?@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        return pattern.matcher(email).matches();
    }


    public Observable<None> validateOrganizationRequest(String organizationName, String firstName, String email, long categoryId) {
        // The name checks run first and the other fields only after they pass. For example, an
        // empty name together with an empty email reports only OrganizationNameEmptyException.
        return Observable.just(None.EMPTY)
                .observeOn(scheduler)
                .flatMap(none -> validateNameDeferred(organizationName, none))
                .flatMap(none -> checkRequestFields(email, firstName, categoryId, none));
    }

    private Observable<None> validateNameDeferred(String organizationName, None none){
        return validateOrganizationName(organizationName);
    }

    private Observable checkRequestFields(String email, String firstName, long categoryId, None none) {
        // Checks stop at the first failure in this order: email missing, email format, owner first
        // name missing, category id of -1. The owner last name is not checked.
        if(email == null || email.length() == 0){
            return Observable.error(new OrganizationEmailEmptyException());
        }
        else if (!isValidEmail(email)){
            return Observable.error(new OrganizationEmailWrongFormatException());
        }
        else if(firstName == null || firstName.length() == 0){
            return Observable.error(new OrganizationOwnerFirstNameEmptyException());
        }
        else if(categoryId == -1){
            return (Observable.error(new OrganizationCategoryIdInvalidException()));
        }
        else return Observable.just(None.EMPTY);
    }

    @Override
    public void setOrganizationAvatar(int organizationId, Uri imageUri) {
        // The random value becomes the file id of the upload task and appears in every progress
        // event posted for this upload.
        long randomId = RandomHelper.randomLong();
        // Cancelling the previous chain stops following its upload and runs its unsubscribe
        // cleanup before the new chain starts.
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }

        uploadSubscription = PhotoUtils
                .rotateAndScalePhotoAsync(context, imageUri, null)
                .flatMap(uri -> uploadPhotoTask(organizationId, randomId, uri))
                .doOnUnsubscribe(() -> releaseUri(imageUri))
                .doOnError(OrganizationServiceImpl::logUploadFailure)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(OrganizationServiceImpl::notifyPhotoChanged,
                        OrganizationServiceImpl::notifyChangeError);
    }

    private  Observable<TPLVoidz> uploadPhotoTask(int organizationId, long randomId, Uri uri) {
        return uploadPhoto(organizationId, uri, randomId);
    }

    private void releaseUri(Uri uri){
        UriUtil.deleteTempFile(context, uri);
    }

    private static void logUploadFailure(Throwable e){
        TPLog.fail("OrganizationService", "[uploadOrganizationPhoto] failed: %s", e);
    }

    private static void notifyPhotoChanged(TPLVoidz tplVoidz){
        RxBus.getInstance().post(new OrganizationChangedEvent(OrganizationChangedEvent.Action.PHOTO_CHANGED));
    }

    static void notifyChangeError(Throwable e){
        RxBus.getInstance().post(new OrganizationChangedEvent(e));
    }

    @Override
    public Observable<List<Category>> getCategories() {
        TLGetOrganizationCategories tlRequest = new TLGetOrganizationCategories();
        return session.send(SessionCall.ofWithAck(tlRequest))
                .observeOn(scheduler)
                .doOnError(OrganizationServiceImpl::logCategoriesFailure)
                .map(this::toCategories);
    }

    private static void logCategoriesFailure(Throwable e) {
        TPLog.fail("OrganizationService", "[geCategories] failed: %s", e);
    }

    List<Category> toCategories(TLGetOrganizationCategoriesResponse response) {
        // The account DAO is refreshed before the reply is turned into proxies; the categories
        // themselves are not stored.
        daoManager.get().getAccountDao().refresh();
        List<Category> categories = new ArrayList<>();
        if(response.getCategories() == null){
            return Collections.emptyList();
        }
        for(TLOrganizationCategory category : response.getCategories()){
            // Only the first entry in each category's names list is used as its display name.
            categories.add(new CategoryProxy(category.getId(), category.getNames().get(0).getName(), category.getPriority()));
        }
        return categories;
    }

    @Override
    public Observable<List<Subcategory>> getSubcategories(long categoryId) {
        TLGetOrganizationSubcategories tlRequest = new TLGetOrganizationSubcategories(categoryId);
        return session.send(SessionCall.of(tlRequest))
                .observeOn(scheduler)
                .map(this::toSubcategories);
    }

    List<Subcategory> toSubcategories(TLGetOrganizationSubcategoriesResponse response){
        daoManager.get().getAccountDao().refresh();
        List<Subcategory> subcategories = new ArrayList<>();
        if(response.getSubcategories() == null){
            return Collections.emptyList();
        }
        for(TLOrganizationSubcategory subcategory : response.getSubcategories()){
            // Only TLOrganizationSubcategoryImpl entries carry an id, name and priority; other
            // subcategory types in the reply are skipped.
            if(subcategory instanceof TLOrganizationSubcategoryImpl){
                TLOrganizationSubcategoryImpl safeCategory = (TLOrganizationSubcategoryImpl) subcategory;
                subcategories.add(new SubcategoryProxy(safeCategory.getSubcategoryId(), safeCategory.getName(),
                        safeCategory.getPriority()));
            }
        }
        return subcategories;
    }

    final Observable<List<Membership>> getCachedCategories() {
        return Observable.just(daoManager.get().getAccountDao().getMemberships());
    }

    @Override
    public Observable<List<Integer>> getCategoryIds() {
        // The ids come from the cached memberships, not from the server, so they reflect the
        // account DAO as it is now.
        return Observable.defer((this::getCachedCategories)).subscribeOn(scheduler)
                .map(OrganizationServiceImpl::toOwnedOrganizationIds);
    }

    // organizations in which the user holds a role of level 2 or higher
    static List<Integer> toOwnedOrganizationIds(List<Membership> memberships){
        List<Integer> organizationIds = new ArrayList<>();
        for (Membership membership : memberships){
            // Memberships in other contexts are skipped. For example, roles 1, 2 and 3 in
            // organizations 5, 6 and 7 give [6, 7].
            if(!(membership.getContext() instanceof TPRoleContextOrganization))
                continue;

            if(membership.getRole() < 2)
                continue;

            Integer orgId = ((TPRoleContextOrganization) membership.getContext()).getOrganizationRid();
            organizationIds.add(orgId);
        }
        return organizationIds;
    }

    private Observable<TPLVoidz> uploadPhoto(int organizationId, Uri uri, long fileId) {
        // The task id combines the organization id and the random file id, and isUploadState
        // matches states against this task.
        Task.Id id = new Task.Id(organizationId, fileId, -100L);
        TaskUpload upload = new TaskUpload(id, FileType.PHOTO, uri.toString());

        // A 0 percent event is posted before any upload state arrives, so listeners can show
        // progress at once.
        RxBus.getInstance().post(new OrganizationPhotoUploadingEvent(organizationId, 0, fileId));

        return uploadManager.observeStates()
                .doOnSubscribe(() -> cancelUpload(upload))
                .observeOn(scheduler)
                .filter((FileState state) -> isUploadState(upload, state))
                .doOnNext(state -> notifyUploadProgress(organizationId, state))
                .filter((FileState state) -> isFinishedState(state))
                .ofType(FileStateFinished.class).first()
                .flatMap(finishedState -> completeUpload(uri, organizationId, finishedState));
    }

    void cancelUpload(TaskUpload upload) {
        // Despite the method name, this queues the task with the upload manager; it does not
        // cancel anything.
        uploadManager.upload(upload);
    }

    static Boolean isUploadState(TaskUpload expected, FileState actual) {
        return actual.matches(expected);
    }

    static void notifyUploadProgress(int organizationId, FileState state) {
        if (state instanceof FileStateInProgress) {
            FileStateInProgress progress = (FileStateInProgress) state;
            // Only in-progress states produce events; finished states pass on without one, so the
            // last progress value posted may be below 100.
            RxBus.getInstance().post(new OrganizationPhotoUploadingEvent(organizationId, progress.getPercent(), progress.getTask().getId().getFileId()));
        }
    }

    static Boolean isFinishedState(FileState state) {
        return state instanceof FileStateFinished;
    }

    Observable completeUpload(Uri uri, int organizationId, FileStateFinished finishedState) {
        Observable<TPLVoidz> observable;
        if (finishedState instanceof FileStateCompleted) {
            FileStateCompleted completedState = (FileStateCompleted) finishedState;
            // The uploaded file is referenced by the task's file id and its total part count; the
            // two string fields are sent empty.
            TLInputFile inputFile = new TLInputFile(completedState.getTask().getId().getFileId(), completedState.getTotalParts(), "", "");

            String displayName = UriUtil.getDisplayName(context, uri);
            if (displayName == null) {
                // If the Uri has no display name, an empty string is sent in its place.
                displayName = "";
            }

            TLInputGeoPointEmpty emptyPoint = new TLInputGeoPointEmpty();
            TLInputPhotoUploaded inputPhoto = new TLInputPhotoUploaded(inputFile, displayName, emptyPoint);
            TLInputPhotoCropAuto autoCrop = new TLInputPhotoCropAuto();
            TLEditOrganizationPhoto tlRequest = new TLEditOrganizationPhoto(inputPhoto, autoCrop);
            // The edit request goes through the organization session with the organization id, not
            // through the user session used by the other requests.
            observable = organizationSession.send(SessionCall.ofOrganizationWithAck(tlRequest, organizationId));
        } else if (finishedState instanceof FileStateCancelled) {
            // Each unsuccessful finished state becomes an error, which the avatar chain logs and
            // posts as an OrganizationChangedEvent error.
            observable = Observable.error(new CancelException());
        } else if (finishedState instanceof FileStateFailed) {
            observable = Observable.error(((FileStateFailed) finishedState).getError());
        } else {
            observable = Observable.error(new UploadException("[observePhotoChange] unexpected state: " + finishedState));
        }
        return observable;
    }
}
