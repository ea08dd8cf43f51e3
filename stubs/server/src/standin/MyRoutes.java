// Stand-in for the app's backend, not the real service: the "my" area. The daily sign-in (a streak
// of days; each sign-in gives as many points as the streak is long, at most 7; once a day), the
// points items and their exchange (stock, cost, the user's score), the exchanged items, the recharge
// packages and the recharge order (type 4; payment answers unpaid, so no points arrive), the refund
// request of a paid order (/order/cancel), the notifications (for everyone from a data file, plus
// the user's own after-sales notices) and the comments others left on the user's videos, with their
// read states and the unread counts, and the avatar pictures that the OSS client PUTs. Which order
// states each order tab lists (inTab) is decided here for HotelRoutes' /order/list and counts.
// Data: stubs/server/data/my/points.json, recharge.json, notifications.json; data/dic/crh-score-header-banner.json.
// Test hook (static): markPaid(orderNo) pays an unpaid guide, product or hotel order.
// Tables: points_items, my_exchanges, my_notices, my_notice_reads, my_comment_reads, oss_objects;
// the user row's score, signScore, lastSign; "orders" (HotelRoutes) for recharge orders and refunds.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class MyRoutes {

    /** The order "type" RechargeActivity sends; its one item is a package (type 9). */
    static final String RECHARGE_ORDER = "4";
    static final String PACKAGE_ITEM = "9";
    /** The most points one sign-in gives (from the 7th day of a streak on). */
    static final int MAX_SIGN_POINTS = 7;
    /** Order states of a refund (as OrderDetailsActivity names them). */
    static final int CANCELLED = 2;
    static final int REFUNDING = 20;
    static final int REFUNDED = 21;
    static final int REFUND_FAILED = 22;
    /** A notice or comment the user has read. */
    static final int READ = 2;
    /** NotifyAdapter's types: 0 system, 1 administrator, 2 coupon, 3 after-sales. */
    static final int AFTER_SALES = 3;

    private MyRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/user/sign-in", req -> sign(store, req));
        router.get("/user/t/user/rule/rule-record-list", req -> pointsItems(store, req, false));
        router.get("/user/t/user/rule/rule-record-list-top", req -> pointsItems(store, req, true));
        router.get("/user/t/user/rule/detail", req -> pointsItem(store, req));
        router.post("/user/t/user/exchange/record/score-exchange", req -> exchange(store, req));
        router.post("/user/t/user/exchange/record/user-exchange-record", req -> exchanged(store, req));
        router.get("/user/t/user/rule/recharge-list", req -> rechargeList(store, req));
        router.post("/order/cancel", req -> refund(store, req));
        router.get("/user/notify/list", req -> notices(store, req));
        router.post("/user/notify/update", req -> readNotice(store, req));
        router.get("/resources/r/video/comment/list-user-comment/id", req -> commentsOnMe(store, req));
        router.post("/resources/r/video/comment/updateModel", req -> readComment(store, req));
        router.get("/resources/r/video/comment/read-count-type", req -> unread(store, req));
        // The OSS client sends a request to an IP endpoint as "PUT //user/<name>" (no bucket), which
        // the HTTP server reads as authority "user" and path "/<name>".
        router.route("PUT", "{name}", req -> putObject(store, req));
        router.get("crh-picture/user/{name}", req -> getObject(store, req));
    }

    // ---- test hook ----------------------------------------------------------------------------

    /**
     * Stands for the payment of an unpaid guide, product or hotel order arriving (the payment paths
     * answer unpaid): the order is paid and waits to go (10). False when orderNo is no such order.
     */
    public static boolean markPaid(String orderNo) {
        Store store = Store.get();
        synchronized (store) {
            for (JsonObject o : store.table("orders").values()) {
                String type = Json.str(o, "type");
                if (Json.str(o, "orderNo").equals(orderNo) && Json.lng(o, "state", -1) == HotelRoutes.UNPAID
                        && (DetailsRoutes.GUIDE_ORDER.equals(type) || DetailsRoutes.PRODUCT_ORDER.equals(type)
                        || HotelRoutes.HOTEL_ORDER.equals(type))) {
                    o.addProperty("state", HotelRoutes.PAID);
                    return true;
                }
            }
            return false;
        }
    }

    // ---- sign-in ------------------------------------------------------------------------------

    /**
     * A streak lasts while the user signs in every day: when his last sign-in was before yesterday
     * his signScore (the streak) is back to 0. Called before the user's row is read or signed.
     */
    static void settleStreak(Store store, JsonObject user) {
        long last = Json.lng(user, "lastSign", 0);
        if (Json.lng(user, "signScore", 0) > 0 && (last <= 0 || Store.day(last) < Store.day(store.now()) - 1)) {
            user.addProperty("signScore", 0);
        }
    }

    /** The points one sign-in gives on this day of a streak. */
    static int signPoints(int streakDay) {
        return Math.min(streakDay, MAX_SIGN_POINTS);
    }

    /**
     * GET /user/sign-in (authenticated): today's sign-in. Refused when the user signed in today;
     * else the streak grows by one (or starts again at 1) and he gets signPoints(streak).
     */
    private static Router.Reply sign(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            long last = Json.lng(me, "lastSign", 0);
            if (last > 0 && Store.day(last) == Store.day(store.now())) {
                return Json.fail(400, "今天已经签到过了");
            }
            settleStreak(store, me);
            int streak = (int) Json.lng(me, "signScore", 0) + 1;
            int points = signPoints(streak);
            me.addProperty("signScore", streak);
            me.addProperty("lastSign", store.now());
            me.addProperty("score", Json.lng(me, "score", 0) + points);
            return Json.ok(Json.obj("signScore", streak, "score", points));
        }
    }

    // ---- points items and their exchange -----------------------------------------------------

    private static Map<Long, JsonObject> items(Store store) {
        return store.seeded("points_items", "my/points.json");
    }

    private static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Exchanges of this item made within the last `days` days. */
    private static int exchangedSince(Store store, long itemId, int days) {
        long from = store.now() - days * 24L * 3600 * 1000;
        int n = 0;
        for (JsonObject e : store.table("my_exchanges").values()) {
            if (Json.lng(e, "ruleId", -1) == itemId && Json.lng(e, "createTime", 0) >= from) {
                n += Json.lng(e, "count", 1);
            }
        }
        return n;
    }

    /** An item as IntegralBean: exNum = exchanged in the last `days` days, produceNum = stock left. */
    private static JsonObject itemView(Store store, Router.Request req, JsonObject item, int days) {
        long id = Json.lng(item, "id", 0);
        return Json.obj("id", id, "type", Json.str(item, "type"), "title", Json.str(item, "title"),
                "rulePic", HomeRoutes.images(req, Json.str(item, "rulePic")), "exchangeNum", item.get("exchangeNum"),
                "produceNum", item.get("produceNum"), "exNum", exchangedSince(store, id, days),
                "exAmount", exchangedSince(store, id, 36500), "coupon", 0);
    }

    /**
     * GET rule-record-list?day= : every points item (IntegralBean), with its exchanges of the last
     * `day` days; rule-record-list-top: the four most exchanged in those days.
     */
    private static Router.Reply pointsItems(Store store, Router.Request req, boolean top) {
        if (store.authUser(req) == null) {
            return Json.unauthorized();
        }
        int days = Math.max(1, req.intParam("day", 30));
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject item : items(store).values()) {
                out.add(itemView(store, req, item, days));
            }
        }
        if (top) {
            out.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, "exNum", 0)).reversed());
            out = out.subList(0, Math.min(4, out.size()));
        }
        return Json.ok(Json.tree(out));
    }

    /** GET /user/t/user/rule/detail?id= : IntegralDetailsBean of the item. */
    private static Router.Reply pointsItem(Store store, Router.Request req) {
        if (store.authUser(req) == null) {
            return Json.unauthorized();
        }
        JsonObject item = items(store).get(req.longParam("id", -1));
        if (item == null) {
            return Json.fail(404, "商品不存在");
        }
        return Json.ok(Json.obj("targetTitle", Json.str(item, "targetTitle"), "exchangeNum", item.get("exchangeNum"),
                "startTime", millis(Json.str(item, "startDate")), "endTime", millis(Json.str(item, "endDate")),
                "remark", Json.str(item, "remark")));
    }

    /** Null when the user can exchange `count` of the item now, else why not. */
    static String exchangeProblem(JsonObject item, String type, long count, long score, long now) {
        if (item == null) {
            return "商品不存在";
        }
        if (count < 1 || (type != null && !type.equals(Json.str(item, "type")))) {
            return "参数错误";
        }
        if (now < millis(Json.str(item, "startDate")) || now >= millis(Json.str(item, "endDate")) + 24L * 3600 * 1000) {
            return "不在兑换时间内";
        }
        if (Json.lng(item, "produceNum", 0) < count) {
            return "缺货";
        }
        if (score < Json.lng(item, "exchangeNum", 0) * count) {
            return "积分不够";
        }
        return null;
    }

    /**
     * POST score-exchange {resultNum, type, scoreRuleId} (authenticated): takes the points and one of
     * the stock for each, and keeps the exchange (the user's exchanged items).
     */
    private static Router.Reply exchange(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject item = items(store).get(req.longParam("scoreRuleId", -1));
            long count = req.longParam("resultNum", 0);
            String problem = exchangeProblem(item, req.param("type"), count, Json.lng(me, "score", 0), store.now());
            if (problem != null) {
                return Json.fail(400, problem);
            }
            long cost = Json.lng(item, "exchangeNum", 0) * count;
            me.addProperty("score", Json.lng(me, "score", 0) - cost);
            item.addProperty("produceNum", Json.lng(item, "produceNum", 0) - count);
            long id = store.nextId("my_exchanges");
            store.table("my_exchanges").put(id, Json.obj("id", id, "userId", me.get("id"), "ruleId", item.get("id"),
                    "title", Json.str(item, "title"), "rulePic", Json.str(item, "rulePic"), "exchangeNeedNum", cost,
                    "count", count, "createTime", store.now()));
            return Json.ok("兑换成功");
        }
    }

    /** POST user-exchange-record (authenticated): the user's exchanged items, newest first (RedeemedBean). */
    private static Router.Reply exchanged(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonArray out = new JsonArray();
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>(store.table("my_exchanges").values());
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject e = rows.get(i);
                if (Json.lng(e, "userId", -1) == Json.lng(me, "id", 0)) {
                    out.add(Json.obj("title", Json.str(e, "title"), "rulePic", HomeRoutes.images(req, Json.str(e, "rulePic")),
                            "exchangeNeedNum", e.get("exchangeNeedNum"), "createTime", e.get("createTime")));
                }
            }
        }
        return Json.ok(out);
    }

    // ---- recharge -----------------------------------------------------------------------------

    private static Map<Long, JsonObject> packages(Store store) {
        return store.seeded("recharge_packages", "my/recharge.json");
    }

    /** GET /user/t/user/rule/recharge-list (authenticated): every package (RechargeBean); the app drops the iOS ones. */
    private static Router.Reply rechargeList(Store store, Router.Request req) {
        if (store.authUser(req) == null) {
            return Json.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : packages(store).values()) {
            out.add(Json.obj("id", p.get("id"), "exchangeNum", p.get("exchangeNum"), "coupon", p.get("coupon"),
                    "clients", Json.str(p, "clients")));
        }
        return Json.ok(out);
    }

    /**
     * POST /order/create of type 4 (handed here by HotelRoutes): items [{resourceId: a package,
     * count: 1, type: 9}]. An unpaid order of the package's price (yuan) that would bring its coupon
     * (points) once paid; answers CreatOrderBean {orderNo, fee, guideId}.
     */
    static Router.Reply createRechargeOrder(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonElement items = req.body().get("items");
            JsonObject item = items != null && items.isJsonArray() && items.getAsJsonArray().size() == 1
                    && items.getAsJsonArray().get(0).isJsonObject() ? items.getAsJsonArray().get(0).getAsJsonObject() : null;
            JsonObject pack = item == null ? null : packages(store).get(Json.lng(item, "resourceId", -1));
            if (pack == null || !PACKAGE_ITEM.equals(Json.str(item, "type"))) {
                return Json.fail(400, "请选择充值套餐");
            }
            if (Json.lng(item, "count", 0) != 1) {
                return Json.fail(400, "参数错误");
            }
            long id = store.nextId("orders");
            long now = store.now();
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000);
            long fee = Json.lng(pack, "exchangeNum", 0);
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("resourceType", PACKAGE_ITEM, "resourceId", Json.str(pack, "id"),
                    "resourceName", "积分充值" + fee + "元", "resourceOption", "+" + Json.str(pack, "coupon") + "积分",
                    "description", "积分充值" + fee + "元", "coverUrl", "", "price", fee, "count", 1));
            store.table("orders").put(id, Json.obj("id", id, "orderNo", orderNo, "userId", me.get("id"),
                    "type", Integer.parseInt(RECHARGE_ORDER), "state", HotelRoutes.UNPAID, "fee", fee, "guideId", 0,
                    "createTime", now, "refundReason", "", "refundReceipt", "", "refundTime", 0, "goodsItems", goods,
                    "coupon", pack.get("coupon")));
            return Json.ok(Json.obj("orderNo", orderNo, "fee", fee, "guideId", 0));
        }
    }

    // ---- the order tabs -----------------------------------------------------------------------

    /**
     * Whether an order in `state` is listed for a tab that asks for `asked` (/order/list?state=):
     * none (-1) lists all; the cancel tab asks for 20 and CancelFragment shows the closed (1),
     * cancelled (2), refunding (20), refunded (21) and refund-failed (22) orders; every other tab
     * its own state (0 to pay, 10 to go, 11 to comment). A ticketed train order (12, 已完成) has no
     * tab of its own: it is listed under all, where CloseLayout opens its train details.
     */
    static boolean inTab(long asked, long state) {
        if (asked == REFUNDING) {
            return state == HotelRoutes.CLOSED || state == CANCELLED || state == REFUNDING
                    || state == REFUNDED || state == REFUND_FAILED;
        }
        return asked < 0 || state == asked;
    }

    /** The cancel tab's badge (OrderNumberBean.refundCount): the orders it lists, from counts per state. */
    static int cancelTabCount(int[] perState) {
        int n = 0;
        for (int s = 0; s < perState.length; s++) {
            n += inTab(REFUNDING, s) ? perState[s] : 0;
        }
        return n;
    }

    // ---- refund -------------------------------------------------------------------------------

    /**
     * Null when a refund can be asked for this order, else why not: only a paid order waiting to
     * go (10) whose refund was not refused before (a refused refund leaves its reply in
     * refundReceipt, and the app then shows 退款失败 instead of the refund button).
     */
    static String refundProblem(JsonObject order, String reason) {
        if (order == null) {
            return "订单不存在";
        }
        if (reason == null || reason.trim().isEmpty()) {
            return "请选择退款原因";
        }
        long state = Json.lng(order, "state", -1);
        if (state == REFUNDING) {
            return "退款正在受理中";
        }
        if (state != HotelRoutes.PAID) {
            return "该订单不能退款";
        }
        String receipt = Json.str(order, "refundReceipt");
        if (receipt != null && !receipt.isEmpty()) {
            return "退款已被拒绝，请联系客服";
        }
        return null;
    }

    /**
     * POST /order/cancel {orderNo, cancelReason} (authenticated): the user's paid order goes to
     * refunding (20) with the reason and time; an after-sales notice tells him so.
     */
    private static Router.Reply refund(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            String orderNo = req.param("orderNo");
            JsonObject order = null;
            for (JsonObject o : store.table("orders").values()) {
                if (Json.lng(o, "userId", -1) == Json.lng(me, "id", 0) && Json.str(o, "orderNo").equals(orderNo)) {
                    order = o;
                }
            }
            String reason = req.param("cancelReason");
            String problem = refundProblem(order, reason);
            if (problem != null) {
                return Json.fail(400, problem);
            }
            order.addProperty("state", REFUNDING);
            order.addProperty("refundReason", reason.trim());
            order.addProperty("refundTime", store.now());
            long id = 1000 + store.nextId("my_notices");
            store.table("my_notices").put(id, Json.obj("id", id, "userId", me.get("id"), "type", AFTER_SALES,
                    "content", "您的订单" + orderNo + "已申请退款（" + reason.trim() + "），正在受理。",
                    "createTime", store.now()));
            return Json.ok("退款申请已提交");
        }
    }

    // ---- notifications ------------------------------------------------------------------------

    private static final DateTimeFormatter NOTICE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** Every notice the user gets, newest first, each with its read state (NotifyBean.ListBean). */
    private static List<JsonObject> noticesOf(Store store, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.seeded("my_system_notices", "my/notifications.json").values()) {
            long time = LocalDateTime.parse(Json.str(n, "time"), NOTICE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            out.add(Json.obj("id", n.get("id"), "type", n.get("type"), "content", Json.str(n, "content"), "createTime", time));
        }
        for (JsonObject n : store.table("my_notices").values()) {
            if (Json.lng(n, "userId", -1) == userId) {
                out.add(Json.obj("id", n.get("id"), "type", n.get("type"), "content", Json.str(n, "content"),
                        "createTime", n.get("createTime")));
            }
        }
        for (JsonObject n : out) {
            n.addProperty("state", read(store, "my_notice_reads", userId, Json.lng(n, "id", 0)) ? READ : 1);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, "createTime", 0)).reversed());
        return out;
    }

    private static boolean read(Store store, String table, long userId, long id) {
        for (JsonObject r : store.table(table).values()) {
            if (Json.lng(r, "userId", -1) == userId && Json.lng(r, "itemId", -1) == id) {
                return true;
            }
        }
        return false;
    }

    private static void markRead(Store store, String table, long userId, long id) {
        if (!read(store, table, userId, id)) {
            long rid = store.nextId(table);
            store.table(table).put(rid, Json.obj("id", rid, "userId", userId, "itemId", id));
        }
    }

    /** GET /user/notify/list?page=&size= (authenticated): the user's notices (NotifyBean). */
    private static Router.Reply notices(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            return Json.ok(HomeRoutes.page(noticesOf(store, Json.lng(me, "id", 0)), req.intParam("page", 1), req.intParam("size", 10)));
        }
    }

    /** POST /user/notify/update {id, state: 2} (authenticated): the user has read that notice. */
    private static Router.Reply readNotice(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("id", -1);
        synchronized (store) {
            long userId = Json.lng(me, "id", 0);
            if (noticesOf(store, userId).stream().noneMatch(n -> Json.lng(n, "id", 0) == id)) {
                return Json.fail(404, "通知不存在");
            }
            if (req.intParam("state", 0) != READ) {
                return Json.fail(400, "参数错误");
            }
            markRead(store, "my_notice_reads", userId, id);
            return Json.ok(null);
        }
    }

    // ---- comments on my videos ----------------------------------------------------------------

    /** The comments others left on the user's videos, newest first (CommentMeBean.ListBean). */
    private static List<JsonObject> commentsOn(Store store, Router.Request req, long userId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>(store.table("video_comments").values());
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i);
            long videoId = Json.lng(c, "videoId", -1);
            JsonObject v = HomeRoutes.guideVideos(store).get(videoId);
            if (v == null) {
                v = HomeRoutes.visitRows(store).get(videoId);
            }
            long owner = v == null ? -1 : v.has("guideId") ? Json.lng(v, "guideId", 0) : Json.lng(v, "userId", 0);
            if (owner != userId || Json.lng(c, "userId", -1) == userId) {
                continue;
            }
            long id = Json.lng(c, "id", 0);
            long praises = store.table("praises").values().stream()
                    .filter(p -> Json.str(p, "key").startsWith("video_comment:" + id + ":")).count();
            out.add(Json.obj("id", id, "videoId", videoId, "title", Json.str(v, "title"),
                    "username", Json.str(c, "username"), "userAvatar", HomeRoutes.images(req, Json.str(c, "userAvatar")),
                    "commentText", Json.str(c, "commentText"), "createTime", c.get("createTime"), "praiseNum", praises,
                    "state", read(store, "my_comment_reads", userId, id) ? READ : 1));
        }
        return out;
    }

    /** GET list-user-comment/id?page=&size= (authenticated): CommentMeBean. */
    private static Router.Reply commentsOnMe(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            return Json.ok(HomeRoutes.page(commentsOn(store, req, Json.lng(me, "id", 0)), req.intParam("page", 1), req.intParam("size", 10)));
        }
    }

    /** POST /resources/r/video/comment/updateModel {id, state: 2} (authenticated): the user has read it. */
    private static Router.Reply readComment(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("id", -1);
        synchronized (store) {
            long userId = Json.lng(me, "id", 0);
            if (commentsOn(store, req, userId).stream().noneMatch(c -> Json.lng(c, "id", 0) == id)) {
                return Json.fail(404, "评论不存在");
            }
            markRead(store, "my_comment_reads", userId, id);
            return Json.ok(null);
        }
    }

    /** GET read-count-type (authenticated): the unread notices and comments (MessageCountBean). */
    private static Router.Reply unread(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            long userId = Json.lng(me, "id", 0);
            long notify = noticesOf(store, userId).stream().filter(n -> Json.lng(n, "state", 0) != READ).count();
            long comment = commentsOn(store, req, userId).stream().filter(c -> Json.lng(c, "state", 0) != READ).count();
            return Json.ok(Json.obj("all", notify + comment, "notifyCount", notify, "commentCount", comment));
        }
    }

    // ---- pictures the OSS client uploads ------------------------------------------------------

    /**
     * PUT //user/{name}: a file the OSS client uploads into the bucket crh-picture (signed requests
     * only: "Authorization: OSS <key id>:<signature>"); kept, and served at crh-picture/user/{name}.
     */
    private static Router.Reply putObject(Store store, Router.Request req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ")) {
            return Router.Reply.text(403, "AccessDenied");
        }
        String key = "user/" + req.pathParam("name");
        String type = req.header("Content-Type");
        synchronized (store) {
            store.table("oss_objects").values().removeIf(o -> key.equals(Json.str(o, "key")));
            long id = store.nextId("oss_objects");
            store.table("oss_objects").put(id, Json.obj("id", id, "key", key,
                    "type", type == null ? "application/octet-stream" : type,
                    "data", Base64.getEncoder().encodeToString(req.bodyBytes())));
        }
        return new Router.Reply(200, "text/plain", new byte[0]);
    }

    /** GET crh-picture/user/{name}: the file as it was uploaded. */
    private static Router.Reply getObject(Store store, Router.Request req) {
        String key = "user/" + req.pathParam("name");
        synchronized (store) {
            for (JsonObject o : store.table("oss_objects").values()) {
                if (key.equals(Json.str(o, "key"))) {
                    return new Router.Reply(200, Json.str(o, "type"), Base64.getDecoder().decode(Json.str(o, "data")));
                }
            }
        }
        return Router.Reply.text(404, "NoSuchKey");
    }
}
