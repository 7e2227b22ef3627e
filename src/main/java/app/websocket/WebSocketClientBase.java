/*
 * Base WebSocket client tied to the RFC 6455 draft that only writes a fixed debug line on open,
 * close and error; subclasses must still supply message handling, which WebSocketClient leaves
 * abstract.
 */
package app.websocket;

import java.net.URI;

import logging.timber.LogRoot;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public abstract class WebSocketClientBase extends WebSocketClient {
    public WebSocketClientBase(URI serverUri) {
        // Draft_6455 is passed explicitly, so every subclass handshakes with the RFC 6455
        // protocol.
        super(serverUri, new Draft_6455());
    }

    @Override // org.java_websocket.client.WebSocketClient
    public void onOpen(ServerHandshake handshakedata) {
        LogRoot.debug("JWebSocketClientonOpen");
    }

    @Override // org.java_websocket.client.WebSocketClient
    public void onClose(int code, String reason, boolean remote) {
        LogRoot.debug("JWebSocketClientonClose");
    }

    @Override // org.java_websocket.client.WebSocketClient
    public void onError(Exception ex) {
        LogRoot.debug("JWebSocketClientonError");
    }
}
