// Stand-in for the app's server (the vendor's REST server): what it keeps, in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Everything the server keeps: accounts (email and password), their tokens, members, settings,
 * bound devices, weight/height/girth readings (with the balance, impedance and gravity records of
 * a weight), feedback, uploaded files, the translation pack, the maker's configuration, firmware
 * and the Wi-Fi settings given to the scale's hotspot. Records are kept as the JSON objects the app sends and reads, in memory;
 * each method does one call's work and answers the payload of its reply.
 */
public final class Store {
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 1001;
    /** Member ids start high: the app's member list uses suid 1 and 2 for its guest and add rows. */
    private long nextSuid = 100001;
    private long nextId = 1;

    private final Map<Long, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> thirdParty = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> verifications = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<Long, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> binds = new ArrayList<>();
    private final List<JsonObject> settings = new ArrayList<>();
    private final Map<String, JsonObject> weights = new LinkedHashMap<>();
    private final Map<String, JsonObject> balances = new LinkedHashMap<>();
    private final Map<String, JsonObject> impedances = new LinkedHashMap<>();
    private final Map<String, JsonObject> gravities = new LinkedHashMap<>();
    private final Map<String, JsonObject> heights = new LinkedHashMap<>();
    private final Map<String, JsonObject> girths = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> languages = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> translations = new LinkedHashMap<>();
    private int langVersion = 1;
    private final Map<String, JsonObject> firmware = new HashMap<>();
    private final Map<String, JsonObject> products = new HashMap<>();
    private final JsonObject nameMaps = new JsonObject();
    private final JsonObject makerConfigs = new JsonObject();
    private JsonObject hotspotWifi;

    public Store() {
        putLanguage("en", "English");
        makerConfigs.add("map_language_code", new JsonArray());
        for (String map : new String[]{"customer_icon_maps", "customer_code_maps", "customer_color_maps", "customer_image_maps"}) {
            makerConfigs.add(map, new JsonObject());
        }
    }

    // ---- data the server holds besides what the app sends ----

    /** Adds (or renames) a language of the translation pack. */
    public synchronized void putLanguage(String code, String name) {
        languages.put(code, name);
        translations.computeIfAbsent(code, c -> new LinkedHashMap<>());
        langVersion++;
    }

    /** Sets one translated text of the pack; the pack's version goes up. */
    public synchronized void putTranslation(String code, String key, String value) {
        if (!languages.containsKey(code)) {
            languages.put(code, code);
        }
        translations.computeIfAbsent(code, c -> new LinkedHashMap<>()).put(key, value);
        langVersion++;
    }

    /** Offers a firmware for a scale model (what api/ota/update answers for that model). */
    public synchronized void putFirmware(String model, String firmwareVer, String hardwareVer, String otaPath, String md5) {
        JsonObject f = new JsonObject();
        f.addProperty("model", model);
        f.addProperty("firmware_ver", firmwareVer);
        f.addProperty("hardware_ver", hardwareVer);
        f.addProperty("ota_path", otaPath);
        f.addProperty("file_md5", md5);
        firmware.put(model, f);
    }

    /**
     * Registers a device the maker has made, with its product: the app finds it by its serial
     * number (device/getDeviceInfo) and binds it by id (device/bindv2). mac is also its BLE mac.
     */
    public synchronized String putDevice(String sn, String mac, String name, int deviceType, int communicationType, String model) {
        JsonObject product = new JsonObject();
        product.addProperty("id", "p" + (nextId++));
        product.addProperty("name", name);
        product.addProperty("model", model);
        product.addProperty("device_type", deviceType);
        product.addProperty("communication_type", communicationType);
        product.addProperty("is_deleted", 0);
        products.put(str(product, "id"), product);
        JsonObject device = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "");
        device.addProperty("id", id);
        device.addProperty("device_id", id);
        device.addProperty("sn", sn);
        device.addProperty("mac", mac);
        device.addProperty("mac_ble", mac);
        device.addProperty("name", name);
        device.addProperty("device_type", deviceType);
        device.addProperty("communication_type", communicationType);
        device.addProperty("product_id", str(product, "id"));
        device.addProperty("source", 0);
        device.addProperty("created_at", now());
        device.addProperty("updated_at", now());
        devices.put(id, device);
        return id;
    }

    /**
     * Sets the maker's configuration that device/getConfigs answers, each field given replacing
     * the one held: map_language_code, the scale voice languages (a list of {"code": the scale's
     * language number, "language": the app's language code}), and the customer maps, keyed by the
     * device's name: customer_icon_maps (the device's icon address), customer_code_maps (the
     * customer's code), customer_color_maps (the theme color, "#rrggbb") and customer_image_maps
     * ({"index": splash picture address, "about": About screen picture address}).
     */
    public synchronized void putConfigs(JsonObject configs) {
        for (String key : new ArrayList<>(makerConfigs.keySet())) {
            if (configs.has(key)) {
                makerConfigs.add(key, configs.get(key).deepCopy());
            }
        }
    }

    /** The verification code last "mailed" to an address (the stand-in sends no mail). */
    public synchronized String mailedCode(String email) {
        return outbox.get(email);
    }

    /** The Wi-Fi network last given to the scale's hotspot, or null. */
    public synchronized JsonObject hotspotWifi() {
        return hotspotWifi;
    }

    // ---- tokens ----

    synchronized Long uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private JsonObject issueTokens(long uid, JsonObject reply) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, uid);
        refreshTokens.put(refresh, uid);
        reply.addProperty("token", token);
        reply.addProperty("refresh_token", refresh);
        return reply;
    }

    synchronized JsonObject refreshToken(JsonObject body) throws Refusal {
        Long uid = refreshTokens.remove(str(body, "refresh_token"));
        if (uid == null || !accounts.containsKey(uid)) {
            throw new Refusal("10001", "refresh token invalid");
        }
        tokens.remove(str(body, "token"));
        return issueTokens(uid, new JsonObject());
    }

    // ---- accounts ----

    synchronized JsonObject register(JsonObject body) throws Refusal {
        String email = str(body, "email");
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw new Refusal("11001", "email and password needed");
        }
        if (accountByEmail(email) != null) {
            throw new Refusal("11004", "email already registered");
        }
        JsonObject account = newAccount(email);
        passwords.put(uid(account), password);
        JsonObject reply = issueTokens(uid(account), new JsonObject());
        reply.add("account", account.deepCopy());
        reply.add("users", new JsonArray());
        reply.add("name_maps", nameMaps.deepCopy());
        return reply;
    }

    synchronized JsonObject login(JsonObject body) throws Refusal {
        JsonObject account = accountByEmail(str(body, "email"));
        if (account == null) {
            throw new Refusal("11002", "account not found");
        }
        if (!passwords.get(uid(account)).equals(str(body, "password"))) {
            throw new Refusal("11022", "wrong password");
        }
        return loginReply(uid(account));
    }

    /** Signs in with a third-party account; the first sign-in creates an account for it. */
    synchronized JsonObject thirdLogin(JsonObject body) throws Refusal {
        String openId = str(body, "openId");
        if (openId.isEmpty()) {
            throw new Refusal("11001", "openId needed");
        }
        String key = str(body, "platform") + ":" + openId;
        Long uid = thirdParty.get(key);
        if (uid == null || !accounts.containsKey(uid)) {
            uid = uid(newAccount(""));
            passwords.put(uid, UUID.randomUUID().toString());
            thirdParty.put(key, uid);
        }
        return loginReply(uid);
    }

    private JsonObject newAccount(String email) {
        JsonObject account = new JsonObject();
        long uid = nextUid++;
        account.addProperty("uid", uid);
        account.addProperty("email", email);
        account.addProperty("weight_unit", 0);
        account.addProperty("ruler_unit", 0);
        account.addProperty("kitchen_unit", 0);
        account.addProperty("bfa_type", 0);
        account.addProperty("active_suid", 0);
        account.addProperty("created_at", now());
        account.addProperty("updated_at", now());
        accounts.put(uid, account);
        return account;
    }

    private JsonObject loginReply(long uid) {
        JsonObject reply = issueTokens(uid, new JsonObject());
        reply.add("account", accounts.get(uid).deepCopy());
        JsonArray users = new JsonArray();
        for (JsonObject m : members.values()) {
            if (uid(m) == uid) {
                users.add(m.deepCopy());
            }
        }
        reply.add("users", users);
        JsonArray bound = new JsonArray();
        JsonArray boundDevices = new JsonArray();
        JsonArray boundProducts = new JsonArray();
        for (JsonObject b : binds) {
            if (uid(b) == uid && num(b, "is_deleted") == 0) {
                bound.add(b.deepCopy());
                JsonObject device = devices.get(str(b, "device_id"));
                boundDevices.add(device.deepCopy());
                if (products.containsKey(str(device, "product_id"))) {
                    boundProducts.add(products.get(str(device, "product_id")).deepCopy());
                }
            }
        }
        reply.add("bind_device", bound);
        reply.add("devices", boundDevices);
        reply.add("products", boundProducts);
        reply.add("users_setting", settingsOf(uid));
        reply.add("name_maps", nameMaps.deepCopy());
        return reply;
    }

    private JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(str(a, "email"))) {
                return a;
            }
        }
        return null;
    }

    private void checkPassword(long uid, JsonObject body, String key) throws Refusal {
        if (!passwords.get(uid).equals(str(body, key))) {
            throw new Refusal("11022", "wrong password");
        }
    }

    synchronized JsonObject logout(long uid, String token) {
        tokens.remove(token);
        return new JsonObject();
    }

    /** Deletes the account; one without an email (a third-party sign-in) is asked for no password. */
    synchronized JsonObject deleteAccount(long uid, JsonObject body) throws Refusal {
        if (!str(accounts.get(uid), "email").isEmpty()) {
            checkPassword(uid, body, "password");
        }
        accounts.remove(uid);
        passwords.remove(uid);
        tokens.values().removeIf(u -> u == uid);
        refreshTokens.values().removeIf(u -> u == uid);
        thirdParty.values().removeIf(u -> u == uid);
        members.values().removeIf(m -> uid(m) == uid);
        binds.removeIf(b -> uid(b) == uid);
        settings.removeIf(s -> uid(s) == uid);
        for (Map<String, JsonObject> records : List.of(weights, balances, impedances, gravities, heights, girths)) {
            records.values().removeIf(r -> uid(r) == uid);
        }
        return new JsonObject();
    }

    synchronized JsonObject modifyEmail(long uid, JsonObject body) throws Refusal {
        if (str(accounts.get(uid), "email").isEmpty() && !str(body, "email").isEmpty()) {
            // binding an email to an account made by a third-party sign-in gives it this password
            passwords.put(uid, str(body, "password"));
        }
        checkPassword(uid, body, "password");
        String email = str(body, "email");
        JsonObject account = accounts.get(uid);
        if (!email.isEmpty()) {
            JsonObject other = accountByEmail(email);
            if (other != null && other != account) {
                throw new Refusal("11004", "email already registered");
            }
            account.addProperty("email", email);
            account.addProperty("updated_at", now());
        }
        JsonObject reply = new JsonObject();
        reply.add("account", account.deepCopy());
        return reply;
    }

    /** Starts a password reset: a code is "mailed" to the address and a verify token returned. */
    synchronized JsonObject getVerifyCode(JsonObject body) throws Refusal {
        JsonObject account = accountByEmail(str(body, "email"));
        if (account == null) {
            throw new Refusal("11002", "account not found");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        String token = UUID.randomUUID().toString();
        JsonObject v = new JsonObject();
        v.addProperty("uid", uid(account));
        v.addProperty("email", str(account, "email"));
        v.addProperty("code", code);
        v.addProperty("is_right", 0);
        verifications.put(token, v);
        outbox.put(str(account, "email"), code);
        System.out.println("[server] verification code for " + str(account, "email") + ": " + code);
        JsonObject reply = new JsonObject();
        reply.addProperty("verify_token", token);
        return reply;
    }

    synchronized JsonObject verifyCode(JsonObject body) throws Refusal {
        JsonObject v = verifications.get(str(body, "verify_token"));
        if (v == null) {
            throw new Refusal("11010", "verification unknown or used");
        }
        if (!str(v, "code").equals(str(body, "code"))) {
            throw new Refusal("11011", "wrong verification code");
        }
        v.addProperty("is_right", 1);
        JsonObject reply = new JsonObject();
        reply.add("verify_token", authInfo(v));
        return reply;
    }

    /**
     * Sets a new password: type 1 (signed in) needs the old password, otherwise a verify token
     * whose code was confirmed.
     */
    synchronized JsonObject resetPassword(Long signedIn, JsonObject body) throws Refusal {
        String password = str(body, "password");
        if (password.isEmpty()) {
            throw new Refusal("11001", "password needed");
        }
        JsonObject v;
        if (num(body, "type") == 1) {
            if (signedIn == null) {
                throw new Refusal("10000", "token invalid");
            }
            checkPassword(signedIn, body, "old_password");
            v = new JsonObject();
            v.addProperty("uid", signedIn);
            v.addProperty("email", str(accounts.get(signedIn), "email"));
            v.addProperty("is_right", 1);
        } else {
            v = verifications.get(str(body, "verify_token"));
            if (v == null || num(v, "is_right") != 1) {
                throw new Refusal("11010", "verification unknown or not confirmed");
            }
            verifications.remove(str(body, "verify_token"));
        }
        passwords.put(uid(v), password);
        JsonObject reply = new JsonObject();
        reply.add("verify_token", authInfo(v));
        return reply;
    }

    private static JsonObject authInfo(JsonObject v) {
        JsonObject info = new JsonObject();
        info.addProperty("client_id", "");
        info.addProperty("code", str(v, "code"));
        info.addProperty("email", str(v, "email"));
        info.addProperty("is_right", num(v, "is_right"));
        info.addProperty("uid", uid(v));
        return info;
    }

    synchronized JsonObject setUnit(long uid, JsonObject body) {
        JsonObject account = accounts.get(uid);
        for (String key : new String[]{"weight_unit", "ruler_unit", "kitchen_unit"}) {
            if (body.has(key)) {
                account.add(key, body.get(key));
            }
        }
        account.addProperty("updated_at", now());
        return account.deepCopy();
    }

    synchronized JsonObject setBfaType(long uid, JsonObject body) {
        JsonObject account = accounts.get(uid);
        account.addProperty("bfa_type", num(body, "bfa_type"));
        account.addProperty("updated_at", now());
        return account.deepCopy();
    }

    // ---- members ----

    private static final String[] MEMBER_FIELDS = {"nickname", "sex", "birthday", "height", "target_weight", "people_type", "photo"};

    /** Adds a member; the account's first member becomes its main and active member. */
    synchronized JsonObject addMember(long uid, JsonObject body) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("suid", nextSuid++);
        copy(body, m, MEMBER_FIELDS);
        m.addProperty("is_deleted", 0);
        m.addProperty("created_at", now());
        m.addProperty("updated_at", now());
        members.put(lng(m, "suid"), m);
        JsonObject account = accounts.get(uid);
        if (lng(account, "msuid") == 0) {
            account.addProperty("msuid", lng(m, "suid"));
            account.addProperty("active_suid", lng(m, "suid"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("uid", uid);
        reply.addProperty("suid", lng(m, "suid"));
        reply.add("users", m.deepCopy());
        return reply;
    }

    synchronized JsonObject modifyMember(long uid, JsonObject body) throws Refusal {
        JsonObject m = member(uid, lng(body, "suid"));
        copy(body, m, MEMBER_FIELDS);
        m.addProperty("updated_at", now());
        JsonObject reply = new JsonObject();
        reply.add("users", m.deepCopy());
        return reply;
    }

    synchronized JsonObject deleteMember(long uid, JsonObject body) throws Refusal {
        JsonObject m = member(uid, lng(body, "suid"));
        JsonObject account = accounts.get(uid);
        if (lng(account, "msuid") == lng(m, "suid")) {
            throw new Refusal("12002", "the main member cannot be deleted");
        }
        members.remove(lng(m, "suid"));
        if (lng(account, "active_suid") == lng(m, "suid")) {
            account.addProperty("active_suid", lng(account, "msuid"));
        }
        return new JsonObject();
    }

    synchronized JsonObject activateMember(long uid, JsonObject body) throws Refusal {
        JsonObject m = member(uid, lng(body, "suid"));
        accounts.get(uid).addProperty("active_suid", lng(m, "suid"));
        return accounts.get(uid).deepCopy();
    }

    private JsonObject member(long uid, long suid) throws Refusal {
        JsonObject m = members.get(suid);
        if (m == null || uid(m) != uid) {
            throw new Refusal("12001", "member not found");
        }
        return m;
    }

    // ---- settings ----

    private JsonArray settingsOf(long uid) {
        JsonArray list = new JsonArray();
        for (JsonObject s : settings) {
            if (uid(s) == uid) {
                list.add(s.deepCopy());
            }
        }
        return list;
    }

    synchronized JsonObject getSettings(long uid) {
        JsonObject reply = new JsonObject();
        reply.add("app_set", settingsOf(uid));
        return reply;
    }

    /** Saves a setting by its id (setting_id) or, without one, by its name (cls_name). */
    synchronized JsonObject saveSetting(long uid, JsonObject body) {
        JsonObject s = setting(uid, str(body, "setting_id"), str(body, "name"));
        s.addProperty("content", str(body, "content"));
        JsonObject reply = new JsonObject();
        reply.add("app_set", s.deepCopy());
        return reply;
    }

    private JsonObject setting(long uid, String id, String name) {
        for (JsonObject s : settings) {
            if (uid(s) == uid && (id.isEmpty() ? str(s, "cls_name").equals(name) : str(s, "id").equals(id))) {
                s.addProperty("updated_at", now());
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId++);
        s.addProperty("uid", uid);
        s.addProperty("cls_name", name);
        s.addProperty("data_id", UUID.randomUUID().toString());
        s.addProperty("content", "");
        s.addProperty("ext_data", "");
        s.addProperty("is_deleted", 0);
        s.addProperty("source", 0);
        s.addProperty("created_at", now());
        s.addProperty("updated_at", now());
        settings.add(s);
        return s;
    }

    /** Keeps the account's Fitbit authorisation (fitbit/bind) or drops it (fitbit/unbind). */
    synchronized JsonObject setFitbit(long uid, String extData) {
        JsonObject s = setting(uid, "", "FitbitSetting");
        s.addProperty("content", extData == null ? "{\"enable\":0}" : "{\"enable\":1}");
        s.addProperty("ext_data", extData == null ? "" : extData);
        return new JsonObject();
    }

    // ---- devices ----

    synchronized JsonObject bindDevice(long uid, JsonObject body) throws Refusal {
        String mac = str(body, "mac");
        if (mac.isEmpty()) {
            throw new Refusal("12010", "mac needed");
        }
        JsonObject device = deviceByMac(mac);
        if (device == null) {
            device = new JsonObject();
            String id = UUID.randomUUID().toString().replace("-", "");
            device.addProperty("id", id);
            device.addProperty("device_id", id);
            device.addProperty("mac", mac);
            device.addProperty("product_id", "");
            device.addProperty("source", 0);
            device.addProperty("created_at", now());
            devices.put(id, device);
        }
        copy(body, device, "name", "communication_type", "device_type", "ext_data");
        device.addProperty("updated_at", now());
        return bind(uid, device);
    }

    synchronized JsonObject bindDeviceById(long uid, JsonObject body) throws Refusal {
        JsonObject device = devices.get(str(body, "device_id"));
        if (device == null) {
            throw new Refusal("12011", "device not found");
        }
        JsonObject reply = bind(uid, device);
        reply.add("device_info", device.deepCopy());
        JsonObject product = products.get(str(device, "product_id"));
        if (product != null) {
            reply.add("product_info", product.deepCopy());
        }
        return reply;
    }

    private JsonObject bind(long uid, JsonObject device) {
        JsonObject b = boundOrNull(uid, str(device, "device_id"));
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", nextId++);
            b.addProperty("uid", uid);
            b.addProperty("device_id", str(device, "device_id"));
            b.addProperty("remark_name", str(device, "name"));
            b.addProperty("is_deleted", 0);
            b.addProperty("source", 0);
            b.addProperty("created_at", now());
            binds.add(b);
        }
        b.addProperty("name", str(device, "name"));
        b.addProperty("mac", str(device, "mac"));
        b.addProperty("type", num(device, "device_type"));
        b.addProperty("communicationType", num(device, "communication_type"));
        b.addProperty("updated_at", now());
        JsonObject reply = new JsonObject();
        reply.add("devices", device.deepCopy());
        reply.add("bind_device", b.deepCopy());
        return reply;
    }

    private JsonObject boundOrNull(long uid, String deviceId) {
        for (JsonObject b : binds) {
            if (uid(b) == uid && num(b, "is_deleted") == 0 && str(b, "device_id").equals(deviceId)) {
                return b;
            }
        }
        return null;
    }

    private JsonObject bound(long uid, String deviceId) throws Refusal {
        JsonObject b = boundOrNull(uid, deviceId);
        if (b == null) {
            throw new Refusal("12012", "device not bound");
        }
        return b;
    }

    synchronized JsonObject unbindDevice(long uid, JsonObject body) throws Refusal {
        JsonObject b = bound(uid, str(body, "device_id"));
        b.addProperty("is_deleted", 1);
        b.addProperty("updated_at", now());
        JsonObject reply = new JsonObject();
        reply.addProperty("device_id", str(b, "device_id"));
        return reply;
    }

    synchronized JsonObject renameDevice(long uid, JsonObject body) throws Refusal {
        JsonObject b = bound(uid, str(body, "device_id"));
        b.addProperty("remark_name", str(body, "name"));
        b.addProperty("name", str(body, "name"));
        b.addProperty("updated_at", now());
        JsonObject reply = new JsonObject();
        reply.addProperty("device_id", str(b, "device_id"));
        reply.addProperty("remark_name", str(b, "remark_name"));
        reply.add("bind_device", b.deepCopy());
        reply.add("devices", devices.get(str(b, "device_id")).deepCopy());
        return reply;
    }

    synchronized JsonObject updateDevice(JsonObject body) throws Refusal {
        JsonObject device = deviceByMac(str(body, "mac"));
        if (device == null) {
            throw new Refusal("12011", "device not found");
        }
        copy(body, device, "name", "ext_data", "device_type", "communication_type");
        device.addProperty("updated_at", now());
        JsonObject reply = new JsonObject();
        reply.add("devices", device.deepCopy());
        return reply;
    }

    /** Looks a device up by its serial number (sn) or its mac. */
    synchronized JsonObject deviceInfo(JsonObject body) throws Refusal {
        JsonObject device = null;
        for (JsonObject d : devices.values()) {
            if (!str(body, "sn").isEmpty() ? str(body, "sn").equals(str(d, "sn")) : macEquals(str(body, "mac"), str(d, "mac"))) {
                device = d;
            }
        }
        if (device == null) {
            throw new Refusal("12011", "device not found");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("device_id", str(device, "device_id"));
        reply.add("device_info", device.deepCopy());
        reply.add("devices", device.deepCopy());
        return reply;
    }

    private JsonObject deviceByMac(String mac) {
        for (JsonObject d : devices.values()) {
            if (macEquals(mac, str(d, "mac"))) {
                return d;
            }
        }
        return null;
    }

    private static boolean macEquals(String a, String b) {
        return !a.isEmpty() && a.replace(":", "").equalsIgnoreCase(b.replace(":", ""));
    }

    /** device/getConfigs: the device names, the translation pack and the maker's configuration (putConfigs). */
    synchronized JsonObject configs(String packUrl) {
        JsonObject reply = new JsonObject();
        reply.add("name_maps", nameMaps.deepCopy());
        JsonObject lang = new JsonObject();
        lang.addProperty("lang_ver", langVersion);
        lang.addProperty("url", packUrl + "lang/pack-" + langVersion + ".zip");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : languages.entrySet()) {
            JsonObject l = new JsonObject();
            l.addProperty("code", e.getKey());
            l.addProperty("name", e.getValue());
            list.add(l);
        }
        lang.add("lang_list", list);
        reply.add("lang", lang);
        for (Map.Entry<String, JsonElement> e : makerConfigs.entrySet()) {
            reply.add(e.getKey(), e.getValue().deepCopy());
        }
        return reply;
    }

    /** The translation pack: a zip holding one {@code <lang>.lang} file of key=value lines a language. */
    synchronized byte[] languagePack() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, Map<String, String>> lang : translations.entrySet()) {
                zip.putNextEntry(new ZipEntry(lang.getKey() + ".lang"));
                StringBuilder text = new StringBuilder();
                for (Map.Entry<String, String> t : lang.getValue().entrySet()) {
                    text.append(t.getKey()).append('=').append(t.getValue().replace('\n', ' ')).append('\n');
                }
                zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** api/ota/update: the firmware offered for the model, or the scale's own versions if none. */
    synchronized JsonObject firmwareFor(JsonObject body) {
        JsonObject offered = firmware.get(str(body, "model"));
        JsonObject reply = offered != null ? offered.deepCopy() : new JsonObject();
        reply.addProperty("name", str(body, "name"));
        if (offered == null) {
            reply.addProperty("model", str(body, "model"));
            reply.addProperty("firmware_ver", str(body, "firmware_ver"));
            reply.addProperty("hardware_ver", str(body, "hardware_ver"));
            reply.addProperty("ota_path", "");
            reply.addProperty("file_md5", "");
        }
        return reply;
    }

    /** api/configWifi on the scale's hotspot: keeps the network the scale is to join. */
    synchronized JsonObject configWifi(JsonObject body) throws Refusal {
        if (str(body, "ssid").isEmpty()) {
            throw new Refusal("14001", "wifi name needed");
        }
        hotspotWifi = body.deepCopy();
        return new JsonObject();
    }

    // ---- readings ----

    /** Stores each reading of "datas" (a weight's balance and impedance records beside it). */
    synchronized JsonObject uploadWeights(long uid, JsonObject body) {
        JsonObject last = new JsonObject();
        for (JsonObject item : datas(body)) {
            JsonObject balance = item.has("balance") ? item.remove("balance").getAsJsonObject() : null;
            JsonObject impedance = item.has("impedance") ? item.remove("impedance").getAsJsonObject() : null;
            last = putRecord(weights, uid, item);
            if (balance != null) {
                balance.addProperty("suid", lng(last, "suid"));
                putRecord(balances, uid, balance);
                last.addProperty("balance_data_id", str(balance, "data_id"));
            }
            if (impedance != null) {
                impedance.addProperty("suid", lng(last, "suid"));
                putRecord(impedances, uid, impedance);
                last.addProperty("imp_data_id", str(impedance, "data_id"));
            }
        }
        return last.deepCopy();
    }

    /**
     * A reading that a Wi-Fi scale uploads by itself: kept, for no member yet, on each account the
     * scale is bound to; returns those accounts.
     */
    synchronized List<Long> wifiReading(String mac, JsonObject reading) {
        List<Long> uids = new ArrayList<>();
        JsonObject device = deviceByMac(mac);
        for (JsonObject b : device == null ? new ArrayList<JsonObject>() : binds) {
            if (num(b, "is_deleted") == 0 && str(b, "device_id").equals(str(device, "device_id"))) {
                JsonObject item = reading.deepCopy();
                item.addProperty("device_id", str(device, "device_id"));
                item.addProperty("suid", 0);
                putRecord(weights, uid(b), item);
                uids.add(uid(b));
            }
        }
        return uids;
    }

    synchronized JsonObject uploadRecords(String kind, long uid, JsonObject body) {
        JsonObject last = new JsonObject();
        for (JsonObject item : datas(body)) {
            last = putRecord(records(kind), uid, item);
        }
        return last.deepCopy();
    }

    /** Changes stored readings (for example gives an unassigned weight to a member). */
    synchronized JsonObject updateRecords(String kind, long uid, JsonObject body) throws Refusal {
        Map<String, JsonObject> records = records(kind);
        List<JsonObject> items = datas(body);
        for (JsonObject item : items) {
            record(records, uid, str(item, "data_id"));
        }
        for (JsonObject item : items) {
            JsonObject impedance = item.has("impedance") ? item.remove("impedance").getAsJsonObject() : null;
            JsonObject r = record(records, uid, str(item, "data_id"));
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
            r.addProperty("suid", memberOrZero(uid, lng(r, "suid")));
            r.addProperty("updated_at", now());
            if (impedance != null) {
                impedance.addProperty("suid", lng(r, "suid"));
                putRecord(impedances, uid, impedance);
            }
        }
        return new JsonObject();
    }

    /** Deletes readings: each of "datas", or the body itself when it names one data_id. */
    synchronized JsonObject deleteRecords(String kind, long uid, JsonObject body) throws Refusal {
        Map<String, JsonObject> records = records(kind);
        List<JsonObject> items = body.has("datas") ? datas(body) : List.of(body);
        for (JsonObject item : items) {
            record(records, uid, str(item, "data_id"));
        }
        for (JsonObject item : items) {
            tombstone(record(records, uid, str(item, "data_id")));
            tombstone(balances.get(str(item, "balance_data_id")));
            tombstone(gravities.get(str(item, "gravity_data_id")));
            tombstone(impedances.get(str(item, "imp_data_id")));
        }
        return new JsonObject();
    }

    /** The account's readings that belong to no member, and what belongs to those weights. */
    synchronized JsonObject unassigned(long uid) {
        JsonObject reply = new JsonObject();
        JsonArray weightList = new JsonArray();
        JsonArray balanceList = new JsonArray();
        JsonArray impedanceList = new JsonArray();
        JsonArray gravityList = new JsonArray();
        for (JsonObject w : weights.values()) {
            if (uid(w) == uid && lng(w, "suid") == 0 && num(w, "is_deleted") == 0) {
                weightList.add(w.deepCopy());
                addIfLive(balanceList, balances.get(str(w, "balance_data_id")));
                addIfLive(impedanceList, impedances.get(str(w, "imp_data_id")));
                addIfLive(gravityList, gravities.get(str(w, "gravity_data_id")));
            }
        }
        JsonArray heightList = new JsonArray();
        for (JsonObject h : heights.values()) {
            if (uid(h) == uid && lng(h, "suid") == 0 && num(h, "is_deleted") == 0) {
                heightList.add(h.deepCopy());
            }
        }
        reply.add("weight_list", weightList);
        reply.add("balance_list", balanceList);
        reply.add("impedance_list", impedanceList);
        reply.add("gravity_list", gravityList);
        reply.add("height_list", heightList);
        return reply;
    }

    /**
     * sync/syncFromServer: the account and every reading of it measured between start_time and
     * end_time (seconds, either order), deleted ones marked is_deleted = 1.
     */
    synchronized JsonObject sync(long uid, JsonObject body) {
        long a = lng(body, "start_time");
        long b = lng(body, "end_time");
        long from = Math.min(a, b);
        long to = Math.max(a, b);
        JsonObject reply = new JsonObject();
        reply.add("account", accounts.get(uid).deepCopy());
        reply.add("weight_list", inRange(weights, uid, from, to));
        reply.add("height_list", inRange(heights, uid, from, to));
        reply.add("rulers_list", inRange(girths, uid, from, to));
        reply.add("balance_list", inRange(balances, uid, Long.MIN_VALUE, Long.MAX_VALUE));
        reply.add("impedance_list", inRange(impedances, uid, Long.MIN_VALUE, Long.MAX_VALUE));
        reply.add("gravity_list", inRange(gravities, uid, Long.MIN_VALUE, Long.MAX_VALUE));
        return reply;
    }

    private static JsonArray inRange(Map<String, JsonObject> records, long uid, long from, long to) {
        JsonArray list = new JsonArray();
        for (JsonObject r : records.values()) {
            long t = lng(r, "measured_time");
            if (uid(r) == uid && (!r.has("measured_time") || (t >= from && t <= to))) {
                list.add(r.deepCopy());
            }
        }
        return list;
    }

    private Map<String, JsonObject> records(String kind) {
        switch (kind) {
            case "weight":
                return weights;
            case "height":
                return heights;
            default:
                return girths;
        }
    }

    private JsonObject putRecord(Map<String, JsonObject> records, long uid, JsonObject item) {
        String dataId = str(item, "data_id");
        if (dataId.isEmpty()) {
            dataId = UUID.randomUUID().toString().replace("-", "");
            item.addProperty("data_id", dataId);
        }
        JsonObject old = records.get(dataId);
        item.addProperty("uid", uid);
        item.addProperty("suid", memberOrZero(uid, lng(item, "suid")));
        item.addProperty("is_deleted", 0);
        item.addProperty("created_at", old != null ? str(old, "created_at") : now());
        item.addProperty("updated_at", now());
        item.remove("id");
        records.put(dataId, item);
        return item;
    }

    private JsonObject record(Map<String, JsonObject> records, long uid, String dataId) throws Refusal {
        JsonObject r = records.get(dataId);
        if (r == null || uid(r) != uid || num(r, "is_deleted") != 0) {
            throw new Refusal("13001", "reading not found");
        }
        return r;
    }

    private static void tombstone(JsonObject r) {
        if (r != null) {
            r.addProperty("is_deleted", 1);
            r.addProperty("updated_at", now());
        }
    }

    private static void addIfLive(JsonArray list, JsonObject r) {
        if (r != null && num(r, "is_deleted") == 0) {
            list.add(r.deepCopy());
        }
    }

    /** A reading's member: the given suid if it is a member of the account, else 0 (unassigned). */
    private long memberOrZero(long uid, long suid) {
        JsonObject m = members.get(suid);
        return m != null && uid(m) == uid ? suid : 0;
    }

    private static List<JsonObject> datas(JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        if (body.has("datas") && body.get("datas").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("datas")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // ---- feedback and files ----

    synchronized JsonObject feedback(long uid, JsonObject body) {
        JsonObject f = body.deepCopy();
        f.addProperty("id", nextId++);
        f.addProperty("uid", uid);
        f.addProperty("created_at", now());
        feedback.add(f);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", lng(f, "id"));
        return reply;
    }

    /** The feedback given so far, oldest first. */
    public synchronized List<JsonObject> feedbackList() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject f : feedback) {
            copy.add(f.deepCopy());
        }
        return copy;
    }

    /** Keeps an uploaded file; the reply's path is where the server serves it (relative). */
    public synchronized JsonObject putFile(String fileName, byte[] content) {
        String path = "files/" + (nextId++) + "/" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, content);
        JsonObject reply = new JsonObject();
        reply.addProperty("path", path);
        return reply;
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- JSON helpers ----

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String key) {
        return (int) lng(o, key);
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long uid(JsonObject o) {
        return lng(o, "uid");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
