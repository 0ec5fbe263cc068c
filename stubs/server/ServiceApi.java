// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in shop server, part: the points mall and redeeming (users.point, point_goods, point_log),
 * the user's points and coupons, messages, help entries, text pages and feedback.
 */
class ServiceApi {
    static void register(ShopServer s) {
        s.on("api/Goods/GetPointcategory_list", req -> ShopServer.ok(ShopServer.array(s.rows("point_categories"))));
        s.on("api/Goods/GetPoint_Good", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject g : ShopServer.page(s.where("point_goods", "category_id", req.q("type_id")),
                    req.qi("page", 1), req.qi("pagesize", 10))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", g.get("id").getAsInt());
                row.put("title", g.get("title").getAsString());
                row.put("img_url", g.get("img_url").getAsString());
                row.put("sellpoint", g.get("sellpoint").getAsInt());
                out.add(row);
            }
            return ShopServer.ok(out);
        });
        s.on("api/Goods/GetGood_point", req -> {
            JsonObject g = s.find("point_goods", "id", req.q("goods_id"));
            if (g == null) {
                return ShopServer.fail("商品不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : new String[]{"title", "zhaiyao", "content"}) {
                out.put(key, g.get(key).getAsString());
            }
            out.put("sellpoint", g.get("sellpoint").getAsInt());
            out.put("stock", g.get("stock").getAsInt());
            out.put("user_point", points(s, req.q("user_id")));
            List<Map<String, String>> imgs = new ArrayList<>();
            for (JsonElement img : g.getAsJsonArray("imgs")) {
                Map<String, String> i = new LinkedHashMap<>();
                i.put("img_url", img.getAsString());
                imgs.add(i);
            }
            out.put("imglist", imgs);
            return ShopServer.ok(out);
        });
        s.on("api/Order/PostOrderPointShow", req -> {
            JsonObject g = s.find("point_goods", "id", req.b("goods_id"));
            int quantity = Integer.parseInt(req.b("quantity"));
            String refused = refusal(s, g, req.b("user_id"), quantity);
            if (refused != null) {
                return ShopServer.fail(refused);
            }
            List<JsonObject> addresses = s.where("addresses", "user_id", req.b("user_id"));
            if (addresses.isEmpty()) {
                return ShopServer.fail("请先添加收货地址");
            }
            // The default address comes first: the app shows the first one.
            addresses.sort(Comparator.comparingInt(a -> -a.get("is_default").getAsInt()));
            List<Map<String, String>> dy = new ArrayList<>();
            for (JsonObject a : addresses) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : new String[]{"name", "mobile", "area", "address"}) {
                    row.put(key, a.get(key).getAsString());
                }
                dy.add(row);
            }
            Map<String, Object> good = new LinkedHashMap<>();
            good.put("title", g.get("title").getAsString());
            good.put("img_url", g.get("img_url").getAsString());
            good.put("sellpoint", g.get("sellpoint").getAsInt());
            good.put("quantity", quantity);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("quantity", quantity);
            out.put("order_point", quantity * g.get("sellpoint").getAsInt());
            out.put("dyaddressList", dy);
            out.put("good_dy", good);
            return ShopServer.ok(out);
        });
        s.on("api/Order/Post_Point_order", req -> {
            JsonObject g = s.find("point_goods", "id", req.b("good_id"));
            int quantity = Integer.parseInt(req.b("quantity"));
            String refused = refusal(s, g, req.q("user_id"), quantity);
            if (refused != null) {
                return ShopServer.fail(refused);
            }
            int cost = quantity * g.get("sellpoint").getAsInt();
            JsonObject user = s.find("users", "user_id", req.q("user_id"));
            user.addProperty("point", user.get("point").getAsInt() - cost);
            g.addProperty("stock", g.get("stock").getAsInt() - quantity);
            JsonObject log = new JsonObject();
            log.addProperty("id", s.nextId("point_log", "id"));
            log.addProperty("user_id", req.q("user_id"));
            log.addProperty("value", -cost);
            log.addProperty("remark", "兑换" + g.get("title").getAsString());
            log.addProperty("add_time", now());
            s.rows("point_log").add(log);
            return ShopServer.ok(null);
        });
        s.on("api/Amount/GetPointList", req -> {
            String status = req.q("status");
            List<JsonObject> logs = new ArrayList<>();
            int total = 0;
            for (JsonObject log : s.where("point_log", "user_id", req.q("user_id"))) {
                int value = log.get("value").getAsInt();
                total += Math.max(value, 0);
                // Tabs: 1 all, 2 income (gained), 3 spending.
                if ("1".equals(status) || ("2".equals(status) && value > 0) || ("3".equals(status) && value < 0)) {
                    logs.add(log);
                }
            }
            logs.sort(Comparator.comparing((JsonObject l) -> l.get("add_time").getAsString()).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject log : ShopServer.page(logs, req.qi("page", 1), req.qi("pagesize", 10))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("remark", log.get("remark").getAsString());
                row.put("value", log.get("value").getAsInt());
                row.put("add_time", log.get("add_time").getAsString());
                list.add(row);
            }
            JsonObject user = s.find("users", "user_id", req.q("user_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("user_point", points(s, req.q("user_id")));
            out.put("dongjie_point", user != null && user.has("dongjie_point") ? user.get("dongjie_point").getAsInt() : 0);
            out.put("point_totle", total);
            out.put("point_list", list);
            return ShopServer.ok(out);
        });
        s.on("api/Amount/GetUserCoupon", req -> {
            // The coupons that the user still holds: used ones are gone.
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : s.where("coupons", "user_id", req.q("user_id"))) {
                if (c.get("used").getAsInt() == 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", c.get("id").getAsInt());
                    row.put("title", c.get("title").getAsString());
                    row.put("amount", c.get("amount").getAsDouble());
                    out.add(row);
                }
            }
            return ShopServer.ok(out);
        });
        s.on("api/User/GetMessageList", req -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject m : s.where("messages", "user_id", req.q("user_id"))) {
                if (m.get("type").getAsString().equals(req.q("type"))) {
                    messages.add(m);
                }
            }
            messages.sort(Comparator.comparing((JsonObject m) -> m.get("addtime").getAsString()).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject m : ShopServer.page(messages, req.qi("page", 1), req.qi("pagesize", 10))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.get("id").getAsInt());
                for (String key : new String[]{"title", "zhaiyao", "addtime"}) {
                    row.put(key, m.get(key).getAsString());
                }
                out.add(row);
            }
            return ShopServer.ok(out);
        });
        s.on("api/User/GetMessageDetail", req -> {
            JsonObject m = s.find("messages", "id", req.q("id"));
            if (m == null) {
                return ShopServer.fail("消息不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", m.get("id").getAsInt());
            for (String key : new String[]{"title", "content", "addtime"}) {
                out.put(key, m.get(key).getAsString());
            }
            return ShopServer.ok(out);
        });
        s.on("api/User/GetHelplist", req ->
                ShopServer.ok(ShopServer.array(ShopServer.page(s.rows("helps"), req.qi("page", 1), req.qi("pagesize", 10)))));
        s.on("api/User/GetWebsiteDetail", req -> {
            JsonObject page = s.find("pages", "code", req.q("code"));
            if (page == null) {
                return ShopServer.fail("页面不存在");
            }
            Map<String, String> out = new LinkedHashMap<>();
            out.put("title", page.get("title").getAsString());
            out.put("content", page.get("content").getAsString());
            return ShopServer.ok(out);
        });
        s.on("api/User/AddConsult", req -> {
            String content = req.q("content");
            if (content == null || content.trim().isEmpty()) {
                return ShopServer.fail("反馈内容不能为空");
            }
            JsonArray imgs = new JsonArray();
            if (req.body.has("img_list")) {
                for (JsonElement img : req.body.getAsJsonArray("img_list")) {
                    imgs.add(img.getAsJsonObject().get("img_url").getAsString());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("feedback", "id"));
            row.addProperty("user_id", req.q("user_id"));
            row.addProperty("type", req.qi("type", 1));
            row.addProperty("content", content);
            row.addProperty("mobile", req.q("mobile"));
            row.add("imgs", imgs);
            row.addProperty("add_time", now());
            s.rows("feedback").add(row);
            return ShopServer.ok(null);
        });
    }

    /** The points that the user holds (0 for no such user). */
    static int points(ShopServer s, String userId) {
        JsonObject user = s.find("users", "user_id", userId);
        return user == null || !user.has("point") ? 0 : user.get("point").getAsInt();
    }

    /** Why redeeming quantity of the item is refused, or null when the user may redeem it. */
    static String refusal(ShopServer s, JsonObject g, String userId, int quantity) {
        if (g == null) {
            return "商品不存在";
        }
        if (quantity < 1 || g.get("stock").getAsInt() < quantity) {
            return "库存不足";
        }
        if (s.find("users", "user_id", userId) == null) {
            return "请先登录";
        }
        if (points(s, userId) < quantity * g.get("sellpoint").getAsInt()) {
            return "积分不足，无法兑换";
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
