/*
 * Assembles an MTContext for reaching the messaging server from the selected environment, device
 * and app details, the endpoints cache and the supported endpoint types. The environment read from
 * EnvironmentStore picks both the endpoints-provider host and the default endpoint list, and that
 * list is filtered by MTEndpointsSupportManager. A JVM system property named im.server overrides
 * the host and replaces the endpoint list with a single TCP endpoint. Every built context shares
 * one static scheduler, so repeated build calls do not create new thread pools.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;
import android.os.Build;

import com.cyroro.im.common.AndroidUtil;
import com.cyroro.im.common.ThreadFactoryBuilder;
import com.cyroro.im.java.sdk.protocol.Endpoint;
import com.cyroro.im.java.sdk.protocol.EndpointType;
import com.cyroro.im.java.sdk.protocol.MTContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.util.SystemClockProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MTContextBuilderImpl implements MTContextBuilder {

    /**
     * Shared by every context this class builds: five core threads named with the prefix mt. Core
     * threads may time out after 500 ms idle, so the pool shrinks to no threads while unused.
     */
    private static final ScheduledThreadPoolExecutor executor;
    static {
        executor = new ScheduledThreadPoolExecutor(5,
                new ThreadFactoryBuilder()
                .setNamePrefix("mt")
                .build());
        executor.setKeepAliveTime(500, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
    }

    private final Context context;
    private final EnvironmentStore environmentStore;

    private final MTEndpointsSupportManager endpointsSupportManager;
    private final MTEndpointsCache endpointsCache;

    public MTContextBuilderImpl(Context context,
                                EnvironmentStore environmentStore,
                                MTEndpointsSupportManager endpointsSupportManager,
                                MTEndpointsCache endpointsCache) {
        this.context = context;
        this.environmentStore = environmentStore;
        this.endpointsSupportManager = endpointsSupportManager;
        this.endpointsCache = endpointsCache;
    }

    @Override
    public MTContext build() {

        final String endpointsProviderDFHost = getEndpointsProviderHost();
        final List<Endpoint> defaultEndpoints = getDefaultEndpoints();

        final String deviceModel = Build.MODEL;
        final String deviceManufacturer = Build.VERSION.CODENAME;
        final String systemVersion = Build.VERSION.RELEASE;
        final String appVersion = AndroidUtil.getVersionName(context);
        // Only the language code is sent, e.g. en for a default locale of English (US).
        final String locale = Locale.getDefault().getLanguage();

        TPLog.warn("MTContextBuilder", "[build] endpointsProviderDFHost: %s, defaultEndpoints: %s", endpointsProviderDFHost, defaultEndpoints);
        // With im.server set to host:1234, replaceFirst removes everything from the first colon
        // on, so the host becomes host; without the property a fixed default host is used. The
        // supported types come straight from the support manager, so the context and the default
        // endpoints agree on which types are allowed.
        return MTContext.newBuilder()
                .setPort(3000)
                .setEndpointsCache(endpointsCache)
                .setHost(System.getProperty("im.server") == null ? "a0.awsstatic.com" : System.getProperty("im.server").replaceFirst(":.*$", ""))
                .setLocale(endpointsProviderDFHost)
                .setEndpoints(defaultEndpoints)
                .setScheduler(executor)
                .setEndpointTypes(endpointsSupportManager.getSupportedTypes())
                .setAppName("ExampleApp-Android")     // appId
                .setAppVersion(appVersion)
                .setDeviceModel(deviceModel)
                .setTimezone(TimeZone.getDefault().getID())
                .setSystemVersion(systemVersion)
                .setLanguage(locale)
                .setClockProvider(new SystemClockProvider())
                .build();
    }

    /**
     * Maps environments 1, 2 and 3 to their provider hosts; any other value falls back to the
     * environment 1 host.
     */
    private String getEndpointsProviderHost() {

        final int environment = environmentStore.getEnvironment();

        if (environment == 1) {
            return "provider1.example";

        } else if (environment == 2) {
            return "provider2.example";

        } else if (environment == 3) {
            return "provider3.example";
        }
        return "provider1.example";
    }

    private List<Endpoint> getDefaultEndpoints() {
        final String server = System.getProperty("im.server");
        // im.server must have the form host:port. Splitting on : gives [host, port], e.g.
        // host:1234 yields one TCP endpoint on port 1234. A value without a colon throws
        // ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException.
        // This endpoint is used even when the support manager does not accept TCP.
        if (server != null) {
            final String[] hostPort = server.split(":");
            return Collections.singletonList(new Endpoint(0, EndpointType.TCP, hostPort[0], Integer.parseInt(hostPort[1])));
        }
        final int environment = environmentStore.getEnvironment();
        if (environment == 1) {
            return getEnvironment1Endpoints();
        } else if(environment == 2) {
            return getEnvironment2Endpoints();
        } else if(environment == 3) {
            return getEnvironment3Endpoints();
        }

        // An environment outside 1 to 3 yields no default endpoints instead of an error.
        return Collections.emptyList();
    }

    /**
     * Each environment list adds SSL/TLS endpoints before TCP ones, and only for types the support
     * manager accepts. With MTEndpointsSupportManagerImpl, which accepts TCP alone, environment 1
     * yields two TCP endpoints, on ports 8085 and 995.
     */
    private List<Endpoint> getEnvironment1Endpoints() {
        final List<Endpoint> result = new ArrayList<>();

        if (endpointsSupportManager.isSupported(EndpointType.SSL_TLS)) {
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.1", 443));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.1", 8443));
        }

        if (endpointsSupportManager.isSupported(EndpointType.TCP)) {
            result.add(new Endpoint(0, EndpointType.TCP, "203.0.113.1", 8085));
            result.add(new Endpoint(0, EndpointType.TCP, "203.0.113.1", 995));
        }

        return result;
    }

    /**
     * Same pattern with four SSL/TLS endpoints and one TCP endpoint; under a TCP-only manager just
     * the TCP endpoint on port 8080 remains.
     */
    private List<Endpoint> getEnvironment2Endpoints() {
        final List<Endpoint> result = new ArrayList<>();
        if (endpointsSupportManager.isSupported(EndpointType.SSL_TLS)) {
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.2", 443));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.2", 8443));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.2", 8085));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.2", 995));
        }
        if (endpointsSupportManager.isSupported(EndpointType.TCP)) {
            result.add(new Endpoint(0, EndpointType.TCP, "203.0.113.2", 8080));
        }
        return result;
    }
    /**
     * Mirrors environment 2 against its own server; a manager accepting both types yields five
     * endpoints, SSL/TLS first.
     */
    private List<Endpoint> getEnvironment3Endpoints() {
        final List<Endpoint> result = new ArrayList<>();
        if (endpointsSupportManager.isSupported(EndpointType.SSL_TLS)) {
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.3", 443));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.3", 8443));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.3", 8085));
            result.add(new Endpoint(0, EndpointType.SSL_TLS, "203.0.113.3", 995));
        }
        if (endpointsSupportManager.isSupported(EndpointType.TCP)) {
            result.add(new Endpoint(0, EndpointType.TCP, "203.0.113.3", 8080));
        }
        return result;
    }
}
