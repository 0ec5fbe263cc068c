/*
 * Robolectric tests for the home page, the city picker with its letter side bar, the search and
 * purchase-history screens, and the hot goods opened from an ad, all run against the backend rows
 * in server. When one screen starts another, follow builds the next screen from that very intent,
 * so its extras arrive as they would in the app. Shown text is checked through screen and texts,
 * and effects through server's rows, such as cart quantities and search history. Some tests tear a
 * view or screen down while replies are pending, or stop the server, and check that the app stays
 * quiet or reports a connection failure.
 */
package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnodor.peihuotong.activity.ActivityAllShopsList;
import com.pelnodor.peihuotong.activity.ActivityHistoryBuy;
import com.pelnodor.peihuotong.activity.ActivityHotShops;
import com.pelnodor.peihuotong.activity.ActivityLocationCity;
import com.pelnodor.peihuotong.activity.ActivitySearch;
import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.activity.MainActivity;
import com.pelnodor.peihuotong.view.SideBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The home page, the city picker, search with its history, and the hot goods of a type. */
public class HomeTest extends AppTest {

    /** Follows a started intent as the app would, after checking where it leads. */
    private static <T extends Activity> T follow(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible. Idling afterwards runs work those steps
        // posted before the caller looks.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int recyclerId, int position) {
        // No layout is forced here, so the row must already be bound. Otherwise reading itemView
        // throws a NullPointerException.
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The quantity of user 1's cart line of the sku, 0 without one. */
    private int cartQuantity(int skuId) {
        // Looks only at user 1's cart rows, and the first row with this sku wins.
        for (JsonObject cart : server.where("carts", "user_id", "1")) {
            if (cart.get("sku_id").getAsInt() == skuId) {
                return cart.get("quantity").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void homeShowsTheBackendsDataAndTheCartButtonAddsToTheCart() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        // Waits for both the section text and the city, so every part of the page has arrived.
        waitFor(() -> screen(main).contains("零食推荐") && screen(main).contains("深圳市"));
        String shown = screen(main);
        for (String text : new String[]{"粮油调味", "酒水饮料", "休闲零食", "金龙鱼花生油5L", "青岛啤酒500ml*12", "粮油特惠"}) {
            assertTrue(text, shown.contains(text));
        }
        assertFalse("not a hot goods", shown.contains("恒顺香醋500ml"));

        // Reading the quantity first keeps the check valid whether or not a line for sku 11 exists
        // yet.
        int before = cartQuantity(11);
        click(row(main, R.id.rcv_hot_shops, 0).findViewById(R.id.ll_add_cart));
        waitFor(() -> cartQuantity(11) == before + 1);
    }

    @Test
    public void cityPickerListsTheCitiesUnderTheirLettersAndTheSideBarJumps() {
        MainActivity main = start(MainActivity.class, null);
        TextView city = main.findViewById(R.id.tv_city);
        waitFor(() -> city.getText().toString().equals("深圳市"));
        click(city);
        Intent intent = nextStarted(main);
        assertEquals("深圳市", intent.getStringExtra("cityName"));
        ActivityLocationCity picker = follow(intent, ActivityLocationCity.class);
        waitFor(() -> screen(picker).contains("北京市"));
        assertTrue(screen(picker).contains("B|北京市|C|成都市|D|大连市|G|广州市|H|杭州市|合肥市"));

        SideBar bar = picker.findViewById(R.id.sidebar);
        float y = bar.getHeight() * (6 + 0.5f) / 27;   // "G", the 7th of A-Z and #
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the G slot is enough for the list to jump.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.rcv_all_city);
        // The cities under B, C and D take positions 0 to 2, so the first city under G is at 3.
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertTrue(screen(picker).contains("G|广州市"));
        assertFalse(screen(picker).contains("北京市"));
    }

    @Test
    public void searchShowsHotTermsHistoryAndPurchasesClearsHistoryAndATermOpensTheGoodsList() {
        logIn();
        // Adds an order for goods 5 to user 1, so the bought-goods list has a row to show.
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", 5);
        JsonArray goods = new JsonArray();
        goods.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", server.nextId("orders", "order_id"));
        order.addProperty("user_id", "1");
        order.addProperty("add_time", "2099-01-01 10:00");
        order.add("goods", goods);
        server.rows("orders").add(order);

        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.iv_search));
        ActivitySearch search = follow(nextStarted(main), ActivitySearch.class);
        waitFor(() -> screen(search).contains("橙汁") && screen(search).contains("调和油")
                && String.join("|", texts(search.findViewById(R.id.rcv_histroy_buy))).contains("可口可乐330ml*24"));
        assertTrue("newest term first", screen(search).contains("生抽|调和油"));
        assertFalse("an evaluation tag", screen(search).contains("质量很好"));

        click(search.findViewById(R.id.tv_clear_history));
        // Clearing empties both the shown history and the backend's rows for user 1.
        waitFor(() -> texts(search.findViewById(R.id.rcv_histroy_search)).isEmpty());
        assertTrue(server.where("search_history", "user_id", "1").isEmpty());

        // The hot term at position 2 opens the goods list with that term and finishes the search
        // screen.
        click(row(search, R.id.rcv_hot_search, 2).findViewById(R.id.tv_tag));
        Intent intent = nextStarted(search);
        assertEquals(ActivityAllShopsList.class.getName(), intent.getComponent().getClassName());
        assertEquals("啤酒", intent.getStringExtra("search_mess"));
        assertEquals("0", intent.getStringExtra("category_id"));
        assertTrue(search.isFinishing());

        // The goods list searches with the term, which the backend keeps as history.
        follow(intent, ActivityAllShopsList.class);
        waitFor(() -> server.find("search_history", "title", "啤酒") != null);
        ActivitySearch again = start(ActivitySearch.class, null);
        waitFor(() -> texts(again.findViewById(R.id.rcv_histroy_search)).contains("啤酒"));
    }

    @Test
    public void historyBuyShowsRecommendedGoodsAndATypedTermOpensTheGoodsList() {
        logIn();
        ActivityHistoryBuy screen = start(ActivityHistoryBuy.class, null);
        waitFor(() -> screen(screen).contains("金龙鱼花生油5L") && screen(screen).contains("花生油|可乐") && screen(screen).contains("生抽"));
        assertFalse("not recommended", screen(screen).contains("汇源橙汁1L"));

        EditText term = screen.findViewById(R.id.tv_search);
        term.setText("饼干");
        // Calling onEditorAction with the search action runs the same path as the keyboard's
        // search key.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = nextStarted(screen);
        assertEquals(ActivityAllShopsList.class.getName(), intent.getComponent().getClassName());
        assertEquals("饼干", intent.getStringExtra("search_mess"));
    }

    @Test
    public void anAdOpensTheHotGoodsOfItsTypeBestSellersFirst() {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> screen(main).contains("饮料酒水"));
        // The third ad carries remarks id 3 and its title.
        click(row(main, R.id.rcv_second, 2));
        Intent intent = nextStarted(main);
        assertEquals("3", intent.getStringExtra("remarks_id"));
        assertEquals("饮料酒水", intent.getStringExtra("remarks_title"));
        ActivityHotShops hot = follow(intent, ActivityHotShops.class);
        waitFor(() -> screen(hot).contains("汇源橙汁1L"));
        String shown = screen(hot);
        assertTrue(shown.contains("可口可乐330ml*24"));
        // The three names appear in order of sales, best sellers first.
        assertTrue(shown.indexOf("可口可乐330ml*24") < shown.indexOf("青岛啤酒500ml*12"));
        assertTrue(shown.indexOf("青岛啤酒500ml*12") < shown.indexOf("汇源橙汁1L"));
        assertFalse("another type", shown.contains("金龙鱼花生油5L"));
    }

    @Test
    public void searchWhileLoggedOutOpensLogin() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.iv_search));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        boolean loggedOut = false;
        // A logged-out search also sends exitLogin. Any such broadcast among those sent sets the
        // flag.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            loggedOut |= "exitLogin".equals(sent.getAction());
        }
        assertTrue(loggedOut);
    }

    @Test
    public void homeViewMadeAgainShowsEachBannerOnceAndTheOldViewIsLeftAlone() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> screen(main).contains("零食推荐"));
        Fragment index = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        // Keeps the first view's pager, to check that it stops turning once the view is detached.
        ViewPager old = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // The view goes while the goods are put in the cart; its banner plays no more.
        int toasts = ShadowToast.shownToastCount();
        // performClick is used so the add request is still running when the fragment is detached.
        row(main, R.id.rcv_hot_shops, 0).findViewById(R.id.ll_add_cart).performClick();
        main.getSupportFragmentManager().beginTransaction().detach(index).commitNow();
        int page = old.getCurrentItem();
        // The toast shows that the reply was handled while the view was gone.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Three banner intervals, enough for the old pager to change page if its timer were still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerConfig.TIME * 3));
        assertEquals(page, old.getCurrentItem());

        main.getSupportFragmentManager().beginTransaction().attach(index).commitNow();
        Banner banner = main.findViewById(R.id.banner);
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // The second child holds the indicator dots. Three dots for three pictures shows that the
        // rebuilt view did not add the images twice.
        assertEquals("a dot a picture", 3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
    }

    @Test
    public void homeClosedBeforeItsDataAndCityArriveLeavesThemUnshown() {
        // Neither the index reply nor the city may touch the unbound views.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        // The dialog closing shows that the reply was handled after destroy.
        waitFor(() -> !loading.isShowing());
        // Five more seconds give later callbacks such as the city lookup time to run. The test
        // fails only if one of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aFailedLoadMoreEndsThePullSoTheNextPullAsksAgain() {
        logIn();
        Bundle extras = new Bundle();
        extras.putString("remarks_id", "3");
        extras.putString("remarks_title", "饮料酒水");
        ActivityHotShops hot = start(ActivityHotShops.class, extras);
        waitFor(() -> screen(hot).contains("汇源橙汁1L"));
        ActivitySearch search = start(ActivitySearch.class, null);
        waitFor(() -> texts(search.findViewById(R.id.rcv_histroy_buy)).contains("可口可乐330ml*24"));

        // With the server stopped, every later request ends with the connection-failure toast.
        server.stop();
        for (PtrFrameLayout frame : new PtrFrameLayout[]{hot.findViewById(R.id.ptrLayout), search.findViewById(R.id.pcfl_history_buy)}) {
            // Scrolls the content to its end, so a drag up counts as load-more.
            frame.getContentView().scrollBy(0, 100000);
            // Two pulls on each frame: the second toast comes only if the first failure ended the
            // pull.
            for (int pull = 0; pull < 2; pull++) {
                int toasts = ShadowToast.shownToastCount();
                dragUp(frame, 200);
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals("连接失败", lastToast());
            }
        }
    }
}
