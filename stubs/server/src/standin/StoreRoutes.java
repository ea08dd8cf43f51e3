// Stand-in for the app's backend, not the real service: the store and the game hall. The store
// home (its banner and its list of goods and ads, newest first, by the area header), the goods of a
// sort, a goods item's detail and its views; the game hall (banner, hot, new and recommended
// games), the games of a sort and a game's detail; the comments on goods (type 0) and on games
// (type 1), a user's own comments, and posting one. Goods and games are the home catalogue's
// (HomeRoutes: home/goods.json, home/games.json, same ids) plus what data/store/ adds.
// Sort numbering, as the screens send it: a goods sort is the 0-based position of its tile
// (StoreSortFragment; GoodsListActivity titles goods_sort[id]); a game sort is position + 1
// (GameSortFragment; GameListActivity titles game_sort[id - 1]).
// Rules: a goods detail opened adds the request's readNum (the app sends 1) to its views, which the
// store list shows; a comment needs text (at most 300 characters after trimming) and a logged-in
// user; a game comment needs a rating of 1 to 5 whole stars, and a user has one rating per
// game: commenting again replaces the earlier comment and rating. A game's stars, average (graded,
// one decimal) and comment count are computed from the ratings in data/store/games.json plus the
// users' ones; a goods item's comment count from its comments.
// Data: stubs/server/data/store/*.json. Tables: store_goods, store_games, store_comments (the
// comments of data/store/comments.json, then the users').
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class StoreRoutes {

    /** Comment types as the app sends them. */
    static final String GOODS = "0";
    static final String GAME = "1";
    /** The most characters a comment may have (CommentGameActivity counts to 300). */
    static final int MAX_TEXT = 300;
    /** Goods sorts are 0 .. GOODS_SORTS - 1; game sorts 1 .. GAME_SORTS. */
    static final int GOODS_SORTS = 10;
    static final int GAME_SORTS = 19;
    /** How many games each of the hall's hot, new and recommended lists holds. */
    static final int SECTION = 6;
    /** How many of the newest comments a detail carries. */
    static final int PREVIEW = 3;

    private StoreRoutes() {
    }

    public static void register(Router router, Store store) {
        router.post("/resources/merchandise/index", req -> storeHome(store, req));
        router.get("/resources/merchandise/contentLists", req -> storeList(store, req));
        router.post("/resources/merchandise/getListByTypeId", req -> goodsOfSort(store, req));
        router.post("/resources/merchandise/detail/{id}", req -> goodsDetail(store, req));
        router.post("/resources/merchandise/updateReadNum", req -> watched(store, req));
        router.post("/resources/game/index", req -> gameHome(store, req));
        router.post("/resources/game/getListByTypeId", req -> gamesOfSort(store, req));
        router.post("/resources/game/detail/{id}", req -> gameDetail(store, req));
        router.post("/resources/comment/List/{type}", req -> comments(store, req));
        router.post("/resources/comment/MyList/{type}", req -> myComments(store, req));
        router.post("/resources/comment/add", req -> addComment(store, req));
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private static Map<Long, JsonObject> goodsRows(Store store) {
        return store.seeded("store_goods", "store/goods.json");
    }

    private static Map<Long, JsonObject> gameRows(Store store) {
        return store.seeded("store_games", "store/games.json");
    }

    /** The comments, seeded first: each row gets the epoch "time" and, for the seeds, no userId. */
    private static Map<Long, JsonObject> commentRows(Store store) {
        Map<Long, JsonObject> t = store.seeded("store_comments", "store/comments.json");
        for (JsonObject c : t.values()) {
            if (!c.has("time")) {
                c.addProperty("time", LocalDateTime.parse(Json.str(c, "createTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        return t;
    }

    /** A goods item as one row: the home catalogue's fields (when it has them) under the store's. */
    static JsonObject goods(Store store, String id) {
        JsonObject mine = goodsRows(store).get(parseId(id));
        if (mine == null) {
            return null;
        }
        JsonObject home = HomeRoutes.goods(store).get(parseId(id));
        JsonObject g = home == null ? new JsonObject() : home.deepCopy();
        for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
            g.add(e.getKey(), e.getValue());
        }
        return g;
    }

    /** A game as one row: the home catalogue's game with the hall's fields. */
    static JsonObject game(Store store, String id) {
        JsonObject home = HomeRoutes.games(store).get(parseId(id));
        JsonObject mine = gameRows(store).get(parseId(id));
        if (home == null || mine == null) {
            return null;
        }
        JsonObject g = home.deepCopy();
        for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
            g.add(e.getKey(), e.getValue());
        }
        return g;
    }

    private static List<JsonObject> allGoods(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : goodsRows(store).values()) {
            out.add(goods(store, Json.str(row, "id")));
        }
        return out;
    }

    private static List<JsonObject> allGames(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : gameRows(store).values()) {
            JsonObject g = game(store, Json.str(row, "id"));
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private static long parseId(String id) {
        try {
            return id == null ? -1 : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long day(JsonObject row, String key) {
        return LocalDate.parse(Json.str(row, key)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String area(Router.Request req) {
        String area = req.header("area");
        return area == null || area.isEmpty() ? "inland" : area;
    }

    // ---- store ----------------------------------------------------------------------------------

    /**
     * POST /resources/merchandise/index (header area): GameHomeBean whose bannerList holds the
     * area's banner goods (the store home reads only that list).
     */
    private static Router.Reply storeHome(Store store, Router.Request req) {
        JsonArray banner = new JsonArray();
        synchronized (store) {
            for (JsonObject g : allGoods(store)) {
                if (area(req).equals(Json.str(g, "area")) && g.get("banner").getAsBoolean()) {
                    banner.add(goodsView(store, req, g, false));
                }
            }
        }
        return Json.ok(Json.obj("bannerList", banner, "hotList", new JsonArray(), "newList", new JsonArray(),
                "recommendList", new JsonArray()));
    }

    /**
     * GET /resources/merchandise/contentLists?size=&page= (header area): the area's goods and ads,
     * newest first, a page at a time (CommListResp of StoreInfoBean), with their views and comments.
     */
    private static Router.Reply storeList(Store store, Router.Request req) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            List<JsonObject> goods = allGoods(store);
            goods.sort(Comparator.comparingLong((JsonObject g) -> day(g, "createTime")).reversed());
            for (JsonObject g : goods) {
                if (!area(req).equals(Json.str(g, "area"))) {
                    continue;
                }
                String id = Json.str(g, "id");
                out.add(Json.obj("id", id, "type", g.get("type"), "name", Json.str(g, "name"),
                        "synopsis", Json.str(g, "synopsis"), "coverUrl", HomeRoutes.images(req, Json.str(g, "coverUrl")),
                        "videoId", Json.str(g, "videoId"), "createTime", day(g, "createTime"),
                        "readNum", g.get("readNum"), "commentNum", commentsOf(store, GOODS, id).size()));
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 10)));
    }

    /** POST /resources/merchandise/getListByTypeId {id, page, size}: the goods of that sort (0-based). */
    private static Router.Reply goodsOfSort(Store store, Router.Request req) {
        long sort = req.longParam("id", -1);
        if (sort < 0 || sort >= GOODS_SORTS) {
            return Json.fail(400, "分类不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject g : allGoods(store)) {
                if (Json.lng(g, "sort", -1) == sort) {
                    out.add(goodsView(store, req, g, false));
                }
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 20)));
    }

    /**
     * POST /resources/merchandise/detail/{id}: the goods item (GameInfoBean) with its comment count,
     * newest comments and whether the asking user (none: a guest) collected it (collection type 5).
     */
    private static Router.Reply goodsDetail(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        synchronized (store) {
            JsonObject g = goods(store, req.pathParam("id"));
            if (g == null) {
                return Json.fail(404, "商品不存在");
            }
            JsonObject view = goodsView(store, req, g, true);
            boolean collected = false;
            for (JsonObject c : store.table("collections").values()) {
                collected |= me != null && Json.lng(c, "userId", -1) == Json.lng(me, "id", 0)
                        && Json.lng(c, "type", -1) == 5 && Json.lng(c, "resourceId", -1) == parseId(Json.str(g, "id"));
            }
            view.addProperty("collection", collected);
            return Json.ok(view);
        }
    }

    /** A goods item as GameInfoBean; a detail also carries the newest comments. */
    private static JsonObject goodsView(Store store, Router.Request req, JsonObject g, boolean detail) {
        String id = Json.str(g, "id");
        List<JsonObject> comments = commentsOf(store, GOODS, id);
        JsonObject view = Json.obj("id", id, "name", Json.str(g, "name"), "icon", HomeRoutes.images(req, Json.str(g, "icon")),
                "coverUrl", HomeRoutes.images(req, Json.str(g, "coverUrl")), "synopsis", Json.str(g, "synopsis"),
                "content", Json.str(g, "content"), "url", Json.str(g, "url"), "shareUrl", "", "price", g.get("price"),
                "state", g.get("state"), "commentNum", String.valueOf(comments.size()), "collection", false,
                "imgList", new JsonArray());
        if (detail) {
            view.add("commentList", commentViews(store, req, comments.subList(0, Math.min(PREVIEW, comments.size()))));
        }
        return view;
    }

    /**
     * POST /resources/merchandise/updateReadNum {id, readNum}: a goods item was viewed; readNum (at
     * least 1) is added to its views.
     */
    private static Router.Reply watched(Store store, Router.Request req) {
        long add = req.longParam("readNum", 0);
        if (add < 1) {
            return Json.fail(400, "参数错误");
        }
        synchronized (store) {
            JsonObject row = goodsRows(store).get(parseId(req.param("id")));
            if (row == null) {
                return Json.fail(404, "商品不存在");
            }
            row.addProperty("readNum", Json.lng(row, "readNum", 0) + add);
            return Json.ok("success");
        }
    }

    // ---- games ----------------------------------------------------------------------------------

    /**
     * POST /resources/game/index: GameHomeBean, the banner games, the most rated (hot), the newest
     * and the best rated (recommended) games.
     */
    private static Router.Reply gameHome(Store store, Router.Request req) {
        synchronized (store) {
            List<JsonObject> games = new ArrayList<>();
            JsonArray banner = new JsonArray();
            for (JsonObject g : allGames(store)) {
                JsonObject view = gameView(store, req, g, false);
                view.addProperty("releaseDate", Json.str(g, "releaseDate"));
                games.add(view);
                if (g.get("banner").getAsBoolean()) {
                    banner.add(view);
                }
            }
            games.sort(Comparator.comparingLong((JsonObject v) -> Json.lng(v, "commentNum", 0)).reversed());
            JsonArray hot = top(games);
            games.sort(Comparator.comparing((JsonObject v) -> Json.str(v, "releaseDate")).reversed());
            JsonArray fresh = top(games);
            games.sort(Comparator.comparingDouble((JsonObject v) -> v.get("graded").getAsDouble()).reversed());
            JsonArray recommend = top(games);
            return Json.ok(Json.obj("bannerList", banner, "hotList", hot, "newList", fresh, "recommendList", recommend));
        }
    }

    private static JsonArray top(List<JsonObject> games) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < games.size() && i < SECTION; i++) {
            out.add(games.get(i));
        }
        return out;
    }

    /** POST /resources/game/getListByTypeId {id, page, size}: the games of that sort (1-based), most rated first. */
    private static Router.Reply gamesOfSort(Store store, Router.Request req) {
        long sort = req.longParam("id", -1);
        if (sort < 1 || sort > GAME_SORTS) {
            return Json.fail(400, "分类不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject g : allGames(store)) {
                if (Json.lng(g, "sortId", -1) == sort) {
                    out.add(gameView(store, req, g, false));
                }
            }
        }
        out.sort(Comparator.comparingLong((JsonObject v) -> Json.lng(v, "commentNum", 0)).reversed());
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 20)));
    }

    /** POST /resources/game/detail/{id}: the game (GameInfoBean) with its gallery, stars and newest comments. */
    private static Router.Reply gameDetail(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject g = game(store, req.pathParam("id"));
            if (g == null) {
                return Json.fail(404, "游戏不存在");
            }
            return Json.ok(gameView(store, req, g, true));
        }
    }

    /**
     * A game as GameInfoBean: its stars are the data's plus every user's rating; graded is their
     * average to one decimal, commentNum their number.
     */
    static JsonObject gameView(Store store, Router.Request req, JsonObject g, boolean detail) {
        String id = Json.str(g, "id");
        long[] stars = new long[5];
        JsonArray seeded = g.getAsJsonArray("stars");
        for (int i = 0; i < 5; i++) {
            stars[i] = seeded.get(i).getAsLong();
        }
        List<JsonObject> comments = commentsOf(store, GAME, id);
        for (JsonObject c : comments) {
            if (c.has("userId")) {
                stars[(int) Json.lng(c, "graded", 1) - 1]++;
            }
        }
        long count = 0;
        long sum = 0;
        for (int i = 0; i < 5; i++) {
            count += stars[i];
            sum += (i + 1) * stars[i];
        }
        JsonObject view = HomeRoutes.gameView(req, g);
        view.remove("stars");
        view.remove("images");
        view.remove("banner");
        view.remove("releaseDate");
        view.addProperty("graded", count == 0 ? 0 : Math.round(sum * 10.0 / count) / 10.0);
        view.addProperty("commentNum", String.valueOf(count));
        view.addProperty("oneStars", stars[0]);
        view.addProperty("twoStars", stars[1]);
        view.addProperty("threeStars", stars[2]);
        view.addProperty("fourStars", stars[3]);
        view.addProperty("fiveStars", stars[4]);
        view.addProperty("collection", false);
        if (detail) {
            JsonArray images = new JsonArray();
            for (JsonElement name : g.getAsJsonArray("images")) {
                images.add(Json.obj("imgUrl", HomeRoutes.images(req, name.getAsString()), "state", 1));
            }
            view.add("imgList", images);
            view.add("commentList", commentViews(store, req, comments.subList(0, Math.min(PREVIEW, comments.size()))));
        }
        return view;
    }

    // ---- comments -------------------------------------------------------------------------------

    /** The comments of that type on that resource, newest first. */
    static List<JsonObject> commentsOf(Store store, String type, String resourceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : commentRows(store).values()) {
            if (type.equals(Json.str(c, "type")) && parseId(Json.str(c, "resourceId")) == parseId(resourceId)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> Json.lng(c, "time", 0)).reversed());
        return out;
    }

    /** GameCommentBean rows; a user's comment shows his present name and avatar. */
    private static JsonArray commentViews(Store store, Router.Request req, List<JsonObject> comments) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject user = c.has("userId") ? store.user(Json.lng(c, "userId", 0)) : null;
            out.add(Json.obj("username", user != null ? Json.str(user, "nickname") : Json.str(c, "username"),
                    "userAvatar", user != null ? Json.str(user, "avatar") : HomeRoutes.images(req, Json.str(c, "userAvatar")),
                    "commentText", Json.str(c, "commentText"), "graded", c.get("graded"), "createTime", c.get("time")));
        }
        return out;
    }

    private static Router.Reply commentPage(Store store, Router.Request req, List<JsonObject> comments) {
        JsonObject page = HomeRoutes.page(comments, req.intParam("page", 1), req.intParam("size", 10));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("list")) {
            rows.add(e.getAsJsonObject());
        }
        page.add("list", commentViews(store, req, rows));
        return Json.ok(page);
    }

    /** POST /resources/comment/List/{type} {id, page, size}: the comments on a goods item (0) or a game (1). */
    private static Router.Reply comments(Store store, Router.Request req) {
        String type = req.pathParam("type");
        String id = req.param("id");
        synchronized (store) {
            if (!exists(store, type, id)) {
                return Json.fail(404, GAME.equals(type) ? "游戏不存在" : "商品不存在");
            }
            return commentPage(store, req, commentsOf(store, type, id));
        }
    }

    /** POST /resources/comment/MyList/{type} {page, size} (authenticated): the user's comments of that type, newest first. */
    private static Router.Reply myComments(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        String type = req.pathParam("type");
        synchronized (store) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : commentRows(store).values()) {
                if (type.equals(Json.str(c, "type")) && Json.lng(c, "userId", -1) == Json.lng(me, "id", 0)) {
                    mine.add(c);
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject c) -> Json.lng(c, "time", 0)).reversed());
            return commentPage(store, req, mine);
        }
    }

    private static boolean exists(Store store, String type, String id) {
        if (GOODS.equals(type)) {
            return goodsRows(store).containsKey(parseId(id));
        }
        return GAME.equals(type) && game(store, id) != null;
    }

    /**
     * POST /resources/comment/add {resourcesId, type, state, commentText[, graded]} (authenticated):
     * a comment on a goods item (type 0) or a game (type 1, with its rating). A user's new comment
     * on a game replaces his earlier one there.
     */
    private static Router.Reply addComment(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        String type = req.param("type");
        String id = req.param("resourcesId");
        String text = req.param("commentText") == null ? "" : req.param("commentText").trim();
        synchronized (store) {
            if (!exists(store, type, id)) {
                return Json.fail(404, GAME.equals(type) ? "游戏不存在" : "商品不存在");
            }
            if (text.isEmpty()) {
                return Json.fail(400, "评论内容不能为空");
            }
            if (text.length() > MAX_TEXT) {
                return Json.fail(400, "评论内容不能超过" + MAX_TEXT + "字");
            }
            double graded = 0;
            long userId = Json.lng(me, "id", 0);
            if (GAME.equals(type)) {
                String g = req.param("graded");
                try {
                    graded = g == null ? 0 : Double.parseDouble(g);
                } catch (NumberFormatException e) {
                    graded = -1;
                }
                if (graded == 0) {
                    return Json.fail(400, "请先给游戏评分");
                }
                if (graded < 1 || graded > 5 || graded != Math.rint(graded)) {
                    return Json.fail(400, "评分须为1到5星");
                }
                commentRows(store).values().removeIf(c -> GAME.equals(Json.str(c, "type"))
                        && Json.lng(c, "userId", -1) == userId && parseId(Json.str(c, "resourceId")) == parseId(id));
            }
            long commentId = store.nextId("store_comments");
            commentRows(store).put(commentId, Json.obj("id", commentId, "type", type, "resourceId", id.trim(),
                    "userId", userId, "commentText", text, "graded", graded, "state", req.param("state"), "time", store.now()));
            return Json.ok("评论成功");
        }
    }
}
