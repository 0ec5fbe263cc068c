/*
 * Robolectric tests that drive the category tab, the goods list, the goods detail screen with its
 * evaluation pages, the collection screen and scanning, all against the backend rows held in
 * server. Each test seeds or edits those rows, starts a screen, waits on the looper until a list
 * count or the shown text changes, and then checks both the screen and the backend's rows. Small
 * helpers lay the window out at a fixed 720 by 1280 so RecyclerView rows are bound, find views by
 * text and read adapter counts. Some tests destroy a screen while its requests are under way and
 * then settle, passing as long as nothing throws.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnodor.peihuotong.activity.ActivityAllShopsList;
import com.pelnodor.peihuotong.activity.ActivityMyCollect;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.activity.MainActivity;
import com.pelnodor.peihuotong.adapter.AdapterAllShops;
import com.pelnodor.peihuotong.fragment.FragmentEvaluationGood;
import com.pelnodor.peihuotong.fragment.FragmentShopsEvaluate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Categories, the goods list, the goods detail with its evaluations, my collection and scanning. */
public class GoodsTest extends AppTest {

    /** Lays the window out as the screen would, so list rows exist. */
    private static void lay(View root) {
        // Exact specs force this size whatever the layout params ask. Without a measure and layout
        // pass, RecyclerView binds no view holders, and findViewHolderForAdapterPosition returns
        // null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static View dec(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void opened(Intent intent, Class<?> cls) {
        // The intent carries only a component name, so the class name is compared. An implicit
        // intent has no component and fails here with a NullPointerException.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static View row(View root, int rcvId, int i) {
        // Lays out the root of root, so a caller may pass a row, a page or a dialog's decor and
        // still get the whole window measured.
        lay(root.getRootView());
        // If position i stays off screen after layout, there is no holder and reading itemView
        // throws a NullPointerException.
        return ((RecyclerView) root.findViewById(rcvId)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The shown TextView below root with this text. */
    private static TextView byText(View root, String text) {
        // Only shown views match, so the same label on a hidden tab is skipped. The search is
        // depth first and returns the first hit in child order.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The type is tested in the loop condition, so a plain View or a non-matching TextView
        // falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the screen out and checks that it shows each part. */
    private static void shows(Activity a, String... parts) {
        lay(dec(a));
        String s = screen(a);
        for (String part : parts) {
            // The whole screen text is the failure message, so a failed part prints everything
            // that was shown.
            assertTrue(s, s.contains(part));
        }
    }

    private static int count(Activity a, int rcvId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(rcvId)).getAdapter();
        // -1 tells a list with no adapter yet apart from an empty one, so a wait for 0 cannot pass
        // before the data has arrived.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        // Arguments are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key. For example, extras("goods_id", "1") puts one string.
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    private static String goodsOf(List<JsonObject> rows) {
        List<Integer> ids = new java.util.ArrayList<>();
        // Keeps row order, for example "[3, 5, 1]", so an assertion also checks that a new collect
        // is appended last.
        rows.forEach(r -> ids.add(r.get("goods_id").getAsInt()));
        return ids.toString();
    }

    private static Fragment find(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        // Throwing here names the missing fragment, instead of a later NullPointerException on its
        // view.
        throw new AssertionError(cls.getSimpleName() + " not added");
    }

    /** Runs the main looper for half a second, so answers still under way arrive. */
    private static void settle() {
        // The deadline is wall-clock time, so the wait lasts about 500 ms of real time however the
        // looper is driven.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static String title(ActivityAllShopsList a, int i) {
        // Reads the adapter's data, not the views, so rows that are not laid out can be read. rcv
        // must hold an AdapterAllShops, or the cast fails.
        return ((AdapterAllShops) ((RecyclerView) a.findViewById(R.id.rcv)).getAdapter()).getData().get(i).getTitle();
    }

    @Test
    public void categoriesTabShowsClassesAndOpensTheGoodsOfAThirdLevelClass() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_classify));
        // Three top-level classes are expected from the seeded categories.
        waitFor(() -> count(main, R.id.rcv_classify) == 3);
        shows(main, "粮油调味|酒水饮料|休闲零食", "食用油|全部 >|花生油|调和油|调味品");
        // Row 1 is the second top class. Clicking it swaps the right-hand list to that class's
        // children.
        click(row(dec(main), R.id.rcv_classify, 1));
        shows(main, "饮料|全部 >|碳酸饮料|果汁|酒类");
        // The icon sits in the same parent as its label, so the label's parent is searched for
        // iv_third_icon.
        click(((View) byText(dec(main), "碳酸饮料").getParent()).findViewById(R.id.iv_third_icon));
        Intent next = nextStarted(main);
        opened(next, ActivityAllShopsList.class);
        // The third-level class id travels as category_class, while category_id is "0".
        assertEquals("211", next.getStringExtra("category_class"));
        assertEquals("0", next.getStringExtra("category_id"));
    }

    @Test
    public void categoriesTabWithNoCategoriesShowsEmptyListsAndLeavingBeforeTheAnswerIsQuiet() {
        server.rows("categories").clear();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_classify));
        // With the rows emptied, both lists end with adapters of zero items, which count tells
        // apart from -1.
        waitFor(() -> count(main, R.id.rcv_classify) == 0);
        assertEquals(0, count(main, R.id.rcv_right));

        // The tab is opened and the screen left before the categories arrive.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        left.get().findViewById(R.id.tv_tab_classify).performClick();
        // Runs the tab's fragment transaction now, so its request starts before destroy.
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();
        // Lets the late reply reach the destroyed screen. The test fails only if handling that
        // reply throws.
        settle();
    }

    @Test
    public void goodsListSortsLoadsMoreAndAddsToTheCart() {
        JsonObject oil = server.find("goods", "id", "2");
        // Eleven copies of goods 2, with ids 101 to 111 and prices 61 to 71. The list then holds
        // 13 goods, so a first page of 10 leaves 3 for load-more.
        for (int i = 1; i <= 11; i++) {
            JsonObject g = oil.deepCopy();
            g.addProperty("id", 100 + i);
            g.addProperty("title", "调和油" + i);
            g.addProperty("sell_price", 60 + i);
            server.rows("goods").add(g);
        }
        logIn();
        ActivityAllShopsList list = start(ActivityAllShopsList.class,
                extras("category_id", "0", "category_class", "111,112", "brand_class", ""));
        waitFor(() -> count(list, R.id.rcv) == 10);
        shows(list, "金龙鱼花生油5L|¥89.9|福临门调和油5L|¥59.9");
        // The first click sorts by price ascending: goods 2 at 59.9 comes first, then the copy at
        // 61.
        click(list.findViewById(R.id.price_tv));
        waitFor(() -> count(list, R.id.rcv) == 10 && title(list, 0).equals("福临门调和油5L"));
        assertEquals("调和油1", title(list, 1));
        click(list.findViewById(R.id.price_tv));
        // A second click reverses the order: 89.9 comes first, then the copy at 71.
        waitFor(() -> count(list, R.id.rcv) == 10 && title(list, 0).equals("金龙鱼花生油5L"));
        assertEquals("调和油11", title(list, 1));

        RecyclerView rcv = list.findViewById(R.id.rcv);
        // Dragging up at the end asks for the next page. In descending order the cheapest goods,
        // at 59.9, ends up last at index 12.
        dragUpAtTheEnd(rcv);
        waitFor(() -> count(list, R.id.rcv) == 13);
        assertEquals("福临门调和油5L", title(list, 12));
        // Scrolls back to the top, so row 0 is bound for the click below.
        rcv.scrollToPosition(0);

        click(row(dec(list), R.id.rcv, 0).findViewById(R.id.ll_add_cart));
        waitFor(() -> "加入购物车成功".equals(lastToast()));
        // The backend's cart row is checked as well as the toast, so the add must reach the
        // server.
        assertEquals(3, server.find("carts", "goods_id", "1").get("quantity").getAsInt());
    }

    @Test
    public void searchTermAndPriceRangeNarrowTheListAndTheTermIsKeptOnce() {
        logIn();
        Bundle search = extras("category_id", "0", "category_class", "", "brand_class", "", "search_mess", "油");
        ActivityAllShopsList list = start(ActivityAllShopsList.class, search);
        // The term alone matches two goods.
        waitFor(() -> count(list, R.id.rcv) == 2);
        ((EditText) list.findViewById(R.id.start_price_et)).setText("60");
        ((EditText) list.findViewById(R.id.end_price_et)).setText("100");
        // Of the two prices shown elsewhere, 89.9 and 59.9, only 89.9 lies in 60 to 100.
        click(list.findViewById(R.id.tv_finish));
        waitFor(() -> count(list, R.id.rcv) == 1);
        assertEquals("金龙鱼花生油5L", title(list, 0));
        click(list.findViewById(R.id.layout_search));
        // receiveResult hands the returned term to the list as if the search screen had finished
        // with it.
        shadowOf(list).receiveResult(nextStarted(list), Activity.RESULT_OK, new Intent().putExtra("search_mess", "啤酒"));
        waitFor(() -> count(list, R.id.rcv) == 1 && title(list, 0).equals("青岛啤酒500ml*12"));
        // Sorting by sales keeps the single beer row, so the term survives a re-sort.
        click(list.findViewById(R.id.sales_tv));
        waitFor(() -> count(list, R.id.rcv) == 1);
        assertEquals("青岛啤酒500ml*12", title(list, 0));
        start(ActivityAllShopsList.class, search);
        // Opening the same search again must not add a second history row for the term.
        assertEquals(1, server.where("search_history", "title", "油").size());
    }

    @Test
    public void goodsDetailBuysACollectsAndShowsEvaluationsByHotTag() {
        logIn();
        ActivityShopsDetails detail = start(ActivityShopsDetails.class, extras("goods_id", "1"));
        waitFor(() -> screen(detail).contains("金龙鱼花生油5L"));
        shows(detail, "¥89.9", "金龙鱼花生油5L，门店常备", "可退换货", "已选规格5L");

        click(detail.findViewById(R.id.add_cart_tv));
        // Tapping add-to-cart opens a spec dialog rather than adding at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 1 of the dialog's list is the second spec.
        View spec = row(dialog.getWindow().getDecorView(), R.id.rcv, 1).findViewById(R.id.tv_guige);
        assertEquals("5L*4桶", ((TextView) spec).getText().toString());
        click(spec);
        // One tap on plus gives the quantity of 2 that is asserted below for sku 12's cart row.
        click(dialog.findViewById(R.id.iv_plus));
        assertEquals("库存：10", ((TextView) dialog.findViewById(R.id.kucun_tv)).getText().toString());
        click(dialog.findViewById(R.id.tv_commit));
        waitFor(() -> "加入购物车成功".equals(lastToast()));
        assertEquals(2, server.find("carts", "sku_id", "12").get("quantity").getAsInt());

        TextView collect = detail.findViewById(R.id.collection_tv);
        assertEquals("收藏", collect.getText().toString());
        click(collect);
        waitFor(() -> collect.getText().toString().equals("已收藏"));
        // Collecting appends goods 1 after the user's collects for goods 3 and 5. Un-collecting
        // removes only that row.
        assertEquals("[3, 5, 1]", goodsOf(server.where("collects", "user_id", "1")));
        click(collect);
        waitFor(() -> collect.getText().toString().equals("收藏"));
        assertEquals("[3, 5]", goodsOf(server.where("collects", "user_id", "1")));

        click(detail.findViewById(R.id.layout_evaluate));
        waitFor(() -> screen(detail).contains("差评(1)"));
        shows(detail, "好评(3)|中评(1)|差评(1)");
        Fragment evaluate = find(detail.getSupportFragmentManager().getFragments(), FragmentShopsEvaluate.class);
        // The evaluation pages are nested, so the good-evaluation page is reached through
        // FragmentShopsEvaluate's child manager.
        View page = find(evaluate.getChildFragmentManager().getFragments(), FragmentEvaluationGood.class).getView();
        lay(dec(detail));
        assertTrue(String.join("|", texts(page)).contains("质量很好(2)|物流很快(1)|性价比高(1)"));
        assertEquals(3, count(detail, R.id.rv_evaluation_good));
        // Tapping the first hot tag filters the good evaluations from 3 to 2.
        click(row(page, R.id.rv_evaluation_hot, 0).findViewById(R.id.tv_order_evaluate_hot));
        waitFor(() -> count(detail, R.id.rv_evaluation_good) == 2);
        lay(dec(detail));
        String shown = String.join("|", texts(page.findViewById(R.id.rv_evaluation_good)));
        assertTrue(shown, shown.contains("正品，顾客反映不错") && shown.contains("油很香，整箱送到店里很方便"));
        // The evaluation without the tag must be gone after the filter.
        assertFalse(shown.contains("批发价实惠"));
    }

    @Test
    public void goodsWithoutPicturesShowsAndEvaluationsKeepTheirGoodsAndTabsWhenMadeAgain() {
        // An empty picture array checks that the detail screen still shows goods 1 without
        // pictures.
        server.find("goods", "id", "1").add("imgs", new JsonArray());
        // Two goods screens opened in turn, the first laid out after the second was made.
        ActivityController<ActivityShopsDetails> first = Robolectric.buildActivity(ActivityShopsDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityShopsDetails.class).putExtra("goods_id", "1")).create();
        // A second detail screen for goods 4 is made in between. The first must still show goods
        // 1's counts.
        start(ActivityShopsDetails.class, extras("goods_id", "4"));
        first.start().resume().visible();
        waitFor(() -> screen(first.get()).contains("差评(1)"));
        shows(first.get(), "金龙鱼花生油5L", "¥89.9", "好评(3)|中评(1)|差评(1)");

        // The evaluations' view made again keeps three tabs.
        Fragment evaluate = find(first.get().getSupportFragmentManager().getFragments(), FragmentShopsEvaluate.class);
        // Detach and then attach rebuild the fragment's view but keep its instance, so the count
        // proves the tabs are set up to exactly three.
        first.get().getSupportFragmentManager().beginTransaction().detach(evaluate).commitNow();
        first.get().getSupportFragmentManager().beginTransaction().attach(evaluate).commitNow();
        lay(dec(first.get()));
        assertEquals(3, ((TabLayout) evaluate.getView().findViewById(R.id.tl_order_evaluate)).getTabCount());

        // The screen made again, as after a turn: its restored pages count again.
        first.recreate();
        waitFor(() -> screen(first.get()).contains("差评(1)"));
        shows(first.get(), "好评(3)|中评(1)|差评(1)");
    }

    @Test
    public void leavingTheGoodsScreenWhileItsRequestsRunIsQuiet() {
        logIn();
        ActivityController<ActivityShopsDetails> c = Robolectric.buildActivity(ActivityShopsDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityShopsDetails.class).putExtra("goods_id", "1")).setup();
        waitFor(() -> screen(c.get()).contains("金龙鱼花生油5L"));
        // The details tab sends its request, collecting sends one, and the screen is left at once.
        ((TabLayout) c.get().findViewById(R.id.tl_shops_details)).getTabAt(1).select();
        c.get().findViewById(R.id.collection_tv).performClick();
        c.pause().stop().destroy();
        // The collect request still reaches the backend after the screen is destroyed.
        waitFor(() -> server.find("collects", "goods_id", "1") != null);
        settle();
    }

    @Test
    public void loggedOutCollectOrAddOpensLoginAndNoSpecIsRefused() {
        ActivityShopsDetails out = start(ActivityShopsDetails.class, extras("goods_id", "1"));
        waitFor(() -> screen(out).contains("金龙鱼花生油5L"));
        // While logged out, collecting opens login and writes nothing to the backend, as checked
        // below.
        click(out.findViewById(R.id.collection_tv));
        opened(nextStarted(out), LoginActivity.class);
        click(out.findViewById(R.id.add_cart_tv));
        // Committing in the spec dialog also leads to login.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        opened(nextStarted(out), LoginActivity.class);
        assertTrue(server.where("collects", "goods_id", "1").isEmpty());

        // A goods whose only spec has no id: nothing is chosen.
        server.find("goods", "id", "2").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("sku_id", 0);
        logIn();
        ActivityShopsDetails detail = start(ActivityShopsDetails.class, extras("goods_id", "2"));
        waitFor(() -> screen(detail).contains("福临门调和油5L"));
        click(detail.findViewById(R.id.add_cart_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        assertEquals("请先选择规格", lastToast());
        // The carts keep their two rows, so nothing was added.
        assertEquals(2, server.rows("carts").size());
    }

    @Test
    public void myCollectionListsCollectsAndEditModeCancelsThem() {
        logIn();
        ActivityMyCollect collect = start(ActivityMyCollect.class, null);
        // User 1 has two collects.
        waitFor(() -> count(collect, R.id.rcv) == 2);
        shows(collect, "可口可乐330ml*24", "330ml*24", "¥52.0", "海天生抽500ml", "¥9.5");
        click(byText(dec(collect), "编辑"));
        // Only one row is cancelled and "[3]" remains, so the first edit row is the collect for
        // goods 5.
        click(row(dec(collect), R.id.rcv_edit, 0).findViewById(R.id.cb_collect));
        click(collect.findViewById(R.id.cancel_tv));
        waitFor(() -> count(collect, R.id.rcv_edit) == 1);
        assertEquals("取消收藏成功", lastToast());
        assertEquals("[3]", goodsOf(server.where("collects", "user_id", "1")));
        // Select-all ticks every row, and cancelling then sends every id.
        click(collect.findViewById(R.id.check_all));
        click(collect.findViewById(R.id.cancel_tv));
        waitFor(() -> server.where("collects", "user_id", "1").isEmpty());
    }

    @Test
    public void collectionEditCoversEveryLoadedPageAndSelectAllOffUnticksAll() {
        // Ten copies of collect 1, with ids 3 to 12 and all for goods 1, give user 1 twelve
        // collects, so a page of ten needs a second load.
        for (int i = 3; i <= 12; i++) {
            JsonObject row = server.find("collects", "id", "1").deepCopy();
            row.addProperty("id", i);
            row.addProperty("goods_id", 1);
            server.rows("collects").add(row);
        }
        logIn();
        ActivityMyCollect collect = start(ActivityMyCollect.class, null);
        waitFor(() -> count(collect, R.id.rcv) == 10);
        ((RecyclerView) collect.findViewById(R.id.rcv)).scrollToPosition(9);
        waitFor(() -> count(collect, R.id.rcv) == 12);
        click(byText(dec(collect), "编辑"));
        // Edit mode lists all twelve loaded rows, not only the first page.
        assertEquals(12, count(collect, R.id.rcv_edit));
        // Select-all on and off, then one row ticked: only that row is cancelled.
        click(collect.findViewById(R.id.check_all));
        // Select-all twice must untick every row, so that only the row ticked next is cancelled.
        click(collect.findViewById(R.id.check_all));
        click(row(dec(collect), R.id.rcv_edit, 0).findViewById(R.id.cb_collect));
        click(collect.findViewById(R.id.cancel_tv));
        waitFor(() -> server.where("collects", "user_id", "1").size() < 12);
        // The cancelled first row was collect 12, so the list shows the highest id first.
        assertEquals(null, server.find("collects", "id", "12"));
        assertEquals(11, server.where("collects", "user_id", "1").size());
        // Both pages again, then select-all cancels all of them.
        click(byText(dec(collect), "完成"));
        waitFor(() -> count(collect, R.id.rcv) == 10);
        ((RecyclerView) collect.findViewById(R.id.rcv)).scrollToPosition(9);
        waitFor(() -> count(collect, R.id.rcv) == 11);
        click(byText(dec(collect), "编辑"));
        click(collect.findViewById(R.id.check_all));
        click(collect.findViewById(R.id.cancel_tv));
        waitFor(() -> server.where("collects", "user_id", "1").isEmpty());
    }

    @Test
    public void scanOpensTheGoodsOfTheCodeAndAnUnknownCodeIsRefused() {
        MainActivity main = start(MainActivity.class, null);
        // The scan tab takes the code it reads from this system property.
        System.setProperty("peihuotong.scan", "6900000000003");
        click(main.findViewById(R.id.tv_tab_scan));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        waitFor(() -> (next[0] = nextStarted(main)) != null);
        opened(next[0], ActivityShopsDetails.class);
        // Reuses the intent's extras to start the detail screen directly.
        Activity detail = start(ActivityShopsDetails.class, next[0].getExtras());
        waitFor(() -> screen(detail).contains("海天生抽500ml"));

        click(main.findViewById(R.id.tv_tab_index));
        System.setProperty("peihuotong.scan", "123");
        click(main.findViewById(R.id.tv_tab_scan));
        waitFor(() -> "没有搜索到此商品".equals(lastToast()));
        // An unknown code starts no screen, only the toast.
        assertEquals(null, nextStarted(main));
    }
}
