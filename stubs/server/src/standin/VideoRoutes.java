// Stand-in for the app's backend, not the real service: the short videos users publish. After the
// app has uploaded a video to the video service it posts the video's details here; the video is
// kept as one of the user's visit videos (HomeRoutes' home_visits table, the one table of users'
// videos), so it shows in the home visit tab, in the user's video list
// (DetailsRoutes: /resources/r/video/list/{id}/user, uploadClassType 0) and in the visit details.
// The upload credentials (/resources/r/video/vod/create-ticket) are answered by DetailsRoutes.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

public final class VideoRoutes {

    /** The uploadClassType of a user's own (visit) video, the only kind users publish. */
    static final int VISIT_VIDEO = 0;

    private VideoRoutes() {
    }

    public static void register(Router router, Store store) {
        router.post("/resources/r/video/add", req -> addVideo(store, req));
    }

    /**
     * POST /resources/r/video/add (authenticated) {title, videoId, coverURL, shotaddress, videoTime,
     * uploadClassType, videoTags, description, ...}: keeps the video under the asking user (not the
     * body's userId) and answers its new id.
     */
    private static Router.Reply addVideo(Store store, Router.Request req) {
        JsonObject me = store.authUser(req);
        if (me == null) {
            return Json.unauthorized();
        }
        JsonObject body = req.body();
        String videoId = Json.str(body, "videoId");
        String title = Json.str(body, "title");
        if (videoId == null || videoId.trim().isEmpty()) {
            return Json.fail(400, "视频未上传");
        }
        if (title == null || title.trim().isEmpty()) {
            return Json.fail(400, "请输入标题");
        }
        if (Json.lng(body, "uploadClassType", VISIT_VIDEO) != VISIT_VIDEO) {
            return Json.fail(400, "不支持的视频类型");
        }
        synchronized (store) {
            Map<Long, JsonObject> visits = HomeRoutes.visitRows(store);
            long id = store.nextId("home_visits");
            visits.put(id, Json.obj("id", id, "userId", Json.lng(me, "id", 0),
                    "userName", Json.str(me, "nickname"), "userAvatar", Json.str(me, "avatar"),
                    "videoid", videoId.trim(), "title", title.trim(), "coverurl", Json.str(body, "coverURL"),
                    "videoTime", Json.str(body, "videoTime"), "praiseNum", 0, "shareNum", 0,
                    "description", Json.str(body, "description"), "shotaddress", Json.str(body, "shotaddress"),
                    "videoTags", Json.str(body, "videoTags"), "createTime", store.now()));
            return Json.ok(id);
        }
    }
}
