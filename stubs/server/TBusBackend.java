// Stand-in for the TBus backend (the real TBus server can't be had): the state and the paths of TBusServer.
// Users, balances, orders, tickets, charters, line applications, VIPs, bills and recharges live in memory,
// seeded from tbus-data.json; answers have the shape the app's tbean parsers read.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TBusBackend {

    /** An answer: {"code","msg","confirmMsg","mustShow":0,"data"}; data left out when null. */
    static final class Answer {
        final String code;
        final String msg;
        final String confirmMsg;
        final Object data;

        private Answer(String code, String msg, String confirmMsg, Object data) {
            this.code = code;
            this.msg = msg;
            this.confirmMsg = confirmMsg;
            this.data = data;
        }

        static Answer ok(Object data) {
            return new Answer("0000", "", "", data);
        }

        static Answer ok(Object data, String msg) {
            return new Answer("0000", msg, "", data);
        }

        static Answer fail(String code, String msg) {
            return new Answer(code, msg, "", null);
        }

        String toJson() {
            String head = obj("code", code, "msg", msg, "confirmMsg", confirmMsg, "mustShow", 0).toString();
            if (data == null) {
                return head;
            }
            // a bare number (a price) is sent with two decimals
            String d = data instanceof Double ? String.format(Locale.ROOT, "%.2f", data) : data.toString();
            return head.substring(0, head.length() - 1) + ",\"data\":" + d + "}";
        }
    }

    /** A refused request: answered with its code and (Chinese) message. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final double NEAR_METERS = 2000;
    private static final int TICKET_DAYS = 14;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Pattern LINE_DETAIL = Pattern.compile("line/detail/(\\d+)/get");
    private static final Pattern CHARTER_ACTION = Pattern.compile("order/chartered/(\\d+)/(get|prePay|pay|cancel|applyRefund)");
    private static final Pattern ORDER_ACTION = Pattern.compile("order/ticket/(\\d+)/(get|confirm)");

    private final Function<String, String> rsa;
    private final String baseUrl;
    private final JSONObject seed;
    private final List<JSONObject> lines;
    private final List<JSONObject> users;
    private final List<JSONObject> arrangements;
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> tickets = new ArrayList<>();
    private final List<JSONObject> charters = new ArrayList<>();
    private final List<JSONObject> applies = new ArrayList<>();
    private final List<JSONObject> bills = new ArrayList<>();
    private final List<JSONObject> recharges = new ArrayList<>();
    private final Map<String, JSONObject> classTickets = new HashMap<>();
    private final Map<String, String[]> verifyCodes = new HashMap<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final Set<String> deviceTokens = new HashSet<>();
    private final Set<String> usedCards = new HashSet<>();
    private final Random random = new SecureRandom();
    private int nextId = 1000;

    TBusBackend(JSONObject seed, Function<String, String> rsa, String baseUrl) {
        this.seed = seed;
        this.rsa = rsa;
        this.baseUrl = baseUrl;
        lines = list(seed.optJSONArray("lines"));
        users = list(seed.optJSONArray("users"));
        arrangements = list(seed.optJSONArray("driverArrangements"));
    }

    String verifyCode(String verifyId) {
        String[] issued = verifyCodes.get(verifyId);
        return issued == null ? null : issued[1];
    }

    /** Serves one /v1/ action; null when no such path. */
    Answer serve(String action, Map<String, String> p) {
        switch (action) {
            case "common/getOpenCityData": {
                JSONArray cities = new JSONArray();
                for (JSONObject c : list(seed.optJSONArray("cities"))) {
                    cities.put(obj("cityName", c.optString("cityName")));
                }
                return Answer.ok(cities);
            }
            case "device/uploadDeviceInfo":
                devices.put(p.getOrDefault("deviceNum", ""), obj("imsi", p.get("imsi"), "model", p.get("model"), "deviceType", p.get("deviceType")));
                return Answer.ok(null);
            case "device/uploadDeviceToken":
                deviceTokens.add(req(p, "token"));
                return Answer.ok(null);
            case "user/get/verifyCode":
                return issueVerifyCode(p);
            case "user/simple/login":
                return login(p);
            case "recharge/cardRecharge":
                return cardRecharge(session(p.get("casId"), p.get("accessToken")), p);
            case "driver/arrange/getDriverArrangeList":
                return driverArrangeList(session(p.get("casId"), p.get("accessToken")), p);
            case "driver/arrange/passStation":
                return driverPassStation(session(p.get("casId"), p.get("accessToken")), p);
            case "driver/ticket/verifyTicket":
                return driverVerifyTicket(session(p.get("casId"), p.get("accessToken")), p);
            case "driver/ticket/getTicketListByStation":
                return driverTicketListByStation(session(p.get("casId"), p.get("accessToken")), p);
            case "driver/location/verifyTicket":
                return driverLocation(session(p.get("casId"), p.get("accessToken")), p);
            default:
        }
        // {module}/{casId}/{accessToken}/{rest}
        String[] s = action.split("/", 4);
        if (s.length < 4 || !Set.of("user", "map", "line", "order", "ticket").contains(s[0])) {
            return null;
        }
        String r = s[0] + "/" + s[3];
        // the map and line search serve a rider who has not signed in as well (casId/accessToken 0/0)
        JSONObject u = Set.of("map/place/suggestion", "line/search").contains(r) || LINE_DETAIL.matcher(r).matches() ? null : session(s[1], s[2]);
        switch (r) {
            case "user/checkBinding":
                return Answer.ok(null);
            case "user/logout":
                set(u, "accessToken", "");
                return Answer.ok(null, "已退出登录");
            case "user/get":
                return Answer.ok(userJson(u));
            case "user/update":
                return updateUser(u, p);
            case "user/bill/search":
                return Answer.ok(page(p, mine(bills, u), b -> b));
            case "user/ticket/search":
                return Answer.ok(page(p, mine(tickets, u), t -> without(t, "ticketCheckNo")));
            case "user/ticket/detail":
                return Answer.ok(ticketOf(u, req(p, "ticketId")));
            case "user/ticket/bus/where":
                return busWhere(u, p);
            case "user/confirmUseTicket":
                return confirmUseTicket(u, p);
            case "user/vipDirection/search":
                return vipPlans(u);
            case "map/place/suggestion":
                return suggestions(p);
            case "line/search":
                return lineSearch(p);
            case "line/apply":
                return lineApply(u, p);
            case "line/apply/search":
                return Answer.ok(page(p, mine(applies, u), a -> a));
            case "order/chartered/search":
                return Answer.ok(page(p, mine(charters, u), c -> without(c, "preFee", "finalFee", "payment", "remark")));
            case "order/chartered/create":
                return createCharter(u, p);
            case "order/ticket/search":
                return Answer.ok(page(p, mine(orders, u), o -> without(o, "ticketIds", "ticketInfoIds")));
            case "order/ticket/create":
                return createOrder(u, p);
            case "order/recharge/pay":
                return rechargePay(u, p);
            case "order/recharge/search":
                return Answer.ok(page(p, mine(recharges, u), c -> c));
            case "order/tempTicket/buy":
                return buyTempTickets(u, p);
            case "order/userVip/calculateCost":
                return Answer.ok(vipCost(p));
            case "order/userVip/buy":
                return buyVip(u, p);
            case "ticket/refund":
                return refundTicket(u, p);
            case "ticket/tempTicket/search": {
                JSONArray kinds = new JSONArray();
                for (JSONObject k : list(seed.optJSONArray("tempTickets"))) {
                    kinds.put(obj("id", k.optInt("id"), "desc", k.optString("desc"), "fee", k.optDouble("fee")));
                }
                return Answer.ok(kinds);
            }
            default:
        }
        Matcher m = LINE_DETAIL.matcher(r);
        if (m.matches()) {
            return lineDetail(m.group(1));
        }
        m = CHARTER_ACTION.matcher(r);
        if (m.matches()) {
            return charterAction(u, m.group(1), m.group(2));
        }
        m = ORDER_ACTION.matcher(r);
        if (m.matches()) {
            JSONObject order = find(orders, "id", m.group(1), u);
            return "get".equals(m.group(2)) ? Answer.ok(orderDetail(order)) : confirmOrder(u, order);
        }
        return null;
    }

    /* ============================== sign-in ============================== */

    private Answer issueVerifyCode(Map<String, String> p) {
        String mobile = rsa.apply(req(p, "m"));
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("1002", "手机号码格式不正确");
        }
        String verifyId = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(verifyId, new String[] {mobile, code});
        System.out.println("[TBus server] SMS code for " + mobile + " (verifyId " + verifyId + "): " + code);
        return Answer.ok(obj("verifyId", verifyId), "验证码已发送");
    }

    private Answer login(Map<String, String> p) {
        String[] issued = verifyCodes.get(req(p, "verifyId"));
        if (issued == null) {
            throw new Refusal("2002", "验证码已失效，请重新获取");
        }
        String mobile = rsa.apply(req(p, "m"));
        String code = rsa.apply(req(p, "c"));
        String referrer = p.containsKey("rm") ? rsa.apply(p.get("rm")) : "";
        if (!issued[0].equals(mobile) || !issued[1].equals(code)
            || (p.containsKey("verifyCode") && !issued[1].equals(p.get("verifyCode")))) {
            throw new Refusal("2001", "验证码错误");
        }
        verifyCodes.remove(p.get("verifyId"));
        JSONObject u = null;
        for (JSONObject x : users) {
            if (mobile.equals(x.optString("mobile"))) {
                u = x;
            }
        }
        if (u == null) {
            u = obj("casId", nextId(), "mobile", mobile, "nickName", "乘客" + mobile.substring(7), "gender", "M",
                "balance", 0.0, "vantages", 0, "referrer", referrer);
            users.add(u);
        }
        if (u.optString("accessToken").isEmpty()) {
            set(u, "accessToken", Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        }
        return Answer.ok(obj("casId", u.optInt("casId"), "accessToken", u.optString("accessToken"),
            "nickName", u.optString("nickName"), "mobile", mobile, "userLevel", "" + u.optInt("vipLevel")), "登录成功");
    }

    /** The user of a casId/accessToken pair; 3001 when there is no such session. */
    private JSONObject session(String casId, String accessToken) {
        for (JSONObject u : users) {
            if (String.valueOf(u.optInt("casId")).equals(casId) && !u.optString("accessToken").isEmpty()
                && u.optString("accessToken").equals(accessToken)) {
                return u;
            }
        }
        throw new Refusal("3001", "登录已过期，请重新登录");
    }

    /* ============================== user ============================== */

    private JSONObject userJson(JSONObject u) {
        String expire = u.optString("vipExpireDate");
        int level = u.optInt("vipLevel");
        int flag = level == 0 ? 0 : LocalDate.parse(expire).isBefore(LocalDate.now()) ? 2 : 1;
        return obj("casId", u.optInt("casId"), "mobile", u.optString("mobile"), "nickName", u.optString("nickName"),
            "gender", u.optString("gender"), "genderName", "W".equals(u.optString("gender")) ? "女" : "男",
            "balance", u.optDouble("balance"), "vantages", u.optLong("vantages"), "vipId", u.optInt("vipId"),
            "vipName", u.optString("vipName"), "vipLevel", level, "vipDirection", u.optString("vipDirection"),
            "vipExpireDate", expire, "vipFlag", flag, "ico", baseUrl + "avatar/" + u.optInt("casId") + ".png");
    }

    private Answer updateUser(JSONObject u, Map<String, String> p) {
        String gender = p.get("gender");
        if (gender != null && !gender.equals("M") && !gender.equals("W")) {
            throw new Refusal("1002", "性别参数不正确");
        }
        if (p.containsKey("nickName")) {
            set(u, "nickName", p.get("nickName"));
        }
        if (gender != null) {
            set(u, "gender", gender);
        }
        return Answer.ok(userJson(u), "修改成功");
    }

    /* ============================== money ============================== */

    private void charge(JSONObject u, double amount, String typeValue) {
        if (u.optDouble("balance") < amount) {
            throw new Refusal("90001", "余额不足，请先充值");
        }
        set(u, "balance", money(u.optDouble("balance") - amount));
        bill(u, "CONSUME", typeValue, -amount);
    }

    private void credit(JSONObject u, double amount, String type, String typeValue) {
        set(u, "balance", money(u.optDouble("balance") + amount));
        bill(u, type, typeValue, amount);
    }

    private void bill(JSONObject u, String type, String typeValue, double amount) {
        bills.add(obj("id", nextId(), "casId", u.optInt("casId"), "type", type, "typeValue", typeValue,
            "amount", money(amount), "billTime", now()));
    }

    private Answer rechargePay(JSONObject u, Map<String, String> p) {
        double amount = money(number(req(p, "amount")));
        if (amount <= 0) {
            throw new Refusal("1002", "充值金额不正确");
        }
        int id = nextId();
        String orderNo = "R" + LocalDate.now().format(COMPACT) + id;
        recharges.add(obj("id", id, "orderNo", orderNo, "casId", u.optInt("casId"), "orderTime", now(), "amount", amount,
            "status", "WAIT_PAY", "statusValue", "待支付", "payOverTime", ""));
        String payParam = "service=\"mobile.securitypay.pay\"&out_trade_no=\"" + orderNo + "\"&subject=\"TBus余额充值\""
            + "&body=\"余额充值" + yuan(amount) + "元\"&total_fee=\"" + yuan(amount)
            + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        return Answer.ok(obj("orderId", id, "payParam", payParam));
    }

    private Answer cardRecharge(JSONObject u, Map<String, String> p) {
        String cardPwd = rsa.apply(req(p, "cardPwd")).trim();
        JSONObject cards = seed.optJSONObject("rechargeCards");
        if (cards == null || !cards.has(cardPwd)) {
            throw new Refusal("4001", "充值卡密码不正确");
        }
        if (!usedCards.add(cardPwd)) {
            throw new Refusal("4002", "该充值卡已使用");
        }
        double value = money(cards.optDouble(cardPwd));
        int id = nextId();
        recharges.add(obj("id", id, "orderNo", "C" + LocalDate.now().format(COMPACT) + id, "casId", u.optInt("casId"),
            "orderTime", now(), "amount", value, "status", "PAID", "statusValue", "已到账", "payOverTime", now()));
        credit(u, value, "RECHARGE", "充值卡充值");
        return Answer.ok(null, "充值成功，到账" + yuan(value) + "元");
    }

    /* ============================== places and lines ============================== */

    private Answer suggestions(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        String city = p.getOrDefault("cityName", "").replace("市", "");
        Map<String, JSONObject> found = new LinkedHashMap<>();
        if (!keyword.isEmpty()) {
            for (JSONObject place : list(seed.optJSONArray("places"))) {
                if (place.optString("name").contains(keyword) && place.optString("city").replace("市", "").startsWith(city)) {
                    found.put(place.optString("name"), obj("name", place.optString("name"), "city", place.optString("city"),
                        "district", place.optString("district"), "lat", "" + place.optDouble("lat"), "lng", "" + place.optDouble("lng")));
                }
            }
            for (JSONObject line : lines) {
                if (!line.optString("cityName").replace("市", "").startsWith(city)) {
                    continue;
                }
                for (JSONObject st : list(line.optJSONArray("stations"))) {
                    if (st.optString("name").contains(keyword) && !found.containsKey(st.optString("name"))) {
                        found.put(st.optString("name"), obj("name", st.optString("name"), "city", line.optString("cityName"),
                            "district", st.optString("district"), "lat", "" + st.optDouble("locationY"), "lng", "" + st.optDouble("locationX")));
                    }
                }
            }
        }
        return Answer.ok(new JSONArray(found.values()));
    }

    /** Lines with a station within NEAR_METERS of the start (X = longitude, Y = latitude) and a later one near the end. */
    private Answer lineSearch(Map<String, String> p) {
        double[] from = point(p.get("startLocationX"), p.get("startLocationY"));
        double[] to = point(p.get("endLocationX"), p.get("endLocationY"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject line : (from == null && to == null) ? List.<JSONObject>of() : lines) {
            List<JSONObject> st = list(line.optJSONArray("stations"));
            int on = from == null ? 0 : nearest(st, from, 0, st.size() - 2);
            int off = on < 0 ? -1 : to == null ? st.size() - 1 : nearest(st, to, on + 1, st.size() - 1);
            if (on < 0 || off < 0) {
                continue;
            }
            long onWalk = from == null ? 0 : Math.round(distance(st.get(on), from));
            long offWalk = to == null ? 0 : Math.round(distance(st.get(off), to));
            JSONObject first = list(line.optJSONArray("classes")).get(0);
            StringBuilder desc = new StringBuilder();
            for (int i = on; i <= off; i++) {
                desc.append(i > on ? " - " : "").append(st.get(i).optString("name"));
            }
            found.add(obj("id", line.optInt("id"), "onStationId", st.get(on).optInt("stationId"),
                "offStationId", st.get(off).optInt("stationId"), "onStationName", st.get(on).optString("name"),
                "offStationName", st.get(off).optString("name"), "startStationName", st.get(0).optString("name"),
                "fee", first.optDouble("fee"), "distanceDesc", distanceDesc(line), "walkDistance", onWalk + offWalk,
                "onWalkDistance", onWalk, "offWalkDistance", offWalk, "stationDesc", desc.toString(),
                "firstLineClass", classJson(line, first)));
        }
        found.sort(Comparator.comparingLong(o -> o.optLong("walkDistance")));
        return Answer.ok(new JSONArray(found));
    }

    private Answer lineDetail(String lineId) {
        JSONObject line = find(lines, "id", lineId, null);
        JSONArray coordinates = new JSONArray();
        for (JSONObject st : list(line.optJSONArray("stations"))) {
            coordinates.put(st.optDouble("locationX") + "," + st.optDouble("locationY"));
        }
        JSONArray classes = new JSONArray();
        for (JSONObject cls : list(line.optJSONArray("classes"))) {
            JSONObject c = classJson(line, cls);
            JSONArray days = new JSONArray();
            for (int i = 0; i < TICKET_DAYS; i++) {
                days.put(without(classTicket(cls, LocalDate.now().plusDays(i).toString()), "lineClassId"));
            }
            JSONArray arrive = new JSONArray();
            for (JSONObject st : list(line.optJSONArray("stations"))) {
                arrive.put(obj("stationsId", st.optInt("stationId"), "arriveTime", arriveTime(cls, st)));
            }
            set(c, "lineClassTicketResponseList", days);
            set(c, "stationsArriveTimeList", arrive);
            classes.put(c);
        }
        return Answer.ok(obj("id", line.optInt("id"), "name", line.optString("name"), "distanceDesc", distanceDesc(line),
            "lineCoordinates", coordinates, "stationInfoResponseList", stationsJson(line),
            "lineClassInfoResponseList", classes));
    }

    private Answer lineApply(JSONObject u, Map<String, String> p) {
        double[] start = point(req(p, "startLocationX"), req(p, "startLocationY"));
        double[] end = point(req(p, "endLocationX"), req(p, "endLocationY"));
        int onHour = (int) number(req(p, "onHour"));
        int onMin = (int) number(p.getOrDefault("onMin", "0"));
        int offHour = (int) number(p.getOrDefault("offHour", "0"));
        int offMin = (int) number(p.getOrDefault("offMin", "0"));
        if (start == null || end == null || onHour < 0 || onHour > 23 || onMin < 0 || onMin > 59) {
            throw new Refusal("1002", "线路申请参数不正确");
        }
        applies.add(obj("id", nextId(), "casId", u.optInt("casId"), "startSite", req(p, "startSite"),
            "startLocationX", p.get("startLocationX"), "startLocationY", p.get("startLocationY"), "endSite", req(p, "endSite"),
            "endLocationX", p.get("endLocationX"), "endLocationY", p.get("endLocationY"),
            "onTime", String.format("%02d:%02d:00", onHour, onMin), "offTime", String.format("%02d:%02d:00", offHour, offMin)));
        return Answer.ok(null, "线路申请已提交");
    }

    /* ============================== ticket orders ============================== */

    private Answer createOrder(JSONObject u, Map<String, String> p) {
        JSONObject line = find(lines, "id", req(p, "lineId"), null);
        JSONObject cls = find(list(line.optJSONArray("classes")), "id", req(p, "lineClassId"), null);
        List<JSONObject> st = list(line.optJSONArray("stations"));
        int on = indexOf(st, req(p, "onStationId"));
        int off = indexOf(st, req(p, "offStationId"));
        if (on < 0 || off <= on) {
            throw new Refusal("1002", "上下车站点不正确");
        }
        JSONArray infoIds = new JSONArray();
        double amount = 0;
        for (String id : req(p, "lineTicketIds").split(",")) {
            JSONObject info = classTicketById(cls, id.trim());
            checkOnSale(info);
            for (int i = 0; i < infoIds.length(); i++) {
                if (infoIds.optInt(i) == info.optInt("id")) {
                    throw new Refusal("1002", "车票重复选择");
                }
            }
            infoIds.put(info.optInt("id"));
            amount += info.optDouble("fee");
        }
        amount = money(amount);
        if (u.optDouble("balance") < amount) {
            throw new Refusal("90001", "余额不足，请先充值");
        }
        int id = nextId();
        orders.add(obj("id", id, "casId", u.optInt("casId"), "orderNo", "T" + LocalDate.now().format(COMPACT) + id,
            "status", "WAIT_PAY", "statusValue", "待支付", "amount", amount, "actualAmount", amount, "discountInfo", "",
            "payTime", "", "orderTime", now(), "ticketCount", infoIds.length(),
            "startStationName", st.get(0).optString("name"), "startTime", arriveTime(cls, st.get(0)),
            "endStationName", st.get(st.size() - 1).optString("name"), "endTime", arriveTime(cls, st.get(st.size() - 1)),
            "onTime", arriveTime(cls, st.get(on)), "onStationName", st.get(on).optString("name"),
            "offTime", arriveTime(cls, st.get(off)), "offStationName", st.get(off).optString("name"),
            "ticketType", "NORMAL", "ticketTypeValue", "班车票", "lineId", line.optInt("id"), "lineClassId", cls.optInt("id"),
            "onStationId", st.get(on).optInt("stationId"), "offStationId", st.get(off).optInt("stationId"),
            "ticketInfoIds", infoIds, "ticketIds", new JSONArray()));
        return new Answer("0000", "", "共" + infoIds.length() + "张车票，合计" + yuan(amount) + "元，将从余额中扣除，确认购买吗？",
            obj("orderId", id));
    }

    private Answer confirmOrder(JSONObject u, JSONObject order) {
        if (!"WAIT_PAY".equals(order.optString("status"))) {
            throw new Refusal("4002", "订单已支付，请勿重复提交");
        }
        JSONObject line = find(lines, "id", order.optString("lineId"), null);
        JSONObject cls = find(list(line.optJSONArray("classes")), "id", order.optString("lineClassId"), null);
        List<JSONObject> st = list(line.optJSONArray("stations"));
        JSONObject onSt = st.get(indexOf(st, order.optString("onStationId")));
        JSONObject offSt = st.get(indexOf(st, order.optString("offStationId")));
        JSONArray infoIds = order.optJSONArray("ticketInfoIds");
        List<JSONObject> infos = new ArrayList<>();
        for (int i = 0; i < infoIds.length(); i++) {
            JSONObject info = classTicketById(cls, infoIds.optString(i));
            checkOnSale(info);
            infos.add(info);
        }
        charge(u, order.optDouble("actualAmount"), "购票");
        JSONObject arrangement = arrangementOf(cls.optInt("id"));
        for (JSONObject info : infos) {
            set(info, "soldCount", info.optInt("soldCount") + 1);
            updateSaleStatus(info);
            int id = nextId();
            tickets.add(obj("id", id, "lineId", line.optInt("id"), "lineClassId", cls.optInt("id"),
                "lineClassCode", cls.optString("code"), "lineClassTicketInfoId", info.optInt("id"), "casId", u.optInt("casId"),
                "ticketNo", "P" + info.optString("belongDate").replace("-", "") + id, "ticketCheckNo", checkNo(),
                "status", "TICKET", "statusValue", "未使用", "ticketType", "NORMAL", "ticketTypeValue", "班车票",
                "belongDate", info.optString("belongDate"), "onTime", order.optString("onTime"),
                "onStationId", onSt.optInt("stationId"), "onStationName", onSt.optString("name"), "offTime", order.optString("offTime"),
                "offStationId", offSt.optInt("stationId"), "offStationName", offSt.optString("name"),
                "startStationName", order.optString("startStationName"), "startTime", order.optString("startTime"),
                "endStationName", order.optString("endStationName"), "endTime", order.optString("endTime"),
                "fee", info.optDouble("fee"), "actualFee", info.optDouble("fee"), "orderId", order.optInt("id"), "outTime", "",
                "expireTime", info.optString("belongDate") + " 23:59:59",
                "busNo", arrangement == null ? "" : arrangement.optString("busNo"),
                "busMobile", arrangement == null ? "" : arrangement.optString("busMobile")));
            order.optJSONArray("ticketIds").put(id);
        }
        set(order, "status", "PAID");
        set(order, "statusValue", "已支付");
        set(order, "payTime", now());
        return Answer.ok(null, "购票成功，共" + infos.size() + "张车票，已从余额扣除" + yuan(order.optDouble("actualAmount")) + "元");
    }

    private JSONObject orderDetail(JSONObject order) {
        JSONArray items = new JSONArray();
        JSONArray ids = order.optJSONArray("ticketIds");
        for (int i = 0; i < ids.length(); i++) {
            items.put(without(find(tickets, "id", ids.optString(i), null), "ticketCheckNo"));
        }
        JSONObject detail = without(order, "ticketIds", "ticketInfoIds");
        set(detail, "userTicketResponseList", items);
        return detail;
    }

    private Answer buyTempTickets(JSONObject u, Map<String, String> p) {
        JSONObject kind = find(list(seed.optJSONArray("tempTickets")), "id", req(p, "tempTicketId"), null);
        int count = (int) number(req(p, "count"));
        if (count < 1 || count > 9) {
            throw new Refusal("1002", "购买数量应为1到9张");
        }
        double fee = kind.optDouble("fee");
        double amount = money(fee * count);
        charge(u, amount, "购买临时票");
        String today = LocalDate.now().toString();
        int orderId = nextId();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < count; i++) {
            int id = nextId();
            tickets.add(obj("id", id, "lineId", 0, "lineClassId", 0, "lineClassCode", "", "lineClassTicketInfoId", 0,
                "casId", u.optInt("casId"), "ticketNo", "L" + today.replace("-", "") + id, "ticketCheckNo", checkNo(),
                "status", "TICKET", "statusValue", "未使用", "ticketType", "TEMP", "ticketTypeValue", "临时票",
                "belongDate", today, "onTime", "", "onStationId", 0, "onStationName", "", "offTime", "",
                "startStationName", "", "startTime", "", "endStationName", "", "endTime", "", "fee", fee, "actualFee", fee,
                "orderId", orderId, "outTime", "", "expireTime", today + " 23:59:59", "busNo", "", "busMobile", ""));
            ids.put(id);
        }
        orders.add(obj("id", orderId, "casId", u.optInt("casId"), "orderNo", "L" + today.replace("-", "") + orderId,
            "status", "PAID", "statusValue", "已支付", "amount", amount, "actualAmount", amount, "discountInfo", "",
            "payTime", now(), "orderTime", now(), "ticketCount", count, "startStationName", "", "startTime", "",
            "endStationName", "", "endTime", "", "onTime", "", "onStationName", "", "offTime", "", "offStationName", "",
            "ticketType", "TEMP", "ticketTypeValue", kind.optString("desc"), "ticketIds", ids));
        return Answer.ok(ids, "购买成功，共" + count + "张临时票，当日有效");
    }

    /* ============================== user tickets ============================== */

    private JSONObject ticketOf(JSONObject u, String ticketId) {
        return find(tickets, "id", ticketId, u);
    }

    private Answer confirmUseTicket(JSONObject u, Map<String, String> p) {
        JSONObject t = ticketOf(u, req(p, "userTicketId"));
        useTicket(t);
        return Answer.ok(null, "验票通过");
    }

    private void useTicket(JSONObject t) {
        if (!"TICKET".equals(t.optString("status"))) {
            throw new Refusal("4002", "该车票" + t.optString("statusValue") + "，不能使用");
        }
        if (!LocalDate.now().toString().equals(t.optString("belongDate"))) {
            throw new Refusal("4002", "非乘车当日，车票不能使用");
        }
        set(t, "status", "USED");
        set(t, "statusValue", "已使用");
        set(t, "outTime", now());
    }

    private Answer refundTicket(JSONObject u, Map<String, String> p) {
        JSONObject t = ticketOf(u, req(p, "userTicketId"));
        if (!"TICKET".equals(t.optString("status"))) {
            throw new Refusal("4002", "该车票" + t.optString("statusValue") + "，不能退票");
        }
        if ("TEMP".equals(t.optString("ticketType"))) {
            throw new Refusal("4002", "临时票不能退票");
        }
        if (LocalDate.parse(t.optString("belongDate")).isBefore(LocalDate.now())) {
            throw new Refusal("4002", "车票已过期，不能退票");
        }
        set(t, "status", "REFUND");
        set(t, "statusValue", "已退票");
        JSONObject line = find(lines, "id", t.optString("lineId"), null);
        JSONObject info = classTicketById(find(list(line.optJSONArray("classes")), "id", t.optString("lineClassId"), null),
            t.optString("lineClassTicketInfoId"));
        set(info, "soldCount", info.optInt("soldCount") - 1);
        updateSaleStatus(info);
        credit(u, t.optDouble("actualFee"), "REFUND", "退票退款");
        JSONObject order = find(orders, "id", t.optString("orderId"), u);
        boolean allRefunded = true;
        for (JSONObject x : tickets) {
            allRefunded &= x.optInt("orderId") != order.optInt("id") || "REFUND".equals(x.optString("status"));
        }
        if (allRefunded) {
            set(order, "status", "REFUND");
            set(order, "statusValue", "已退款");
        }
        return Answer.ok(null, "退票成功，" + yuan(t.optDouble("actualFee")) + "元已退回余额");
    }

    private Answer busWhere(JSONObject u, Map<String, String> p) {
        JSONObject t = ticketOf(u, req(p, "ticketId"));
        if ("TEMP".equals(t.optString("ticketType"))) {
            throw new Refusal("4002", "临时票没有线路信息");
        }
        JSONObject line = find(lines, "id", t.optString("lineId"), null);
        JSONArray coordinates = new JSONArray();
        for (JSONObject st : list(line.optJSONArray("stations"))) {
            coordinates.put(st.optDouble("locationX") + "," + st.optDouble("locationY"));
        }
        return Answer.ok(obj("stationInfoResponseList", stationsJson(line),
            "currentStationId", currentStation(arrangementOf(t.optInt("lineClassId")), line),
            "lineCoordinates", coordinates));
    }

    /* ============================== VIP ============================== */

    private Answer vipPlans(JSONObject u) {
        boolean active = u.optInt("vipLevel") > 0 && !LocalDate.parse(u.optString("vipExpireDate")).isBefore(LocalDate.now());
        JSONArray plans = new JSONArray();
        for (JSONObject v : list(seed.optJSONArray("vipPlans"))) {
            boolean mine = active && v.optInt("id") == u.optInt("vipId");
            boolean canBuy = !active || v.optInt("vipLevel") >= u.optInt("vipLevel");
            plans.put(obj("id", v.optInt("id"), "name", v.optString("name"), "vipType", v.optString("vipType"),
                "vipTypeValue", v.optString("vipTypeValue"), "feeOfMonth", v.optDouble("feeOfMonth"),
                "direction", v.optString("direction"), "protocol", v.optString("protocol"), "canBuy", canBuy ? 1 : 0,
                "actionName", mine ? "续费" : "购买"));
        }
        return Answer.ok(plans);
    }

    private Double vipCost(Map<String, String> p) {
        JSONObject v = find(list(seed.optJSONArray("vipPlans")), "id", req(p, "vipId"), null);
        int count = (int) number(req(p, "count"));
        if (count < 1) {
            throw new Refusal("1002", "购买数量不正确");
        }
        return money(v.optDouble("feeOfMonth") * count);
    }

    private Answer buyVip(JSONObject u, Map<String, String> p) {
        double cost = vipCost(p);
        JSONObject v = find(list(seed.optJSONArray("vipPlans")), "id", p.get("vipId"), null);
        boolean active = u.optInt("vipLevel") > 0 && !LocalDate.parse(u.optString("vipExpireDate")).isBefore(LocalDate.now());
        if (active && v.optInt("vipLevel") < u.optInt("vipLevel")) {
            throw new Refusal("4002", "您已是更高等级的会员");
        }
        charge(u, cost, "购买" + v.optString("name"));
        LocalDate from = active && u.optInt("vipId") == v.optInt("id") ? LocalDate.parse(u.optString("vipExpireDate")) : LocalDate.now();
        set(u, "vipId", v.optInt("id"));
        set(u, "vipName", v.optString("name"));
        set(u, "vipLevel", v.optInt("vipLevel"));
        set(u, "vipDirection", v.optString("direction"));
        set(u, "vipExpireDate", from.plusMonths((long) number(p.get("count"))).toString());
        return Answer.ok(null, "购买成功");
    }

    /* ============================== charters ============================== */

    private Answer createCharter(JSONObject u, Map<String, String> p) {
        String type = req(p, "type");
        JSONObject fees = seed.optJSONObject("charterFees");
        if (!fees.has(type)) {
            throw new Refusal("1002", "包车类型不正确");
        }
        int cars = (int) number(p.getOrDefault("carNumber", "1"));
        int people = (int) number(req(p, "peopleNumber"));
        if (cars < 1 || people < 1) {
            throw new Refusal("1002", "车辆数或人数不正确");
        }
        int id = nextId();
        charters.add(obj("id", id, "casId", u.optInt("casId"), "contactMobile", rsa.apply(req(p, "contactM")),
            "contact", req(p, "contact"), "peopleNumber", people, "startTime", charterTime(req(p, "startTime")),
            "backTime", charterTime(p.getOrDefault("backTime", "")), "status", "BOOKING", "statusValue", "预约中",
            "carNumber", cars, "fee", 0.0, "preFee", 0.0, "finalFee", 0.0, "payment", 0.0, "type", type,
            "typeValue", Map.of("DC", "单程", "WF", "往返", "BT", "包天").get(type), "startSite", req(p, "startSite"),
            "endSite", p.getOrDefault("endSite", ""), "cityName", p.getOrDefault("cityName", ""),
            "remark", p.getOrDefault("remark", "")));
        return Answer.ok(null, "包车信息已提交");
    }

    private Answer charterAction(JSONObject u, String id, String action) {
        JSONObject c = find(charters, "id", id, u);
        String status = c.optString("status");
        switch (action) {
            case "get":
                if ("BOOKING".equals(status)) {
                    // the dispatcher stand-in prices a booking when it is first read back: fee per car and type
                    double fee = money(seed.optJSONObject("charterFees").optDouble(c.optString("type")) * c.optInt("carNumber"));
                    double preFee = money(fee * seed.optDouble("charterPrepayRate"));
                    set(c, "fee", fee);
                    set(c, "preFee", preFee);
                    set(c, "finalFee", money(fee - preFee));
                    setStatus(c, "WAIT_PREPAY", "待付订金");
                }
                return Answer.ok(c);
            case "prePay":
                requireStatus(c, "WAIT_PREPAY");
                charge(u, c.optDouble("preFee"), "包车订金");
                set(c, "payment", c.optDouble("preFee"));
                setStatus(c, "WAIT_PAY", "待付尾款");
                return Answer.ok(null, "订金支付成功");
            case "pay":
                requireStatus(c, "WAIT_PAY");
                charge(u, c.optDouble("finalFee"), "包车尾款");
                set(c, "payment", c.optDouble("fee"));
                setStatus(c, "PAID", "已支付");
                return Answer.ok(null, "支付成功");
            case "cancel":
                requireStatus(c, "BOOKING", "WAIT_PREPAY");
                setStatus(c, "CANCEL", "已取消");
                return Answer.ok(null, "订单已取消");
            default:
                requireStatus(c, "WAIT_PAY", "PAID");
                setStatus(c, "APPLY_REFUND", "退款申请中");
                return Answer.ok(null, "退款申请已提交");
        }
    }

    private static void requireStatus(JSONObject c, String... allowed) {
        if (!List.of(allowed).contains(c.optString("status"))) {
            throw new Refusal("4002", "订单" + c.optString("statusValue") + "，不能进行此操作");
        }
    }

    private static void setStatus(JSONObject o, String status, String statusValue) {
        set(o, "status", status);
        set(o, "statusValue", statusValue);
    }

    /** The app sends the picked time as epoch millis. */
    private static String charterTime(String value) {
        if (!value.matches("\\d{10,}")) {
            return value;
        }
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(Long.parseLong(value)), java.time.ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /* ============================== driver ============================== */

    private List<JSONObject> arrangementsOf(JSONObject driver) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject a : arrangements) {
            if (a.optInt("driverCasId") == driver.optInt("casId")) {
                mine.add(a);
            }
        }
        if (mine.isEmpty()) {
            throw new Refusal("4003", "您不是司机，没有排班");
        }
        return mine;
    }

    private JSONObject arrangementOf(int lineClassId) {
        for (JSONObject a : arrangements) {
            if (a.optInt("lineClassId") == lineClassId) {
                return a;
            }
        }
        return null;
    }

    /** The station the bus last passed today; the first station before it sets off. */
    private int currentStation(JSONObject arrangement, JSONObject line) {
        if (arrangement != null && LocalDate.now().toString().equals(arrangement.optString("currentDate"))) {
            return arrangement.optInt("currentStationId");
        }
        return list(line.optJSONArray("stations")).get(0).optInt("stationId");
    }

    private Answer driverArrangeList(JSONObject driver, Map<String, String> p) {
        String date = p.getOrDefault("date", LocalDate.now().toString());
        JSONArray tasks = new JSONArray();
        for (JSONObject a : arrangementsOf(driver)) {
            JSONObject line = find(lines, "id", a.optString("lineId"), null);
            JSONObject cls = find(list(line.optJSONArray("classes")), "id", a.optString("lineClassId"), null);
            List<JSONObject> st = list(line.optJSONArray("stations"));
            int count = 0;
            int checked = 0;
            for (JSONObject t : tickets) {
                if (t.optInt("lineClassId") == cls.optInt("id") && date.equals(t.optString("belongDate"))) {
                    count += "REFUND".equals(t.optString("status")) ? 0 : 1;
                    checked += "USED".equals(t.optString("status")) ? 1 : 0;
                }
            }
            tasks.put(obj("id", a.optInt("id"), "lineId", line.optInt("id"), "lineName", line.optString("name"),
                "lineClassId", cls.optInt("id"), "lineClassCode", cls.optString("code"), "date", date,
                "startTime", arriveTime(cls, st.get(0)), "endTime", arriveTime(cls, st.get(st.size() - 1)),
                "startStationName", st.get(0).optString("name"), "endStationName", st.get(st.size() - 1).optString("name"),
                "busNo", a.optString("busNo"), "busMobile", a.optString("busMobile"), "ticketCount", count,
                "checkedCount", checked, "currentStationId", currentStation(a, line)));
        }
        return Answer.ok(tasks);
    }

    private Answer driverPassStation(JSONObject driver, Map<String, String> p) {
        JSONObject a = find(arrangementsOf(driver), "id", req(p, "arrangeId"), null);
        JSONObject line = find(lines, "id", a.optString("lineId"), null);
        if (!a.optString("lineId").equals(req(p, "lineId")) || indexOf(list(line.optJSONArray("stations")), req(p, "stationId")) < 0) {
            throw new Refusal("1002", "站点不在该线路上");
        }
        set(a, "currentStationId", (int) number(p.get("stationId")));
        set(a, "currentDate", LocalDate.now().toString());
        return Answer.ok(null, "已过站");
    }

    private Answer driverVerifyTicket(JSONObject driver, Map<String, String> p) {
        List<JSONObject> mine = arrangementsOf(driver);
        String no = req(p, "ticketNo");
        JSONObject ticket = null;
        for (JSONObject t : tickets) {
            if (no.equals(t.optString("ticketCheckNo")) || no.equals(t.optString("ticketNo"))) {
                ticket = t;
            }
        }
        if (ticket == null) {
            throw new Refusal("4001", "车票不存在");
        }
        if (!"TEMP".equals(ticket.optString("ticketType"))) {
            boolean ours = false;
            for (JSONObject a : mine) {
                ours |= a.optInt("lineClassId") == ticket.optInt("lineClassId");
            }
            if (!ours || (p.containsKey("calssId") && !p.get("calssId").equals(ticket.optString("lineClassId")))) {
                throw new Refusal("4002", "车票不属于本班次");
            }
        }
        useTicket(ticket);
        return Answer.ok(null, "验票通过");
    }

    private Answer driverTicketListByStation(JSONObject driver, Map<String, String> p) {
        String classId = req(p, "classId");
        String date = p.getOrDefault("date", LocalDate.now().toString());
        JSONObject a = find(arrangementsOf(driver), "lineClassId", classId, null);
        JSONObject line = find(lines, "id", a.optString("lineId"), null);
        JSONObject cls = find(list(line.optJSONArray("classes")), "id", classId, null);
        List<JSONObject> st = list(line.optJSONArray("stations"));
        Map<String, int[]> groups = new HashMap<>(); // "on|off" -> {tickets, checked}
        for (JSONObject t : tickets) {
            if (classId.equals(t.optString("lineClassId")) && date.equals(t.optString("belongDate"))
                && !"REFUND".equals(t.optString("status"))) {
                int[] g = groups.computeIfAbsent(t.optInt("onStationId") + "|" + t.optInt("offStationId"), k -> new int[2]);
                g[0]++;
                g[1] += "USED".equals(t.optString("status")) ? 1 : 0;
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<String, int[]> g : groups.entrySet()) {
            String[] ids = g.getKey().split("\\|");
            JSONObject on = st.get(indexOf(st, ids[0]));
            JSONObject off = st.get(indexOf(st, ids[1]));
            items.add(obj("id", line.optInt("id"), "onStationId", on.optInt("stationId"), "offStationId", off.optInt("stationId"),
                "onStationName", on.optString("name"), "offStationName", off.optString("name"),
                "startStationName", st.get(0).optString("name"), "fee", cls.optDouble("fee"), "distanceDesc", distanceDesc(line),
                "walkDistance", 0, "onWalkDistance", 0, "offWalkDistance", 0,
                "stationDesc", "车票" + g.getValue()[0] + "张，已验" + g.getValue()[1] + "张", "firstLineClass", classJson(line, cls)));
        }
        items.sort(Comparator.comparingInt((JSONObject o) -> indexOf(st, o.optString("onStationId")))
            .thenComparingInt(o -> indexOf(st, o.optString("offStationId"))));
        return Answer.ok(new JSONArray(items));
    }

    /** The bus's position: its arrangements' current station becomes the nearest station within 1 km. */
    private Answer driverLocation(JSONObject driver, Map<String, String> p) {
        double[] at = point(req(p, "locX"), req(p, "locY"));
        if (at == null) {
            throw new Refusal("1002", "位置参数不正确");
        }
        for (JSONObject a : arrangementsOf(driver)) {
            List<JSONObject> st = list(find(lines, "id", a.optString("lineId"), null).optJSONArray("stations"));
            int i = nearest(st, at, 0, st.size() - 1);
            if (i >= 0 && distance(st.get(i), at) <= 1000) {
                set(a, "currentStationId", st.get(i).optInt("stationId"));
                set(a, "currentDate", LocalDate.now().toString());
            }
        }
        return Answer.ok(null);
    }

    /* ============================== class tickets ============================== */

    /** The ticket info of a class for a day (kept, so its id stays the same). */
    private JSONObject classTicket(JSONObject cls, String date) {
        return classTickets.computeIfAbsent(cls.optInt("id") + "|" + date, k -> obj("id", nextId(),
            "lineClassId", cls.optInt("id"), "count", cls.optInt("seats"), "fee", cls.optDouble("fee"), "soldCount", 0,
            "belongDate", date, "status", "VALID", "statusValue", "可预订"));
    }

    private JSONObject classTicketById(JSONObject cls, String id) {
        for (JSONObject info : classTickets.values()) {
            if (String.valueOf(info.optInt("id")).equals(id) && info.optInt("lineClassId") == cls.optInt("id")) {
                return info;
            }
        }
        throw new Refusal("4001", "所选车票不存在");
    }

    private static void checkOnSale(JSONObject info) {
        if (!"VALID".equals(info.optString("status")) || info.optInt("soldCount") >= info.optInt("count")) {
            throw new Refusal("4002", info.optString("belongDate") + "的车票已售完");
        }
        if (LocalDate.parse(info.optString("belongDate")).isBefore(LocalDate.now())) {
            throw new Refusal("4002", info.optString("belongDate") + "的车票已停售");
        }
    }

    private static void updateSaleStatus(JSONObject info) {
        boolean full = info.optInt("soldCount") >= info.optInt("count");
        setStatus(info, full ? "FULL" : "VALID", full ? "已售完" : "可预订");
    }

    /* ============================== helpers ============================== */

    private static JSONObject classJson(JSONObject line, JSONObject cls) {
        List<JSONObject> st = list(line.optJSONArray("stations"));
        return obj("id", cls.optInt("id"), "code", cls.optString("code"), "name", cls.optString("name"),
            "startTime", arriveTime(cls, st.get(0)).substring(0, 5), "endTime", arriveTime(cls, st.get(st.size() - 1)).substring(0, 5));
    }

    private static JSONArray stationsJson(JSONObject line) {
        JSONArray a = new JSONArray();
        for (JSONObject st : list(line.optJSONArray("stations"))) {
            a.put(obj("stationId", st.optInt("stationId"), "name", st.optString("name"),
                "locationX", "" + st.optDouble("locationX"), "locationY", "" + st.optDouble("locationY")));
        }
        return a;
    }

    private static String arriveTime(JSONObject cls, JSONObject station) {
        return LocalTime.parse(cls.optString("startTime")).plusMinutes(station.optInt("minutes")).format(TIME);
    }

    private static String distanceDesc(JSONObject line) {
        List<JSONObject> st = list(line.optJSONArray("stations"));
        double meters = 0;
        for (int i = 1; i < st.size(); i++) {
            meters += distance(st.get(i), new double[] {st.get(i - 1).optDouble("locationX"), st.get(i - 1).optDouble("locationY")});
        }
        return String.format(Locale.ROOT, "%.1f公里", meters / 1000);
    }

    /** {longitude, latitude}, or null when not given. */
    private static double[] point(String x, String y) {
        try {
            return new double[] {Double.parseDouble(x), Double.parseDouble(y)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double distance(JSONObject station, double[] p) {
        double lat1 = Math.toRadians(station.optDouble("locationY"));
        double lat2 = Math.toRadians(p[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(p[0] - station.optDouble("locationX"));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Index of the station in [from, to] nearest to p within NEAR_METERS, or -1. */
    private static int nearest(List<JSONObject> st, double[] p, int from, int to) {
        int best = -1;
        for (int i = from; i <= to; i++) {
            double d = distance(st.get(i), p);
            if (d <= NEAR_METERS && (best < 0 || d < distance(st.get(best), p))) {
                best = i;
            }
        }
        return best;
    }

    private static int indexOf(List<JSONObject> stations, String stationId) {
        for (int i = 0; i < stations.size(); i++) {
            if (String.valueOf(stations.get(i).optInt("stationId")).equals(stationId)) {
                return i;
            }
        }
        return -1;
    }

    /** The item whose key equals value (and belongs to the user when given); 4001 when there is none. */
    private static JSONObject find(List<JSONObject> items, String key, String value, JSONObject owner) {
        for (JSONObject o : items) {
            if (o.optString(key).equals(value) && (owner == null || o.optInt("casId") == owner.optInt("casId"))) {
                return o;
            }
        }
        throw new Refusal("4001", "记录不存在");
    }

    /** The user's items, newest first. */
    private static List<JSONObject> mine(List<JSONObject> items, JSONObject u) {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).optInt("casId") == u.optInt("casId")) {
                mine.add(items.get(i));
            }
        }
        return mine;
    }

    /** One page of items; the app's pageIndex starts at 1. */
    private static JSONArray page(Map<String, String> p, List<JSONObject> items, Function<JSONObject, JSONObject> view) {
        int index = Math.max(1, (int) number(p.getOrDefault("pageIndex", "1")));
        int size = Math.max(1, (int) number(p.getOrDefault("pageSize", "20")));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            page.put(view.apply(items.get(i)));
        }
        return page;
    }

    private static String req(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            throw new Refusal("1002", "缺少参数：" + name);
        }
        return v;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new Refusal("1002", "参数格式不正确：" + s);
        }
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String yuan(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private String checkNo() {
        return String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
    }

    private int nextId() {
        return nextId++;
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            l.add(a.optJSONObject(i));
        }
        return l;
    }

    private static JSONObject without(JSONObject o, String... keys) {
        JSONObject copy = new JSONObject();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!List.of(keys).contains(k)) {
                set(copy, k, o.opt(k));
            }
        }
        return copy;
    }

    static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            set(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static void set(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }
}
