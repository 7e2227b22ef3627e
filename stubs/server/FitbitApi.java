// Stand-in for Fitbit's sign-in (OAuth 2) and the part of its web API the app calls (body weight
// and fat logs, token introspection and revocation), which cannot be had: served by AppServer
// under /oauth2/, /1/ and /1.1/, so the app's setting onfit.fitbit can point at this machine.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sign-in page signs in a new Fitbit user at once and sends the browser back to the app's
 * redirect URI with a code; the code (once) or a refresh token (once) buys an access token for that
 * user. The logs are kept per user; a call without a valid access token for the user is refused
 * with 401, as Fitbit does.
 */
public final class FitbitApi {
    private static final Pattern LOG = Pattern.compile("/1/user/([^/]+)/body/log/(weight|fat)\\.json");

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();
    private final Map<String, List<JsonObject>> logs = new HashMap<>();
    private long nextLogId = 1;

    /** The weight and fat logs of a Fitbit user, oldest first (each has "weight" or "fat"). */
    public synchronized List<JsonObject> logsOf(String userId) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject log : logs.getOrDefault(userId, new ArrayList<>())) {
            copy.add(log.deepCopy());
        }
        return copy;
    }

    /** The Fitbit user an access token belongs to, or null if it is not valid (any more). */
    public synchronized String userOf(String accessToken) {
        Long expiry = expiries.get(accessToken);
        return expiry != null && expiry > System.currentTimeMillis() / 1000 ? accessTokens.get(accessToken) : null;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if (path.equals("/oauth2/authorize")) {
            String code = token();
            codes.put(code, Long.toString(Math.abs(random.nextLong()) % 0xFFFFFFL, 36).toUpperCase());
            exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code
                    + "&state=" + URLEncoder.encode(query.getOrDefault("state", ""), "UTF-8"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String caller = auth != null && auth.startsWith("Bearer ") ? userOf(auth.substring(7)) : null;
        JsonObject reply = new JsonObject();
        Matcher log = LOG.matcher(path);
        if (path.equals("/oauth2/token")) {
            String user = "refresh_token".equals(body.get("grant_type"))
                    ? refreshTokens.remove(String.valueOf(body.get("refresh_token"))) : codes.remove(String.valueOf(body.get("code")));
            if (user == null) {
                reply.addProperty("errorType", "invalid_grant");
                send(exchange, 400, reply);
                return;
            }
            long expiresIn = Long.parseLong(query.getOrDefault("expires_in", "28800"));
            String access = token();
            String refresh = token();
            accessTokens.put(access, user);
            expiries.put(access, System.currentTimeMillis() / 1000 + expiresIn);
            refreshTokens.put(refresh, user);
            reply.addProperty("access_token", access);
            reply.addProperty("expires_in", expiresIn);
            reply.addProperty("refresh_token", refresh);
            reply.addProperty("scope", "weight");
            reply.addProperty("token_type", "Bearer");
            reply.addProperty("user_id", user);
            send(exchange, 200, reply);
        } else if (path.equals("/oauth2/revoke")) {
            String user = accessTokens.remove(String.valueOf(body.get("token")));
            refreshTokens.values().removeIf(u -> u.equals(user));
            send(exchange, 200, reply);
        } else if (path.equals("/1.1/oauth2/introspect") && caller != null) {
            String token = String.valueOf(body.get("token"));
            reply.addProperty("active", userOf(token) != null);
            if (userOf(token) != null) {
                reply.addProperty("exp", expiries.get(token) * 1000);
                reply.addProperty("user_id", userOf(token));
            }
            send(exchange, 200, reply);
        } else if (log.matches() && (caller != null && (caller.equals(log.group(1)) || "-".equals(log.group(1))))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("logId", nextLogId++);
            entry.addProperty("date", body.get("date"));
            entry.addProperty("time", body.get("time"));
            entry.addProperty(log.group(2), Double.parseDouble(body.get(log.group(2))));
            entry.addProperty("source", "API");
            logs.computeIfAbsent(caller, u -> new ArrayList<>()).add(entry);
            reply.add(log.group(2) + "Log", entry);
            send(exchange, 201, reply);
        } else {
            reply.addProperty("errorType", caller == null ? "invalid_token" : "not_found");
            send(exchange, caller == null ? 401 : 404, reply);
        }
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    /** The fields of a query or form body (a=1&b=2), decoded. */
    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] content = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
