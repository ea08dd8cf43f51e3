// Stand-in for the app's backend, not the real service: the home area. The store tab's
// recommendation feed, the guide videos, visit videos, raiders (articles and their banner) and
// games of the home tabs, the travel screens (free-travel products with their sort and filters,
// the guides of a city, the hotel and product search), the Wi-Fi traffic (packages, the user's
// remaining traffic, redeem codes, the package order) and the update's apk download. Every list
// is computed from the request (area header, city, keyword, filters, page and size) over the
// catalogue tables; a page is CommListResp-shaped (list, total, lastPage) where the bean has them.
// Pictures are names in the data files, sent as full URLs of the picture path HotelRoutes serves.
// Data: stubs/server/data/home/*.json, data/dic/tags.json, data/dic/product_quarter_type.json.
// Tables (ids stable, from the data files): home_recommends, home_guide_videos, home_visits,
// home_raiders, home_games, home_goods, home_products, home_guiders, wifi_menu, wifi_codes (and
// wifi_flow: a user's remaining traffic, wifi_used_codes: who used a code).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HomeRoutes {

    /** The order "type" of a Wi-Fi traffic package order, and the type of its one item. */
    static final String WIFI_ORDER = "5";
    static final String WIFI_ITEM = "10";
    /** The traffic (bytes) every account starts with. */
    static final long FREE_FLOW = 300L * 1024 * 1024;
    /** The articleType of raiders (travel articles). */
    static final String RAIDER_TYPE = "2";

    private static final String IMG = "resources/r/hotel/img/";

    private HomeRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/resources/r/recommended/content/recommenderContent-lists", req -> recommends(store, req));
        router.get("/resources/r/module/guide/list", req -> guideModules(store, req));
        router.get("/resources/r/video/visitor/list-crh", req -> visits(store, req));
        router.post("/user/follow/add", req -> follow(store, req, true));
        router.post("/user/follow/remove", req -> follow(store, req, false));
        router.post("/resources/r/article/articleTopList", req -> raiderBanner(store, req));
        router.post("/resources/r/article/articleList", req -> raiders(store, req));
        router.get("/resources/game/list/top", req -> topGames(store, req));
        router.post("/resources/r/product/tagslist", req -> products(store, req));
        router.get("/user/guide/list", req -> guiders(store, req));
        router.get("resources/info/guideLists", req -> resources(store, req));
        router.get("/wifi/menu/list", req -> wifiMenu(store, req));
        router.get("/wifi/user/detail", req -> wifiSurplus(store, req));
        router.get("/user/wifi/{appId}/{code}/exchange", req -> redeem(store, req));
        router.get("resources/r/app/download/{name}", req -> apk(req));
    }

    // ---- catalogue ------------------------------------------------------------------------

    static Map<Long, JsonObject> recommendRows(Store store) {
        return store.seeded("home_recommends", "home/recommends.json");
    }

    static Map<Long, JsonObject> guideVideos(Store store) {
        return store.seeded("home_guide_videos", "home/guide_videos.json");
    }

    static Map<Long, JsonObject> visitRows(Store store) {
        return store.seeded("home_visits", "home/visits.json");
    }

    static Map<Long, JsonObject> raiderRows(Store store) {
        return store.seeded("home_raiders", "home/raiders.json");
    }

    static Map<Long, JsonObject> games(Store store) {
        return store.seeded("home_games", "home/games.json");
    }

    static Map<Long, JsonObject> goods(Store store) {
        return store.seeded("home_goods", "home/goods.json");
    }

    static Map<Long, JsonObject> productRows(Store store) {
        return store.seeded("home_products", "home/products.json");
    }

    static Map<Long, JsonObject> guiderRows(Store store) {
        return store.seeded("home_guiders", "home/guiders.json");
    }

    // ---- home tabs ----------------------------------------------------------------------------

    /**
     * GET /resources/r/recommended/content/recommenderContent-lists?page=&size= (header area): a page
     * of the feed rows of that area (CommListResp<RecommendInfo>), each filled from the row it
     * recommends, with its views and comments as its details count them. No area header: every area.
     */
    private static Router.Reply recommends(Store store, Router.Request req) {
        String area = req.header("area");
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : recommendRows(store).values()) {
                if (area != null && !area.equals(Json.str(row, "area"))) {
                    continue;
                }
                JsonObject info = recommendInfo(store, req, row);
                if (info != null) {
                    out.add(info);
                }
            }
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    private static JsonObject recommendInfo(Store store, Router.Request req, JsonObject row) {
        String type = Json.str(row, "type");
        long ref = Json.lng(row, "ref", -1);
        String id = String.valueOf(ref);
        JsonObject info = Json.obj("id", id, "type", type, "icon", "", "videoId", "", "price", null);
        JsonObject item;
        switch (type) {
            case "video":
                item = guideVideos(store).get(ref);
                if (item == null) {
                    return null;
                }
                info.addProperty("title", Json.str(item, "title"));
                info.addProperty("content", Json.str(item, "description"));
                info.addProperty("coverUrl", images(req, Json.str(item, "coverurl")));
                info.addProperty("videoId", Json.str(item, "alivideoid"));
                return counted(info, DetailsRoutes.plays(store, ref),
                        DetailsRoutes.commentsOn(store, "video_comment", "videoId", ref, null).size());
            case "market":
            case "advertisement":
            case "game":
                item = ("game".equals(type) ? games(store) : goods(store)).get(ref);
                if (item == null) {
                    return null;
                }
                info.addProperty("title", Json.str(item, "name"));
                info.addProperty("content", Json.str(item, "synopsis"));
                info.addProperty("coverUrl", images(req, Json.str(item, "coverUrl")));
                info.addProperty("icon", images(req, Json.str(item, "icon")));
                info.addProperty("videoId", Json.str(item, "videoId") == null ? "" : Json.str(item, "videoId"));
                info.add("price", item.get("price"));
                return "game".equals(type) ? counted(info, 0, Json.lng(StoreRoutes.gameView(store, req,
                                StoreRoutes.game(store, id), false), "commentNum", 0))
                        : counted(info, Json.lng(StoreRoutes.goods(store, id), "readNum", 0),
                                StoreRoutes.commentsOf(store, StoreRoutes.GOODS, id).size());
            case "product":
                item = productRows(store).get(ref);
                if (item == null) {
                    return null;
                }
                info.addProperty("title", Json.str(item, "productName"));
                info.addProperty("content", Json.str(item, "tags"));
                info.addProperty("coverUrl", images(req, Json.str(item, "coverUrl")));
                info.add("price", item.get("price"));
                return counted(info, 0, DetailsRoutes.productCommentViews(store, ref).size());
            case "article":
                item = raiderRows(store).get(ref);
                if (item == null) {
                    return null;
                }
                info.addProperty("title", Json.str(item, "title"));
                info.addProperty("content", Json.str(item, "summary"));
                info.addProperty("coverUrl", images(req, Json.str(item, "coverUrl")));
                return counted(info, DetailsRoutes.looks(store, ref),
                        DetailsRoutes.commentsOn(store, "article_comment", "articleId", ref, null).size());
            default:
                return null;
        }
    }

    /** The feed row with its views and comments (readNum, comNum); what keeps no views has none. */
    private static JsonObject counted(JsonObject info, long readNum, long comNum) {
        info.addProperty("readNum", readNum);
        info.addProperty("comNum", comNum);
        return info;
    }

    /**
     * GET /resources/r/module/guide/list?type=: the guide modules (ArrayList<GuideListBean>: name,
     * moduleVideoList), in the order of each module's first video in the data.
     */
    private static Router.Reply guideModules(Store store, Router.Request req) {
        Map<String, JsonArray> modules = new LinkedHashMap<>();
        for (JsonObject v : guideVideos(store).values()) {
            String module = Json.str(v, "module");
            modules.computeIfAbsent(module, k -> new JsonArray()).add(Json.obj("videoId", v.get("id"),
                    "alivideoid", Json.str(v, "alivideoid"), "title", Json.str(v, "title"),
                    "description", Json.str(v, "description"), "coverurl", images(req, Json.str(v, "coverurl")),
                    "shotaddress", Json.str(v, "shotaddress"), "videoTime", Json.str(v, "videoTime")));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : modules.entrySet()) {
            out.add(Json.obj("name", e.getKey(), "moduleVideoList", e.getValue()));
        }
        return Json.ok(out);
    }

    /**
     * GET /resources/r/video/visitor/list-crh?page=&size=: a page of the visit videos (VisitListBean);
     * followFlag tells whether the asking user (none: a guest) follows the poster.
     */
    private static Router.Reply visits(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : visitRows(store).values()) {
            JsonObject view = v.deepCopy();
            view.addProperty("coverurl", images(req, Json.str(v, "coverurl")));
            view.addProperty("userAvatar", images(req, Json.str(v, "userAvatar")));
            view.addProperty("collectioncFlag", false);
            view.addProperty("followFlag", me != null && store.isFollowing(Json.lng(me, "id", 0), Json.lng(v, "userId", 0)));
            out.add(view);
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** POST /user/follow/add | remove {followId} (authenticated): follows or stops following. */
    private static Router.Reply follow(Store store, Router.Request req, boolean add) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long other = req.longParam("followId", -1);
        long myId = Json.lng(me, "id", 0);
        if (other <= 0 || other == myId) {
            return Json.fail(400, "参数错误");
        }
        if (add) {
            return store.follow(myId, other) ? Json.ok("关注成功") : Json.fail(400, "已关注");
        }
        return store.unfollow(myId, other) ? Json.ok("取消关注") : Json.fail(400, "未关注");
    }

    /**
     * The raiders of the request's area header (none: every area) with the interest tag "tagValue"
     * (none: any).
     */
    private static List<JsonObject> raidersOf(Store store, Router.Request req) {
        String area = req.header("area");
        String tag = req.param("tagValue");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : raiderRows(store).values()) {
            if ((area == null || area.equals(Json.str(r, "area")))
                    && (tag == null || tag.isEmpty() || ("," + Json.str(r, "tags") + ",").contains("," + tag + ","))) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * POST /resources/r/article/articleTopList {articleType, page, size} (header area): the banner
     * (RaidersBannerBean: id, title, coverUrl, province), the area's "top" raiders.
     */
    private static Router.Reply raiderBanner(Store store, Router.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : raidersOf(store, req)) {
            if (r.has("top") && r.get("top").getAsBoolean()) {
                out.add(Json.obj("id", r.get("id"), "title", Json.str(r, "title"),
                        "coverUrl", images(req, Json.str(r, "coverUrl")), "province", Json.str(r, "province")));
            }
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 5)));
    }

    /**
     * POST /resources/r/article/articleList {articleType, page, size[, tagValue]} (header area):
     * RaidersBean. Raiders are articleType "2"; the on-train articles (the other types) are
     * ServiceRoutes' (data/service/articles.json), answered here as it answers them, since this
     * route is registered first.
     */
    private static Router.Reply raiders(Store store, Router.Request req) {
        String articleType = req.param("articleType");
        if (articleType != null && !RAIDER_TYPE.equals(articleType)) {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject a : store.seeded("service_articles", "service/articles.json").values()) {
                    if (articleType.equals(Json.str(a, "articleType"))) {
                        JsonObject row = a.deepCopy();
                        row.addProperty("collectionNumber", DetailsRoutes.collectors(store, 1, Json.lng(a, "id", 0)));
                        rows.add(row);
                    }
                }
            }
            return searchPage(req, rows);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : raidersOf(store, req)) {
            out.add(raiderView(store, req, r));
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    static JsonObject raiderView(Store store, Router.Request req, JsonObject r) {
        return DetailsRoutes.raiderCounts(store, Json.obj("id", r.get("id"), "title", Json.str(r, "title"),
                "coverUrl", images(req, Json.str(r, "coverUrl")), "summary", Json.str(r, "summary"),
                "content", Json.str(r, "content")), Json.lng(r, "id", 0));
    }

    /** GET /resources/game/list/top?topType=&page=&size=: a page of the games of that top list. */
    private static Router.Reply topGames(Store store, Router.Request req) {
        long topType = req.longParam("topType", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games(store).values()) {
            if (Json.lng(g, "topType", 0) == topType) {
                out.add(gameView(req, g));
            }
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** A game or goods row as GameInfoBean, with full picture URLs. */
    static JsonObject gameView(Router.Request req, JsonObject g) {
        JsonObject view = g.deepCopy();
        view.addProperty("icon", images(req, Json.str(g, "icon")));
        view.addProperty("coverUrl", images(req, Json.str(g, "coverUrl")));
        return view;
    }

    // ---- travel ---------------------------------------------------------------------------

    /**
     * POST /resources/r/product/tagslist: the free-travel list (TravelFreelyBean) of the products
     * starting in "city" (none: everywhere) whose name holds "productName", filtered by "longtime"
     * (2: up to 2 days, 3: 3 days, 4: 4 days or more), "startTime" (departs in that month),
     * "quarterType" and "pricebt" ("min,max" or "min"), sorted by "orderBy" (0 as listed, 1 most
     * sold, 2 best rated, 3 price low to high, 4 high to low), a page at a time. A request with
     * "title" is the search's "more products" list: SearchRoutes answers it the same way as its
     * other lists.
     */
    private static Router.Reply products(Store store, Router.Request req) {
        if (req.param("title") != null) {
            return searchPage(req, SearchRoutes.found(store, "products", req.param("title")));
        }
        String city = norm(req.param("city"));
        String name = req.param("productName");
        int longtime = req.intParam("longtime", 0);
        long startTime = req.longParam("startTime", 0);
        int quarterType = req.intParam("quarterType", 0);
        BigDecimal[] price = priceRange(req.param("pricebt"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : productRows(store).values()) {
            long days = Json.lng(p, "days", 1);
            if (!city.isEmpty() && !city.equals(norm(Json.str(p, "city")))
                    || name != null && !name.trim().isEmpty() && !Json.str(p, "productName").contains(name.trim())
                    || longtime == 2 && days > 2 || longtime == 3 && days != 3 || longtime == 4 && days < 4
                    || startTime > 0 && !departsIn(p, startTime)
                    || quarterType > 0 && Json.lng(p, "quarterType", 0) != quarterType
                    || price != null && !inRange(p.get("price").getAsBigDecimal(), price)) {
                continue;
            }
            found.add(p);
        }
        int orderBy = req.intParam("orderBy", 0);
        Comparator<JsonObject> order = null;
        if (orderBy == 1) {
            order = Comparator.comparingLong((JsonObject p) -> Json.lng(p, "saleNum", 0)).reversed();
        } else if (orderBy == 2) {
            order = Comparator.comparingDouble((JsonObject p) -> p.get("score").getAsDouble()).reversed();
        } else if (orderBy == 3) {
            order = Comparator.comparing((JsonObject p) -> p.get("price").getAsBigDecimal());
        } else if (orderBy == 4) {
            order = Comparator.comparing((JsonObject p) -> p.get("price").getAsBigDecimal()).reversed();
        }
        if (order != null) {
            found.sort(order);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : found) {
            out.add(productView(req, p));
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    static JsonObject productView(Router.Request req, JsonObject p) {
        return Json.obj("id", p.get("id"), "productName", Json.str(p, "productName"),
                "coverUrl", images(req, Json.str(p, "coverUrl")), "tags", Json.str(p, "tags"),
                "price", p.get("price"), "saleNum", p.get("saleNum"));
    }

    /** SearchRoutes' list shape: {list}, page from 1, 10 a page when size is not sent. */
    private static Router.Reply searchPage(Router.Request req, List<JsonObject> rows) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        return Json.ok(Json.obj("list", list));
    }

    private static boolean departsIn(JsonObject product, long millis) {
        int month = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).getMonthValue();
        for (JsonElement m : product.getAsJsonArray("months")) {
            if (m.getAsInt() == month) {
                return true;
            }
        }
        return false;
    }

    /** "min,max" or "min" as [min, max (null: no upper bound)]; null when absent or unreadable. */
    private static BigDecimal[] priceRange(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            BigDecimal min = parts[0].trim().isEmpty() || "null".equals(parts[0].trim()) ? BigDecimal.ZERO : new BigDecimal(parts[0].trim());
            BigDecimal max = parts.length > 1 && !parts[1].trim().isEmpty() ? new BigDecimal(parts[1].trim()) : null;
            return new BigDecimal[]{min, max};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean inRange(BigDecimal price, BigDecimal[] range) {
        return price.compareTo(range[0]) >= 0 && (range[1] == null || price.compareTo(range[1]) <= 0);
    }

    /**
     * GET /user/guide/list?page=&size=&gender=&city=[&type=]: the guides of that city (none: every
     * city) and gender (1 man, 2 woman; other: both) who offer that type of service, a page at a
     * time (CustomTravelBean).
     */
    private static Router.Reply guiders(Store store, Router.Request req) {
        String city = norm(req.param("city"));
        long gender = req.longParam("gender", 0);
        long type = req.longParam("type", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : guiderRows(store).values()) {
            if (!city.isEmpty() && !city.equals(norm(Json.str(g, "city")))
                    || (gender == 1 || gender == 2) && Json.lng(g, "gender", 0) != gender
                    || type != -1 && !offers(g, type)) {
                continue;
            }
            out.add(guiderView(req, g));
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    private static boolean offers(JsonObject guider, long type) {
        for (JsonElement t : guider.getAsJsonArray("types")) {
            if (t.getAsLong() == type) {
                return true;
            }
        }
        return false;
    }

    static JsonObject guiderView(Router.Request req, JsonObject g) {
        return Json.obj("id", g.get("id"), "nickname", Json.str(g, "nickname"), "avatar", images(req, Json.str(g, "avatar")),
                "cover", images(req, Json.str(g, "cover")), "province", Json.str(g, "province"), "city", Json.str(g, "city"),
                "serviceCount", g.get("serviceCount"), "serviceStart", g.get("serviceStart"));
    }

    /**
     * GET resources/info/guideLists?query_name=: the travel search (AllResourceBean), the hotels
     * (rHotelList, HotelResBean with the lowest room price) and free-travel products
     * (rProductExList) whose name or city holds the keyword; an empty keyword finds nothing.
     */
    private static Router.Reply resources(Store store, Router.Request req) {
        String key = req.param("query_name") == null ? "" : req.param("query_name").trim().toLowerCase(Locale.ROOT);
        JsonArray hotels = new JsonArray();
        JsonArray products = new JsonArray();
        if (!key.isEmpty()) {
            Map<Long, JsonObject> rooms = store.seeded("hotel_rooms", "hotel/rooms.json");
            for (JsonObject h : store.seeded("hotels", "hotel/hotels.json").values()) {
                if (holds(key, Json.str(h, "hotelName"), Json.str(h, "city"), Json.str(h, "district"))) {
                    BigDecimal price = null;
                    for (JsonObject r : rooms.values()) {
                        if (Json.lng(r, "hotelId", 0) == Json.lng(h, "id", -1)
                                && (price == null || r.get("price").getAsBigDecimal().compareTo(price) < 0)) {
                            price = r.get("price").getAsBigDecimal();
                        }
                    }
                    JsonArray covers = h.getAsJsonArray("covers");
                    hotels.add(Json.obj("id", Json.str(h, "id"), "hotelName", Json.str(h, "hotelName"),
                            "coverUrl", covers.size() > 0 ? images(req, covers.get(0).getAsString()) : "",
                            "city", Json.str(h, "city"), "district", Json.str(h, "district"),
                            "detailAddress", Json.str(h, "detailAddress"), "summary", Json.str(h, "summary"),
                            "starNum", h.get("starNum"), "price", price));
                }
            }
            for (JsonObject p : productRows(store).values()) {
                if (holds(key, Json.str(p, "productName"), Json.str(p, "city"), Json.str(p, "tags"))) {
                    products.add(productView(req, p));
                }
            }
        }
        return Json.ok(Json.obj("rHotelList", hotels, "rProductExList", products));
    }

    private static boolean holds(String key, String... texts) {
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    // ---- Wi-Fi ----------------------------------------------------------------------------

    static Map<Long, JsonObject> wifiPackages(Store store) {
        return store.seeded("wifi_menu", "home/wifi_menu.json");
    }

    /** GET /wifi/menu/list?page=&size= (header system): every package (WifiBean), on sale or not. */
    private static Router.Reply wifiMenu(Store store, Router.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : wifiPackages(store).values()) {
            out.add(p.deepCopy());
        }
        return Json.ok(page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** The user's remaining traffic in bytes: FREE_FLOW plus the codes redeemed. */
    private static long flowOf(Store store, long userId) {
        JsonObject row = store.table("wifi_flow").get(userId);
        return row == null ? FREE_FLOW : Json.lng(row, "flow", FREE_FLOW);
    }

    /** GET /wifi/user/detail (authenticated): WifiSurplusBean {flow}, the bytes left. */
    private static Router.Reply wifiSurplus(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        synchronized (store) {
            return Json.ok(Json.obj("flow", flowOf(store, Json.lng(me, "id", 0))));
        }
    }

    /**
     * GET /user/wifi/{appId}/{code}/exchange (authenticated): redeems a code of wifi_codes.json
     * once; its traffic is added to the user's.
     */
    private static Router.Reply redeem(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        String code = req.pathParam("code").trim();
        synchronized (store) {
            JsonObject found = null;
            for (JsonObject c : store.seeded("wifi_codes", "home/wifi_codes.json").values()) {
                if (code.equalsIgnoreCase(Json.str(c, "code"))) {
                    found = c;
                }
            }
            if (found == null) {
                return Json.fail(400, "优惠码无效");
            }
            Map<Long, JsonObject> used = store.table("wifi_used_codes");
            for (JsonObject u : used.values()) {
                if (Json.str(found, "code").equals(Json.str(u, "code"))) {
                    return Json.fail(400, "优惠码已被使用");
                }
            }
            long userId = Json.lng(me, "id", 0);
            used.put(store.nextId("wifi_used_codes"), Json.obj("code", Json.str(found, "code"), "userId", userId, "time", store.now()));
            store.table("wifi_flow").put(userId, Json.obj("flow", flowOf(store, userId) + Json.lng(found, "flow", 0)));
            return Json.ok("兑换成功");
        }
    }

    /**
     * POST /order/create of a Wi-Fi order (HotelRoutes hands type 5 here): {type: "5", items: [{type:
     * 10, resourceId (a package on sale), count}]}. Makes the unpaid order in "orders" and answers
     * CreatOrderBean {orderNo, fee, guideId}; the traffic would be added once paid.
     */
    static Router.Reply createWifiOrder(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonArray items = req.body().has("items") && req.body().get("items").isJsonArray()
                    ? req.body().getAsJsonArray("items") : new JsonArray();
            JsonObject item = items.size() == 1 && items.get(0).isJsonObject() ? items.get(0).getAsJsonObject() : null;
            JsonObject pack = item == null || !WIFI_ITEM.equals(Json.str(item, "type")) ? null
                    : wifiPackages(store).get(Json.lng(item, "resourceId", -1));
            if (pack == null || !pack.get("state").getAsBoolean()) {
                return Json.fail(400, "流量套餐不存在");
            }
            long count = Math.max(1, Json.lng(item, "count", 1));
            BigDecimal fee = pack.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count));
            long id = store.nextId("orders");
            long now = store.now();
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000);
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("resourceType", WIFI_ITEM, "resourceId", Json.str(pack, "id"),
                    "resourceName", "列车WiFi流量" + Json.str(pack, "amount") + "M", "resourceOption", "",
                    "description", "", "coverUrl", "", "price", pack.get("price"), "count", count));
            JsonObject order = Json.obj("id", id, "orderNo", orderNo, "userId", me.get("id"), "type", Integer.parseInt(WIFI_ORDER),
                    "state", HotelRoutes.UNPAID, "fee", fee, "guideId", 0, "createTime", now, "refundReason", "",
                    "refundReceipt", "", "refundTime", 0, "goodsItems", goods);
            store.table("orders").put(id, order);
            return Json.ok(Json.obj("orderNo", orderNo, "fee", fee, "guideId", 0));
        }
    }

    // ---- update -----------------------------------------------------------------------------

    /**
     * GET resources/r/app/download/{name}: the apk an update's appUrl names (a published version's
     * appUrl may point here): 200 kB of bytes that say which file they stand in for.
     */
    private static Router.Reply apk(Router.Request req) {
        String name = req.pathParam("name");
        if (!name.matches("[A-Za-z0-9._-]+\\.apk")) {
            return Router.Reply.text(404, "no such file");
        }
        byte[] line = ("stand-in apk " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[200 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = line[i % line.length];
        }
        return new Router.Reply(200, "application/vnd.android.package-archive", body);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** One page in the CommListResp shape: list, total, lastPage (the number of pages, at least 1). */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        int p = Math.max(1, page);
        int s = Math.max(1, Math.min(50, size));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * s; i < all.size() && i < p * s; i++) {
            list.add(all.get(i));
        }
        return Json.obj("list", list, "total", all.size(), "lastPage", Math.max(1, (all.size() + s - 1) / s));
    }

    /** "上海市" and "上海" are one city. */
    static String norm(String city) {
        return city == null ? "" : city.replace("市", "").trim();
    }

    /** Picture names (joined by ",") as full URLs of the server's picture path, joined alike; URLs stay. */
    static String images(Router.Request req, String names) {
        if (names == null || names.isEmpty()) {
            return "";
        }
        String host = req.header("Host");
        String base = host != null ? "http://" + host + "/" : StandInServer.baseUrl();
        StringBuilder out = new StringBuilder();
        for (String n : names.split(",")) {
            // a full URL (a cover the video service keeps) is sent as it is
            out.append(out.length() == 0 ? "" : ",").append(n.contains("://") ? "" : base + IMG).append(n.trim());
        }
        return out.toString();
    }
}
