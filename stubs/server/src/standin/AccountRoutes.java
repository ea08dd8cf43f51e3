// Stand-in for the app's backend, not the real service: the account calls (verification codes,
// register, log-in by phone and password or by a WeChat/Alipay code, token refresh, password reset,
// user info and its update, phone change, WeChat binding). Accounts, codes and tokens live in the
// Store; codes are logged to stderr and readable through Store.lastCode(phone, action).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class AccountRoutes {

    /** The UserInfoBean fields of one's own account. */
    private static final String[] PROFILE = {"id", "nickname", "avatar", "cover", "phone", "description",
            "gender", "province", "city", "score", "signScore", "lastSign", "praiseCount", "bindFlag", "isGuide"};
    /** What anyone may see of a user (FriendSimpleBean without the token). */
    private static final String[] PUBLIC = {"id", "nickname", "avatar", "cover", "gender", "province", "city",
            "praiseCount"};
    /** The fields /user/update may set. */
    private static final String[] EDITABLE = {"nickname", "description", "avatar", "cover", "gender",
            "province", "city", "district"};

    private AccountRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/user/code", req -> sendCode(store, req));
        router.post("/user/register", req -> register(store, req));
        router.post("/user/login", req -> login(store, req));
        router.get("/user/login/ali-info", req -> aliInfo(req));
        router.get("/user/token/{refreshToken}/refresh", req -> refresh(store, req));
        router.post("/user/forget", req -> forget(store, req));
        router.get("/user/{id}/detail", req -> detail(store, req));
        router.post("/user/update", req -> update(store, req));
        router.get("/user/wx/bind", req -> bindWeChat(store, req));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** GET /user/code?phone=&action=register|forget|change: a 6-digit code, valid CODE_SECONDS. */
    private static Router.Reply sendCode(Store store, Router.Request req) {
        String phone = req.query("phone");
        String action = req.query("action");
        if (!isPhone(phone)) {
            return Json.fail(400, "请输入正确的手机号");
        }
        if ("register".equals(action)) {
            if (store.userByPhone(phone) != null) {
                return Json.fail(400, "该手机号已注册");
            }
        } else if ("forget".equals(action)) {
            if (store.userByPhone(phone) == null) {
                return Json.fail(400, "该手机号未注册");
            }
        } else if (!"change".equals(action)) {
            return Json.fail(400, "参数错误");
        }
        String code = store.newCode(phone, action);
        System.err.println("[stand-in] verification code for " + phone + " (" + action + "): " + code);
        return Json.ok("验证码已发送");
    }

    /** POST /user/register {phone, password, code, uuid?}: the new account's tokens (RegistResultBean). */
    private static Router.Reply register(Store store, Router.Request req) {
        JsonObject body = req.body();
        String phone = Json.str(body, "phone");
        String password = Json.str(body, "password");
        String code = Json.str(body, "code");
        String uuid = Json.str(body, "uuid");
        if (empty(password) || empty(code)) {
            return Json.fail(400, "参数错误");
        }
        if (!isPhone(phone)) {
            return Json.fail(400, "请输入正确的手机号");
        }
        if (store.userByPhone(phone) != null) {
            return Json.fail(400, "该手机号已注册");
        }
        String identity = null;
        if (!empty(uuid)) {
            identity = store.identityFor(uuid);
            if (identity == null) {
                return Json.fail(400, "第三方账号授权已失效，请重新登录");
            }
        }
        String wrong = store.useCode(phone, code, "register");
        if (wrong != null) {
            return Json.fail(400, wrong);
        }
        long id = Json.lng(store.createUser(phone, password), "id", 0);
        if (identity != null) {
            store.bindIdentity(identity, id);
        }
        return Json.ok(store.issueTokens(id));
    }

    /**
     * POST /user/login: {phone, password, client} logs in by password; {type: 1 WeChat | 2 Alipay,
     * code, client} logs in the account bound to that identity, or answers {uuid} when none is bound
     * (the app then asks for a phone and registers with that uuid). Answers LoginBean.
     */
    private static Router.Reply login(Store store, Router.Request req) {
        JsonObject body = req.body();
        if (body.has("type")) {
            long type = Json.lng(body, "type", 0);
            String code = Json.str(body, "code");
            if (type != 1 && type != 2) {
                return Json.fail(400, "参数错误");
            }
            if (empty(code)) {
                return Json.fail(400, "授权失败");
            }
            String identity = (type == 1 ? "wx:" : "ali:") + code;
            JsonObject user = store.userByIdentity(identity);
            if (user == null) {
                return Json.ok(Json.obj("uuid", store.pendingIdentity(identity)));
            }
            return Json.ok(store.issueTokens(Json.lng(user, "id", 0)));
        }
        String phone = Json.str(body, "phone");
        String password = Json.str(body, "password");
        if (empty(phone) || empty(password)) {
            return Json.fail(400, "请输入手机号和密码");
        }
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return Json.fail(400, "该手机号未注册");
        }
        long id = Json.lng(user, "id", 0);
        if (!store.checkPassword(id, password)) {
            return Json.fail(400, "密码错误");
        }
        return Json.ok(store.issueTokens(id));
    }

    /**
     * GET /user/login/ali-info: the parameters for the Alipay authorisation call (AliBean), signed
     * with a digest of themselves (the stand-in's own values, not an Alipay account).
     */
    private static Router.Reply aliInfo(Router.Request req) throws Exception {
        JsonObject info = Json.obj("apiname", "com.alipay.account.auth", "app_id", "standin-app",
                "app_name", "mc", "auth_type", "AUTHACCOUNT", "biz_type", "openservice",
                "method", "alipay.open.auth.sdk.code.get", "pid", "standin-pid", "product_id", "APP_FAST_LOGIN",
                "scope", "kuaijie", "sign_type", "RSA2");
        StringBuilder text = new StringBuilder();
        for (String key : info.keySet()) {
            text.append(text.length() == 0 ? "" : "&").append(key).append('=').append(Json.str(info, key));
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02x", b & 0xff));
        }
        info.addProperty("sign", sign.toString());
        return Json.ok(info);
    }

    /**
     * GET /user/token/{refreshToken}/refresh?id=<user id>: new tokens (LoginBean) for an unexpired
     * refresh token of that user, else code 401. The reply also carries "httpstatus" (same value as
     * code): RefreshTokenProtocol's BaseProtocol reads it when code is not 200.
     */
    private static Router.Reply refresh(Store store, Router.Request req) {
        JsonObject tokens = store.refresh(req.pathParam("refreshToken"), req.longParam("id", 0));
        JsonObject reply = tokens == null
                ? Json.envelope(401, "登录已过期，请重新登录", null)
                : Json.envelope(200, "success", tokens);
        reply.addProperty("httpstatus", tokens == null ? 401 : 200);
        return Router.Reply.json(200, reply);
    }

    /**
     * POST /user/forget {phone, code, password}: sets a new password with a code sent for "forget"
     * (reset from the log-in screen) or "change" (change from the settings screen).
     */
    private static Router.Reply forget(Store store, Router.Request req) {
        JsonObject body = req.body();
        String phone = Json.str(body, "phone");
        String code = Json.str(body, "code");
        String password = Json.str(body, "password");
        if (empty(phone) || empty(code) || empty(password)) {
            return Json.fail(400, "参数错误");
        }
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return Json.fail(400, "该手机号未注册");
        }
        String wrong = store.useCode(phone, code, "forget", "change");
        if (wrong != null) {
            return Json.fail(400, wrong);
        }
        store.setPassword(Json.lng(user, "id", 0), password);
        return Json.ok("密码修改成功");
    }

    /**
     * GET /user/{id}/detail. With an Authorization header (getUserInfo) the token must be valid:
     * UserInfoBean, the phone only for one's own account, follow/fansCount/followCount from the
     * Store's follows. Without one (getUserInfoById): the public fields (FriendSimpleBean).
     */
    private static Router.Reply detail(Store store, Router.Request req) {
        long id = req.longParam("id", -1);
        JsonObject me = null;
        if (req.header("Authorization") != null) {
            me = store.authUser(req);
            if (me == null) {
                return Json.unauthorized();
            }
        }
        JsonObject user = store.user(id);
        if (user == null) {
            return Json.fail(404, "用户不存在");
        }
        MyRoutes.settleStreak(store, user);
        JsonObject out = new JsonObject();
        for (String key : me == null ? PUBLIC : PROFILE) {
            if (user.has(key)) {
                out.add(key, user.get(key));
            }
        }
        out.addProperty("fansCount", store.fansOf(id).size());
        out.addProperty("followCount", store.followingOf(id).size());
        if (me == null) {
            JsonElement photos = user.get("photos");
            out.add("photos", photos != null ? photos : new JsonArray());
        } else {
            long myId = Json.lng(me, "id", 0);
            out.addProperty("follow", store.isFollowing(myId, id));
            if (myId != id) {
                out.remove("phone");
            }
        }
        return Json.ok(out);
    }

    /**
     * POST /user/update (authenticated): any of nickname, description, avatar, cover, gender,
     * province, city, district; or {phone, code} to change the phone with a code sent to the new
     * phone for "change".
     */
    private static Router.Reply update(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject body = req.body();
        if (body.has("nickname") && empty(Json.str(body, "nickname"))) {
            return Json.fail(400, "昵称不能为空");
        }
        boolean changed = false;
        if (body.has("phone")) {
            String phone = Json.str(body, "phone");
            String code = Json.str(body, "code");
            if (!isPhone(phone)) {
                return Json.fail(400, "请输入正确的手机号");
            }
            if (empty(code)) {
                return Json.fail(400, "请输入验证码");
            }
            if (phone.equals(Json.str(me, "phone"))) {
                return Json.fail(400, "新手机号与原手机号相同");
            }
            if (store.userByPhone(phone) != null) {
                return Json.fail(400, "该手机号已被其他账号使用");
            }
            String wrong = store.useCode(phone, code, "change");
            if (wrong != null) {
                return Json.fail(400, wrong);
            }
            me.addProperty("phone", phone);
            me.addProperty("bindFlag", true);
            changed = true;
        }
        for (String key : EDITABLE) {
            String value = Json.str(body, key);
            if (value == null) {
                continue;
            }
            if ("gender".equals(key)) {
                me.addProperty(key, Json.lng(body, key, 0));
            } else {
                me.addProperty(key, value);
            }
            changed = true;
        }
        return changed ? Json.ok("修改成功") : Json.fail(400, "参数错误");
    }

    /** GET /user/wx/bind?code= (authenticated): binds a WeChat identity to the account. */
    private static Router.Reply bindWeChat(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        String code = req.query("code");
        if (empty(code)) {
            return Json.fail(400, "授权失败");
        }
        long myId = Json.lng(me, "id", 0);
        JsonObject bound = store.userByIdentity("wx:" + code);
        if (bound != null && Json.lng(bound, "id", 0) != myId) {
            return Json.fail(400, "该微信已绑定其他账号");
        }
        store.bindIdentity("wx:" + code, myId);
        return Json.ok("绑定成功");
    }
}
