package yu.yftz.crhserviceguide.my.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.open;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.tap;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.MySettingsRoutes;
import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.my.my.guide.GuideReviewActivity;
import yu.yftz.crhserviceguide.my.my.guide.IWantGuideActivity;
import yu.yftz.crhserviceguide.my.my.guide.TouristGuideCertificationActivity;

/** Becoming a guide: apply, certify with three photos, wait for the review. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    static void toast(String text) {
        // Waits for the latest toast to have exactly this text.
        Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a photo box and picks a picture file in the picker it opens. */
    private static void pick(Activity certify, int box, String name) throws IOException {
        // The tap must start a picker for result, or reading the next started activity for result
        // fails.
        tap(certify, box);
        Intent picker = shadowOf(certify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(certify.getCacheDir(), name);
        // The file's bytes are "photo " plus its name, so the upload can later be checked by its
        // content.
        Files.write(photo.toPath(), ("photo " + name).getBytes());
        // Returns the picture to the screen as the picker's RESULT_OK answer, with the file's URI
        // as the data.
        shadowOf(certify).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void anApplicationWithThreePhotosWaitsForItsReview() throws IOException {
        Activity main = Host.signIn("13900011301", "secret1301");
        Activity want = Host.open(new Intent(main, IWantGuideActivity.class));
        Activity certify = open(want, R.id.i_want);
        assertTrue(certify instanceof TouristGuideCertificationActivity);
        tap(certify, R.id.actionbar_layout_right);
        // Submitting the empty form is refused first for the missing real name.
        toast("请填写真实姓名");
        type(certify, R.id.guider_name, "李导");
        type(certify, R.id.guider_shenfenz_number, "1101051990");
        type(certify, R.id.guider_number, "D-1101-000123");
        tap(certify, R.id.dao_you_zheng);
        // The guide card box refuses a picture until the ID photos are in, so this tap starts no
        // picker.
        toast("请先传身份证照片");
        pick(certify, R.id.shenfenzheng_zhengmian, "front.jpg");
        pick(certify, R.id.shenfenzheng_fanmian, "back.jpg");
        pick(certify, R.id.dao_you_zheng, "card.jpg");
        tap(certify, R.id.actionbar_layout_right);
        // A 10-character ID number is refused, and the 18-character one typed next passes.
        toast("身份证号码格式不正确");
        type(certify, R.id.guider_shenfenz_number, "11010519900307123X");
        tap(certify, R.id.actionbar_layout_right);
        Activity review = Host.follow(certify);
        assertTrue(review instanceof GuideReviewActivity);

        // Review state 0 is what the server gives this user once the application has been stored.
        assertEquals(0, MySettingsRoutes.guideReviewState(AppSession.userId));
        JsonObject kept = null;
        // Keeps the last row of the applications table, which the test takes to be this
        // application.
        for (JsonObject a : Store.get().table("my2_guide_applications").values()) {
            kept = a;
        }
        assertEquals("李导", kept.get("realName").getAsString());
        String key = kept.get("guideCard").getAsString().replace("https://files.bucket.example/", "");
        // The card's URL, with the bucket prefix removed, is the key for the server's picture
        // route, which returns the bytes written by `pick` for card.jpg.
        assertEquals("photo card.jpg", Host.post("crh-picture/" + key, null));
        // another application waits for the first one's review
        tap(certify, R.id.actionbar_layout_right);
        // A second submit while the first application is under review is refused with this toast.
        toast("您的资料正在审核中");
    }

    @Test
    public void aFailedPhotoUploadIsShownAndClosesTheLoadingDialog() throws Exception {
        Activity main = Host.signIn("13900011302", "secret1302");
        Activity certify = open(Host.open(new Intent(main, IWantGuideActivity.class)), R.id.i_want);
        type(certify, R.id.guider_name, "王导");
        type(certify, R.id.guider_shenfenz_number, "11010519900307123X");
        type(certify, R.id.guider_number, "D-1101-000124");
        pick(certify, R.id.shenfenzheng_zhengmian, "front2.jpg");
        pick(certify, R.id.shenfenzheng_fanmian, "back2.jpg");
        pick(certify, R.id.dao_you_zheng, "card2.jpg");
        // the guide card's file is gone before the submit, so its upload fails
        assertTrue(new File(certify.getCacheDir(), "card2.jpg").delete());
        tap(certify, R.id.actionbar_layout_right);
        toast("图片上传失败");
        // The loading dialog is a private field of RxBlackActionbarActivity, so it is read through
        // reflection.
        Field loading = RxBlackActionbarActivity.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        assertFalse(((Dialog) loading.get(certify)).isShowing());
        Host.quiet();
        // After the background calls have come back, the review state is still -1 for this user,
        // not the 0 of a stored application.
        assertEquals(-1, MySettingsRoutes.guideReviewState(AppSession.userId));
    }
}
