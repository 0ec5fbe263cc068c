// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in shop server, part: the category tree, the brands, the goods list (category, search
 * term, brand, price range, sort, pages), the goods detail, collecting goods, a goods'
 * evaluations with their hot tags, and looking a bar code up. Table collects: {id, user_id,
 * goods_id, sku_id}; the evaluations are those of the table that the evaluate screens write.
 */
class GoodsApi {
    static void register(ShopServer s) {
        // The three levels as data.json holds them; the app reads the same answer as a flat list
        // too (GoodsCategoryListObj).
        s.on("api/Goods/GetGoodsCategoryList", req -> ShopServer.ok(ShopServer.array(s.rows("categories"))));
        s.on("api/Goods/GetBrand_list", req -> ShopServer.ok(ShopServer.array(s.rows("brands"))));

        s.on("api/Goods/GetGoodsList", req -> {
            String seach = text(req.q("seach"));
            String userId = text(req.q("user_id"));
            if (!seach.isEmpty() && !userId.isEmpty() && !userId.equals("0")) {
                remember(s, userId, seach);
            }
            Set<String> classes = ids(req.q("category_class"));
            Set<String> brands = ids(req.q("brand_class"));
            String category = text(req.q("category_id"));
            double from = number(req.q("start_price"));
            double to = number(req.q("end_price"));
            // guige_class: the goods have no spec classes, and the app always sends it empty.
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject goods : s.rows("goods")) {
                double price = goods.get("sell_price").getAsDouble();
                if ((seach.isEmpty() || goods.get("title").getAsString().contains(seach))
                        && (classes.isEmpty() || classes.contains(goods.get("class_id").getAsString())
                                || classes.contains(goods.get("class2_id").getAsString()))
                        && (category.isEmpty() || category.equals("0") || category.equals(goods.get("category_id").getAsString()))
                        && (brands.isEmpty() || brands.contains(goods.get("brand_id").getAsString()))
                        && price >= from && (to <= 0 || price <= to)) {
                    list.add(goods);
                }
            }
            // 0: as listed; 1/2 sales, 3/4 time, 5/6 price; the app's tab sends the even (rising)
            // one first and the odd (falling) one on the next tap.
            int sort = req.qi("sort", 0);
            Comparator<JsonObject> order = null;
            if (sort == 1 || sort == 2) {
                order = Comparator.comparingInt(g -> g.get("sales").getAsInt());
            } else if (sort == 3 || sort == 4) {
                order = Comparator.comparing(g -> g.get("add_time").getAsString());
            } else if (sort == 5 || sort == 6) {
                order = Comparator.comparingDouble(g -> g.get("sell_price").getAsDouble());
            }
            if (order != null) {
                list.sort(sort % 2 == 0 ? order : order.reversed());
            }
            JsonArray out = new JsonArray();
            for (JsonObject goods : ShopServer.page(list, req.qi("page", 1), req.qi("pagesize", 10))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "title", "img_url", "sell_price"}) {
                    row.add(field, goods.get(field));
                }
                row.add("sku_id", firstSku(goods).get("sku_id"));
                out.add(row);
            }
            return ShopServer.ok(out);
        });

        s.on("api/Goods/GetGoodsDetail", req -> {
            JsonObject goods = s.find("goods", "id", req.q("goods_id"));
            if (goods == null) {
                return ShopServer.fail("商品不存在");
            }
            JsonObject out = new JsonObject();
            for (String field : new String[]{"title", "zhaiyao", "price", "content"}) {
                out.add(field, goods.get(field));
            }
            out.addProperty("eva_num", s.where("evaluations", "goods_id", goods.get("id").getAsString()).size());
            // data.json: is_return 1 returnable, 0 not; the app: 2 returnable, 1 not.
            out.addProperty("is_return", goods.get("is_return").getAsInt() == 1 ? 2 : 1);
            out.addProperty("is_colllect", collect(s, req.q("user_id"), goods.get("id").getAsString()) == null ? 1 : 2);
            JsonArray imgs = new JsonArray();
            for (JsonElement img : goods.getAsJsonArray("imgs")) {
                JsonObject row = new JsonObject();
                row.add("img_url", img);
                imgs.add(row);
            }
            out.add("dyimglist", imgs);
            out.add("dyskulist", goods.getAsJsonArray("skus"));
            return ShopServer.ok(out);
        });

        // Collects the goods (its first spec) for the user.
        s.on("api/User/GetCollectAdd", req -> {
            String userId = req.q("user_id");
            JsonObject goods = s.find("goods", "id", req.q("goods_id"));
            if (s.find("users", "user_id", text(userId)) == null) {
                return ShopServer.fail("请先登录");
            }
            if (goods == null) {
                return ShopServer.fail("商品不存在");
            }
            if (collect(s, userId, goods.get("id").getAsString()) != null) {
                return ShopServer.fail("已收藏过该商品");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("collects", "id"));
            row.addProperty("user_id", userId);
            row.addProperty("goods_id", goods.get("id").getAsInt());
            row.add("sku_id", firstSku(goods).get("sku_id"));
            s.rows("collects").add(row);
            return message(ShopServer.ok(null), "收藏成功");
        });

        // Cancels the user's collection of one goods (the detail page's toggle).
        s.on("api/User/Get_Collect_Goodid", req -> {
            JsonObject row = collect(s, req.q("user_id"), text(req.q("good_id")));
            if (row == null) {
                return ShopServer.fail("未收藏该商品");
            }
            s.rows("collects").remove(row);
            return message(ShopServer.ok(null), "取消收藏成功");
        });

        // The user's collected goods, latest first; an empty page answers no list.
        s.on("api/User/GetCollectList", req -> {
            List<JsonObject> rows = s.where("collects", "user_id", text(req.q("user_id")));
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject row : ShopServer.page(rows, req.qi("page", 1), req.qi("pagesize", 10))) {
                JsonObject goods = s.find("goods", "id", row.get("goods_id").getAsString());
                JsonObject sku = sku(goods, row.get("sku_id").getAsInt());
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("goods_id", row.get("goods_id"));
                item.add("title", goods.get("title"));
                item.add("img_url", goods.get("img_url"));
                item.add("sell_price", sku.get("price"));
                item.add("goods_guige", sku.get("guige"));
                out.add(item);
            }
            return ShopServer.ok(out.size() == 0 ? null : out);
        });

        // Body {user_id, idlist:[{id}]}: removes those collects of the user.
        s.on("api/User/PostCollectDelete", req -> {
            Set<String> ids = new HashSet<>();
            if (req.body.has("idlist")) {
                for (JsonElement e : req.body.getAsJsonArray("idlist")) {
                    ids.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
            String userId = text(req.b("user_id"));
            int removed = 0;
            for (Iterator<JsonObject> it = s.rows("collects").iterator(); it.hasNext(); ) {
                JsonObject row = it.next();
                if (ids.contains(row.get("id").getAsString()) && row.get("user_id").getAsString().equals(userId)) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? ShopServer.fail("请选择要取消收藏的商品") : message(ShopServer.ok(null), "取消收藏成功");
        });

        // A goods' evaluations of one type (1 good, 2 general, 3 bad), latest first, those with
        // the hot tag hot_id (0: all); with the count of each type and the tags of this type,
        // each with the number of its evaluations. Tags are the evaluation tags of hot_search
        // (type 2), whose titles the evaluations carry.
        s.on("api/Goods/GetGoodsEvaList", req -> {
            List<JsonObject> all = s.where("evaluations", "goods_id", text(req.q("goods_id")));
            int type = req.qi("type", 1);
            int[] counts = new int[4];
            List<JsonObject> ofType = new ArrayList<>();
            for (JsonObject e : all) {
                int t = e.get("type").getAsInt();
                if (t >= 1 && t <= 3) {
                    counts[t]++;
                }
                if (t == type) {
                    ofType.add(e);
                }
            }
            List<Map<String, Object>> hotlist = new ArrayList<>();
            for (JsonObject tag : s.where("hot_search", "type", "2")) {
                int n = 0;
                for (JsonObject e : ofType) {
                    if (tags(e).contains(tag.get("title").getAsString())) {
                        n++;
                    }
                }
                if (n > 0) {
                    Map<String, Object> hot = new LinkedHashMap<>();
                    hot.put("id", tag.get("id").getAsInt());
                    hot.put("title", tag.get("title").getAsString());
                    hot.put("count", n);
                    hotlist.add(hot);
                }
            }
            hotlist.sort(Comparator.comparingInt((Map<String, Object> h) -> (Integer) h.get("count")).reversed());
            String hotId = text(req.q("hot_id"));
            List<JsonObject> shown = new ArrayList<>();
            JsonObject hot = hotId.isEmpty() || hotId.equals("0") ? null : s.find("hot_search", "id", hotId);
            for (JsonObject e : ofType) {
                if (hot == null || tags(e).contains(hot.get("title").getAsString())) {
                    shown.add(e);
                }
            }
            shown.sort(Comparator.comparing((JsonObject e) -> e.get("add_time").getAsString())
                    .thenComparingInt(e -> e.get("id").getAsInt()).reversed());
            List<Map<String, Object>> dylist = new ArrayList<>();
            for (JsonObject e : ShopServer.page(shown, req.qi("page", 1), req.qi("pagesize", 15))) {
                JsonObject user = s.find("users", "user_id", e.get("user_id").getAsString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("avatar", user == null ? "" : user.get("avatar").getAsString());
                row.put("nick_name", user == null ? "" : user.get("shop_name").getAsString());
                row.put("content", e.get("content").getAsString());
                row.put("addtime", e.get("add_time").getAsString());
                row.put("ttype", e.get("type").getAsInt());
                List<Map<String, String>> classes = new ArrayList<>();
                for (String title : tags(e)) {
                    classes.add(one("title", title));
                }
                row.put("dyclass_list", classes);
                List<Map<String, String>> imgs = new ArrayList<>();
                if (e.has("imgs")) {
                    for (JsonElement img : e.getAsJsonArray("imgs")) {
                        imgs.add(one("img_url", img.getAsString()));
                    }
                }
                row.put("img_list", imgs);
                dylist.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("comment1", counts[1]);
            out.put("comment2", counts[2]);
            out.put("comment3", counts[3]);
            out.put("hotlist", hotlist);
            out.put("dylist", dylist);
            return ShopServer.ok(out);
        });

        // The goods that carries the scanned bar code.
        s.on("api/Goods/GetGood_code", req -> {
            JsonObject goods = s.find("goods", "code", text(req.q("good_code")));
            if (goods == null) {
                return ShopServer.fail("没有搜索到此商品");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", goods.get("id").getAsInt());
            return ShopServer.ok(out);
        });
    }

    /** Keeps a search term in the user's history, once. */
    static void remember(ShopServer s, String userId, String term) {
        for (JsonObject row : s.where("search_history", "user_id", userId)) {
            if (row.get("title").getAsString().equals(term)) {
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("search_history", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("title", term);
        s.rows("search_history").add(row);
    }

    /** The user's collect row of the goods, or null. */
    static JsonObject collect(ShopServer s, String userId, String goodsId) {
        for (JsonObject row : s.where("collects", "user_id", text(userId))) {
            if (row.get("goods_id").getAsString().equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject firstSku(JsonObject goods) {
        return goods.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    /** The spec of the goods with this id, or its first spec. */
    static JsonObject sku(JsonObject goods, int skuId) {
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("sku_id").getAsInt() == skuId) {
                return e.getAsJsonObject();
            }
        }
        return firstSku(goods);
    }

    static List<String> tags(JsonObject evaluation) {
        List<String> out = new ArrayList<>();
        if (evaluation.has("tags")) {
            for (JsonElement tag : evaluation.getAsJsonArray("tags")) {
                out.add(tag.getAsString());
            }
        }
        return out;
    }

    /** The non-empty ids of a comma list such as "111,112". */
    static Set<String> ids(String list) {
        Set<String> out = new HashSet<>(Arrays.asList(text(list).split(",")));
        out.remove("");
        return out;
    }

    static String text(String v) {
        return v == null ? "" : v.trim();
    }

    static double number(String v) {
        return text(v).isEmpty() ? 0 : Double.parseDouble(text(v));
    }

    static Map<String, String> one(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("ErrMsg", msg);
        return answer;
    }
}
