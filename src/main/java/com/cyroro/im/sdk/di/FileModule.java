/*
 * Builds the file transfer protocols: uploads run over an OrganizationSession and downloads over a
 * Session, with a new object made on each call.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.file.di.AbstractFileModule;
import com.cyroro.im.sdk.file.download.DownloadProtocol;
import com.cyroro.im.sdk.file.download.DownloadProtocolImpl;
import com.cyroro.im.sdk.file.upload.UploadProtocol;
import com.cyroro.im.sdk.file.upload.UploadProtocolImpl;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.Session;

public class FileModule extends AbstractFileModule {

    /**
     * The Context is passed straight to AbstractFileModule.
     */
    public FileModule(Context context) {
        super(context);
    }

    public UploadProtocol createUploadProtocol(OrganizationSession organizationSession) {
        return new UploadProtocolImpl(organizationSession);
    }

    /**
     * Downloads take the base Session type, not the OrganizationSession used for uploads.
     */
    public DownloadProtocol createDownloadProtocol(Session session) {
        return new DownloadProtocolImpl(session);
    }
}
