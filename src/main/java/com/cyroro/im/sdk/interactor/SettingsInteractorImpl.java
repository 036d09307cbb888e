/*
 * Manages the signed-in user's profile within one organization: reading user info, editing profile
 * fields, checking and setting aliases, and uploading or replacing the avatar. Reads go to the
 * local DAO first and fall back to a server request whose result is stored before it is emitted.
 * Edits are fire-and-forget: the outcome reaches listeners as ProfileChangedEvent or
 * ProfilePhotoUploadingEvent posts on RxBus, not as a return value. Avatar work flows from photo
 * rotation and scaling, through UploadManager task states, to a profile-photo edit request. The
 * one mutable field, uploadSubscription, is shared by setAvatar, setTimestamp and setTimeout, and
 * each of them unsubscribes it before going on.
 */
package com.cyroro.im.sdk.interactor;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.api.rpc.RandomHelper;
import com.cyroro.im.db.TPUserInfo;
import com.cyroro.im.java.tl.api.models.TLInputFile;
import com.cyroro.im.java.tl.api.models.TLInputGeoPointEmpty;
import com.cyroro.im.java.tl.api.models.TLInputPhotoCropAuto;
import com.cyroro.im.java.tl.api.models.TLInputPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLInputPhotoUploaded;
import com.cyroro.im.java.tl.api.models.TLInputUserInfo;
import com.cyroro.im.java.tl.api.models.TLInputUserSelf;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLUserFull;
import com.cyroro.im.java.tl.api.models.alias.TLAliasTypeUser;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.api.requests.alias.TLCheckAlias;
import com.cyroro.im.java.tl.api.requests.alias.TLUpdateUserAlias;
import com.cyroro.im.java.tl.api.requests.photos.TLEditProfilePhoto;
import com.cyroro.im.java.tl.api.requests.users.TLEditUserInfo;
import com.cyroro.im.java.tl.api.requests.users.TLGetFullUser;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.UserInfoUtil;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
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
import com.cyroro.im.sdk.interactor.validation.ValidationUserInfo;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.util.PhotoUtils;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.sdk.util.UriUtil;

import dagger.Lazy;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class SettingsInteractorImpl implements SettingsInteractor {
	private static final String TAG = "SettingsInteractor";

	private final Context context;

	private final UploadManager uploadManager;
	private final Lazy<DaoManager> daoManager;
	private final ValidationUserInfo userInfoValidator;

	private final ConfigStore configStore;
	private final Scheduler scheduler;

	private final OrganizationSession session;
	private final UsersInteractor usersInteractor;

	/**
	 * Holds the single avatar pipeline (upload or empty-photo edit) now subscribed; it is replaced
	 * rather than stacked, so at most one such pipeline is live from these methods.
	 */
	private Subscription uploadSubscription;

	public SettingsInteractorImpl(Context context, UsersInteractor usersInteractor, UploadManager uploadManager, Lazy<DaoManager> daoManager, OrganizationSession session, ConfigStore configStore, Scheduler scheduler) {
		// The application context is kept instead of the given one, so the interactor never pins
		// an Activity; it is used for photo processing, display-name lookup and temp-file
		// deletion.
		this.context = context.getApplicationContext();
		this.usersInteractor = usersInteractor;
		this.uploadManager = uploadManager;
		this.daoManager = daoManager;
		this.session = session;
		this.configStore = configStore;
		this.scheduler = scheduler;

		// Built from the same ConfigStore; validateNameForUser and the min/max length getters all
		// delegate to this one instance.
		this.userInfoValidator = new ValidationUserInfo(configStore);
	}

	@Override
	@Deprecated
	public Observable<User> getUser(int organizationId) {
		return usersInteractor.getUser(organizationId);
	}

	@Override
	public Observable<UserInfo> getUserInfo(final int organizationId) {
		// defer postpones the DAO reads in loadUserInfo until subscription, so they run on the
		// scheduler rather than on the thread that called getUserInfo.
		return Observable.defer(() -> loadUserInfo(organizationId))
				.observeOn(scheduler)
				.subscribeOn(scheduler);
	}

	/**
	 * Cache first: emits the stored UserInfo only when both the cached User and its info row for
	 * this organization exist; otherwise fetches the session's own full user (TLInputUserSelf) and
	 * persists it through saveFullUser before emitting.
	 */
	private Observable loadUserInfo(int organizationId) {
		final User user = daoManager.get().getUser(organizationId);

		if (user != null) {
			final UserInfo userInfo = daoManager.get().getUserInfoDao().getByUserAndOrg(user.getRid(), organizationId);
			if (userInfo != null) {
				return Observable.just(userInfo);
			}
		}

		final TLGetFullUser request = new TLGetFullUser(new TLInputUserSelf());
		final SessionCall<TLUserFull, TLGetFullUser> api = SessionCall.ofOrganizationWithAck(request, organizationId);
		return session.send(api)
				.observeOn(scheduler)
				.doOnError(error -> logSearchAccountError(organizationId, error))
				.flatMap(userFull -> saveFullUser(organizationId, userFull))
				.subscribeOn(scheduler);
	}

	private static void logSearchAccountError(int organizationId, Throwable error) {
		TPLog.error(TAG, "[searchAccountUserInfo] orgRid: %s, userRid: %s; failed: %s", organizationId, organizationId, error);
	}

	/**
	 * Saves the user record before the info row, then emits the object returned by saveUserInfo
	 * rather than the one built from the response.
	 */
	private Observable saveFullUser(int organizationId, TLUserFull userFull) {
		daoManager.get().getUsersDao().saveUser(userFull.getUser());
		final UserInfo userInfo = daoManager.get()
				.getUserInfoDao()
				.saveUserInfo(UserInfoUtil.createUserInfo(organizationId, userFull.getUser().getId(), userFull.getInfo()));
		return Observable.just(userInfo);
	}

	@Override
	public void updateProfile(int organizationId, String firstName, String lastName, Integer sex, Long birthday, String countryCode, String email, String phone, String timezone, String language) {
		final TLInputUserInfo userInfo = UserInfoUtil.createInputUserInfo(
				firstName,
				lastName,
				sex,
				birthday,
				countryCode,
				email,
				phone,
				timezone,
				language
		);
		final TLEditUserInfo request = new TLEditUserInfo(userInfo);
		final SessionCall<TPLVoidz, TLEditUserInfo> api = SessionCall.ofOrganizationWithAck(request, organizationId);

		// Nothing is returned; success and failure are both reported as ProfileChangedEvent posts.
		// The local store is written in doOnNext, after the server accepted the edit and before
		// the success event, so listeners reading the DAO on that event see the new values; a
		// failure while storing goes to the error branch.
		session.send(api)
				.observeOn(scheduler)
				.doOnNext(response -> storeUserInfo(organizationId, firstName, lastName, sex, birthday, countryCode, email, phone, timezone, language, response))
				.subscribe(SettingsInteractorImpl::notifyProfileUpdated, error -> {
					logUpdateProfileError(error);
					RxBus.getInstance().post(new ProfileChangedEvent(error));
				});
	}

	/**
	 * Builds the stored row from the same arguments sent to the server, owned by the cached User's
	 * rid for this organization; the server response carries nothing and is not read.
	 */
	final void storeUserInfo(int organizationId, String firstName, String lastName, Integer sex, Long birthday, String countryCode, String email, String phone, String timezone, String language, TPLVoidz response) {
		final User user = daoManager.get().getUser(organizationId);

		final TPUserInfo info = UserInfoUtil.createUserInfo(
				organizationId,
				user.getRid(),
				firstName,
				lastName,
				sex,
				birthday,
				countryCode,
				email,
				phone,
				timezone,
				language
		);
		daoManager.get().createUser(organizationId, info);
	}

	private static void notifyProfileUpdated(TPLVoidz vo) {
		// Posts the same USERNAME action that setStatus uses on success.
		RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.USERNAME));
	}

	static void logUpdateProfileError(Throwable error) {
		TPLog.error(TAG, "[updateProfile] failed: %s", error);
	}

	@Override
	public Observable<ValidationResult> validateName(final int organizationId, String username) {
		// Deferred so the length checks and the DAO read happen on the scheduler at subscription
		// time.
		return Observable.defer(() -> validateUsernameInternal(username, organizationId))
				.subscribeOn(scheduler);
	}

	/**
	 * Checks run in a fixed order, and the first failing one decides: empty, shorter than 5, equal
	 * to the current username, a character outside the alias set, then remote availability. For
	 * example "abc" gives ValidationIncorrectLength, "ab-cd" (not the current name) gives
	 * ValidationIllegalCharacters, and "alice_1" goes to the server. Lengths count UTF-16 chars.
	 */
	private Observable validateUsernameInternal(String username, int organizationId) {
		if (username.length() == 0) {
			return Observable.just(ValidationResult.ValidationZeroLength);
		}

		if (username.length() < 5) {
			return Observable.just(ValidationResult.ValidationIncorrectLength);
		}

		User user = daoManager.get().getUser(organizationId);

		// Because this comes before the character loop, the current username yields
		// ValidationNotModified even if it holds characters the loop would reject.
		if (user != null && username.equals(user.getUsername())) {
			return Observable.just(ValidationResult.ValidationNotModified);
		} else {

			for (int i = 0; i < username.length(); i++) {
				if (!isValidAliasChar(username.charAt(i))) {
					return Observable.just(ValidationResult.ValidationIllegalCharacters);
				}
			}

			// onErrorReturn turns any request failure into ValidationNetworkError after it is
			// logged, so callers of validateName never receive an error, only a result value.
			return checkAliasAvailable(organizationId, username)
					.observeOn(scheduler)
					.map(SettingsInteractorImpl::toValidationResult)
					.doOnError(SettingsInteractorImpl::logOrganizationValidationError)
					.onErrorReturn(SettingsInteractorImpl::toNetworkErrorResult);
		}
	}

	private static ValidationResult toValidationResult(Boolean isAvailable) {
		return isAvailable
				? ValidationResult.ValidationOk
				: ValidationResult.ValidationOccupied;
	}

	static void logOrganizationValidationError(Throwable error) {
		TPLog.error(TAG, "[validateFieldsForNewOrganizationRequest] failed: %s", error);
	}

	static ValidationResult toNetworkErrorResult(Throwable error) {
		return ValidationResult.ValidationNetworkError;
	}

	@Override
	public Observable<ValidationResult> validateNameForUser(Integer orgRid, String username) {
		return userInfoValidator.validateValue(orgRid, username);
	}

	/**
	 * Asks the server whether the alias is free as a user alias, using the plain organization call
	 * rather than the ack variant, and emits only the response's availability flag.
	 */
	public Observable<Boolean> checkAliasAvailable(int organizationId, String alias) {
		final TLCheckAlias request = new TLCheckAlias(alias, new TLAliasTypeUser());
		final SessionCall<TLCheckAliasResponse, TLCheckAlias> api = SessionCall.ofOrganization(request, organizationId);

		return session.send(api)
				.observeOn(scheduler)
				.map(TLCheckAliasResponse::getAvailable);
	}

	@Override
	public void setStatus(int organizationId, String newStatus) {
		final TLUpdateUserAlias request = new TLUpdateUserAlias(newStatus);
		final SessionCall<TPLVoidz, TLUpdateUserAlias> api = SessionCall.ofOrganization(request, organizationId);

		// On success posts the USERNAME action; on failure the error is logged and then posted as
		// an error ProfileChangedEvent.
		session.send(api)
				.observeOn(scheduler)
				.doOnError(SettingsInteractorImpl::logUpdateUsernameError)
				.subscribe(SettingsInteractorImpl::notifyUsernameChanged, SettingsInteractorImpl::postUsernameError);
	}

	static void logUpdateUsernameError(Throwable error) {
		TPLog.error(TAG, "[updateUsername] failed: %s", error);
	}

	private static void notifyUsernameChanged(TPLVoidz vo) {
		RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.USERNAME));
	}

	static void postUsernameError(Throwable error) {
		RxBus.getInstance().post(new ProfileChangedEvent(error));
	}

	@Override
	public void setAvatar(int organizationId, Uri uri) {
		// One random id per call; it becomes part of the upload task id and is carried by the
		// first progress event.
		long randomId = RandomHelper.randomLong();
		// Any earlier avatar pipeline is dropped first, so its upload listener and local photo
		// save cannot run after this one starts.
		if (uploadSubscription != null) {
			uploadSubscription.unsubscribe();
			uploadSubscription = null;
		}
		// Rotates and scales the picked image, uploads it, stores the returned photo for the user,
		// then posts PHOTO_CHANGED. doOnUnsubscribe deletes the temp file for the caller's uri
		// when the subscription ends, whether by completion, error or an explicit unsubscribe from
		// a later call.
		uploadSubscription = PhotoUtils.rotateAndScalePhotoAsync(context, uri, null)
				.flatMap(photoUri -> uploadPhotoWithId(organizationId, randomId, photoUri))
				.doOnNext(tlPhoto -> saveOrganizationPhoto(organizationId, tlPhoto))
				.doOnUnsubscribe(() -> deleteTempFile(uri))
				.doOnError(SettingsInteractorImpl::logUploadPhotoError)
				.subscribeOn(scheduler).observeOn(scheduler)
				.subscribe(SettingsInteractorImpl::notifyPhotoChanged, SettingsInteractorImpl::postPhotoUploadError);
	}

	private Observable<TLPhoto> uploadPhotoWithId(int organizationId, long randomId, Uri photoUri) {
		return uploadPhotoFile(organizationId, photoUri, randomId);
	}

	/**
	 * Resolves the user rid from the account DAO's UserLink rather than the cached User; if the
	 * link or its rid is missing it only logs, and the PHOTO_CHANGED event is still posted because
	 * nothing is thrown.
	 */
	private void saveOrganizationPhoto(int organizationId, TLPhoto tlPhoto) {
		UserLink userLink = daoManager.get().getAccountDao().getUserLink(organizationId);
		if (userLink == null || userLink.getUserRid() == null) {
			TPLog.error(TAG, "[uploadOrganizationPhoto] user_link not found[%s]: %s", organizationId, userLink);
		} else {
			daoManager.get().updateUserPhoto(organizationId, userLink.getUserRid(), tlPhoto);
		}
	}

	private void deleteTempFile(Uri uri) {
		UriUtil.deleteTempFile(context, uri);
	}

	static void logUploadPhotoError(Throwable error) {
		TPLog.error(TAG, "[uploadOrganizationPhoto] failed: %s", error);
	}

	private static void notifyPhotoChanged(TLPhoto vo) {
		RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.PHOTO_CHANGED));
	}

	static void postPhotoUploadError(Throwable error) {
		RxBus.getInstance().post(new ProfileChangedEvent(error));
	}

	@Override
	public void setTimestamp(int organizationId, long randomId) {
		TPLog.warn(TAG, "[cancelEditOrganizationPhoto] organizationId: %s, randomId: %s", organizationId, randomId);
		final Task.Id taskId = new Task.Id(organizationId, randomId);
		uploadManager.cancel(taskId);

		if (uploadSubscription != null) {
			uploadSubscription.unsubscribe();
			uploadSubscription = null;
		}

		RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.PHOTO_UPLOAD_CANCELLED));

	}

	@Override
	public void setTimeout(int organizationId, long fileId) {
		if (uploadSubscription != null) {
			uploadSubscription.unsubscribe();
			uploadSubscription = null;
		}

		TLInputPhotoEmpty photo = new TLInputPhotoEmpty();
		TLInputPhotoCropAuto crop = new TLInputPhotoCropAuto();
		final TLEditProfilePhoto request = new TLEditProfilePhoto(photo, crop);
		final SessionCall<TLPhoto, TLEditProfilePhoto> api = SessionCall.ofOrganization(request, organizationId);
		uploadSubscription = session.send(api)
				.observeOn(scheduler)
				.doOnNext(photoOptional -> saveProfilePhoto(organizationId, photoOptional))
				.doOnError(SettingsInteractorImpl::logDeletePhotoError)
				.subscribe(SettingsInteractorImpl::notifyPhotoDeleted, SettingsInteractorImpl::postDeletePhotoError);
	}

	/**
	 * Needs a cached User for the organization, since its rid owns the photo update.
	 */
	private void saveProfilePhoto(int organizationId, TLPhoto photoOptional) {
		User user = daoManager.get().getUser(organizationId);
		daoManager.get().updateUserPhoto(organizationId, user.getRid(), photoOptional);
	}

	static void logDeletePhotoError(Throwable error) {
		TPLog.error(TAG, "[deleteProfilePhoto] failed: %s", error);
	}

	private static void notifyPhotoDeleted(TLPhoto vo) {
		RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.PHOTO_DELETED));
	}

	static void postDeletePhotoError(Throwable error) {
		RxBus.getInstance().post(new ProfileChangedEvent(error));
	}

	@Override
	public int getFieldMinLength(Integer key) {
		// Returns the validator's minimum value length for key.
		return userInfoValidator.getMinLength(key);
	}

	@Override
	public int getFieldMaxLength(Integer key) {
		// Returns the validator's maximum value length for key.
		return userInfoValidator.getMaxLength(key);
	}

	private Observable<TLPhoto> uploadPhotoFile(int organizationId, Uri uri, long randomId) {

		// The task id pairs organization and random id with a fixed third value; setTimestamp's
		// cancel is keyed on the same organization and random id.
		final Task.Id taskId = new Task.Id(organizationId, randomId, -100L);
		final TaskUpload task = new TaskUpload(taskId, FileType.PHOTO, uri.toString());

		// A 0 percent event goes out at once, so listeners see progress before the upload manager
		// reports any state.
		RxBus.getInstance().post(new ProfilePhotoUploadingEvent(0, randomId));
		// The shared state stream is subscribed before the task is queued, so no state for this
		// task can be emitted unseen. It is filtered to this task, in-progress states become
		// percent events, and first() takes the first finished state and ends the listening; if
		// the stream completes without one, first() signals NoSuchElementException.
		return uploadManager.observeStates()
				.doOnSubscribe(() -> enqueueUpload(task))
				.observeOn(scheduler)
				.filter(fileState -> matchesUpload(task, fileState))
				.doOnNext(SettingsInteractorImpl::postUploadProgress)
				.filter(SettingsInteractorImpl::isUploadFinished)
				.ofType(FileStateFinished.class)
				.first()
				.flatMap(photoUri -> applyUploadedPhoto(uri, organizationId, photoUri));
	}

	private void enqueueUpload(TaskUpload task) {
		uploadManager.upload(task);
	}

	private static Boolean matchesUpload(TaskUpload task, FileState fileState) {
		return fileState.matches(task);
	}

	private static void postUploadProgress(FileState fileState) {
		if (fileState instanceof FileStateInProgress) {
			FileStateInProgress state = (FileStateInProgress) fileState;

			RxBus.getInstance().post(new ProfilePhotoUploadingEvent(state.getPercent(), state.getTask().getId().getFileId()));
		}
	}

	private static Boolean isUploadFinished(FileState fileState) {
		return fileState instanceof FileStateFinished;
	}

	/**
	 * Turns the terminal upload state into the outcome: completed builds an input file from the
	 * task's file id and part count and sends it as the new profile photo, using the display name
	 * or "" when none is found; cancelled becomes CancelException, failed rethrows its own error,
	 * and any other finished subtype becomes UploadException.
	 */
	private Observable applyUploadedPhoto(Uri uri, int organizationId, FileStateFinished state) {
		Observable<TLPhoto> photoObservable;
		if (state instanceof FileStateCompleted) {
			FileStateCompleted fileStateCompleted = (FileStateCompleted) state;
			TLInputFile file = new TLInputFile(fileStateCompleted.getTask().getId().getFileId(),
					fileStateCompleted.getTotalParts(), "", "");
			String name = UriUtil.getDisplayName(context, uri);
			final TLInputPhotoUploaded photo = new TLInputPhotoUploaded(file, name != null ? name : "", new TLInputGeoPointEmpty());
			final TLEditProfilePhoto request = new TLEditProfilePhoto(photo, new TLInputPhotoCropAuto());
			final SessionCall<TLPhoto, TLEditProfilePhoto> api = SessionCall.ofOrganization(request, organizationId);
			photoObservable = session.send(api)
					.observeOn(scheduler);
		} else if (state instanceof FileStateCancelled) {
			photoObservable = Observable.error(new CancelException());
		} else if (state instanceof FileStateFailed) {
			photoObservable = Observable.error(((FileStateFailed) state).getError());
		} else {
			photoObservable = Observable.error(new UploadException("[observePhotoChange] unexpected state: " + state));
		}
		return photoObservable;
	}

	/**
	 * Accepts only ASCII letters, ASCII digits and underscore, so '-', ' ' or 'é' all make
	 * validateName return ValidationIllegalCharacters.
	 */
	private static boolean isValidAliasChar(char ch) {
		return ch >= 'A' && ch <= 'Z'
				|| ch >= 'a' && ch <= 'z'
				|| ch == '_'
				|| ch >= '0' && ch <= '9';
	}
}
