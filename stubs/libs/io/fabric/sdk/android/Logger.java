// Stand-in for Fabric (io.fabric.sdk.android, not served by any registry; plain): where Fabric writes its own log.
package io.fabric.sdk.android;

public interface Logger {
    void log(int priority, String tag, String message);
}
