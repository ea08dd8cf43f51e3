/*
 * Robolectric tests that drive the settings screens through the My2Steps helpers and check what
 * they show: the font slider's four sizes, the cache size shown and its clearing, the password
 * change rules and the phone change rules. Signed-in settings screens come from
 * SettingsJobsTest.settings, and toasts are checked with SettingsJobsTest.toast. Where a loop
 * checks one toast per case, ShadowToast.reset runs between cases so that each check sees only the
 * toast its own case raised. All the network calls the screens make go to the StandInServer, which
 * starts once for the class.
 */
package yu.yftz.crhserviceguide.my.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.open;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.tap;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.text;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.type;
import static yu.yftz.crhserviceguide.my.set.SettingsJobsTest.settings;
import static yu.yftz.crhserviceguide.my.set.SettingsJobsTest.toast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.FileUtils2;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.my.set.userset.UpdatePwdSuccessActivity;

/** The rules the settings jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @BeforeClass
    public static void server() {
        // Started once before any test, so every screen opened by the tests has a server to answer
        // its requests.
        StandInServer.start();
    }

    /**
     * Sends a down event and, 50 ms later, an up event at horizontal position x (y fixed at 10)
     * straight to the view, so a range bar sees a tap at that point of its width.
     */
    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /**
     * getTextSize returns pixels, so expected sizes given in sp are converted with the same
     * display metrics before comparing.
     */
    private static float sp(Context c, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, c.getResources().getDisplayMetrics());
    }

    @Test
    public void theFontSizeMovesInFourStepsOfAFifteenSpBase() {
        Activity settings = Host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        Activity font = open(settings, R.id.setting_font_set);
        View bar = font.findViewById(R.id.rangeBar);
        TextView sample = font.findViewById(R.id.font_test);
        // Positions along the bar mean nothing until it is laid out and has a width.
        Host.waitUntil(() -> bar.getWidth() > 0);
        // The four stops are 0.5, 0.75, 1 and 1.25 times a 15 sp base, so 7.5, 11.25, 15 and 18.75
        // sp, each step 3.75 sp apart; taps at 0, 0.4, 0.6 and the full width land on them in
        // order.
        touch(bar, 0);
        assertEquals(sp(font, 7.5f), sample.getTextSize(), 0.01f);
        touch(bar, bar.getWidth() * 0.4f);
        assertEquals(sp(font, 11.25f), sample.getTextSize(), 0.01f);
        touch(bar, bar.getWidth() * 0.6f);
        assertEquals(sp(font, 15f), sample.getTextSize(), 0.01f);
        touch(bar, bar.getWidth());
        assertEquals(sp(font, 18.75f), sample.getTextSize(), 0.01f);
    }

    /**
     * Creates the folder if needed and gives the file its exact length with setLength, without
     * writing any content.
     */
    private static void fill(File dir, String name, long bytes) throws IOException {
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, name), "rw")) {
            f.setLength(bytes);
        }
    }

    @Test
    public void theCacheSizeSumsBothFoldersAndClearingEmptiesThem() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Granted so that the external cache folder takes part in both the size and the clearing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both folders are emptied first, so the shown size depends only on the files this test
        // makes.
        FileUtils2.clearDirectory(app.getCacheDir());
        FileUtils2.clearDirectory(app.getExternalCacheDir());
        fill(app.getCacheDir(), "a.bin", 1536);
        Activity settings = Host.open(new Intent(app, SettingActivity.class));
        // 1536 bytes is 1.5 × 1024, shown as 1.5KB.
        assertEquals("1.5KB", text(settings, R.id.setting_clear_size));
        // The second file lies in a subfolder and brings the total to exactly 5 × 512 × 1024 =
        // 2,621,440 bytes, that is 2.5 × 1024 × 1024, shown as 2.5MB; this also shows that nested
        // folders are summed.
        fill(new File(app.getExternalCacheDir(), "img"), "b.bin", 5 * 512 * 1024 - 1536);
        // The screen is opened again so that its size label reflects the second file.
        settings = Host.open(new Intent(app, SettingActivity.class));
        assertEquals("2.5MB", text(settings, R.id.setting_clear_size));
        tap(settings, R.id.setting_clear);
        // After clearing, the label reads 0KB and the files are gone, but the external cache
        // folder itself is still a directory.
        assertEquals("0KB", text(settings, R.id.setting_clear_size));
        assertFalse(new File(app.getCacheDir(), "a.bin").exists());
        assertTrue(app.getExternalCacheDir().isDirectory());
    }

    @Test
    public void theNewPasswordMustMixLettersAndDigitsAndTheCodeMustBeRight() {
        // Signs in with this phone and password and then opens the user settings and the password
        // page.
        Activity userSet = open(settings("13900011121", "secret1121"), R.id.setting_user_set);
        Activity pwd = open(userSet, R.id.update_password);
        // Letters only, digits only, 4 characters and 16 characters: each must be refused with the
        // same toast, even though both fields match.
        for (String bad : new String[]{"abcdefgh", "12345678", "ab12", "abc1234567890123"}) {
            type(pwd, R.id.password_1, bad);
            type(pwd, R.id.password_2, bad);
            tap(pwd, R.id.update_pws_confirm);
            toast("密码必须由6-15位的字母和数字组成");
            ShadowToast.reset();
        }
        // a code that was never sent, then a wrong one
        type(pwd, R.id.bing_phone, "123456");
        // The password is now valid, so the only thing refused next is that no code was requested
        // yet.
        type(pwd, R.id.password_1, "newpass21");
        type(pwd, R.id.password_2, "newpass21");
        tap(pwd, R.id.update_pws_confirm);
        toast("请先获取验证码");
        tap(pwd, R.id.get_verify_code);
        toast("验证码已发送");
        // Reads the code the server stored for this phone under "change", then types a six-digit
        // value that is sure to differ from it.
        String code = standin.Store.lastCode("13900011121", "change");
        type(pwd, R.id.bing_phone, code.equals("123456") ? "654321" : "123456");
        tap(pwd, R.id.update_pws_confirm);
        toast("验证码错误");
        type(pwd, R.id.bing_phone, code);
        tap(pwd, R.id.update_pws_confirm);
        // With the right code, the next screen started is the success activity.
        assertTrue(Host.follow(pwd) instanceof UpdatePwdSuccessActivity);
    }

    @Test
    public void theNewPhoneMustBeValidUnusedAndNotTheSame() {
        // Signing in 1131 first makes that number an existing account, for the third case below;
        // 1132 is the user whose phone is changed.
        Host.signIn("13900011131", "secret1131");
        Activity userSet = open(settings("13900011132", "secret1132"), R.id.setting_user_set);
        // Ten digits (one short of a phone number), the user's own number, and another account's
        // number; each is paired with the toast it must raise.
        String[][] cases = {
                {"1390001113", "请输入正确的手机号"},
                {"13900011132", "新手机号与原手机号相同"},
                {"13900011131", "该手机号已被其他账号使用"},
        };
        for (String[] c : cases) {
            // The change flow is reopened for each case: type the phone, go on to the verify step,
            // enter a code and confirm.
            Activity change = open(userSet, R.id.user_set_update_phone);
            type(change, R.id.phone_update, c[0]);
            Activity verify = open(change, R.id.update_phone_next);
            type(verify, R.id.code_verify, "123456");
            tap(verify, R.id.update_verify_code_confirm);
            toast(c[1]);
            ShadowToast.reset();
        }
        // After all three refusals the user settings still show the original number.
        assertEquals("13900011132", text(userSet, R.id.phone_number));
    }
}
