// Stand-in for the app's backend, not the real service: the hotel area, the dictionary and the
// order paths. Hotels: the list computed from the query (city, name, district, tags, max price,
// sort, paging) and from the rooms free for the nights asked; a hotel's detail and its room types;
// their pictures (plain PNGs drawn here). The dictionary: data/dic/<dicLabel>.json, one file per
// label, so each area adds its own. Orders, of every kind, in the table "orders" (rows in the
// OrderDetailsBean / OrderBean.ListBean shape plus "id" and "userId"): /order/create makes a hotel
// order here (type 6) and hands a train order (type 3) to TrainRoutes.createPayOrder; the "my
// orders" paths (list, count per state, detail, delete) and the payment path read every kind. A
// hotel order is unpaid (0) and closed (1) when not paid within 15 minutes; payment only hands out
// the parameters the payment SDK takes, so an order stays unpaid.
// Data: stubs/server/data/hotel/hotels.json, rooms.json; data/dic/. Tables: hotels, hotel_rooms, orders.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class HotelRoutes {

    /** The order "type" the hotel screens send to /order/create; each of its items is a room (type 5). */
    static final String HOTEL_ORDER = "6";
    static final String ROOM_ITEM = "5";
    /** Order states, as the order tabs ask for them: to pay, to go (paid), to comment, cancelled/refunded. */
    static final int UNPAID = 0;
    /** An unpaid order not paid in time (TrainRoutes' state for it too). */
    static final int CLOSED = 1;
    static final int PAID = 10;
    static final int TO_COMMENT = 11;
    static final int REFUNDED = 20;
    /** An unpaid hotel order can be paid (and holds its rooms) for 15 minutes, the app's countdown. */
    static final long PAY_MILLIS = 15 * 60 * 1000L;

    private static final String IMG = "resources/r/hotel/img/";

    private HotelRoutes() {
    }

    public static void register(Router router, Store store) {
        router.post("/resources/r/hotel/list/condition", req -> list(store, req));
        router.get("/resources/r/hotel/detail/cover", req -> detail(store, req));
        router.get("/resources/r/hotel/room/list/hotelid", req -> rooms(store, req));
        router.get(IMG + "{name}", req -> image(req));
        router.post("/resources/r/dic/find/dic", req -> dictionary(req));
        router.post("/order/create", req -> createOrder(store, req));
        router.get("/order/list", req -> orders(store, req));
        router.get("/order/state/count", req -> orderCounts(store, req));
        router.get("/order/{orderNo}/detail", req -> orderDetail(store, req));
        router.post("/order/{orderNo}/delete", req -> deleteOrder(store, req));
        router.get("order/pay/{orderNo}/{type}/app", req -> pay(store, req));
    }

    // ---- hotels -----------------------------------------------------------------------------

    private static Map<Long, JsonObject> hotels(Store store) {
        return store.seeded("hotels", "hotel/hotels.json");
    }

    private static Map<Long, JsonObject> roomTable(Store store) {
        return store.seeded("hotel_rooms", "hotel/rooms.json");
    }

    private static List<JsonObject> roomsOf(Store store, long hotelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : roomTable(store).values()) {
            if (Json.lng(room, "hotelId", 0) == hotelId) {
                out.add(room);
            }
        }
        return out;
    }

    /**
     * POST /resources/r/hotel/list/condition {page, size, orderBy, city, hotelName, endPrice,
     * district, tags ("a,b": the hotel has all), latLon ("lon,lat"), startTime, endTime}: a page of
     * hotels (CommListResp<HotelResBean>). A hotel's price is the lowest price of its rooms free for
     * the nights asked (tonight when no dates are sent), else of all its rooms. orderBy: 0 as listed,
     * 1 nearest to latLon, 2/3 star low/high, 4/5 price low/high, 6 only hotels with a room free
     * tonight.
     */
    private static Router.Reply list(Store store, Router.Request req) {
        long[] nights = nights(store, req);
        long today = Store.day(store.now());
        String city = HomeRoutes.norm(req.param("city"));
        String name = req.param("hotelName");
        String district = req.param("district");
        String tags = req.param("tags");
        String endPrice = req.param("endPrice");
        BigDecimal maxPrice = endPrice == null || endPrice.isEmpty() ? null : new BigDecimal(endPrice);
        int orderBy = req.intParam("orderBy", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hotel : hotels(store).values()) {
            long id = Json.lng(hotel, "id", 0);
            if (!city.isEmpty() && !city.equals(HomeRoutes.norm(Json.str(hotel, "city")))) {
                continue;
            }
            if (name != null && !name.trim().isEmpty() && !Json.str(hotel, "hotelName").contains(name.trim())) {
                continue;
            }
            if (district != null && !district.isEmpty() && !district.equals(Json.str(hotel, "district"))) {
                continue;
            }
            if (tags != null && !tags.isEmpty() && !hasTags(hotel, tags)) {
                continue;
            }
            BigDecimal price = price(store, id, nights[0], nights[1]);
            if (maxPrice != null && (price == null || price.compareTo(maxPrice) > 0)) {
                continue;
            }
            if (orderBy == 6 && freeRooms(store, id, today, today + 1) == 0) {
                continue;
            }
            JsonObject view = hotelView(hotel, req);
            view.add("price", Json.tree(price));
            found.add(view);
        }
        Comparator<JsonObject> order = null;
        double[] here = lonLat(req.param("latLon"));
        if (orderBy == 1 && here != null) {
            order = Comparator.comparingDouble(h -> distanceKm(here, lonLat(Json.str(h, "lonLat"))));
        } else if (orderBy == 2 || orderBy == 3) {
            order = Comparator.comparingDouble(h -> h.get("starNum").getAsDouble());
        } else if (orderBy == 4 || orderBy == 5) {
            order = Comparator.comparing((JsonObject h) -> h.get("price").isJsonNull() ? null : h.get("price").getAsBigDecimal(),
                    Comparator.nullsLast(Comparator.<BigDecimal>naturalOrder()));
        }
        if (order != null) {
            found.sort(orderBy == 3 || orderBy == 5 ? order.reversed() : order);
        }
        return Json.ok(HomeRoutes.page(found, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** GET /resources/r/hotel/detail/cover?id=: the hotel (HotelResBean) with all its pictures. */
    private static Router.Reply detail(Store store, Router.Request req) {
        JsonObject hotel = hotels(store).get(req.longParam("id", -1));
        if (hotel == null) {
            return Json.fail(404, "酒店不存在");
        }
        long[] nights = nights(store, req);
        JsonObject view = hotelView(hotel, req);
        view.add("price", Json.tree(price(store, Json.lng(hotel, "id", 0), nights[0], nights[1])));
        return Json.ok(view);
    }

    /**
     * GET /resources/r/hotel/room/list/hotelid?id=&page=&size=[&startTime=&endTime=]: a page of the
     * hotel's room types (CommListResp<HotelRoomBean>); roomNum is how many are free for those
     * nights (tonight when no dates are sent).
     */
    private static Router.Reply rooms(Store store, Router.Request req) {
        long hotelId = req.longParam("id", -1);
        if (!hotels(store).containsKey(hotelId)) {
            return Json.fail(404, "酒店不存在");
        }
        long[] nights = nights(store, req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : roomsOf(store, hotelId)) {
            JsonArray tags = new JsonArray();
            for (JsonElement t : room.getAsJsonArray("tags")) {
                tags.add(Json.obj("tagName", t.getAsString()));
            }
            out.add(Json.obj("id", Json.str(room, "id"), "title", Json.str(room, "title"),
                    "summary", Json.str(room, "summary"), "size", Json.str(room, "size"),
                    "coverUrl", imageUrl(req, Json.str(room, "cover")), "price", room.get("price"),
                    "groupPrice", room.get("groupPrice"), "roomNum", free(store, room, nights[0], nights[1]),
                    "hotelRoomTag", tags));
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    private static JsonObject hotelView(JsonObject hotel, Router.Request req) {
        JsonArray covers = new JsonArray();
        for (JsonElement c : hotel.getAsJsonArray("covers")) {
            covers.add(Json.obj("coverUrl", imageUrl(req, c.getAsString())));
        }
        return Json.obj("id", Json.str(hotel, "id"), "hotelName", Json.str(hotel, "hotelName"),
                "coverUrl", covers.size() > 0 ? covers.get(0).getAsJsonObject().get("coverUrl") : "",
                "coverList", covers, "city", Json.str(hotel, "city"), "district", Json.str(hotel, "district"),
                "detailAddress", Json.str(hotel, "detailAddress"), "lonLat", Json.str(hotel, "lonLat"),
                "contactPhone", Json.str(hotel, "contactPhone"), "summary", Json.str(hotel, "summary"),
                "starNum", hotel.get("starNum"), "tags", hotel.get("tags"));
    }

    private static boolean hasTags(JsonObject hotel, String wanted) {
        List<String> has = new ArrayList<>();
        for (JsonElement t : hotel.getAsJsonArray("tags")) {
            has.add(t.getAsString());
        }
        for (String t : wanted.split(",")) {
            if (!t.trim().isEmpty() && !has.contains(t.trim())) {
                return false;
            }
        }
        return true;
    }

    /** The lowest price of the hotel's rooms free for the nights, else of all its rooms; null without rooms. */
    private static BigDecimal price(Store store, long hotelId, long startDay, long endDay) {
        BigDecimal free = null;
        BigDecimal any = null;
        for (JsonObject room : roomsOf(store, hotelId)) {
            BigDecimal p = room.get("price").getAsBigDecimal();
            any = any == null || p.compareTo(any) < 0 ? p : any;
            if (free(store, room, startDay, endDay) > 0) {
                free = free == null || p.compareTo(free) < 0 ? p : free;
            }
        }
        return free != null ? free : any;
    }

    private static int freeRooms(Store store, long hotelId, long startDay, long endDay) {
        int n = 0;
        for (JsonObject room : roomsOf(store, hotelId)) {
            n += free(store, room, startDay, endDay);
        }
        return n;
    }

    /** Rooms of this type free on every night from startDay to endDay (exclusive). */
    private static int free(Store store, JsonObject room, long startDay, long endDay) {
        String roomId = Json.str(room, "id");
        long now = store.now();
        int most = 0;
        for (long d = startDay; d < endDay; d++) {
            int booked = 0;
            for (JsonObject order : store.table("orders").values()) {
                if (!holdsRooms(order, now)) {
                    continue;
                }
                for (JsonElement e : order.getAsJsonArray("goodsItems")) {
                    JsonObject item = e.getAsJsonObject();
                    if (ROOM_ITEM.equals(Json.str(item, "resourceType")) && roomId.equals(Json.str(item, "resourceId"))
                            && Store.day(Json.lng(item, "startTime", 0)) <= d && d < Store.day(Json.lng(item, "endTime", 0))) {
                        booked += Json.lng(item, "count", 0);
                    }
                }
            }
            most = Math.max(most, booked);
        }
        return (int) Math.max(0, Json.lng(room, "total", 0) - most);
    }

    /** Paid orders hold their rooms; unpaid ones while they can still be paid. */
    private static boolean holdsRooms(JsonObject order, long now) {
        long state = Json.lng(order, "state", UNPAID);
        return state == PAID || state == TO_COMMENT
                || (state == UNPAID && Json.lng(order, "createTime", 0) + PAY_MILLIS > now);
    }

    /** Closes the unpaid orders whose time to pay has passed (hotel: 15 minutes; train: TrainRoutes'). */
    private static void closeExpired(Store store) {
        TrainRoutes.expire(store);
        for (JsonObject order : store.table("orders").values()) {
            if (Json.lng(order, "type", -1) == Long.parseLong(HOTEL_ORDER) && Json.lng(order, "state", -1) == UNPAID
                    && !holdsRooms(order, store.now())) {
                order.addProperty("state", CLOSED);
            }
        }
    }

    /** The nights asked (startTime/endTime in epoch ms) as epoch days [start, end); tonight when absent. */
    private static long[] nights(Store store, Router.Request req) {
        long start = req.longParam("startTime", 0);
        long end = req.longParam("endTime", 0);
        long s = start > 0 ? Store.day(start) : Store.day(store.now());
        long e = end > 0 ? Store.day(end) : s + 1;
        return new long[]{s, Math.max(e, s + 1)};
    }

    private static double[] lonLat(String text) {
        String[] p = text == null ? new String[0] : text.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distanceKm(double[] a, double[] b) {
        if (b == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
                * Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- pictures ---------------------------------------------------------------------------

    /** The server's address as the app called it. */
    private static String base(Router.Request req) {
        String host = req.header("Host");
        return host != null ? "http://" + host + "/" : StandInServer.baseUrl();
    }

    /** A picture the server serves. */
    private static String imageUrl(Router.Request req, String name) {
        return base(req) + IMG + name;
    }

    /** GET resources/r/hotel/img/{name}.png: a plain PNG in a colour of its own for each name. */
    private static Router.Reply image(Router.Request req) throws IOException {
        String name = req.pathParam("name");
        if (!name.matches("[a-z0-9-]+\\.png")) {
            return Router.Reply.text(404, "no such picture");
        }
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        int w = 160;
        int h = 120;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Router.Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] b = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(t).put(data)
                .putInt((int) crc.getValue()).array();
        out.write(b, 0, b.length);
    }

    // ---- dictionary -------------------------------------------------------------------------

    /**
     * POST /resources/r/dic/find/dic {dicLabel}: the entries of that dictionary (List<TagsBean>:
     * dicName, dicValue, dicCoverUrl) from data/dic/<dicLabel>.json; a label without a file has none.
     */
    private static Router.Reply dictionary(Router.Request req) {
        String label = req.param("dicLabel");
        if (label == null || !label.matches("[A-Za-z0-9_-]+")) {
            return Json.fail(400, "参数错误");
        }
        String file = "dic/" + label + ".json";
        return Json.ok(DataFiles.file(file).isFile() ? DataFiles.json(file) : new JsonArray());
    }

    // ---- orders -----------------------------------------------------------------------------

    /** POST /order/create (authenticated): by the order's "type", 6 a hotel order, 3 a train order. */
    private static Router.Reply createOrder(Store store, Router.Request req) {
        String type = Json.str(req.body(), "type");
        if (HOTEL_ORDER.equals(type)) {
            return createHotelOrder(store, req);
        }
        if ("3".equals(type)) {
            return TrainRoutes.createPayOrder(store, req);
        }
        if (ServiceRoutes.BOOK_ORDER.equals(type)) {
            return ServiceRoutes.createBookOrder(store, req);
        }
        if (DetailsRoutes.GUIDE_ORDER.equals(type) || DetailsRoutes.PRODUCT_ORDER.equals(type)) {
            return DetailsRoutes.createOrder(store, req);
        }
        if (HomeRoutes.WIFI_ORDER.equals(type)) {
            return HomeRoutes.createWifiOrder(store, req);
        }
        if (MyRoutes.RECHARGE_ORDER.equals(type)) {
            return MyRoutes.createRechargeOrder(store, req);
        }
        return store.authUser(req) == null ? Json.unauthorized() : Json.fail(400, "不支持的订单类型");
    }

    /**
     * POST /order/create of a hotel order: {startTime, endTime, type: "6", items: [{resourceId (a room), count, startTime, endTime, type: 5,
     * contactName: JSON text of [{contactName, contactPhone}]}]}. Makes the order for those rooms and
     * nights in "orders", state 0 (unpaid), fee = Σ price × nights × rooms, keeping the hotel, dates,
     * nights, rooms, guests and their names. Answers CreatOrderBean {orderNo, fee, guideId}.
     */
    private static Router.Reply createHotelOrder(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject body = req.body();
        long startTime = Json.lng(body, "startTime", 0);
        long endTime = Json.lng(body, "endTime", 0);
        JsonElement items = body.get("items");
        if (startTime <= 0 || endTime <= 0 || items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return Json.fail(400, "参数错误");
        }
        long s = Store.day(startTime);
        long e = Store.day(endTime);
        if (s < Store.day(store.now())) {
            return Json.fail(400, "入住日期不能早于今天");
        }
        if (e <= s) {
            return Json.fail(400, "离店日期须晚于入住日期");
        }
        int nights = (int) (e - s);
        String dates = String.format("%s至%s 共%d晚", LocalDate.ofEpochDay(s).toString().substring(5),
                LocalDate.ofEpochDay(e).toString().substring(5), nights);
        synchronized (store) {
            closeExpired(store);
            JsonArray goods = new JsonArray();
            JsonArray guests = new JsonArray();
            BigDecimal fee = BigDecimal.ZERO;
            int roomCount = 0;
            JsonObject hotel = null;
            Map<String, Integer> asked = new HashMap<>();
            for (JsonElement el : items.getAsJsonArray()) {
                JsonObject item = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
                JsonObject room = roomTable(store).get(Json.lng(item, "resourceId", -1));
                if (room == null || !ROOM_ITEM.equals(Json.str(item, "type"))) {
                    return Json.fail(400, "房型不存在");
                }
                int count = (int) Json.lng(item, "count", 0);
                if (count < 1) {
                    return Json.fail(400, "请选择房间数");
                }
                int free = free(store, room, s, e);
                int before = asked.containsKey(Json.str(room, "id")) ? asked.get(Json.str(room, "id")) : 0;
                if (before + count > free) {
                    return Json.fail(400, Json.str(room, "title") + "仅剩" + free + "间");
                }
                asked.put(Json.str(room, "id"), before + count);
                List<String> names = new ArrayList<>();
                for (JsonObject c : contacts(Json.str(item, "contactName"))) {
                    String n = Json.str(c, "contactName");
                    if (n == null || n.trim().isEmpty()) {
                        return Json.fail(400, "请填写入住人");
                    }
                    names.add(n.trim());
                    guests.add(Json.obj("contactName", n.trim(), "contactPhone", Json.str(c, "contactPhone")));
                }
                if (names.isEmpty()) {
                    return Json.fail(400, "请填写入住人");
                }
                hotel = hotels(store).get(Json.lng(room, "hotelId", 0));
                BigDecimal price = room.get("price").getAsBigDecimal();
                fee = fee.add(price.multiply(BigDecimal.valueOf((long) nights * count)));
                roomCount += count;
                goods.add(Json.obj("resourceType", ROOM_ITEM, "resourceId", Json.str(room, "id"),
                        "resourceName", Json.str(hotel, "hotelName"), "resourceOption", Json.str(room, "title"),
                        "description", dates + " 入住人：" + String.join("/", names),
                        "coverUrl", imageUrl(req, Json.str(room, "cover")), "price", price, "count", count,
                        "startTime", startTime, "endTime", endTime, "nights", nights));
            }
            long id = store.nextId("orders");
            long now = store.now();
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000);
            JsonObject order = Json.obj("id", id, "orderNo", orderNo, "userId", Json.lng(me, "id", 0), "type", 6,
                    "state", UNPAID, "fee", fee, "guideId", 0, "createTime", now, "refundReason", "",
                    "refundReceipt", "", "refundTime", 0, "goodsItems", goods,
                    "hotelId", Json.str(hotel, "id"), "hotelName", Json.str(hotel, "hotelName"),
                    "startTime", startTime, "endTime", endTime, "nights", nights, "roomCount", roomCount,
                    "guestCount", guests.size(), "guests", guests);
            store.table("orders").put(id, order);
            return Json.ok(Json.obj("orderNo", orderNo, "fee", fee, "guideId", 0));
        }
    }

    /** The guests of a room item: contactName holds JSON text of [{contactName, contactPhone}], or a plain name. */
    private static List<JsonObject> contacts(String text) {
        List<JsonObject> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return out;
        }
        JsonElement parsed;
        try {
            parsed = Json.parse(text);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed != null && parsed.isJsonArray()) {
            for (JsonElement c : parsed.getAsJsonArray()) {
                out.add(c.isJsonObject() ? c.getAsJsonObject() : new JsonObject());
            }
        } else {
            out.add(Json.obj("contactName", text));
        }
        return out;
    }

    /** The user's order with this number, or null. */
    private static JsonObject findOrder(Store store, JsonObject me, String orderNo) {
        for (JsonObject order : store.table("orders").values()) {
            if (Json.lng(order, "userId", -1) == Json.lng(me, "id", 0) && Json.str(order, "orderNo").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** An order as the app reads it (OrderBean.ListBean, OrderDetailsBean): without the owner. */
    private static JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("userId");
        return view;
    }

    /** GET /order/list?state=&page=&size= (authenticated): the user's orders of that tab (MyRoutes.inTab), newest first (OrderBean). */
    private static Router.Reply orders(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long state = req.longParam("state", -1);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            closeExpired(store);
            for (JsonObject order : store.table("orders").values()) {
                if (Json.lng(order, "userId", -1) == Json.lng(me, "id", 0)
                        && MyRoutes.inTab(state, Json.lng(order, "state", -1))) {
                    mine.add(0, orderView(order));
                }
            }
        }
        return Json.ok(HomeRoutes.page(mine, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** GET /order/state/count (authenticated): the user's orders per state tab (OrderNumberBean). */
    private static Router.Reply orderCounts(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        int[] n = new int[MyRoutes.REFUND_FAILED + 1];
        synchronized (store) {
            closeExpired(store);
            for (JsonObject order : store.table("orders").values()) {
                long state = Json.lng(order, "state", -1);
                if (Json.lng(order, "userId", -1) == Json.lng(me, "id", 0) && state >= 0 && state < n.length) {
                    n[(int) state]++;
                }
            }
        }
        return Json.ok(Json.obj("waitCount", n[UNPAID], "paySuccessCount", n[PAID],
                "waitCommentCount", n[TO_COMMENT], "refundCount", MyRoutes.cancelTabCount(n)));
    }

    /** GET /order/{orderNo}/detail (authenticated): the user's order (OrderDetailsBean). */
    private static Router.Reply orderDetail(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            closeExpired(store);
            JsonObject order = findOrder(store, me, req.pathParam("orderNo"));
            return order == null ? Json.fail(404, "订单不存在") : Json.ok(orderView(order));
        }
    }

    /** POST /order/{orderNo}/delete (authenticated): removes the user's order while unpaid or closed. */
    private static Router.Reply deleteOrder(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            closeExpired(store);
            JsonObject order = findOrder(store, me, req.pathParam("orderNo"));
            if (order == null) {
                return Json.fail(404, "订单不存在");
            }
            long state = Json.lng(order, "state", -1);
            if (state != UNPAID && state != CLOSED) {
                return Json.fail(400, "该订单不能删除");
            }
            store.table("orders").values().remove(order);
            return Json.ok("删除成功");
        }
    }

    /**
     * GET order/pay/{orderNo}/{type}/app (authenticated), type 2 Alipay, 1 WeChat: the parameters the
     * payment SDK takes (ZhiBean / WeiBean) for an unpaid order of the user, signed with a digest of
     * themselves (the stand-in's own values, no merchant account). No payment ever arrives, so the
     * order stays unpaid.
     */
    private static Router.Reply pay(Store store, Router.Request req) throws Exception {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject params;
        synchronized (store) {
            closeExpired(store);
            JsonObject order = findOrder(store, me, req.pathParam("orderNo"));
            if (order == null) {
                return Json.fail(404, "订单不存在");
            }
            long state = Json.lng(order, "state", -1);
            if (state != UNPAID) {
                return Json.fail(400, state == CLOSED ? "订单已关闭" : "该订单已支付");
            }
            String orderNo = Json.str(order, "orderNo");
            String amount = new BigDecimal(Json.str(order, "fee")).setScale(2, RoundingMode.HALF_UP).toPlainString();
            JsonArray goods = order.getAsJsonArray("goodsItems");
            String subject = goods.size() > 0 ? Json.str(goods.get(0).getAsJsonObject(), "resourceName") : "订单" + orderNo;
            String type = req.pathParam("type");
            long now = store.now();
            if ("2".equals(type)) {
                params = Json.obj("app_id", "standin-app", "biz_content", Json.obj("out_trade_no", orderNo,
                        "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY").toString(),
                        "charset", "utf-8", "format", "JSON", "method", "alipay.trade.app.pay",
                        "notify_url", base(req) + "order/pay/notify", "sign_type", "RSA2",
                        "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)), "version", "1.0");
            } else if ("1".equals(type)) {
                params = Json.obj("appid", "standin-wx-app", "partnerid", "standin-partner",
                        "prepayid", "standin-prepay-" + store.randomHex(8), "noncestr", store.randomHex(8),
                        "timestamp", String.valueOf(now / 1000));
            } else {
                return Json.fail(400, "不支持的支付方式");
            }
        }
        StringBuilder text = new StringBuilder();
        for (String key : params.keySet()) {
            text.append(text.length() == 0 ? "" : "&").append(key).append('=').append(Json.str(params, key));
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02x", b & 0xff));
        }
        params.addProperty("sign", sign.toString());
        return Json.ok(params);
    }
}
