/*
 * Small working replacement of the app's messaging server, in memory, for local runs and tests.
 * It speaks the app's own protocol with the project's own classes (framing, key exchange, TPCrypto
 * layout, TL models) on 127.0.0.1, keeps auth keys, sessions, accounts, organizations and users in
 * memory, and prints each sign-in code on the console. Its RSA key pair is made at start; the app
 * is pointed at it by the setting this program prints (system property im.server).
 */
package stubserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Start: java -cp <classes> stubserver.Main [--port N] [--setting-file PATH] [--org NAME]...
 * Port 0 picks a free port. Each --org adds an organization open for registration (default: one
 * named "Local"). Runs until "quit" is typed (or, without a console, until killed); the console
 * also takes the administration commands of Api.command (organizations, invitations, categories).
 */
public final class Main {
    public static final String SETTING = "im.server";

    private Main() { }

    public static void main(String[] args) throws Exception {
        int port = 8443;
        String settingFile = null;
        java.util.List<String> orgs = new java.util.ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--setting-file": settingFile = args[++i]; break;
                case "--org": orgs.add(args[++i]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Server server = start(port, orgs.isEmpty() ? java.util.Collections.singletonList("Local") : orgs);
        String setting = setting(server);
        Server.log("listening on 127.0.0.1:%d", server.port());
        Server.log("app setting: -D%s=%s", SETTING, setting);
        if (settingFile != null) Files.write(Paths.get(settingFile), setting.getBytes(StandardCharsets.UTF_8));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !"quit".equals(line = console.readLine()); ) {
            if (line == null) Thread.currentThread().join(); // no console: run until killed
            if (!line.trim().isEmpty()) Server.log("%s", server.api.command(line));
        }
        server.stop();
    }

    /** Starts a server with the given open organizations. */
    static Server start(int port, java.util.List<String> orgs) throws java.io.IOException {
        Server server = new Server(port);
        synchronized (server.state) {
            for (String name : orgs) {
                int id = server.state.nextId();
                server.state.orgs.put(id, new State.Org(id, name, true));
            }
        }
        server.start();
        return server;
    }

    /** The value the app's setting takes: host:port:RSA modulus in hex (exponent 65537). */
    static String setting(Server server) {
        return "127.0.0.1:" + server.port() + ":" + KeyExchange.PUBLIC_KEY.getModulus().toString(16);
    }
}
