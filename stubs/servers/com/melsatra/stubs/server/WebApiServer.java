/*
 * Stand-in for the product's web API (local and central base URLs), for tests and the start command.
 * A loopback HTTP server that keeps users, devices and their data in memory and computes every
 * answer from what was sent (see shared/server-api.md). This class holds the HTTP plumbing,
 * the test controls and the account, configuration and support calls; DeviceApi and PayApi add the
 * device and payment calls.
 */
package com.melsatra.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a JSON HTTP API on a loopback port from in-memory users, devices, sharings and orders,
 * and its synchronized methods let tests seed and inspect that state. The constructor fills the
 * route list (account calls, then DeviceApi, then PayApi), and dispatch uses the first route whose
 * method and path regex match. Each request is logged and handled under the instance lock. An
 * x-nvs-time header more than five minutes off the skewed clock is refused before routing, and
 * auth routes take the user from x-nvs-userID. A null reply gives 204, an ApiError its status, and
 * any RuntimeException 500 with ret 9.
 */
public class WebApiServer {
    public static final String REGION = "us-east-1";
    public static final String ICON_BUCKET = "stub.user.icons";
    public static final String MOTION_BUCKET = "stub.motion.pictures";
    public static final String DOORBELL_BUCKET = "stub.doorbell.media";
    /** Firmware given to devices when a caller passes null: "07" (>= 7) and build 1013. */
    public static final String DEFAULT_FIRMWARE = "0701001013";
    static final long MAX_CLOCK_DIFF_MS = 5 * 60 * 1000L;
    static final long DAY_MS = 24 * 3600 * 1000L;
    static final ObjectMapper JSON = new ObjectMapper();
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private volatile String jsonType = JSON_TYPE;
    private static final List<String> COMMON_PASSWORDS = Arrays.asList("123456", "12345678", "password", "111111", "qwerty");

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<Long, long[]> sharings = new LinkedHashMap<>(); // id -> {deviceId, toUserId}
    final Map<String, ObjectNode> orders = new LinkedHashMap<>();
    final Map<String, String> verificationCodes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final Map<String, String> configUrls = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private long nextId = 1000;
    private long clockSkewMs;
    private int latestClientCode;
    private String latestClientName = "";
    private String latestClientNote = "";
    private boolean tokenMode;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl = "";

    public WebApiServer() {
        registerAccountCalls();
        DeviceApi deviceApi = new DeviceApi(this);
        deviceApi.register();
        new PayApi(this, deviceApi).register();
    }

    // ---- test controls ----

    /** Starts on 127.0.0.1 with a free port; returns the base URL ("http://127.0.0.1:PORT"). */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newCachedThreadPool();
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return baseUrl;
    }

    /** Runs the stand-in alone: prints its base URL and serves until the process is stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("web API stand-in: " + new WebApiServer().start());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** Adds an account as registration would; password is plain text. Returns the user id. */
    public synchronized long addUser(String username, String password, String email) {
        return createUser(username, md5(password), email, username).id;
    }

    public synchronized long userId(String username) {
        User u = findUser(username);
        return u == null ? 0 : u.id;
    }

    /**
     * Makes a serial known as a camera that came online without an owner (the add-device flow finds
     * it through GET /v1/deviceid/{serial}). Null firmware gives DEFAULT_FIRMWARE. Returns the device id.
     */
    public synchronized long announceDevice(String serial, String firmware, String cameraAddress, String key, String ability) {
        Device d = findDevice(serial);
        if (d == null) {
            d = new Device(newId(), serial);
            devices.put(d.id, d);
        }
        ObjectNode r = d.record;
        r.put("DN", serial.length() > 4 ? serial.substring(serial.length() - 4) : serial);
        r.put("SD", true).put("AO", true).put("FR", false).put("CG", false).put("OE", true).put("FP", false);
        r.put("AST", true).put("NS", true).put("DA", cameraAddress == null ? "" : cameraAddress).put("SA", "");
        r.put("WD", "stub-wifi").put("WL", 4);
        r.put("CF", firmware == null ? DEFAULT_FIRMWARE : firmware).put("NF", firmware == null ? DEFAULT_FIRMWARE : firmware);
        r.put("CTV", 4).put("US", 0).put("UR", 0).put("LT", false).put("PP", 100).put("SV", 50).put("TZ", "0:00");
        r.put("UPNP", cameraAddress != null && !cameraAddress.isEmpty());
        r.put("MB", MOTION_BUCKET).put("DB", DOORBELL_BUCKET).put("AY", ability == null ? "{}" : ability);
        r.put("KEY", key == null ? "" : key);
        return d.id;
    }

    /** Adds a device owned by an existing user. Returns the device id. */
    public synchronized long addDevice(String ownerUsername, String serial, String name, String firmware,
                                       String cameraAddress, String key, String ability) {
        User owner = findUser(ownerUsername);
        if (owner == null) {
            throw new IllegalArgumentException("no user " + ownerUsername);
        }
        long id = announceDevice(serial, firmware, cameraAddress, key, ability);
        Device d = devices.get(id);
        d.ownerId = owner.id;
        if (name != null) {
            d.record.put("DN", name);
        }
        return id;
    }

    /** Gives a known serial back to no owner, as announceDevice leaves a new one. */
    public synchronized void releaseDevice(String serial) {
        Device d = findDevice(serial);
        if (d == null) {
            throw new IllegalArgumentException("no device " + serial);
        }
        d.ownerId = 0;
    }

    /** The stored device record (short JSON keys, section 6); changes show in later replies. DID, DSN, UID, UN and WE are set on output, FR while a 24/7 trial runs. */
    public synchronized ObjectNode deviceRecord(long deviceId) {
        return device(deviceId).record;
    }

    public synchronized long shareDevice(long deviceId, String toUsername) {
        User to = findUser(toUsername);
        if (to == null) {
            throw new IllegalArgumentException("no user " + toUsername);
        }
        long id = newId();
        sharings.put(id, new long[]{device(deviceId).id, to.id});
        return id;
    }

    /** Adds an event to the device's all-events list (GET /v1/device/{sn}/event). description is a JSON string or null. */
    public synchronized void addEvent(long deviceId, long alertTime, int type, String pic, String description) {
        ObjectNode e = JSON.createObjectNode().put("alertTime", alertTime).put("type", type).put("pic", pic)
                .put("description", description).put("isReady", true);
        device(deviceId).events.add(e);
    }

    /** Adds a motion alarm with its pictures (alarms, alarm events) and its entry in the all-events list. */
    public synchronized void addAlarm(long deviceId, String alarmId, long alertTime, int type, String... pics) {
        Device d = device(deviceId);
        ObjectNode a = JSON.createObjectNode().put("alarmID", alarmId).put("alertTime", alertTime)
                .put("pic", pics.length > 0 ? pics[0] : null).put("type", type);
        ArrayNode list = a.putArray("pics");
        for (String p : pics) {
            list.add(p);
        }
        d.alarms.add(a);
        addEvent(deviceId, alertTime, type, pics.length > 0 ? pics[0] : null,
                JSON.createObjectNode().put("alarmID", alarmId).toString());
    }

    /** Adds a doorbell event (GET /v1/device/{id}/doorbellevents) and its entry (type 13) in the all-events list. */
    public synchronized void addDoorbellEvent(long deviceId, long alertTime, int periodSec, String bucket, String videoFileKey,
                                              String audioFileKey, boolean answered, String pic) {
        ObjectNode e = JSON.createObjectNode().put("alertTime", alertTime).put("period", periodSec)
                .put("videoFileKey", videoFileKey).put("audioFileKey", audioFileKey).put("bucket", bucket)
                .put("isAnswered", answered).put("pic", pic).put("type", 13);
        device(deviceId).doorbellEvents.add(e);
        ObjectNode desc = JSON.createObjectNode().put("bucket", bucket).put("videoFileKey", videoFileKey)
                .put("audioFileKey", audioFileKey).put("period", periodSec).put("answered", answered);
        addEvent(deviceId, alertTime, 13, pic, desc.toString());
    }

    /** Raw bodies posted to /v1/device/{id}/message, oldest first. */
    public synchronized List<String> deviceMessages(long deviceId) {
        return new ArrayList<>(device(deviceId).messages);
    }

    /** Every request received, as "METHOD /path?query" plus " body" when one was sent. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** When on, password logins answer with token and refreshToken (the app then signs with the token). */
    public synchronized void setTokenMode(boolean on) {
        tokenMode = on;
    }

    /** The user's next signed call (other than the refresh) gets 403 {"ret":113}. */
    public synchronized void expireToken(String username) {
        findUser(username).tokenExpired = true;
    }

    /** Sets the Content-Type of every answer (null: "application/json; charset=utf-8"). */
    public void setJsonType(String type) {
        jsonType = type == null ? JSON_TYPE : type;
    }

    /** Moves the server clock; requests whose x-nvs-time differs by more than 5 minutes get 400 {"ret":84}. */
    public synchronized void setClockSkewMs(long skewMs) {
        clockSkewMs = skewMs;
    }

    /** Sets the URL of a configuration/v2 section: "screenAD", "injectJs" or "promotions" (null clears). */
    public synchronized void setConfigUrl(String section, String url) {
        configUrls.put(section, url);
    }

    /** The only way an order becomes paid (payStatus 3); nothing else is granted. */
    public synchronized void markOrderPaid(String orderId) {
        ObjectNode o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        o.put("payStatus", PayApi.PAID);
    }

    /** Whether the user's account is on the new server (login replies' inNewServer; the transfer call sets it). */
    public synchronized void setInNewServer(String username, boolean inNewServer) {
        findUser(username).onOldServer = !inNewServer;
    }

    /** The client version GET /v1/client/version offers as the latest (none at first: vcode 0). */
    public synchronized void setLatestClient(int vcode, String vname, String note) {
        latestClientCode = vcode;
        latestClientName = vname;
        latestClientNote = note;
    }

    /** The push ids (GCM tokens, JPush registration ids) the user registered and has not deleted. */
    public synchronized List<String> pushIds(String username) {
        return new ArrayList<>(findUser(username).pushIds);
    }

    /** The code last "sent" to a phone number by POST /v1/verificationcode, or null. */
    public synchronized String verificationCode(String phoneNumber) {
        return verificationCodes.get(phoneNumber);
    }

    // ---- shared state helpers ----

    long now() {
        return System.currentTimeMillis() + clockSkewMs;
    }

    long newId() {
        return ++nextId;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    User findUser(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equalsIgnoreCase(u.username) || name.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    Device findDevice(String serial) {
        for (Device d : devices.values()) {
            if (d.serial.equals(serial)) {
                return d;
            }
        }
        return null;
    }

    Device device(long id) {
        Device d = devices.get(id);
        if (d == null) {
            throw new IllegalArgumentException("no device " + id);
        }
        return d;
    }

    /** Device record as sent: the stored keys plus identity, owner, the server's base URL and 24/7 on while its trial runs. */
    ObjectNode record(Device d) {
        User owner = users.get(d.ownerId);
        ObjectNode r = d.record.deepCopy();
        r.put("FR", r.path("FR").asBoolean() || d.fullRecordTrialEnd > now());
        r.put("DID", d.id).put("DSN", d.serial).put("UID", d.ownerId).put("UN", owner == null ? "" : owner.username);
        r.put("WE", baseUrl);
        return r;
    }

    private User createUser(String username, String passHash, String email, String nickname) {
        User u = new User(newId(), username, passHash.toLowerCase());
        u.email = email;
        u.nickname = nickname;
        users.put(u.id, u);
        return u;
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static ObjectNode obj() {
        return JSON.createObjectNode();
    }

    // ---- HTTP plumbing ----

    void on(String method, String pathRegex, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        JsonNode reply;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                try {
                    reply = dispatch(ex, raw);
                    status = reply == null ? 204 : 200;
                } catch (ApiError e) {
                    status = e.status;
                    reply = obj().put("ret", e.ret).put("msg", e.getMessage());
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = obj().put("ret", 9).put("msg", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", jsonType);
        if (reply == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = JSON.writeValueAsBytes(reply);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private JsonNode dispatch(HttpExchange ex, String raw) throws ApiError {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requestLog.add(method + " " + path + (query == null ? "" : "?" + query) + (raw.isEmpty() ? "" : " " + raw));
        String time = ex.getRequestHeaders().getFirst("x-nvs-time");
        if (time != null && time.matches("\\d+") && Math.abs(Long.parseLong(time) - now()) > MAX_CLOCK_DIFF_MS) {
            throw new ApiError(400, 84, "{\"time\":" + now() + "}");
        }
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(method) && m.matches()) {
                Call c = new Call(m, parseQuery(query), raw);
                if (r.auth) {
                    c.user = authenticate(ex.getRequestHeaders().getFirst("x-nvs-userID"), path);
                }
                return r.handler.handle(c);
            }
        }
        throw new ApiError(404, 6, "unsupported call " + method + " " + path);
    }

    private User authenticate(String userId, String path) throws ApiError {
        User u = userId != null && userId.matches("\\d+") ? users.get(Long.parseLong(userId)) : null;
        if (u == null) {
            throw new ApiError(401, 16, "user is not authenticated");
        }
        if (u.token != null && u.tokenExpired && !path.equals("/v1/auth/refreshtoken")) {
            throw new ApiError(403, 113, "token expired");
        }
        return u;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // ---- account, configuration, support ----

    private void registerAccountCalls() {
        on("POST", "/v1/users/login", false, c -> loginReply(checkPassword(c.str("username"), c.str("password")), tokenMode));
        on("POST", "/v1/users(/v2)?", false, this::register);
        on("POST", "/v1/users/logout", true, c -> {
            c.user.token = null;
            c.user.refreshToken = null;
            return null;
        });
        on("GET", "/v1/member", true, c -> {
            User u = c.user;
            ObjectNode info = obj().put("appId", 1L).put("memberName", u.username).put("email", u.email).put("icon", u.icon)
                    .put("isCommonPass", COMMON_PASSWORDS.stream().anyMatch(p -> md5(p).equals(u.passHash)))
                    .put("locale", 0).putNull("passwordExpiration").put("unreadPNCount", 0).put("nickname", u.nickname);
            return obj().set("memberInfo", info);
        });
        on("POST", "/v1/passreset", false, this::passwordReset);
        on("PUT", "/v1/user/(\\d+)(/v2)?", true, c -> {
            checkSelf(c, c.id(1));
            if (c.str("pass") != null) {
                c.user.passHash = c.str("pass").toLowerCase();
            }
            if (c.str("nickname") != null) {
                c.user.nickname = c.str("nickname");
            }
            if (c.str("icon") != null) {
                c.user.icon = c.str("icon");
            }
            return null;
        });
        on("PUT", "/v1/user/(\\d+)/password", true, c -> {
            checkSelf(c, c.id(1));
            if (!c.user.passHash.equalsIgnoreCase(String.valueOf(c.str("oldPass")))) {
                throw new ApiError(400, 127, "old password does not match");
            }
            c.user.passHash = c.require("newPass").toLowerCase();
            return null;
        });
        on("POST", "/v1/auth/refreshtoken", true, c -> {
            User u = c.user;
            if (u.refreshToken == null || !u.refreshToken.equals(c.str("refreshToken"))) {
                throw new ApiError(400, 117, "Refresh Token Does Not Match");
            }
            issueToken(u);
            return obj().put("token", u.token).put("refreshToken", u.refreshToken);
        });
        on("POST", "/v1/thirdpartyauth/(wechat|facebook)", false, c -> {
            String code = c.str("code") != null ? c.str("code") : c.require("token");
            String name = c.group(1) + "-" + md5(code).substring(0, 12);
            User u = findUser(name);
            if (u == null) {
                u = createUser(name, randomHex(16), null, name);
            }
            ObjectNode r = loginReply(u, true);
            r.remove("isTempPassword");
            return r.put("userName", u.username);
        });
        on("POST", "/v1/transfertonewserver", true, c -> {
            c.user.onOldServer = false;
            return null;
        });
        on("POST", "/v1/configuration/v2", true, c -> configurationV2());
        on("GET", "/v1/configuration", true, c -> {
            ObjectNode r = obj();
            r.set("voiceCharacters", voiceCharacters());
            return r.put("fileMaxTime", 60000);
        });
        on("GET", "/v1/client/version", true, c -> obj().set("client", obj().putNull("url").put("ucid", "")
                .put("vcode", latestClientCode).put("vname", latestClientName).put("note", latestClientNote).put("level", 0)));
        on("GET", "/v1/voicemessages", true, c -> {
            boolean cn = "cn".equals(c.query.get("locale"));
            ArrayNode list = JSON.createArrayNode();
            for (String s : cn ? new String[]{"请稍等，马上就来。", "请把包裹放在门口。", "现在不方便开门。"}
                    : new String[]{"Please wait, I'll be right there.", "Please leave the package at the door.",
                    "Sorry, I can't come to the door now."}) {
                list.add(s);
            }
            return obj().set("voiceMessages", list);
        });
        on("POST", "/v1/users/(pns|jpushpns)", true, c -> {
            c.user.pushIds.add(c.require("pns".equals(c.group(1)) ? "token" : "registrationID"));
            return null;
        });
        on("DELETE", "/v1/users/pns", true, c -> {
            c.user.pushIds.clear();
            return null;
        });
        on("POST", "/v1/(client/feedbacks|client/logs|feedback)", true, c -> null);
        on("POST", "/v1/zendeskToken", true, c -> obj().put("token", randomHex(16)).put("expires", now() + 3600_000L));
    }

    private JsonNode register(Call c) throws ApiError {
        String name = c.str("user");
        String pass = c.str("pass");
        if (name == null || name.isEmpty() || pass == null || pass.isEmpty()) {
            throw new ApiError(400, 1, "user and pass are required");
        }
        if (findUser(name) != null) {
            throw new ApiError(400, 3, "username already exists");
        }
        if (c.str("email") != null && findUser(c.str("email")) != null) {
            throw new ApiError(400, 4, "email already exists");
        }
        User u = createUser(name, pass, c.str("email"), c.str("nickname") != null ? c.str("nickname") : name);
        return obj().put("userID", u.id);
    }

    private User checkPassword(String username, String passHash) throws ApiError {
        User u = findUser(username);
        if (u == null) {
            throw new ApiError(400, 2, "user does not exist");
        }
        if (passHash == null || !u.passHash.equalsIgnoreCase(passHash)) {
            throw new ApiError(400, 5, "wrong password");
        }
        return u;
    }

    private ObjectNode loginReply(User u, boolean withToken) {
        String[] icon = u.icon == null ? new String[0] : u.icon.split(":");
        ObjectNode r = obj().put("userID", u.id).put("localEndpoint", baseUrl).put("region", REGION)
                .put("iconBucket", icon.length == 3 ? icon[1] : ICON_BUCKET).put("icon", u.icon)
                .put("nickName", u.nickname).put("inNewServer", !u.onOldServer);
        if (withToken) {
            issueToken(u);
            r.put("token", u.token).put("refreshToken", u.refreshToken);
        } else {
            u.token = null;
            u.refreshToken = null;
        }
        return r.put("isTempPassword", false);
    }

    private void issueToken(User u) {
        u.token = randomHex(16);
        u.refreshToken = randomHex(16);
        u.tokenExpired = false;
    }

    private JsonNode passwordReset(Call c) throws ApiError {
        User u = findUser(c.str("username"));
        if (u == null) {
            throw new ApiError(400, 2, "user does not exist");
        }
        if (now() - u.lastPasswordReset < 60_000L) {
            throw new ApiError(400, 27, "password reset requested too often");
        }
        u.lastPasswordReset = now();
        String email = u.email == null ? "" : u.email;
        int at = email.indexOf('@');
        String mask = at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
        return obj().put("emailmask", mask).put("next", 60);
    }

    private static void checkSelf(Call c, long userId) throws ApiError {
        if (c.user.id != userId) {
            throw new ApiError(400, 72, "no permission");
        }
    }

    private ObjectNode configurationV2() {
        ObjectNode r = obj();
        for (String url : new String[]{"screenAD", "injectJs", "promotions"}) {
            r.set(url, obj().put("version", 1).put("value", configUrls.get(url)));
        }
        r.set("voiceCharacters", obj().put("version", 1).set("value", voiceCharacters()));
        ObjectNode names = obj();
        names.set("en", obj().<ObjectNode>set("commonList", JSON.valueToTree(Arrays.asList("Front Door", "Back Door", "Garage")))
                .set("recommendedList", JSON.valueToTree(Arrays.asList("Living Room", "Garden"))));
        names.set("zh", obj().<ObjectNode>set("commonList", JSON.valueToTree(Arrays.asList("前门", "后门", "车库")))
                .set("recommendedList", JSON.valueToTree(Arrays.asList("客厅", "花园"))));
        r.set("deviceNameInfo", obj().put("version", 1).set("value", names));
        r.set("fileMaxTime", obj().put("version", 1).put("value", 60000));
        r.set("motionCallPrice", obj().put("version", 1).set("value", PayApi.motionCallPrices()));
        return r;
    }

    private static ArrayNode voiceCharacters() {
        return JSON.valueToTree(Arrays.asList("NVSGInformalMale", "NVSGStraightFemale", "NVSGCuteFemale"));
    }

    // ---- types ----

    interface Handler {
        JsonNode handle(Call c) throws ApiError;
    }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {
    }

    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final int ret;

        ApiError(int status, int ret, String msg) {
            super(msg);
            this.status = status;
            this.ret = ret;
        }
    }

    /** One request: path groups, query, body (JSON when it parses) and the signed-in user. */
    static final class Call {
        final Matcher m;
        final Map<String, String> query;
        final String raw;
        final JsonNode body;
        User user;

        Call(Matcher m, Map<String, String> query, String raw) {
            this.m = m;
            this.query = query;
            this.raw = raw;
            JsonNode b = null;
            try {
                b = raw.isEmpty() ? null : JSON.readTree(raw);
            } catch (IOException ignored) {
                // not JSON: handlers that need fields answer ret 1
            }
            this.body = b;
        }

        String group(int i) {
            return m.group(i);
        }

        long id(int i) {
            return Long.parseLong(m.group(i));
        }

        String str(String field) {
            JsonNode n = body == null ? null : body.get(field);
            return n == null || n.isNull() ? null : n.asText();
        }

        String require(String field) throws ApiError {
            String s = str(field);
            if (s == null) {
                throw new ApiError(400, 1, field + " is required");
            }
            return s;
        }

        long num(String field) {
            JsonNode n = body == null ? null : body.get(field);
            return n == null ? 0 : n.asLong();
        }

        int queryInt(String name, int dflt) {
            String v = query.get(name);
            return v == null || !v.matches("-?\\d+") ? dflt : Integer.parseInt(v);
        }
    }

    static final class User {
        final long id;
        final String username;
        String passHash;
        String email;
        String nickname;
        String icon;
        String token;
        String refreshToken;
        boolean tokenExpired;
        boolean onOldServer;
        long lastPasswordReset;
        final List<ObjectNode> cards = new ArrayList<>();
        final List<ObjectNode> coupons = new ArrayList<>();
        final Set<String> pushIds = new LinkedHashSet<>();

        User(long id, String username, String passHash) {
            this.id = id;
            this.username = username;
            this.passHash = passHash;
        }
    }

    static final class Device {
        final long id;
        final String serial;
        long ownerId;
        final ObjectNode record = JSON.createObjectNode();
        ObjectNode function;
        ObjectNode pns;
        final List<String> messages = new ArrayList<>();
        final List<ObjectNode> events = new ArrayList<>();
        final List<ObjectNode> alarms = new ArrayList<>();
        final List<ObjectNode> doorbellEvents = new ArrayList<>();
        final List<ObjectNode> schedules = new ArrayList<>();
        final List<ObjectNode> phones = new ArrayList<>();
        long cloudTrialEnd;
        long fullRecordTrialEnd;
        long motionCallTrialEnd;
        int motionCallTotal;
        int motionCallRemain;
        boolean motionCallAutoCharge;
        int motionCallServiceType;

        Device(long id, String serial) {
            this.id = id;
            this.serial = serial;
        }
    }
}
