/*
 * Turns upload calls into storage requests sent on an organization session with acknowledgement,
 * exposing each reply as a plain Object stream. initUpload converts the file type to its wire form
 * and remaps a server 'already initialized' error to AlreadyInitedException so callers can handle
 * that case apart from other failures, while any other error passes through unchanged.
 * saveFilePart wraps the payload bytes and sends the given part number with no error mapping.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestUploadAlreadyInitialized;
import com.cyroro.im.java.tl.api.models.storage.TLUploadType;
import com.cyroro.im.java.tl.api.models.storage.TLUploadTypeAudio;
import com.cyroro.im.java.tl.api.models.storage.TLUploadTypeDocument;
import com.cyroro.im.java.tl.api.models.storage.TLUploadTypePhoto;
import com.cyroro.im.java.tl.api.models.storage.TLUploadTypeVideo;
import com.cyroro.im.java.tl.api.requests.storage.TLInitUpload;
import com.cyroro.im.java.tl.api.requests.storage.TLSaveFilePart;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.sdk.file.model.FileType;
import com.cyroro.im.sdk.file.upload.exception.AlreadyInitedException;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import rx.Observable;
import rx.functions.Func1;

public class UploadProtocolImpl implements UploadProtocol {
    private final OrganizationSession session;

    public UploadProtocolImpl(OrganizationSession session) {
        this.session = session;
    }

    @Override
    public Observable<Object> initUpload(
            Integer organizationId,
            Long fileId,
            Integer size,
            FileType fileType,
            Integer parts
    ) {
        // toTLUploadType throws before anything is sent when the type is not one of the four it
        // handles.
        TLInitUpload initUpload = new TLInitUpload(fileId, size, toTLUploadType(fileType), parts);
        return session.send(SessionCall.ofOrganizationWithAck(initUpload, organizationId))
                .ofType(Object.class)
                .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Throwable throwable) {
                        return mapInitError(throwable);
                    }
                });
    }

    /**
     * Always returns an error stream. Example: an RpcErrorException whose error is
     * TLErrorBadRequestUploadAlreadyInitialized becomes an AlreadyInitedException wrapping it; any
     * other RpcErrorException or throwable is passed on as it is.
     */
    static Observable mapInitError(Throwable throwable) {
        Observable result;
        if (throwable instanceof RpcErrorException) {
            if (((RpcErrorException) throwable).getError() instanceof TLErrorBadRequestUploadAlreadyInitialized) {
                result = Observable.error(new AlreadyInitedException(throwable));
            } else {
                result = Observable.error(throwable);
            }
        } else {
            result = Observable.error(throwable);
        }
        return result;
    }

    @Override
    public Observable<Object> saveFilePart(
            Integer organizationId,
            Long fileId,
            Integer filePart,
            byte[] payload
    ) {
        // The part number and payload size are the caller's; nothing here checks them against the
        // part count given to initUpload.
        TLSaveFilePart savePart = new TLSaveFilePart(fileId, filePart, new Bytes(payload));
        return session.send(SessionCall.ofOrganizationWithAck(savePart, organizationId)).ofType(Object.class);
    }

    private static TLUploadType toTLUploadType(FileType fileType) {
        TLUploadType result;
        // A null fileType throws NullPointerException at the switch itself; any other constant
        // outside the four cases reaches the IllegalArgumentException.
        switch (fileType) {
            case PHOTO:
                result = new TLUploadTypePhoto();
                break;
            case DOC:
                result = new TLUploadTypeDocument();
                break;
            case AUDIO:
                result = new TLUploadTypeAudio();
                break;
            case VIDEO:
                result = new TLUploadTypeVideo();
                break;
            default:
                throw new IllegalArgumentException("Unexpected file type: " + fileType);
        }
        return result;
    }
}
