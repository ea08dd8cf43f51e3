// Stand-in for the app's backend, not the real service: the on-train service area. Articles (train
// information, articleType "0", and the service home, "1"): their details and share counts (other
// ids, the raiders, are handed to DetailsRoutes); their list is answered from this area's table by
// HomeRoutes' articleList route, which is registered first and serves the raiders too;
// passenger notices; station navigation (a station's position by name); arrival reminders per user
// (add, switch off/on); reading: the reading home (banner and hot books), books by category and the
// hot list (paged), a book's details (bought? on my shelf?), its text file for download, the shelf
// per user (add, list, remove) and the book order (POST /order/create type 2, handed here by
// HotelRoutes; it is paid through the common payment path, which never pays).
// Data: stubs/server/data/service/articles.json, notices.json, navigation.json, books.json,
// books/<id>.txt; data/dic/book_type.json (the categories, served by the dictionary path).
// Tables: service_articles, service_notices, service_navigation, service_books, service_reminders,
// service_shelf, and "orders" (a book order: type 2, one goods item of resourceType "7").
// Test hook (static): markPaid(orderNo) pays an unpaid book order (the payment paths never do).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ServiceRoutes {

    /** The order "type" ReadDetailsActivity sends to /order/create; its one item is a book (type 7). */
    static final String BOOK_ORDER = "2";
    static final String BOOK_ITEM = "7";
    private static final String BOOK_FILE = "resources/r/book/file/";

    private ServiceRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/resources/r/article/detail/{id}", req -> article(store, req));
        router.get("/resources/r/article/transpond/{id}", req -> share(store, req));
        router.get("/resources/r/common/text/commonList", req -> notices(store));
        router.get("/resources/r/train/statiron/statiron", req -> navigation(store, req));
        router.post("/resources/r/train/remind/add", req -> addRemind(store, req));
        router.post("/resources/r/train/remind/update", req -> updateRemind(store, req));
        router.post("/resources/r/book/bookList", req -> readingHome(store));
        router.post("/resources/r/book/tagList", req -> tagBooks(store, req));
        router.post("/resources/r/book/hotList", req -> hotBooks(store, req));
        router.get("/resources/r/book/detail/{id}", req -> bookDetail(store, req));
        router.get(BOOK_FILE + "{name}", req -> bookFile(store, req));
        router.post("/resources/r/bookrack/add", req -> addToShelf(store, req));
        router.get("/resources/r/bookrack/list/{userId}", req -> shelf(store, req));
        router.get("/resources/r/bookrack/delete/{id}", req -> removeFromShelf(store, req));
    }

    // ---- test hook ----------------------------------------------------------------------------

    /** Pays an unpaid book order (it becomes HotelRoutes.PAID). False when orderNo is no unpaid book order. */
    public static boolean markPaid(String orderNo) {
        Store store = Store.get();
        synchronized (store) {
            for (JsonObject o : store.table("orders").values()) {
                if (orderNo != null && orderNo.equals(Json.str(o, "orderNo")) && BOOK_ORDER.equals(Json.str(o, "type"))
                        && Json.lng(o, "state", -1) == HotelRoutes.UNPAID) {
                    o.addProperty("state", HotelRoutes.PAID);
                    return true;
                }
            }
            return false;
        }
    }

    // ---- articles -----------------------------------------------------------------------------

    private static Map<Long, JsonObject> articleTable(Store store) {
        return store.seeded("service_articles", "service/articles.json");
    }

    /** One page (from 1) of the rows. */
    private static List<JsonObject> page(List<JsonObject> rows, Router.Request req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject listOf(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Json.obj("list", list);
    }

    /**
     * GET /resources/r/article/detail/{id}?userId=: RaindersDetailsBean; each read counts as a look.
     * Ids that aren't these articles are raiders: DetailsRoutes answers them (and their shares).
     */
    private static Router.Reply article(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject a = articleTable(store).get(req.longParam("id", -1));
            if (a == null) {
                return DetailsRoutes.articleDetails(store, req);
            }
            a.addProperty("lookNumber", Json.lng(a, "lookNumber", 0) + 1);
            JsonObject d = a.deepCopy();
            d.addProperty("recommendNumber", Json.lng(a, "recommendNumber", 0));
            d.addProperty("transpondNumber", Json.lng(a, "transpondNumber", 0));
            JsonObject me = store.authUser(req);
            long userId = me != null ? Json.lng(me, "id", 0) : req.longParam("userId", -1);
            d.addProperty("collection", userId > 0 && DetailsRoutes.collection(store, userId, 1, Json.lng(a, "id", 0)) != null);
            d.addProperty("state", 0);
            d.add("articleCommentList", new JsonArray());
            d.add("userList", new JsonArray());
            return Json.ok(d);
        }
    }

    /** GET /resources/r/article/transpond/{id}: counts a share of the article. */
    private static Router.Reply share(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject a = articleTable(store).get(req.longParam("id", -1));
            if (a == null) {
                return DetailsRoutes.articleShare(store, req);
            }
            a.addProperty("transpondNumber", Json.lng(a, "transpondNumber", 0) + 1);
            return Json.ok("success");
        }
    }

    // ---- notices and navigation ---------------------------------------------------------------

    /** GET /resources/r/common/text/commonList: PassengerNoticeBean, the notices by type (0, 1, 2). */
    private static Router.Reply notices(Store store) {
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        synchronized (store) {
            for (JsonObject n : store.seeded("service_notices", "service/notices.json").values()) {
                int type = (int) Json.lng(n, "type", -1);
                if (type >= 0 && type < 3) {
                    lists[type].add(n.deepCopy());
                }
            }
        }
        return Json.ok(Json.obj("travelList", lists[0], "safetyList", lists[1], "imgList", lists[2]));
    }

    /**
     * GET /resources/r/train/statiron/statiron?statiron=<name>: StationNavigationBean {lonlat} of the
     * station with that name ("站" at the end may be left out or added); data null when unknown or
     * empty (the screen then says it has no such station).
     */
    private static Router.Reply navigation(Store store, Router.Request req) {
        String name = req.query("statiron") == null ? "" : req.query("statiron").trim();
        String wanted = name.endsWith("站") ? name.substring(0, name.length() - 1) : name;
        synchronized (store) {
            for (JsonObject s : store.seeded("service_navigation", "service/navigation.json").values()) {
                if (wanted.equals(Json.str(s, "statiron"))) {
                    return Json.ok(Json.obj("lonlat", Json.str(s, "lonlat")));
                }
            }
        }
        return Json.ok(null);
    }

    // ---- arrival reminders --------------------------------------------------------------------

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The user's reminder that the request names: by id, or (id 0) by train, stations and way. */
    private static JsonObject reminder(Store store, JsonObject me, JsonObject b) {
        long id = Json.lng(b, "id", 0);
        for (JsonObject r : store.table("service_reminders").values()) {
            if (Json.lng(r, "userid", -1) != Json.lng(me, "id", -2)) {
                continue;
            }
            if (id > 0 ? Json.lng(r, "id", -1) == id
                    : String.valueOf(Json.str(b, "trainNo")).equals(Json.str(r, "trainNo"))
                    && String.valueOf(Json.str(b, "arriveStand")).equals(Json.str(r, "arriveStand"))
                    && String.valueOf(Json.str(b, "leaveStand")).equals(Json.str(r, "leaveStand"))
                    && Json.lng(b, "way", 0) == Json.lng(r, "way", -1)) {
                return r;
            }
        }
        return null;
    }

    /**
     * POST /resources/r/train/remind/add {id, trainNo, arriveStand (boarding station), arriveTime
     * (its departure, ms), leaveStand (alighting station), leaveTime (its arrival, ms), userid, way}
     * (authenticated): a reminder of this user, on (state 0). The same reminder asked again stays
     * one reminder and is switched on. A train that has already reached leaveStand gets none.
     * Answers the reminder's id.
     */
    private static Router.Reply addRemind(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject b = req.body();
            long arrive = Json.lng(b, "arriveTime", 0);
            long leave = Json.lng(b, "leaveTime", 0);
            if (blank(Json.str(b, "trainNo")) || blank(Json.str(b, "arriveStand")) || blank(Json.str(b, "leaveStand"))
                    || arrive <= 0 || leave <= 0) {
                return Json.fail(400, "提醒信息不完整");
            }
            if (leave < arrive) {
                return Json.fail(400, "到站时间不能早于发车时间");
            }
            if (leave <= store.now()) {
                return Json.fail(400, "列车已到站，无法设置提醒");
            }
            JsonObject r = reminder(store, me, Json.obj("id", 0, "trainNo", Json.str(b, "trainNo"),
                    "arriveStand", Json.str(b, "arriveStand"), "leaveStand", Json.str(b, "leaveStand"),
                    "way", Json.lng(b, "way", 0)));
            if (r == null) {
                long id = store.nextId("service_reminders");
                r = Json.obj("id", id, "userid", me.get("id"), "trainNo", Json.str(b, "trainNo").trim(),
                        "arriveStand", Json.str(b, "arriveStand"), "leaveStand", Json.str(b, "leaveStand"),
                        "way", Json.lng(b, "way", 0));
                store.table("service_reminders").put(id, r);
            }
            r.addProperty("arriveTime", arrive);
            r.addProperty("leaveTime", leave);
            r.addProperty("state", 0);
            r.addProperty("createTime", store.now());
            return Json.ok(Json.str(r, "id"));
        }
    }

    /**
     * POST /resources/r/train/remind/update {id (0: found by trainNo, stations and way), state (1 off,
     * 0 on), arriveTime, leaveTime, ...} (authenticated): changes the user's reminder.
     */
    private static Router.Reply updateRemind(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject b = req.body();
            JsonObject r = reminder(store, me, b);
            if (r == null) {
                return Json.fail(404, "提醒不存在");
            }
            long state = Json.lng(b, "state", 0);
            if (state != 0 && state != 1) {
                return Json.fail(400, "提醒状态有误");
            }
            r.addProperty("state", state);
            if (Json.lng(b, "arriveTime", 0) > 0) {
                r.addProperty("arriveTime", Json.lng(b, "arriveTime", 0));
            }
            if (Json.lng(b, "leaveTime", 0) > 0) {
                r.addProperty("leaveTime", Json.lng(b, "leaveTime", 0));
            }
            return Json.ok("success");
        }
    }

    // ---- books --------------------------------------------------------------------------------

    private static Map<Long, JsonObject> books(Store store) {
        return store.seeded("service_books", "service/books.json");
    }

    private static String base(Router.Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    /** The books, best-selling first. */
    private static List<JsonObject> byHot(Store store) {
        List<JsonObject> rows = new ArrayList<>(books(store).values());
        rows.sort((x, y) -> Long.compare(Json.lng(y, "sales", 0), Json.lng(x, "sales", 0)));
        return rows;
    }

    private static JsonObject card(JsonObject book) {
        return Json.obj("id", book.get("id"), "bookName", Json.str(book, "bookName"),
                "author", Json.str(book, "author"), "coverUrl", Json.str(book, "coverUrl"));
    }

    /** POST /resources/r/book/bookList: ServiceBooksBean {topList: the banner books, hotList: the three best-selling}. */
    private static Router.Reply readingHome(Store store) {
        JsonArray top = new JsonArray();
        JsonArray hot = new JsonArray();
        synchronized (store) {
            for (JsonObject b : books(store).values()) {
                if (b.has("top") && b.get("top").getAsBoolean()) {
                    top.add(Json.obj("id", b.get("id"), "coverUrl", Json.str(b, "coverUrl")));
                }
            }
            List<JsonObject> rows = byHot(store);
            for (int i = 0; i < Math.min(3, rows.size()); i++) {
                hot.add(card(rows.get(i)));
            }
        }
        return Json.ok(Json.obj("topList", top, "hotList", hot));
    }

    /** POST /resources/r/book/tagList {tagValue, page, size}: TagBookBean {list}, the category's books. */
    private static Router.Reply tagBooks(Store store, Router.Request req) {
        String tag = req.param("tagValue");
        if (blank(tag)) {
            return Json.fail(400, "请选择图书分类");
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject b : books(store).values()) {
                if (tag.equals(Json.str(b, "tag"))) {
                    rows.add(card(b));
                }
            }
        }
        return Json.ok(listOf(page(rows, req)));
    }

    /** POST /resources/r/book/hotList {page, size}: TagBookBean {list}, every book, best-selling first. */
    private static Router.Reply hotBooks(Store store, Router.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject b : byHot(store)) {
                rows.add(card(b));
            }
        }
        return Json.ok(listOf(page(rows, req)));
    }

    private static boolean free(JsonObject book) {
        return Double.parseDouble(Json.str(book, "discount")) == 0;
    }

    /** Free, or bought by this user (a paid book order). */
    private static boolean owns(Store store, JsonObject me, JsonObject book) {
        return free(book) || me != null && bookOrder(store, me, Json.lng(book, "id", -1), HotelRoutes.PAID) != null;
    }

    /** The user's order of this book in this state (PAID also finds the later state TO_COMMENT), or null. */
    private static JsonObject bookOrder(Store store, JsonObject me, long bookId, long state) {
        for (JsonObject o : store.table("orders").values()) {
            long s = Json.lng(o, "state", -1);
            if (BOOK_ORDER.equals(Json.str(o, "type")) && Json.lng(o, "userId", -1) == Json.lng(me, "id", -2)
                    && Json.lng(o, "bookId", -1) == bookId
                    && (s == state || (state == HotelRoutes.PAID && s == HotelRoutes.TO_COMMENT))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject shelfEntry(Store store, JsonObject me, long bookId) {
        for (JsonObject e : store.table("service_shelf").values()) {
            if (Json.lng(e, "userId", -1) == Json.lng(me, "id", -2) && Json.lng(e, "bookId", -1) == bookId) {
                return e;
            }
        }
        return null;
    }

    /**
     * GET /resources/r/book/detail/{id} (the token, when sent, names the reader): BookDetailsBean;
     * pay: free or bought by the reader; myBookrackFlag: on the reader's shelf; bookUrl: the text
     * file on this server.
     */
    private static Router.Reply bookDetail(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject book = books(store).get(req.longParam("id", -1));
            if (book == null) {
                return Json.fail(404, "图书不存在");
            }
            JsonObject me = store.authUser(req);
            return Json.ok(Json.obj("bookName", Json.str(book, "bookName"), "author", Json.str(book, "author"),
                    "coverUrl", Json.str(book, "coverUrl"), "summary", Json.str(book, "summary"),
                    "bookUrl", base(req) + BOOK_FILE + Json.str(book, "id") + ".txt",
                    "price", book.get("price"), "discount", book.get("discount"),
                    "pay", owns(store, me, book), "myBookrackFlag", me != null && shelfEntry(store, me, Json.lng(book, "id", -1)) != null));
        }
    }

    /** GET resources/r/book/file/{id}.txt: the book's text (UTF-8), as the download saves it. */
    private static Router.Reply bookFile(Store store, Router.Request req) throws IOException {
        String name = req.pathParam("name");
        JsonObject book = null;
        if (name.matches("\\d{1,9}\\.txt")) {
            synchronized (store) {
                book = books(store).get(Long.parseLong(name.substring(0, name.length() - 4)));
            }
        }
        File f = DataFiles.file("service/books/" + name);
        if (book == null || !f.isFile()) {
            return Router.Reply.text(404, "no such book file");
        }
        return new Router.Reply(200, "text/plain; charset=utf-8", Files.readAllBytes(f.toPath()));
    }

    // ---- the shelf ----------------------------------------------------------------------------

    /** POST /resources/r/bookrack/add {userId, bookId, ...} (authenticated): puts the book on the user's shelf. */
    private static Router.Reply addToShelf(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject book = books(store).get(req.longParam("bookId", -1));
            if (book == null) {
                return Json.fail(404, "图书不存在");
            }
            if (shelfEntry(store, me, Json.lng(book, "id", -1)) != null) {
                return Json.fail(400, "该书已在书架中");
            }
            long id = store.nextId("service_shelf");
            store.table("service_shelf").put(id, Json.obj("id", id, "userId", me.get("id"), "bookId", book.get("id"),
                    "bookName", Json.str(book, "bookName"), "author", Json.str(book, "author"),
                    "bookCover", Json.str(book, "coverUrl")));
            return Json.ok("success");
        }
    }

    /** GET /resources/r/bookrack/list/{userId} (authenticated, own shelf only): BookListBean {list}, newest first. */
    private static Router.Reply shelf(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            if (req.longParam("userId", -1) != Json.lng(me, "id", -2)) {
                return Json.fail(403, "无权查看该书架");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : store.table("service_shelf").values()) {
                if (Json.lng(e, "userId", -1) == Json.lng(me, "id", -2)) {
                    JsonObject v = e.deepCopy();
                    v.remove("userId");
                    rows.add(0, v);
                }
            }
            return Json.ok(listOf(rows));
        }
    }

    /** GET /resources/r/bookrack/delete/{id} (authenticated; id: the book's id, as the app sends it): takes it off the shelf. */
    private static Router.Reply removeFromShelf(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonObject e = shelfEntry(store, me, req.longParam("id", -1));
            if (e == null) {
                return Json.fail(404, "该书不在书架中");
            }
            store.table("service_shelf").remove(Json.lng(e, "id", -1));
            return Json.ok("success");
        }
    }

    // ---- the book order -----------------------------------------------------------------------

    /**
     * POST /order/create for a book (type 2, items [{type 7, resourceId: book id, count 1}])
     * (authenticated): the user's unpaid order of the book in "orders" (asked again while unpaid,
     * the same order), fee = the book's price now. A free or bought book is not sold. Answers
     * CreatOrderBean {orderNo, fee, guideId}. Not a route of its own: /order/create (HotelRoutes)
     * hands type 2 here.
     */
    public static Router.Reply createBookOrder(Store store, Router.Request req) {
        synchronized (store) {
            JsonObject me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
            JsonArray items = req.body().has("items") && req.body().get("items").isJsonArray()
                    ? req.body().getAsJsonArray("items") : new JsonArray();
            JsonObject item = items.size() == 1 && items.get(0).isJsonObject() ? items.get(0).getAsJsonObject() : null;
            JsonObject book = item == null || !BOOK_ITEM.equals(Json.str(item, "type")) ? null
                    : books(store).get(Json.lng(item, "resourceId", -1));
            if (book == null) {
                return Json.fail(400, "图书不存在");
            }
            if (owns(store, me, book)) {
                return Json.fail(400, free(book) ? "免费图书无需购买" : "您已购买该书");
            }
            long bookId = Json.lng(book, "id", -1);
            JsonObject order = bookOrder(store, me, bookId, HotelRoutes.UNPAID);
            if (order == null) {
                long id = store.nextId("orders");
                long now = store.now();
                String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000);
                JsonArray goods = new JsonArray();
                goods.add(Json.obj("resourceType", BOOK_ITEM, "resourceId", Json.str(book, "id"),
                        "resourceName", Json.str(book, "bookName"), "resourceOption", "",
                        "description", Json.str(book, "author"), "coverUrl", Json.str(book, "coverUrl"),
                        "price", book.get("discount"), "count", 1));
                order = Json.obj("id", id, "orderNo", orderNo, "userId", me.get("id"), "type", 2,
                        "state", HotelRoutes.UNPAID, "fee", book.get("discount"), "guideId", 0, "createTime", now,
                        "refundReason", "", "refundReceipt", "", "refundTime", 0, "goodsItems", goods, "bookId", bookId);
                store.table("orders").put(id, order);
            }
            return Json.ok(Json.obj("orderNo", Json.str(order, "orderNo"), "fee", order.get("fee"), "guideId", 0));
        }
    }
}
