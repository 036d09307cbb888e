/*
 * Checks that a ContextConfig has each required field set and only then builds a DefaultContext
 * from it. The checks run in order and stop at the first null field, which is reported by the
 * label given to checkProvided inside an IllegalArgumentException.
 */
package com.cyroro.im.java.sdk.protocol;

class DefaultContextBuilder extends ContextBuilder {

    @Override
    protected MTContext createContext(ContextConfig contextConfig) {

        if (contextConfig.clockProvider == null) {
            checkProvided("RealTimeClockProvider");
        }
        if (contextConfig.host == null) {
            checkProvided("EndpointsProviderHost");
        }
        if (contextConfig.scheduler == null) {
            checkProvided("DefaultScheduler");
        }
        if (contextConfig.endpoints == null) {
            checkProvided("DefaultEndpoints");
        }
        if (contextConfig.endpointTypes == null) {
            checkProvided("SupportedEndpointTypes");
        }
        if (contextConfig.deviceModel == null) {
            checkProvided("DeviceModel");
        }
        if (contextConfig.systemVersion == null) {
            checkProvided("OsName");
        }
        if (contextConfig.appVersion == null) {
            checkProvided("OsVersion");
        }
        if (contextConfig.appName == null) {
            checkProvided("AppName");
        }
        if (contextConfig.language == null) {
            checkProvided("AppVersion");
        }
        if (contextConfig.timezone == null) {
            checkProvided("LangCode");
        }
        if (contextConfig.endpointsCache == null) {
            checkProvided("EndpointsCache");
        }
        return new DefaultContext(contextConfig);
    }

    /**
     * Always throws; it is called only after a field has been found null, so reaching it ends
     * createContext without building a context.
     */
    private static void checkProvided(String field) {
        throw new IllegalArgumentException("the " + field + " is not provided by config");
    }

}
