// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in shop server, part: the user's orders (table "orders"), their returns and refunds
 * (table "returns") and evaluations (table "evaluations").
 * <p>
 * Order status: 1 待发货 (a just-submitted order), 2 送货中, 3 已完成, 4 已取消, 5 deleted (shown
 * nowhere). The order list's type is its tab: 1 all, 2 status 1, 3 status 2, 4 status 3.
 * <p>
 * A returns row: {"id","user_id","order_id","order_goods_id" (0 for a refund),"type":1 refund of
 * the whole order | 2 return of one goods line,"content","amount","status":1 under review |
 * 2 accepted | 3 refused | 4 cancelled,"add_time"}. A goods line's return_status mirrors the status
 * of its live return (0: none). A line's evaluated: 0 not yet, 1 evaluated, 2 follow-up added.
 */
class OrderApi {
    static final String[] STATUS = {"", "待发货", "送货中", "已完成", "已取消", "已删除"};
    static final String[] RETURN_STATUS = {"", "审核中", "成功", "失败", "已取消"};

    static void register(ShopServer s) {
        s.on("api/UserOrder/GetOrderList", req -> {
            int type = req.qi("type", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : orders(s, req.q("user_id"))) {
                int status = order.get("status").getAsInt();
                if (type == 1 || status == type - 1) {
                    list.add(order);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject order : ShopServer.page(list, req.qi("page", 1), req.qi("pagesize", 15))) {
                out.add(listOrder(s, order));
            }
            return ShopServer.ok(out);
        });
        s.on("api/UserOrder/GetOrderGoodsList", req -> {
            List<JsonObject> list = returnsOfTab(s, req.q("user_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject ret : ShopServer.page(list, req.qi("page", 1), req.qi("pagesize", 15))) {
                JsonObject order = s.find("orders", "order_id", ret.get("order_id").getAsString());
                JsonObject line = line(s, ret.get("order_goods_id").getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order_id", order.get("order_id").getAsInt());
                m.put("order_goods_id", line.get("order_goods_id").getAsInt());
                m.put("order_no", order.get("order_no").getAsString());
                putLine(m, line);
                m.put("pay_type", payType(order));
                m.put("return_status_str", "退货" + RETURN_STATUS[ret.get("status").getAsInt()]);
                out.add(m);
            }
            return ShopServer.ok(out);
        });
        s.on("api/UserOrder/GetOrderCancel", req -> move(s, req, 4, "订单当前状态不能取消", 1));
        s.on("api/UserOrder/GetOrderDel", req -> move(s, req, 5, "订单当前状态不能删除", 3, 4));
        s.on("api/UserOrder/GetOrderSuc", req -> move(s, req, 3, "订单当前状态不能确认收货", 2));
        s.on("api/UserOrder/GetOrderDetail", req -> {
            if (req.q("order_no") == null) {
                // The state of one goods line's return (ActivityRefundStatus, return mode).
                JsonObject ret = liveReturn(s, 2, req.q("order_id"), String.valueOf(req.q("good_order_id")));
                return ret == null ? ShopServer.fail("退货申请不存在") : ShopServer.ok(returnState(ret));
            }
            JsonObject order = order(s, req);
            return order == null ? ShopServer.fail("订单不存在") : ShopServer.ok(detail(s, order));
        });
        s.on("api/UserOrder/GetOrderAmount", req -> {
            JsonObject order = s.find("orders", "order_id", String.valueOf(req.q("order_id")));
            JsonObject ret = order == null || !order.get("user_id").getAsString().equals(req.q("user_id"))
                    ? null : liveReturn(s, 1, req.q("order_id"), "0");
            return ret == null ? ShopServer.fail("退款申请不存在") : ShopServer.ok(returnState(ret));
        });
        s.on("api/UserOrder/PostReturnAdd", req -> {
            JsonObject order = order(s, req);
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            if (isEmpty(req.b("content"))) {
                return ShopServer.fail("请填写退款事由");
            }
            if (order.get("status").getAsInt() != 1) {
                return ShopServer.fail("只有待发货的订单可以退款");
            }
            JsonObject open = liveReturn(s, 1, order.get("order_id").getAsString(), "0");
            if (open != null && open.get("status").getAsInt() != 3) {
                return ShopServer.fail("该订单已申请退款");
            }
            addReturn(s, order, null, 1, req.b("content"), order.get("order_amount").getAsDouble());
            return ShopServer.ok(null);
        });
        s.on("api/UserOrder/PostReturnOrderGoodsAdd", req -> {
            JsonObject line = line(s, req.q("order_goods_id"));
            if (line == null) {
                return ShopServer.fail("订单商品不存在");
            }
            if (isEmpty(req.b("content"))) {
                return ShopServer.fail("请填写退货事由");
            }
            JsonObject order = orderOf(s, line);
            JsonObject goods = s.find("goods", "id", line.get("goods_id").getAsString());
            if (order.get("status").getAsInt() != 3) {
                return ShopServer.fail("订单未完成，不能退货");
            }
            if (goods.get("is_return").getAsInt() != 1) {
                return ShopServer.fail("该商品不支持退货");
            }
            if (line.get("return_status").getAsInt() != 0) {
                return ShopServer.fail("该商品已申请退货");
            }
            addReturn(s, order, line, 2, req.b("content"),
                    round(line.get("sell_price").getAsDouble() * line.get("quantity").getAsInt()));
            return ShopServer.ok(null);
        });
        s.on("api/UserOrder/GetOrderGoodQX/*", req -> {
            JsonObject ret = s.find("returns", "id", req.tail);
            if (ret == null || !ret.get("user_id").getAsString().equals(req.q("user_id"))
                    || !ret.get("type").getAsString().equals(req.q("type"))) {
                return ShopServer.fail("申请不存在");
            }
            if (ret.get("status").getAsInt() != 1) {
                return ShopServer.fail("申请已处理，不能取消");
            }
            ret.addProperty("status", 4);
            if (ret.get("type").getAsInt() == 2) {
                line(s, ret.get("order_goods_id").getAsString()).addProperty("return_status", 0);
            }
            return ShopServer.ok(null);
        });
        s.on("api/UserOrder/PostEvaGoodsInfoAdd", req -> {
            JsonObject order = ownOrder(s, req.b("user_id"), req.b("order_no"));
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            if (order.get("status").getAsInt() != 3) {
                return ShopServer.fail("订单未完成，不能评价");
            }
            JsonArray evals = req.body.getAsJsonArray("eval_list");
            Map<String, String> tags = tagTitles(s);
            for (JsonElement e : evals) {
                JsonObject eval = e.getAsJsonObject();
                JsonObject line = lineOf(order, eval.get("order_goods_id").getAsString());
                if (line == null) {
                    return ShopServer.fail("订单商品不存在");
                }
                if (isEmpty(string(eval, "content"))) {
                    return ShopServer.fail("评价内容不能为空");
                }
                if (line.get("evaluated").getAsInt() != 0) {
                    return ShopServer.fail("该商品已评价");
                }
            }
            for (JsonElement e : evals) {
                JsonObject eval = e.getAsJsonObject();
                JsonObject line = lineOf(order, eval.get("order_goods_id").getAsString());
                int type = eval.get("type").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("id", s.nextId("evaluations", "id"));
                row.add("goods_id", line.get("goods_id"));
                row.addProperty("user_id", order.get("user_id").getAsString());
                row.add("order_goods_id", line.get("order_goods_id"));
                row.addProperty("type", type);
                row.addProperty("content", string(eval, "content"));
                // The chosen tag ids ("7,9"; "0" for none), each tag once.
                JsonArray chosen = new JsonArray();
                for (String id : String.valueOf(string(eval, "class_list")).split(",")) {
                    String title = tags.get(id.trim());
                    if (title != null && !chosen.contains(new JsonPrimitive(title))) {
                        chosen.add(title);
                    }
                }
                row.add("tags", chosen);
                row.add("imgs", imgs(eval));
                row.addProperty("stars", type == 1 ? 5 : type == 2 ? 3 : 1);
                row.addProperty("add_time", now());
                row.addProperty("zhui_content", "");
                row.add("zhui_imgs", new JsonArray());
                s.rows("evaluations").add(row);
                line.addProperty("evaluated", 1);
            }
            return ShopServer.ok(null);
        });
        s.on("api/UserOrder/PostZhuiEvaGoodsInfoAdd", req -> {
            JsonObject order = ownOrder(s, req.b("user_id"), req.b("order_no"));
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            JsonArray evals = req.body.getAsJsonArray("eval_list");
            for (JsonElement e : evals) {
                JsonObject eval = e.getAsJsonObject();
                JsonObject line = lineOf(order, eval.get("order_goods_id").getAsString());
                if (line == null) {
                    return ShopServer.fail("订单商品不存在");
                }
                if (isEmpty(string(eval, "content"))) {
                    return ShopServer.fail("评价内容不能为空");
                }
                if (line.get("evaluated").getAsInt() == 0) {
                    return ShopServer.fail("请先评价该商品");
                }
                if (line.get("evaluated").getAsInt() == 2) {
                    return ShopServer.fail("该商品已追加评价");
                }
            }
            for (JsonElement e : evals) {
                JsonObject eval = e.getAsJsonObject();
                JsonObject line = lineOf(order, eval.get("order_goods_id").getAsString());
                JsonObject row = s.find("evaluations", "order_goods_id", line.get("order_goods_id").getAsString());
                row.addProperty("zhui_content", string(eval, "content"));
                row.add("zhui_imgs", imgs(eval));
                line.addProperty("evaluated", 2);
            }
            return ShopServer.ok(null);
        });
        s.on("api/User/GetMyevaList", req -> {
            List<JsonObject> list = s.where("evaluations", "user_id", String.valueOf(req.q("user_id")));
            list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject eva : ShopServer.page(list, req.qi("page", 1), req.qi("pagesize", 15))) {
                // The goods as the order line bought it; an evaluation without a line (seeded) shows
                // the goods itself.
                JsonObject line = line(s, eva.get("order_goods_id").getAsString());
                JsonObject goods = s.find("goods", "id", eva.get("goods_id").getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("add_time", eva.get("add_time").getAsString());
                m.put("type", eva.get("type").getAsInt());
                m.put("content", eva.get("content").getAsString());
                m.put("zhuijia_content", eva.get("zhui_content").getAsString());
                m.put("goods_img_url", (line != null ? line : goods).get("img_url").getAsString());
                m.put("goods_title", (line != null ? line : goods).get("title").getAsString());
                m.put("goods_guige", line != null ? line.get("goods_guige").getAsString() : "");
                List<Map<String, String>> tags = new ArrayList<>();
                for (JsonElement t : eva.getAsJsonArray("tags")) {
                    tags.add(single("title", t.getAsString()));
                }
                m.put("dyclass_list", tags);
                List<Map<String, String>> imgs = new ArrayList<>();
                for (JsonElement i : eva.getAsJsonArray("imgs")) {
                    imgs.add(single("img_url", i.getAsString()));
                }
                m.put("img_list", imgs);
                out.add(m);
            }
            return ShopServer.ok(out);
        });
        s.on("api/UserOrder/GetOrderNum", req -> {
            int num2 = 0;
            int num3 = 0;
            for (JsonObject order : orders(s, req.q("user_id"))) {
                int status = order.get("status").getAsInt();
                num2 += status == 1 ? 1 : 0;
                num3 += status == 2 ? 1 : 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num2", num2);
            m.put("num3", num3);
            m.put("num5", returnsOfTab(s, req.q("user_id")).size());
            return ShopServer.ok(m);
        });
    }

    /** The user's orders that are not deleted, newest first. */
    static List<JsonObject> orders(ShopServer s, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : s.where("orders", "user_id", String.valueOf(userId))) {
            if (order.get("status").getAsInt() != 5) {
                list.add(order);
            }
        }
        list.sort((a, b) -> {
            int c = b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString());
            return c != 0 ? c : b.get("order_id").getAsInt() - a.get("order_id").getAsInt();
        });
        return list;
    }

    /** The user's order named by the query's order_no and user_id, or null. */
    static JsonObject order(ShopServer s, ShopServer.Req req) {
        return ownOrder(s, req.q("user_id"), req.q("order_no"));
    }

    static JsonObject ownOrder(ShopServer s, String userId, String orderNo) {
        JsonObject order = s.find("orders", "order_no", String.valueOf(orderNo));
        return order == null || !order.get("user_id").getAsString().equals(userId)
                || order.get("status").getAsInt() == 5 ? null : order;
    }

    /** Moves the order to status to if its status is one of from, or refuses with msg. */
    static Object move(ShopServer s, ShopServer.Req req, int to, String msg, int... from) {
        JsonObject order = order(s, req);
        if (order == null) {
            return ShopServer.fail("订单不存在");
        }
        for (int status : from) {
            if (order.get("status").getAsInt() == status) {
                order.addProperty("status", to);
                return ShopServer.ok(null);
            }
        }
        return ShopServer.fail(msg);
    }

    /** The goods line with this order_goods_id in any order, or null. */
    static JsonObject line(ShopServer s, String orderGoodsId) {
        for (JsonObject order : s.rows("orders")) {
            JsonObject line = lineOf(order, orderGoodsId);
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    static JsonObject lineOf(JsonObject order, String orderGoodsId) {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("order_goods_id").getAsString().equals(orderGoodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject orderOf(ShopServer s, JsonObject line) {
        for (JsonObject order : s.rows("orders")) {
            if (order.getAsJsonArray("goods").contains(line)) {
                return order;
            }
        }
        return null;
    }

    /** The newest return of this type for the order (and goods line; "0" for a refund) that is not cancelled. */
    static JsonObject liveReturn(ShopServer s, int type, String orderId, String orderGoodsId) {
        JsonObject found = null;
        for (JsonObject ret : s.where("returns", "order_id", String.valueOf(orderId))) {
            if (ret.get("type").getAsInt() == type && ret.get("order_goods_id").getAsString().equals(orderGoodsId)
                    && ret.get("status").getAsInt() != 4) {
                found = ret;
            }
        }
        return found;
    }

    /** The user's goods returns that are not cancelled, newest first: the 退换货 tab. */
    static List<JsonObject> returnsOfTab(ShopServer s, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ret : s.where("returns", "user_id", String.valueOf(userId))) {
            if (ret.get("type").getAsInt() == 2 && ret.get("status").getAsInt() != 4) {
                list.add(0, ret);
            }
        }
        return list;
    }

    static void addReturn(ShopServer s, JsonObject order, JsonObject line, int type, String content, double amount) {
        JsonObject ret = new JsonObject();
        ret.addProperty("id", s.nextId("returns", "id"));
        ret.addProperty("user_id", order.get("user_id").getAsString());
        ret.add("order_id", order.get("order_id"));
        ret.addProperty("order_goods_id", line == null ? 0 : line.get("order_goods_id").getAsInt());
        ret.addProperty("type", type);
        ret.addProperty("content", content);
        ret.addProperty("amount", amount);
        ret.addProperty("status", 1);
        ret.addProperty("add_time", now());
        s.rows("returns").add(ret);
        if (line != null) {
            line.addProperty("return_status", 1);
        }
    }

    /** OrderTuiHuoDetailObj.ResponseBean of a return or refund. */
    static Map<String, Object> returnState(JsonObject ret) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ret.get("id").getAsInt());
        m.put("return_amount", ret.get("amount").getAsDouble());
        m.put("return_reamrk", ret.get("content").getAsString());
        m.put("is_return_status", ret.get("status").getAsInt());
        return m;
    }

    /** MyOrderObj.ResponseBean of an order. */
    static Map<String, Object> listOrder(ShopServer s, JsonObject order) {
        int status = order.get("status").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_no", order.get("order_no").getAsString());
        m.put("status_str", STATUS[status]);
        m.put("pay_type", payType(order));
        m.put("order_amount", order.get("order_amount").getAsDouble());
        buttons(s, order, m);
        m.put("order_goods", goods(s, order));
        return m;
    }

    /** The is_*_btn flags of an order: 2 shows the button, 1 hides it. */
    static void buttons(ShopServer s, JsonObject order, Map<String, Object> m) {
        int status = order.get("status").getAsInt();
        m.put("is_pay_btn", 1);
        m.put("is_express_btn", status == 2 ? 2 : 1);
        m.put("is_cancel_btn", status == 1 ? 2 : 1);
        m.put("is_del_btn", status == 3 || status == 4 ? 2 : 1);
        int eva = 1;
        if (status == 3) {
            boolean unevaluated = false;
            boolean noFollowUp = false;
            for (JsonElement e : order.getAsJsonArray("goods")) {
                int evaluated = e.getAsJsonObject().get("evaluated").getAsInt();
                unevaluated |= evaluated == 0;
                noFollowUp |= evaluated == 1;
            }
            eva = unevaluated ? 2 : noFollowUp ? 3 : 1;
        }
        m.put("is_eva_btn", eva);
    }

    /** The goods line's title, spec, picture, price and quantity, as the order beans name them. */
    static void putLine(Map<String, Object> m, JsonObject line) {
        m.put("title", line.get("title").getAsString());
        m.put("goods_guige", line.get("goods_guige").getAsString());
        m.put("img_url", line.get("img_url").getAsString());
        m.put("sell_price", line.get("sell_price").getAsDouble());
        m.put("quantity", line.get("quantity").getAsInt());
    }

    /** The goods lines of an order as MyOrderObj.ResponseBean.OrderGoodsBean. */
    static List<Map<String, Object>> goods(ShopServer s, JsonObject order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = s.find("goods", "id", line.get("goods_id").getAsString());
            boolean returnable = goods.get("is_return").getAsInt() == 1;
            int returnStatus = line.get("return_status").getAsInt();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_goods_id", line.get("order_goods_id").getAsInt());
            m.put("order_id", order.get("order_id").getAsInt());
            m.put("goods_id", line.get("goods_id").getAsInt());
            putLine(m, line);
            m.put("is_return_goods_btn", order.get("status").getAsInt() == 3 && returnable && returnStatus == 0 ? 2 : 1);
            m.put("is_del_return_goods_btn", returnStatus != 0 ? 2 : 1);
            list.add(m);
        }
        return list;
    }

    /** OrderDetailObj.ResponseBean of an order. */
    static Map<String, Object> detail(ShopServer s, JsonObject order) {
        double total = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            total += line.get("sell_price").getAsDouble() * line.get("quantity").getAsInt();
        }
        String orderId = order.get("order_id").getAsString();
        JsonObject refund = liveReturn(s, 1, orderId, "0");
        boolean refundable = order.get("status").getAsInt() == 1 && (refund == null || refund.get("status").getAsInt() == 3);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_del_return_amount_btn", refund != null ? 2 : 1);
        m.put("order_id", order.get("order_id").getAsInt());
        m.put("order_no", order.get("order_no").getAsString());
        m.put("order_amount", order.get("order_amount").getAsDouble());
        m.put("coupon_amount", order.get("coupon_amount").getAsDouble());
        m.put("status_str", STATUS[order.get("status").getAsInt()]);
        m.put("express_fee", order.get("express_fee").getAsInt());
        m.put("real_amount", round(total));
        m.put("remark", "");
        m.put("point_pay", 0);
        m.put("point_amount", 0);
        m.put("is_invoice", 0);
        m.put("add_time", order.get("add_time").getAsString());
        m.put("invoice_title", "");
        m.put("message", order.has("message") ? order.get("message").getAsString() : "");
        m.put("accept_name", order.get("name").getAsString());
        m.put("mobile", order.get("mobile").getAsString());
        m.put("address", order.get("area").getAsString() + order.get("address").getAsString());
        m.put("pay_type", payType(order));
        buttons(s, order, m);
        m.put("is_return_amount_btn", refundable ? 2 : 1);
        m.put("order_goods", goods(s, order));
        return m;
    }

    static String payType(JsonObject order) {
        return order.get("pay_type").getAsInt() == 1 ? "线上支付" : "货到付款";
    }

    /**
     * The evaluation tags by id, as api/Website/GetSeachList answers them for type 2 (the same
     * list that ActivityCommitEvaluate offers).
     */
    static Map<String, String> tagTitles(ShopServer s) throws Exception {
        ShopServer.Req req = new ShopServer.Req();
        req.query.put("type", "2");
        JsonObject reply = s.gson.toJsonTree(s.routes.get("api/Website/GetSeachList").handle(req)).getAsJsonObject();
        Map<String, String> tags = new HashMap<>();
        for (JsonElement e : reply.getAsJsonArray("Response")) {
            tags.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("title").getAsString());
        }
        return tags;
    }

    static JsonArray imgs(JsonObject eval) {
        JsonArray out = new JsonArray();
        if (eval.has("img_list") && eval.get("img_list").isJsonArray()) {
            for (JsonElement e : eval.getAsJsonArray("img_list")) {
                out.add(e.getAsJsonObject().get("img_url").getAsString());
            }
        }
        return out;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Map<String, String> single(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
