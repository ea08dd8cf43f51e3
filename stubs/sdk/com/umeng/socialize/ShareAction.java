// Stand-in for Umeng share (not served): collects the platform and the web page of a share;
// share() reaches no platform, so nothing is sent (the app registers no share callback).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "no share service: " + platform + " " + (web == null ? null : web.toUrl())
                + " from " + activity.getClass().getSimpleName() + " not sent");
    }
}
