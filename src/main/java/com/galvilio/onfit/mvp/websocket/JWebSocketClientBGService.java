package com.galvilio.onfit.mvp.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.network.Hosts;

import com.galvilio.onfit.app.utils.MKHelper;

import java.net.URI;

import timber.log.Timber;

/**
 * Keeps the push socket of the account open while the app runs with a Wi-Fi scale bound: each
 * message the server pushes (for example "1" when a new reading arrived) is broadcast as
 * "com.xch.servicecallback.content" with the text under "message", which HomeActivity receives.
 * A closed socket is reopened every 10 s until close() is called. The socket address is the
 * setting "onfit.socket" (by default the app's server, see Hosts, with the account's token).
 */
public class JWebSocketClientBGService extends Service {
    private static final long RECONNECT_DELAY_MS = 10 * 1000;

    private final LocalBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JWebSocketClient client;
    private boolean closed;

    /**
     * Gives the bound activity this service.
     */
    public class LocalBinder extends Binder {
        public JWebSocketClientBGService getService() {
            return JWebSocketClientBGService.this;
        }
    }

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (closed) {
                return;
            }
            if (client == null || client.isClosed()) {
                connect();
            }
            handler.postDelayed(this, RECONNECT_DELAY_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(heartbeat);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void connect() {
        String base = System.getProperty("onfit.socket", Hosts.server().replaceFirst("^http", "ws") + "socket");
        URI uri = URI.create(base + "?token=" + MKHelper.getToken());
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                Intent intent = new Intent("com.xch.servicecallback.content");
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }
        };
        try {
            client.connect();
        } catch (Exception e) {
            Timber.e(e, "JWebSocketClientBGService connect");
        }
    }

    /**
     * Closes the socket for good (logout); the service no longer reconnects.
     */
    public void close() {
        closed = true;
        handler.removeCallbacks(heartbeat);
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                Timber.e(e, "JWebSocketClientBGService close");
            }
            client = null;
        }
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }
}
