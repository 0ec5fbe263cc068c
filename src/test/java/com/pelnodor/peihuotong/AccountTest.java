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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnodor.peihuotong.activity.*;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.view.pickerview.pic.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.UserApi;

/** Account and the mine tab: register, log in, password, settings, profile, addresses. */
public class AccountTest extends AppTest {

    @Test
    public void registerCreatesTheUser() {
        ActivityRegistShopInfo info = shopInfo(askCode(start(RegisterActivity.class, null), "13700000009"));
        assertEquals("浙江省,杭州市,滨江区", text(info, R.id.tv_address_area));
        assertEquals("21:00", text(info, R.id.tv_end_time));
        click(info.findViewById(R.id.tv_commit));
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertOpens(ActivityRegistSuccess.class, nextStarted(info));
        JsonObject user = server.find("users", "mobile", "13700000009");
        assertEquals("abc123|新开小卖部|浙江省,杭州市,滨江区|07:00", user.get("password").getAsString() + "|"
                + user.get("shop_name").getAsString() + "|" + user.get("area").getAsString() + "|"
                + user.get("business_satrt").getAsString());
        assertEquals(user.get("user_id").getAsString(), pref("user_id"));
        assertOpens(MainActivity.class, signIn("13700000009", "abc123"));
    }

    @Test
    public void logInStoresTheUser() {
        assertOpens(MainActivity.class, signIn("13800000001", "123456"));
        assertEquals("1", pref("user_id"));
        assertEquals("鑫鑫便利店", pref("shop_name"));
        assertEquals("配货通客服", pref("shop_web_name"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.ed_password, "999999");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertNull(pref("user_id"));
        assertNull(nextStarted(login));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        Intent next = askCode(start(ActivityForgetPassword.class, null), "13800000001");
        ActivitySetNewPassword set = follow(ActivitySetNewPassword.class, next);
        type(set, R.id.et_password, "654321");
        type(set, R.id.et_sure_password, "654321");
        click(set.findViewById(R.id.btn_sure));
        waitFor(set::isFinishing);
        assertOpens(LoginActivity.class, nextStarted(set));
        assertEquals("654321", user("password"));
        assertOpens(MainActivity.class, signIn("13800000001", "654321"));
    }

    @Test
    public void smsCodeCountsOnlyForThePhoneItWasSentTo() {
        JsonObject other = server.find("users", "user_id", "1").deepCopy();
        other.addProperty("user_id", "2");
        other.addProperty("mobile", "13900000002");
        server.rows("users").add(other);
        // A code sent to 13800000001, then the phone changed to 13900000002, also registered.
        Intent next = askCode(start(ActivityForgetPassword.class, null), "13800000001", "13900000002");
        ActivitySetNewPassword set = follow(ActivitySetNewPassword.class, next);
        type(set, R.id.et_password, "654321");
        type(set, R.id.et_sure_password, "654321");
        click(set.findViewById(R.id.btn_sure));
        waitFor(() -> "验证码不一致".equals(lastToast()));
        assertNull(nextStarted(set));
        assertEquals("123456", server.find("users", "mobile", "13900000002").get("password").getAsString());
        ActivityRegistShopInfo info = shopInfo(askCode(start(RegisterActivity.class, null), "13700000008", "13700000007"));
        click(info.findViewById(R.id.tv_commit));
        waitFor(() -> "验证码不一致".equals(lastToast()));
        assertNull(nextStarted(info));
        assertNull(server.find("users", "mobile", "13700000007"));
    }

    @Test
    public void mineTabLeftBeforeItsRepliesArrive() {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        main.get().findViewById(R.id.tv_tab_mine).performClick();
        // The tab sends its profile and count requests; the screen closes before their replies.
        main.get().getSupportFragmentManager().executePendingTransactions();
        main.pause().stop().destroy();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutClearsTheUserAndClosesScreens() {
        signIn("13800000001", "123456");
        LoginActivity login = start(LoginActivity.class, null);
        ActivityPersonalInfo open = start(ActivityPersonalInfo.class, null);
        ActivitySettings settings = start(ActivitySettings.class, null);
        click(settings.findViewById(R.id.tv_exit_login));
        assertNull(pref("user_id"));
        assertNull(pref("shop_name"));
        assertOpens(LoginActivity.class, nextStarted(settings));
        assertTrue(open.isFinishing() && settings.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void mineTabShowsTheProfileAndOrderCounts() {
        logIn();
        server.find("users", "user_id", "1").addProperty("shop_name", "改名便利店");
        server.rows("orders").clear();
        server.rows("returns").clear();
        int[] statuses = {1, 1, 2, 3};
        for (int i = 0; i < statuses.length; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("order_id", i + 1);
            order.addProperty("user_id", "1");
            order.addProperty("status", statuses[i]);
            order.addProperty("add_time", "2026-11-0" + (i + 1) + " 10:00");
            server.rows("orders").add(order);
        }
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        waitFor(() -> "改名便利店".equals(text(main, R.id.tv_user_name)) && "2".equals(text(main, R.id.tv_order_daifahuo_num)));
        assertEquals("13800000001", text(main, R.id.tv_user_mobile));
        assertEquals("改名便利店", pref("shop_name"));
        assertTrue(main.findViewById(R.id.tv_order_daifahuo_num).isShown());
        assertEquals("1", text(main, R.id.tv_order_songhuo_num));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_order_tuihuo_num).getVisibility());
        click(main.findViewById(R.id.iv_setting));
        assertOpens(ActivitySettings.class, nextStarted(main));
    }

    @Test
    public void personalInfoChangesTheOpeningTime() {
        signIn("13800000001", "123456");
        ActivityPersonalInfo info = start(ActivityPersonalInfo.class, null);
        assertTrue(screen(info).matches(".*鑫鑫便利店.*王店长.*配货通客服\\|4008001234.*"));
        pick(info, R.id.ll_person_start_time, 3);
        waitFor(() -> "09:00".equals(pref("shop_start_time")));
        assertEquals("09:00", user("business_satrt"));
        assertEquals("09:00", text(info, R.id.tv_person_start_time));
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        signIn("13800000001", "123456");
        galleryPicture("media");
        ActivityPersonalInfo info = start(ActivityPersonalInfo.class, null);
        pickFromAlbum(info, info.findViewById(R.id.layout_avatar), "content://media/external/images/media/7");
        waitFor(() -> pref("shop_user_img").startsWith("upload/"));
        assertEquals(user("avatar"), pref("shop_user_img"));
        assertFalse(server.find("images", "url", user("avatar")).get("image").getAsString().isEmpty());
        assertEquals("操作成功", lastToast());
    }

    @Test
    public void editShopNameSavesIt() {
        signIn("13800000001", "123456");
        ActivityEditShopName edit = start(ActivityEditShopName.class, title(2));
        assertEquals("鑫鑫便利店", text(edit, R.id.ed_name));
        type(edit, R.id.ed_name, "鑫鑫超市");
        click(find(edit.findViewById(R.id.rx_title), "保存"));
        waitFor(edit::isFinishing);
        assertEquals("操作成功", lastToast());
        assertEquals("鑫鑫超市", user("shop_name"));
        assertEquals("鑫鑫超市", pref("shop_name"));
    }

    @Test
    public void addressesAreListedAddedMadeDefaultAndDeleted() {
        logIn();
        ActivityDeliveryAddress list = start(ActivityDeliveryAddress.class, null);
        waitFor(() -> list.adapterDeliveryAddress != null);
        assertEquals("王店长|13800000001|广东省深圳市南山区科技园路1号|默认地址|编辑|删除", String.join("|", texts(row(list, 0))));
        assertTrue(screen(list).contains("李四|13900000002|广东省广州市天河区体育西路88号|设为默认"));
        click(list.findViewById(R.id.tv_add_address));
        IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(100, add.requestCode);
        ActivityAddAddress form = follow(ActivityAddAddress.class, add.intent);
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_mobile, "13611112222");
        type(form, R.id.ed_area, "浙江省杭州市西湖区");
        type(form, R.id.ed_address, "文一路2号");
        click(form.findViewById(R.id.tv_save));
        waitFor(form::isFinishing);
        assertEquals(101, shadowOf(form).getResultCode());
        JsonObject added = server.find("addresses", "name", "张三");
        assertEquals("1|0", added.get("user_id").getAsString() + "|" + added.get("is_default").getAsInt());
        shadowOf(list).receiveResult(add.intent, 101, null);
        waitFor(() -> list.adapterDeliveryAddress.getItemCount() == 3);
        // The new one made default comes first.
        click(row(list, 2).findViewById(R.id.cb_default));
        waitFor(() -> "张三".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals(1, added.get("is_default").getAsInt());
        assertEquals(0, server.find("addresses", "id", "1").get("is_default").getAsInt());
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_default)).isChecked());
        // Delete 李四, now the third row, and confirm.
        click(row(list, 2).findViewById(R.id.tv_delete));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> list.adapterDeliveryAddress.getItemCount() == 2);
        assertNull(server.find("addresses", "name", "李四"));
        assertEquals(2, server.where("addresses", "user_id", "1").size());
        row(list, 0);
        assertFalse(screen(list).contains("李四"));
    }

    @Test
    public void addressIsEdited() {
        logIn();
        ActivityDeliveryAddress list = start(ActivityDeliveryAddress.class, null);
        waitFor(() -> list.adapterDeliveryAddress != null);
        click(row(list, 1).findViewById(R.id.tv_edit));
        ActivityAddAddress form = follow(ActivityAddAddress.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertTrue(screen(form).contains("编辑收货地址"));
        assertEquals("体育西路88号", text(form, R.id.ed_address));
        type(form, R.id.ed_address, "天河路100号");
        click(form.findViewById(R.id.tv_save));
        waitFor(form::isFinishing);
        assertEquals("天河路100号", server.find("addresses", "id", "2").get("address").getAsString());
        assertEquals(2, server.rows("addresses").size());
    }

    @Test
    public void registerRefusesBadPhoneAndUntickedAgreement() {
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.ed_phone, "1380000");
        click(reg.findViewById(R.id.tv_get_code));
        assertEquals("手机号码不正确", lastToast());
        assertFalse(UserApi.codes.containsKey("1380000"));
        assertEquals("获取验证码", text(reg, R.id.tv_get_code));
        type(reg, R.id.ed_phone, "13700000008");
        click(reg.findViewById(R.id.tv_get_code));
        waitFor(() -> UserApi.codes.containsKey("13700000008"));
        type(reg, R.id.ed_code, UserApi.codes.get("13700000008"));
        click(reg.findViewById(R.id.tv_next));
        assertEquals("请同意协议", lastToast());
        assertNull(nextStarted(reg));
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        Bundle phone = new Bundle();
        phone.putString("phone", "13800000001");
        for (Class<? extends Activity> cls : new Class[]{ActivityRegistPwd.class, ActivitySetNewPassword.class}) {
            Activity a = start(cls, phone);
            type(a, R.id.et_password, "123456");
            type(a, R.id.et_sure_password, "1234567");
            click(a.findViewById(R.id.btn_sure));
            assertEquals("两次密码不一致", lastToast());
            assertNull(nextStarted(a));
        }
        assertEquals("123456", user("password"));
    }

    @Test
    public void emptyShopNameIsRefused() {
        logIn();
        ActivityEditShopName edit = start(ActivityEditShopName.class, title(2));
        type(edit, R.id.ed_name, "");
        click(find(edit.findViewById(R.id.rx_title), "保存"));
        assertEquals("店名不能为空", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("鑫鑫便利店", user("shop_name"));
    }

    private Intent askCode(Activity a, String mobile) {
        return askCode(a, mobile, mobile);
    }

    /**
     * Asks for the SMS code for mobile, types the one sent (as the SMS shows it), types goOn as the
     * phone, ticks the agreement if there is one and goes on.
     */
    private Intent askCode(Activity a, String mobile, String goOn) {
        type(a, R.id.ed_phone, mobile);
        click(a.findViewById(R.id.tv_get_code));
        waitFor(() -> text(a, R.id.tv_get_code).endsWith("秒"));
        type(a, R.id.ed_code, UserApi.codes.get(mobile));
        type(a, R.id.ed_phone, goOn);
        if (a.findViewById(R.id.cb_register_xieyi) != null) {
            click(a.findViewById(R.id.cb_register_xieyi));
        }
        click(a.findViewById(R.id.tv_next));
        return nextStarted(a);
    }

    /** Sets the password "abc123" on the screen next opens, then fills in the shop's details. */
    private static ActivityRegistShopInfo shopInfo(Intent next) {
        ActivityRegistPwd pwd = follow(ActivityRegistPwd.class, next);
        type(pwd, R.id.et_password, "abc123");
        type(pwd, R.id.et_sure_password, "abc123");
        click(pwd.findViewById(R.id.btn_sure));
        ActivityRegistShopInfo info = follow(ActivityRegistShopInfo.class, nextStarted(pwd));
        type(info, R.id.ed_shop_name, "新开小卖部");
        type(info, R.id.ed_phone, "13700000009");
        type(info, R.id.ed_shopowner_name, "赵老板");
        type(info, R.id.ed_detail_address, "文三路5号");
        // The field typed in last keeps the focus; the pickers hide its keyboard.
        shadowOf(info).setCurrentFocus(info.findViewById(R.id.ed_detail_address));
        pick(info, R.id.tv_address_area, 1, 0, 2);
        pick(info, R.id.tv_start_time, 1);
        pick(info, R.id.tv_end_time, 15);
        return info;
    }

    /** Logs in through the login screen; the activity it then starts. */
    private Intent signIn(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.ed_phone, mobile);
        type(login, R.id.ed_password, password);
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return nextStarted(login);
    }

    /** Opens the picker behind the view, turns its wheels to the positions and confirms. */
    private static void pick(Activity a, int viewId, int... positions) {
        click(a.findViewById(viewId));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<WheelView> wheels = new ArrayList<>();
        collect(popup.getContentView(), WheelView.class, wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setCurrentItem(positions[i]);
        }
        click(find(popup.getContentView(), "确定"));
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    /** The first text view below root showing exactly this text. */
    private static TextView find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView v : views) {
            if (text.equals(v.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Row i of the address list, laid out. */
    private static View row(ActivityDeliveryAddress a, int i) {
        RecyclerView rcv = a.findViewById(R.id.rcv);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 720, 1280);
        return rcv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static <T extends Activity> T follow(Class<T> cls, Intent intent) {
        assertOpens(cls, intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String user(String field) {
        return server.find("users", "user_id", "1").get(field).getAsString();
    }

    private static Bundle title(int title) {
        Bundle b = new Bundle();
        b.putInt("title", title);
        return b;
    }

    private static String pref(String key) {
        return PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), key, null);
    }
}
