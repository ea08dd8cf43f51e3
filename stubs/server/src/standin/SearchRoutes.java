// Stand-in for the app's backend, not the real service: the search area. Every answer is computed
// from the keyword over the catalogue: the home area's guides, products, raiders, guide videos and
// visit videos (data/home/, the tables HomeRoutes reads) and the guides' services
// (data/search/services.json). A row is found when one of its text fields holds the keyword
// (letter case ignored); an empty keyword finds nothing. The search result (/resources/info/list)
// holds the first rows of each kind (as many as the app's result page has places for); each "more"
// list holds all the rows found, a page at a time (page from 1, size). The "more products" list
// (POST /resources/r/product/tagslist with "title") is HomeRoutes' path, which hands it to found().
// The hot words are the words searched most: the counts in data/search/hot_words.json plus every
// search made through this server.
// Data: data/home/{guiders,products,raiders,guide_videos,visits}.json, data/search/services.json,
// data/search/hot_words.json, data/dic/recomme_search.json (HotelRoutes serves the dictionary).
// Tables: home_guiders, home_products, home_raiders, home_guide_videos, home_visits (shared with
// HomeRoutes), search_services, search_words.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchRoutes {

    /** How many hot words the app is given. */
    static final int HOT_WORDS = 10;

    private SearchRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/resources/hot-word/get-hot-word-info", req -> hotWords(store));
        router.get("/resources/info/list", req -> result(store, req));
        router.get("/user/guide/result", req -> page(req, found(store, "guides", req.param("title"))));
        router.get("/resources/r/article/list/title", req -> page(req, found(store, "raiders", req.param("title"))));
        router.get("/user/guide/service/list", req -> page(req, found(store, "services", req.param("title"))));
        router.get("/resources/r/video/list/title", req -> page(req, found(store, "videos", req.param("title"))));
    }

    /** Whether one of the row's text fields holds the key (already lower case). */
    private static boolean holds(JsonObject row, String key, String... fields) {
        for (String field : fields) {
            String text = Json.str(row, field);
            if (text != null && text.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The rows of this kind ("guides", "products", "raiders", "services", "videos") that hold the
     * keyword, in catalogue order, in the shape of the "more" list's bean (pictures as full URLs);
     * none for an empty keyword. Videos are the guide videos (uploadClassType 1, by their guide)
     * and then the visit videos (0).
     */
    static List<JsonObject> found(Store store, String kind, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return out;
        }
        switch (kind) {
            case "guides":
                for (JsonObject g : store.seeded("home_guiders", "home/guiders.json").values()) {
                    if (holds(g, key, "nickname", "province", "city")) {
                        out.add(Json.obj("id", g.get("id"), "nickname", Json.str(g, "nickname"),
                                "avatar", pictures(Json.str(g, "avatar")), "cover", pictures(Json.str(g, "cover")),
                                "province", Json.str(g, "province"), "city", Json.str(g, "city"),
                                "serviceCount", g.get("serviceCount"), "serviceStart", g.get("serviceStart")));
                    }
                }
                break;
            case "products":
                for (JsonObject p : store.seeded("home_products", "home/products.json").values()) {
                    if (holds(p, key, "productName", "tags", "city")) {
                        out.add(Json.obj("id", p.get("id"), "productName", Json.str(p, "productName"),
                                "coverUrl", pictures(Json.str(p, "coverUrl")), "tags", Json.str(p, "tags"),
                                "price", p.get("price"), "saleNum", p.get("saleNum")));
                    }
                }
                break;
            case "raiders":
                for (JsonObject r : store.seeded("home_raiders", "home/raiders.json").values()) {
                    if (holds(r, key, "title", "summary")) {
                        out.add(DetailsRoutes.raiderCounts(store, Json.obj("id", r.get("id"), "title", Json.str(r, "title"),
                                "coverUrl", pictures(Json.str(r, "coverUrl")), "summary", Json.str(r, "summary"),
                                "content", Json.str(r, "content")), Json.lng(r, "id", 0)));
                    }
                }
                break;
            case "services":
                for (JsonObject s : store.seeded("search_services", "search/services.json").values()) {
                    if (holds(s, key, "title", "introduction", "tags")) {
                        JsonObject row = s.deepCopy();
                        row.addProperty("image", pictures(Json.str(s, "image")));
                        out.add(row);
                    }
                }
                break;
            case "videos":
                for (JsonObject v : store.seeded("home_guide_videos", "home/guide_videos.json").values()) {
                    if (holds(v, key, "title", "description", "shotaddress")) {
                        out.add(video(v.get("id").getAsLong(), Json.lng(v, "guideId", 0), 1, Json.str(v, "alivideoid"), v));
                    }
                }
                for (JsonObject v : store.seeded("home_visits", "home/visits.json").values()) {
                    if (holds(v, key, "title")) {
                        out.add(video(v.get("id").getAsLong(), Json.lng(v, "userId", 0), 0, Json.str(v, "videoid"), v));
                    }
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** A video (VideoListBean / MoreVideoListBean). */
    private static JsonObject video(long id, long userId, int uploadClassType, String videoid, JsonObject v) {
        return Json.obj("id", id, "userId", userId, "uploadClassType", uploadClassType, "videoid", videoid,
                "title", Json.str(v, "title"), "coverurl", pictures(Json.str(v, "coverurl")),
                "videoTime", Json.str(v, "videoTime"));
    }

    /** Picture names (joined by ",") as full URLs of the picture path HotelRoutes serves. */
    private static String pictures(String names) {
        if (names == null || names.trim().isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String n : names.split(",")) {
            out.append(out.length() == 0 ? "" : ",").append(StandInServer.baseUrl())
                    .append("resources/r/hotel/img/").append(n.trim());
        }
        return out.toString();
    }

    /** {list}: the page asked for (page from 1, size, 10 a page when not sent) of the rows. */
    private static Router.Reply page(Router.Request req, List<JsonObject> rows) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** The first n rows. */
    private static JsonArray first(List<JsonObject> rows, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size() && i < n; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /**
     * GET /resources/info/list?query_name=: SearchResultBean, the first 2 videos, 2 articles, 4 guide
     * cards, 2 products and 2 services found. A keyword that isn't empty is counted for the hot words.
     */
    private static Router.Reply result(Store store, Router.Request req) {
        String keyword = req.param("query_name");
        if (keyword != null && !keyword.trim().isEmpty()) {
            count(store, keyword.trim());
        }
        List<JsonObject> guides = found(store, "guides", keyword);
        for (JsonObject guide : guides) {
            guide.add("image", guide.get("cover"));
        }
        return Json.ok(Json.obj(
                "videoList", first(found(store, "videos", keyword), 2),
                "articleList", first(found(store, "raiders", keyword), 2),
                "guideCardVoList", first(guides, 4),
                "productList", first(found(store, "products", keyword), 2),
                "tGuideList", first(found(store, "services", keyword), 2)));
    }

    private static Map<Long, JsonObject> words(Store store) {
        return store.seeded("search_words", "search/hot_words.json");
    }

    /** One more search for this word, now. */
    private static void count(Store store, String word) {
        synchronized (store) {
            Map<Long, JsonObject> words = words(store);
            for (JsonObject row : words.values()) {
                if (word.equals(Json.str(row, "word"))) {
                    row.addProperty("queryNum", Json.lng(row, "queryNum", 0) + 1);
                    row.addProperty("lastTime", store.now());
                    return;
                }
            }
            words.put(store.nextId("search_words"), Json.obj("word", word, "queryNum", 1, "lastTime", store.now()));
        }
    }

    /** GET /resources/hot-word/get-hot-word-info: List<SearchHotBean>, most searched first (then latest). */
    private static Router.Reply hotWords(Store store) {
        List<JsonObject> rows;
        synchronized (store) {
            rows = new ArrayList<>();
            for (JsonObject row : words(store).values()) {
                rows.add(row.deepCopy());
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> Json.lng(r, "queryNum", 0))
                .thenComparingLong(r -> Json.lng(r, "lastTime", 0)).reversed());
        return Json.ok(first(rows, HOT_WORDS));
    }
}
