// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in shop server, part: the cart (add, list, change quantity, delete) and confirming and
 * saving an order from cart lines. Table carts: {cart_id, user_id, goods_id, sku_id, quantity}.
 */
class CartApi {
    static void register(final ShopServer s) {
        // Adds quantity of a sku to the user's cart, merged with the line that already holds it.
        s.on("api/Goods/GetShoppingCartAdd", req -> {
            String userId = req.q("user_id");
            if (s.find("users", "user_id", String.valueOf(userId)) == null) {
                return ShopServer.fail("请先登录");
            }
            JsonObject goods = s.find("goods", "id", req.q("goods_id"));
            JsonObject sku = goods == null ? null : sku(goods, req.qi("sku_id", 0));
            if (sku == null) {
                return ShopServer.fail("商品规格不存在");
            }
            int quantity = req.qi("quantity", 1);
            if (quantity < 1) {
                return ShopServer.fail("请输入购买数量");
            }
            JsonObject line = null;
            for (JsonObject row : s.where("carts", "user_id", userId)) {
                if (row.get("goods_id").getAsInt() == goods.get("id").getAsInt()
                        && row.get("sku_id").getAsInt() == sku.get("sku_id").getAsInt()) {
                    line = row;
                }
            }
            int total = quantity + (line == null ? 0 : line.get("quantity").getAsInt());
            if (total > sku.get("stock").getAsInt()) {
                return stockFail(sku);
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cart_id", s.nextId("carts", "cart_id"));
                line.addProperty("user_id", userId);
                line.addProperty("goods_id", goods.get("id").getAsInt());
                line.addProperty("sku_id", sku.get("sku_id").getAsInt());
                s.rows("carts").add(line);
            }
            line.addProperty("quantity", total);
            return message(ShopServer.ok(null), "加入购物车成功");
        });

        // The user's cart lines grouped by top category, in category order, with the amount an
        // order must reach.
        s.on("api/Goods/GetShoppingCartList", req -> {
            List<JsonObject> lines = s.where("carts", "user_id", String.valueOf(req.q("user_id")));
            List<Map<String, Object>> catelist = new ArrayList<>();
            for (JsonObject category : s.rows("categories")) {
                List<Map<String, Object>> goodList = new ArrayList<>();
                for (JsonObject line : lines) {
                    JsonObject goods = s.find("goods", "id", line.get("goods_id").getAsString());
                    if (goods.get("category_id").getAsInt() == category.get("id").getAsInt()) {
                        goodList.add(cartLine(line, goods, sku(goods, line.get("sku_id").getAsInt())));
                    }
                }
                if (!goodList.isEmpty()) {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("title", category.get("title").getAsString());
                    group.put("good_list", goodList);
                    catelist.add(group);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orders_manbaoyou_amount", s.rows("site").get(0).get("orders_manbaoyou_amount").getAsDouble());
            out.put("catelist", catelist);
            return ShopServer.ok(out);
        });

        // Keeps a new quantity for a cart line when the sku's stock covers it.
        s.on("api/Goods/GetShoppingCartNumEdit", req -> {
            JsonObject line = s.find("carts", "cart_id", req.q("cart_id"));
            if (line == null) {
                return ShopServer.fail("购物车中没有该商品");
            }
            int quantity = req.qi("quantity", 0);
            if (quantity < 1) {
                return ShopServer.fail("购买数量至少为1");
            }
            JsonObject goods = s.find("goods", "id", line.get("goods_id").getAsString());
            JsonObject sku = sku(goods, line.get("sku_id").getAsInt());
            if (quantity > sku.get("stock").getAsInt()) {
                // The refusal names the stock, and the line is left at that quantity.
                line.addProperty("quantity", sku.get("stock").getAsInt());
                return stockFail(sku);
            }
            line.addProperty("quantity", quantity);
            return message(ShopServer.ok(null), "修改成功");
        });

        // Removes the listed cart lines of the user.
        s.on("api/Goods/PostShoppingCartDelete", req -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : req.body.getAsJsonArray("idlist")) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
            int removed = 0;
            for (Iterator<JsonObject> it = s.rows("carts").iterator(); it.hasNext(); ) {
                JsonObject row = it.next();
                if (ids.contains(row.get("cart_id").getAsString())
                        && row.get("user_id").getAsString().equals(req.q("user_id"))) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? ShopServer.fail("请选择要删除的商品") : message(ShopServer.ok(null), "删除成功");
        });

        // The lines to order with their prices and total, the delivery addresses (default first)
        // and the user's coupons that the total reaches.
        s.on("api/Order/PostOrderShow", req -> {
            String userId = req.b("user_id");
            List<Map<String, Object>> goodsList = new ArrayList<>();
            double total = 0;
            for (JsonElement e : req.body.getAsJsonArray("data")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = s.find("goods", "id", item.get("goods_id").getAsString());
                JsonObject sku = sku(goods, item.get("sku_id").getAsInt());
                int quantity = item.get("quantity").getAsInt();
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("title", goods.get("title").getAsString());
                g.put("img_url", img(goods, sku));
                g.put("sell_price", sku.get("price").getAsDouble());
                g.put("goods_guige", sku.get("guige").getAsString());
                g.put("quantity", String.valueOf(quantity));
                g.put("goods_type", goods.get("type_id").getAsInt());
                goodsList.add(g);
                total = money(total + sku.get("price").getAsDouble() * quantity);
            }
            List<Map<String, Object>> addresses = new ArrayList<>();
            for (JsonObject a : addresses(s, userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String f : new String[]{"name", "mobile", "area", "address"}) {
                    m.put(f, a.get(f).getAsString());
                }
                addresses.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("real_amount", total);
            out.put("order_amount", total);
            out.put("dyaddressList", addresses);
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (JsonObject c : usableCoupons(s, userId, total)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id").getAsInt());
                m.put("title", c.get("title").getAsString());
                m.put("amount", c.get("amount").getAsDouble());
                coupons.add(m);
            }
            out.put("dylist_wsy", coupons);
            out.put("dygoodslist", goodsList);
            return ShopServer.ok(out);
        });

        // Makes an order (status 1) from the lines with the picked address (else the default) and
        // the coupon, marks the coupon used, takes the lines out of the cart and their quantity
        // out of the stock.
        s.on("api/Order/PostOrderSave", req -> {
            String userId = req.q("user_id");
            JsonArray data = req.body.getAsJsonArray("data");
            if (data == null || data.size() == 0) {
                return ShopServer.fail("请先选择要提交的商品");
            }
            List<JsonObject> addresses = addresses(s, userId);
            int orderId = s.nextId("orders", "order_id");
            int goodsId = 1;
            for (JsonObject o : s.rows("orders")) {
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    goodsId = Math.max(goodsId, g.getAsJsonObject().get("order_goods_id").getAsInt() + 1);
                }
            }
            JsonArray lines = new JsonArray();
            List<JsonObject> skus = new ArrayList<>();
            double total = 0;
            for (JsonElement e : data) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = s.find("goods", "id", item.get("goods_id").getAsString());
                JsonObject sku = sku(goods, item.get("sku_id").getAsInt());
                int quantity = item.get("quantity").getAsInt();
                if (quantity > sku.get("stock").getAsInt()) {
                    return stockFail(sku);
                }
                JsonObject line = new JsonObject();
                line.addProperty("order_goods_id", goodsId++);
                line.addProperty("goods_id", goods.get("id").getAsInt());
                line.addProperty("sku_id", sku.get("sku_id").getAsInt());
                line.addProperty("title", goods.get("title").getAsString());
                line.addProperty("img_url", img(goods, sku));
                line.addProperty("goods_guige", sku.get("guige").getAsString());
                line.addProperty("sell_price", sku.get("price").getAsDouble());
                line.addProperty("quantity", quantity);
                line.addProperty("return_status", 0);
                line.addProperty("evaluated", 0);
                lines.add(line);
                skus.add(sku);
                total = money(total + sku.get("price").getAsDouble() * quantity);
            }
            JsonObject coupon = null;
            String couponId = req.q("user_coupon_id");
            if (couponId != null && !couponId.equals("0")) {
                for (JsonObject c : usableCoupons(s, userId, total)) {
                    if (c.get("id").getAsString().equals(couponId)) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    return ShopServer.fail("该优惠券不可用");
                }
                coupon.addProperty("used", 1);
            }
            double couponAmount = coupon == null ? 0 : coupon.get("amount").getAsDouble();
            for (int i = 0; i < skus.size(); i++) {
                JsonObject sku = skus.get(i);
                sku.addProperty("stock", sku.get("stock").getAsInt() - lines.get(i).getAsJsonObject().get("quantity").getAsInt());
            }
            Set<String> cartIds = new HashSet<>();
            for (JsonElement e : data) {
                cartIds.add(e.getAsJsonObject().get("cart_id").getAsString());
            }
            for (Iterator<JsonObject> it = s.rows("carts").iterator(); it.hasNext(); ) {
                JsonObject row = it.next();
                if (cartIds.contains(row.get("cart_id").getAsString()) && row.get("user_id").getAsString().equals(userId)) {
                    it.remove();
                }
            }
            Date now = new Date();
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", orderId);
            int payType = req.qi("order_type", 2);
            JsonObject address = addresses.get(0);
            for (JsonObject a : addresses) {
                if (a.has("id") && a.get("id").getAsString().equals(req.q("address_id"))) {
                    address = a;
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_id", orderId);
            order.addProperty("order_no", orderNo);
            order.addProperty("user_id", userId);
            order.addProperty("status", 1);
            order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            order.addProperty("pay_type", payType);
            for (String f : new String[]{"name", "mobile", "area", "address"}) {
                order.addProperty(f, address.get(f).getAsString());
            }
            order.addProperty("coupon_amount", couponAmount);
            order.addProperty("express_fee", 0);
            order.addProperty("order_amount", money(total - couponAmount));
            order.addProperty("message", req.q("message") == null ? "" : req.q("message"));
            order.add("goods", lines);
            s.rows("orders").add(order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order_id", orderId);
            out.put("order_no", orderNo);
            out.put("order_type", payType);
            return message(ShopServer.ok(out), "订单提交成功");
        });
    }

    /** The sku of the goods with this id, or null. */
    static JsonObject sku(JsonObject goods, int skuId) {
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("sku_id").getAsInt() == skuId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The refusal of a quantity above stock; the app reads the digits of it as the count to keep. */
    static Map<String, Object> stockFail(JsonObject sku) {
        return ShopServer.fail("库存不足，该商品库存仅剩" + sku.get("stock").getAsInt() + "件");
    }

    static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("ErrMsg", msg);
        return answer;
    }

    static String img(JsonObject goods, JsonObject sku) {
        String img = sku.has("img_url") ? sku.get("img_url").getAsString() : "";
        return img.isEmpty() ? goods.get("img_url").getAsString() : img;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Map<String, Object> cartLine(JsonObject line, JsonObject goods, JsonObject sku) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cart_id", line.get("cart_id").getAsInt());
        m.put("goods_id", goods.get("id").getAsInt());
        m.put("sku_id", sku.get("sku_id").getAsInt());
        m.put("goods_type", goods.get("type_id").getAsInt());
        m.put("title", goods.get("title").getAsString());
        m.put("img_url", img(goods, sku));
        m.put("sell_price", sku.get("price").getAsDouble());
        m.put("quantity", line.get("quantity").getAsInt());
        m.put("goods_guige", sku.get("guige").getAsString());
        return m;
    }

    /**
     * The user's addresses, the default one first; a user with none gets the shop's own name,
     * phone and address from the users table.
     */
    static List<JsonObject> addresses(ShopServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.where("addresses", "user_id", String.valueOf(userId))) {
            if (a.get("is_default").getAsInt() == 1) {
                out.add(0, a);
            } else {
                out.add(a);
            }
        }
        if (out.isEmpty()) {
            JsonObject user = s.find("users", "user_id", String.valueOf(userId));
            JsonObject a = new JsonObject();
            a.addProperty("name", user.get("shop_user_name").getAsString());
            a.addProperty("mobile", user.get("shop_mobile").getAsString());
            a.addProperty("area", user.get("area").getAsString());
            a.addProperty("address", user.get("address").getAsString());
            out.add(a);
        }
        return out;
    }

    /** The user's unused coupons whose minimum the amount reaches. */
    static List<JsonObject> usableCoupons(ShopServer s, String userId, double amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("coupons", "user_id", String.valueOf(userId))) {
            if (c.get("used").getAsInt() == 0 && c.get("min_amount").getAsDouble() <= amount) {
                out.add(c);
            }
        }
        return out;
    }
}
