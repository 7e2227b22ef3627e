// Stand-in for the app's server (the vendor's REST server behind app.network.ApiService), which
// cannot be had: a small working HTTP server on this machine, keeping its data in memory (Store).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers every endpoint of the app's ApiService with the shapes the app's classes read: each
 * reply is the envelope {"code":"0","msg":"ok","data":{...}}, or the code and message of a
 * refusal (10000 token invalid, 11022 wrong password, 11004 email registered, ...). Calls on an
 * account need its token ({@code Authorization: Bearer <token>}, or a "token" field). It also
 * serves the translation pack zip, the uploaded files, the web pages (WebPages), the scale
 * hotspot's api/configWifi, the firmware host's api/ota/update and Fitbit's sign-in and API
 * (FitbitApi), so every host the app names can point here.
 *
 * <p>In tests: {@code int port = new AppServer(0).start();} then point the app at
 * {@code http://127.0.0.1:<port>/} (system property {@code onfit.server}). From the command line:
 * {@code java server.AppServer [--port 8080] [--lang DIR] [--configs FILE]}, DIR holding
 * {@code <code>.lang} files of key=value lines for the translation pack, FILE a JSON object of the
 * maker's configuration that device/getConfigs answers (Store.putConfigs).
 */
public final class AppServer {
    private final Store store = new Store();
    private final FitbitApi fitbit = new FitbitApi();
    private final Map<String, Route> routes = new HashMap<>();
    private final int requestedPort;
    private HttpServer http;
    private PushServer push;
    private boolean verbose;

    /** One endpoint: takes the call and answers the reply's payload, or refuses. */
    private interface Route {
        JsonElement answer(Call call) throws Refusal, IOException;
    }

    /** What a route gets: the JSON body, the uploaded file (multipart) and the caller. */
    private final class Call {
        JsonObject body = new JsonObject();
        String fileName;
        byte[] file;
        String token;
        String host;

        long uid() throws Refusal {
            Long uid = store.uidOf(token);
            if (uid == null) {
                throw new Refusal("10000", "token invalid");
            }
            return uid;
        }
    }

    /** A server for the given port (0: any free port). */
    public AppServer(int port) {
        this.requestedPort = port;
        // accounts
        route("api/users/register", c -> store.register(c.body));
        route("api/users/login", c -> store.login(c.body));
        route("api/third/login", c -> store.thirdLogin(c.body));
        route("api/users/refreshtoken", c -> store.refreshToken(c.body));
        route("api/users/logout", c -> store.logout(c.uid(), c.token));
        route("api/users/deleteAccount", c -> store.deleteAccount(c.uid(), c.body));
        route("api/users/modifyemail", c -> store.modifyEmail(c.uid(), c.body));
        route("api/users/getverifycode", c -> store.getVerifyCode(c.body));
        route("api/users/verifycode", c -> store.verifyCode(c.body));
        route("api/users/resetpassword", c -> store.resetPassword(store.uidOf(c.token), c.body));
        route("api/sync/syncFromServer", c -> store.sync(c.uid(), c.body));
        route("api/users/BfaType", c -> store.setBfaType(c.uid(), c.body));
        route("api/device/setUnit", c -> store.setUnit(c.uid(), c.body));
        // members and settings
        route("api/users/addsub", c -> store.addMember(c.uid(), c.body));
        route("api/users/modifysub", c -> store.modifyMember(c.uid(), c.body));
        route("api/users/delsub", c -> store.deleteMember(c.uid(), c.body));
        route("api/users/activeuser", c -> store.activateMember(c.uid(), c.body));
        route("api/users/getsetting", c -> store.getSettings(c.uid()));
        route("api/users/setting", c -> store.saveSetting(c.uid(), c.body));
        route("api/fitbit/bind", c -> store.setFitbit(c.uid(), Store.str(c.body, "ext_data")));
        route("api/fitbit/unbind", c -> store.setFitbit(c.uid(), null));
        // feedback and files
        route("api/users/feedback", c -> store.feedback(c.uid(), c.body));
        route("api/users/uploadLog", c -> upload(c));
        route("api/upload/file", c -> upload(c));
        route("api/upload/video", c -> upload(c));
        // devices
        route("api/device/getConfigs", c -> store.configs("http://" + c.host + "/"));
        route("api/device/bind", c -> store.bindDevice(c.uid(), c.body));
        route("api/device/bindv2", c -> store.bindDeviceById(c.uid(), c.body));
        route("api/device/delbind", c -> store.unbindDevice(c.uid(), c.body));
        route("api/device/modifyname", c -> store.renameDevice(c.uid(), c.body));
        route("api/device/updateDevice", c -> store.updateDevice(c.body));
        route("api/device/getDeviceInfo", c -> store.deviceInfo(c.body));
        // readings
        route("api/device/UploadWt", c -> store.uploadWeights(c.uid(), c.body));
        route("api/device/updateWeightData", c -> store.updateRecords("weight", c.uid(), c.body));
        route("api/device/delWeightData", c -> store.deleteRecords("weight", c.uid(), c.body));
        route("api/device/delWeightDatas", c -> store.deleteRecords("weight", c.uid(), c.body));
        route("api/device/getUnknownWeightDatas", c -> store.unassigned(c.uid()));
        route("api/device/uploadHeightData", c -> store.uploadRecords("height", c.uid(), c.body));
        route("api/device/updateHeightData", c -> store.updateRecords("height", c.uid(), c.body));
        route("api/device/delHeightDatas", c -> store.deleteRecords("height", c.uid(), c.body));
        route("api/device/getUnknownHeightDatas", c -> store.unassigned(c.uid()));
        route("api/device/uploadRulersData", c -> store.uploadRecords("girth", c.uid(), c.body));
        route("api/device/deleteRulersData", c -> store.deleteRecords("girth", c.uid(), c.body));
        route("api/open/algorithm/calc2", c -> Composition.calculate(c.body));
        // the scale's hotspot and the firmware host
        route("api/configWifi", c -> store.configWifi(c.body));
        route("api/ota/update", c -> store.firmwareFor(c.body));
    }

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The server's data, for tests and for setting the data it holds. */
    public Store store() {
        return store;
    }

    /** The stand-in for Fitbit's sign-in and web API, served under /oauth2/, /1/ and /1.1/. */
    public FitbitApi fitbit() {
        return fitbit;
    }

    /** Starts listening on 127.0.0.1 and returns the port. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        for (String fitbitPath : new String[]{"/oauth2/", "/1/", "/1.1/"}) {
            http.createContext(fitbitPath, fitbit::handle);
        }
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * Starts the push socket on a port of its own (the JDK's HTTP server takes no websocket) and
     * returns the port; the app's setting onfit.socket then points at
     * {@code ws://127.0.0.1:<port>/socket}.
     */
    public int startPush() throws InterruptedException {
        push = new PushServer(store);
        return push.open();
    }

    /** Whether the account has the push socket open. */
    public boolean pushConnected(long uid) {
        return push != null && push.connected(uid);
    }

    /**
     * A Wi-Fi scale uploads a reading (weight_kg, weight_g, measured_time, ...): it is kept
     * unassigned on each account the scale is bound to, and each is told "1" on its push socket.
     */
    public void wifiScaleReading(String mac, JsonObject reading) {
        for (long uid : store.wifiReading(mac, reading)) {
            if (push != null) {
                push.push(uid, "1");
            }
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (push != null) {
            try {
                push.stop(0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(exchange.getRequestMethod())) {
                String page = WebPages.page(path, exchange.getRequestURI().getRawQuery());
                if (page != null) {
                    send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] content = path.matches("lang/pack-\\d+\\.zip") ? store.languagePack() : store.file(path);
                send(exchange, content == null ? 404 : 200, "application/octet-stream", content == null ? new byte[0] : content);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = read(exchange);
            JsonObject reply = new JsonObject();
            try {
                JsonElement data = route.answer(call);
                reply.addProperty("code", "0");
                reply.addProperty("msg", "ok");
                reply.add("data", data);
            } catch (Refusal r) {
                reply.addProperty("code", r.code);
                reply.addProperty("msg", r.getMessage());
            }
            if (verbose) {
                System.out.println("[server] " + path + " -> " + reply.get("code").getAsString());
            }
            send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.host = exchange.getRequestHeaders().getFirst("Host");
        byte[] raw = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            readMultipart(call, raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                call.body = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                // a form body (key=value&...)
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.body.addProperty(java.net.URLDecoder.decode(kv[0], "UTF-8"),
                            kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        call.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : Store.str(call.body, "token");
        return call;
    }

    /** Reads a multipart/form-data body: file parts into the call's file, the others into body. */
    private static void readMultipart(Call call, byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                call.fileName = fileName;
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                call.body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private JsonElement upload(Call call) throws Refusal {
        call.uid();
        if (call.file == null) {
            throw new Refusal("15001", "no file");
        }
        return store.putFile(call.fileName, call.file);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    /** Command line: {@code java server.AppServer [--port 8080] [--lang DIR] [--configs FILE]}. */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        AppServer server = null;
        String langDir = null;
        String configs = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--lang".equals(args[i])) {
                langDir = args[i + 1];
            } else if ("--configs".equals(args[i])) {
                configs = args[i + 1];
            }
        }
        server = new AppServer(port);
        server.verbose = true;
        if (configs != null) {
            server.store.putConfigs(JsonParser.parseString(Files.readString(new File(configs).toPath())).getAsJsonObject());
        }
        if (langDir != null) {
            File[] packs = new File(langDir).listFiles((dir, name) -> name.endsWith(".lang"));
            for (File pack : packs == null ? new File[0] : packs) {
                String code = pack.getName().substring(0, pack.getName().length() - 5);
                for (String line : Files.readAllLines(pack.toPath(), StandardCharsets.UTF_8)) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        server.store.putTranslation(code, line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            }
        }
        System.out.println("[server] listening on http://127.0.0.1:" + server.start() + "/");
        try {
            System.out.println("[server] push socket on ws://127.0.0.1:" + server.startPush() + "/socket (setting onfit.socket)");
        } catch (InterruptedException | LinkageError e) {
            System.out.println("[server] no push socket: " + e);
        }
    }
}
