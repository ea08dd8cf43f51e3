// Stand-in for the app's backend, not the real service: the second half of the "my" area. The
// users one follows and one's fans (from the Store's follows, which HomeRoutes' follow/add and
// follow/remove change), the application to become a guide (name, ID card number, guide card
// number and three photos that the OSS client uploaded; one application at a time, kept with its
// review state), the user's trips of a month (his paid train tickets, TrainRoutes' train_orders),
// the feedback (kept) and the agreement pages the settings screen shows. Collections and coupons
// are answered by DetailsRoutes, the invitation link by the dictionary (data/dic/invitation.json),
// the password and phone changes by AccountRoutes.
// Data: stubs/server/data/my2/*.html. Tables: my2_feedback, my2_guide_applications; reads users,
// train_orders, oss_objects (MyRoutes), home_guiders (HomeRoutes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class MySettingsRoutes {

    /** The longest feedback text taken. */
    static final int MAX_FEEDBACK = 500;
    /** Review states of a guide application (2 would be a refused one, which may apply again). */
    static final int REVIEWING = 0;
    static final int APPROVED = 1;
    /** The photos of an application (TouristGuideCertificationActivity's names), and the address
     *  GuiderAuthPresenterImpl gives an uploaded one (then its OSS key). */
    private static final String[] PHOTOS = {"accountFront", "accountBack", "guideCard"};
    private static final String PHOTO_HOST = "https://files.bucket.example/";

    private MySettingsRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/user/follow/list", req -> follows(store, req, true));
        router.get("/user/fans/list", req -> follows(store, req, false));
        router.post("/user/guide/add", req -> applyGuide(store, req));
        router.get("/user/trip/{month}/{year}/record", req -> trips(store, req));
        router.post("/resources/r/feedback/add", req -> feedback(store, req));
        for (String page : new String[]{"protocol", "policy", "guide"}) {
            router.get(page, req -> new Router.Reply(200, "text/html; charset=utf-8",
                    DataFiles.text("my2/" + page + ".html").getBytes(StandardCharsets.UTF_8)));
        }
    }

    // ---- test hook ----------------------------------------------------------------------------

    /** The review state of the user's last guide application, or -1 when he has none. */
    public static int guideReviewState(long userId) {
        Store store = Store.get();
        synchronized (store) {
            JsonObject a = application(store, userId);
            return a == null ? -1 : (int) Json.lng(a, "state", -1);
        }
    }

    // ---- follows and fans ---------------------------------------------------------------------

    /** A user's name and avatar: an account's, else a catalogue guide's. */
    private static JsonObject person(Store store, Router.Request req, long id) {
        JsonObject u = store.user(id);
        if (u != null) {
            return Json.obj("nickname", Json.str(u, "nickname"), "avatar", Json.str(u, "avatar"));
        }
        JsonObject g = HomeRoutes.guiderRows(store).get(id);
        return g == null ? Json.obj("nickname", "用户" + id, "avatar", "")
                : Json.obj("nickname", Json.str(g, "nickname"), "avatar", HomeRoutes.images(req, Json.str(g, "avatar")));
    }

    /**
     * GET /user/follow/list and /user/fans/list ?id=&page=&size= (authenticated; no id: one's own):
     * HisFansBean, rows {userId: the follower, followId: the followed, nickname, avatar of the other
     * one}, in the order followed.
     */
    private static Router.Reply follows(Store store, Router.Request req, boolean following) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        long id = req.longParam("id", 0);
        long owner = id > 0 ? id : Json.lng(me, "id", 0);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (long other : following ? store.followingOf(owner) : store.fansOf(owner)) {
                JsonObject row = person(store, req, other);
                row.addProperty("userId", following ? owner : other);
                row.addProperty("followId", following ? other : owner);
                out.add(row);
            }
        }
        return Json.ok(HomeRoutes.page(out, req.intParam("page", 1), req.intParam("size", 20)));
    }

    // ---- becoming a guide ---------------------------------------------------------------------

    private static JsonObject application(Store store, long userId) {
        JsonObject last = null;
        for (JsonObject a : store.table("my2_guide_applications").values()) {
            if (Json.lng(a, "userId", -1) == userId) {
                last = a;
            }
        }
        return last;
    }

    private static boolean uploaded(Store store, String url) {
        if (url == null || !url.startsWith(PHOTO_HOST)) {
            return false;
        }
        String key = url.substring(PHOTO_HOST.length());
        for (JsonObject o : store.table("oss_objects").values()) {
            if (key.equals(Json.str(o, "key"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST /user/guide/add {realName, accountNo, guideCardNo, accountFront, accountBack, guideCard,
     * introduction} (authenticated): the application, kept as REVIEWING. Refused while one is
     * reviewed or after one was approved; the ID card number must have 18 characters (17 digits
     * and a digit or X) and the three photos must be ones the OSS client uploaded.
     */
    private static Router.Reply applyGuide(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject body = req.body();
        String name = Json.str(body, "realName");
        String idNo = Json.str(body, "accountNo");
        String cardNo = Json.str(body, "guideCardNo");
        if (name == null || name.trim().isEmpty() || cardNo == null || cardNo.trim().isEmpty()) {
            return Json.fail(400, "请填写完整的认证信息");
        }
        if (idNo == null || !idNo.trim().matches("\\d{17}[\\dXx]")) {
            return Json.fail(400, "身份证号码格式不正确");
        }
        long userId = Json.lng(me, "id", 0);
        synchronized (store) {
            for (String photo : PHOTOS) {
                if (!uploaded(store, Json.str(body, photo))) {
                    return Json.fail(400, "请上传证件照片");
                }
            }
            JsonObject old = application(store, userId);
            long state = old == null ? -1 : Json.lng(old, "state", -1);
            if (state == REVIEWING) {
                return Json.fail(400, "您的资料正在审核中");
            }
            if (state == APPROVED) {
                return Json.fail(400, "您已是认证导游");
            }
            long id = store.nextId("my2_guide_applications");
            JsonObject a = Json.obj("id", id, "userId", userId, "realName", name.trim(), "accountNo", idNo.trim(),
                    "guideCardNo", cardNo.trim(), "introduction", Json.str(body, "introduction"),
                    "state", REVIEWING, "createTime", store.now());
            for (String photo : PHOTOS) {
                a.addProperty(photo, Json.str(body, photo));
            }
            store.table("my2_guide_applications").put(id, a);
        }
        return Json.ok("提交成功，请等待审核");
    }

    // ---- trips --------------------------------------------------------------------------------

    /**
     * GET /user/trip/{month}/{year}/record (authenticated): List<MyStroke>, the user's paid train
     * orders (with a ticket not refunded) whose train leaves in that month, by date and time.
     */
    private static Router.Reply trips(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        int month = req.intParam("month", 0);
        int year = req.intParam("year", 0);
        if (month < 1 || month > 12 || year < 1) {
            return Json.fail(400, "参数错误");
        }
        long userId = Json.lng(me, "id", 0);
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject o : store.table("train_orders").values()) {
                if (Json.lng(o, "userId", -1) != userId || !"paid".equals(Json.str(o, "state")) || !riding(o)) {
                    continue;
                }
                LocalDate day = LocalDate.parse(Json.str(o, "trainDate"));
                if (day.getMonthValue() == month && day.getYear() == year) {
                    out.add(Json.obj("trainCode", Json.str(o, "trainCode"), "trainDate", Json.str(o, "trainDate"),
                            "fromStationName", Json.str(o, "fromStationName"), "toStationName", Json.str(o, "toStationName"),
                            "startTimePage", Json.str(o, "startTime"), "arriveTimePage", Json.str(o, "arriveTime")));
                }
            }
        }
        out.sort((a, b) -> (Json.str(a, "trainDate") + Json.str(a, "startTimePage"))
                .compareTo(Json.str(b, "trainDate") + Json.str(b, "startTimePage")));
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        return Json.ok(list);
    }

    /** Whether a ticket of the train order is still to be ridden (not refunded). */
    private static boolean riding(JsonObject order) {
        JsonElement tickets = order.get("tickets");
        if (tickets == null || !tickets.isJsonArray()) {
            return true;
        }
        for (JsonElement t : tickets.getAsJsonArray()) {
            if ("paid".equals(Json.str(t.getAsJsonObject(), "status"))) {
                return true;
            }
        }
        return false;
    }

    // ---- feedback -----------------------------------------------------------------------------

    /** POST /resources/r/feedback/add {userType, content} (authenticated): kept; an empty text is refused. */
    private static Router.Reply feedback(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Json.fail(400, "反馈内容不能为空");
        }
        if (content.length() > MAX_FEEDBACK) {
            return Json.fail(400, "反馈内容不能超过" + MAX_FEEDBACK + "字");
        }
        synchronized (store) {
            long id = store.nextId("my2_feedback");
            store.table("my2_feedback").put(id, Json.obj("id", id, "userId", me.get("id"),
                    "userType", req.longParam("userType", 0), "content", content.trim(), "createTime", store.now()));
        }
        return Json.ok("提交成功");
    }
}
