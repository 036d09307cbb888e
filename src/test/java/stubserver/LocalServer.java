/*
 * Holds one server for the whole JVM and gives tests direct read access to its state (sign-in
 * codes, organization chats, push tokens), plus its console. Every accessor locks server.state,
 * and whileBusy holds that same lock for the whole of a step. All accessors dereference server, so
 * start() must have run first.
 */
package stubserver;

import java.io.IOException;
import java.util.Collections;

/**
 * The server replacement started in the test's own JVM (once), with the app's setting (system
 * property im.server) pointed at it, so a test can go through a job from the start as a user would.
 * Call start() before the app boots (in @BeforeClass).
 */
public final class LocalServer {
    private static Server server;

    private LocalServer() { }

    /**
     * Synchronized and guarded by the null check, so repeated or concurrent calls start one server
     * and set the property once.
     */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = Main.start(0, Collections.singletonList("Local"));
            System.setProperty(Main.SETTING, Main.setting(server));
        }
    }

    /** The sign-in code last sent to the phone (digits only, e.g. "15550001111"), or null. */
    public static String code(String phone) {
        synchronized (server.state) {
            // Looked up by the phone string exactly as sent; a phone with no code sent yet gives
            // null.
            State.Code code = server.state.codes.get(phone);
            return code == null ? null : code.code;
        }
    }

    /** "title:members" of each group and channel the organization holds on the server. */
    public static java.util.List<String> chats(int organizationId) {
        synchronized (server.state) {
            java.util.List<String> chats = new java.util.ArrayList<>();
            // An unknown organization id fails on the map lookup. Example entry: a three-member
            // channel titled News gives "News:3:channel".
            for (State.Chat chat : server.state.orgs.get(organizationId).chats.values()) {
                chats.add(chat.title + ":" + chat.members.size() + (chat.channel ? ":channel" : ""));
            }
            return chats;
        }
    }

    /** Whether a device's push token is registered with the server. */
    public static boolean hasPushToken(String token) {
        synchronized (server.state) {
            // Scans every registered key; a null token throws rather than returning false.
            return server.state.keys.values().stream().anyMatch(k -> token.equals(k.pushToken));
        }
    }

    /** Runs step while the server answers nothing (a slow network): requests wait until it ends. */
    public static void whileBusy(Runnable step) {
        synchronized (server.state) {
            // The lock is held for the whole run of step.
            step.run();
        }
    }

    /** A command as typed on the server's console (organizations, invitations, categories). */
    public static String command(String line) {
        return server.api.command(line);
    }
}
