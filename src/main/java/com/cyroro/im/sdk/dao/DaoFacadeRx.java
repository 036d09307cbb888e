/*
 * Turns requests to send, forward or load chat messages into RxJava Observables backed by a lazily
 * obtained DaoManager. Each public method wraps the work in Observable.defer, so nothing is
 * written or read until subscription, and it runs again on each subscription. Each save helper
 * either emits the DaoManager result or turns a thrown exception or a rejected result into an
 * error notification. Media URIs are classified by MIME type. Images are compressed and audio gets
 * its own insert; other content falls back to a plain file insert through observeAudioMessage,
 * which both media paths share.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.common.IOUtils;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.media.ImageCompressor;
import com.cyroro.im.sdk.session.RandomIdGenerator;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.MediaUtils;
import com.cyroro.im.sdk.util.TempFileUtil;
import com.cyroro.im.sdk.util.UriUtil;

import dagger.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class DaoFacadeRx implements DaoManagerRx {

    /**
     * Dagger Lazy: the DaoManager is first obtained on the first get(), which here only happens
     * inside deferred work, so building this facade does not create it.
     */
    private Lazy<DaoManager> daoManagerProvider;

    private RandomIdGenerator randomIdGenerator;
    private Context appContext;

    public DaoFacadeRx(Context appContext,
                       Lazy<DaoManager> daoManagerProvider,
                       RandomIdGenerator randomIdGenerator) {
        // Keeps the application-wide context rather than whatever context the caller passed, since
        // it is held for the facade's whole lifetime.
        this.appContext = appContext.getApplicationContext();
        this.daoManagerProvider = daoManagerProvider;
        this.randomIdGenerator = randomIdGenerator;
    }


    @Override
    public Observable<Message> observeTextMessage(Peer peer, String text, Date date) {
        // The random id is drawn here at call time, outside the defer, so resubscribing to the
        // same Observable inserts again with the same id.
        return sendTextDeferred(peer, text, date, randomIdGenerator.next());
    }

    private Observable<Message> sendTextDeferred(Peer peer, String text, Date date,
                                                 long randomId){
        return Observable.defer(() -> saveText(peer, text, date, randomId));
    }

    /**
     * A null result from insertTextMessage is not checked and is emitted as the item; only thrown
     * exceptions become errors.
     */
    final Observable saveText(Peer peer, String text, Date date, long randomId) {
        try {
            Message msg = daoManagerProvider.get().insertTextMessage(peer, text, date, randomId);
            return Observable.just(msg);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }
    @Override
    public Observable<Message> observeTypedMessage(Peer peer, int type, String extra, Date date) {
        return sendTypedMessageDeferred(peer, type, extra, date, randomIdGenerator.next());
    }

    @Override
    public Observable<Message> observeWebPageMessage(Peer peer, int msgType, String text, WebPage
            webPage, Date date) {
        // Unlike the text path, the random id is drawn inside saveLinkPreview, so every
        // subscription gets a fresh one.
        return Observable.defer(() -> saveLinkPreview(peer, msgType, text, webPage, date));
    }

    private Observable saveLinkPreview(Peer peer, int msgType, String text, WebPage webPage,
                                       Date date) {
        try {
            Message msg = daoManagerProvider.get().insertWebPageMessage(peer,
                                                   msgType,
                                                   text,
                                                   webPage,
                                                   date,
                                                   randomIdGenerator.next());
            return Observable.just(msg);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    private Observable<Message> sendTypedMessageDeferred(Peer peer, int type, String extra,
                                                         Date date, long randomId) {
        return  Observable.defer(() -> saveTypedMessage(peer, type, extra, date, randomId));
    }

    /**
     * Receives the id chosen in observeTypedMessage; like saveText, it emits a null insert result
     * rather than failing.
     */
    private Observable saveTypedMessage(Peer peer, int type, String extra, Date date, long random) {
        try {
            Message msg = daoManagerProvider.get().insertTypedMessage(peer, type, extra, date, random);
            return Observable.just(msg);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Message> observeUriMessage(Peer peer, Uri uri, Date date) {
        // The image is examined, compressed and inserted only when subscribed, and each
        // subscription repeats all of it with a new random id.
        return Observable.defer(() -> saveImage(uri, peer, date));
    }

    /**
     * An image whose details cannot be read fails here; a non-image is stored as a plain file.
     */
    private Observable saveImage(Uri uri, Peer peer, Date date) {
        try {
            // Image details are read before the type check, but only the image branch requires
            // them to be non-null.
            MediaUtils.ImageDetail imageDetail = MediaUtils.getImageDetail(appContext, uri);
            String mimeType = UriUtil.resolveMimeType(appContext, uri);
            Message msg;
            if (UriUtil.isImage(appContext, uri, mimeType)) {
                if (imageDetail == null) {
                    throw new Exception("Cannot detect image details: " + uri);
                }
                // The compressor may return a new file or another URI; only a file-scheme result
                // is checked for relocation below.
                Uri compressed = ImageCompressor.compressImage(appContext, uri, true);
                Uri correctedUri = compressed;
                // A content URI, or a file outside the temp directory, is stored exactly as the
                // compressor returned it.
                if ("file".equals(compressed.getScheme())) {
                    File tmpFile = new File(compressed.getPath());
                    // Temporary files are moved out of the temp directory before being stored
                    if (TempFileUtil.isInTempDir(appContext, tmpFile)) {
                        File movedFile = IOUtils.moveFileToDirectory(tmpFile,
                                                                     MediaHelper.getPicturesDir());
                        // The stored URI points at the moved copy in the pictures directory, not
                        // the temp path, e.g. a file URI under the temp dir becomes a file URI
                        // under MediaHelper.getPicturesDir().
                        correctedUri = Uri.fromFile(movedFile);
                    }
                }
                msg = daoManagerProvider.get().insertImageMessage(peer, correctedUri, imageDetail, date,
                                                       randomIdGenerator.next());
                // Unlike the text, typed, contact and location paths, a null insert result is
                // treated as failure here.
                if (msg == null) {
                    throw new Exception("Cannot save image to DB: " + uri);
                }
                return Observable.just(msg);
            } else {
                // Not an image: store it as a plain file
                return observeAudioMessage(peer, uri, date);
            }
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Message> observeAudioMessage(Peer peer, Uri uri, Date date) {
            // Despite the method name, saveFile stores the URI through insertDocumentMessage; both
            // the image and audio paths fall back here for content of other types.
            return Observable.defer(() -> saveFile(uri, peer, date));
    }

    private Observable saveFile(Uri audioUri, Peer peer, Date date) {
        try {
            // Missing document details fail the Observable before anything is written.
            MediaUtils.DocDetails docDetails = MediaUtils.getDocDetails(appContext, audioUri);
            if (docDetails == null) {
                throw new Exception("Cannot detect file detail: " + audioUri);
            }
            Message msg = daoManagerProvider.get().insertDocumentMessage(peer, audioUri, docDetails,
                                                             date, randomIdGenerator.next());
            if (msg == null) {
                throw new Exception("Cannot save file to DB: " + audioUri);
            }
            return Observable.just(msg);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Message> observeDocumentMessage(Peer peer, Uri uri, Date date) {
        // The URI is passed on as a string and parsed back inside the deferred step; the random id
        // is fixed now, at call time.
        return sendAudioDeferred(peer, uri.toString(), date, randomIdGenerator.next());
    }

    private Observable<Message> sendAudioDeferred(Peer peer,
                                                  String resourceUri,
                                                  Date date,
                                                  long randomId) {
        return Observable.defer(() -> saveAudioOrFile(resourceUri, peer, date, randomId));
    }

    private Observable saveAudioOrFile(String resourceUri, Peer peer, Date date, long randomId) {
        try {
            Uri uri = Uri.parse(resourceUri);
            String uriMimeType = UriUtil.resolveMimeType(appContext, uri);
            Message msg;
            // Audio detection uses the MIME type resolved just above; only the audio branch uses
            // the precomputed randomId.
            if (UriUtil.isAudio(appContext, uri, uriMimeType)) {
                MediaUtils.AudioDetail audioDetail = MediaUtils.getAudioDetail(appContext, uri);
                if (audioDetail == null) {
                    throw new Exception("Cannot detect audio detail: " + uri);
                }
                msg = daoManagerProvider.get().insertAudioMessage(peer, uri, audioDetail, date, randomId);
                if (msg == null) {
                    throw new Exception("Cannot save audio to DB: " + uri);
                }
                return Observable.just(msg);
            } else {
                // Not audio: store it as a plain file
                return observeAudioMessage(peer, uri, date);
            }
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    private Observable<Message> sendLinkDeferred(Peer peer,
                                                 String text,
                                                 WebPage webPage,
                                                 Date date,
                                                 long randomId) {
        return Observable.defer(() -> saveLinkMessage(peer, text, webPage, date, randomId));
    }

    /**
     * The only save helper without a try/catch: a null result becomes an error, but an exception
     * from the insert is not converted here.
     */
    private Observable saveLinkMessage(Peer peer,
                               String text,
                               WebPage link,
                               Date date,
                               long randomId) {
        TPMessage msg = daoManagerProvider.get().insertTextWebPageMessage(peer, text, link, date, randomId);
        // The insert returns a TPMessage, which is emitted in place of a Message.
        return (msg == null)
               ? Observable.error(new Exception("Cannot save message with link to DB: " + link))
               : Observable.just(msg);
    }

    @Override
    public Observable<Message> observeTextWebPageMessage(Peer peer,
                                                         String text,
                                                         WebPage webPage,
                                                         Date timeStamp) {
        return sendLinkDeferred(peer, text, webPage, timeStamp, randomIdGenerator.next());
    }

    private Observable<Message> sendContactDeferred(Peer peer,
                                                    String phoneNumber,
                                                    String firstName,
                                                    String lastName,
                                                    Date date,
                                                    long randomId){
        return Observable.defer(() -> saveContact(peer, phoneNumber, firstName, lastName, date, randomId));
    }

    /**
     * Like saveText, only exceptions become errors; a null insert result is emitted as is.
     */
    final Observable saveContact(Peer peer, String phoneNumber, String firstName, String lastName, Date date, long randomId) {
        try {
            Message msg = daoManagerProvider.get()
                                            .insertContactMessage(peer, phoneNumber, firstName, lastName,
                                                            date, randomId);
            return Observable.just(msg);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Message> observeContactMessage(Peer peer,
                                                     String phoneNumber,
                                                     String firstName,
                                                     String lastName,
                                                     Date date) {
        // The id is fixed before the defer, so repeated subscriptions insert the contact with the
        // same random id.
        return sendContactDeferred(peer, phoneNumber, firstName, lastName, date, randomIdGenerator.next());
    }

    @Override
    public Observable<Message> observeLocationMessage(Peer peer, double latitude, double
            longitude, Date date) {
        return sendLocationDeferred(peer, latitude, longitude, date, randomIdGenerator.next());
    }

    private Observable<Message> sendLocationDeferred(Peer peer, double latitude, double longitude,
                                                     Date date, long randomId){
        return Observable.defer(() -> saveLocation(peer, latitude, longitude, date, randomId));
    }

    /**
     * Latitude and longitude go to the DAO unchecked; no range validation is done here.
     */
    private Observable saveLocation(Peer peer, double latitude, double longitude, Date date, long randomId) {
        try {
            Message msg = daoManagerProvider.get()
                                            .insertLocationMessage(peer, latitude, longitude, date,
                                                            randomId);
            return Observable.just(msg);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<List<Message>> observeForwardedMessages(Peer forwardFrom,
                                                              Peer forwardTo,
                                                              long[] messageIds,
                                                              Date date) {
        // The arguments are passed in a different order than they are declared: ids first, then
        // destination, then source.
        return Observable.defer(() -> saveForwardedMessages(messageIds, forwardTo, forwardFrom, date));
    }

    /**
     * Emits one list holding all forwarded copies, in the order of messageIds. An empty array
     * emits an empty list without touching the DAO.
     */
    private Observable saveForwardedMessages(long[] messageIds,
                                     Peer forwardTo,
                                     Peer forwardFrom,
                                     Date date) {
        try {
            List<Message> forwardedList = new ArrayList<>();
            for (long messageId: messageIds) {
                // Each source message is looked up by id before forwarding; ids are not
                // deduplicated, so a repeated id is forwarded twice.
                Message fwdMessage = daoManagerProvider.get().getMessagesDao().findMessage(messageId);
                if (fwdMessage == null) {
                    // One unknown id fails the whole Observable, but forwards already made for
                    // earlier ids in the loop are not undone here.
                    throw new IllegalArgumentException("fwdMessage is null");
                }
                Message msg = daoManagerProvider.get().forwardMessage(forwardTo,
                                                                 forwardFrom,
                                                                 fwdMessage,
                                                                 date,
                                                                 randomIdGenerator.next());
                forwardedList.add(msg);
            }
            return Observable.just(forwardedList);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<List<Message>> observeMessages(int limit) {
        // The DAO query runs on each subscription, so every subscriber sees the data as of the
        // moment it subscribed.
        return Observable.defer(() -> loadMessagesNow(limit));
    }

    private Observable loadMessagesNow(int limit) {
        try {
            // The limit is passed straight to getMessagesInStates; this method applies no clamping
            // or default of its own.
            List<Message> messages = daoManagerProvider.get()
                                                              .getMessagesDao().getMessagesInStates(limit);
            return Observable.just(messages);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Message> observeMessage(Long id) {
        // The lookup is deferred, so the message is read when subscribed rather than when this is
        // called.
        return Observable.defer(() -> getMessageNow(id));
    }

    private Observable getMessageNow(Long id) {
        try {
            // If findMessage returns null, that null is emitted as the item, unlike the forwarding
            // path, which fails on it.
            Message m = daoManagerProvider.get().getMessagesDao().findMessage(id);
            return Observable.just(m);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }
}
