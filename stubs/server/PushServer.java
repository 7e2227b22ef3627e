// Stand-in for the push socket of the app's server (the vendor's websocket, which the app's
// JWebSocketClientBGService keeps open while a Wi-Fi scale is bound): a small working websocket
// server on this machine, over Java-WebSocket.
package server;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The push socket: the app connects to {@code ws://127.0.0.1:<port>/socket?token=<token>}; a
 * socket with an unknown token is closed. {@link #push} sends a text message to every open socket
 * of an account (the server sends "1" when a Wi-Fi scale has uploaded a reading for it).
 */
final class PushServer extends WebSocketServer {
    private final Store store;
    private final Map<WebSocket, Long> accounts = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    PushServer(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts listening and returns the port. */
    int open() throws InterruptedException {
        start();
        started.await();
        return getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String token = null;
        String query = URI.create(handshake.getResourceDescriptor()).getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("token=")) {
                token = pair.substring(6);
            }
        }
        Long uid = store.uidOf(token);
        if (uid == null) {
            socket.close(1008, "token invalid");
        } else {
            accounts.put(socket, uid);
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        accounts.remove(socket);
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }

    /** Whether the account has a socket open. */
    boolean connected(long uid) {
        return accounts.containsValue(uid);
    }

    /** Sends the message to the account's open sockets. */
    void push(long uid, String message) {
        for (Map.Entry<WebSocket, Long> e : accounts.entrySet()) {
            if (e.getValue() == uid && e.getKey().isOpen()) {
                e.getKey().send(message);
            }
        }
    }
}
