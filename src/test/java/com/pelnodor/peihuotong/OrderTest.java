/*
 * Walks the order screens as a logged-in user against the replacement backend, checking both what
 * the screens show and the rows the server ends up holding. Helpers open ActivityMyOrders at a
 * given tab, wait for a list row to be laid out and press buttons inside rows or dialogs found by
 * their exact text. Each started intent is followed into the activity it names. Tab 0 is all
 * orders, 1 awaiting shipment, 2 in delivery, 3 completed and 4 returns, matching the lists used
 * with them. Several tests add copied orders or goods lines before opening a screen, to get second
 * pages or scrolling.
 */
package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnodor.peihuotong.activity.ActivityAdditionalEvaluation;
import com.pelnodor.peihuotong.activity.ActivityApplyForReturn;
import com.pelnodor.peihuotong.activity.ActivityCommitEvaluate;
import com.pelnodor.peihuotong.activity.ActivityMyEvaluate;
import com.pelnodor.peihuotong.activity.ActivityMyOrders;
import com.pelnodor.peihuotong.activity.ActivityOrderDetails;
import com.pelnodor.peihuotong.activity.ActivityRefundStatus;
import com.pelnodor.peihuotong.activity.MainActivity;
import com.pelnodor.peihuotong.adapter.AdapterCommitEvaluate;
import com.pelnodor.peihuotong.adapter.AdapterMyOrders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My orders, the order detail, returns and refunds, evaluations; with their refusals. */
public class OrderTest extends AppTest {

    /**
     * Order numbers of the seeded orders; the tests pair NO1 with order_id 1 and NO2 with order_id
     * 2.
     */
    private static final String NO1 = "202611050930000001";
    private static final String NO2 = "202611041500000002";

    /** The order list as the mine tab's entries open it, at this tab. */
    private ActivityMyOrders orders(int tab) {
        logIn();
        Bundle b = new Bundle();
        // "select_index" picks the tab that the screen opens at.
        b.putInt("select_index", tab);
        return start(ActivityMyOrders.class, b);
    }

    /** Row pos of the list, once the reply has filled it and it is laid out. */
    private static View row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // findViewHolderForAdapterPosition stays null until the reply has filled the adapter and
        // the list has laid out that position.
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void clickIn(Activity a, int listId, int pos, int id) {
        click(row(a, listId, pos).findViewById(id));
    }

    private static void tab(ActivityMyOrders orders, int tab) {
        // Relies on the tab views being direct children of the tablayout view, in tab order.
        click(((ViewGroup) orders.findViewById(R.id.tablayout)).getChildAt(tab));
    }

    private static ActivityOrderDetails detail(ActivityMyOrders orders, int listId, int pos) {
        // Clicking a row starts the order detail, which follow checks and sets up.
        click(row(orders, listId, pos));
        return follow(nextStarted(orders), ActivityOrderDetails.class);
    }

    /** Follows to the return/refund screen, gives the reason and submits. */
    private static ActivityApplyForReturn apply(Intent started, String reason) {
        ActivityApplyForReturn apply = follow(started, ActivityApplyForReturn.class);
        ((EditText) apply.findViewById(R.id.ed_cause)).setText(reason);
        // The submit control is the "提交" text inside the title bar.
        click(text(apply.findViewById(R.id.rx_title), "提交"));
        return apply;
    }

    private static View text(View root, String s) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches text that merely contains s, so those views are dropped;
        // found.get(0) throws if no view carries exactly s.
        root.findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(s));
        return found.get(0);
    }

    private static void confirm() {
        // The button is looked up in the latest dialog's window, so the preceding click must have
        // shown a dialog.
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static void type(View row, String s) {
        ((EditText) row.findViewById(R.id.et_evaluation_content)).setText(s);
    }

    private static <T extends Activity> T follow(Intent intent, Class<T> cls) {
        // Fails when the intent names another activity; the activity is then built from that same
        // intent, so its extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject order(int id) {
        return server.find("orders", "order_id", "" + id);
    }

    private int line(int orderId, int index, String field) {
        // Reads one field of the goods line at index, within the order's "goods" array.
        return order(orderId).getAsJsonArray("goods").get(index).getAsJsonObject().get(field).getAsInt();
    }

    private JsonObject lastReturn() {
        List<JsonObject> rows = server.rows("returns");
        // Throws on an empty table. The tests that add nothing expect two rows, so a new return is
        // found here.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void j20TabsListTheirOrdersAndCancelConfirmDeleteMoveThem() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        // The mine tab's counts follow from the seeded orders: 2 returns, 1 order awaiting
        // shipment and 1 in delivery.
        waitFor(() -> "2".equals(shown(main, R.id.tv_order_tuihuo_num)));
        assertEquals("1", shown(main, R.id.tv_order_daifahuo_num));
        assertEquals("1", shown(main, R.id.tv_order_songhuo_num));
        click(main.findViewById(R.id.tv_shipment));
        ActivityMyOrders orders = follow(nextStarted(main), ActivityMyOrders.class);
        assertTrue(texts(row(orders, R.id.rv_myorder_daifahuo, 0)).contains(NO1));
        assertFalse(screen(orders).contains(NO2));

        clickIn(orders, R.id.rv_myorder_daifahuo, 0, R.id.tv_order_cancel);
        confirm();
        // Cancelling order 1 must set its status to 4 and drop it from the awaiting list.
        waitFor(() -> order(1).get("status").getAsInt() == 4 && !screen(orders).contains(NO1));

        tab(orders, 2);
        assertTrue(texts(row(orders, R.id.rv_myorder_songhuo, 0)).contains("送货中"));
        clickIn(orders, R.id.rv_myorder_songhuo, 0, R.id.tv_order_songda);
        confirm();
        // Confirming receipt of order 2 must set status 3 and take it out of the delivery tab.
        waitFor(() -> order(2).get("status").getAsInt() == 3 && !screen(orders).contains(NO2));

        tab(orders, 3);
        assertTrue(texts(row(orders, R.id.rv_myorder_complete, 0)).contains(NO2));
        clickIn(orders, R.id.rv_myorder_complete, 0, R.id.tv_order_delete);
        confirm();
        // Deleting must set status 5 and remove the order from the completed list, which leaves
        // order 3's number at the top.
        waitFor(() -> order(2).get("status").getAsInt() == 5 && !screen(orders).contains(NO2));
        assertTrue(texts(row(orders, R.id.rv_myorder_complete, 0)).contains("202611021100000003"));

        // The cancelled order still appears under all orders, marked "已取消"; tab 4 lists both
        // seeded returns by their state.
        tab(orders, 0);
        assertTrue(texts(row(orders, R.id.rv_myorder_all, 0)).contains("已取消"));
        tab(orders, 4);
        assertTrue(texts(row(orders, R.id.rv_myorder_tuihuo, 0)).contains("退货审核中"));
        assertTrue(texts(row(orders, R.id.rv_myorder_tuihuo, 1)).contains("退货成功"));

        // Leaving and reopening the mine tab reloads the counts; with both orders moved on, both
        // counts must be INVISIBLE.
        click(main.findViewById(R.id.tv_tab_index));
        click(main.findViewById(R.id.tv_tab_mine));
        waitFor(() -> main.findViewById(R.id.tv_order_daifahuo_num).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_order_songhuo_num).getVisibility());
    }

    /** Adds copies first..last of the order, numbered 2026101(100 + i) and older than the seeded ones. */
    private void copies(int orderId, int first, int last) {
        for (int i = first; i <= last; i++) {
            JsonObject copy = order(orderId).deepCopy();
            // Copy i gets order_id 100 + i and the order number "2026101" followed by 100 + i; for
            // example, i = 1 gives 101 and "2026101101".
            copy.addProperty("order_id", 100 + i);
            copy.addProperty("order_no", "2026101" + (100 + i));
            // Days stay between 10 and 29; for example, i = 15 gives "2026-10-25" and i = 20 gives
            // "2026-10-10".
            copy.addProperty("add_time", "2026-10-" + (10 + i % 20) + " 08:00");
            // deepCopy keeps the source's status and goods lines.
            server.rows("orders").add(copy);
        }
    }

    @Test
    public void allOrdersLoadTheNextPageOnADragUpAtTheEndOnly() throws InterruptedException {
        // 15 copies of order 1, with ids 101 to 115.
        copies(1, 1, 15);
        ActivityMyOrders orders = orders(0);
        RecyclerView list = orders.findViewById(R.id.rv_myorder_all);
        // The first page holds 15 rows, even though the copies and the seeded orders together make
        // more.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // A pull that does not start at the end of the list must not ask for another page.
        dragUp(orders.findViewById(R.id.pcfl_order_list_all), 200);
        // Time for a page, had one been asked for, to arrive.
        Thread.sleep(300);
        waitFor(() -> true);
        // The count is still 15 after the wait, so that pull requested nothing.
        assertEquals(15, list.getAdapter().getItemCount());

        dragUpAtTheEnd(list);
        // The pull at the end brings the second page, for 20 rows in all.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // Row 19, the last row, is copy 1, which has both the oldest add_time, "2026-10-11", and
        // the lowest copied order_id.
        assertTrue(texts(row(orders, R.id.rv_myorder_all, 19)).contains("2026101101"));
    }

    /** Answers row 0 with the button and, once page 1 is back, pulls up at the end for page 2. */
    private static void reloadThenLoadMore(ActivityMyOrders orders, int listId, int button, int expected) {
        RecyclerView list = orders.findViewById(listId);
        // Row 0's joined texts from before the action; once they change, page 1 has been reloaded.
        String before = String.join("|", texts(row(orders, listId, 0)));
        clickIn(orders, listId, 0, button);
        confirm();
        waitFor(() -> !String.join("|", texts(row(orders, listId, 0))).equals(before));
        // After that reload, a pull at the end must bring page 2 on top of the reloaded page.
        dragUpAtTheEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == expected);
    }

    @Test
    public void afterACancelOrAReceiptTheNextPageIsPageTwo() {
        // 20 copies of order 1, then 16 copies of order 2 with ids 121 to 136.
        copies(1, 1, 20);
        copies(2, 21, 36);
        ActivityMyOrders orders = orders(0);
        // With 15 rows a page, the expected counts are as follows. All orders reach 30 after one
        // more page. Awaiting shipment holds the 20 copies of order 1 less the one cancelled, 19.
        // In delivery holds order 2 and its 16 copies less the one received, 16.
        reloadThenLoadMore(orders, R.id.rv_myorder_all, R.id.tv_order_cancel, 30);
        tab(orders, 1);
        reloadThenLoadMore(orders, R.id.rv_myorder_daifahuo, R.id.tv_order_cancel, 19);
        tab(orders, 2);
        reloadThenLoadMore(orders, R.id.rv_myorder_songhuo, R.id.tv_order_songda, 16);
    }

    @Test
    public void afterAnEvaluationTheNextPageOfCompletedOrdersIsPageTwo() {
        // The 16 copies of order 3, together with the seeded completed orders, make up the 18 rows
        // expected after the second page.
        copies(3, 1, 16);
        ActivityMyOrders orders = orders(3);
        clickIn(orders, R.id.rv_myorder_complete, 0, R.id.tv_order_pingjia);
        // Feeds result code 4 back to the list as if the evaluation screen had finished, then
        // waits for the latest dialog to close before pulling.
        shadowOf(orders).receiveResult(nextStarted(orders), 4, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = orders.findViewById(R.id.rv_myorder_complete);
        dragUpAtTheEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 18);
    }

    @Test
    public void recreatedOrdersScreenHoldsOneListPerTab() {
        logIn();
        ActivityController<ActivityMyOrders> controller = Robolectric.buildActivity(ActivityMyOrders.class).setup();
        waitFor(() -> screen(controller.get()).contains(NO1));
        // recreate() builds a new instance; afterwards the list container must still hold a single
        // child.
        controller.recreate();
        waitFor(() -> screen(controller.get()).contains(NO1));
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fl_my_order)).getChildCount());
    }

    @Test
    public void j21OrderDetailShowsGoodsAddressAndAmounts() {
        ActivityMyOrders orders = orders(0);
        // Row 1 of all orders is order 2, which is in delivery.
        ActivityOrderDetails detail = detail(orders, R.id.rv_myorder_all, 1);
        waitFor(() -> screen(detail).contains("可口可乐330ml*24"));
        // The amounts fit together: 104.0 less 10.0 gives the 94.0 also shown.
        for (String s : new String[]{"送货中", "收货人:王店长", "电话:13800000001", "地址:广东省深圳市南山区科技园路1号",
                "¥104.0", "¥10.0", "¥94.0", "线上支付", NO2, "x2"}) {
            assertTrue(s, screen(detail).contains(s));
        }
    }

    @Test
    public void j22ReturnAGoodsLineSeeItsStatusAndCancelIt() {
        ActivityMyOrders orders = orders(3);
        ActivityOrderDetails detail = detail(orders, R.id.rv_myorder_complete, 0);
        clickIn(detail, R.id.rv_order_detail, 0, R.id.tv_goods_tuihuo);
        Intent applyIntent = nextStarted(detail);
        ActivityApplyForReturn apply = apply(applyIntent, "有两瓶破损");
        waitFor(apply::isFinishing);
        JsonObject ret = lastReturn();
        // The stored row is compared only up to add_time, which depends on when the test runs. Id
        // 3 follows the two seeded returns, and type 2 differs from the type 1 of the whole-order
        // refund below.
        assertEquals("{\"id\":3,\"user_id\":\"1\",\"order_id\":3,\"order_goods_id\":301,\"type\":2,\"content\":\"有两瓶破损\",\"amount\":66.0,\"status\":1",
                ret.toString().substring(0, ret.toString().indexOf(",\"add_time\"")));
        // The goods line itself is marked with return_status 1.
        assertEquals(1, line(3, 0, "return_status"));

        // The detail receives TUI_HUO_RESULT for the apply intent, and the line's return status
        // button must then appear.
        shadowOf(detail).receiveResult(applyIntent, ActivityApplyForReturn.TUI_HUO_RESULT, null);
        waitFor(() -> row(detail, R.id.rv_order_detail, 0).findViewById(R.id.tv_goods_tuihuo_status).isShown());
        clickIn(detail, R.id.rv_order_detail, 0, R.id.tv_goods_tuihuo_status);
        ActivityRefundStatus status = follow(nextStarted(detail), ActivityRefundStatus.class);
        waitFor(() -> screen(status).contains("退货审核中"));
        assertEquals("¥66.0", shown(status, R.id.tv_tuihuo_price));
        assertEquals("有两瓶破损", shown(status, R.id.tv_tuihuo_content));
        // Cancelling the return must set the return row's status to 4 and put the line's
        // return_status back to 0.
        click(status.findViewById(R.id.tv_tuihuo_cancel));
        confirm();
        waitFor(status::isFinishing);
        assertEquals(4, ret.get("status").getAsInt());
        assertEquals(0, line(3, 0, "return_status"));
    }

    @Test
    public void refundOfAWaitingOrderShowsInItsDetail() {
        ActivityMyOrders orders = orders(1);
        // On an order awaiting shipment, the refund button of the list row opens the apply screen
        // for a result.
        clickIn(orders, R.id.rv_myorder_daifahuo, 0, R.id.tv_order_tuikuan);
        ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
        // Under this request code the tab type that comes back reloads that tab.
        assertEquals(AdapterMyOrders.PING_JIA, started.requestCode);
        ActivityApplyForReturn apply = apply(started.intent, "订错了");
        waitFor(apply::isFinishing);
        // The apply screen finishes with result code 2.
        assertEquals(2, shadowOf(apply).getResultCode());
        // A whole-order refund is stored with type 1, order_goods_id 0 and amount 227.3.
        assertEquals("1|0|227.3|订错了", lastReturn().get("type") + "|" + lastReturn().get("order_goods_id") + "|"
                + lastReturn().get("amount") + "|" + lastReturn().get("content").getAsString());

        ActivityOrderDetails detail = detail(orders, R.id.rv_myorder_daifahuo, 0);
        // With a refund pending, the detail shows the cancel-refund button instead of the refund
        // button.
        waitFor(() -> detail.findViewById(R.id.tv_order_detail_canceltuikuan).isShown());
        assertFalse(detail.findViewById(R.id.tv_order_detail_tuikuan).isShown());
        click(detail.findViewById(R.id.tv_order_detail_canceltuikuan));
        ActivityRefundStatus status = follow(nextStarted(detail), ActivityRefundStatus.class);
        waitFor(() -> screen(status).contains("退款审核中"));
        assertEquals("¥227.3", shown(status, R.id.tv_tuihuo_price));
        assertEquals("订错了", shown(status, R.id.tv_tuihuo_content));
    }

    @Test
    public void refundOfAShippedOrderIsRefused() {
        ActivityMyOrders orders = orders(2);
        clickIn(orders, R.id.rv_myorder_songhuo, 0, R.id.tv_order_tuikuan);
        // An order in delivery still reaches the apply screen, but the server refuses the request.
        ActivityApplyForReturn apply = apply(nextStarted(orders), "不要了");
        waitFor(() -> "只有待发货的订单可以退款".equals(lastToast()));
        // The screen stays open and the returns table keeps its two seeded rows.
        assertFalse(apply.isFinishing());
        assertEquals(2, server.rows("returns").size());
    }

    @Test
    public void returnWithoutReasonSendsNothing() {
        ActivityMyOrders orders = orders(3);
        ActivityOrderDetails detail = detail(orders, R.id.rv_myorder_complete, 0);
        clickIn(detail, R.id.rv_order_detail, 0, R.id.tv_goods_tuihuo);
        ActivityApplyForReturn apply = apply(nextStarted(detail), "");
        // The toast is checked straight after the click, without waiting, so the refusal comes
        // before any request.
        assertEquals("请填写退货事由", lastToast());
        assertFalse(apply.isFinishing());
        assertEquals(2, server.rows("returns").size());
    }

    @Test
    public void j23EvaluateAddAFollowUpAndListMyEvaluations() {
        ActivityMyOrders orders = orders(3);
        clickIn(orders, R.id.rv_myorder_complete, 0, R.id.tv_order_pingjia);
        Intent evaIntent = nextStarted(orders);
        ActivityCommitEvaluate eva = follow(evaIntent, ActivityCommitEvaluate.class);
        // Card 0 is the first goods line, with order_goods_id 301.
        View beer = row(eva, R.id.rcv, 0);
        click(beer.findViewById(R.id.rb_evaluation_2));
        click(text(beer, "质量很好"));
        type(beer, "啤酒很新鲜");
        ((AdapterCommitEvaluate) ((RecyclerView) eva.findViewById(R.id.rcv)).getAdapter())
                .returnImgUrl(0, -1, "upload/beer.jpg", "/sdcard/beer.jpg");
        type(row(eva, R.id.rcv, 1), "饼干卖得快");
        click(text(eva.findViewById(R.id.rx_title), "提交"));
        waitFor(eva::isFinishing);
        JsonObject row = server.find("evaluations", "order_goods_id", "301");
        // The second radio button gives type 2, and the one ticked keyword becomes the only tag.
        assertEquals("7|啤酒很新鲜|2|3|[\"质量很好\"]|[\"upload/beer.jpg\"]", row.get("goods_id") + "|" + row.get("content").getAsString()
                + "|" + row.get("type") + "|" + row.get("stars") + "|" + row.get("tags") + "|" + row.get("imgs"));
        assertEquals(1, line(3, 1, "evaluated"));

        // Passing the evaluation screen's own result code back to the list makes row 0 show the
        // follow-up button.
        shadowOf(orders).receiveResult(evaIntent, shadowOf(eva).getResultCode(), null);
        waitFor(() -> row(orders, R.id.rv_myorder_complete, 0).findViewById(R.id.tv_order_again_pingjia).isShown());
        clickIn(orders, R.id.rv_myorder_complete, 0, R.id.tv_order_again_pingjia);
        ActivityAdditionalEvaluation again = follow(nextStarted(orders), ActivityAdditionalEvaluation.class);
        type(row(again, R.id.rcv, 0), "顾客都说好喝");
        type(row(again, R.id.rcv, 1), "又订了一箱");
        click(text(again.findViewById(R.id.rx_title), "提交"));
        waitFor(again::isFinishing);
        // The follow-up text for card 0 lands in the same evaluation row, as zhui_content.
        assertEquals("顾客都说好喝", row.get("zhui_content").getAsString());
        assertEquals(2, line(3, 0, "evaluated"));

        ActivityMyEvaluate mine = start(ActivityMyEvaluate.class, null);
        // Row 1 of my evaluations is the beer's; its texts run in order: rating "中评", the tag, the
        // first text, then the follow-up text.
        waitFor(() -> texts(row(mine, R.id.rcv_my_pingjia, 1)).contains("啤酒很新鲜"));
        assertTrue(String.join("|", texts(row(mine, R.id.rcv_my_pingjia, 1))).contains("中评|质量很好|啤酒很新鲜|顾客都说好喝"));
        // Row 0 belongs to the other goods line and shows that line's follow-up text.
        assertTrue(texts(row(mine, R.id.rcv_my_pingjia, 0)).contains("又订了一箱"));
    }

    private ActivityCommitEvaluate evaluate() {
        ActivityMyOrders orders = orders(3);
        clickIn(orders, R.id.rv_myorder_complete, 0, R.id.tv_order_pingjia);
        return follow(nextStarted(orders), ActivityCommitEvaluate.class);
    }

    /** Picks the gallery's picture for card 0 and waits until the card shows it. */
    private static void pictureForCardZero(ActivityCommitEvaluate eva) {
        pickFromAlbum(eva, row(eva, R.id.rcv, 0).findViewById(R.id.iv_evaluate_selectImg), "content://gallery/1");
        waitFor(() -> ((RecyclerView) row(eva, R.id.rcv, 0).findViewById(R.id.rv_order_evaluation_selectimg))
                .getAdapter().getItemCount() == 1);
    }

    @Test
    public void keywordsSentAreTheOnesLeftTickedAfterAPicture() throws Exception {
        // A second type 2 keyword, with id 17.
        JsonObject tag = new JsonObject();
        tag.addProperty("id", 17);
        tag.addProperty("type", 2);
        tag.addProperty("title", "回头客多");
        server.rows("hot_search").add(tag);
        galleryPicture("gallery");
        ActivityCommitEvaluate eva = evaluate();
        // Tag 17 holds the digits of tag 7; the picture rebinds the card.
        click(text(row(eva, R.id.rcv, 0), "回头客多"));
        // This keyword is ticked and then unticked again, so it must not be sent.
        click(text(row(eva, R.id.rcv, 0), "质量很好"));
        click(text(row(eva, R.id.rcv, 0), "质量很好"));
        pictureForCardZero(eva);
        // After the picture, 包装完好 is ticked and 回头客多 unticked, which leaves 包装完好 as the only
        // keyword ticked.
        click(text(row(eva, R.id.rcv, 0), "包装完好"));
        click(text(row(eva, R.id.rcv, 0), "回头客多"));
        type(row(eva, R.id.rcv, 0), "啤酒很新鲜");
        type(row(eva, R.id.rcv, 1), "饼干卖得快");
        click(text(eva.findViewById(R.id.rx_title), "提交"));
        waitFor(eva::isFinishing);
        // The tags sent must be exactly ["包装完好"].
        assertEquals("[\"包装完好\"]", server.find("evaluations", "order_goods_id", "301").get("tags").toString());
    }

    @Test
    public void withoutKeywordsAPictureStillAddsToACard() throws Exception {
        // Every type 2 row is removed from hot_search, so no keywords are left for the cards.
        server.rows("hot_search").removeIf(r -> r.get("type").getAsInt() == 2);
        galleryPicture("gallery");
        pictureForCardZero(evaluate());
    }

    @Test
    public void aRatingStaysWithItsCardWhenTheCardsScroll() {
        JsonArray goods = order(3).getAsJsonArray("goods");
        for (int i = 0; i < 8; i++) {
            JsonObject copy = goods.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("order_goods_id", 310 + i);
            goods.add(copy);
        }
        ActivityCommitEvaluate eva = evaluate();
        click(row(eva, R.id.rcv, 0).findViewById(R.id.rb_evaluation_2));
        RecyclerView cards = eva.findViewById(R.id.rcv);
        // The list is scrolled 5000 px down and back; card 0's radio button must still be checked.
        cards.scrollBy(0, 5000);
        cards.scrollToPosition(0);
        assertTrue(((RadioButton) row(eva, R.id.rcv, 0).findViewById(R.id.rb_evaluation_2)).isChecked());
    }

    @Test
    public void evaluationWithoutTextSendsNothing() {
        ActivityMyOrders orders = orders(3);
        clickIn(orders, R.id.rv_myorder_complete, 0, R.id.tv_order_pingjia);
        ActivityCommitEvaluate eva = follow(nextStarted(orders), ActivityCommitEvaluate.class);
        // Only card 0 gets text, and card 1 stays empty.
        type(row(eva, R.id.rcv, 0), "只写了一件");
        click(text(eva.findViewById(R.id.rx_title), "提交"));
        // The submit is refused straight away with a toast. The screen stays open, the line is not
        // marked evaluated and no evaluation row exists for 301.
        assertEquals("评价内容不能为空", lastToast());
        assertFalse(eva.isFinishing());
        assertEquals(0, line(3, 0, "evaluated"));
        assertEquals(null, server.find("evaluations", "order_goods_id", "301"));
    }
}
