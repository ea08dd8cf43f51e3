// Stand-in for the app's backend, not the real service: the chat calls. Finding users to add as
// friends (GET /user/find?key=): by id, by phone, or by a part of the nickname. A user's public
// profile is AccountRoutes' /user/{id}/detail.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ChatRoutes {

    /** What anyone may see of a user (FriendSimpleBean). */
    private static final String[] PUBLIC = {"id", "nickname", "avatar", "cover", "gender", "province", "city",
            "praiseCount"};

    private ChatRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("/user/find", req -> find(store, req));
    }

    private static Router.Reply find(Store store, Router.Request req) {
        String key = req.query("key");
        if (key == null || key.trim().isEmpty()) {
            return Json.fail(400, "请输入搜索内容");
        }
        key = key.trim();
        JsonArray found = new JsonArray();
        for (JsonObject user : store.table("users").values()) {
            String nickname = Json.str(user, "nickname");
            if (key.equals(String.valueOf(Json.lng(user, "id", 0))) || key.equals(Json.str(user, "phone"))
                    || (nickname != null && nickname.contains(key))) {
                found.add(publicProfile(store, user));
            }
        }
        return Json.ok(found);
    }

    private static JsonObject publicProfile(Store store, JsonObject user) {
        long id = Json.lng(user, "id", 0);
        JsonObject out = new JsonObject();
        for (String key : PUBLIC) {
            if (user.has(key)) {
                out.add(key, user.get(key));
            }
        }
        out.addProperty("fansCount", store.fansOf(id).size());
        out.addProperty("followCount", store.followingOf(id).size());
        JsonElement photos = user.get("photos");
        out.add("photos", photos != null ? photos : new JsonArray());
        return out;
    }
}
