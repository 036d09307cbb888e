// Stand-in for Fabric (io.fabric.sdk.android, not served by any registry; plain): a Fabric log that writes nothing.
package io.fabric.sdk.android;

public class SilentLogger implements Logger {
    @Override
    public void log(int priority, String tag, String message) {
    }
}
