// Stand-in for the app's backend, not the real service: the detail screens of guides, videos,
// raiders, interests and travel products, and what users do there. The catalogue is read where the
// other areas keep it (HomeRoutes: guides, guide videos, visit videos, raiders, products;
// data/search/services.json: the guides' services; data/train/insurance.json, type "1": travel
// insurance) plus data/details/ (a guide's introduction, photos and whether he takes orders; the
// interest index; the comments left before the server started; the coupons every account gets).
// Kept per user: comments (on guides, products, videos, raiders), praises of videos, raiders and
// comments (a praise can be given once and taken back once), collections (adding a collected
// resource again takes it back), shares, plays and reports, coupons, and guide and product orders.
// Orders live in the shared "orders" table (HotelRoutes answers the order list, detail and payment):
// /order/create type 0 (a guide's service: items type 1 = service, count = days; type 2 =
// insurance; type 6 = product) and type 1 (a travel product) are handed here. fee = Σ price × count
// − the coupon + insurance; a coupon applies when the order (before insurance) reaches its
// conditions, and is used by the order. Payment never arrives, so an order stays unpaid (0); a
// served order (11) can be commented once, which makes it done (12).
// Test hook (static): markServed(orderNo) stands for the payment arriving and the service taking
// place (0 -> 11).
// Data: stubs/server/data/details/*.json. Tables: details_guides, details_tags, guide_comments,
// product_comments, video_comments, article_comments, praises, collections, video_counts,
// article_counts, reports, coupons, and "orders".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class DetailsRoutes {

    /** The order types handed here: a guide's service (trip) and a travel product. */
    static final String GUIDE_ORDER = "0";
    static final String PRODUCT_ORDER = "1";
    /** Item types of those orders. */
    static final String SERVICE_ITEM = "1";
    static final String INSURANCE_ITEM = "2";
    static final String PRODUCT_ITEM = "6";
    /** Order states past payment: to comment, done (commented). */
    static final int TO_COMMENT = 11;
    static final int DONE = 12;
    /** Coupon states, as the card pages ask for them. */
    static final int COUPON_AVAILABLE = 0;
    static final int COUPON_USED = 1;
    static final int COUPON_EXPIRED = 2;
    /** The longest comment text taken. */
    static final int MAX_COMMENT = 500;
    static final long DAY = 24 * 3600 * 1000L;

    private DetailsRoutes() {
    }

    public static void register(Router router, Store store) {
        router.post("/resources/r/video/vod/create-ticket", req -> aliTicket(store, req));
        // guides
        router.get("/user/guide/guidance/{id}/detail", req -> guideDetails(store, req));
        router.get("/user/guide/{id}/detail", req -> guider(store, req));
        router.get("/user/guide/comment/{id}/list", req -> guideComments(store, req));
        router.post("/user/guide/comment/add", req -> addOrderComment(store, req));
        router.get("/trip/{guideId}/{month}/{year}/days", req -> guideDays(store, req));
        router.get("/resources/r/video/list/{id}/user", req -> userVideos(store, req));
        // videos
        router.get("/resources/r/video/detail/comment/{id}", req -> videoDetails(store, req));
        router.get("/resources/r/video/comment/list/id", req -> videoComments(store, req));
        router.post("/resources/r/video/comment/add", req -> addVideoComment(store, req));
        router.post("/resources/r/video/comment/update", req -> praise(store, req, "video_comment", "praise"));
        router.post("/resources/r/video/updatePraise", req -> praise(store, req, "video", "praiseNum"));
        router.post("/resources/r/video/update/collect/or/share", req -> countVideo(store, req, "id", "shareNum"));
        router.post("/resources/r/video/updatePlayCount", req -> countVideo(store, req, "videoId", "playCount"));
        // interests
        router.post("/resources/r/video/list/param", req -> interest(store, req));
        router.post("/resources/r/video/list/tag", req -> interestVideos(store, req));
        router.post("/resources/r/recommend/guide/guideList", req -> interestGuides(store, req));
        // raiders (their detail and share count are reached through ServiceRoutes' article paths)
        router.post("/resources/r/article/comment/commentList", req -> articleComments(store, req));
        router.post("/resources/r/article/comment/add", req -> addArticleComment(store, req));
        router.post("/resources/r/article/comment/commentUpdate", req -> praise(store, req, "article_comment", "praiseNum"));
        router.post("/resources/r/article/recommend", req -> praise(store, req, "article", "recommendNumber"));
        router.post("/resources/r/article/report/add", req -> report(store, req));
        // travel products
        router.get("resources/r/product/detail/tag/{id}", req -> productDetails(store, req));
        router.get("/resources/r/product/comment/list/id", req -> productComments(store, req));
        // collections and coupons
        router.post("/user/collection/add", req -> collect(store, req));
        router.post("/user/collection/delete-by-type", req -> uncollect(store, req));
        router.post("/user/collection/delete", req -> deleteCollections(store, req));
        router.get("/user/collection/list", req -> collections(store, req));
        router.get("/user/coupon/list", req -> coupons(store, req));
    }

    // ---- test hook ----------------------------------------------------------------------------

    /**
     * Stands for the payment of an unpaid guide or product order arriving and the service taking
     * place: the order becomes 11 (to comment). False when orderNo is no such unpaid order.
     */
    public static boolean markServed(String orderNo) {
        Store store = Store.get();
        synchronized (store) {
            for (JsonObject o : store.table("orders").values()) {
                String type = Json.str(o, "type");
                if (orderNo != null && orderNo.equals(Json.str(o, "orderNo"))
                        && (GUIDE_ORDER.equals(type) || PRODUCT_ORDER.equals(type))
                        && Json.lng(o, "state", -1) == HotelRoutes.UNPAID) {
                    o.addProperty("state", TO_COMMENT);
                    return true;
                }
            }
            return false;
        }
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private static Map<Long, JsonObject> guideExtras(Store store) {
        return store.seeded("details_guides", "details/guides.json");
    }

    private static Map<Long, JsonObject> services(Store store) {
        return store.seeded("guide_services", "search/services.json");
    }

    private static Map<Long, JsonObject> insurances(Store store) {
        return store.seeded("train_insurance", "train/insurance.json");
    }

    /** The interest index row of a tag, or an empty one. */
    private static JsonObject tagRow(Store store, String tag) {
        for (JsonObject t : store.seeded("details_tags", "details/tags.json").values()) {
            if (Json.str(t, "tag").equals(tag)) {
                return t;
            }
        }
        return Json.obj("videos", new JsonArray(), "guides", new JsonArray());
    }

    /** The rows of a catalogue table that the tag files under "kind", in the index's order. */
    private static List<JsonObject> tagged(Store store, String tag, String kind, Map<Long, JsonObject> table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : tagRow(store, tag).getAsJsonArray(kind)) {
            JsonObject row = table.get(id.getAsLong());
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    /** The raiders with the interest tag among their "tags" (HomeRoutes' raiders list filters alike). */
    private static List<JsonObject> taggedRaiders(Store store, String tag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : HomeRoutes.raiderRows(store).values()) {
            if (tag != null && ("," + Json.str(r, "tags") + ",").contains("," + tag + ",")) {
                out.add(r);
            }
        }
        return out;
    }

    /** A video of either kind (guide videos 1-100, visits from 101), or null. */
    private static JsonObject video(Store store, long id) {
        JsonObject v = HomeRoutes.guideVideos(store).get(id);
        return v != null ? v : HomeRoutes.visitRows(store).get(id);
    }

    /** The guide (or other user) who made a video. */
    private static long videoOwner(JsonObject v) {
        return v.has("guideId") ? Json.lng(v, "guideId", 0) : Json.lng(v, "userId", 0);
    }

    /** A per-resource counter row (plays, shares, looks) of a table, made on first use. */
    private static JsonObject counts(Store store, String table, long id) {
        return store.table(table).computeIfAbsent(id, k -> new JsonObject());
    }

    private static long count(JsonObject counts, String key) {
        return Json.lng(counts, key, 0);
    }

    private static void add(JsonObject counts, String key, long n) {
        counts.addProperty(key, count(counts, key) + n);
    }

    // ---- video service ticket -----------------------------------------------------------------

    /**
     * POST /resources/r/video/vod/create-ticket: temporary credentials for the video service
     * (AliParamBean), the stand-in's own values, new for each request, valid for an hour (UTC).
     */
    private static Router.Reply aliTicket(Store store, Router.Request req) {
        long until = store.now() + 3600 * 1000L;
        return Json.ok(Json.obj("accessKeyId", "STS.standin" + store.randomHex(6), "accessKeySecret", store.randomHex(16),
                "securityToken", store.randomHex(32),
                "expiration", Instant.ofEpochSecond(until / 1000).toString(),
                "requestId", store.randomHex(8)));
    }

    // ---- guides ---------------------------------------------------------------------------------

    /**
     * GET /user/guide/guidance/{id}/detail: GuideDetailsBean, the guide (guideInfo), his services,
     * his three newest comments and up to four more guides of his city (then of any city).
     */
    private static Router.Reply guideDetails(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        synchronized (store) {
            JsonObject g = HomeRoutes.guiderRows(store).get(id);
            if (g == null) {
                return Json.fail(404, "导游不存在");
            }
            JsonObject extra = guideExtras(store).getOrDefault(id, new JsonObject());
            JsonObject info = Json.obj("id", id, "nickname", Json.str(g, "nickname"), "city", Json.str(g, "city"),
                    "introduction", Json.str(extra, "introduction"), "photos", photos(req, extra),
                    "serviceStart", g.get("serviceStart"), "serviceCount", g.get("serviceCount"),
                    "serviceState", !extra.has("serviceState") || extra.get("serviceState").getAsBoolean());
            JsonArray services = new JsonArray();
            for (JsonObject s : services(store).values()) {
                if (Json.lng(s, "userId", -1) == id) {
                    JsonObject view = s.deepCopy();
                    view.addProperty("image", HomeRoutes.images(req, Json.str(s, "image")));
                    services.add(view);
                }
            }
            List<JsonObject> comments = guideCommentViews(store, req, id);
            JsonArray newest = new JsonArray();
            for (int i = 0; i < comments.size() && i < 3; i++) {
                newest.add(comments.get(i));
            }
            List<JsonObject> more = new ArrayList<>();
            for (int pass = 0; pass < 2; pass++) {
                for (JsonObject o : HomeRoutes.guiderRows(store).values()) {
                    boolean sameCity = Json.str(o, "city").equals(Json.str(g, "city"));
                    if (more.size() < 4 && Json.lng(o, "id", 0) != id && (pass == 0) == sameCity) {
                        more.add(Json.obj("id", o.get("id"), "nickname", Json.str(o, "nickname"),
                                "avatar", HomeRoutes.images(req, Json.str(o, "avatar"))));
                    }
                }
            }
            return Json.ok(Json.obj("guideInfo", info, "guideServices", services,
                    "comments", Json.obj("list", newest), "moreGuides", Json.tree(more)));
        }
    }

    private static JsonArray photos(Router.Request req, JsonObject extra) {
        JsonArray out = new JsonArray();
        if (extra.has("photos")) {
            for (JsonElement p : extra.getAsJsonArray("photos")) {
                out.add(HomeRoutes.images(req, p.getAsString()));
            }
        }
        return out;
    }

    /** GET /user/guide/{id}/detail: GuiderBean, the guide's card and photos. */
    private static Router.Reply guider(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        synchronized (store) {
            JsonObject g = HomeRoutes.guiderRows(store).get(id);
            if (g == null) {
                return Json.fail(404, "导游不存在");
            }
            JsonObject extra = guideExtras(store).getOrDefault(id, new JsonObject());
            return Json.ok(Json.obj("nickname", Json.str(g, "nickname"), "avatar", HomeRoutes.images(req, Json.str(g, "avatar")),
                    "city", Json.str(g, "city"), "introduction", Json.str(extra, "introduction"),
                    "serviceStart", g.get("serviceStart"), "serviceCount", g.get("serviceCount"), "photos", photos(req, extra)));
        }
    }

    /** The guide's comments, newest first (GuiderAllCommentBean.ListBean). */
    private static List<JsonObject> guideCommentViews(Store store, Router.Request req, long guideId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : guideComments(store).values()) {
            if (Json.lng(c, "guideId", -1) == guideId) {
                JsonArray images = new JsonArray();
                for (JsonElement i : c.getAsJsonArray("images")) {
                    images.add(HomeRoutes.images(req, i.getAsString()));
                }
                out.add(0, Json.obj("nickname", Json.str(c, "nickname"), "avatar", Json.str(c, "avatar"),
                        "comment", Json.str(c, "comment"), "starts", c.get("starts"), "createTime", c.get("createTime"),
                        "images", images));
            }
        }
        return out;
    }

    private static Map<Long, JsonObject> guideComments(Store store) {
        return store.seeded("guide_comments", "details/guide_comments.json");
    }

    private static Map<Long, JsonObject> productComments(Store store) {
        return store.seeded("product_comments", "details/product_comments.json");
    }

    /** GET /user/guide/comment/{id}/list: GuiderAllCommentBean, all the guide's comments, newest first. */
    private static Router.Reply guideComments(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        synchronized (store) {
            if (!HomeRoutes.guiderRows(store).containsKey(id)) {
                return Json.fail(404, "导游不存在");
            }
            return Json.ok(Json.obj("list", Json.tree(guideCommentViews(store, req, id))));
        }
    }

    /**
     * GET /trip/{guideId}/{month}/{year}/days: the days of that month (1-31) on which the guide is
     * booked by an unpaid or paid order ({days}); the app hands it to its date picker.
     */
    private static Router.Reply guideDays(Store store, Router.Request req) {
        long guideId = req.longParam("guideId", -1);
        int month = req.intParam("month", 0);
        int year = req.intParam("year", 0);
        if (month < 1 || month > 12 || year < 1) {
            return Json.fail(400, "参数错误");
        }
        JsonArray days = new JsonArray();
        synchronized (store) {
            for (JsonObject o : store.table("orders").values()) {
                long state = Json.lng(o, "state", -1);
                if (!GUIDE_ORDER.equals(Json.str(o, "type")) || Json.lng(o, "guideId", -1) != guideId
                        || state == HotelRoutes.CLOSED || state >= HotelRoutes.REFUNDED) {
                    continue;
                }
                for (long d = Store.day(Json.lng(o, "startTime", 0)); d < Store.day(Json.lng(o, "startTime", 0)) + Json.lng(o, "days", 1); d++) {
                    LocalDate date = LocalDate.ofEpochDay(d);
                    if (date.getYear() == year && date.getMonthValue() == month && !days.contains(Json.tree(date.getDayOfMonth()))) {
                        days.add(date.getDayOfMonth());
                    }
                }
            }
        }
        return Json.ok(Json.obj("year", year, "month", month, "days", days));
    }

    /**
     * GET /resources/r/video/list/{id}/user?uploadClassType=&page=&size=: UserVideosBean, the user's
     * videos: uploadClassType 1 the guide videos he made, 0 his visit videos.
     */
    private static Router.Reply userVideos(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        int classType = req.intParam("uploadClassType", 1);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject v : (classType == 1 ? HomeRoutes.guideVideos(store) : HomeRoutes.visitRows(store)).values()) {
                if (videoOwner(v) == id) {
                    out.add(moreVideo(req, v));
                }
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** A video as MoreVideoListBean / UserVideosBean.ListBean. */
    private static JsonObject moreVideo(Router.Request req, JsonObject v) {
        String vid = v.has("alivideoid") ? Json.str(v, "alivideoid") : Json.str(v, "videoid");
        return Json.obj("id", v.get("id"), "userId", videoOwner(v), "videoid", vid, "title", Json.str(v, "title"),
                "coverurl", HomeRoutes.images(req, Json.str(v, "coverurl")), "videoTime", Json.str(v, "videoTime"));
    }

    // ---- videos -------------------------------------------------------------------------------

    /**
     * GET /resources/r/video/detail/comment/{id}: VisitDetailsBean of a guide video or a visit video:
     * its maker, plays, praises and shares (the catalogue's plus those made here), whether the
     * asking user collected it, and the travel products of its city (rProductExLists).
     */
    private static Router.Reply videoDetails(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        JsonObject me = store.authUser(req);
        synchronized (store) {
            JsonObject v = video(store, id);
            if (v == null) {
                return Json.fail(404, "视频不存在");
            }
            JsonObject maker = HomeRoutes.guiderRows(store).getOrDefault(videoOwner(v),
                    Json.obj("nickname", v.get("userName"), "avatar", v.get("userAvatar")));
            String city = v.has("shotaddress") ? Json.str(v, "shotaddress") : Json.str(maker, "city");
            String description = v.has("description") ? Json.str(v, "description") : Json.str(v, "title");
            JsonObject c = counts(store, "video_counts", id);
            JsonArray products = new JsonArray();
            for (JsonObject p : HomeRoutes.productRows(store).values()) {
                if (city != null && city.equals(Json.str(p, "city"))) {
                    products.add(productDetailsView(store, req, p));
                }
            }
            return Json.ok(Json.obj("id", id, "userId", videoOwner(v), "userName", Json.str(maker, "nickname"),
                    "userAvatar", HomeRoutes.images(req, Json.str(maker, "avatar")),
                    "videoid", v.has("alivideoid") ? Json.str(v, "alivideoid") : Json.str(v, "videoid"),
                    "title", Json.str(v, "title"), "description", description,
                    "coverurl", HomeRoutes.images(req, Json.str(v, "coverurl")), "shotaddress", city,
                    "videoContent", "<h3>" + Json.str(v, "title") + "</h3><p>" + description + "</p>",
                    "playCount", plays(store, id), "praiseNum", Json.lng(v, "praiseNum", 0) + praisesOf(store, "video", id),
                    "shareNum", Json.lng(v, "shareNum", 0) + count(c, "shareNum"),
                    "collectioncFlag", me != null && collection(store, Json.lng(me, "id", 0), 0, id) != null,
                    "rProductExLists", products));
        }
    }

    /** POST {idKey: video id} (share: also shareNum): counts one share or play of the video. */
    private static Router.Reply countVideo(Store store, Router.Request req, String idKey, String counter) {
        long id = req.longParam(idKey, -1);
        synchronized (store) {
            if (video(store, id) == null) {
                return Json.fail(404, "视频不存在");
            }
            add(counts(store, "video_counts", id), counter, 1);
            return Json.ok("success");
        }
    }

    /** GET /resources/r/video/comment/list/id?id=&page=&size=: VisitCommentBean, newest first. */
    private static Router.Reply videoComments(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        JsonObject me = store.authUser(req);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            if (video(store, id) == null) {
                return Json.fail(404, "视频不存在");
            }
            out.addAll(commentsOn(store, "video_comment", "videoId", id, me));
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** A video's plays, counted here. */
    static long plays(Store store, long id) {
        return count(counts(store, "video_counts", id), "playCount");
    }

    /** The comments on a raider or video (kind article_comment or video_comment, its id under key), newest first. */
    static List<JsonObject> commentsOn(Store store, String kind, String key, long id, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table(kind + "s").values()) {
            if (Json.lng(c, key, -1) == id) {
                out.add(0, commentView(store, kind, c, me));
            }
        }
        return out;
    }

    /** A comment as CommentBean: its praises and whether the asking user praised it. */
    private static JsonObject commentView(Store store, String kind, JsonObject c, JsonObject me) {
        long id = Json.lng(c, "id", 0);
        return Json.obj("id", id, "username", Json.str(c, "username"), "userAvatar", Json.str(c, "userAvatar"),
                "commentText", Json.str(c, "commentText"), "createTime", c.get("createTime"),
                "praiseNum", praisesOf(store, kind, id),
                "stateZan", me != null && praised(store, kind, id, Json.lng(me, "id", 0)));
    }

    /** POST /resources/r/video/comment/add {videoId, commentText} (authenticated). */
    private static Router.Reply addVideoComment(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("videoId", -1);
        synchronized (store) {
            if (video(store, id) == null) {
                return Json.fail(404, "视频不存在");
            }
            return addComment(store, "video_comments", "videoId", id, me, req.param("commentText"));
        }
    }

    /** Keeps a comment of the user on the resource; null text, blank or too long is refused. */
    private static Router.Reply addComment(Store store, String table, String key, long resourceId, JsonObject me, String text) {
        String message = checkComment(text);
        if (message != null) {
            return Json.fail(400, message);
        }
        long id = store.nextId(table);
        store.table(table).put(id, Json.obj("id", id, key, resourceId, "userId", me.get("id"),
                "username", Json.str(me, "nickname"), "userAvatar", Json.str(me, "avatar"),
                "commentText", text.trim(), "createTime", store.now()));
        return Json.ok("评论成功");
    }

    /** Null when the comment text can be kept, else the message. */
    static String checkComment(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "评论内容不能为空";
        }
        if (text.trim().length() > MAX_COMMENT) {
            return "评论内容不能超过" + MAX_COMMENT + "字";
        }
        return null;
    }

    // ---- praises --------------------------------------------------------------------------------

    private static String praiseKey(String kind, long id, long userId) {
        return kind + ":" + id + ":" + userId;
    }

    private static boolean praised(Store store, String kind, long id, long userId) {
        for (JsonObject p : store.table("praises").values()) {
            if (praiseKey(kind, id, userId).equals(Json.str(p, "key"))) {
                return true;
            }
        }
        return false;
    }

    private static long praisesOf(Store store, String kind, long id) {
        long n = 0;
        String prefix = kind + ":" + id + ":";
        for (JsonObject p : store.table("praises").values()) {
            if (Json.str(p, "key").startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /**
     * POST {id, <amountKey>: 1 or -1} (authenticated): the user praises a video, raider or comment
     * (1) or takes his praise back (-1). A user praises a thing once: praising it again, or taking
     * back a praise he didn't give, is refused.
     */
    private static Router.Reply praise(Store store, Router.Request req, String kind, String amountKey) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("id", -1);
        long amount = req.longParam(amountKey, 0);
        long userId = Json.lng(me, "id", 0);
        synchronized (store) {
            if (!praisable(store, kind, id)) {
                return Json.fail(404, "内容不存在");
            }
            String message = togglePraise(store, kind, id, userId, amount);
            return message != null ? Json.fail(400, message) : Json.ok(amount > 0 ? "点赞成功" : "取消点赞");
        }
    }

    /** Gives (amount 1) or takes back (-1) the user's praise; null when done, else why not. */
    static String togglePraise(Store store, String kind, long id, long userId, long amount) {
        boolean has = praised(store, kind, id, userId);
        if (amount == 1) {
            if (has) {
                return "已经赞过了";
            }
            long pid = store.nextId("praises");
            store.table("praises").put(pid, Json.obj("id", pid, "key", praiseKey(kind, id, userId)));
            return null;
        }
        if (amount == -1) {
            if (!has) {
                return "还没有赞过";
            }
            store.table("praises").values().removeIf(p -> praiseKey(kind, id, userId).equals(Json.str(p, "key")));
            return null;
        }
        return "参数错误";
    }

    private static boolean praisable(Store store, String kind, long id) {
        switch (kind) {
            case "video":
                return video(store, id) != null;
            case "article":
                return article(store, id) != null;
            case "video_comment":
                return store.table("video_comments").containsKey(id);
            default:
                return store.table("article_comments").containsKey(id);
        }
    }

    // ---- interests ------------------------------------------------------------------------------

    /**
     * POST /resources/r/video/list/param {tagValue, tagLabel}: InterestDetailsBean, the guide videos
     * and guides filed under the interest and the raiders tagged with it.
     */
    private static Router.Reply interest(Store store, Router.Request req) {
        String tag = req.param("tagValue");
        synchronized (store) {
            JsonArray videos = new JsonArray();
            for (JsonObject v : tagged(store, tag, "videos", HomeRoutes.guideVideos(store))) {
                videos.add(moreVideo(req, v));
            }
            JsonArray articles = new JsonArray();
            for (JsonObject r : taggedRaiders(store, tag)) {
                articles.add(Json.obj("id", r.get("id"), "title", Json.str(r, "title"),
                        "coverUrl", HomeRoutes.images(req, Json.str(r, "coverUrl"))));
            }
            JsonArray guides = new JsonArray();
            for (JsonObject g : tagged(store, tag, "guides", HomeRoutes.guiderRows(store))) {
                guides.add(HomeRoutes.guiderView(req, g));
            }
            return Json.ok(Json.obj("videoList", videos, "articleList", articles, "userList", guides));
        }
    }

    /** POST /resources/r/video/list/tag {tagValue, page, size}: InterestMoreVideoBean, a page. */
    private static Router.Reply interestVideos(Store store, Router.Request req) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject v : tagged(store, req.param("tagValue"), "videos", HomeRoutes.guideVideos(store))) {
                out.add(moreVideo(req, v));
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** POST /resources/r/recommend/guide/guideList {tagValue, page, size}: RemindGuiderBean, a page. */
    private static Router.Reply interestGuides(Store store, Router.Request req) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject g : tagged(store, req.param("tagValue"), "guides", HomeRoutes.guiderRows(store))) {
                out.add(HomeRoutes.guiderView(req, g));
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    // ---- raiders --------------------------------------------------------------------------------

    private static JsonObject article(Store store, long id) {
        return HomeRoutes.raiderRows(store).get(id);
    }

    /**
     * GET /resources/r/article/detail/{id}?userId=: RaindersDetailsBean of a raider (ServiceRoutes
     * hands over the ids that aren't its articles); each read counts as a look. collection and state
     * (praised) are those of the user named by userId; the ten newest comments; the guides of the
     * raider's province (userList).
     */
    static Router.Reply articleDetails(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        long userId = req.longParam("userId", -1);
        JsonObject me = store.authUser(req);
        if (me != null) {
            userId = Json.lng(me, "id", 0);
        }
        synchronized (store) {
            JsonObject a = article(store, id);
            if (a == null) {
                return Json.fail(404, "文章不存在");
            }
            JsonObject c = counts(store, "article_counts", id);
            add(c, "lookNumber", 1);
            List<JsonObject> comments = commentsOn(store, "article_comment", "articleId", id, userId > 0 ? store.user(userId) : null);
            JsonArray guides = new JsonArray();
            for (JsonObject g : HomeRoutes.guiderRows(store).values()) {
                if (Json.str(g, "province").equals(Json.str(a, "province"))) {
                    guides.add(Json.obj("id", g.get("id"), "nickname", Json.str(g, "nickname"),
                            "avatar", HomeRoutes.images(req, Json.str(g, "avatar"))));
                }
            }
            return Json.ok(Json.obj("title", Json.str(a, "title"), "coverUrl", HomeRoutes.images(req, Json.str(a, "coverUrl")),
                    "summary", Json.str(a, "summary"), "content", Json.str(a, "content"),
                    "province", Json.str(a, "province"), "city", "", "linkUrl", "",
                    "shareUrl", "https://share.service.example/raider/" + id,
                    "lookNumber", looks(store, id),
                    "recommendNumber", praisesOf(store, "article", id),
                    "transpondNumber", count(c, "transpondNumber"),
                    "collection", userId > 0 && collection(store, userId, 2, id) != null,
                    "state", userId > 0 && praised(store, "article", id, userId) ? 1 : 0,
                    "articleCommentList", Json.tree(comments.subList(0, Math.min(10, comments.size()))),
                    "userList", guides));
        }
    }

    /** A raider's looks: the catalogue's plus those counted here. */
    static long looks(Store store, long id) {
        return Json.lng(article(store, id), "lookNumber", 0) + count(counts(store, "article_counts", id), "lookNumber");
    }

    /** GET /resources/r/article/transpond/{id} of a raider (from ServiceRoutes): counts a share. */
    static Router.Reply articleShare(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        synchronized (store) {
            if (article(store, id) == null) {
                return Json.fail(404, "文章不存在");
            }
            add(counts(store, "article_counts", id), "transpondNumber", 1);
            return Json.ok("success");
        }
    }

    /** POST /resources/r/article/comment/commentList {articleId, page, size}: CommListResp<CommentBean>, newest first. */
    private static Router.Reply articleComments(Store store, Router.Request req) {
        long id = req.longParam("articleId", -1);
        JsonObject me = store.authUser(req);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            if (article(store, id) == null) {
                return Json.fail(404, "文章不存在");
            }
            out.addAll(commentsOn(store, "article_comment", "articleId", id, me));
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** POST /resources/r/article/comment/add {articleId, commentText, userId} (authenticated). */
    private static Router.Reply addArticleComment(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("articleId", -1);
        synchronized (store) {
            if (article(store, id) == null) {
                return Json.fail(404, "文章不存在");
            }
            return addComment(store, "article_comments", "articleId", id, me, req.param("commentText"));
        }
    }

    /** POST /resources/r/article/report/add {articleId, userId} (authenticated): a user reports a raider once. */
    private static Router.Reply report(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("articleId", -1);
        synchronized (store) {
            if (article(store, id) == null) {
                return Json.fail(404, "文章不存在");
            }
            for (JsonObject r : store.table("reports").values()) {
                if (Json.lng(r, "articleId", -1) == id && Json.lng(r, "userId", -1) == Json.lng(me, "id", 0)) {
                    return Json.fail(400, "您已举报过该文章");
                }
            }
            long rid = store.nextId("reports");
            store.table("reports").put(rid, Json.obj("id", rid, "articleId", id, "userId", me.get("id"), "createTime", store.now()));
            return Json.ok("举报成功");
        }
    }

    // ---- travel products ------------------------------------------------------------------------

    /** GET resources/r/product/detail/tag/{id}: FreelyTravelDetailsBean with its comments. */
    private static Router.Reply productDetails(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        synchronized (store) {
            JsonObject p = HomeRoutes.productRows(store).get(id);
            return p == null ? Json.fail(404, "产品不存在") : Json.ok(productDetailsView(store, req, p));
        }
    }

    private static JsonObject productDetailsView(Store store, Router.Request req, JsonObject p) {
        long id = Json.lng(p, "id", 0);
        JsonArray covers = new JsonArray();
        for (String c : HomeRoutes.images(req, Json.str(p, "coverUrl")).split(",")) {
            if (!c.isEmpty()) {
                covers.add(c);
            }
        }
        JsonArray tags = new JsonArray();
        for (String t : Json.str(p, "tags").split(",")) {
            tags.add(Json.obj("tagName", t.trim()));
        }
        String richText = "<h3>" + Json.str(p, "productName") + "</h3><p>" + Json.str(p, "city") + "出发，"
                + Json.lng(p, "days", 1) + "天行程。</p>";
        return Json.obj("id", id, "productName", Json.str(p, "productName"), "price", p.get("price"),
                "saleNum", p.get("saleNum"), "longtime", Json.lng(p, "days", 1), "richText", richText,
                "coverList", covers, "list", tags, "commentList", Json.tree(productCommentViews(store, id)));
    }

    /** The product's comments, newest first (ProduceAllcommentBean.ListBean). */
    static List<JsonObject> productCommentViews(Store store, long productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : productComments(store).values()) {
            if (Json.lng(c, "productId", -1) == productId) {
                JsonObject view = c.deepCopy();
                view.remove("productId");
                view.remove("userId");
                view.remove("id");
                out.add(0, view);
            }
        }
        return out;
    }

    /** GET /resources/r/product/comment/list/id?id=&page=&size=: ProduceAllcommentBean, newest first. */
    private static Router.Reply productComments(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        synchronized (store) {
            if (!HomeRoutes.productRows(store).containsKey(id)) {
                return Json.fail(404, "产品不存在");
            }
            return Json.ok(HomeRoutes.page(productCommentViews(store, id), req.intParam("page", 1), req.intParam("size", 10)));
        }
    }

    // ---- collections ----------------------------------------------------------------------------

    static JsonObject collection(Store store, long userId, long type, long resourceId) {
        for (JsonObject c : store.table("collections").values()) {
            if (Json.lng(c, "userId", -1) == userId && Json.lng(c, "type", -1) == type
                    && Json.lng(c, "resourceId", -1) == resourceId) {
                return c;
            }
        }
        return null;
    }

    /** How many users keep the resource (of that collection type) collected. */
    static long collectors(Store store, long type, long resourceId) {
        return store.table("collections").values().stream().filter(c -> Json.lng(c, "type", -1) == type
                && Json.lng(c, "resourceId", -1) == resourceId).count();
    }

    /** A raider's row with its views, comments and collections as its details count them. */
    static JsonObject raiderCounts(Store store, JsonObject row, long id) {
        synchronized (store) {
            row.addProperty("lookNumber", looks(store, id));
            row.addProperty("commentNumber", commentsOn(store, "article_comment", "articleId", id, null).size());
            row.addProperty("collectionNumber", collectors(store, 2, id));
        }
        return row;
    }

    /**
     * POST /user/collection/add {type, resourceId, title, coverUrl} (authenticated): collects the
     * resource (type 0 video, 2 raider, 5 goods, ...); a resource already collected is taken back.
     */
    private static Router.Reply collect(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long type = req.longParam("type", -1);
        long resourceId = req.longParam("resourceId", -1);
        if (type < 0 || resourceId < 0) {
            return Json.fail(400, "参数错误");
        }
        long userId = Json.lng(me, "id", 0);
        synchronized (store) {
            JsonObject old = collection(store, userId, type, resourceId);
            if (old != null) {
                store.table("collections").values().remove(old);
                return Json.ok("取消收藏");
            }
            long id = store.nextId("collections");
            store.table("collections").put(id, Json.obj("id", id, "userId", userId, "type", type, "resourceId", resourceId,
                    "title", req.param("title"), "coverUrl", req.param("coverUrl"), "createTime", store.now(), "deleteFlag", false));
            return Json.ok("收藏成功");
        }
    }

    /** POST /user/collection/delete-by-type {type, resourceId} (authenticated): takes a collection back. */
    private static Router.Reply uncollect(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            JsonObject old = collection(store, Json.lng(me, "id", 0), req.longParam("type", -1), req.longParam("resourceId", -1));
            if (old == null) {
                return Json.fail(400, "未收藏");
            }
            store.table("collections").values().remove(old);
            return Json.ok("取消收藏");
        }
    }

    /** POST /user/collection/delete {ids} (authenticated): removes those collections of the user. */
    private static Router.Reply deleteCollections(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonElement ids = req.body().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return Json.fail(400, "请选择要删除的收藏");
        }
        synchronized (store) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject c = store.table("collections").get(id.getAsLong());
                if (c != null && Json.lng(c, "userId", -1) == Json.lng(me, "id", 0)) {
                    store.table("collections").remove(id.getAsLong());
                }
            }
            return Json.ok("删除成功");
        }
    }

    /** GET /user/collection/list?type=&page=&size= (authenticated): BookBean, the user's collections of that type, newest first. */
    private static Router.Reply collections(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long type = req.longParam("type", -1);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject c : store.table("collections").values()) {
                if (Json.lng(c, "userId", -1) == Json.lng(me, "id", 0) && (type < 0 || Json.lng(c, "type", -1) == type)) {
                    JsonObject view = c.deepCopy();
                    view.remove("userId");
                    out.add(0, view);
                }
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    // ---- coupons --------------------------------------------------------------------------------

    /** The user's coupons, given from data/details/coupons.json the first time they are asked for. */
    private static List<JsonObject> couponsOf(Store store, long userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : store.table("coupons").values()) {
            if (Json.lng(c, "userId", -1) == userId) {
                mine.add(c);
            }
        }
        if (mine.isEmpty()) {
            for (JsonElement e : DataFiles.json("details/coupons.json").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                long id = store.nextId("coupons");
                JsonObject c = Json.obj("id", id, "userId", userId, "title", Json.str(t, "title"), "amount", t.get("amount"),
                        "conditions", t.get("conditions"), "expiredDate", store.now() + Json.lng(t, "validDays", 0) * DAY,
                        "used", false);
                store.table("coupons").put(id, c);
                mine.add(c);
            }
        }
        return mine;
    }

    /** 0 available, 1 used, 2 expired. */
    static int couponState(JsonObject coupon, long now) {
        if (coupon.get("used").getAsBoolean()) {
            return COUPON_USED;
        }
        return Json.lng(coupon, "expiredDate", 0) <= now ? COUPON_EXPIRED : COUPON_AVAILABLE;
    }

    /** GET /user/coupon/list?state=&page=&size= (authenticated): MyCardBean, the user's coupons in that state. */
    private static Router.Reply coupons(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        int state = req.intParam("state", COUPON_AVAILABLE);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject c : couponsOf(store, Json.lng(me, "id", 0))) {
                if (couponState(c, store.now()) == state) {
                    out.add(Json.obj("id", c.get("id"), "title", Json.str(c, "title"), "amount", c.get("amount"),
                            "conditions", c.get("conditions"), "expiredDate", c.get("expiredDate")));
                }
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    // ---- orders ---------------------------------------------------------------------------------

    /**
     * POST /order/create of type 0 (a guide's service: guideId, items of type 1 = one of his
     * services with count = days, 2 = insurance, 6 = product) or type 1 (items of type 6 = product,
     * count = people), with startTime (not before today), endTime, couponId and remark (authenticated,
     * handed here by HotelRoutes). Makes the order in "orders", state 0, fee = Σ price × count −
     * coupon + Σ insurance; answers CreatOrderBean {orderNo, fee, guideId}.
     */
    static Router.Reply createOrder(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject body = req.body();
        String type = Json.str(body, "type");
        long startTime = Json.lng(body, "startTime", 0);
        long endTime = Json.lng(body, "endTime", 0);
        JsonElement items = body.get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return Json.fail(400, "参数错误");
        }
        if (startTime <= 0 || endTime < startTime) {
            return Json.fail(400, "请选择开始和结束时间");
        }
        synchronized (store) {
            if (Store.day(startTime) < Store.day(store.now())) {
                return Json.fail(400, "开始日期不能早于今天");
            }
            long guideId = GUIDE_ORDER.equals(type) ? Json.lng(body, "guideId", -1) : 0;
            JsonArray goods = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal insurance = BigDecimal.ZERO;
            long days = 1;
            for (JsonElement el : items.getAsJsonArray()) {
                JsonObject item = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
                String itemType = Json.str(item, "type");
                long count = Json.lng(item, "count", 0);
                long resourceId = Json.lng(item, "resourceId", -1);
                if (count < 1) {
                    return Json.fail(400, "数量不能小于1");
                }
                JsonObject line;
                if (SERVICE_ITEM.equals(itemType) && GUIDE_ORDER.equals(type)) {
                    JsonObject s = services(store).get(resourceId);
                    if (s == null || Json.lng(s, "userId", -1) != guideId) {
                        return Json.fail(400, "该导游没有此项服务");
                    }
                    JsonObject extra = guideExtras(store).getOrDefault(guideId, new JsonObject());
                    if (extra.has("serviceState") && !extra.get("serviceState").getAsBoolean()) {
                        return Json.fail(400, "该导游已停止接单");
                    }
                    if (count < Json.lng(s, "minTime", 1) || count > Json.lng(s, "maxTime", count)) {
                        return Json.fail(400, "服务天数须在" + Json.lng(s, "minTime", 1) + "到" + Json.lng(s, "maxTime", count) + "天之间");
                    }
                    days = count;
                    JsonObject guide = HomeRoutes.guiderRows(store).getOrDefault(guideId, new JsonObject());
                    line = goodsItem(req, SERVICE_ITEM, s, Json.str(s, "title"), Json.str(guide, "nickname"),
                            Json.str(s, "image"), s.get("price").getAsBigDecimal(), count);
                    amount = amount.add(s.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
                } else if (PRODUCT_ITEM.equals(itemType)) {
                    JsonObject p = HomeRoutes.productRows(store).get(resourceId);
                    if (p == null) {
                        return Json.fail(400, "产品不存在");
                    }
                    days = Math.max(days, Json.lng(p, "days", 1));
                    line = goodsItem(req, PRODUCT_ITEM, p, Json.str(p, "productName"), Json.str(p, "city") + "出发",
                            Json.str(p, "coverUrl"), p.get("price").getAsBigDecimal(), count);
                    amount = amount.add(p.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
                } else if (INSURANCE_ITEM.equals(itemType)) {
                    JsonObject i = insurances(store).get(resourceId);
                    if (i == null || !"1".equals(Json.str(i, "type"))) {
                        return Json.fail(400, "保险不存在");
                    }
                    line = goodsItem(req, INSURANCE_ITEM, i, Json.str(i, "insuranceName"), "", "",
                            i.get("price").getAsBigDecimal(), count);
                    insurance = insurance.add(i.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
                } else {
                    return Json.fail(400, "不支持的订单项目");
                }
                line.addProperty("startTime", startTime);
                line.addProperty("endTime", endTime);
                goods.add(line);
            }
            if (amount.signum() == 0) {
                return Json.fail(400, "请选择服务或产品");
            }
            JsonObject coupon = null;
            long couponId = Json.lng(body, "couponId", -1);
            if (couponId > 0) {
                coupon = store.table("coupons").get(couponId);
                String message = couponProblem(coupon, Json.lng(me, "id", 0), amount, store.now());
                if (message != null) {
                    return Json.fail(400, message);
                }
            }
            BigDecimal fee = orderFee(amount, coupon == null ? BigDecimal.ZERO : coupon.get("amount").getAsBigDecimal(), insurance);
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
            long id = store.nextId("orders");
            long now = store.now();
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000);
            JsonObject order = Json.obj("id", id, "orderNo", orderNo, "userId", Json.lng(me, "id", 0),
                    "type", Integer.parseInt(type), "state", HotelRoutes.UNPAID, "fee", fee, "guideId", guideId,
                    "createTime", now, "refundReason", "", "refundReceipt", "", "refundTime", 0, "goodsItems", goods,
                    "startTime", startTime, "endTime", endTime, "days", days, "couponId", coupon == null ? 0 : couponId,
                    "remark", Json.str(body, "remark") == null ? "" : Json.str(body, "remark"));
            store.table("orders").put(id, order);
            return Json.ok(Json.obj("orderNo", orderNo, "fee", fee, "guideId", guideId));
        }
    }

    private static JsonObject goodsItem(Router.Request req, String type, JsonObject row, String name, String option,
                                        String picture, BigDecimal price, long count) {
        return Json.obj("resourceType", type, "resourceId", Json.str(row, "id"), "resourceName", name,
                "resourceOption", option, "description", name + " ×" + count,
                "coverUrl", HomeRoutes.images(req, picture), "price", price, "count", count);
    }

    /** Null when the coupon can be used by this user on an order of this amount (before insurance), else why not. */
    static String couponProblem(JsonObject coupon, long userId, BigDecimal amount, long now) {
        if (coupon == null || Json.lng(coupon, "userId", -1) != userId) {
            return "优惠券不存在";
        }
        int state = couponState(coupon, now);
        if (state == COUPON_USED) {
            return "优惠券已使用";
        }
        if (state == COUPON_EXPIRED) {
            return "优惠券已过期";
        }
        if (amount.compareTo(coupon.get("conditions").getAsBigDecimal()) < 0) {
            return "订单未满" + coupon.get("conditions").getAsString() + "元，不能使用该优惠券";
        }
        return null;
    }

    /** What the order costs: the services and products less the coupon (not below 0), plus insurance. */
    static BigDecimal orderFee(BigDecimal amount, BigDecimal couponAmount, BigDecimal insurance) {
        return amount.subtract(couponAmount).max(BigDecimal.ZERO).add(insurance);
    }

    /**
     * POST /user/guide/comment/add {orderNo, start (1-5), type, anonymityFlag, comment}
     * (authenticated): the user's comment on his served (11) guide or product order; it goes to the
     * guide (type 0 order) or to each product of the order, and the order is done (12).
     */
    private static Router.Reply addOrderComment(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject body = req.body();
        String text = Json.str(body, "comment");
        double stars = Json.str(body, "start") == null ? 0 : body.get("start").getAsDouble();
        boolean anonymous = body.has("anonymityFlag") && body.get("anonymityFlag").getAsBoolean();
        synchronized (store) {
            JsonObject order = null;
            for (JsonObject o : store.table("orders").values()) {
                if (Json.lng(o, "userId", -1) == Json.lng(me, "id", 0) && Json.str(o, "orderNo").equals(Json.str(body, "orderNo"))) {
                    order = o;
                }
            }
            String message = orderCommentProblem(order, text, stars);
            if (message != null) {
                return Json.fail(400, message);
            }
            String name = anonymous ? "匿名用户" : Json.str(me, "nickname");
            String avatar = anonymous ? "" : Json.str(me, "avatar");
            int starts = (int) Math.round(stars);
            if (GUIDE_ORDER.equals(Json.str(order, "type"))) {
                long id = store.nextId("guide_comments");
                guideComments(store).put(id, Json.obj("id", id, "guideId", order.get("guideId"), "userId", me.get("id"),
                        "orderNo", order.get("orderNo"), "nickname", name, "avatar", avatar, "comment", text.trim(),
                        "starts", starts, "createTime", store.now(), "images", new JsonArray()));
            }
            for (JsonElement e : order.getAsJsonArray("goodsItems")) {
                JsonObject item = e.getAsJsonObject();
                if (PRODUCT_ITEM.equals(Json.str(item, "resourceType"))) {
                    long id = store.nextId("product_comments");
                    productComments(store).put(id, Json.obj("id", id, "productId", Json.lng(item, "resourceId", 0),
                            "userId", me.get("id"), "username", name, "userAvatar", avatar, "commentText", text.trim(),
                            "startNum", starts, "createTime", store.now()));
                }
            }
            order.addProperty("state", DONE);
            return Json.ok("评价成功");
        }
    }

    /** Null when this comment can be made on the order, else why not. */
    static String orderCommentProblem(JsonObject order, String text, double stars) {
        if (order == null) {
            return "订单不存在";
        }
        String type = Json.str(order, "type");
        if (!GUIDE_ORDER.equals(type) && !PRODUCT_ORDER.equals(type)) {
            return "该订单不能评价";
        }
        long state = Json.lng(order, "state", -1);
        if (state == DONE) {
            return "该订单已评价";
        }
        if (state != TO_COMMENT) {
            return "订单完成后才能评价";
        }
        if (stars < 1 || stars > 5) {
            return "请给出1到5星的评分";
        }
        return checkComment(text);
    }

    // ---- helpers --------------------------------------------------------------------------------

}
