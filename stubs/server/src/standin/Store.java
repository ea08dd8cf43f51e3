// Stand-in for the app's backend (and 12306), not the real service: everything the server keeps,
// in memory, for the life of the JVM. One Store serves every area: named tables of JSON rows for
// what the areas post or seed from data files, plus the accounts, verification codes, tokens and
// follows.
// Test hooks (static): lastCode(phone, action), expireToken(token), moveClock(seconds), reset().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.memory.MemoryUsers;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** Lifetime of an access token (LoginBean.expiresIn). */
    public static final int ACCESS_TOKEN_SECONDS = 7200;
    public static final int REFRESH_TOKEN_SECONDS = 30 * 24 * 3600;
    /** Lifetime of a verification code. */
    public static final int CODE_SECONDS = 300;
    /** The first user id handed out. */
    public static final long FIRST_USER_ID = 10001;

    private static final Store INSTANCE = new Store();

    private static final class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Token {
        final long userId;
        long expiresAt;

        Token(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long clockOffsetMillis;
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    /** A third-party identity ("wx:<code>", "ali:<code>") -> the user it is bound to. */
    private final Map<String, Long> identities = new HashMap<>();
    /** A uuid handed to the app for an identity that still needs a phone. */
    private final Map<String, String> pendingIdentities = new HashMap<>();
    /** A user id -> the ids that user follows. */
    private final Map<Long, Set<Long>> following = new LinkedHashMap<>();

    private Store() {
    }

    public static Store get() {
        return INSTANCE;
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The code last sent to this phone for this action ("register", "forget", "change"), or null. */
    public static String lastCode(String phone, String action) {
        synchronized (INSTANCE) {
            Code c = INSTANCE.codes.get(phone + "|" + action);
            return c == null ? null : c.value;
        }
    }

    /** Makes an access or refresh token (with or without "Bearer ") expired from now on. */
    public static void expireToken(String token) {
        synchronized (INSTANCE) {
            String t = bare(token);
            long past = INSTANCE.now() - 1;
            if (INSTANCE.accessTokens.containsKey(t)) {
                INSTANCE.accessTokens.get(t).expiresAt = past;
            }
            if (INSTANCE.refreshTokens.containsKey(t)) {
                INSTANCE.refreshTokens.get(t).expiresAt = past;
            }
        }
    }

    /** Moves the server's clock forward (or back): tokens and codes expire by this clock. */
    public static void moveClock(long seconds) {
        synchronized (INSTANCE) {
            INSTANCE.clockOffsetMillis += seconds * 1000L;
        }
    }

    /** Forgets everything: tables, accounts, codes, tokens; the clock goes back to real time. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.clockOffsetMillis = 0;
            INSTANCE.tables.clear();
            INSTANCE.lastIds.clear();
            INSTANCE.passwords.clear();
            INSTANCE.codes.clear();
            INSTANCE.accessTokens.clear();
            INSTANCE.refreshTokens.clear();
            INSTANCE.identities.clear();
            INSTANCE.pendingIdentities.clear();
            INSTANCE.following.clear();
        }
    }

    // ---- tables, for every area -------------------------------------------------------------

    /** The server's clock in epoch milliseconds. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** The calendar day (epoch day) of a time, in the time zone of this machine, which the app counts days in too. */
    public static long day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** A named table of rows by id, in insertion order; made empty on first use. */
    public synchronized Map<Long, JsonObject> table(String name) {
        Map<Long, JsonObject> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<>();
            tables.put(name, t);
        }
        return t;
    }

    /**
     * A table filled on first use from a data file holding a JSON array of objects. A row keeps
     * its "id" when it has one, else it gets the next id.
     */
    public synchronized Map<Long, JsonObject> seeded(String name, String dataFile) {
        if (!tables.containsKey(name)) {
            Map<Long, JsonObject> t = table(name);
            JsonArray rows = DataFiles.json(dataFile).getAsJsonArray();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                long id = Json.lng(row, "id", 0);
                if (id == 0) {
                    id = nextId(name);
                } else if (id > lastId(name)) {
                    lastIds.put(name, id);
                }
                t.put(id, row);
            }
        }
        return table(name);
    }

    /** The next id for this kind of row: 1, 2, ... (users start at FIRST_USER_ID). */
    public synchronized long nextId(String kind) {
        long id = lastId(kind) + 1;
        lastIds.put(kind, id);
        return id;
    }

    private long lastId(String kind) {
        Long last = lastIds.get(kind);
        return last != null ? last : ("users".equals(kind) ? FIRST_USER_ID - 1 : 0);
    }

    public synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- authentication, for every area -----------------------------------------------------

    /**
     * The user whose unexpired access token the request carries ("Authorization: Bearer <token>"),
     * or null: then answer Json.unauthorized().
     */
    public synchronized JsonObject authUser(Router.Request request) {
        String header = request.header("Authorization");
        if (header == null) {
            return null;
        }
        Token t = accessTokens.get(bare(header));
        return t == null || t.expiresAt <= now() ? null : user(t.userId);
    }

    private static String bare(String token) {
        String t = token.trim();
        return t.startsWith("Bearer ") ? t.substring(7).trim() : t;
    }

    // ---- accounts ---------------------------------------------------------------------------

    public synchronized JsonObject user(long id) {
        return table("users").get(id);
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : table("users").values()) {
            if (phone.equals(Json.str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** A new account with the UserInfoBean fields, its IM token ("imToken") and its IM account, named. */
    public synchronized JsonObject createUser(String phone, String password) {
        long id = nextId("users");
        JsonObject u = Json.obj("id", id, "nickname", "用户" + phone.substring(phone.length() - 4),
                "avatar", "", "cover", "", "phone", phone, "description", "", "gender", 0,
                "province", "", "city", "", "score", 0, "signScore", 0, "lastSign", 0,
                "praiseCount", 0, "fansCount", 0, "followCount", 0, "bindFlag", true, "isGuide", false,
                "imToken", randomHex(16));
        table("users").put(id, u);
        passwords.put(id, password);
        MemoryUsers.INSTANCE.create(String.valueOf(id), Json.str(u, "nickname"));
        return u;
    }

    public synchronized boolean checkPassword(long userId, String password) {
        return password != null && password.equals(passwords.get(userId));
    }

    public synchronized void setPassword(long userId, String password) {
        passwords.put(userId, password);
    }

    /** Makes, keeps and returns a new 6-digit code for this phone and action. */
    public synchronized String newCode(String phone, String action) {
        String value = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + action, new Code(value, now() + CODE_SECONDS * 1000L));
        return value;
    }

    /**
     * Checks a code sent for one of the actions; a right, unexpired code is used up. Returns null
     * when it is right, else the message for the app.
     */
    public synchronized String useCode(String phone, String code, String... actions) {
        boolean expired = false;
        boolean any = false;
        for (String action : actions) {
            Code c = codes.get(phone + "|" + action);
            if (c == null) {
                continue;
            }
            any = true;
            if (c.value.equals(code)) {
                if (c.expiresAt <= now()) {
                    expired = true;
                } else {
                    codes.remove(phone + "|" + action);
                    return null;
                }
            }
        }
        if (!any) {
            return "请先获取验证码";
        }
        return expired ? "验证码已过期，请重新获取" : "验证码错误";
    }

    /** New access and refresh tokens for the user, in the shape LoginBean / RegistResultBean read. */
    public synchronized JsonObject issueTokens(long userId) {
        String access = randomHex(16);
        String refresh = randomHex(16);
        accessTokens.put(access, new Token(userId, now() + ACCESS_TOKEN_SECONDS * 1000L));
        refreshTokens.put(refresh, new Token(userId, now() + REFRESH_TOKEN_SECONDS * 1000L));
        return Json.obj("accid", String.valueOf(userId), "accessToken", access, "refreshToken", refresh,
                "expiresIn", ACCESS_TOKEN_SECONDS, "token", Json.str(user(userId), "imToken"));
    }

    /**
     * Trades an unexpired refresh token of this user (userId 0: of any user) for new tokens; the
     * old refresh token is used up. Null when the refresh token is unknown, expired or not his.
     */
    public synchronized JsonObject refresh(String refreshToken, long userId) {
        Token t = refreshTokens.get(bare(refreshToken));
        if (t == null || t.expiresAt <= now() || (userId != 0 && t.userId != userId) || user(t.userId) == null) {
            return null;
        }
        refreshTokens.remove(bare(refreshToken));
        return issueTokens(t.userId);
    }

    /** The user bound to a third-party identity, or null. */
    public synchronized JsonObject userByIdentity(String identity) {
        Long id = identities.get(identity);
        return id == null ? null : user(id);
    }

    /** Binds the identity to the user; a uuid that stood for it is used up. */
    public synchronized void bindIdentity(String identity, long userId) {
        identities.put(identity, userId);
        pendingIdentities.values().remove(identity);
    }

    /** A uuid that stands for this identity until a phone is registered with it. */
    public synchronized String pendingIdentity(String identity) {
        String uuid = randomHex(16);
        pendingIdentities.put(uuid, identity);
        return uuid;
    }

    /** The identity a uuid stands for, or null. */
    public synchronized String identityFor(String uuid) {
        return pendingIdentities.get(uuid);
    }

    // ---- follows (UserInfoBean's follow, fansCount, followCount are computed from these) -----

    /** Returns false when the user already followed the other. */
    public synchronized boolean follow(long userId, long otherId) {
        Set<Long> s = following.get(userId);
        if (s == null) {
            s = new LinkedHashSet<>();
            following.put(userId, s);
        }
        return s.add(otherId);
    }

    public synchronized boolean unfollow(long userId, long otherId) {
        Set<Long> s = following.get(userId);
        return s != null && s.remove(otherId);
    }

    public synchronized boolean isFollowing(long userId, long otherId) {
        Set<Long> s = following.get(userId);
        return s != null && s.contains(otherId);
    }

    /** The ids this user follows, in the order followed. */
    public synchronized List<Long> followingOf(long userId) {
        Set<Long> s = following.get(userId);
        return s == null ? new ArrayList<Long>() : new ArrayList<>(s);
    }

    /** The ids that follow this user. */
    public synchronized List<Long> fansOf(long userId) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : following.entrySet()) {
            if (e.getValue().contains(userId)) {
                out.add(e.getKey());
            }
        }
        return out;
    }
}
