// Stand-in for the resource class of the Aliyun SDK's view library (not served): holds the
// constants ProgressAlertDialog uses, looked up by name in the app's own R, so that they point at
// the app's resources once these exist (0, or an empty styleable, until then).
package com.aliyun.quview;

public final class R {
    private static int ref(String type, String name) {
        try {
            return Class.forName("yu.yftz.crhserviceguide.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private static int[] refs(String name) {
        try {
            return (int[]) Class.forName("yu.yftz.crhserviceguide.R$styleable").getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            return new int[0];
        }
    }

    public static final class layout {
        public static final int aliyun_video_alert_dialog_progress = ref("layout", "aliyun_video_alert_dialog_progress");
        public static final int aliyun_svideo_progress_dialog = ref("layout", "aliyun_svideo_progress_dialog");
    }

    public static final class id {
        public static final int aliyun_progress_number = ref("id", "aliyun_progress_number");
        public static final int aliyun_progress_percent = ref("id", "aliyun_progress_percent");
    }

    public static final class styleable {
        public static final int[] QuViewAlertDialog = refs("QuViewAlertDialog");
        public static final int QuViewAlertDialog_horizontalProgressLayout = ref("styleable", "QuViewAlertDialog_horizontalProgressLayout");
        public static final int QuViewAlertDialog_progressLayout = ref("styleable", "QuViewAlertDialog_progressLayout");
    }
}
