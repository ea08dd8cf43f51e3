/*
 * Walks one traveller through a guide booking: he finds the guide from the interest tab, books two
 * days with a coupon, fails to pay and then rates the guide. Under Robolectric against a local
 * server, the test taps its way screen to screen and takes up each new activity with Host.follow.
 * It checks the order row in the Store directly, and marks the order served through DetailsRoutes
 * before the rating screen will accept a comment. The static helpers tap, couponList, find and
 * holds are also used by the other detail tests in this package.
 */
package yu.yftz.crhserviceguide.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.DetailsRoutes;
import standin.Json;
import standin.StandInServer;
import standin.Store;
import unnamed.DateAdapter;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.allcomment.AllGuiderCommentActivity;
import yu.yftz.crhserviceguide.details.guide.comment.CommentActivity;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.details.interest.InterestDetailsActivity;

/** From a guide in the interest list: his details, a booking with a coupon, and a rated comment. */
@RunWith(RobolectricTestRunner.class)
public class GuideBookingTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void bookAGuideWithACouponThenCommentOnHim() {
        Activity main = Host.signIn("13900008001", "secret801");
        ((ViewPager) main.findViewById(R.id.activity_main_viewpager)).setCurrentItem(4);
        RecyclerView tags = main.findViewById(R.id.rv_interest);
        // Page 4 holds the interest tags; the wait needs them both in the adapter and laid out,
        // since clickRowWithText searches only laid-out rows.
        Host.waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 1 && tags.getChildCount() > 1);
        clickRowWithText(tags, "# 历史");
        Activity interest = Host.follow(main);
        assertTrue(interest instanceof InterestDetailsActivity);
        TextView video = interest.findViewById(R.id.item_fragment_gride_view_title);
        Host.waitUntil(() -> video.getText().length() > 0);
        // The history interest's first video; tapping it opens the guide who made it.
        assertEquals("兵马俑里的故事", video.getText().toString());
        tap(interest.findViewById(R.id.activity_interest_details_video_item1));

        // the guide who made the video: his details and his two-day service
        Activity details = Host.follow(interest);
        assertTrue(details instanceof GuideDetailsActivity);
        LinearLayout services = details.findViewById(R.id.layout_guide_details_local_service_imglayout);
        // Service images are added once the guide's details arrive; the first opens a screen
        // showing that service's 2 days.
        Host.waitUntil(() -> services.getChildCount() > 0);
        tap(services.getChildAt(0));
        Activity before = Host.follow(details);
        assertEquals("2天", ((TextView) before.findViewById(R.id.befor_his_service_time)).getText().toString());
        tap(before.findViewById(R.id.befor_his_service_confirm_btn));
        Activity service = Host.follow(before);

        tap(service.findViewById(R.id.his_service_confirm_btn));
        // Confirming before a date is picked is refused by a toast.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        tap(service.findViewById(R.id.start_date));
        pickToday(ShadowDialog.getLatestDialog());
        // the end alone, picked as today: today's real weekday
        tap(service.findViewById(R.id.end_date));
        pickToday(ShadowDialog.getLatestDialog());
        String end = ((TextView) service.findViewById(R.id.end_text)).getText().toString();
        // Indexed by DAY_OF_WEEK − 1: Calendar.SUNDAY is 1, giving index 0 for 日, and Monday (2)
        // gives 一.
        assertTrue(end, end.endsWith("星期" + "日一二三四五六".charAt(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1)));
        tap(service.findViewById(R.id.his_service_confirm_btn));

        Activity submit = Host.follow(service);
        TextView total = submit.findViewById(R.id.activity_submit_orders_total_money);
        // Start and end both fall on today, so the order is for one day: 600.00.
        assertEquals("¥600.00", total.getText().toString());
        tap(submit.findViewById(R.id.activity_submit_orders_coupon_layout));
        ViewGroup coupons = couponList();
        // Two coupons are listed; the first takes 50 off, giving 550.
        assertEquals(2, coupons.getChildCount());
        tap(coupons.getChildAt(0));
        assertEquals("¥550.00", total.getText().toString());
        tap(submit.findViewById(R.id.activity_submit_orders_submit_btn));

        Activity toPay = Host.follow(submit);
        assertTrue(toPay instanceof ToBePaidActivity);
        assertEquals("¥550.00", ((TextView) toPay.findViewById(R.id.textView6)).getText().toString());
        // The order number travels in the payment screen's "orderNo" extra, and the stored row
        // must be unpaid (state 0), cost 550 and name guide 4.
        String orderNo = toPay.getIntent().getStringExtra("orderNo");
        JsonObject row = orderRow(orderNo);
        assertEquals(0, Json.lng(row, "state", -1));
        assertEquals(550, Json.lng(row, "fee", 0));
        assertEquals(4, Json.lng(row, "guideId", 0));
        // paying: the payment service answers unpaid, the order stays to be paid
        tap(toPay.findViewById(R.id.tobe_paid_zhi));
        Host.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment leaves the order in state 0.
        assertEquals(0, Json.lng(orderRow(orderNo), "state", -1));

        // the service is paid for and done; the traveller rates it from his order
        assertTrue(DetailsRoutes.markServed(orderNo));
        CommentActivity.start(main, orderNo, 0, "", "西安古城讲解", "张长安");
        Activity comment = Host.follow(main);
        tap(comment.findViewById(R.id.comment_publish));
        // Publishing with no text is refused by a toast.
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        ((com.willy.ratingbar.BaseRatingBar) comment.findViewById(R.id.star)).setRating(4);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("讲得很好，城墙骑行很难忘");
        tap(comment.findViewById(R.id.comment_publish));
        Host.waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // Guide 4's details, opened afresh, must show the new comment as the first one.
        Activity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), GuideDetailsActivity.class).putExtra("id", 4L));
        TextView first = again.findViewById(R.id.guide_details_comment_content);
        Host.waitUntil(() -> "讲得很好，城墙骑行很难忘".equals(first.getText().toString()));
        tap(again.findViewById(R.id.layout_guide_details_comment_all_comment));
        Activity all = Host.follow(again);
        assertTrue(all instanceof AllGuiderCommentActivity);
        RecyclerView list = all.findViewById(R.id.activity_all_comment_list);
        // Waits until at least two comment rows are laid out; the newest is row 0.
        Host.waitUntil(() -> list.getChildCount() > 1);
        View newest = list.getChildAt(0);
        assertEquals("讲得很好，城墙骑行很难忘", ((TextView) newest.findViewById(R.id.item_all_comment_content)).getText().toString());
        // The four stars set above come back on the stored comment.
        assertEquals(4f, ((com.willy.ratingbar.BaseRatingBar) newest.findViewById(R.id.rating_bar_item_all_comment)).getRating(), 0.01);
    }

    /** A tap, then the main loop runs on (the app's click listeners take one tap per pass). */
    static void tap(View v) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here; idling the main looper then runs the work the click posted.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The rows of the coupon dialog, once it shows the user's coupons. */
    static ViewGroup couponList() {
        // The rows appear only after the dialog is already showing, so the wait needs the dialog,
        // its list and at least one row.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coupon_list) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coupon_list)).getChildCount() > 0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coupon_list);
    }

    private static JsonObject orderRow(String orderNo) {
        // Scans every stored order; an AssertionError if none has this number.
        for (JsonObject o : Store.get().table("orders").values()) {
            if (orderNo.equals(Json.str(o, "orderNo"))) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    private static void clickRowWithText(RecyclerView list, String text) {
        // Searches only the laid-out rows and clicks without idling; the caller's Host.follow
        // takes up the screen it opens.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view under v (or v) showing exactly this text, or an error. */
    static View find(View v, String text) {
        // Depth-first in child order, so the first matching view found wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                try {
                    // A child's AssertionError means not found under it, and the next child is
                    // tried.
                    return find(((ViewGroup) v).getChildAt(i), text);
                } catch (AssertionError e) {
                    // not under this child
                }
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static boolean holds(View v, String text) {
        // The same walk as find, answering true or false instead of throwing.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void pickToday(Dialog picker) {
        // The flipper's first child is the month grid shown when the picker opens; its DateAdapter
        // gives today's cell.
        GridView grid = (GridView) ((ViewFlipper) picker.findViewById(R.id.flipper)).getChildAt(0);
        int today = ((DateAdapter) grid.getAdapter()).getTodayIndex();
        // Today's index serves as both position and id of the item click.
        grid.performItemClick(grid, today, today);
    }
}
