/*
 * Part of the stand-in for the product's web API (see WebApiServer), for tests and the start
 * command: prices, orders, bank cards, coupons, motion call and door-opening schedules. Billing is
 * not rebuilt: orders stay unpaid and card charges are refused; only WebApiServer.markOrderPaid
 * (called by tests) marks an order paid.
 */
package com.melsatra.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsatra.stubs.server.WebApiServer.ApiError;
import com.melsatra.stubs.server.WebApiServer.Call;
import com.melsatra.stubs.server.WebApiServer.Device;
import com.melsatra.stubs.server.WebApiServer.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.melsatra.stubs.server.WebApiServer.DAY_MS;
import static com.melsatra.stubs.server.WebApiServer.JSON;
import static com.melsatra.stubs.server.WebApiServer.obj;

final class PayApi {
    static final int UNPAID = 1;
    static final int PAID = 3;
    private static final int USD = 1;
    private static final int CNY = 2;
    private static final double CNY_PER_USD = 7.0;
    /** Service type -> price in US cents (1/2 cloud month/year, 3/4 full record month/year, 5/6 motion call packs). */
    private static final Map<Integer, Integer> PRICES = new LinkedHashMap<>();
    /** Motion call pack type -> the calls it holds for a month (5 pack A, 6 pack B). */
    private static final Map<Integer, Integer> MOTION_CALL_PACK_CALLS = new LinkedHashMap<>();
    private static final long MOTION_CALL_PACK_MS = 30 * DAY_MS;
    /** The trial is a month of pack A. */
    private static final int MOTION_CALL_TRIAL_PACK = 5;

    static {
        PRICES.put(1, 299);
        PRICES.put(2, 2999);
        PRICES.put(3, 499);
        PRICES.put(4, 4999);
        PRICES.put(5, 499);
        PRICES.put(6, 999);
        MOTION_CALL_PACK_CALLS.put(5, 100);
        MOTION_CALL_PACK_CALLS.put(6, 300);
    }

    private final WebApiServer s;
    private final DeviceApi devices;

    PayApi(WebApiServer server, DeviceApi devices) {
        this.s = server;
        this.devices = devices;
    }

    /** configuration/v2 motionCallPrice value: region -> countries, currency and the two packs. */
    static ObjectNode motionCallPrices() {
        ObjectNode us = obj();
        us.putArray("countries").add(obj().put("countryCode", "US").put("phonePrefix", "1"));
        us.put("currency", USD);
        ObjectNode details = us.putObject("serviceTypeDetails");
        details.set("5", obj().put("count", MOTION_CALL_PACK_CALLS.get(5)).put("packType", 0).put("price", PRICES.get(5)));
        details.set("6", obj().put("count", MOTION_CALL_PACK_CALLS.get(6)).put("packType", 1).put("price", PRICES.get(6)));
        ObjectNode r = obj();
        r.set("US", us);
        return r;
    }

    void register() {
        s.on("GET", "/v1/(\\d+)/service/price", true, c -> {
            ObjectNode r = obj();
            ArrayNode list = r.putArray("servicePrices");
            for (String t : c.query.getOrDefault("serviceType", "").split(";")) {
                Integer price = t.matches("\\d+") ? PRICES.get(Integer.parseInt(t)) : null;
                if (price == null) {
                    throw new ApiError(400, 112, "no price for service type " + t);
                }
                list.add(obj().put("price", price).put("serviceType", Integer.parseInt(t)).put("currency", USD));
            }
            return r;
        });
        s.on("GET", "/v1/service/price2pay", true, c -> {
            int from = c.queryInt("fromCurrency", USD);
            int to = c.queryInt("toCurrency", USD);
            double rate = from == to ? 1.0 : from == USD && to == CNY ? CNY_PER_USD : from == CNY && to == USD ? 1 / CNY_PER_USD : -1;
            if (rate < 0) {
                throw new ApiError(400, 122, "no exchange rate");
            }
            return obj().put("totalAmount", (int) Math.round(c.queryInt("totalAmount", 0) * rate)).put("exchangeRate", rate);
        });
        s.on("POST", "/v1/orders", true, c -> {
            ObjectNode o = newOrder(c);
            String nonce = s.randomHex(16);
            String time = String.valueOf(s.now() / 1000);
            String prepay = "prepay" + s.randomHex(10);
            return obj().put("nonceStr", nonce).put("partnerID", "stub-partner").put("prepayID", prepay)
                    .put("sign", WebApiServer.md5(o.path("orderID").asText() + nonce + prepay + time).toUpperCase())
                    .put("timeStamp", time);
        });
        s.on("GET", "/v1/payresult/([^/]+)", true, c -> obj().put("payStatus", order(c, c.group(1)).path("payStatus").asInt()));
        s.on("GET", "/v1/(\\d+)/orders", true, c -> {
            if (c.id(1) != c.user.id) {
                throw new ApiError(400, 72, "no permission");
            }
            ObjectNode r = obj();
            ArrayNode list = r.putArray("orderList");
            for (ObjectNode o : s.orders.values()) {
                if (o.path("userID").asLong() == c.user.id) {
                    list.add(o.deepCopy().without("userID"));
                }
            }
            return r;
        });
        s.on("POST", "/v1/maketransaction(/v2)?", true, c -> {
            if (c.str("orderID") != null) {
                newOrder(c);
            }
            throw new ApiError(400, 120, "payments are not taken by this server");
        });

        s.on("GET", "/v1/bankcard", true, c -> {
            ObjectNode r = obj();
            r.putArray("cards").addAll(c.user.cards);
            return r;
        });
        s.on("POST", "/v1/bankcard", true, c -> {
            String number = c.require("cardNumber");
            if (card(c.user, number) != null) {
                throw new ApiError(400, 68, "card already exists");
            }
            c.user.cards.add(obj().put("cardNumber", number).put("cardBrand", c.str("cardBrand")));
            return null;
        });
        s.on("DELETE", "/v1/bankcard", true, c -> {
            if (!c.user.cards.remove(card(c.user, c.require("cardNumber")))) {
                throw new ApiError(400, 63, "card does not exist");
            }
            return null;
        });

        s.on("GET", "/v1/coupons", true, c -> {
            int status = c.queryInt("status", 0);
            ObjectNode r = obj();
            ArrayNode list = r.putArray("coupons");
            for (ObjectNode k : c.user.coupons) {
                if (status == 0 || k.path("couponStatus").asInt() == status) {
                    list.add(k.deepCopy().without("activityId"));
                }
            }
            return r;
        });
        s.on("POST", "/v1/coupon", true, this::joinActivity);
        s.on("PUT", "/v1/coupon", true, this::useCoupon);

        s.on("GET", "/v1/(\\d+)/motioncall/service", true, c -> motionCallService(devices.access(c, c.id(1))));
        s.on("PUT", "/v1/(\\d+)/motioncall/service", true, c -> {
            Device d = devices.owned(c, c.id(1));
            d.motionCallAutoCharge = c.body != null && c.body.path("autoCharge").asBoolean();
            d.motionCallServiceType = (int) c.num("serviceType");
            return null;
        });
        s.on("GET", "/v1/(\\d+)/motioncall/services", true, c -> {
            Device d = devices.access(c, c.id(1));
            ObjectNode r = obj();
            ArrayNode list = r.putArray("services");
            if (d.motionCallTrialEnd != 0) {
                list.add(obj().put("startTime", d.motionCallTrialEnd - MOTION_CALL_PACK_MS).put("endTime", d.motionCallTrialEnd)
                        .put("totalCount", d.motionCallTotal).put("remainCount", d.motionCallRemain));
            }
            return r;
        });
        s.on("POST", "/v1/(\\d+)/motioncall/servicetrial", true, c -> {
            Device d = devices.owned(c, c.id(1));
            if (d.motionCallTrialEnd != 0) {
                throw new ApiError(400, 83, "motion call trial already used");
            }
            d.motionCallTrialEnd = s.now() + MOTION_CALL_PACK_MS;
            d.motionCallServiceType = MOTION_CALL_TRIAL_PACK;
            d.motionCallTotal = MOTION_CALL_PACK_CALLS.get(MOTION_CALL_TRIAL_PACK);
            d.motionCallRemain = d.motionCallTotal;
            return null;
        });
        s.on("GET", "/v1/(\\d+)/motioncall/phoneinfo", true, c -> {
            ObjectNode r = obj();
            r.putArray("phoneNumbers").addAll(devices.access(c, c.id(1)).phones);
            return r;
        });
        s.on("POST", "/v1/(\\d+)/motioncall/phoneinfo", true, c -> {
            Device d = devices.owned(c, c.id(1));
            String phone = c.require("phoneNumber");
            String code = s.verificationCodes.get(phone);
            if (code == null || !code.equals(String.valueOf(c.num("verificationCode")))) {
                throw new ApiError(400, 130, "invalid verification code");
            }
            s.verificationCodes.remove(phone);
            if (phone(d.phones, phone) == null) {
                d.phones.add(obj().put("countryCode", c.str("countryCode")).put("phonePrefix", c.str("phonePrefix"))
                        .put("phoneNumber", phone));
            }
            return null;
        });
        s.on("DELETE", "/v1/(\\d+)/motioncall/phoneinfo", true, c -> {
            Device d = devices.owned(c, c.id(1));
            for (JsonNode p : c.body == null ? JSON.createArrayNode() : c.body.path("phoneNumbers")) {
                d.phones.remove(phone(d.phones, p.path("phoneNumber").asText()));
            }
            return null;
        });
        s.on("POST", "/v1/verificationcode", true, c -> {
            String phone = c.require("phoneNumber");
            Device d = devices.access(c, c.num("deviceId"));
            if (phone(d.phones, phone) != null) {
                return obj().put("verifyState", 2);
            }
            // The code is only kept in verificationCodes and no text message is sent to the phone,
            // so the code never reaches the phone's owner.
            s.verificationCodes.put(phone, String.valueOf(100000 + s.random.nextInt(900000)));
            return obj().put("verifyState", 1);
        });

        s.on("GET", "/v1/device/([^/]+)/opendoorschedule", true, c -> {
            Device d = devices.bySerial(c, c.group(1));
            ObjectNode r = obj();
            ArrayNode list = r.putArray("schedules");
            List<ObjectNode> all = d.schedules;
            int from = c.queryInt("startKey", 0);
            int to = Math.min(all.size(), from + Math.max(1, c.queryInt("limit", 20)));
            for (int i = from; i < to; i++) {
                list.add(all.get(i));
            }
            return r.put("startKey", to < all.size() ? String.valueOf(to) : null);
        });
        s.on("POST", "/v1/device/([^/]+)/opendoorschedule", true, c -> {
            Device d = devices.bySerial(c, c.group(1));
            String code = String.valueOf(100000 + s.random.nextInt(900000));
            d.schedules.add(obj().put("name", c.require("name")).put("code", code).put("startTime", c.num("startTime"))
                    .put("endTime", c.num("endTime")).put("status", c.num("status")).put("createdAt", s.now()));
            return obj().put("code", code);
        });
        s.on("PUT", "/v1/device/([^/]+)/opendoorschedule", true, c -> {
            Device d = devices.bySerial(c, c.group(1));
            for (ObjectNode sc : d.schedules) {
                if (sc.path("name").asText().equals(c.str("name")) && sc.path("startTime").asLong() == c.num("startTime")
                        && sc.path("endTime").asLong() == c.num("endTime")) {
                    if (c.num("status") == 2) {
                        d.schedules.remove(sc);
                    } else {
                        sc.put("status", c.num("status"));
                    }
                    return null;
                }
            }
            throw new ApiError(400, 1, "no such schedule");
        });
    }

    private ObjectNode newOrder(Call c) throws ApiError {
        Device d = devices.access(c, c.num("deviceID"));
        int type = (int) c.num("serviceType");
        if (!PRICES.containsKey(type)) {
            throw new ApiError(400, 112, "no price for service type " + type);
        }
        String id = c.require("orderID");
        long time = s.now();
        ObjectNode o = obj().put("orderID", id).put("serialNumber", d.serial).put("amount", c.num("amount"))
                .put("serviceType", type)
                .put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)))
                .put("payStatus", UNPAID).put("currency", c.num("currency") == 0 ? USD : c.num("currency"))
                .put("timeStamp", time).put("userID", c.user.id);
        s.orders.put(id, o);
        return o;
    }

    private ObjectNode order(Call c, String id) throws ApiError {
        ObjectNode o = s.orders.get(id);
        if (o == null || o.path("userID").asLong() != c.user.id) {
            throw new ApiError(400, 119, "order does not exist");
        }
        return o;
    }

    private static ObjectNode card(User u, String number) {
        for (ObjectNode k : u.cards) {
            if (k.path("cardNumber").asText().equals(number)) {
                return k;
            }
        }
        return null;
    }

    private static ObjectNode phone(List<ObjectNode> phones, String number) {
        for (ObjectNode p : phones) {
            if (p.path("phoneNumber").asText().equals(number)) {
                return p;
            }
        }
        return null;
    }

    /** A promotion activity gives one coupon per user: a free month of cloud recording, valid 30 days. */
    private JsonNode joinActivity(Call c) throws ApiError {
        String activity = c.require("activityId");
        for (ObjectNode k : c.user.coupons) {
            if (activity.equals(k.path("activityId").asText())) {
                throw new ApiError(400, 124, "already joined the activity");
            }
        }
        long now = s.now();
        c.user.coupons.add(obj().put("couponCode", s.randomHex(4).toUpperCase()).put("couponType", 0)
                .put("availableStartTime", now).put("availableEndTime", now + 30 * DAY_MS).put("discount", 1.0)
                .put("deviceId", 0).put("purchaseRestrictionType", 0).put("currency", USD).put("deviceBind", false)
                .put("minDaysForServiceTakeEffect", 0).put("minCentsForDiscountToTakeEffect", 0).put("cumulativeUse", false)
                .put("couponStatus", 2).put("minCentsForCashToTakeEffect", 0).put("concessionalDays", 30)
                .put("concessionalCashInCents", 0).put("activityId", activity));
        return null;
    }

    private JsonNode useCoupon(Call c) throws ApiError {
        String code = c.require("couponCode");
        Device d = devices.bySerial(c, c.require("serialNumber"));
        for (ObjectNode k : c.user.coupons) {
            if (k.path("couponCode").asText().equals(code)) {
                if (k.path("couponStatus").asInt() == 1) {
                    throw new ApiError(400, 125, "coupon has been used");
                }
                long now = s.now();
                if (now < k.path("availableStartTime").asLong() || now > k.path("availableEndTime").asLong()) {
                    throw new ApiError(400, 126, "coupon is not valid now");
                }
                k.put("couponStatus", 1).put("deviceId", d.id).put("deviceBind", true);
                return null;
            }
        }
        throw new ApiError(400, 1, "no such coupon");
    }

    /** Status 1 no trial yet, 2 in trial, 3 trial over (used up or expired); purchases never happen here. */
    private JsonNode motionCallService(Device d) {
        int status = d.motionCallTrialEnd == 0 ? 1 : d.motionCallTrialEnd > s.now() && d.motionCallRemain > 0 ? 2 : 3;
        return obj().put("endTimeOfCurrentService", d.motionCallTrialEnd).put("serviceRegion", "US")
                .put("autoCharge", d.motionCallAutoCharge).put("nextAutoChargeTime", 0)
                .put("serviceType", d.motionCallServiceType).put("totalCount", d.motionCallTotal)
                .put("remainCount", d.motionCallRemain).put("serviceStatus", status);
    }
}
