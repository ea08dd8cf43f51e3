// Stand-in for the app's backend, not the real service: the Wi-Fi probe ("wifi-test", which the app
// asks instead of an outside page when it runs against this server) and the update check, which
// answers the published versions (table "app_versions", seeded from data/app_versions.json).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class AppRoutes {

    private AppRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("wifi-test", req -> Router.Reply.text(200, "online " + store.now()));
        router.post("/resources/r/app/info/findModel", req -> versions(store, req));
    }

    /**
     * POST /resources/r/app/info/findModel {type, openFlag}: the published versions of that app type
     * (List<UpdateBean>: appVersionCode, updateType, summary, appUrl). The app offers an update only
     * when one has a higher appVersionCode than its own; the data file publishes version 0, so
     * there is no newer version unless a test puts a row into the table.
     */
    private static Router.Reply versions(Store store, Router.Request req) {
        String type = Json.str(req.body(), "type");
        String openFlag = Json.str(req.body(), "openFlag");
        JsonArray out = new JsonArray();
        for (JsonObject v : store.seeded("app_versions", "app_versions.json").values()) {
            if ((type == null || type.equals(Json.str(v, "type")))
                    && (openFlag == null || Json.lng(v, "openFlag", 0) == Json.lng(req.body(), "openFlag", 0))) {
                out.add(v);
            }
        }
        return Json.ok(out);
    }
}
