/*
 * Part of the stand-in for the product's web API (see WebApiServer), for tests and the start
 * command: device list and records, add/rename/delete, settings, messages, sharing, events and
 * alarms, cloud service state and S3 credentials.
 */
package com.melsatra.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsatra.stubs.server.WebApiServer.ApiError;
import com.melsatra.stubs.server.WebApiServer.Call;
import com.melsatra.stubs.server.WebApiServer.Device;
import com.melsatra.stubs.server.WebApiServer.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.melsatra.stubs.server.WebApiServer.DAY_MS;
import static com.melsatra.stubs.server.WebApiServer.JSON;
import static com.melsatra.stubs.server.WebApiServer.obj;

final class DeviceApi {
    private static final List<Integer> DOORBELL_TYPES = Arrays.asList(9, 13, 21, 26, 27, 28, 29);
    private static final List<Integer> MOTION_TYPES = Arrays.asList(0, 4);
    private static final long CLOUD_TRIAL_MS = 30 * DAY_MS;
    private static final long FULL_RECORD_TRIAL_MS = 14 * DAY_MS; // the trial FullRecordTrialDialog offers

    private final WebApiServer s;

    DeviceApi(WebApiServer server) {
        this.s = server;
    }

    void register() {
        s.on("GET", "/v1/devices", true, this::devices);
        s.on("GET", "/v1/device/(\\d+)/liveinfo", true, c -> obj().set("deviceNode", s.record(access(c, c.id(1)))));
        s.on("GET", "/v1/deviceid/([^/]+)", true, c -> {
            Device d = known(c.group(1));
            return obj().put("deviceID", d.id).put("hasOwner", d.ownerId != 0);
        });
        s.on("GET", "/v1/device/(\\d+)/open", true, c -> {
            Device d = exists(c.id(1));
            return obj().put("online", d.record.path("OE").asBoolean()).put("crom", d.record.path("CF").asText(null))
                    .put("trom", d.record.path("NF").asText(null)).put("isNewServer", d.record.path("NS").asBoolean(true))
                    .put("localWebEndpoint", s.getBaseUrl()).put("region", WebApiServer.REGION);
        });
        s.on("POST", "/v1/device/0", true, this::addDevice);
        s.on("PUT", "/v1/device/(\\d+)", true, c -> {
            if (c.body == null) {
                exists(c.id(1)).record.put("NS", true); // central device move to the new server
                return null;
            }
            String name = c.require("name").trim();
            if (name.isEmpty()) {
                throw new ApiError(400, 1, "name is empty");
            }
            owned(c, c.id(1)).record.put("DN", name);
            return null;
        });
        s.on("DELETE", "/v1/device/(\\d+)", true, this::deleteDevice);
        s.on("GET", "/v1/device/(\\d+)/function", true, c -> obj().set("function", function(access(c, c.id(1)))));
        s.on("PUT", "/v1/device/(\\d+)/function", true, this::putFunction);
        s.on("GET", "/v1/device/(\\d+)/pns", true, c -> obj().set("pns", pns(access(c, c.id(1)))));
        s.on("PUT", "/v1/device/(\\d+)/pns", true, c -> {
            Device d = access(c, c.id(1));
            JsonNode pns = c.body == null ? null : c.body.get("pns");
            if (pns == null || !pns.isObject()) {
                throw new ApiError(400, 1, "pns is required");
            }
            pns(d).setAll((ObjectNode) pns);
            return null;
        });
        s.on("POST", "/v1/device/(\\d+)/message", true, c -> {
            access(c, c.id(1)).messages.add(c.raw);
            return null;
        });

        s.on("GET", "/v1/sharings/device/(\\d+)", true, this::sharingList);
        s.on("POST", "/v1/sharings", true, this::share);
        s.on("DELETE", "/v1/sharing/(\\d+)", true, c -> {
            long[] sh = s.sharings.get(c.id(1));
            if (sh == null) {
                throw new ApiError(400, 43, "sharing does not exist");
            }
            if (sh[1] != c.user.id && exists(sh[0]).ownerId != c.user.id) {
                throw new ApiError(400, 14, "device does not belong to the user");
            }
            s.sharings.remove(c.id(1));
            return null;
        });

        s.on("GET", "/v1/device/([^/]+)/event", true, c -> {
            Device d = bySerial(c, c.group(1));
            int group = c.queryInt("group", 0);
            Predicate<ObjectNode> inGroup = e -> group == 0
                    || (group == 1 ? DOORBELL_TYPES : MOTION_TYPES).contains(e.path("type").asInt());
            ObjectNode r = obj();
            r.set("serviceInfo", serviceInfo(d));
            ArrayNode out = r.putArray("events");
            return r.put("startKey", page(d.events, c, inGroup.and(inTime(c)), out));
        });
        s.on("DELETE", "/v1/device/([^/]+)/(event|allevents)", true, c -> {
            Device d = bySerial(c, c.group(1));
            for (JsonNode e : c.body == null ? JSON.createArrayNode() : c.body.path("allevents")) {
                long t = e.path("alertTime").asLong();
                String alarmId = e.path("alarmID").asText(null);
                Predicate<ObjectNode> match = x -> x.path("alertTime").asLong() == t
                        || (alarmId != null && alarmId.equals(x.path("alarmID").asText(null)));
                d.events.removeIf(match);
                d.alarms.removeIf(match);
                d.doorbellEvents.removeIf(match);
            }
            return null;
        });
        s.on("GET", "/v1/device/([^/]+)/alarms", true, c -> {
            Device d = bySerial(c, c.group(1));
            ObjectNode r = obj();
            ArrayNode out = r.putArray("alarms");
            return r.put("startKey", page(d.alarms, c, inTime(c), out));
        });
        s.on("GET", "/v1/device/([^/]+)/alarms/([^/]+)/events(/v2)?", true, c -> {
            Device d = bySerial(c, c.group(1));
            for (ObjectNode a : d.alarms) {
                if (a.path("alarmID").asText().equals(c.group(2))) {
                    return alarmPictures(Arrays.asList(a), c, e -> true);
                }
            }
            throw new ApiError(400, 61, "alarm does not exist");
        });
        s.on("GET", "/v1/olddevice/([^/]+)/events", true, c -> alarmPictures(bySerial(c, c.group(1)).alarms, c, inTime(c)));
        s.on("GET", "/v1/device/(\\d+)/doorbellevents", true, c -> {
            Device d = access(c, c.id(1));
            ObjectNode r = obj();
            ArrayNode out = r.putArray("events");
            r.put("startKey", page(d.doorbellEvents, c, e -> true, out));
            return r.set("serviceInfo", serviceInfo(d));
        });

        s.on("GET", "/v1/aws/s3/credential/v2", true, c -> {
            String sn = c.query.get("serialNumber");
            User owner = sn == null ? c.user : s.users.get(bySerial(c, sn).ownerId);
            ObjectNode r = obj();
            r.set("credential", credential());
            return r.put("ownerName", owner == null ? "" : owner.username).put("serialNumber", sn);
        });
        s.on("GET", "/v1/aws/s3/getobjectcredentials", true, c -> obj().set("credential", credential()));
        s.on("GET", "/v1/device/(\\d+)/cloudserviceinfo", true, c -> obj().set("serviceInfo", serviceInfo(access(c, c.id(1)))));
        s.on("GET", "/v1/device/(\\d+)/fullrecordserviceinfo", true, c -> {
            Device d = access(c, c.id(1));
            return obj().set("serviceInfo", obj().put("ableToTrial", d.fullRecordTrialEnd == 0)
                    .put("fullRecordStart", d.fullRecordTrialEnd != 0).put("fullRecordExpire", daysLeft(d.fullRecordTrialEnd))
                    .put("fullRecordServiceOn", d.fullRecordTrialEnd > s.now()));
        });
        s.on("POST", "/v1/device/(\\d+)/cloudtrialservice", true, c -> {
            Device d = owned(c, c.id(1));
            if (d.cloudTrialEnd != 0) {
                throw new ApiError(400, 83, "cloud trial already used");
            }
            d.cloudTrialEnd = s.now() + CLOUD_TRIAL_MS;
            return null;
        });
        s.on("POST", "/v1/device/(\\d+)/fullrecord/trial", true, c -> {
            Device d = owned(c, c.id(1));
            if (d.fullRecordTrialEnd != 0) {
                throw new ApiError(400, 123, "full record trial has begun");
            }
            d.fullRecordTrialEnd = s.now() + FULL_RECORD_TRIAL_MS;
            return null;
        });
    }

    // ---- access checks ----

    Device exists(long id) throws ApiError {
        Device d = s.devices.get(id);
        if (d == null) {
            throw new ApiError(400, 13, "device does not exist");
        }
        return d;
    }

    private Device known(String serial) throws ApiError {
        Device d = s.findDevice(serial);
        if (d == null) {
            throw new ApiError(400, 13, "device does not exist");
        }
        return d;
    }

    /** The owner or a user the device is shared to. */
    Device access(Call c, long id) throws ApiError {
        Device d = exists(id);
        if (d.ownerId != c.user.id && !sharedTo(d, c.user)) {
            throw new ApiError(400, 14, "device does not belong to the user");
        }
        return d;
    }

    Device owned(Call c, long id) throws ApiError {
        Device d = exists(id);
        if (d.ownerId != c.user.id) {
            throw new ApiError(400, 14, "device does not belong to the user");
        }
        return d;
    }

    /** Event and schedule paths name the device by serial number (a numeric device id is also taken). */
    Device bySerial(Call c, String serial) throws ApiError {
        Device d = s.findDevice(serial);
        if (d == null && serial.matches("\\d+")) {
            d = s.devices.get(Long.parseLong(serial));
        }
        if (d == null) {
            throw new ApiError(400, 13, "device does not exist");
        }
        return access(c, d.id);
    }

    private boolean sharedTo(Device d, User u) {
        for (long[] sh : s.sharings.values()) {
            if (sh[0] == d.id && sh[1] == u.id) {
                return true;
            }
        }
        return false;
    }

    // ---- devices ----

    private JsonNode devices(Call c) {
        String type = c.query.getOrDefault("type", "owned");
        ObjectNode r = obj();
        ArrayNode list = r.putArray("localDevices");
        for (Device d : s.devices.values()) {
            boolean own = d.ownerId == c.user.id;
            boolean shared = sharedTo(d, c.user);
            if ("all".equals(type) ? own || shared : "shared".equals(type) ? shared : own) {
                list.add(s.record(d));
            }
        }
        r.put("localEndpoint", s.getBaseUrl());
        r.putArray("remoteEndpoints");
        return r;
    }

    private JsonNode addDevice(Call c) throws ApiError {
        Device d = known(c.require("serialNumber"));
        if (d.ownerId == c.user.id) {
            throw new ApiError(400, 28, "device already registered to this user");
        }
        if (d.ownerId != 0) {
            throw new ApiError(400, 12, "device registered to another user");
        }
        if (!d.record.path("OE").asBoolean()) {
            throw new ApiError(400, 18, "device is not online");
        }
        d.ownerId = c.user.id;
        return null;
    }

    private JsonNode deleteDevice(Call c) throws ApiError {
        if ("shared".equals(c.query.get("type"))) {
            Device d = exists(c.id(1));
            if (!s.sharings.values().removeIf(sh -> sh[0] == d.id && sh[1] == c.user.id)) {
                throw new ApiError(400, 15, "device is not shared to you");
            }
            return null;
        }
        Device d = owned(c, c.id(1));
        d.ownerId = 0;
        s.sharings.values().removeIf(sh -> sh[0] == d.id);
        d.function = null;
        d.pns = null;
        return null;
    }

    private ObjectNode function(Device d) {
        if (d.function == null) {
            ObjectNode f = obj().put("motionOn", true).put("timeAlbumMode", 0).put("alarmTimeMode", 0)
                    .put("alarmTimePeriod", "0:00-0:00").put("pirOn", true).put("sensitivity", 50);
            ArrayNode zones = f.putArray("motionZones");
            for (int i = 0; i < 12; i++) {
                zones.add(i);
            }
            f.put("manualTimerParam", 0).put("pirTimerParam", 0).put("isSummerTime", false).put("smartGuardOn", false)
                    .put("timeZone", timeZoneHours(d.record.path("TZ").asText()))
                    .put("speakerVolume", d.record.path("SV").asInt()).put("flipOn", d.record.path("FP").asBoolean())
                    .put("voiceCharacter", "NVSGInformalMale").put("chimeDuration", 5).put("chimeType", 0);
            d.function = f;
        }
        return d.function;
    }

    private JsonNode putFunction(Call c) throws ApiError {
        Device d = owned(c, c.id(1));
        JsonNode f = c.body == null ? null : c.body.get("function");
        if (f == null || !f.isObject()) {
            throw new ApiError(400, 1, "function is required");
        }
        ObjectNode merged = function(d).setAll((ObjectNode) f);
        d.record.put("SV", merged.path("speakerVolume").asInt()).put("FP", merged.path("flipOn").asBoolean())
                .put("TZ", merged.path("timeZone").asInt() + ":00");
        return null;
    }

    private static int timeZoneHours(String tz) {
        String h = tz.contains(":") ? tz.substring(0, tz.indexOf(':')) : tz;
        return h.matches("[-+]?\\d+") ? Integer.parseInt(h.replace("+", "")) : 0;
    }

    private ObjectNode pns(Device d) {
        if (d.pns == null) {
            d.pns = obj().put("mobileOn", true).put("motionEvent", true).put("bellEvent", true)
                    .put("motionCall", false).put("motionCallPeriod", "0:00-0:00");
        }
        return d.pns;
    }

    // ---- sharing ----

    private JsonNode sharingList(Call c) throws ApiError {
        Device d = owned(c, c.id(1));
        ObjectNode r = obj();
        ArrayNode list = r.putArray("sharings");
        for (Map.Entry<Long, long[]> e : s.sharings.entrySet()) {
            if (e.getValue()[0] == d.id) {
                User to = s.users.get(e.getValue()[1]);
                list.add(obj().put("SID", e.getKey()).put("TE", to.username).put("IC", to.icon).put("EE", true));
            }
        }
        return r;
    }

    private JsonNode share(Call c) throws ApiError {
        Device d = owned(c, c.num("deviceid"));
        User to = s.findUser(c.require("username"));
        if (to == null) {
            throw new ApiError(400, 31, "target user does not exist");
        }
        if (to.id == d.ownerId) {
            throw new ApiError(400, 30, "device cannot be shared to its owner");
        }
        if (sharedTo(d, to)) {
            throw new ApiError(400, 29, "device already shared to this user");
        }
        long id = s.newId();
        s.sharings.put(id, new long[]{d.id, to.id});
        return obj().put("sharingid", id);
    }

    // ---- events ----

    private static Predicate<ObjectNode> inTime(Call c) {
        long start = c.query.containsKey("startTime") ? Long.parseLong(c.query.get("startTime")) : Long.MIN_VALUE;
        long end = c.query.containsKey("endTime") ? Long.parseLong(c.query.get("endTime")) : Long.MAX_VALUE;
        return e -> e.path("alertTime").asLong() >= start && e.path("alertTime").asLong() <= end;
    }

    /**
     * Adds the matching items, newest first, from the offset in startKey up to limit; returns the
     * next startKey, or null when nothing is left.
     */
    static String page(List<ObjectNode> items, Call c, Predicate<ObjectNode> filter, ArrayNode out) {
        List<ObjectNode> hits = new ArrayList<>();
        for (ObjectNode e : items) {
            if (filter.test(e)) {
                hits.add(e);
            }
        }
        hits.sort((a, b) -> Long.compare(b.path("alertTime").asLong(), a.path("alertTime").asLong()));
        int from = c.queryInt("startKey", 0);
        int limit = c.queryInt("limit", 20);
        int to = Math.min(hits.size(), from + Math.max(limit, 1));
        for (int i = from; i < to; i++) {
            ObjectNode e = hits.get(i).deepCopy();
            e.remove("pics");
            out.add(e);
        }
        return to < hits.size() ? String.valueOf(to) : null;
    }

    private JsonNode alarmPictures(List<ObjectNode> alarms, Call c, Predicate<ObjectNode> filter) {
        List<ObjectNode> pictures = new ArrayList<>();
        for (ObjectNode a : alarms) {
            int i = 0;
            for (Iterator<JsonNode> it = a.path("pics").elements(); it.hasNext(); i++) {
                pictures.add(obj().put("pic", it.next().asText()).put("alertTime", a.path("alertTime").asLong() + i * 1000L));
            }
        }
        ObjectNode r = obj();
        ArrayNode out = r.putArray("events");
        return r.put("startKey", page(pictures, c, filter, out));
    }

    // ---- cloud ----

    private int daysLeft(long end) {
        long left = end - s.now();
        return left <= 0 ? 0 : (int) ((left + DAY_MS - 1) / DAY_MS);
    }

    /** Cloud service state; paid service is never on (billing is not rebuilt), a trial can be. */
    private ObjectNode serviceInfo(Device d) {
        return obj().put("serviceOn", false).put("serviceExpire", 0).put("trialOn", d.cloudTrialEnd > s.now())
                .put("trialStart", d.cloudTrialEnd != 0).put("trialExpire", daysLeft(d.cloudTrialEnd));
    }

    /**
     * The key ID, secret and token are random strings made here, not credentials issued by AWS, so
     * S3 refuses any request signed with them.
     */
    private ObjectNode credential() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder kid = new StringBuilder("ASIA");
        for (int i = 0; i < 16; i++) {
            kid.append(alphabet.charAt(s.random.nextInt(alphabet.length())));
        }
        return obj().put("KID", kid.toString()).put("KSecret", s.randomHex(20)).put("token", s.randomHex(32))
                .put("region", WebApiServer.REGION).put("expires", s.now() + 3600_000L);
    }
}
