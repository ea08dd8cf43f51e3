package yu.yftz.crhserviceguide.my.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.authPost;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.myPage;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.open;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.my.my.card.MyCardActivity;

/** My cards, opened from the my page. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The titles the card tab shows, once it has loaded. */
    private static List<String> titles(Activity cards, int tab, int count) {
        // Assumes the pager's child at index `tab` is that tab's page, so the page must already be
        // attached when it is read.
        ViewPager pager = cards.findViewById(R.id.activity_card_viewpager);
        pager.setCurrentItem(tab);
        RecyclerView list = (RecyclerView) pager.getChildAt(tab).findViewById(R.id.fragment_card_recyclerview);
        // Waits until the list holds exactly `count` rows, so a wrong count makes the wait fail
        // rather than the assert.
        Host.waitUntil(() -> list.getChildCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row gives "title|title1", for example "新人立减50元|消费满300元可用".
            out.add(((TextView) row.findViewById(R.id.title)).getText() + "|" + ((TextView) row.findViewById(R.id.title1)).getText());
        }
        return out;
    }

    @Test
    public void cardsAreAvailableUsedByAnOrderOrExpired() {
        // The two cards counted first on tab 0 are this user's usable coupons.
        Activity my = myPage(Host.signIn("13900011201", "secret1201"));
        Activity cards = open(my, R.id.my_ka);
        assertTrue(cards instanceof MyCardActivity);
        assertEquals(2, titles(cards, 0, 2).size());
        // a travel product order for two (2 × 199 = 398, over the coupon's 300) uses the 50 off coupon
        long couponId = 0;
        // Keeps the id of this user's last coupon worth 50; couponId stays 0 if none matches.
        for (JsonObject c : Store.get().table("coupons").values()) {
            if (c.get("userId").getAsLong() == AppSession.userId && c.get("amount").getAsInt() == 50) {
                couponId = c.get("id").getAsLong();
            }
        }
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // The order goes straight to the server with the saved token, not through the app's
        // screens.
        String reply = authPost("order/create", "{\"type\":\"1\",\"items\":[{\"type\":\"6\",\"resourceId\":1,\"count\":2}],"
                + "\"startTime\":" + tomorrow + ",\"endTime\":" + tomorrow + ",\"couponId\":" + couponId + "}");
        // 2 × 199 = 398, and 398 − 50 = 348, so this fee shows that the coupon was applied.
        assertTrue(reply, reply.contains("\"fee\":348"));

        // A fresh card screen, so the lists are read from the server again rather than from the
        // first screen.
        Activity again = open(my, R.id.my_ka);
        assertEquals("[满1000减100|消费满1000元可用]", titles(again, 0, 1).toString());
        assertEquals("[新人立减50元|消费满300元可用]", titles(again, 1, 1).toString());
        assertEquals("[周末立减20元|消费满0元可用]", titles(again, 2, 1).toString());
    }
}
