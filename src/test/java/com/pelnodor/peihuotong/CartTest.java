/*
 * Drives the cart tab of MainActivity and the screens it leads to against the in-process server,
 * checking both what is shown and what the server stores. Each test opens the cart through
 * openCartIn, which logs in and waits until both seeded lines are listed; rows are then found by
 * their title and their controls clicked. A screen started by a click is not launched by itself:
 * nextStarted reads its intent and follow builds it. Answers such as a picked coupon or address
 * are passed back with receiveResult. Before a submit a test counts the server's orders, so the
 * new order is the row at that old count.
 */
package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnodor.peihuotong.activity.ActivityBuyShopsCommit;
import com.pelnodor.peihuotong.activity.ActivityDeliveryAddress;
import com.pelnodor.peihuotong.activity.ActivityMyCoupon;
import com.pelnodor.peihuotong.activity.ActivityOnLinePayment;
import com.pelnodor.peihuotong.activity.ActivityOrderCommitSuccess;
import com.pelnodor.peihuotong.activity.MainActivity;
import com.pelnodor.peihuotong.network.allfenlei.request.OrderShowItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The cart tab, confirming and submitting an order, paying; with their refusals. */
public class CartTest extends AppTest {

    /** Logs in and opens the cart tab as the "shop_cart" action does, once both seeded lines show. */
    private MainActivity openCart() {
        return openCartIn().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle itself:
     * pausing, resuming, stopping and destroying the screen.
     */
    private ActivityController<MainActivity> openCartIn() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("shop_cart");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The cart arrives in a network reply, so both titles must be listed before any test looks
        // up a row.
        waitFor(() -> row(controller.get(), "金龙鱼花生油5L") != null && row(controller.get(), "汇源橙汁1L") != null);
        return controller;
    }

    /** The cart row showing the goods title, or null. */
    private static View row(Activity a, String title) {
        ExpandableListView list = a.findViewById(R.id.elv_shop_cart);
        // Only the list's current children are scanned, so a row not laid out counts as absent;
        // views without the checkbox are passed over before their title is read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v.findViewById(R.id.cb_shop_cart) != null
                    && title.equals(((TextView) v.findViewById(R.id.tv_shop_cart_title)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private static void clickIn(Activity a, String title, int id) {
        click(row(a, title).findViewById(id));
        // The extra 20 ms on the main looper's clock lets anything the click posted with a short
        // delay run before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The shown TextView below root with exactly this text. */
    private static TextView text(View root, String s) {
        // The search is depth-first and returns the first match, or null when no view below root
        // has the text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the activity that the intent names, with its extras, as the system would. */
    private static <T extends Activity> T follow(Intent intent, Class<T> cls) {
        // A click that started a different screen fails here before anything is built; a null
        // intent fails with an exception.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private JsonObject cart(int id) {
        // Looks the line up in the server's store by cart_id; null once the line is deleted, which
        // the tests use to prove removal.
        return server.find("carts", "cart_id", String.valueOf(id));
    }

    /** Checks the line of this title and commits; the order screen started with the fragment's extras. */
    private ActivityBuyShopsCommit commit(MainActivity main, String title) {
        // Checks only the named line; with nothing checked the commit button warns instead of
        // starting the order screen.
        clickIn(main, title, R.id.cb_shop_cart);
        click(main.findViewById(R.id.tv_commit));
        ActivityBuyShopsCommit commit = follow(nextStarted(main), ActivityBuyShopsCommit.class);
        // The order screen loads the delivery address over the network; its contact name appearing
        // marks the screen as ready.
        waitFor(() -> screen(commit).contains("王店长"));
        return commit;
    }

    @Test
    public void j17CartTabSelectsChangesQuantityAndDeletes() {
        MainActivity main = openCart();
        assertTrue(screen(main).contains("粮油调味") && screen(main).contains("酒水饮料"));
        clickIn(main, "金龙鱼花生油5L", R.id.cb_shop_cart);
        // The add below takes the quantity to 3, so the line held 2 and 179.8 is 2 × 89.9.
        assertEquals("179.8", shown(main, R.id.tv_total_price));
        // The starting-amount hint is hidden because 179.8 clears the threshold, which
        // totalBelowTheStartingAmountKeepsCommitGrey shows to be 100 (37.5 + 62.5).
        assertEquals(View.GONE, main.findViewById(R.id.tv_shop_cart_edu).getVisibility());

        // The title bar's 编辑 switches the rows to edit mode, where the add and delete controls
        // appear.
        click(text(main.findViewById(R.id.rx_title), "编辑"));
        waitFor(() -> row(main, "金龙鱼花生油5L").findViewById(R.id.iv_shop_cart_add).isShown());
        clickIn(main, "金龙鱼花生油5L", R.id.iv_shop_cart_add);
        // The stored quantity and the edit field each reach 3 in their own time, so each is waited
        // for.
        waitFor(() -> cart(1).get("quantity").getAsInt() == 3);
        waitFor(() -> shown(main, R.id.et_shop_cart_num).equals("3"));

        clickIn(main, "金龙鱼花生油5L", R.id.iv_shop_cart_delete);
        // Delete only asks for confirmation; the request goes out once 确定 in the dialog is
        // clicked.
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> "删除成功".equals(lastToast()));
        assertNull(cart(1));
        waitFor(() -> row(main, "金龙鱼花生油5L") == null);
        assertTrue(screen(main).contains("汇源橙汁1L"));
    }

    @Test
    public void j18SelectAllCommitPickCouponAndSubmit() {
        MainActivity main = openCart();
        // Selecting all checks both lines: 179.8 for the oil plus 37.5 for the juice gives 217.3.
        click(main.findViewById(R.id.checkbox_all));
        assertEquals("217.3", shown(main, R.id.tv_total_price));
        click(main.findViewById(R.id.tv_commit));
        Intent started = nextStarted(main);
        // The selected lines travel to the order screen as a serialized OrderShowItem, one entry
        // per line.
        assertEquals(2, ((OrderShowItem) started.getSerializableExtra("OrderShowItem")).getData().size());
        ActivityBuyShopsCommit commit = follow(started, ActivityBuyShopsCommit.class);
        waitFor(() -> screen(commit).contains("金龙鱼花生油5L") && screen(commit).contains("汇源橙汁1L"));
        assertTrue(screen(commit).contains("王店长|13800000001|广东省深圳市南山区科技园路1号"));
        // all_tv counts pieces, not lines: 2 bottles of oil plus 3 of juice make 5.
        assertEquals("5", shown(commit, R.id.all_tv));
        assertEquals("217.3", shown(commit, R.id.total_tv));
        assertEquals("2张优惠券可用", shown(commit, R.id.coupon_tv));

        click(commit.findViewById(R.id.layout_coupon));
        Intent couponIntent = nextStarted(commit);
        ActivityMyCoupon coupons = follow(couponIntent, ActivityMyCoupon.class);
        RecyclerView rcv = coupons.findViewById(R.id.rcv);
        // Waits until the second coupon's row is laid out; clicking it finishes the coupon list
        // and leaves its choice in the result intent.
        waitFor(() -> rcv.findViewHolderForAdapterPosition(1) != null);
        assertTrue(screen(coupons).contains("满200减30元"));
        click(rcv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(coupons.isFinishing());
        // Each screen is built separately here, so the coupon list's result has to be handed to
        // the order screen by hand.
        shadowOf(commit).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // The 满200减30 coupon takes 30 off: 217.3 − 30 = 187.3, the amount the order is then stored
        // with.
        assertEquals("187.3", shown(commit, R.id.total2_tv));

        // Orders are appended, so the count taken now is the index of the order this submit adds.
        int orders = server.rows("orders").size();
        click(commit.findViewById(R.id.tv_commit));
        waitFor(() -> server.rows("orders").size() == orders + 1);
        JsonObject order = server.rows("orders").get(orders);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(187.3, order.get("order_amount").getAsDouble(), 0.001);
        assertEquals("王店长", order.get("name").getAsString());
        assertEquals(2, order.getAsJsonArray("goods").size());
        // A submit of every line leaves user 1 with no cart rows, and coupon 2 is stored as used.
        assertTrue(server.where("carts", "user_id", "1").isEmpty());
        assertEquals(1, server.find("coupons", "id", "2").get("used").getAsInt());
        waitFor(() -> commit.isFinishing());
        // Without online payment the order screen goes straight to the success screen, carrying
        // the new order's number.
        Intent success = nextStarted(commit);
        assertEquals(ActivityOrderCommitSuccess.class.getName(), success.getComponent().getClassName());
        assertEquals(order.get("order_no").getAsString(), success.getStringExtra("order_no"));
        assertEquals("订单提交成功", lastToast());
    }

    @Test
    public void j19OnlinePaymentEndsOnSuccessWithRecommendedGoods() {
        MainActivity main = openCart();
        ActivityBuyShopsCommit commit = commit(main, "金龙鱼花生油5L");
        // Choosing online payment makes the submit lead to the payment screen rather than the
        // success screen.
        click(commit.findViewById(R.id.layout_online_payment));
        int orders = server.rows("orders").size();
        click(commit.findViewById(R.id.tv_commit));
        waitFor(() -> commit.isFinishing());
        JsonObject order = server.rows("orders").get(orders);
        assertEquals(1, order.get("pay_type").getAsInt());
        // Stock of goods 1's first SKU drops from 50 to 48 by the 2 ordered, and only the ordered
        // line leaves the cart.
        assertEquals(48, server.find("goods", "id", "1").getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());
        assertTrue(cart(1) == null && cart(2) != null);

        Intent payIntent = nextStarted(commit);
        assertEquals(order.get("order_no").getAsString(), payIntent.getStringExtra("order_no"));
        ActivityOnLinePayment pay = follow(payIntent, ActivityOnLinePayment.class);
        click(pay.findViewById(R.id.layout_wechat_pay));
        // Confirming with the wechat option chosen finishes the payment screen and starts the
        // success screen.
        click(pay.findViewById(R.id.tv_sure));
        assertTrue(pay.isFinishing());
        ActivityOrderCommitSuccess success = follow(nextStarted(pay), ActivityOrderCommitSuccess.class);
        RecyclerView rcv = success.findViewById(R.id.rcv);
        // The success screen recommends exactly the goods the server marks with is_red 1; the
        // first one's title must show.
        waitFor(() -> rcv.getAdapter().getItemCount() == server.where("goods", "is_red", "1").size());
        waitFor(() -> screen(success).contains(server.where("goods", "is_red", "1").get(0).get("title").getAsString()));
    }

    @Test
    public void pickedAddressIsShownAndSentWithTheOrder() {
        ActivityBuyShopsCommit commit = commit(openCart(), "金龙鱼花生油5L");
        click(commit.findViewById(R.id.ll_address_area));
        Intent addressIntent = nextStarted(commit);
        ActivityDeliveryAddress addresses = follow(addressIntent, ActivityDeliveryAddress.class);
        RecyclerView rcv = addresses.findViewById(R.id.rcv);
        waitFor(() -> rcv.findViewHolderForAdapterPosition(1) != null);
        // Chooses the second address by clicking its inner layout, which finishes the address list
        // with a result intent.
        click(rcv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_address_item));
        // The address list's result intent is handed back to the order screen with result code
        // 101.
        shadowOf(commit).receiveResult(addressIntent, 101, shadowOf(addresses).getResultIntent());
        assertTrue(screen(commit).contains("李四|13900000002|地址：广东省广州市天河区体育西路88号"));

        int orders = server.rows("orders").size();
        click(commit.findViewById(R.id.tv_commit));
        waitFor(() -> server.rows("orders").size() == orders + 1);
        JsonObject order = server.rows("orders").get(orders);
        assertEquals("李四", order.get("name").getAsString());
        // The order's address field holds only the street part, while the screen shows the full
        // address.
        assertEquals("体育西路88号", order.get("address").getAsString());
    }

    /** A delete, a finished edit and a cart reload whose replies come after the screen is gone. */
    @Test
    public void repliesAfterTheCartIsClosedAreDropped() throws InterruptedException {
        // Keeps the controller so the screen can be destroyed while replies are still on their
        // way.
        ActivityController<MainActivity> controller = openCartIn();
        MainActivity main = controller.get();
        click(text(main.findViewById(R.id.rx_title), "编辑"));
        waitFor(() -> row(main, "金龙鱼花生油5L").findViewById(R.id.iv_shop_cart_delete).isShown());
        clickIn(main, "金龙鱼花生油5L", R.id.iv_shop_cart_delete);
        ((EditText) row(main, "汇源橙汁1L").findViewById(R.id.et_shop_cart_num)).setText("2");
        // Sent without running the main looper, so every reply waits there until the end.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // 完成 ends edit mode and sends the juice quantity typed above, 2.
        text(main.findViewById(R.id.rx_title), "完成").performClick();
        // Pausing and resuming with requests in flight triggers the cart reload counted among the
        // late replies.
        controller.pause().resume();
        // The real sleep gives the server threads time to answer, so replies are waiting on the
        // main looper before the screen is destroyed.
        Thread.sleep(500);
        controller.pause().stop().destroy();
        // RxJava hands a failure on the main thread to its uncaught-exception handler.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        // Collects instead of failing at once, so every late-reply failure is reported together.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Both changes reaching the server shows the requests were sent; the idle then
            // delivers any reply still queued, including the reload.
            waitFor(() -> cart(1) == null && cart(2).get("quantity").getAsInt() == 2);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the handler even when the wait times out, so later tests are not affected.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Compared as a string so a failure prints the collected exceptions.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void totalBelowTheStartingAmountKeepsCommitGrey() {
        MainActivity main = openCart();
        clickIn(main, "汇源橙汁1L", R.id.cb_shop_cart);
        // The juice line alone is 3 × 12.5 = 37.5.
        assertEquals("37.5", shown(main, R.id.tv_total_price));
        // The hint shows the shortfall to the starting amount: 100 − 37.5 = 62.5.
        assertEquals("还差¥62.5额度起送", shown(main, R.id.tv_shop_cart_edu));
        assertFalse(main.findViewById(R.id.tv_commit).isClickable());
    }

    @Test
    public void commitWithNothingSelectedWarns() {
        MainActivity main = openCart();
        // With nothing selected the button stays clickable, so the refusal comes from the toast,
        // not from greying out.
        assertTrue(main.findViewById(R.id.tv_commit).isClickable());
        click(main.findViewById(R.id.tv_commit));
        assertEquals("请先选择要提交的商品", lastToast());
        // No screen is started when nothing is selected.
        assertNull(nextStarted(main));
    }

    @Test
    public void quantityAboveStockShowsTheServersMessage() {
        MainActivity main = openCart();
        click(text(main.findViewById(R.id.rx_title), "编辑"));
        waitFor(() -> row(main, "汇源橙汁1L").findViewById(R.id.iv_shop_cart_add).isShown());
        clickIn(main, "汇源橙汁1L", R.id.iv_shop_cart_add);
        // The juice line is already at its stock of 3, so the server refuses the add and the
        // quantity stays 3.
        waitFor(() -> "库存不足，该商品库存仅剩3件".equals(lastToast()));
        assertEquals(3, cart(2).get("quantity").getAsInt());

        ((EditText) row(main, "金龙鱼花生油5L").findViewById(R.id.et_shop_cart_num)).setText("60");
        click(text(main.findViewById(R.id.rx_title), "完成"));
        // Typing 60 against a stock of 50 is refused on 完成; the server stores 50 and the field is
        // rewritten to match.
        waitFor(() -> "库存不足，该商品库存仅剩50件".equals(lastToast()));
        assertEquals(50, cart(1).get("quantity").getAsInt());
        assertEquals("50", ((EditText) row(main, "金龙鱼花生油5L").findViewById(R.id.et_shop_cart_num)).getText().toString());
    }

    @Test
    public void stockSoldMeanwhileRefusesTheOrder() {
        MainActivity main = openCart();
        ActivityBuyShopsCommit commit = commit(main, "金龙鱼花生油5L");
        // Stock is cut in the server's store after the order screen has loaded, so only the submit
        // can notice it.
        server.find("goods", "id", "1").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 1);
        int orders = server.rows("orders").size();
        click(commit.findViewById(R.id.tv_commit));
        waitFor(() -> "库存不足，该商品库存仅剩1件".equals(lastToast()));
        // A refused order adds no row, leaves the cart line in place and keeps the order screen
        // open.
        assertEquals(orders, server.rows("orders").size());
        assertTrue(cart(1) != null && !commit.isFinishing());
    }
}
