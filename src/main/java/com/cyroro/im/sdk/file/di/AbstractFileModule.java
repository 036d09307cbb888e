/*
 * Base module that builds the file-transfer components from one Android context: URI resolution,
 * connectivity checks, the upload and download DAOs, and the downloader, uploader and their
 * managers. The factory classes call these methods to satisfy dependencies. Every call returns a
 * fresh object, and no instance is cached here. Transfer workers receive their DAO as a Lazy, and
 * each manager is created with a single FilterPercent filter.
 */
package com.cyroro.im.sdk.file.di;

import android.content.Context;

import com.cyroro.im.sdk.file.ConnectivityManager;
import com.cyroro.im.sdk.file.ConnectivityManagerImpl;
import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.UriResolverImpl;
import com.cyroro.im.sdk.file.download.DownloadDAO;
import com.cyroro.im.sdk.file.download.DownloadDAOImpl;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.download.DownloadManagerImpl;
import com.cyroro.im.sdk.file.download.DownloadProtocol;
import com.cyroro.im.sdk.file.download.Downloader;
import com.cyroro.im.sdk.file.download.DownloaderImpl;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.FilterPercent;
import com.cyroro.im.sdk.file.upload.UploadDAO;
import com.cyroro.im.sdk.file.upload.UploadDAOImpl;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.file.upload.UploadManagerImpl;
import com.cyroro.im.sdk.file.upload.UploadProtocol;
import com.cyroro.im.sdk.file.upload.Uploader;
import com.cyroro.im.sdk.file.upload.UploaderImpl;

import dagger.Lazy;

public abstract class AbstractFileModule {

    /**
     * Shared by the resolver, the connectivity manager and both DAOs.
     */
    private final Context context;

    public AbstractFileModule(Context context) {
        this.context = context;
    }

    public UriResolver createUriResolver() {
        return new UriResolverImpl(context);
    }

    public ConnectivityManager createConnectivityManager() {
        return new ConnectivityManagerImpl(context);
    }

    public UploadDAO createUploadDAO() {
        return new UploadDAOImpl(context);
    }

    public DownloadDAO createDownloadDAO() {
        return new DownloadDAOImpl(context);
    }


    /**
     * Takes the DAO as a Lazy, so building the downloader does not force the DAO to be built. The
     * DAO is created on the first Lazy.get() call.
     */
    public Downloader createDownloader(Lazy<DownloadDAO> downloadDAO,
                                       DownloadProtocol downloadProtocol,
                                       UriResolver uriResolver,
                                       ConnectivityManager connectivityManager) {
        return new DownloaderImpl(downloadDAO, downloadProtocol, uriResolver, connectivityManager);
    }

    public DownloadManager createDownloadManager(Downloader downloader) {
        DownloadManager manager = new DownloadManagerImpl(downloader);
        // Installs the percent filter through setFilters before the manager is handed out.
        manager.setFilters(new Filter[]{new FilterPercent()});
        return manager;
    }

    public Uploader createUploader(Lazy<UploadDAO> uploadDAO,
                                   UploadProtocol uploadProtocol,
                                   UriResolver uriResolver,
                                   ConnectivityManager connectivityManager) {
        return new UploaderImpl(uploadDAO, uploadProtocol, uriResolver, connectivityManager);
    }

    public UploadManager createUploadManager(Uploader uploader, UriResolver uriResolver) {
        UploadManager manager = new UploadManagerImpl(uploader, uriResolver);
        // The upload manager receives its filters through applyFilters, and the array again holds
        // a single FilterPercent.
        manager.applyFilters(new Filter[]{new FilterPercent()});

        return manager;
    }
}
