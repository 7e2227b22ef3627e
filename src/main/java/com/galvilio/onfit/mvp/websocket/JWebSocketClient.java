/*
 * Logs each WebSocket event (open, text message, close, error) at error level through Timber,
 * doing nothing else with it.
 */
package com.galvilio.onfit.mvp.websocket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import timber.log.Timber;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        // Fixes the handshake and framing to the RFC 6455 draft.
        super(serverUri, new Draft_6455());
    }
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Timber.e("JWebSocketClient"+"onOpen");
    }

    @Override
    public void onMessage(String message) {
        // Message text is appended straight after the tag, with no separator.
        Timber.e("JWebSocketClient"+message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Close code, reason and remote flag are not logged.
        Timber.e("JWebSocketClient"+"onClose");
    }

    @Override
    public void onError(Exception ex) {
        Timber.e("JWebSocketClient"+"onError");
    }

}
