/*
 * Creates outgoing messages, sends them to the server and runs media downloads for stored
 * messages. Each send path gets a newly stored message from a DaoManagerRx observable, posts a
 * NewMessageEvent on RxBus, and then calls deferSend, which picks a request by message type. Media
 * without an uploaded file is uploaded first. The request goes through OrganizationSession, or
 * through BroadcastInteractor when the recipient is a broadcast, and its completion or error
 * updates the stored message state. A download builds a TaskDownload, subscribes to
 * DownloadManager states under an id from a shared counter, then enqueues the task and posts
 * progress and outcome events. Pipelines subscribe and observe on the injected scheduler; failures
 * are logged and then dropped.
 */
package com.cyroro.im.sdk.service;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.api.rpc.exception.RpcException;
import com.cyroro.im.api.util.UriUtils;
import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.common.rx.retry.RetryFilter;
import com.cyroro.im.common.rx.retry.RxRetryWhen;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLErrorAlreadyProcessed;
import com.cyroro.im.java.tl.api.models.TLErrorNotFoundImpl;
import com.cyroro.im.java.tl.api.models.TLInputMedia;
import com.cyroro.im.java.tl.api.models.TLInputMediaWebPage;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageForwarded;
import com.cyroro.im.java.tl.api.requests.messages.TLEditMessage;
import com.cyroro.im.java.tl.api.requests.messages.TLForwardMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessageReply;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.BroadcastRid;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.DaoManagerRx;
import com.cyroro.im.sdk.dao.util.InputMediaHelper;
import com.cyroro.im.sdk.dao.util.MessageTypeUtil;
import com.cyroro.im.sdk.event.CancelUploadEvent;
import com.cyroro.im.sdk.event.DownloadCancelEvent;
import com.cyroro.im.sdk.event.DownloadErrorEvent;
import com.cyroro.im.sdk.event.DownloadSuccessEvent;
import com.cyroro.im.sdk.event.NetworkOperationProgressEvent;
import com.cyroro.im.sdk.event.NewMessageEvent;
import com.cyroro.im.sdk.file.FileFactory;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.exception.OversizeException;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateCompleted;
import com.cyroro.im.sdk.file.model.FileStateFailed;
import com.cyroro.im.sdk.file.model.FileStateFinished;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.FileType;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskDownload;
import com.cyroro.im.sdk.file.model.TaskUpload;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.file.upload.exception.UploadException;
import com.cyroro.im.sdk.file.uploader.exception.CancelException;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.typing.ActionType;
import com.cyroro.im.sdk.typing.TypingInteractor;
import com.cyroro.im.sdk.util.GeoPoint;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.sdk.util.UriUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;

/**
 * Each public entry point returns at once; the work runs in Rx chains or RxAsync tasks on the
 * injected scheduler. Results come back only as RxBus events and stored state changes.
 */
public class MessagesInteractorImpl implements MessagesInteractor {
	private static final String TAG = "MessagesInteractor";

	/**
	 * Static, so one counter is shared by all instances and starts at 1. Each download takes the
	 * next value as its key in subscriptions, so it can remove its own subscription when it
	 * finishes or fails.
	 */
	private static AtomicInteger idGenerator = new AtomicInteger(1);
	/**
	 * Holds the ongoing download subscriptions keyed by idGenerator values. init() is called here
	 * and again by clearHistory.
	 */
	private final Subscriptions subscriptions = new Subscriptions();
	private final Scheduler scheduler;
	private final DaoManagerRx daoManagerRx;
	private final TypingInteractor typingInteractor;
	private final OrganizationSession organizationSession;
	/**
	 * Resolved through get() at each use rather than in the constructor, so the DaoManager is only
	 * obtained once a method needs it.
	 */
	private final Lazy<DaoManager> daoManager;
	private final UploadManager uploadManager;
	private final DownloadManager downloadManager;
	private final TimeSynchronizer timeSynchronizer;
	private final Context context;
	private final BroadcastInteractor broadcastInteractor;
	/**
	 * Not final: updatePrefs replaces it. sendForwardRequest reads getEnabled() each time, so a
	 * change affects later forwards only.
	 */
	private MessagePrefs messagePrefs;

	public MessagesInteractorImpl(
			Context context,
			UploadManager uploadManager,
			DownloadManager downloadManager,
			Lazy<DaoManager> daoManager,
			DaoManagerRx daoManagerRx,
			TypingInteractor typingInteractor,
			OrganizationSession organizationSession,
			BroadcastInteractor broadcastInteractor,
			TimeSynchronizer timeSynchronizer,
			Scheduler scheduler) {
		this.context = context;
		this.uploadManager = uploadManager;
		this.downloadManager = downloadManager;
		this.daoManager = daoManager;
		this.daoManagerRx = daoManagerRx;
		this.typingInteractor = typingInteractor;
		this.organizationSession = organizationSession;
		this.broadcastInteractor = broadcastInteractor;
		this.timeSynchronizer = timeSynchronizer;
		this.scheduler = scheduler;
		// Default prefs stay in use until updatePrefs is called.
		messagePrefs = new MessagePrefs();
		subscriptions.init();
	}

	@Override
	public void sendMessage(Message forMessage) {
		// Runs a media download for the message, not a send. runDownload is queued on the
		// scheduler and the caller gets no result.
		RxAsync.of(scheduler).execute(() -> runDownload(forMessage));
	}

	/**
	 * Runs the download task and reports its progress and result.
	 */
	final void runDownload(Message forMessage) {
		// Every Throwable is caught and only logged, so a failure inside the scheduled task never
		// reaches RxAsync or the caller.
		try {
			TPLog.verbose(TAG, "[download] msg: %s", forMessage);

			// Null, non-media or incomplete media messages are only logged. No event is posted for
			// them.
			if (!isValidDownload(forMessage)) {
				return;
			}

			// Can still be null after validation when FileFactory returns no output uri. The
			// caller then gets a DownloadErrorEvent.
			TaskDownload task = buildDownloadTask(forMessage);
			if (task == null) {
				TPLog.error(TAG, "[download] task is null: %s", forMessage);
				notifyDownloadError(forMessage, new RpcException("[download] Cannot create download task for message"));
				return;
			}

			// The state subscription is registered before enqueue, so the chain is listening when
			// the manager starts reporting this task. It keeps only states that match the task and
			// reports each one; only in-progress states turn into progress events. first() ends it
			// at the first FileStateFinished. doOnCompleted covers the success path;
			// handleDownloadError removes the entry when the stream itself errors.
			int id = idGenerator.getAndIncrement();
			subscriptions.addOngoing(id, downloadManager.observeStates()
					.observeOn(scheduler)
					.filter(state -> downloadStateMatches(task, state))
					.doOnNext(state -> notifyDownloadState(forMessage, state))
					.filter(MessagesInteractorImpl::isFinishedState)
					.ofType(FileStateFinished.class)
					.first()
					.doOnCompleted(() -> unsubscribeDownload(id))
					.subscribe(state -> handleDownloadFinished(forMessage, state),
							err -> handleDownloadError(id, forMessage, err)));
			// Stored before enqueue because the finish and error handlers reload the message by id
			// and give up when it is not found.
			daoManager.get().saveMessage(forMessage);
			// Posts 0% at once, so listeners see the download start before the manager reports
			// anything.
			updateDownloadProgress(forMessage, 0);
			downloadManager.enqueue(task);
		} catch (Throwable err) {
			TPLog.fail(TAG, "[download] failed: %s, %s", err, forMessage);
		}
	}

	/**
	 * Returns a boxed Boolean so it can serve as an Rx filter function.
	 */
	static Boolean downloadStateMatches(TaskDownload task, FileState state) {
		return state.matches(task);
	}

	/**
	 * Only in-progress states produce an event; notifyDownloadProgress ignores the others.
	 */
	void notifyDownloadState(Message msg, FileState state) {
		notifyDownloadProgress(msg, state);
	}

	static Boolean isFinishedState(FileState state) {
		return state instanceof FileStateFinished;
	}

	void unsubscribeDownload(int id) {
		subscriptions.removeOngoing(id);
	}

	/**
	 * Reloads the stored copy by id and uses it for every event. If the id is missing, it logs,
	 * reports an IllegalArgumentException and posts nothing, so listeners get no final event for
	 * that download.
	 */
	void handleDownloadFinished(Message readyMessage, FileStateFinished state) {
		Message oldMessage = daoManager.get().getMessagesDao().findMessage(readyMessage.getId());
		if (oldMessage == null) {
			String msg = String.format("[download] Can't find message in db by id: %s; state: %s", readyMessage, state);
			TPLog.fail(TAG, msg);
			TPLog.reportException(new IllegalArgumentException(msg));
			return;
		} else {
			// deleteMessage runs on the found copy before any outcome branch, on every finish
			// path.
			daoManager.get().deleteMessage(oldMessage);
		}

		if (state instanceof FileStateCompleted) {
			FileStateCompleted completed = (FileStateCompleted) state;
			// Only a completed state writes a local uri: the task's output uri, which
			// buildDownloadTask got from FileFactory.
			daoManager.get().getMessagesDao().updateMediaLocalUri(oldMessage, completed.getTask().getUri());
			notifyDownloadSuccess(oldMessage);
		} else if (state instanceof FileStateCancelled) {
			notifyDownloadCancelled(oldMessage);
		} else if (state instanceof FileStateFailed) {
			FileStateFailed failed = (FileStateFailed) state;
			// An oversize failure is reported as a cancel with reason code 2 and the size limit.
			// Any other failure becomes a DownloadErrorEvent.
			if (failed.getError() instanceof OversizeException) {
				OversizeException err = (OversizeException) failed.getError();
				notifyDownloadCancel(oldMessage, err.getLimit());
			} else {
				notifyDownloadError(oldMessage, failed.getError());
			}
		} else {
			// A finished state of any other subtype is only logged, with no event.
			TPLog.fail(TAG, "[download] unexpected state: %s", state);
		}
	}

	/**
	 * Handles errors in the state stream itself, not FileStateFailed values. doOnCompleted never
	 * runs on that path, so the ongoing entry is removed here.
	 */
	void handleDownloadError(int id, Message forMessage, Throwable err) {
		TPLog.fail(TAG, "[download] failed: %s", err);
		subscriptions.removeOngoing(id);

		Message oldMessage = daoManager.get().getMessagesDao().findMessage(forMessage.getId());
		if (oldMessage == null) {
			String msg = String.format("[download] Can't find message in db by id: %s; failed: %s", forMessage, err);
			TPLog.fail(TAG, msg);
			TPLog.reportException(new IllegalArgumentException(msg, err));
		} else {
			daoManager.get().deleteMessage(oldMessage);
			notifyDownloadError(oldMessage, err);
		}
	}

	@Override
	public void clearHistory() {
		// Only resets the download subscriptions; no stored messages are touched.
		subscriptions.init();
	}

	@Override
	public void editMessage(Message message) {
		// Cancels the message's media download on the scheduler; the message is not edited.
		RxAsync.of(scheduler).execute(() -> runCancelDownload(message));
	}

	/**
	 * Cancels the file download of the message.
	 */
	final void runCancelDownload(Message message) {
		try {
			if (!isValidDownload(message)) {
				return;
			}

			// The task is rebuilt from the same message fields runDownload used, so its id
			// (organization, file id or media rid, message id) matches the enqueued one. Example:
			// a photo whose full uri yields file id 77 for message 5 in organization 3 gives
			// Task.Id(3, 77, 5) both times.
			TaskDownload task = buildDownloadTask(message);
			if (task == null) {
				TPLog.error(TAG, "[cancelDownload] task is null: %s", message);
				notifyDownloadError(message, new RpcException("[cancelDownload] Cannot create download task for message"));
				return;
			}

			// The cancel event below is posted directly after this call, without waiting for a
			// cancelled state from the download manager.
			downloadManager.cancel(task.getId());

			Message oldMessage = daoManager.get().getMessagesDao().findMessage(message.getId());
			if (oldMessage == null) {
				String msg = String.format("[cancelDownload] Can't find message in db by id: %s", message);
				TPLog.fail(TAG, msg);
				TPLog.reportException(new IllegalArgumentException(msg));
			} else {
				daoManager.get().deleteMessage(oldMessage);
				notifyDownloadCancelled(oldMessage);
			}

		} catch (Throwable err) {
			TPLog.fail(TAG, "[cancelDownload] failed: %s, %s", err, message);
		}
	}

	@Override
	public void updateMessageWithWebPage(Peer peer, int msgId, String msg, WebPage previewData) {
		// Stores a message that carries the preview and sends it as a reply whose content is the
		// web page media. A NewMessageEvent is posted before the request, so the message shows up
		// while it is still sending.
		TPLog.warn(TAG, "[reply] %s, textMsg: %s", peer, msg);

		daoManagerRx.observeWebPageMessage(peer, msgId, msg, previewData, currentDate())
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(replyMessage -> replyWebPage(previewData, replyMessage))
				.doOnError(MessagesInteractorImpl::logWebPageReplyFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	/**
	 * Passing previewData makes sendReplyMessage build media content with the page rid instead of
	 * plain text.
	 */
	Observable<Message> replyWebPage(WebPage previewData, Message replyMessage) {
		return sendReplyMessage(replyMessage, previewData);
	}

	static void logWebPageReplyFailure(Throwable err) {
		TPLog.fail(TAG, "[reply] failed: %s", err);
	}

	@Override
	public void sendMediaMessage(Peer peer, int id, String content) {
		// Stores the message built from id and content and sends it through sendReply as a
		// text-only reply to the message's replyToRid.
		TPLog.warn(TAG, "[reply] %s, textMsg: %s", peer, content);

		daoManagerRx.observeTypedMessage(peer, id, content, currentDate())
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::sendReply)
				.doOnError(MessagesInteractorImpl::logReplyFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	static void logReplyFailure(Throwable err) {
		TPLog.fail(TAG, "[reply] failed: %s", err);
	}

	@Override
	public void updatePrefs(MessagePrefs messagePrefs) {
		// Takes effect on the next forward request; requests already built keep the old flag.
		this.messagePrefs = messagePrefs;
	}

	@Override
	public void sendWebPageMessage(Peer peer, int replyMsgId, String text, WebPage webPage) {
		// Edits the server-side message replyMsgId: a null webPage sends plain text, otherwise the
		// text plus the page rid. Nothing is stored and no event is posted. There is no
		// subscribeOn, so subscription starts on the calling thread.
		TLInputMessageContent messageMedia = webPage == null ? new TLInputMessageContentText(text) :
				new TLInputMessageContentMedia(text, new TLInputMediaWebPage(webPage.getRid()));
		PeerConverter.toInputPeerObservable(peer)
				.flatMap(inputPeer -> editMessageRequest(replyMsgId, messageMedia, peer, inputPeer))
				.subscribe(MessagesInteractorImpl::logEditCompleted, MessagesInteractorImpl::logEditFailure);
	}

	Observable<TPLVoidz> editMessageRequest(int replyMsgId, TLInputMessageContent msg,
	                                                Peer peer, TLInputPeer ipr) {
		// Uses SessionCall.ofOrganization, unlike the send paths, which use ofOrganizationWithAck.
		return organizationSession.send(SessionCall.ofOrganization(
				new TLEditMessage(ipr, replyMsgId, msg), peer.getOrganizationId()));
	}

	static void logEditCompleted(TPLVoidz resp) {
		TPLog.warn(TAG, "[edit] completed");
	}

	static void logEditFailure(Throwable err) {
		TPLog.fail(TAG, "[edit] failed: %s", err);
	}

	@Override
	public void downloadFile(Peer peer, Uri filePath) {
		// Sends a media message built from filePath. For a broadcast the rid is assigned before
		// the first event, and a second event is posted with the result after sending. The
		// doOnUnsubscribe step runs once the chain has ended and been unsubscribed. It cancels the
		// typing action and deletes the temporary file at filePath.
		TPLog.warn(TAG, "[sendImage] %s, mediaUri: %s", peer, filePath);

		daoManagerRx.observeUriMessage(peer, filePath, currentDate())
				.doOnNext(message -> dispatchMessage(peer, message))
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::deferSend)
				.doOnNext(message -> forwardBroadcastImage(peer, message))
				.doOnError(MessagesInteractorImpl::logImageFailure)
				.onErrorResumeNext(Observable.empty())
				.doOnUnsubscribe(() -> cleanUpUpload(peer, filePath))
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	/**
	 * Runs before the first NewMessageEvent, so that event already carries the broadcast rid.
	 */
	final void dispatchMessage(Peer peer, Message msg) {
		assignRidIfBroadcast(peer, msg);
	}

	/**
	 * Only broadcast peers get this second event after the send; other chats rely on the one
	 * posted before sending.
	 */
	private void forwardBroadcastImage(Peer peer, Message msg) {
		if (peer instanceof Broadcast) {
			notifyNewMessageEvent(msg);
		}
	}

	static void logImageFailure(Throwable err) {
		TPLog.fail(TAG, "[sendImage] failed: %s", err);
	}

	/**
	 * The temp file is deleted whether the send succeeded or failed, because this runs from
	 * doOnUnsubscribe.
	 */
	void cleanUpUpload(Peer peer, Uri filePath) {
		sendCancelUserTyping(peer);
		UriUtil.deleteTempFile(context, filePath);
	}

	@Override
	public void uploadFile(Peer peer, Uri uri) {
		// Same flow as downloadFile but starts from observeAudioMessage, and on unsubscribe it
		// only cancels the typing action; no file is deleted.
		TPLog.warn(TAG, "[sendFile] %s, fileUri: %s", peer, uri);

		daoManagerRx.observeAudioMessage(peer, uri, currentDate())
				.doOnNext(message -> dispatchFileMessage(peer, message))
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::deferSend)
				.doOnNext(delivered -> forwardBroadcastFile(peer, delivered))
				.doOnError(MessagesInteractorImpl::logFileFailure)
				.onErrorResumeNext(Observable.empty())
				.doOnUnsubscribe(() -> clearTypingState(peer))
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	void dispatchFileMessage(Peer peer, Message msg) {
		assignRidIfBroadcast(peer, msg);
	}

	void forwardBroadcastFile(Peer peer, Message delivered) {
		if (peer instanceof Broadcast) {
			notifyNewMessageEvent(delivered);
		}
	}

	static void logFileFailure(Throwable err) {
		TPLog.fail(TAG, "[sendFile] failed: %s", err);
	}

	void clearTypingState(Peer peer) {
		sendCancelUserTyping(peer);
	}

	@Override
	public void sendFileMessage(Peer peer, Uri uri) {
		// Same flow, starting from observeDocumentMessage; on unsubscribe it only cancels the
		// typing action.
		TPLog.warn(TAG, "[sendAudio] %s, audioUri: %s", peer, uri);

		daoManagerRx.observeDocumentMessage(peer, uri, currentDate())
				.doOnNext(message -> dispatchAudioMessage(peer, message))
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::deferSend)
				.doOnNext(delivered -> forwardBroadcastAudio(peer, delivered))
				.doOnError(MessagesInteractorImpl::logAudioFailure)
				.onErrorResumeNext(Observable.empty())
				.doOnUnsubscribe(() -> resetTypingState(peer))
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	void dispatchAudioMessage(Peer peer, Message msg) {
		assignRidIfBroadcast(peer, msg);
	}

	void forwardBroadcastAudio(Peer peer, Message delivered) {
		if (peer instanceof Broadcast) {
			notifyNewMessageEvent(delivered);
		}
	}

	static void logAudioFailure(Throwable err) {
		TPLog.fail(TAG, "[sendAudio] failed: %s", err);
	}

	void resetTypingState(Peer peer) {
		sendCancelUserTyping(peer);
	}

	@Override
	public void sendLocationMessage(Peer peer, GeoPoint latLng) {
		// Geo messages have no unsubscribe step, so no typing cancel is sent. sendByType sends
		// them without an upload.
		TPLog.warn(TAG, "[sendGeo] %s, latLng: %s", peer, latLng);

		daoManagerRx.observeLocationMessage(peer, latLng.latitude, latLng.longitude, currentDate())
				.doOnNext(message -> dispatchGeoMessage(peer, message))
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::deferSend)
				.doOnNext(message -> forwardBroadcastGeo(peer, message))
				.doOnError(MessagesInteractorImpl::logGeoFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	void dispatchGeoMessage(Peer peer, Message msg) {
		assignRidIfBroadcast(peer, msg);
	}

	void forwardBroadcastGeo(Peer peer, Message msg) {
		if (peer instanceof Broadcast) {
			notifyNewMessageEvent(msg);
		}
	}

	static void logGeoFailure(Throwable err) {
		TPLog.fail(TAG, "[sendGeo] failed: %s", err);
	}

	@Override
	public void forwardMessages(Peer from, Peer to, long[] ids) {
		// observeForwardedMessages emits the whole stored batch as one list. Each message gets an
		// event, then one TLForwardMessages request carries them all.
		TPLog.warn(TAG, "[sendFwd] %s, fwdMsgIds: %s", from, ids);

		daoManagerRx.observeForwardedMessages(from, to, ids, currentDate())
				.doOnNext(this::notifyMessages)
				.flatMap(messages -> buildForwardObservable(from, to, messages))
				.doOnError(MessagesInteractorImpl::logForwardFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	final Observable<List<Message>> buildForwardObservable(Peer from, Peer to, List<Message> messages) {
		return buildForwardList(from, to, messages);
	}

	static void logForwardFailure(Throwable err) {
		TPLog.fail(TAG, "[sendFwd] failed: %s", err);
	}

	@Override
	public void sendContactMessage(Peer peer, String contactName, String contactJid, String vCard) {
		TPLog.warn(TAG, "[sendContact] %s, contact: %s", peer, contactName);

		// After the send, the second event depends on the message's toRid type
		// (isBroadcastRecipient), not on the peer passed in as in the other media paths.
		daoManagerRx.observeContactMessage(peer, contactName, contactJid, vCard, currentDate())
				.doOnNext(message -> dispatchContactMessage(peer, message))
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::deferSend)
				.doOnNext(this::notifyBroadcastContact)
				.doOnError(MessagesInteractorImpl::logContactFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	void dispatchContactMessage(Peer peer, Message msg) {
		assignRidIfBroadcast(peer, msg);
	}

	final void notifyBroadcastContact(Message msg) {
		if (isBroadcastRecipient(msg)) {
			notifyNewMessageEvent(msg);
		}
	}

	static void logContactFailure(Throwable err) {
		TPLog.fail(TAG, "[sendContact] failed: %s", err);
	}

	@Override
	public void sendTextMessage(Peer peer, String msg) {
		TPLog.warn(TAG, "[sendText] %s, textMsg: %s", peer, msg);
		Observable<Message> observable = daoManagerRx.observeTextMessage(peer, msg, currentDate());

		subscribeSend(peer, observable);
	}

	@Override
	public void sendTextWithWebPage(Peer peer, String msg, WebPage previewData) {
		TPLog.warn(TAG, "[sendText] %s, textMsg: %s, webPage: %s", peer, msg, String.valueOf(previewData));
		Observable<Message> observable = daoManagerRx.observeTextWebPageMessage(peer, msg, previewData,
				currentDate());

		subscribeSend(peer, observable);
	}

	/**
	 * Shared by both text entry points. Errors are logged and end the chain quietly; the failure
	 * state itself is set inside the send methods.
	 */
	private void subscribeSend(Peer peer, Observable<Message> observable) {
		observable
				.flatMap(msg -> buildTextObservable(peer, msg))
				.doOnError(MessagesInteractorImpl::logTextFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	/**
	 * For a broadcast peer the send runs in sendToBroadcast's own subscription and this chain gets
	 * an empty observable, so it completes at once. For other peers the event is posted and
	 * sendTextRequest is called directly, without deferSend.
	 */
	Observable<Message> buildTextObservable(Peer peer, Message msg) {
		if (peer instanceof Broadcast) {
			sendToBroadcast(msg);
			return Observable.empty();
		} else {
			notifyNewMessageEvent(msg);
			return sendTextRequest(msg);
		}
	}

	static void logTextFailure(Throwable err) {
		TPLog.fail(TAG, "[sendText] failed: %s", err);
	}

	/**
	 * Assigns the broadcast rid, posts an event and sends through deferSend. sendByType takes its
	 * broadcast text branch when the message's toRid is a BroadcastRid. Every message the send
	 * emits is also posted from the subscribe callback.
	 */
	private void sendToBroadcast(Message msg) {
		TPLog.warn(TAG, "[sendBroadcast] message: %s", msg);

		Observable.just(msg)
				.doOnNext(MessagesInteractorImpl::assignBroadcastRid)
				.doOnNext(this::notifyNewMessageEvent)
				.flatMap(this::deferSend)
				.doOnError(MessagesInteractorImpl::logBroadcastFailure)
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe(this::notifyNewMessageEvent);
	}

	static void assignBroadcastRid(Message msg) {
		// intValue keeps the low 32 bits of the Long id, so ids above Integer.MAX_VALUE wrap into
		// a different or negative rid.
		msg.setRid(msg.getId().intValue());
	}

	static void logBroadcastFailure(Throwable err) {
		TPLog.fail(TAG, "[sendBroadcast] failed: %s", err);
	}

	@Override
	public void deleteMessage(long msgId) {
		// Cancels the upload of the stored message; nothing is deleted. Unknown ids are filtered
		// out and produce no log.
		TPLog.warn(TAG, "[cancelUpload] msgId: %s", msgId);

		Observable.just(Long.valueOf(msgId))
				.map(this::findMessageById)
				.filter(message -> message != null)
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe(this::cancelUploadTask,
						MessagesInteractorImpl::logCancelUploadFailure);
	}

	Message findMessageById(Long msgId) {
		return daoManager.get().getMessagesDao().findMessage(msgId);
	}

	final void cancelUploadTask(Message msg) {
		// The Task.Id is built the same way as in observeUpload (organization, randomId, message
		// id), so it matches the running upload. Without a randomId no match can be built.
		if (msg.getRandomId() == null) {
			TPLog.fail(TAG, "[cancelUpload] randomId is null: %s", msg);
		} else {
			Task.Id taskId = new Task.Id(msg.getOrganizationId(), msg.getRandomId(), msg.getId());
			uploadManager.cancel(taskId);
		}
	}

	static void logCancelUploadFailure(Throwable err) {
		TPLog.fail(TAG, "[cancelUpload] failed: %s", err);
	}

	@Override
	public void markReadUpTo(int orgId) {
		// Resends each message that observeMessages emits for the organization. Each resend starts
		// its own chain through resendMessage, so one failed resend does not stop the others.
		TPLog.warn(TAG, "[resendPendingOrFailed] organizationId: %s", orgId);

		daoManagerRx.observeMessages(orgId)
				.flatMap(messages -> Observable.from(messages))
				.doOnNext(this::resendMessageById)
				.doOnError(err -> logResendPendingFailure(orgId, err))
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	final void resendMessageById(Message msg) {
		resendMessage(msg.getId());
	}

	static void logResendPendingFailure(int orgId, Throwable err) {
		TPLog.fail(TAG, "[resendPendingOrFailed] failed: %s, organizationId: %s", err, orgId);
	}

	@Override
	public void resendMessage(long id) {
		// Loads the message by id and resends it by type through deferSend. Both doOnError steps
		// run before retryWhen, so clearMediaOnNotFound has already updated the stored media
		// fields when the chain is resubscribed. The retry uses RxRetryWhen.retry(1, filter), and
		// the filter accepts only not-found errors. Any error left after retrying is dropped.
		TPLog.warn(TAG, "[resend] msgId: %s", id);

		daoManagerRx.observeMessage(Long.valueOf(id))
				.flatMap(this::deferSend)
				.doOnNext(msg -> logResendCompleted(id, msg))
				.doOnError(MessagesInteractorImpl::logResendFailure)
				.doOnError(err -> handleResendError(id, err))
				.retryWhen(RxRetryWhen.retry(1, createRetryFilter()))
				.onErrorResumeNext(Observable.empty())
				.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	static void logResendCompleted(long msgId, Message msg) {
		TPLog.debug(TAG, "[resend] completed: %s", msgId);
	}

	static void logResendFailure(Throwable err) {
		TPLog.fail(TAG, "[resend] failed: %s", err);
	}

	private void handleResendError(long id, Throwable err) {
		clearMediaOnNotFound(id, err);
	}

	/**
	 * RetryFilter is satisfied by isNotFound, so only RpcErrorException with TLErrorNotFoundImpl
	 * counts as retryable.
	 */
	private RetryFilter createRetryFilter() {
		return this::isNotFound;
	}

	// drops the uploaded media reference so that the file is uploaded again on retry
	void clearMediaOnNotFound(long id, Throwable err) {
		// Only a not-found RpcErrorException changes anything. Other errors leave the stored media
		// fields as they are.
		if (isNotFound(err)) {
			Message msg = daoManager.get().getMessagesDao().findMessage(id);
			if (MessageTypeUtil.isMediaMessage(msg) && InputMediaHelper.hasUploadedMedia(msg)) {
				msg.setMediaRid(null);
				msg.setMediaParts(null);
				daoManager.get().getMessagesDao().updateMessage(msg);
			}
		}
	}

	/**
	 * Defer puts off the type choice and request building until subscription. That includes each
	 * resubscription from retryWhen, so trySetSendingState and request building run again on every
	 * attempt.
	 */
	final Observable<Message> deferSend(Message msg) {
		return Observable.defer(() -> sendByType(msg));
	}

	/**
	 * Checks run in order. Text or web page to a BroadcastRid goes to BroadcastInteractor, other
	 * text and web page go to TLSendMessage, then reply, forward, contact, geo and media follow.
	 * Contact and geo never upload. Example: a PHOTO without uploaded media goes to
	 * buildUploadObservable, uploads and then calls sendMedia; once hasUploadedMedia holds, a
	 * resend goes straight to sendMedia. Any other type gets an error observable instead of an
	 * exception.
	 */
	final Observable<Message> sendByType(Message msg) {
		if ((msg.getType() == Message.Type.TEXT || msg.getType() == Message.Type.WEB_PAGE)
				&& isBroadcastRecipient(msg)) {
			return sendBroadcastText(msg)
					.doOnNext(this::notifyNewMessageEvent);
		} else if (msg.getType() == Message.Type.TEXT || msg.getType() == Message.Type.WEB_PAGE) {
			return sendTextRequest(msg);
		} else if (MessageTypeUtil.isReplyMessage(msg)) {
			return sendReply(msg);
		} else if (MessageTypeUtil.isForwardMessage(msg)) {
			return forwardMessage(msg);
		} else if (MessageTypeUtil.isContactMessage(msg)) {
			return sendMedia(msg);
		} else if (MessageTypeUtil.isGeoMessage(msg)) {
			return sendMedia(msg);
		} else if (MessageTypeUtil.isMediaMessage(msg)) {
			if (InputMediaHelper.hasUploadedMedia(msg)) {
				return sendMedia(msg);
			} else {
				return buildUploadObservable(msg);
			}
		}

		return Observable.error(new IllegalArgumentException("Unknown message type: " + msg.getType()));
	}

	/**
	 * Null peers and broadcasts get no typing action.
	 */
	private void sendCancelUserTyping(Peer peer) {
		TPLog.warn(TAG, "Frodo --> sendCancelUserTyping: %s", peer);

		if (peer != null) {
			if (!(peer instanceof Broadcast)) {
				typingInteractor.send(peer, ActionType.CANCEL);
			}
		}
	}

	void notifyMessages(List<Message> msgs) {
		for (Message msg : msgs) {
			notifyNewMessageEvent(msg);
		}
	}

	/**
	 * The conversation is looked up by organization and toRid and passed as is, so it may be null
	 * for a chat that has none stored.
	 */
	final void notifyNewMessageEvent(Message message) {
		Conversation conversation = daoManager.get().getConversationsDao()
				.findConversation(message.getOrganizationId(), message.getToRid());
		RxBus.getInstance().post(new NewMessageEvent(message, conversation));
	}

	private void notifyMessageChanged(Message msg) {
		notifyMessageUpdated(msg);
	}

	/**
	 * Typing actions are not sent to broadcast, channel or email-user recipients.
	 */
	private boolean isSendablePeer(PeerRid peerRid) {
		return !(peerRid instanceof BroadcastRid)
				&& !(peerRid instanceof ChannelRid)
				&& !(peerRid instanceof EmailUserRid);
	}

	/**
	 * Maps the four file types to their upload action; any other type sends nothing. The peer is
	 * resolved from the message's toRid at every call.
	 */
	private void updateTypingAction(Message message) {
		Peer peer = daoManager.get().getPeerByRid(message.getOrganizationId(), message.getToRid());
		switch (message.getType()) {
			case AUDIO:
				typingInteractor.send(peer, ActionType.UPLOAD_AUDIO);
				break;
			case DOCUMENT:
				typingInteractor.send(peer, ActionType.UPLOAD_DOC);
				break;
			case VIDEO:
				typingInteractor.send(peer, ActionType.UPLOAD_VIDEO);
				break;
			case PHOTO:
				typingInteractor.send(peer, ActionType.UPLOAD_PHOTO);
				break;
			default:
				break;
		}
	}

	void notifyUploadState(Message message, FileState state) {
		if (state instanceof FileStateInProgress) {
			FileStateInProgress fileStateInProgress = (FileStateInProgress) state;
			int progress = fileStateInProgress.getPercent();
			notifyUploadProgress(message, progress);
		}
	}

	/**
	 * A typing action goes out only when the percent is a multiple of 5. Example: 40 sends one, 42
	 * does not, and a jump from 3 to 7 sends none. The progress event carries mode value 1, where
	 * downloads use 2.
	 */
	private void notifyUploadProgress(Message message, int progress) {
		TPLog.warn(TAG, "[notifyProgress] progress: %s", progress);
		message.setPercentLoaded(progress);
		if (isSendablePeer(message.getToRid())) {
			if (progress % 5 == 0) {
				updateTypingAction(message);
			}
		}
		NetworkOperationProgressEvent event = new NetworkOperationProgressEvent(message, progress, 1);
		RxBus.getInstance().post(event);
	}

	/**
	 * Resets the percent to 0 and posts an event without a conversation, unlike
	 * notifyNewMessageEvent.
	 */
	private void notifyMessageUpdated(Message message) {
		message.setPercentLoaded(0);
		NewMessageEvent event = new NewMessageEvent(message);
		RxBus.getInstance().post(event);
	}

	/**
	 * Finds the chat's last message; when none is found and a conversation exists, it falls back
	 * to the message at the conversation's lastMsgRid. Both the conversation and the last message
	 * may still be null in the event.
	 */
	private void notifyCancelUpload(Message message, CancelUploadEvent.Reason reason) {
		int organizationId = message.getOrganizationId();
		PeerRid peerRid = message.getToRid();
		Conversation conversation = daoManager.get().getConversationsDao().findConversation(organizationId, peerRid);
		Message lastMessage = daoManager.get().getMessagesDao().findLastByRid(organizationId, peerRid);
		if (lastMessage == null && conversation != null) {
			lastMessage = daoManager.get().getMessagesDao()
					.getMessageAt(organizationId, peerRid, conversation.getLastMsgRid());
		}
		sendCancelUploadEvent(message, reason, conversation, lastMessage);
	}

	private void sendCancelUploadEvent(Message message, CancelUploadEvent.Reason reason,
	                                   Conversation conversation, Message lastMessage) {
		message.setPercentLoaded(0);
		CancelUploadEvent event = new CancelUploadEvent();
		event.message = message;
		event.reason = reason;
		event.conversation = conversation;
		event.lastMessage = lastMessage;
		RxBus.getInstance().post(event);
	}

	/**
	 * The event carries the error so listeners can tell a failed send from a plain update.
	 */
	void notifyMessageFailed(Message message, Throwable err) {
		message.setPercentLoaded(0);
		NewMessageEvent event = new NewMessageEvent(message, err);
		RxBus.getInstance().post(event);
	}

	/**
	 * Message dates use TimeSynchronizer's server time, read as milliseconds by Date, not the
	 * device clock.
	 */
	private Date currentDate() {
		return new Date(timeSynchronizer.getServerTime());
	}

	private void updateStates(List<Message> msgs, Message.State state) {
		for (Message msg : msgs) {
			updateMessageState(msg, state);
		}
	}

	/**
	 * The transition is checked against the stored state, not the passed object's state. Only
	 * UNKNOWN, DRAFT, SENDING_REGISTERED, SENDING_UPLOADING, SENDING and FAILED may move, so an
	 * already SENT or SENT_REGISTERED message stays as it is. Example: a stored SENT message asked
	 * to become UNKNOWN by a broadcast send is left alone. A missing message is ignored.
	 */
	private void updateMessageState(Message msg, Message.State state) {
		Message existed = daoManager.get().getMessagesDao().findMessage(msg.getId());
		if (existed == null) {
			return;
		}
		Message.State existedState = existed.getState();
		switch (existedState) {
			case UNKNOWN:
			case DRAFT:
			case SENDING_REGISTERED:
			case SENDING_UPLOADING:
			case SENDING:
			case FAILED:
				daoManager.get().setMessageState(msg, state);
				notifyMessageUpdated(msg);
				break;
			default:
				break;
		}
	}

	void updateFailedMessages(List<Message> msgs, Throwable err) {
		TPLog.error(TAG, "Frodo --> updateFailedMessages");
		for (Message msg : msgs) {
			updateFailedMessage(msg, err);
		}
	}

	/**
	 * An already-processed error counts as delivery and moves the message to SENT_REGISTERED.
	 * Otherwise only the three sending states become FAILED and post a failed event. FAILED, DRAFT
	 * and every other state stay unchanged with no event.
	 */
	void updateFailedMessage(Message msg, Throwable err) {
		TPLog.error(TAG, "Frodo --> updateFailedMessage: msgId=%s", msg.getId());

		if (isAlreadyProcessed(err)) {
			updateMessageState(msg, Message.State.SENT_REGISTERED);
		} else {
			Message existed = daoManager.get().getMessagesDao().findMessage(msg.getId());
			if (existed != null) {
				Message.State existedState = existed.getState();
				switch (existedState) {
					case SENDING_REGISTERED:
					case SENDING_UPLOADING:
					case SENDING:
						daoManager.get().setMessageState(msg, Message.State.FAILED);
						notifyMessageFailed(msg, err);
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Both RPC exception types are checked because requests may fail with either one.
	 */
	private boolean isAlreadyProcessed(Throwable err) {
		if (err instanceof RpcException) {
			RpcException rpcException = (RpcException) err;
			return rpcException.getError() instanceof TLErrorAlreadyProcessed;
		} else if (err instanceof RpcErrorException) {
			RpcErrorException rpcException = (RpcErrorException) err;
			return rpcException.getError() instanceof TLErrorAlreadyProcessed;
		}

		return false;
	}

	/**
	 * Only RpcErrorException is checked; an RpcException carrying a not-found error returns false
	 * and is not retried.
	 */
	boolean isNotFound(Throwable err) {
		if (err instanceof RpcErrorException) {
			RpcErrorException rpcException = (RpcErrorException) err;
			return rpcException.getError() instanceof TLErrorNotFoundImpl;
		}

		return false;
	}

	/**
	 * Unlike updateMessageState, this also moves SENT back to SENDING, so resending a delivered
	 * message shows it as sending again. An already SENDING message only posts an update. States
	 * outside the list, or a missing message, return false and change nothing.
	 */
	private boolean trySetSendingState(Message msg) {
		TPLog.error(TAG, "Frodo --> trySetSendingState: msgId=%s", msg.getId());

		Message existed = daoManager.get().getMessagesDao().findMessage(msg.getId());
		if (existed != null) {
			switch (existed.getState()) {
				case UNKNOWN:
				case DRAFT:
				case SENDING_REGISTERED:
				case SENDING_UPLOADING:
				case SENT:
				case FAILED:
					daoManager.get().setMessageState(msg, Message.State.SENDING);
					notifyMessageChanged(msg);
					return true;
				case SENDING:
					notifyMessageChanged(msg);
					return true;
				default:
					break;
			}
		}
		return false;
	}

	/**
	 * Assigns rid to message if message recipient is broadcast.
	 */
	private void assignRidIfBroadcast(Peer toPeer, Message msg) {
		if (toPeer instanceof Broadcast) {
			msg.setRid(msg.getId().intValue());
		}
	}

	/**
	 * Any exception thrown while setting up the upload becomes an error observable, so deferSend
	 * callers always get an Observable.
	 */
	final Observable<Message> buildUploadObservable(Message msg) {
		try {
			return observeUpload(msg)
					.flatMap(doneState -> sendAfterUpload(msg, doneState));
		} catch (Throwable err) {
			return Observable.error(err);
		}
	}

	Observable<Message> sendAfterUpload(Message msg, FileStateFinished doneState) {
		return sendMedia(msg);
	}

	/**
	 * The message is marked SENDING_UPLOADING and posted before the upload begins. fileTypeOf
	 * throws for non-file types and the catch turns that into an error observable. The upload
	 * itself starts from doOnSubscribe, so building this observable starts nothing, and each
	 * resubscription calls upload again. first() ends the stream at the first finished state for
	 * this task.
	 */
	private Observable<FileStateFinished> observeUpload(Message message) {
		try {
			daoManager.get().setMessageState(message, Message.State.SENDING_UPLOADING);
			notifyMessageChanged(message);

			FileType fileType = fileTypeOf(message);
			Task.Id taskId = new Task.Id(message.getOrganizationId(), message.getRandomId(),
					message.getId());
			TaskUpload task = new TaskUpload(taskId, fileType, message.getMediaLocalUri());
			TPLog.error(TAG, "[observeUpload] %s for %s", taskId, message);

			return uploadManager.observeStates()
					.doOnSubscribe(() -> cancelUploadRequest(task))
					.observeOn(scheduler)
					.filter(state -> uploadStateMatches(task, state))
					.doOnNext(state -> handleUploadState(message, state))
					.filter(MessagesInteractorImpl::isFinishedUploadState)
					.ofType(FileStateFinished.class)
					.first()
					.flatMap(doneState -> handleUploadFinished(message, doneState))
					.doOnError(err -> handleUploadError(message, err));
		} catch (Throwable err) {
			return Observable.error(err);
		}
	}

	/**
	 * Hands the task to UploadManager.upload; it runs from doOnSubscribe in observeUpload.
	 */
	void cancelUploadRequest(TaskUpload task) {
		uploadManager.upload(task);
	}

	static Boolean uploadStateMatches(TaskUpload uploadTask, FileState state) {
		return state.matches(uploadTask);
	}

	private void handleUploadState(Message message, FileState state) {
		notifyUploadState(message, state);
	}

	static Boolean isFinishedUploadState(FileState state) {
		return state instanceof FileStateFinished;
	}

	/**
	 * Only a completed upload passes through, after updateMessageDate stores the task's file id
	 * and total part count on the message. Cancelled, failed and unknown finished states become
	 * errors that routeUploadError then handles.
	 */
	Observable<FileStateFinished> handleUploadFinished(Message message, FileStateFinished finishedState) {
		if (finishedState instanceof FileStateCompleted) {
			FileStateCompleted completed = (FileStateCompleted) finishedState;
			daoManager.get().updateMessageDate(
					message,
					completed.getTask().getId().getFileId(),
					completed.getTotalParts());

			return Observable.just(finishedState);
		} else if (finishedState instanceof FileStateCancelled) {
			return Observable.error(new CancelException());
		} else if (finishedState instanceof FileStateFailed) {
			FileStateFailed failed = (FileStateFailed) finishedState;
			return Observable.error(failed.getError());
		} else {
			return Observable.error(new UploadException("[observeUpload] unexpected state: " + finishedState));
		}
	}

	private void handleUploadError(Message message, Throwable err) {
		routeUploadError(message, err);
	}

	/**
	 * Only the four file types can upload; CONTACT, GEO and others throw here.
	 */
	private FileType fileTypeOf(Message msg) {
		FileType fileType;
		switch (msg.getType()) {
			case AUDIO:
				fileType = FileType.AUDIO;
				break;
			case DOCUMENT:
				fileType = FileType.DOC;
				break;
			case VIDEO:
				fileType = FileType.VIDEO;
				break;
			case PHOTO:
				fileType = FileType.PHOTO;
				break;
			default:
				throw new IllegalArgumentException("Unexpected message type: " + msg.getType());
		}

		return fileType;
	}

	/**
	 * Every message the broadcast send emits is moved to UNKNOWN, which applies only if its stored
	 * state still allows it. An error marks the message failed.
	 */
	private Observable<Message> sendBroadcastMessage(Message msg) {
		try {
			TPLog.warn(TAG, "      RandomID: >>> %x", msg.getRandomId());
			return broadcastInteractor.sendMediaMessage(msg)
					.observeOn(scheduler)
					.doOnNext(this::setBroadcastMediaUnknown)
					.doOnError(err -> updateBroadcastFailure(msg, err));
		} catch (Throwable err) {
			return Observable.error(err);
		}
	}

	final void setBroadcastMediaUnknown(Message msg) {
		updateMessageState(msg, Message.State.UNKNOWN);
	}

	void updateBroadcastFailure(Message msg, Throwable err) {
		updateFailedMessage(msg, err);
	}

	/**
	 * Broadcast recipients leave this path before any state change. Other messages become SENDING
	 * and are sent as media content with empty text. On completion the message becomes SENT, on
	 * error updateFailedMessage runs, and the response is mapped back to the Message so callers
	 * downstream get it.
	 */
	private Observable<Message> sendMedia(Message msg) {
		if (isBroadcastRecipient(msg)) {
			return sendBroadcastMessage(msg);
		}

		try {
			TPLog.warn(TAG, "      RandomID: >>> %x", msg.getRandomId());

			trySetSendingState(msg);

			Integer orgId = msg.getOrganizationId();
			TLInputPeer inputPeer = PeerConverter.toInputPeer(
					daoManager.get().getPeerByRid(orgId, msg.getToRid()));
			TLInputMedia inputMedia = InputMediaHelper.createInputMedia(msg);
			TLInputMessageContentMedia content = new TLInputMessageContentMedia("", inputMedia);
			TLSendMessage request = new TLSendMessage(inputPeer, content, msg.getRandomId());

			return organizationSession
					.send(SessionCall.ofOrganizationWithAck(request, orgId))
					.observeOn(scheduler)
					.doOnCompleted(() -> markMediaSent(msg))
					.doOnError(err -> handleSendError(msg, err))
					.map(resp -> keepMediaMessage(msg, resp));
		} catch (Throwable err) {
			return Observable.error(err);
		}
	}

	final void markMediaSent(Message msg) {
		updateMessageState(msg, Message.State.SENT);
	}

	private void handleSendError(Message message, Throwable err) {
		updateFailedMessage(message, err);
	}

	static Message keepMediaMessage(Message msg, TPLVoidz resp) {
		return msg;
	}

	/**
	 * A WEB_PAGE message sends its text with its mediaRid as the web page; other types send plain
	 * text. Setup exceptions become an error observable.
	 */
	private Observable<Message> sendTextRequest(Message msg) {
		try {
			TPLog.warn(TAG, "      RandomID: >>> %x", msg.getRandomId());
			trySetSendingState(msg);
			Integer orgId = msg.getOrganizationId();
			TLInputPeer inputPeer = PeerConverter.toInputPeer(
					daoManager.get().getPeerByRid(orgId, msg.getToRid()));
			TLInputMessageContent content = msg.getType() == Message.Type.WEB_PAGE ?
					new TLInputMessageContentMedia(msg.getText(),
							new TLInputMediaWebPage(msg.getMediaRid()))
					: new TLInputMessageContentText(msg.getText());
			TLSendMessage request = new TLSendMessage(inputPeer, content, msg.getRandomId());

			return organizationSession
					.send(SessionCall.ofOrganizationWithAck(request, orgId))
					.observeOn(scheduler)
					.doOnCompleted(() -> markTextSent(msg))
					.doOnError(err -> handleTextError(msg, err))
					.map(resp -> keepTextMessage(msg, resp));
		} catch (Throwable err) {
			return Observable.error(err);
		}
	}

	final void markTextSent(Message msg) {
		updateMessageState(msg, Message.State.SENT);
	}

	private void handleTextError(Message message, Throwable err) {
		updateFailedMessage(message, err);
	}

	static Message keepTextMessage(Message msg, TPLVoidz resp) {
		return msg;
	}

	/**
	 * There is no try/catch here, unlike sendBroadcastMessage, so an exception thrown while
	 * building the call goes to the caller. In sendByType that caller is inside defer.
	 */
	private Observable<Message> sendBroadcastText(Message msg) {
		TPLog.warn(TAG, "      RandomID: >>> %x", msg.getRandomId());
		return broadcastInteractor.sendMessage(msg)
				.observeOn(scheduler)
				.doOnCompleted(() -> setBroadcastTextUnknown(msg))
				.doOnError(err -> handleBroadcastTextError(msg, err));
	}

	void setBroadcastTextUnknown(Message msg) {
		updateMessageState(msg, Message.State.UNKNOWN);
	}

	void handleBroadcastTextError(Message msg, Throwable err) {
		updateFailedMessage(msg, err);
	}

	private Observable<Message> sendReply(Message msg) {
		return sendReplyMessage(msg, (WebPage) null);
	}

	/**
	 * The reply target comes from msg.getReplyToRid(). A null preview gives text content,
	 * otherwise the text plus the page rid.
	 */
	private Observable<Message> sendReplyMessage(Message msg, WebPage previewData) {
		try {
			TPLog.warn(TAG, "      RandomID: >>> %x", msg.getRandomId());

			trySetSendingState(msg);

			Integer orgId = msg.getOrganizationId();
			TLInputPeer inputPeer = PeerConverter.toInputPeer(
					daoManager.get().getPeerByRid(orgId, msg.getToRid()));
			TLInputMessageContent messageContent = previewData == null ?
					new TLInputMessageContentText(msg.getText()) :
					new TLInputMessageContentMedia(msg.getText(),
							new TLInputMediaWebPage(previewData.getRid()));

			TLSendMessageReply request = new TLSendMessageReply(inputPeer, msg.getReplyToRid(),
					messageContent, msg.getRandomId());

			return organizationSession
					.send(SessionCall.ofOrganizationWithAck(request, orgId))
					.observeOn(scheduler)
					.doOnCompleted(() -> markReplySent(msg))
					.doOnError(err -> handleReplyError(msg, err))
					.map(resp -> keepReplyMessage(msg, resp));
		} catch (Throwable err) {
			return Observable.error(err);
		}
	}

	private void markReplySent(Message msg) {
		updateMessageState(msg, Message.State.SENT);
	}

	private void handleReplyError(Message msg, Throwable err) {
		updateFailedMessage(msg, err);
	}

	static Message keepReplyMessage(Message msg, TPLVoidz resp) {
		return msg;
	}

	/**
	 * The source peer is resolved from the message's toRid and the destination from fwdToRid. The
	 * single-element batch result is flattened and first() emits that one message.
	 */
	private Observable<Message> forwardMessage(Message msg) {
		int orgId = msg.getOrganizationId();
		Peer from = daoManager.get().getPeerByRid(orgId, msg.getToRid());
		Peer to = daoManager.get().getPeerByRid(orgId, msg.getFwdToRid());
		return buildForwardList(from, to, Collections.singletonList(msg))
				.flatMap(list -> Observable.from(list))
				.first();
	}

	private Observable<List<Message>> buildForwardList(Peer from, Peer to, List<Message> msgs) {
		return Observable.defer(() -> sendForwardRequest(msgs, from, to));
	}

	/**
	 * An empty list fails at once instead of sending an empty request. Each message is set to
	 * SENDING and paired with its fwdRid and randomId. The whole batch is sent as one request
	 * under the source peer's organization, so completion marks every message SENT and an error
	 * marks every one failed.
	 */
	Observable<List<Message>> sendForwardRequest(List<Message> msgs, Peer from, Peer to) {
		if (msgs.isEmpty()) {
			return Observable.error(new IllegalArgumentException("Empty fwd messages"));
		}

		List<TLInputMessageForwarded> forwardedMessages = new ArrayList<>();
		for (Message msg : msgs) {
			TPLog.warn(TAG, "      RandomID: >>> %x", msg.getRandomId());
			trySetSendingState(msg);
			forwardedMessages.add(new TLInputMessageForwarded(msg.getFwdRid(), msg.getRandomId()));
		}

		int orgId = from.getOrganizationId();
		TLInputPeer inputPeerFrom = PeerConverter.toInputPeer(from);
		TLInputPeer inputPeerTo = PeerConverter.toInputPeer(to);
		boolean fwdNews = messagePrefs.getEnabled();
		TLForwardMessages request = new TLForwardMessages(inputPeerTo, inputPeerFrom,
				forwardedMessages, fwdNews);
		return organizationSession
				.send(SessionCall.ofOrganizationWithAck(request, orgId))
				.observeOn(scheduler)
				.doOnCompleted(() -> updateMessageStates(msgs))
				.doOnError(err -> handleForwardError(msgs, err))
				.map(resp -> keepForwarded(msgs, resp));
	}

	private void updateMessageStates(List<Message> msgs) {
		updateStates(msgs, Message.State.SENT);
	}

	private void handleForwardError(List<Message> msgs, Throwable err) {
		updateFailedMessages(msgs, err);
	}

	static List<Message> keepForwarded(List<Message> msgs, TPLVoidz resp) {
		return msgs;
	}

	/**
	 * Oversize and manual cancel both call markMessageRead and post a CancelUploadEvent instead of
	 * marking the message failed. Oversize passes along its limit. Other errors go through
	 * updateFailedMessage, and the error still flows on to the subscriber afterwards.
	 */
	void routeUploadError(Message forMessage, Throwable err) {
		TPLog.fail(TAG, "handleUploadError: %s", err);
		if (err instanceof OversizeException) {
			daoManager.get().markMessageRead(forMessage);
			notifyCancelUpload(forMessage, new CancelUploadEvent.TooBigFile(((OversizeException) err).getLimit()));
		} else if (err instanceof CancelException) {
			daoManager.get().markMessageRead(forMessage);
			notifyCancelUpload(forMessage, CancelUploadEvent.Manual.INSTANCE);
		} else {
			updateFailedMessage(forMessage, err);
		}
	}

	/**
	 * Photo types read the file id, access hash and size from the full uri, where -1 means a value
	 * is missing. Other types use the stored media rid, access hash and size, where null means
	 * missing. The task id holds the file id for photos and the media rid otherwise. A missing
	 * value or a null output uri from FileFactory gives null.
	 */
	private static TaskDownload buildDownloadTask(Message msg) {
		TaskDownload task;
		if (msg.getType() == Message.Type.PHOTO || msg.getType() == Message.Type.FWD_PHOTO) {
			Uri full = msg.getMediaFullUri() != null ? Uri.parse(msg.getMediaFullUri()) : null;

			if (full == null) {
				task = null;
			} else {
				long fileId = UriUtils.getFileId(full);
				long accessHash = UriUtils.getAccessHash(full);
				int size = UriUtils.getSize(full);

				if (fileId == -1L || accessHash == -1L || size == -1) {
					task = null;
				} else {
					String outUri = FileFactory.getMediaUriString(msg, size);
					if (outUri == null) {
						task = null;
					} else {
						Task.Id id = new Task.Id(msg.getOrganizationId(), fileId, msg.getId());
						task = new TaskDownload(id, accessHash, size, outUri);
					}
				}
			}
		} else {
			Long rid = msg.getMediaRid();
			Long accessHash = msg.getMediaAccessHash();
			Integer size = msg.getMediaSize();

			if (rid == null || accessHash == null || size == null) {
				task = null;
			} else {
				String outUri = FileFactory.getMediaUriString(msg, size);
				if (outUri == null) {
					task = null;
				} else {
					Task.Id id = new Task.Id(msg.getOrganizationId(), rid, msg.getId());
					task = new TaskDownload(id, accessHash, size, outUri);
				}
			}
		}

		return task;
	}

	/**
	 * Logs the first failed check: null, then non-media type, then missing media data.
	 */
	private static boolean isValidDownload(Message forMessage) {
		boolean valid = false;
		if (forMessage == null) {
			TPLog.error(TAG, "[isValid] Message is null");
		} else if (!isMediaType(forMessage)) {
			TPLog.error(TAG, "[isValid] Message is not media: msgId=%s, type=%s", forMessage.getId(),
					forMessage.getType());
		} else if (!hasMediaData(forMessage)) {
			TPLog.error(TAG, "[isValid] Message has invalid media: msgId=%s, type=%s", forMessage.getId(),
					forMessage.getType());
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Looks at the message's toRid type, while several send paths check whether the Peer is a
	 * Broadcast.
	 */
	private static boolean isBroadcastRecipient(Message msg) {
		return msg.getToRid() instanceof BroadcastRid;
	}

	/**
	 * CONTACT, GEO and the forwarded types count as media here, so they can pass download
	 * validation if their media fields are set.
	 */
	private static boolean isMediaType(Message msg) {
		switch (msg.getType()) {
			case AUDIO:
			case DOCUMENT:
			case VIDEO:
			case PHOTO:
			case CONTACT:
			case GEO:
			case FWD_PHOTO:
			case FWD_AUDIO:
			case FWD_VIDEO:
			case FWD_DOCUMENT:
			case FWD_CONTACT:
			case FWD_GEO:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Repeats buildDownloadTask's field checks but not the FileFactory output uri, so a message
	 * can pass here and still get a null task.
	 */
	private static boolean hasMediaData(Message msg) {
		if (msg.getType() == Message.Type.PHOTO || msg.getType() == Message.Type.FWD_PHOTO) {
			Uri full = msg.getMediaFullUri() != null ? Uri.parse(msg.getMediaFullUri()) : null;

			if (full == null) {
				return false;
			}

			long fileId = UriUtils.getFileId(full);
			long accessHash = UriUtils.getAccessHash(full);
			int size = UriUtils.getSize(full);

			if (fileId == -1L || accessHash == -1L || size == -1) {
				return false;
			}
		} else {
			Long rid = msg.getMediaRid();
			Long accessHash = msg.getMediaAccessHash();
			Integer size = msg.getMediaSize();

			if (rid == null || accessHash == null || size == null) {
				return false;
			}
		}

		return true;
	}

	private void notifyDownloadProgress(Message message, FileState state) {
		if (state instanceof FileStateInProgress) {
			FileStateInProgress fileStateInProgress = (FileStateInProgress) state;
			int progress = fileStateInProgress.getPercent();
			updateDownloadProgress(message, progress);
		}
	}

	/**
	 * Mode value 2 tells these download progress events apart from upload progress, which uses 1.
	 */
	private void updateDownloadProgress(Message message, int progress) {
		message.setPercentLoaded(progress);
		NetworkOperationProgressEvent event = new NetworkOperationProgressEvent(message, progress, 2);
		RxBus.getInstance().post(event);
	}

	/**
	 * Reason code 1 with limit 0 marks a user or manager cancellation; code 2 with a limit is used
	 * for oversize below.
	 */
	private void notifyDownloadCancelled(Message msg) {
		msg.setPercentLoaded(0);
		DownloadCancelEvent event = new DownloadCancelEvent(msg, 1, 0L);
		RxBus.getInstance().post(event);
	}

	private void notifyDownloadCancel(Message msg, long limit) {
		msg.setPercentLoaded(0);
		DownloadCancelEvent event = new DownloadCancelEvent(msg, 2, limit);
		RxBus.getInstance().post(event);
	}

	/**
	 * Resets the percent so the message no longer shows a partial download.
	 */
	void notifyDownloadError(Message msg, Throwable err) {
		msg.setPercentLoaded(0);
		DownloadErrorEvent event = new DownloadErrorEvent(msg, err);
		RxBus.getInstance().post(event);
	}

	/**
	 * The success event is posted after the local uri has been stored by handleDownloadFinished.
	 */
	private void notifyDownloadSuccess(Message msg) {
		msg.setPercentLoaded(0);
		DownloadSuccessEvent event = new DownloadSuccessEvent(msg);
		RxBus.getInstance().post(event);
	}
}
