/*
 * Keeps the current endpoint list, starting from the cache or the default endpoints, and refreshes
 * it by downloading a gzip-compressed TL network configuration over HTTP, keeping only endpoints
 * of supported types. Update requests, listener changes and fetch results all run as tasks on a
 * SequentialExecutor, so the updating flag, failure count and listener set change only from those
 * tasks, while the download runs on a separate single-thread pool. The endpoint list is also read
 * by other threads and so is guarded by lock; after a refresh it is written to the cache and each
 * listener is called on the scheduler.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.tl.api.models.config.TLDcConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpoint;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpointPlain;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpointTLS;
import com.cyroro.im.java.tl.api.models.config.TLNetworkConfiguration;
import com.cyroro.im.java.tl.base.ByteArrayReader;
import com.cyroro.im.java.tl.base.DecodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;

public class EndpointManagerImpl implements EndpointManager {
    private static final Logger logger = LoggerFactory.getLogger(EndpointManagerImpl.class);

    /**
     * Caps the retry delay at 60000 ms.
     */
    private static final long MAX_BACKOFF_MS = TimeUnit.SECONDS.toMillis(60);

    private final ExecutorService updateExecutor;
    private final ScheduledExecutorService scheduler;
    private final SequentialExecutor serialExecutor;

    private final String endpointsUrl;
    private final String host;
    private final List<EndpointType> supportedTypes;
    private final List<Endpoint> defaultEndpoints;

    private final EndpointsCache cache;
    private Endpoints endpoints;

    private boolean updating = false;
    private Future updateTask = null;
    private final Object lock = new Object();
    /**
     * Starts at 0 and is set only by a successful fetch, so the first update always fetches even
     * when the cache supplied endpoints.
     */
    private volatile long lastUpdated = 0;

    private Future scheduledUpdate;

    /**
     * Ordered by compareListeners, so adding the same listener instance twice keeps a single
     * entry.
     */
    private volatile TreeSet<Listener> listeners = new TreeSet<>((first, second) -> compareListeners(first, second));

    /**
     * Number of fetch failures since the last success; it drives the retry delay.
     */
    private long failureCount = 0;

    private static int compareListeners(Listener first, Listener second) {
        return first == second ? 0 : Long.compare(first.hashCode(), second.hashCode());
    }

    public EndpointManagerImpl(
            ScheduledExecutorService scheduler,
            String endpointsUrl,
            String host,
            List<Endpoint> defaultEndpoints,
            List<EndpointType> supportedTypes,
            EndpointsCache cache
    ) {
        // Zero core threads, one at most and a SynchronousQueue: the pool runs at most one fetch,
        // and a second submit while it runs would be rejected, which the updating flag prevents;
        // an idle thread ends after 60 seconds.
        this.updateExecutor = new ThreadPoolExecutor(
                0, 1,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>()
        );
        this.defaultEndpoints = defaultEndpoints == null ? Collections.emptyList() : defaultEndpoints;
        this.scheduler = scheduler;
        this.serialExecutor = new SequentialExecutor(scheduler);

        this.endpointsUrl = endpointsUrl;
        this.host = host;
        this.supportedTypes = supportedTypes;

        this.cache = cache;
        synchronized(lock) {
            // Cached endpoints take priority; otherwise the defaults are used with timestamp 0.
            this.endpoints = this.cache.getEndpoints();
            if (this.endpoints == null) {
                this.endpoints = new Endpoints(this.defaultEndpoints, 0);
            }
        }
    }

    @Override
    public Endpoints getEndpoints() {
        synchronized(lock) {
            return endpoints;
        }
    }

    final void doAddListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void addListener(Listener listener) {
        // Queued on the serial executor like the other state changes, so the listener set is not
        // altered while a success or failure handler iterates over it.
        serialExecutor.execute(() -> doAddListener(listener));
    }

    final void doRemoveListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        serialExecutor.execute(() -> doRemoveListener(listener));
    }

    @Override
    public void update() {
        serialExecutor.execute(() -> doUpdate());
    }

    final void doUpdate() {
        // Three cases: a fetch within the last 60000 ms skips the request, a running fetch absorbs
        // it, and otherwise the flag is set before submitting so later requests see the fetch as
        // running.
        if (isCacheFresh()) {
            logger.debug("#update; update didn't required; endpoints are fresh.");
        } else if (updating) {
            logger.debug("#update; update already running");
        } else {
            updating = true;
            updateTask = updateExecutor.submit(() -> fetchEndpoints());
        }
    }

    /**
     * Runs on the update pool; both outcomes, including any exception from download, decoding or
     * conversion, are handed back to the serial executor rather than touching shared state from
     * this thread.
     */
    final void fetchEndpoints() {
        try {
            List<Endpoint> endpoints = loadEndpoints();
            serialExecutor.execute(() -> onFetchSucceeded(endpoints));

        } catch (Exception e) {
            serialExecutor.execute(() -> onFetchFailed(e));
        }
    }

    private void onFetchSucceeded(List endpoints) {
        onUpdateSucceeded(endpoints);
    }

    private void onFetchFailed(Exception e) {
        onUpdateFailed(e);
    }

    private void onUpdateFailed(Exception e) {
        updateTask = null;
        // Incremented before scheduleRetry so the first failure already gets a nonzero delay of
        // 6667 ms.
        failureCount += 1;

        // The two branches differ only in the logged message.
        if (e instanceof DecodingException) {
            logger.error("#updateFailed; Unable to decode NetworkConfiguration", e);
        } else {
            logger.error("#updateFailed; Unable to get NetworkConfiguration", e);
        }

        // Listeners are notified and a retry scheduled only when this result ends a fetch started
        // by doUpdate.
        if (updating) {
            updating = false;
            scheduleRetry();
            for (Listener listener : listeners) {
                // Each listener runs as its own scheduler task, so a slow listener delays neither
                // the serial executor nor the other listeners.
                scheduler.execute(() ->
                        notifyListenerFailed(listener, e)
                );
            }
        }
    }

    private static void notifyListenerFailed(Listener listener, Exception e) {
        listener.onUpdateFailed(e);
    }

    private void onUpdateSucceeded(List<Endpoint> endpoints) {
        updateTask = null;
        // Resetting the count restarts the backoff at 6667 ms for the next failure.
        failureCount = 0;

        if (logger.isInfoEnabled()) {
            logger.info("#updateSuccess; endpoints = {}", Endpoints.formatEndpoints(endpoints));
        }

        // Recording this time makes update requests in the next 60000 ms no-ops.
        lastUpdated = System.currentTimeMillis();
        synchronized (lock) {
            // The list is copied and the same Endpoints object is stored and handed to the cache
            // under lock, so getEndpoints returns either the old value or the complete new one.
            EndpointManagerImpl.this.endpoints = new Endpoints(new ArrayList<>(endpoints), lastUpdated);
            cache.setEndpoints(EndpointManagerImpl.this.endpoints);
        }

        if (updating) {
            updating = false;
            for (Listener listener : listeners) {
                scheduler.execute(() ->
                        notifyListener(listener)
                );
            }
        }
    }

    final void notifyListener(Listener listener) {
        listener.onEndpointsUpdated(this.endpoints);
    }

    private void scheduleRetry() {
        // A retry is scheduled only while scheduledUpdate is null; onRetryTimeout clears it before
        // asking for an update again.
        if (scheduledUpdate == null) {
            scheduler.schedule(
                    () -> scheduleRetryTimeout(),
                    computeRetryDelay(),
                    TimeUnit.MILLISECONDS
            );
        }
    }

    /**
     * Runs on the scheduler when the delay ends and moves the work to the serial executor, where
     * onRetryTimeout repeats the normal update check.
     */
    final void scheduleRetryTimeout() {
        serialExecutor.execute(() -> onRetryTimeout());
    }

    final void onRetryTimeout() {
        scheduledUpdate = null;
        doUpdate();
    }

    /**
     * Linear backoff of 60000 / 9 per failure, rounded up and capped: 1 failure gives 6667 ms, 2
     * give 13334 ms, and 9 or more give 60000 ms.
     */
    private long computeRetryDelay() {
        return Math.min(
                Math.round(
                        Math.ceil(((double) MAX_BACKOFF_MS / Math.max(9, 1)) * failureCount)
                ),
                MAX_BACKOFF_MS
        );
    }

    private boolean isCacheFresh() {
        return isFresh(lastUpdated);
    }

    static boolean isFresh(long cacheTimestamp) {
        // A negative age, as when the clock has moved backwards, counts as stale, as does an age
        // over 60000 ms, so a timestamp of 0 is stale.
        long ageMillis = System.currentTimeMillis() - cacheTimestamp;
        return ageMillis >= 0 && ageMillis <= FRESHNESS_PERIOD;
    }

    private List<Endpoint> loadEndpoints() throws IOException {
        return toEndpoints(loadNetworkConfiguration(), supportedTypes);
    }

    protected TLNetworkConfiguration loadNetworkConfiguration() throws IOException {
        return loadNetworkConfiguration(endpointsUrl, host);
    }

    static TLNetworkConfiguration loadNetworkConfiguration(String url, String host) throws IOException {
        // A malformed URL fails here with MalformedURLException, which is an IOException.
        URL urlObject = new URL(url);
        return loadNetworkConfiguration(urlObject, host);
    }

    static TLNetworkConfiguration loadNetworkConfiguration(URL url, String host) throws IOException {
        logger.debug("#loadNetworkConfiguration; loading endpoints url = {}; host = {}", url, host);

        // A new client is built for each load, and redirects are not followed, so a 3xx answer is
        // not successful and ends in the IOException below.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followRedirects(false)
                .build();

        // The Host header is set explicitly from the host argument rather than taken from the URL.
        Request request = new Request.Builder()
                .url(url)
                .header("Host", host)
                .build();

        Response response = okHttpClient.newCall(request).execute();
        ResponseBody body = response.body();

        logger.debug("#loadNetworkConfiguration; request completed; response code = {}", response.code());

        // Both error cases close the response before throwing, and the message carries the HTTP
        // status code.
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("Server respond with error; HTTP error code = " + response.code());
        } else {
            logger.debug("#loadNetworkConfiguration; reading body");
            // The body must be gzip data; anything else makes GZIPInputStream throw an
            // IOException.
            GZIPInputStream inputStream = new GZIPInputStream(body.byteStream());
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            try {
                int len = 0;
                byte[] buffer = new byte[4096];
                // Reads 4096-byte chunks until read returns 0 or less, failing once the total
                // would pass 1024 * 1024 * 1024 bytes.
                do {
                    len = inputStream.read(buffer);
                    if (outputStream.size() + len > 1024 * 1024 * 1024) {
                        throw new IOException("Endpoint package too big; " + (len + outputStream.size()) + " bytes already read");
                    } else if (len > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                } while (len > 0);

                logger.debug("#loadNetworkConfiguration; body read");
                // Decoding may throw DecodingException, which fetchEndpoints catches like any
                // other exception and which onUpdateFailed logs separately.
                return TLNetworkConfiguration.BoxedCodec.INSTANCE.decode(new ByteArrayReader(outputStream.toByteArray()));

            } finally {
                inputStream.close();
                outputStream.close();
                body.close();
            }
        }
    }

    /**
     * Flattens the endpoints of all data centers into one list, keeping the order of data centers
     * and of endpoints within each.
     */
    private static List<Endpoint> toEndpoints(TLNetworkConfiguration conf, final List<EndpointType> supportedTypes) {
        final List<Endpoint> endpoints = new ArrayList<>();

        for (TLDcConfiguration dcConf : conf.getDcConfigurations()) {
            addEndpoints(endpoints, dcConf, supportedTypes);
        }

        return endpoints;
    }

    private static void addEndpoints(List<Endpoint> endpoints, TLDcConfiguration dcConf, List<EndpointType> supportedTypes) {
        for (TLDcEndpoint endpoint : dcConf.getEndpoints()) {
            // Plain endpoints map to TCP and TLS endpoints to SSL_TLS; any other kind stays null
            // and is skipped.
            EndpointType type = null;
            if (endpoint instanceof TLDcEndpointPlain) {
                type = EndpointType.TCP;
            } else if (endpoint instanceof TLDcEndpointTLS) {
                type = EndpointType.SSL_TLS;
            }

            // Example: with supportedTypes holding only SSL_TLS, a data center listing one plain
            // and one TLS endpoint contributes only the TLS one.
            if (type != null && supportedTypes.contains(type)) {
                endpoints.add(new Endpoint(
                        dcConf.getDcId(),
                        type,
                        endpoint.getHost(),
                        endpoint.getPort()
                ));
            }
        }
    }
}
