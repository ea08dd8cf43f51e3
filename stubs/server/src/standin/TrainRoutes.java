// Stand-in for the app's backend train-ticket paths and for 12306 (not the real services): the
// station list (backend list and 12306's station_name.js), the 12306 left-ticket, price and stop
// queries (under "12306/"), the 12306 log-in with an image captcha drawn and checked here,
// passengers per 12306 account, train orders (seats, tickets, total; unpaid until paid, 30 minutes
// to pay, cancel, refund by the time left before departure) and the train insurance list.
// The dictionary entry train_leftTicket (the left-ticket query address) is data/dic/train_leftTicket.json.
//
// Data: stubs/server/data/train/stations.json, trains.json, insurance.json.
// Tables: train_users (12306 accounts bound by a log-in: id = the app's trainUserId), train_captchas,
// train_passengers, train_orders, and "orders", the user's orders that the "my orders" and payment
// paths read (HotelRoutes). A train order gets its row there when it is sent to payment
// (/order/create, type 3, answered by createPayOrder below): goods items of resourceType "8"
// (resourceId = the train order's localOrderId, startTime = departure) and "2" (insurance).
// States of that row: 0 unpaid, 1 closed (cancelled or not paid within 30 minutes of booking),
// 12 ticketed (paid: the train screens refund tickets of an order in this state), 20 every ticket
// refunded (refund being handled).
// Test hooks (static): captchaAnswer(requestHeader) gives a right captcha answer; markPaid(orderNo)
// pays an unpaid train order (the payment paths never do).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class TrainRoutes {

    /** The code the app takes for "the 12306 account is not logged in" (it clears its trainUserId). */
    private static final int NOT_LOGGED_IN = 100001;
    /** Days on sale: today and the 14 days after. */
    private static final int PRESALE_DAYS = 15;
    /** Minutes an unpaid order holds its seats. */
    private static final int PAY_MINUTES = 30;
    /** Cancellations a 12306 account may make in one day before it can't order that day. */
    private static final int CANCELS_PER_DAY = 3;
    private static final int MAX_PASSENGERS = 5;

    /**
     * Seat classes: 12306 code, name, field of the left-ticket row, price key, first coach, seats
     * per coach, and the seat letters ("L"), berths ("B"), numbered seats ("N") or no seat ("W").
     */
    private static final String[][] SEATS = {
            {"9", "商务座", "32", "A9", "1", "24", "L", "ACF"},
            {"P", "特等座", "25", "P", "1", "12", "L", "ACF"},
            {"M", "一等座", "31", "M", "2", "56", "L", "ACDF"},
            {"O", "二等座", "30", "O", "4", "90", "L", "ABCDF"},
            {"6", "高级软卧", "21", "A6", "8", "16", "B", "下铺,上铺"},
            {"4", "软卧", "23", "A4", "9", "36", "B", "下铺,上铺"},
            {"F", "动卧", "33", "F", "1", "40", "B", "下铺,上铺"},
            {"3", "硬卧", "28", "A3", "10", "66", "B", "下铺,中铺,上铺"},
            {"2", "软座", "24", "A2", "3", "80", "N", ""},
            {"1", "硬座", "29", "A1", "4", "118", "N", ""},
            {"WZ", "无座", "26", "WZ", "5", "100", "W", ""}};

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Random RANDOM = new Random();

    private TrainRoutes() {
    }

    public static void register(Router router, Store store) {
        // 12306
        router.get("12306/otn/resources/js/framework/station_name.js", req -> stationNameJs(store));
        router.get("12306/otn/leftTicket/{query}", req -> leftTickets(store, req));
        router.get("12306/otn/leftTicket/queryTicketPrice", req -> ticketPrice(store, req));
        router.get("12306/otn/czxx/queryByTrainNo", req -> trainStops(store, req));
        // backend: catalogue
        router.get("/resources/r/train/station/info/listAll", req -> Json.ok(stationList(store)));
        router.get("/resources/r/insurance/insuranceList/{type}", req -> insurance(store, req));
        router.get("/resources/r_train/queryStationInfo", req -> trainNoOf(store, req));
        // backend: 12306 account, passengers, train orders
        router.get("/resources/r_train/captcha-image", req -> captchaImage(store, req));
        router.post("/resources/r_train/captcha-check", req -> login12306(store, req));
        router.get("/resources/r_train/check-user-id", req -> checkTrainUser(store, req));
        router.get("/resources/r_train/listUserPassenger", req -> passengers(store, req));
        router.post("/resources/r_train/train/add-passenger", req -> addPassenger(store, req));
        router.post("/resources/r_train/addTrainOrder", req -> addTrainOrder(store, req));
        router.get("/resources/r_train/detailTrainOrder", req -> orderProgress(store, req));
        router.post("/resources/r_train/queryMyOrderNoCompleteInfo", req -> unfinishedOrder(store, req));
        router.post("/resources/r_train/cancelNoCompleteMyOrder", req -> cancelOrder(store, req));
        router.post("/resources/r_train/queryMyOrder", req -> myTickets(store, req));
        router.post("/resources/r_train/returnTicketAffirm", req -> refundQuote(store, req));
        router.post("/resources/r_train/returnTicket", req -> refundTicket(store, req));
        // POST /order/create belongs to the orders area (HotelRoutes), which hands a train order
        // (type 3) to createPayOrder; its payment (order/pay/...) is answered there from "orders".
    }

    // ---- test hooks ---------------------------------------------------------------------------

    /** A right answer ("x,y,x,y", in the app's coordinates) for the captcha of this requestHeader, or null. */
    public static String captchaAnswer(String requestHeader) {
        Store store = Store.get();
        synchronized (store) {
            JsonObject c = captcha(store, requestHeader);
            return c == null ? null : answerFor(Json.str(c, "cells"));
        }
    }

    /**
     * Pays an unpaid train order of the "orders" table (the payment paths answer unpaid): the order
     * becomes 12 (ticketed) and its tickets paid. False when orderNo is no unpaid train order.
     */
    public static boolean markPaid(String orderNo) {
        Store store = Store.get();
        synchronized (store) {
            expire(store);
            JsonObject order = orderRow(store, orderNo);
            JsonObject train = order == null ? null : trainOrderOf(store, order);
            if (train == null || Json.lng(order, "state", -1) != 0 || !"unpaid".equals(Json.str(train, "state"))) {
                return false;
            }
            order.addProperty("state", 12);
            train.addProperty("state", "paid");
            for (JsonElement t : train.getAsJsonArray("tickets")) {
                t.getAsJsonObject().addProperty("status", "paid");
            }
            return true;
        }
    }

    // ---- stations and trains ------------------------------------------------------------------

    private static Map<Long, JsonObject> stations(Store store) {
        return store.seeded("train_stations", "train/stations.json");
    }

    private static Map<Long, JsonObject> trains(Store store) {
        return store.seeded("train_trains", "train/trains.json");
    }

    private static JsonObject stationByCode(Store store, String telecode) {
        for (JsonObject s : stations(store).values()) {
            if (s.get("telecode").getAsString().equals(telecode)) {
                return s;
            }
        }
        return null;
    }

    private static String telecodeOf(Store store, String name) {
        for (JsonObject s : stations(store).values()) {
            if (s.get("stationname").getAsString().equals(name)) {
                return s.get("telecode").getAsString();
            }
        }
        return "";
    }

    /** A train by its true number (train_no) or, failing that, by its code (G1). */
    private static JsonObject train(Store store, String trainNo) {
        if (trainNo == null) {
            return null;
        }
        for (JsonObject t : trains(store).values()) {
            if (trainNo.equals(Json.str(t, "trainNo")) || trainNo.equalsIgnoreCase(Json.str(t, "code"))) {
                return t;
            }
        }
        return null;
    }

    private static JsonArray stops(JsonObject train) {
        return train.getAsJsonArray("stops");
    }

    private static JsonObject stop(JsonObject train, int i) {
        return stops(train).get(i).getAsJsonObject();
    }

    private static String stationOf(JsonObject train, int i) {
        return Json.str(stop(train, i), "station");
    }

    private static int stopIndex(Store store, JsonObject train, String telecode) {
        JsonArray stops = stops(train);
        for (int i = 0; i < stops.size(); i++) {
            if (telecodeOf(store, Json.str(stops.get(i).getAsJsonObject(), "station")).equals(telecode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Arrival ([0]) and departure ([1]) of every stop in minutes from midnight of the day the train
     * leaves its origin (-1 where there is none); a time earlier than the one before is a day later.
     */
    private static int[][] schedule(JsonObject train) {
        JsonArray stops = stops(train);
        int[][] s = new int[2][stops.size()];
        int last = -1;
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i).getAsJsonObject();
            String arrive = Json.str(stop, "arrive");
            String depart = Json.str(stop, "depart");
            s[0][i] = arrive == null ? -1 : (last = after(last, minutes(arrive)));
            s[1][i] = depart == null ? -1 : (last = after(last, minutes(depart)));
        }
        return s;
    }

    private static int after(int last, int minuteOfDay) {
        if (last < 0) {
            return minuteOfDay;
        }
        int t = last - last % 1440 + minuteOfDay;
        return t < last ? t + 1440 : t;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    private static String duration(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String no(int stopIndex) {
        return String.format("%02d", stopIndex + 1);
    }

    private static JsonObject seatClass(JsonObject train, String code) {
        for (JsonElement e : train.getAsJsonArray("seats")) {
            if (code != null && code.equals(Json.str(e.getAsJsonObject(), "type"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String[] seatInfo(String code) {
        for (String[] s : SEATS) {
            if (s[0].equals(code)) {
                return s;
            }
        }
        return null;
    }

    /** The fare between two stops, rounded to half a yuan. */
    private static double fare(JsonObject train, JsonObject seat, int from, int to) {
        double km = Json.lng(stop(train, to), "km", 0) - Json.lng(stop(train, from), "km", 0);
        return Math.round(km * Double.parseDouble(Json.str(seat, "rate")) * 2) / 2.0;
    }

    private static String money(double yuan) {
        return String.format("%.1f", yuan);
    }

    private static LocalDate date(String s) {
        if (s == null) {
            return null;
        }
        try {
            return LocalDate.parse(s.trim(), s.trim().length() == 8 ? DAY_COMPACT : DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate today(Store store) {
        return Instant.ofEpochMilli(store.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean onSale(Store store, LocalDate day) {
        LocalDate today = today(store);
        return !day.isBefore(today) && day.isBefore(today.plusDays(PRESALE_DAYS));
    }

    private static long millis(LocalDate day, int minutes) {
        return day.atStartOfDay(ZoneId.systemDefault()).plusMinutes(minutes).toInstant().toEpochMilli();
    }

    private static String timeText(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(TIME);
    }

    /** The seats (by index) held on this train, origin date and class by unpaid and paid tickets. */
    private static Set<Long> takenSeats(Store store, String code, String originDate, String seatType) {
        Set<Long> taken = new HashSet<>();
        for (JsonObject o : store.table("train_orders").values()) {
            if (code.equals(Json.str(o, "trainCode")) && originDate.equals(Json.str(o, "originDate"))
                    && seatType.equals(Json.str(o, "seatType"))) {
                for (JsonElement e : o.getAsJsonArray("tickets")) {
                    JsonObject t = e.getAsJsonObject();
                    String status = Json.str(t, "status");
                    if ("unpaid".equals(status) || "paid".equals(status)) {
                        taken.add(Json.lng(t, "seatIndex", -1));
                    }
                }
            }
        }
        return taken;
    }

    /** What 12306 shows for the seats left: "有" from 20 on, "无" at none, else the number. */
    private static String left(long n) {
        return n >= 20 ? "有" : n <= 0 ? "无" : String.valueOf(n);
    }

    // ---- 12306 ------------------------------------------------------------------------------

    /** A 12306 reply: {data, status, httpstatus, messages}; data null with the message on failure. */
    private static Router.Reply twelve(JsonElement data, String message) {
        JsonObject o = Json.obj("validateMessagesShowId", "_validatorMessage", "status", message == null,
                "httpstatus", 200, "messages", message == null ? new JsonArray() : Json.tree(new String[]{message}),
                "data", data);
        return Router.Reply.json(200, o);
    }

    /** GET 12306/otn/resources/js/framework/station_name.js: "var station_names ='@bjb|北京北|VAP|beijingbei|bjb|0@...';". */
    private static Router.Reply stationNameJs(Store store) {
        StringBuilder sb = new StringBuilder("var station_names ='");
        int i = 0;
        for (JsonObject s : stations(store).values()) {
            String head = Json.str(s, "pinyinhead");
            sb.append('@').append(head).append('|').append(Json.str(s, "stationname")).append('|')
                    .append(Json.str(s, "telecode")).append('|').append(Json.str(s, "pinyin")).append('|')
                    .append(head).append('|').append(i++);
        }
        sb.append("';");
        return new Router.Reply(200, "application/javascript; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET 12306/otn/leftTicket/queryZ (the train_leftTicket address) ?leftTicketDTO.train_date=yyyy-MM-dd
     * &leftTicketDTO.from_station=&leftTicketDTO.to_station= (telecodes) &purpose_codes=ADULT|0X00:
     * data {flag, map: telecode -> name, result: one '|'-separated row per train that stops at both
     * stations in that order}. Row fields as 12306's: 2 train_no, 3 code, 4/5 origin/terminus, 6/7
     * from/to, 8/9 times, 10 duration, 11 on sale Y/N, 13 date yyyyMMdd, 16/17 stop numbers, seats
     * left at 21..33 (see SEATS), 34 seat codes with a 0 after each, 35 seat codes.
     */
    private static Router.Reply leftTickets(Store store, Router.Request req) {
        if (!req.pathParam("query").startsWith("query")) {
            return twelve(null, "网络繁忙");
        }
        LocalDate day = date(req.query("leftTicketDTO.train_date"));
        String fromCode = req.query("leftTicketDTO.from_station");
        String toCode = req.query("leftTicketDTO.to_station");
        String purpose = req.query("purpose_codes");
        synchronized (store) {
            expire(store);
            if (day == null || stationByCode(store, fromCode) == null || stationByCode(store, toCode) == null
                    || !("ADULT".equals(purpose) || "0X00".equals(purpose))) {
                return twelve(null, "查询失败，请检查出发地、目的地和日期");
            }
            if (!onSale(store, day)) {
                return twelve(null, "选择的查询日期不在预售日期范围内");
            }
            JsonArray result = new JsonArray();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject train : trains(store).values()) {
                int from = stopIndex(store, train, fromCode);
                int to = stopIndex(store, train, toCode);
                if (from < 0 || to <= from) {
                    continue;
                }
                int[][] s = schedule(train);
                LocalDate origin = day.minusDays(s[1][from] / 1440);
                boolean open = millis(origin, s[1][from]) > store.now();
                String[] f = new String[37];
                Arrays.fill(f, "");
                f[0] = store.randomHex(16);
                f[1] = open ? "预订" : "已停售";
                f[2] = Json.str(train, "trainNo");
                f[3] = Json.str(train, "code");
                f[4] = telecodeOf(store, stationOf(train, 0));
                f[5] = telecodeOf(store, stationOf(train, stops(train).size() - 1));
                f[6] = fromCode;
                f[7] = toCode;
                f[8] = hhmm(s[1][from]);
                f[9] = hhmm(s[0][to]);
                f[10] = duration(s[0][to] - s[1][from]);
                f[11] = open ? "Y" : "N";
                f[13] = day.format(DAY_COMPACT);
                f[14] = "3";
                f[15] = "P2";
                f[16] = no(from);
                f[17] = no(to);
                f[18] = "1";
                f[19] = "0";
                StringBuilder ypEx = new StringBuilder();
                StringBuilder types = new StringBuilder();
                for (JsonElement e : train.getAsJsonArray("seats")) {
                    JsonObject seat = e.getAsJsonObject();
                    String code = Json.str(seat, "type");
                    String[] info = seatInfo(code);
                    long free = Json.lng(seat, "capacity", 0)
                            - takenSeats(store, f[3], origin.format(DAY), code).size();
                    f[Integer.parseInt(info[2])] = open ? left(free) : "";
                    if (!"WZ".equals(code)) {
                        ypEx.append(code).append('0');
                        types.append(code);
                    }
                }
                f[12] = store.randomHex(8);
                f[34] = ypEx.toString();
                f[35] = types.toString();
                f[36] = "0";
                result.add(String.join("|", f));
                for (int i : new int[]{0, stops(train).size() - 1, from, to}) {
                    names.put(telecodeOf(store, stationOf(train, i)), stationOf(train, i));
                }
            }
            return twelve(Json.obj("flag", "1", "map", names, "result", result), null);
        }
    }

    /**
     * GET 12306/otn/leftTicket/queryTicketPrice?train_no=&from_station_no=01&to_station_no=04
     * &seat_types=OM9&train_date=yyyy-MM-dd: data {train_no, A9|P|M|O|A6|A4|F|A3|A2|A1|WZ: "¥553.0"}
     * for the train's seat classes named in seat_types (all when empty), and WZ when it sells them.
     */
    private static Router.Reply ticketPrice(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject train = train(store, req.query("train_no"));
            int from = (int) req.longParam("from_station_no", 0) - 1;
            int to = (int) req.longParam("to_station_no", 0) - 1;
            LocalDate day = date(req.query("train_date"));
            if (train == null || from < 0 || to <= from || to >= stops(train).size() || day == null) {
                return twelve(null, "查询票价失败");
            }
            String types = req.query("seat_types");
            JsonObject data = Json.obj("train_no", Json.str(train, "trainNo"), "OT", new JsonArray());
            for (JsonElement e : train.getAsJsonArray("seats")) {
                JsonObject seat = e.getAsJsonObject();
                String code = Json.str(seat, "type");
                if (types == null || types.isEmpty() || "WZ".equals(code) || types.contains(code)) {
                    data.addProperty(seatInfo(code)[3], "¥" + money(fare(train, seat, from, to)));
                }
            }
            return twelve(data, null);
        }
    }

    /**
     * GET 12306/otn/czxx/queryByTrainNo?train_no=&from_station_telecode=&to_station_telecode=&depart_date=:
     * data {data: every stop of the train (station_no, station_name, arrive_time, start_time,
     * stopover_time, isEnabled: between the two stations)}. Also carries "code": 200, because the
     * arrival-reminder screen reads this path through BaseProtocol, which drops a reply without it;
     * an unknown train gives an empty list.
     */
    private static Router.Reply trainStops(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject train = train(store, req.query("train_no"));
            JsonArray list = new JsonArray();
            if (train != null && date(req.query("depart_date")) != null) {
                int from = stopIndex(store, train, req.query("from_station_telecode"));
                int to = stopIndex(store, train, req.query("to_station_telecode"));
                boolean between = from >= 0 && to > from;
                int[][] s = schedule(train);
                int last = stops(train).size() - 1;
                for (int i = 0; i <= last; i++) {
                    String arrive = s[0][i] < 0 ? "----" : hhmm(s[0][i]);
                    String start = s[1][i] < 0 ? arrive : hhmm(s[1][i]);
                    String stopover = s[0][i] < 0 || s[1][i] < 0 ? "----" : (s[1][i] - s[0][i]) + "分钟";
                    list.add(Json.obj("station_no", no(i), "station_name", stationOf(train, i),
                            "arrive_time", arrive, "start_time", start, "stopover_time", stopover,
                            "station_train_code", Json.str(train, "code"),
                            "start_station_name", stationOf(train, 0), "end_station_name", stationOf(train, last),
                            "isEnabled", !between || (i >= from && i <= to)));
                }
            }
            JsonObject reply = Json.obj("validateMessagesShowId", "_validatorMessage", "status", train != null,
                    "httpstatus", 200, "code", 200, "messages", new JsonArray(), "data", Json.obj("data", list));
            return Router.Reply.json(200, reply);
        }
    }

    // ---- backend catalogue --------------------------------------------------------------------

    /** GET /resources/r/train/station/info/listAll: List<StationBean>. */
    private static JsonArray stationList(Store store) {
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (JsonObject s : stations(store).values()) {
                out.add(s.deepCopy());
            }
        }
        return out;
    }

    /** GET /resources/r/insurance/insuranceList/{type}: the insurances of that type (id, insuranceName, price). */
    private static Router.Reply insurance(Store store, Router.Request req) {
        String type = req.pathParam("type");
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (JsonObject i : store.seeded("train_insurance", "train/insurance.json").values()) {
                if (type.equals(Json.str(i, "type"))) {
                    out.add(Json.obj("id", i.get("id"), "insuranceName", i.get("insuranceName"), "price", i.get("price")));
                }
            }
        }
        return Json.ok(out);
    }

    /** GET /resources/r_train/queryStationInfo?trainDate=&trainCode=G1: the train's true number (train_no). */
    private static Router.Reply trainNoOf(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject train = train(store, req.query("trainCode"));
            if (date(req.query("trainDate")) == null) {
                return Json.fail(400, "请选择日期");
            }
            return train == null ? Json.fail(400, "未查询到该车次信息") : Json.ok(Json.str(train, "trainNo"));
        }
    }

    // ---- 12306 account -------------------------------------------------------------------------

    /** The 12306 account bound under this id, or null. */
    private static JsonObject trainUser(Store store, String id) {
        try {
            return id == null ? null : store.table("train_users").get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Router.Reply notLoggedIn() {
        return Json.fail(NOT_LOGGED_IN, "12306账号未登录或已失效，请重新登录");
    }

    /** The 12306 account under trainUserId when it was last logged in by this app user, else null. */
    private static JsonObject myTrainUser(Store store, JsonObject me, String trainUserId) {
        JsonObject tu = trainUser(store, trainUserId);
        return tu == null || Json.lng(tu, "userId", -1) != Json.lng(me, "id", -2) ? null : tu;
    }

    private static JsonObject captcha(Store store, String session) {
        for (JsonObject c : store.table("train_captchas").values()) {
            if (session != null && session.equals(Json.str(c, "session"))) {
                return c;
            }
        }
        return null;
    }

    // The captcha: 293 x 190 pixels, a 40-pixel band with a colour swatch on top, and 2 rows of 4
    // tiles below; the answer is every tile of the swatch's colour. The app sends each tap as
    // "x,y" = (image x - 4, image y - 40).
    private static final int CAPTCHA_W = 293;
    private static final int CAPTCHA_H = 190;
    private static final int BAND = 40;
    private static final int CELL_W = 73;
    private static final int CELL_H = 75;
    private static final int[] PALETTE = {0xD32F2F, 0x1976D2, 0x388E3C, 0xFBC02D, 0x7B1FA2, 0xF57C00};

    /**
     * GET /resources/r_train/captcha-image?_passport_ct= (authenticated): a new captcha {base64Pic: a
     * PNG, requestHeader: its session, the one given when still known}. The answer is logged to stderr.
     */
    private static Router.Reply captchaImage(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            String session = req.query("_passport_ct");
            JsonObject c = captcha(store, session);
            if (c == null) {
                session = store.randomHex(16);
                c = Json.obj("session", session);
                store.table("train_captchas").put(store.nextId("train_captchas"), c);
            }
            int target = RANDOM.nextInt(PALETTE.length);
            int[] colours = new int[8];
            Set<Integer> cells = new TreeSet<>();
            while (cells.isEmpty()) {
                for (int i = 0; i < 8; i++) {
                    if (RANDOM.nextInt(3) == 0) {
                        cells.add(i);
                    }
                }
            }
            StringBuilder cellText = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                int other = (target + 1 + RANDOM.nextInt(PALETTE.length - 1)) % PALETTE.length;
                colours[i] = PALETTE[cells.contains(i) ? target : other];
                if (cells.contains(i)) {
                    cellText.append(cellText.length() == 0 ? "" : ",").append(i);
                }
            }
            c.addProperty("cells", cellText.toString());
            c.addProperty("userId", Json.lng(me, "id", 0));
            c.addProperty("expiresAt", store.now() + 5 * 60 * 1000L);
            System.err.println("[stand-in] 12306 captcha " + session + ": answer " + answerFor(cellText.toString()));
            String pic = Base64.getEncoder().encodeToString(captchaPng(PALETTE[target], colours));
            return Json.ok(Json.obj("base64Pic", pic, "requestHeader", session));
        }
    }

    /** The centre of each tile, in the app's coordinates. */
    private static String answerFor(String cells) {
        StringBuilder sb = new StringBuilder();
        for (String cell : cells.split(",")) {
            int i = Integer.parseInt(cell);
            int x = (i % 4) * CELL_W + CELL_W / 2 - 4;
            int y = (i / 4) * CELL_H + CELL_H / 2;
            sb.append(sb.length() == 0 ? "" : ",").append(x).append(',').append(y);
        }
        return sb.toString();
    }

    /** The tiles an answer "x,y,x,y" taps, or null when it is malformed or taps outside the tiles. */
    private static String cellsOf(String answer) {
        if (answer == null || answer.trim().isEmpty()) {
            return null;
        }
        String[] p = answer.split(",");
        if (p.length % 2 != 0) {
            return null;
        }
        Set<Integer> cells = new TreeSet<>();
        try {
            for (int i = 0; i < p.length; i += 2) {
                int x = Integer.parseInt(p[i].trim()) + 4;
                int y = Integer.parseInt(p[i + 1].trim());
                if (x < 0 || x >= CAPTCHA_W || y < 0 || y >= 2 * CELL_H) {
                    return null;
                }
                cells.add(y / CELL_H * 4 + Math.min(x / CELL_W, 3));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int c : cells) {
            sb.append(sb.length() == 0 ? "" : ",").append(c);
        }
        return sb.toString();
    }

    private static byte[] captchaPng(int target, int[] tiles) {
        int[] rgb = new int[CAPTCHA_W * CAPTCHA_H];
        for (int y = 0; y < CAPTCHA_H; y++) {
            for (int x = 0; x < CAPTCHA_W; x++) {
                int c;
                if (y < BAND) {
                    c = x >= 8 && x < 68 && y >= 8 && y < 32 ? target : 0xEEEEEE;
                } else {
                    int col = Math.min(x / CELL_W, 3);
                    int row = (y - BAND) / CELL_H;
                    int dx = x - col * CELL_W;
                    int dy = y - BAND - row * CELL_H;
                    c = dx >= 3 && dx < CELL_W - 3 && dy >= 3 && dy < CELL_H - 3 ? tiles[row * 4 + col] : 0xFFFFFF;
                }
                rgb[y * CAPTCHA_W + x] = c;
            }
        }
        return png(CAPTCHA_W, CAPTCHA_H, rgb);
    }

    /** A plain 8-bit RGB PNG. */
    private static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb[y * w + x];
                        z.write(c >> 16 & 255);
                        z.write(c >> 8 & 255);
                        z.write(c & 255);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * POST /resources/r_train/captcha-check {username, password, answer, requestHeader}
     * (authenticated): checks the answer against the captcha of that session (used up either way),
     * then the 12306 account: a username seen before needs its password; a new one (password of 6
     * or more characters) is bound here. Answers User12306InfoBean {id: the trainUserId}.
     */
    private static Router.Reply login12306(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject body = req.body();
            JsonObject c = captcha(store, Json.str(body, "requestHeader"));
            if (c == null || Json.lng(c, "expiresAt", 0) <= store.now() || Json.lng(c, "userId", -1) != Json.lng(me, "id", -2)) {
                return Json.fail(400, "验证码已失效，请刷新后重试");
            }
            String cells = Json.str(c, "cells");
            c.remove("cells");
            if (cells == null) {
                return Json.fail(400, "验证码已失效，请刷新后重试");
            }
            if (!cells.equals(cellsOf(Json.str(body, "answer")))) {
                return Json.fail(400, "验证码校验失败");
            }
            String username = Json.str(body, "username");
            String password = Json.str(body, "password");
            if (empty(username) || empty(password)) {
                return Json.fail(400, "请输入用户名和密码");
            }
            JsonObject account = null;
            for (JsonObject tu : store.table("train_users").values()) {
                if (username.trim().equals(Json.str(tu, "username"))) {
                    account = tu;
                }
            }
            if (account == null) {
                if (password.length() < 6) {
                    return Json.fail(400, "密码长度不能少于6位");
                }
                long id = store.nextId("train_users");
                account = Json.obj("id", id, "username", username.trim(), "password", password);
                store.table("train_users").put(id, account);
            } else if (!password.equals(Json.str(account, "password"))) {
                return Json.fail(400, "密码输入错误");
            }
            account.addProperty("userId", Json.lng(me, "id", 0));
            return Json.ok(Json.obj("id", account.get("id"), "username", account.get("username")));
        }
    }

    /** GET /resources/r_train/check-user-id?id= (authenticated): TicketBean {data: {flag}}: is it this user's 12306 log-in. */
    private static Router.Reply checkTrainUser(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            boolean flag = myTrainUser(store, me, req.query("id")) != null;
            return Json.ok(Json.obj("data", Json.obj("flag", flag), "flag", flag));
        }
    }

    // ---- passengers ----------------------------------------------------------------------------

    /** GET /resources/r_train/listUserPassenger?TrainUserId=: CommListResp<PassengerBean> of that 12306 account. */
    private static Router.Reply passengers(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject tu = trainUser(store, req.query("TrainUserId"));
            if (tu == null) {
                return notLoggedIn();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.table("train_passengers").values()) {
                if (Json.lng(p, "trainUserId", -1) == Json.lng(tu, "id", -2)) {
                    list.add(p);
                }
            }
            list.sort((a, b) -> Json.str(a, "firstLetter").compareTo(Json.str(b, "firstLetter")));
            JsonArray out = new JsonArray();
            for (JsonObject p : list) {
                out.add(p.deepCopy());
            }
            return Json.ok(Json.obj("list", out, "total", out.size(), "lastPage", 1));
        }
    }

    /**
     * POST /resources/r_train/train/add-passenger {trainUserId, passengerName, passengerIdNo,
     * passengerIdTypeCode (1 ID card, C, G, B), passengerType (1-4), sexCode, countryCode, mobileNo?,
     * email?}: the new PassengerBean. An ID card number must pass its check digit; one document may
     * be added once per account.
     */
    private static Router.Reply addPassenger(Store store, Router.Request req) {
        JsonObject b = req.body();
        synchronized (store) {
            JsonObject tu = trainUser(store, Json.str(b, "trainUserId"));
            if (tu == null) {
                return notLoggedIn();
            }
            String name = trim(Json.str(b, "passengerName"));
            String idType = trim(Json.str(b, "passengerIdTypeCode"));
            String idNo = trim(Json.str(b, "passengerIdNo")).toUpperCase();
            String type = trim(Json.str(b, "passengerType"));
            String mobile = trim(Json.str(b, "mobileNo"));
            String email = trim(Json.str(b, "email"));
            if (name.isEmpty()) {
                return Json.fail(400, "请输入真实姓名");
            }
            if (!Arrays.asList("1", "C", "G", "B").contains(idType)) {
                return Json.fail(400, "证件类型有误");
            }
            if ("1".equals(idType) ? !validIdCard(idNo) : !idNo.matches("[A-Z0-9]{5,20}")) {
                return Json.fail(400, "证件号码输入有误");
            }
            if (!Arrays.asList("1", "2", "3", "4").contains(type)) {
                return Json.fail(400, "乘客类型有误");
            }
            if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
                return Json.fail(400, "请输入正确的手机号码");
            }
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Json.fail(400, "请输入正确的邮箱");
            }
            for (JsonObject p : store.table("train_passengers").values()) {
                if (Json.lng(p, "trainUserId", -1) == Json.lng(tu, "id", -2)
                        && idType.equals(Json.str(p, "passengeridtypecode")) && idNo.equals(Json.str(p, "passengeridno"))) {
                    return Json.fail(400, "该乘客已存在");
                }
            }
            long id = store.nextId("train_passengers");
            JsonObject p = Json.obj("id", id, "passengername", name, "sexcode", orDefault(Json.str(b, "sexCode"), "M"),
                    "countrycode", orDefault(Json.str(b, "countryCode"), "CN"), "passengeridtypecode", idType,
                    "passengeridno", idNo, "mobileno", mobile, "passengertype", type, "email", email,
                    "trainUserId", tu.get("id"), "firstLetter", initials(name), "isChose", false);
            store.table("train_passengers").put(id, p);
            return Json.ok(p.deepCopy());
        }
    }

    /** A mainland ID card number: 17 digits, a valid birth date and the ISO 7064 check character. */
    private static boolean validIdCard(String no) {
        if (!no.matches("\\d{17}[0-9X]") || date(no.substring(6, 14)) == null) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    // The GB2312 codes where each initial's level-1 characters begin (they are ordered by pinyin).
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_INITIALS = "abcdefghjklmnopqrstwxyz";

    /** The pinyin initials of a name ("张三" -> "zs"); a letter stays itself, anything else gives '#'. */
    private static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        Charset gb;
        try {
            gb = Charset.forName("GB2312");
        } catch (IllegalArgumentException e) {
            gb = null;
        }
        for (char ch : name.toCharArray()) {
            if (ch < 128) {
                if (Character.isLetter(ch)) {
                    sb.append(Character.toLowerCase(ch));
                }
                continue;
            }
            char initial = '#';
            byte[] b = gb == null ? new byte[0] : String.valueOf(ch).getBytes(gb);
            if (b.length == 2) {
                int code = (b[0] & 255) << 8 | (b[1] & 255);
                for (int i = 0; i < GB_INITIALS.length(); i++) {
                    if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                        initial = GB_INITIALS.charAt(i);
                    }
                }
            }
            sb.append(initial);
        }
        return sb.length() == 0 ? "#" : sb.toString();
    }

    // ---- train orders -------------------------------------------------------------------------

    /**
     * Unpaid orders whose 30 minutes have passed let their seats go, and their row in "orders"
     * closes (1). Every train path runs it first; the orders area may too, before it reads "orders".
     */
    public static void expire(Store store) {
        for (JsonObject o : store.table("train_orders").values()) {
            if ("unpaid".equals(Json.str(o, "state"))
                    && Json.lng(o, "createTime", 0) + PAY_MINUTES * 60 * 1000L <= store.now()) {
                o.addProperty("state", "expired");
                for (JsonElement t : o.getAsJsonArray("tickets")) {
                    t.getAsJsonObject().addProperty("status", "expired");
                }
                closeOrderRow(store, o);
            }
        }
    }

    private static void closeOrderRow(Store store, JsonObject train) {
        JsonObject row = orderRow(store, Json.str(train, "orderNo"));
        if (row != null && Json.lng(row, "state", -1) == 0) {
            row.addProperty("state", 1);
        }
    }

    /** The unpaid order of this 12306 account, or null (12306 keeps one at a time). */
    private static JsonObject unpaidOrder(Store store, JsonObject tu) {
        for (JsonObject o : store.table("train_orders").values()) {
            if (Json.lng(o, "trainUserId", -1) == Json.lng(tu, "id", -2) && "unpaid".equals(Json.str(o, "state"))) {
                return o;
            }
        }
        return null;
    }

    private static int cancelsToday(Store store, JsonObject tu) {
        int n = 0;
        LocalDate today = today(store);
        for (JsonObject o : store.table("train_orders").values()) {
            if (Json.lng(o, "trainUserId", -1) == Json.lng(tu, "id", -2) && "cancelled".equals(Json.str(o, "state"))
                    && Instant.ofEpochMilli(Json.lng(o, "cancelTime", 0)).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
                n++;
            }
        }
        return n;
    }

    /** The seat with this index in a class: {seatIndex, coachNo, seatNo, seatName}. */
    private static JsonObject seat(String[] info, long k) {
        int perCoach = Integer.parseInt(info[5]);
        long coach = Integer.parseInt(info[4]) + k / perCoach;
        int j = (int) (k % perCoach);
        String seatNo;
        String seatName;
        switch (info[6]) {
            case "L":
                seatNo = String.format("%02d%c", j / info[7].length() + 1, info[7].charAt(j % info[7].length()));
                seatName = seatNo + "号";
                break;
            case "B":
                String[] berths = info[7].split(",");
                seatNo = String.format("%02d%d", j / berths.length + 1, j % berths.length + 1);
                seatName = String.format("%02d号%s", j / berths.length + 1, berths[j % berths.length]);
                break;
            case "N":
                seatNo = String.format("%03d", j + 1);
                seatName = seatNo + "号";
                break;
            default:
                seatNo = String.format("%04d", j + 1);
                seatName = "无座";
        }
        return Json.obj("seatIndex", k, "coachNo", String.format("%02d", coach), "seatNo", seatNo, "seatName", seatName);
    }

    /**
     * POST /resources/r_train/addTrainOrder {trainUserId, tTrainPassengerId "3,5", fromStation,
     * toStation (telecodes), fromStationName, toStationName, trainDate yyyy-MM-dd, purposeCodes,
     * stationTrainCode, trainNo, seatType, seatPositionType "1A,1F", price}: books one ticket per
     * passenger on a train that stops at both stations in that order, on sale that day and not yet
     * left, with seats of the class left (a chosen seat letter is kept when free). The fares and the
     * total are computed here. The order is unpaid for 30 minutes. Answers {id}.
     */
    private static Router.Reply addTrainOrder(Store store, Router.Request req) {
        JsonObject b = req.body();
        synchronized (store) {
            expire(store);
            JsonObject tu = trainUser(store, Json.str(b, "trainUserId"));
            if (tu == null) {
                return notLoggedIn();
            }
            if (cancelsToday(store, tu) >= CANCELS_PER_DAY) {
                return Json.fail(400, "由于您今日取消订单次数过多，今日将不能继续受理您的订票请求");
            }
            if (unpaidOrder(store, tu) != null) {
                return Json.fail(400, "您还有未处理的订单，请您到[未完成订单]进行处理");
            }
            List<JsonObject> people = new ArrayList<>();
            for (String id : trim(Json.str(b, "tTrainPassengerId")).split(",")) {
                JsonObject p = null;
                try {
                    p = store.table("train_passengers").get(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    // not a passenger id
                }
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (p == null || Json.lng(p, "trainUserId", -1) != Json.lng(tu, "id", -2) || people.contains(p)) {
                    return Json.fail(400, "乘车人信息有误，请重新选择");
                }
                people.add(p);
            }
            if (people.isEmpty()) {
                return Json.fail(400, "请选择乘车人");
            }
            if (people.size() > MAX_PASSENGERS) {
                return Json.fail(400, "一个订单最多购买" + MAX_PASSENGERS + "张车票");
            }
            JsonObject train = train(store, Json.str(b, "trainNo"));
            if (train == null) {
                train = train(store, Json.str(b, "stationTrainCode"));
            }
            LocalDate day = date(Json.str(b, "trainDate"));
            String fromCode = Json.str(b, "fromStation");
            String toCode = Json.str(b, "toStation");
            int from = train == null ? -1 : stopIndex(store, train, fromCode);
            int to = train == null ? -1 : stopIndex(store, train, toCode);
            if (train == null || day == null || from < 0 || to <= from) {
                return Json.fail(400, "车次信息有误，请重新查询");
            }
            if (!onSale(store, day)) {
                return Json.fail(400, "选择的乘车日期不在预售日期范围内");
            }
            int[][] s = schedule(train);
            LocalDate origin = day.minusDays(s[1][from] / 1440);
            long departAt = millis(origin, s[1][from]);
            if (departAt <= store.now()) {
                return Json.fail(400, "该车次已停止售票");
            }
            String seatType = Json.str(b, "seatType");
            JsonObject seatClass = seatClass(train, seatType);
            if (seatClass == null) {
                return Json.fail(400, "该车次没有所选席别");
            }
            String[] info = seatInfo(seatType);
            String code = Json.str(train, "code");
            Set<Long> taken = takenSeats(store, code, origin.format(DAY), seatType);
            long capacity = Json.lng(seatClass, "capacity", 0);
            if (capacity - taken.size() < people.size()) {
                return Json.fail(400, "余票不足，请选择其他车次或席别");
            }
            String[] wanted = trim(Json.str(b, "seatPositionType")).split(",");
            double price = fare(train, seatClass, from, to);
            long id = store.nextId("train_orders");
            String sequenceNo = "E" + (100000000 + id);
            JsonArray tickets = new JsonArray();
            for (int i = 0; i < people.size(); i++) {
                String want = i < wanted.length && !wanted[i].trim().isEmpty() && "L".equals(info[6])
                        ? wanted[i].trim().substring(wanted[i].trim().length() - 1).toUpperCase() : null;
                long k = -1;
                for (long c = 0; c < capacity && k < 0; c++) {
                    if (!taken.contains(c) && (want == null
                            || info[7].charAt((int) (c % Integer.parseInt(info[5]) % info[7].length())) == want.charAt(0))) {
                        k = c;
                    }
                }
                for (long c = 0; c < capacity && k < 0; c++) {
                    if (!taken.contains(c)) {
                        k = c;
                    }
                }
                taken.add(k);
                JsonObject p = people.get(i);
                JsonObject t = seat(info, k);
                t.addProperty("passengerId", Json.lng(p, "id", 0));
                t.addProperty("passengerName", Json.str(p, "passengername"));
                t.addProperty("idType", Json.str(p, "passengeridtypecode"));
                t.addProperty("idNo", Json.str(p, "passengeridno"));
                t.addProperty("ticketNo", sequenceNo + "1" + Json.str(t, "coachNo") + Json.str(t, "seatNo"));
                t.addProperty("price", price);
                t.addProperty("status", "unpaid");
                tickets.add(t);
            }
            JsonObject order = Json.obj("id", id, "trainUserId", tu.get("id"), "userId", tu.get("userId"),
                    "sequenceNo", sequenceNo, "localOrderId", String.valueOf(id), "state", "unpaid",
                    "createTime", store.now(), "trainNo", Json.str(train, "trainNo"), "trainCode", code,
                    "originDate", origin.format(DAY), "trainDate", day.format(DAY),
                    "fromStationName", stationOf(train, from), "fromTelecode", fromCode, "fromNo", no(from),
                    "toStationName", stationOf(train, to), "toTelecode", toCode, "toNo", no(to),
                    "startTime", hhmm(s[1][from]), "arriveTime", hhmm(s[0][to]), "costTime", duration(s[0][to] - s[1][from]),
                    "departAt", departAt, "seatType", seatType, "seatTypeName", info[1],
                    "purposeCodes", orDefault(Json.str(b, "purposeCodes"), "ADULT"), "price", price,
                    "total", price * people.size(), "tickets", tickets);
            store.table("train_orders").put(id, order);
            return Json.ok(Json.obj("id", String.valueOf(id)));
        }
    }

    /**
     * GET /resources/r_train/detailTrainOrder?id=: {logger: "text@state|..."}, the progress of placing
     * the order; the app reads the last entry (state 1 goes on, 0 failed, 2 done). Queued for the
     * first second and a half, then seats held (or its end: cancelled, expired, ticketed).
     */
    private static Router.Reply orderProgress(Store store, Router.Request req) {
        synchronized (store) {
            expire(store);
            JsonObject o = store.table("train_orders").get(req.longParam("id", -1));
            if (o == null) {
                return Json.fail(400, "订单不存在");
            }
            StringBuilder log = new StringBuilder("订单已提交，正在排队@1");
            String state = Json.str(o, "state");
            if ("unpaid".equals(state)) {
                if (store.now() - Json.lng(o, "createTime", 0) >= 1500) {
                    log.append("|席位已锁定，请在").append(PAY_MINUTES).append("分钟内完成支付@2");
                }
            } else if ("paid".equals(state)) {
                log.append("|席位已锁定@1|出票成功@2");
            } else {
                log.append("expired".equals(state) ? "|订单已超时@0" : "|订单已取消@0");
            }
            return Json.ok(Json.obj("logger", log.toString()));
        }
    }

    /**
     * POST /resources/r_train/queryMyOrderNoCompleteInfo {trainUserId}: the unpaid order as
     * TrainOrderBean; code 400 when there is none (the app then places a new one).
     */
    private static Router.Reply unfinishedOrder(Store store, Router.Request req) {
        synchronized (store) {
            expire(store);
            JsonObject tu = trainUser(store, Json.str(req.body(), "trainUserId"));
            if (tu == null) {
                return notLoggedIn();
            }
            JsonObject o = unpaidOrder(store, tu);
            if (o == null) {
                return Json.fail(400, "没有未完成的订单");
            }
            JsonArray tickets = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                tickets.add(Json.obj("passengerDTO", Json.obj("passenger_name", Json.str(t, "passengerName"),
                                "passenger_id_no", maskId(Json.str(t, "idNo"))),
                        "coach_name", Json.str(t, "coachNo"), "seat_name", Json.str(t, "seatName"),
                        "seat_type_name", Json.str(o, "seatTypeName"), "str_ticket_price_page", Json.str(t, "price")));
            }
            return Json.ok(Json.obj("ticket_total_price_page", Json.str(o, "total"),
                    "start_time_page", Json.str(o, "startTime"),
                    "start_train_date_page", Json.str(o, "trainDate") + " " + Json.str(o, "startTime"),
                    "arrive_time_page", Json.str(o, "arriveTime"), "train_code_page", Json.str(o, "trainCode"),
                    "from_station_name_page", new String[]{Json.str(o, "fromStationName")},
                    "to_station_name_page", new String[]{Json.str(o, "toStationName")},
                    "tickets", tickets, "order_date", timeText(Json.lng(o, "createTime", 0)),
                    "sequence_no", Json.str(o, "sequenceNo"), "localOrderId", Json.str(o, "localOrderId")));
        }
    }

    /** An ID number with all but its first and last 4 characters starred. */
    private static String maskId(String id) {
        if (id == null || id.length() <= 8) {
            return id;
        }
        char[] stars = new char[id.length() - 8];
        Arrays.fill(stars, '*');
        return id.substring(0, 4) + new String(stars) + id.substring(id.length() - 4);
    }

    /**
     * POST /resources/r_train/cancelNoCompleteMyOrder {trainUserId, sequenceNo}: cancels the unpaid
     * order; its seats go back on sale and its row in "orders" closes. The 3rd cancellation of a day
     * stops the account from ordering until the next day.
     */
    private static Router.Reply cancelOrder(Store store, Router.Request req) {
        JsonObject b = req.body();
        synchronized (store) {
            expire(store);
            JsonObject tu = trainUser(store, Json.str(b, "trainUserId"));
            if (tu == null) {
                return notLoggedIn();
            }
            JsonObject o = unpaidOrder(store, tu);
            if (o == null || !Json.str(o, "sequenceNo").equals(Json.str(b, "sequenceNo"))) {
                return Json.fail(400, "没有可取消的订单");
            }
            o.addProperty("state", "cancelled");
            o.addProperty("cancelTime", store.now());
            for (JsonElement t : o.getAsJsonArray("tickets")) {
                t.getAsJsonObject().addProperty("status", "cancelled");
            }
            closeOrderRow(store, o);
            return Json.ok("取消订单成功");
        }
    }

    private static final String[][] TICKET_STATES = {
            {"unpaid", "i", "待支付", "0"}, {"paid", "a", "已出票", "1"}, {"refunded", "c", "已退票", "2"},
            {"cancelled", "d", "已取消", "3"}, {"expired", "d", "已超时", "3"}};

    /**
     * POST /resources/r_train/queryMyOrder {trainUserId, queryStartDate, queryEndDate, trainOrderId}
     * (authenticated): List<TrainOrderItemBean>, the tickets of the account's orders that leave in
     * those dates (yyyy-MM-dd, each optional), only the order whose localOrderId is trainOrderId when
     * given.
     */
    private static Router.Reply myTickets(Store store, Router.Request req) {
        JsonObject b = req.body();
        synchronized (store) {
            expire(store);
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject tu = myTrainUser(store, me, Json.str(b, "trainUserId"));
            if (tu == null) {
                return notLoggedIn();
            }
            LocalDate start = date(Json.str(b, "queryStartDate"));
            LocalDate end = date(Json.str(b, "queryEndDate"));
            String orderId = Json.str(b, "trainOrderId");
            JsonArray out = new JsonArray();
            for (JsonObject o : store.table("train_orders").values()) {
                LocalDate day = date(Json.str(o, "trainDate"));
                if (Json.lng(o, "trainUserId", -1) != Json.lng(tu, "id", -2)
                        || (start != null && day.isBefore(start)) || (end != null && day.isAfter(end))
                        || (!empty(orderId) && !orderId.equals(Json.str(o, "localOrderId")))) {
                    continue;
                }
                for (JsonElement e : o.getAsJsonArray("tickets")) {
                    out.add(ticketItem(o, e.getAsJsonObject()));
                }
            }
            return Json.ok(out);
        }
    }

    private static JsonObject ticketItem(JsonObject o, JsonObject t) {
        String[] st = TICKET_STATES[0];
        for (String[] s : TICKET_STATES) {
            if (s[0].equals(Json.str(t, "status"))) {
                st = s;
            }
        }
        return Json.obj("sequenceNo", Json.str(o, "sequenceNo"), "batchNo", "1", "ticketNo", Json.str(t, "ticketNo"),
                "coachNo", Json.str(t, "coachNo"), "coachName", Json.str(t, "coachNo"), "seatNo", Json.str(t, "seatNo"),
                "seatName", Json.str(t, "seatName"), "seatTypeName", Json.str(o, "seatTypeName"),
                "trainNo", Json.str(o, "trainNo"), "trainCode", Json.str(o, "trainCode"),
                "trainDate", Json.str(o, "trainDate") + " 00:00:00",
                "startTrainDatePage", Json.str(o, "trainDate") + " " + Json.str(o, "startTime"),
                "startTime", Json.str(o, "startTime"), "startTimePage", Json.str(o, "startTime"),
                "arriveTimePage", Json.str(o, "arriveTime"),
                "fromStationName", Json.str(o, "fromStationName"), "fromStationTelecode", Json.str(o, "fromTelecode"),
                "toStationName", Json.str(o, "toStationName"), "toStationTelecode", Json.str(o, "toTelecode"),
                "passengerName", Json.str(t, "passengerName"), "idType", Json.str(t, "idType"),
                "idNo", maskId(Json.str(t, "idNo")), "ticketStatusCode", st[1], "ticketStatusName", st[2],
                "tTrainOrderSign", "1", "tTrainOrderStatus", st[3], "ticketPrice", t.get("price"));
    }

    /** The account's order with this sequence number and its ticket with this number, or null. */
    private static JsonObject[] ticket(Store store, JsonObject tu, String sequenceNo, String ticketNo) {
        for (JsonObject o : store.table("train_orders").values()) {
            if (Json.lng(o, "trainUserId", -1) == Json.lng(tu, "id", -2) && Json.str(o, "sequenceNo").equals(sequenceNo)) {
                for (JsonElement e : o.getAsJsonArray("tickets")) {
                    if (Json.str(e.getAsJsonObject(), "ticketNo").equals(ticketNo)) {
                        return new JsonObject[]{o, e.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /**
     * The refund of a paid ticket, by the time left before departure: none after departure; from 8
     * days before no fee, from 48 hours 5%, from 24 hours 10%, later 20%; the fee rounded to half a
     * yuan (under 0.25 down, from 0.75 up) and at least 2 yuan. Returns {returnPrice, returnCost} or
     * the message why not.
     */
    private static Object refund(Store store, JsonObject order, JsonObject ticket) {
        if (!"paid".equals(Json.str(ticket, "status"))) {
            return "refunded".equals(Json.str(ticket, "status")) ? "该车票已退票" : "该车票未支付，不能退票";
        }
        long left = Json.lng(order, "departAt", 0) - store.now();
        if (left <= 0) {
            return "已过开车时间，不能办理退票";
        }
        long hour = 3600 * 1000L;
        double rate = left >= 8 * 24 * hour ? 0 : left >= 48 * hour ? 0.05 : left >= 24 * hour ? 0.10 : 0.20;
        double price = Double.parseDouble(Json.str(ticket, "price"));
        double cost = 0;
        if (rate > 0) {
            double raw = price * rate;
            double whole = Math.floor(raw);
            double frac = raw - whole;
            cost = Math.min(price, Math.max(2, whole + (frac < 0.25 ? 0 : frac < 0.75 ? 0.5 : 1)));
        }
        return Json.obj("returnPrice", price - cost, "returnCost", cost);
    }

    /** The account (of this user) and the ticket a refund call names, or the reply that refuses it. */
    private static Object refundTarget(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject b = req.body();
        JsonObject tu = myTrainUser(store, me, Json.str(b, "trainUserId"));
        if (tu == null) {
            return notLoggedIn();
        }
        JsonObject[] found = ticket(store, tu, Json.str(b, "sequenceNo"), Json.str(b, "ticketNo"));
        return found == null ? Json.fail(400, "未找到该车票") : found;
    }

    /**
     * POST /resources/r_train/returnTicketAffirm {trainUserId, sequenceNo, ticketNo, ...}
     * (authenticated): TrainRefundInfoBean {returnPrice, returnCost} by the refund rule.
     */
    private static Router.Reply refundQuote(Store store, Router.Request req) {
        synchronized (store) {
            expire(store);
            Object target = refundTarget(store, req);
            if (target instanceof Router.Reply) {
                return (Router.Reply) target;
            }
            JsonObject[] found = (JsonObject[]) target;
            Object r = refund(store, found[0], found[1]);
            return r instanceof String ? Json.fail(400, (String) r) : Json.ok(r);
        }
    }

    /**
     * POST /resources/r_train/returnTicket {trainUserId, sequenceNo, ticketNo, orderNo}
     * (authenticated): refunds the ticket by the rule and keeps it (the ticket is refunded, its seat
     * back on sale; the order's row in "orders" gets the refund in refundReceipt and state 20 once
     * every ticket is refunded). Answers TrainResponse {data: {returnPrice, returnCost}}.
     */
    private static Router.Reply refundTicket(Store store, Router.Request req) {
        synchronized (store) {
            expire(store);
            Object target = refundTarget(store, req);
            if (target instanceof Router.Reply) {
                return (Router.Reply) target;
            }
            JsonObject[] found = (JsonObject[]) target;
            JsonObject order = found[0];
            JsonObject ticket = found[1];
            String orderNo = Json.str(req.body(), "orderNo");
            if (orderNo == null || !orderNo.equals(Json.str(order, "orderNo"))) {
                return Json.fail(400, "订单号有误");
            }
            Object r = refund(store, order, ticket);
            if (r instanceof String) {
                return Json.fail(400, (String) r);
            }
            JsonObject result = (JsonObject) r;
            ticket.addProperty("status", "refunded");
            ticket.add("returnPrice", result.get("returnPrice"));
            ticket.add("returnCost", result.get("returnCost"));
            ticket.addProperty("refundTime", store.now());
            int refunded = 0;
            double back = 0;
            JsonArray tickets = order.getAsJsonArray("tickets");
            for (JsonElement e : tickets) {
                if ("refunded".equals(Json.str(e.getAsJsonObject(), "status"))) {
                    refunded++;
                    back += Double.parseDouble(Json.str(e.getAsJsonObject(), "returnPrice"));
                }
            }
            JsonObject row = orderRow(store, orderNo);
            if (row != null) {
                row.addProperty("refundReceipt", "已退票" + refunded + "张，退款¥" + money(back));
                row.addProperty("refundReason", "退票");
                row.addProperty("refundTime", store.now());
                if (refunded == tickets.size()) {
                    row.addProperty("state", 20);
                }
            }
            return Json.ok(Json.obj("data", result, "status", true));
        }
    }

    // ---- the payable order and its payment -----------------------------------------------------

    private static JsonObject orderRow(Store store, String orderNo) {
        for (JsonObject o : store.table("orders").values()) {
            if (orderNo != null && orderNo.equals(Json.str(o, "orderNo"))) {
                return o;
            }
        }
        return null;
    }

    /** The train order an "orders" row pays for (its resourceType "8" item), or null. */
    private static JsonObject trainOrderOf(Store store, JsonObject row) {
        JsonArray items = row.getAsJsonArray("goodsItems");
        for (JsonElement e : items == null ? new JsonArray() : items) {
            if ("8".equals(Json.str(e.getAsJsonObject(), "resourceType"))) {
                return store.table("train_orders").get(Json.lng(e.getAsJsonObject(), "resourceId", -1));
            }
        }
        return null;
    }

    /**
     * POST /order/create (authenticated) for a train order: {type 3, guideId 0, startTime, endTime,
     * items: [{type 2, resourceId: insurance id, count} per insured passenger..., {type 8,
     * resourceId: localOrderId, count: tickets}]}. Makes (or, asked again while unpaid, renews) the
     * order's row in "orders", state 0, fee = tickets + insurance; answers CreatOrderBean {orderNo,
     * fee, guideId}. Not a route of its own: the /order/create route (HotelRoutes) hands type 3 here.
     */
    public static Router.Reply createPayOrder(Store store, Router.Request req) {
        JsonObject b = req.body();
        synchronized (store) {
            expire(store);
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            if (Json.lng(b, "type", -1) != 3) {
                return Json.fail(400, "stand-in: /order/create answers train orders (type 3) only");
            }
            JsonArray items = b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
            JsonObject train = null;
            long ticketCount = -1;
            for (JsonElement e : items) {
                if (Json.lng(e.getAsJsonObject(), "type", -1) == 8) {
                    train = store.table("train_orders").get(Json.lng(e.getAsJsonObject(), "resourceId", -1));
                    ticketCount = Json.lng(e.getAsJsonObject(), "count", -1);
                }
            }
            if (train == null || Json.lng(train, "userId", -1) != Json.lng(me, "id", -2)) {
                return Json.fail(400, "订单不存在");
            }
            if (!"unpaid".equals(Json.str(train, "state"))) {
                return Json.fail(400, "订单已失效，请重新购票");
            }
            JsonArray tickets = train.getAsJsonArray("tickets");
            if (ticketCount != tickets.size()) {
                return Json.fail(400, "订单信息有误");
            }
            Map<Long, JsonObject> insurances = store.seeded("train_insurance", "train/insurance.json");
            JsonObject insurance = null;
            long insured = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                long type = Json.lng(item, "type", -1);
                if (type == 8) {
                    continue;
                }
                JsonObject ins = type == 2 ? insurances.get(Json.lng(item, "resourceId", -1)) : null;
                if (ins == null || !"train".equals(Json.str(ins, "type")) || (insurance != null && insurance != ins)) {
                    return Json.fail(400, "保险信息有误");
                }
                insurance = ins;
                insured += Math.max(0, Json.lng(item, "count", 0));
            }
            if (insured > tickets.size()) {
                return Json.fail(400, "每位乘客限购一份保险");
            }
            double fee = Double.parseDouble(Json.str(train, "total"));
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("resourceType", "8", "resourceId", Json.str(train, "localOrderId"),
                    "resourceName", Json.str(train, "trainCode") + " " + Json.str(train, "fromStationName") + "-"
                            + Json.str(train, "toStationName"),
                    "resourceOption", Json.str(train, "seatTypeName"),
                    "description", Json.str(train, "trainDate") + " " + Json.str(train, "startTime") + "开",
                    "coverUrl", "", "price", train.get("price"), "count", tickets.size(),
                    "startTime", train.get("departAt")));
            if (insurance != null && insured > 0) {
                double insPrice = Double.parseDouble(Json.str(insurance, "price"));
                fee += insPrice * insured;
                goods.add(Json.obj("resourceType", "2", "resourceId", Json.str(insurance, "id"),
                        "resourceName", Json.str(insurance, "insuranceName"), "resourceOption", "",
                        "description", "", "coverUrl", "", "price", insPrice, "count", insured,
                        "startTime", train.get("departAt")));
            }
            JsonObject row = orderRow(store, Json.str(train, "orderNo"));
            if (row == null || Json.lng(row, "state", -1) != 0) {
                long id = store.nextId("orders");
                String orderNo = Instant.ofEpochMilli(store.now()).atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id % 10000);
                row = Json.obj("id", id, "orderNo", orderNo, "userId", me.get("id"), "type", 3, "state", 0,
                        "guideId", 0, "createTime", store.now(), "refundReason", "", "refundReceipt", "", "refundTime", 0);
                store.table("orders").put(id, row);
                train.addProperty("orderNo", orderNo);
            }
            row.addProperty("fee", fee);
            row.add("goodsItems", goods);
            return Json.ok(Json.obj("orderNo", Json.str(row, "orderNo"), "fee", fee, "guideId", 0));
        }
    }

    // ---- small helpers -------------------------------------------------------------------------

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String orDefault(String s, String def) {
        return empty(s) ? def : s.trim();
    }
}
