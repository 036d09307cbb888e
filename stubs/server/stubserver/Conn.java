package stubserver;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.ErrorRawPackage;
import com.cyroro.im.java.tl.base.PlainRawPackage;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * One client connection, read on its own thread: the key exchange in plain packages, then
 * encrypted packages handed to the server. Writes are serialized on the connection.
 */
final class Conn implements Runnable {
    private final Server server;
    private final Socket socket;
    private final OutputStream out;
    private final KeyExchange keyExchange = new KeyExchange();
    private boolean firstOut = true;

    Conn(Server server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    @Override
    public void run() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            if (!Wire.readPrefix(in)) return;
            while (true) {
                RawPackage rp = Wire.readPackage(in);
                if (rp instanceof PlainRawPackage) {
                    onPlain((PlainRawPackage) rp);
                } else if (rp instanceof EncryptedRawPackage) {
                    server.onEncrypted(this, (EncryptedRawPackage) rp);
                } else {
                    return;
                }
            }
        } catch (SocketTimeoutException | EOFException e) {
            // ping_delay_disconnect elapsed, or the client closed
        } catch (Exception e) {
            Server.log("connection %s dropped: %s", socket.getRemoteSocketAddress(), e);
        } finally {
            close();
        }
    }

    private void onPlain(PlainRawPackage rp) throws Exception {
        TPLObject request = TPLObject.BoxedCodec.instance.deserialize(rp.getPayload().getData());
        TLType reply = keyExchange.handle(request);
        if (reply == null) {
            send(new ErrorRawPackage(-404));
            return;
        }
        // the key is stored before dh_gen_ok tells the client it may use it
        if (keyExchange.result != null) {
            server.addKey(keyExchange.result);
            keyExchange.result = null;
        }
        send(new PlainRawPackage(server.nextMsgId(), new Bytes(reply.toBytes())));
    }

    /** Closes the connection unless a package arrives within the delay (0: never). */
    void disconnectAfter(int seconds) throws IOException {
        socket.setSoTimeout(seconds * 1000);
    }

    synchronized void send(RawPackage rp) throws Exception {
        out.write(Wire.frame(rp, firstOut));
        out.flush();
        firstOut = false;
    }

    boolean open() {
        return !socket.isClosed();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
