/*
 * Drives the points mall, personal points and coupons, message, help, feedback and
 * customer-service screens end to end against the in-process backend from AppTest, checking both
 * what each screen shows and the rows the backend holds afterwards. Tests log in where a screen
 * needs a user, start the first activity directly, then reach each later screen by following the
 * intent the previous one started, so extras pass along as the system would hand them over.
 * Network replies are handled on the main looper, so checks wait on a visible sign (a row count, a
 * text, a toast, the latest dialog closing) before reading. Screens are compared as pipe-joined
 * shown texts, so an expected string lists neighbouring texts in view order.
 */
package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnodor.peihuotong.activity.ActivityChatOnLine;
import com.pelnodor.peihuotong.activity.ActivityCommitIntegral;
import com.pelnodor.peihuotong.activity.ActivityCommonProblem;
import com.pelnodor.peihuotong.activity.ActivityCustomerServiceNews;
import com.pelnodor.peihuotong.activity.ActivityFeedback;
import com.pelnodor.peihuotong.activity.ActivityHelpCenter;
import com.pelnodor.peihuotong.activity.ActivityIntegralMailDetails;
import com.pelnodor.peihuotong.activity.ActivityIntegralMall;
import com.pelnodor.peihuotong.activity.ActivityLogisticsNotification;
import com.pelnodor.peihuotong.activity.ActivityMyCouponList;
import com.pelnodor.peihuotong.activity.ActivityMyIntegral;
import com.pelnodor.peihuotong.activity.ActivityMyMessage;
import com.pelnodor.peihuotong.activity.ActivityOnlyWebView;
import com.pelnodor.peihuotong.activity.ActivityPlatformMessage;
import com.pelnodor.peihuotong.activity.ActivityWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Points mall and redeeming, my points, coupons, messages, help, feedback and customer service. */
public class ServiceTest extends AppTest {

    /**
     * Counts the adapter's items, not the rows laid out, so items scrolled off screen count too;
     * it fails if the view has no adapter yet.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts what from started last, as the system would, with that intent's extras. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Taking the intent removes it from the started queue, so a second follow on the same
        // activity sees the next one; a different screen, or none at all, fails the test here.
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent.getExtras());
    }

    /**
     * Reads only the HTML the screen last handed its WebView through loadDataWithBaseURL; a page
     * loaded by URL would not show up here.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * User 1 is the one logIn stores, looked up on the server on each call so the assertions read
     * its points after the requests ran.
     */
    private JsonObject user() {
        return server.find("users", "user_id", "1");
    }

    @Test
    public void pointsMallRedeemsAnItem() {
        logIn();
        ActivityIntegralMall mall = start(ActivityIntegralMall.class, null);
        // Two rows belong to the first tab; the second tab swaps the list to the drink pack at 60
        // points, and the tissue pack must be gone.
        waitFor(() -> rows(mall, R.id.rcv) == 2);
        String s = screen(mall);
        assertTrue(s, s.contains("生活用品|食品饮料|数码家电") && s.contains("清风抽纸3包装|100积分"));
        click(((ViewGroup) mall.findViewById(R.id.tablayout)).getChildAt(1));
        waitFor(() -> screen(mall).contains("可口可乐330ml*6罐|60积分"));
        assertFalse(screen(mall).contains("清风抽纸"));
        // The first row of the switched list is item 3, which the goods_id extra on the details
        // screen then confirms.
        click(((RecyclerView) mall.findViewById(R.id.rcv)).findViewHolderForAdapterPosition(0).itemView);

        ActivityIntegralMailDetails details = follow(mall, ActivityIntegralMailDetails.class);
        assertEquals("3", details.getIntent().getStringExtra("goods_id"));
        waitFor(() -> text(details, R.id.tv_user_point).equals("500"));
        s = screen(details);
        assertTrue(s, s.contains("可口可乐330ml*6罐|畅爽一夏|60积分|库存：50"));
        assertTrue(page(details).contains("330ml*6罐装"));
        click(details.findViewById(R.id.tv_go_exchange));
        // Exchanging both starts the order screen and closes the item page.
        assertTrue(details.isFinishing());

        ActivityCommitIntegral commit = follow(details, ActivityCommitIntegral.class);
        waitFor(() -> text(commit, R.id.tv_xiao_point).equals("60积分"));
        s = screen(commit);
        assertTrue(s, s.contains("王店长|13800000001|地址：广东省深圳市南山区科技园路1号"));
        assertTrue(s, s.contains("可口可乐330ml*6罐|60积分|x1"));
        click(commit.findViewById(R.id.tv_commit));
        waitFor(commit::isFinishing);
        assertEquals("积分兑换下单成功", lastToast());
        // One redemption of a 60-point item: points 500 - 60 = 440, stock 50 - 1 = 49, and the
        // newest point-log row records -60.
        assertEquals(440, user().get("point").getAsInt());
        assertEquals(49, server.find("point_goods", "id", "3").get("stock").getAsInt());
        List<JsonObject> log = server.where("point_log", "user_id", "1");
        assertEquals(-60, log.get(log.size() - 1).get("value").getAsInt());
    }

    @Test
    public void redeemingWithTooFewPointsIsRefused() {
        logIn();
        // The item page checks the points it shows: 800 > 500 goes nowhere.
        Bundle extras = new Bundle();
        extras.putString("goods_id", "5");
        ActivityIntegralMailDetails speaker = start(ActivityIntegralMailDetails.class, extras);
        waitFor(() -> text(speaker, R.id.tv_user_point).equals("500"));
        click(speaker.findViewById(R.id.tv_go_exchange));
        assertEquals("积分不足！！", lastToast());
        assertNull(nextStarted(speaker));

        // Points spent elsewhere after the item page let the user on: the backend refuses.
        extras.putString("goods_id", "2");
        ActivityIntegralMailDetails details = start(ActivityIntegralMailDetails.class, extras);
        waitFor(() -> text(details, R.id.tv_user_point).equals("500"));
        click(details.findViewById(R.id.tv_go_exchange));
        user().addProperty("point", 100);
        ActivityCommitIntegral commit = follow(details, ActivityCommitIntegral.class);
        // The order screen reports the shortfall as soon as it opens, before anything is
        // committed.
        waitFor(() -> "积分不足，无法兑换".equals(lastToast()));
        click(commit.findViewById(R.id.tv_commit));
        // Committing anyway leaves the order screen open once the latest dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(commit.isFinishing());
        assertEquals(100, user().get("point").getAsInt());
        assertEquals(8, server.find("point_goods", "id", "2").get("stock").getAsInt());
        // Nothing changed: points stay at 100, item 2 keeps its stock of 8, and the point log
        // keeps the 3 rows the points page also lists.
        assertEquals(3, server.rows("point_log").size());
    }

    @Test
    public void pointsPagesWithoutCategoriesPicturesOrItem() {
        logIn();
        // With no categories the list stays empty; the closed dialog only marks that loading has
        // ended.
        server.rows("point_categories").clear();
        ActivityIntegralMall mall = start(ActivityIntegralMall.class, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(mall, R.id.rcv));

        // Item 2 with an empty picture list must still show its name, subtitle and price.
        server.find("point_goods", "id", "2").add("imgs", new JsonArray());
        Bundle extras = new Bundle();
        extras.putString("goods_id", "2");
        ActivityIntegralMailDetails details = start(ActivityIntegralMailDetails.class, extras);
        waitFor(() -> text(details, R.id.tv_user_point).equals("500"));
        assertTrue(screen(details).contains("蓝月亮洗衣液2kg|深层洁净，护色护形|300积分"));

        // An item the mall no longer has: the page stays empty and exchanging goes nowhere.
        extras.putString("goods_id", "9");
        ActivityIntegralMailDetails gone = start(ActivityIntegralMailDetails.class, extras);
        waitFor(() -> "商品不存在".equals(lastToast()));
        click(gone.findViewById(R.id.tv_go_exchange));
        assertNull(nextStarted(gone));
    }

    @Test
    public void myPointsByTabAndRules() {
        logIn();
        ActivityMyIntegral points = start(ActivityMyIntegral.class, null);
        // The first tab lists all three log rows; the header shows 500 available, 0 frozen and 700
        // earned in all, which is 500 left plus the 200 spent.
        waitFor(() -> rows(points, R.id.rcv) == 3);
        String s = screen(points);
        assertTrue(s, s.contains("500|可用积分|0|冻结积分|700|累计积分"));
        // The exchange row must come before the order reward row.
        assertTrue(s, s.indexOf("兑换清风抽纸3包装") < s.indexOf("订单完成赠送积分|2026-10-15 14:30|+400"));
        // The third tab keeps only the spending row and the second only the two earning rows, so 1
        // + 2 make up the 3 of the first tab.
        click(((ViewGroup) points.findViewById(R.id.tablayout)).getChildAt(2));
        waitFor(() -> rows(points, R.id.rcv) == 1);
        assertTrue(screen(points).contains("兑换清风抽纸3包装|2026-10-20 10:12|-200"));
        click(((ViewGroup) points.findViewById(R.id.tablayout)).getChildAt(1));
        waitFor(() -> rows(points, R.id.rcv) == 2);
        assertFalse(screen(points).contains("-200"));

        // The third child of the title bar opens the rules, a web screen picked by the code extra
        // jfgz.
        click(((ViewGroup) points.findViewById(R.id.rx_title)).getChildAt(2));
        ActivityWebView rules = follow(points, ActivityWebView.class);
        assertEquals("jfgz", rules.getIntent().getStringExtra("code"));
        waitFor(() -> screen(rules).contains("积分规则"));
        assertTrue(page(rules).contains("每消费1元赠送1积分"));
    }

    @Test
    public void myCouponsShowsTheUnusedOnes() {
        logIn();
        ActivityMyCouponList coupons = start(ActivityMyCouponList.class, null);
        waitFor(() -> rows(coupons, R.id.rcv) == 2);
        String s = screen(coupons);
        // The two threshold coupons appear in this order while the new-user coupon is left out.
        assertTrue(s, s.contains("¥10.0|满100减10元|¥30.0|满200减30元"));
        assertFalse(s, s.contains("新人5元券"));
    }

    @Test
    public void messagesOfEachType() {
        logIn();
        ActivityMyMessage messages = start(ActivityMyMessage.class, null);
        // The summary shows each type's latest time and the latest logistics text; both times must
        // be filled before the screen is read.
        waitFor(() -> text(messages, R.id.tv_pingtai_time).equals("2026-10-28 10:00")
                && text(messages, R.id.tv_wuliu_time).equals("2026-11-02 16:20"));
        assertEquals("您的订单已由顺丰发出，请注意查收", text(messages, R.id.tv_wuliu_mess));

        click(messages.findViewById(R.id.layout_platform_message));
        ActivityPlatformMessage platform = follow(messages, ActivityPlatformMessage.class);
        waitFor(() -> rows(platform, R.id.rcv) == 2);
        String s = screen(platform);
        assertTrue(s, s.contains("双十一进货节|2026-10-28 10:00|全场满300减30，11月1日开始|积分商城上新"));
        // Each list keeps to its own type: platform rows leave out the shipping notice, just as
        // logistics rows below leave out the sale.
        assertFalse(s, s.contains("订单已发货"));

        click(messages.findViewById(R.id.layout_customer_service_news));
        // The customer-service screen is read at once, without waiting for any reply.
        assertTrue(screen(follow(messages, ActivityCustomerServiceNews.class)).contains("在线客服"));

        click(messages.findViewById(R.id.layout_logistics_notification));
        ActivityLogisticsNotification logistics = follow(messages, ActivityLogisticsNotification.class);
        waitFor(() -> rows(logistics, R.id.rcv) == 2);
        s = screen(logistics);
        assertTrue(s, s.contains("订单已发货|2026-11-02 16:20|您的订单已由顺丰发出，请注意查收|订单已签收"));
        assertFalse(s, s.contains("双十一"));
    }

    @Test
    public void helpCenterListsProblemsAndOpensPages() {
        // No login here: the help pages open without a user.
        ActivityHelpCenter help = start(ActivityHelpCenter.class, null);
        click(help.findViewById(R.id.tv_common_problem));
        ActivityCommonProblem problems = follow(help, ActivityCommonProblem.class);
        waitFor(() -> rows(problems, R.id.rcv) == 4);
        String s = screen(problems);
        assertTrue(s, s.contains("如何下单订货？|在首页或分类中选好商品加入购物车"));
        assertTrue(s, s.contains("积分怎么获得？"));

        click(help.findViewById(R.id.tv_service_agreement));
        ActivityWebView agreement = follow(help, ActivityWebView.class);
        waitFor(() -> screen(agreement).contains("服务协议"));
        assertTrue(page(agreement).contains("同意本服务协议"));
    }

    /** Picks the gallery's picture for one of the feedback's picture views, once it is uploaded. */
    private static void pick(ActivityFeedback feedback, int id) {
        // The uri resolves through the Gallery provider, which a test sets up under the gallery
        // authority and which answers every query with its one PNG; the dialog closing marks the
        // end of the upload.
        pickFromAlbum(feedback, feedback.findViewById(id), "content://gallery/1");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsKeptWithItsTypeAndPicture() throws Exception {
        logIn();
        galleryPicture("gallery");
        ActivityFeedback feedback = start(ActivityFeedback.class, null);
        pick(feedback, R.id.iv_img1);
        pick(feedback, R.id.iv_img2);
        // The tab at index 1 is sent as type 2; after the switch the second picture view is hidden
        // until the first view gets a picture again.
        click(((ViewGroup) feedback.findViewById(R.id.tablayout)).getChildAt(1));
        assertEquals("咨询投诉类型", text(feedback, R.id.tv_type));
        assertFalse(feedback.findViewById(R.id.iv_img2).isShown());
        pick(feedback, R.id.iv_img1);
        assertTrue(feedback.findViewById(R.id.iv_img2).isShown());
        ((EditText) feedback.findViewById(R.id.ed_feedback)).setText("送货太慢了");
        ((EditText) feedback.findViewById(R.id.ed_phone)).setText("13800000001");
        click(feedback.findViewById(R.id.tv_commit));
        waitFor(feedback::isFinishing);
        // Only the picture picked after the switch is sent: one entry, equal to the url of the
        // newest upload.
        assertEquals(1, server.rows("feedback").size());
        JsonObject row = server.rows("feedback").get(0);
        assertEquals("1", row.get("user_id").getAsString());
        assertEquals(2, row.get("type").getAsInt());
        assertEquals("送货太慢了", row.get("content").getAsString());
        assertEquals("13800000001", row.get("mobile").getAsString());
        List<JsonObject> images = server.rows("images");
        assertEquals(1, row.getAsJsonArray("imgs").size());
        assertEquals(images.get(images.size() - 1).get("url"), row.getAsJsonArray("imgs").get(0));
        waitFor(() -> "操作成功".equals(lastToast()));
    }

    @Test
    public void feedbackThatCannotBeSentStaysOpen() {
        logIn();
        ActivityFeedback feedback = start(ActivityFeedback.class, null);
        ((EditText) feedback.findViewById(R.id.ed_feedback)).setText("送货太慢了");
        // With the backend stopped the commit cannot connect; the screen stays open and keeps the
        // typed text.
        server.stop();
        click(feedback.findViewById(R.id.tv_commit));
        waitFor(() -> "连接失败".equals(lastToast()));
        assertFalse(feedback.isFinishing());
        assertEquals("送货太慢了", text(feedback, R.id.ed_feedback));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        logIn();
        ActivityFeedback feedback = start(ActivityFeedback.class, null);
        // Empty content is refused before any request: the toast is there right after the click,
        // without waiting, and no feedback row reaches the backend.
        click(feedback.findViewById(R.id.tv_commit));
        assertEquals("反馈内容不能为空", lastToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.rows("feedback").isEmpty());
    }

    @Test
    public void customerServiceScreens() {
        ActivityCustomerServiceNews news = start(ActivityCustomerServiceNews.class, null);
        // These screens show fixed text, so they are read straight after starting; the empty field
        // between title and body is a shown TextView with no text.
        assertTrue(screen(news).contains("客服消息||在线客服|您好，有什么可以帮您？"));
        click(((RecyclerView) news.findViewById(R.id.rcv)).findViewHolderForAdapterPosition(0).itemView);
        ActivityChatOnLine chat = follow(news, ActivityChatOnLine.class);
        assertTrue(screen(chat).contains("在线客服||您好，欢迎咨询客服，请问有什么可以帮您？"));

        Bundle extras = new Bundle();
        extras.putString("title", "关于我们");
        // The web-only screen shows the title extra it was started with.
        assertTrue(screen(start(ActivityOnlyWebView.class, extras)).contains("关于我们"));
    }
}
