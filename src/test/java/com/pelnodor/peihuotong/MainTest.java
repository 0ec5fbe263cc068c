/*
 * Checks the main screen against the replacement backend. The home tab must show the backend's
 * goods, and a "shop_cart" intent sent to a running MainActivity must switch it to the cart tab. A
 * cart-count broadcast must update the badge. Expected values are read from the server's rows
 * where possible, so they follow the seeded data.
 */
package com.pelnodor.peihuotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnodor.peihuotong.activity.MainActivity;
import com.pelnodor.peihuotong.broadcast.UpdateShopNumBroadCast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start, its tabs, the cart tab from "shop_cart" and the cart count. */
public class MainTest extends AppTest {

    @Test
    public void startShowsTheHomeTabWithTheBackendsGoods() {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> screen(main).contains("金龙鱼花生油5L"));
        assertTrue(screen(main).contains("粮油调味"));
        assertTrue(screen(main).contains("深圳市"));
    }

    @Test
    public void shopCartActionOpensTheCartTabOfTheRunningApp() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // newIntent hands the action to the activity that is already set up instead of starting a
        // new one.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("shop_cart"));
        TextView badge = main.findViewById(R.id.tv_shop_cart_num);
        // The badge must equal the number of cart rows that belong to user_id 1.
        int lines = server.where("carts", "user_id", "1").size();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(lines), badge.getText().toString());
        // This is the title of the goods on the first cart line, which the cart tab must list.
        String title = server.find("goods", "id", server.where("carts", "user_id", "1").get(0).get("goods_id").getAsString())
                .get("title").getAsString();
        waitFor(() -> screen(main).contains(title));
        // The home tab's "热销商品" must be gone once the cart tab is shown.
        assertFalse(screen(main).contains("热销商品"));
    }

    @Test
    public void cartBroadcastChangesTheCount() {
        MainActivity main = start(MainActivity.class, null);
        TextView badge = main.findViewById(R.id.tv_shop_cart_num);
        // The count travels in the "num" extra; the badge must show 7 and also become visible.
        main.sendBroadcast(new Intent(UpdateShopNumBroadCast.updateShopNum).putExtra("num", 7));
        waitFor(() -> "7".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
    }
}
