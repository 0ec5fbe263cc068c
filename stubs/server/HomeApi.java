// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in shop server, part: the home page (banners, categories, hot goods, ads), the city list,
 * hot search terms (and the evaluation tags, which the app asks for at the same path with another
 * type), the user's search history, recent purchases and the goods of a hot type.
 */
class HomeApi {
    static void register(ShopServer s) {
        s.on("api/Website/GetindexList", req -> {
            JsonObject response = new JsonObject();
            response.add("dyadroollist", pick(s.rows("banners"), "img_url"));
            response.add("dytypelist", pick(s.rows("categories"), "id", "title", "img_url"));
            JsonArray red = new JsonArray();
            for (JsonObject goods : s.where("goods", "is_red", "1")) {
                JsonObject row = pick(goods, "id", "title", "img_url", "sell_price");
                row.add("sku_id", goods.getAsJsonArray("skus").get(0).getAsJsonObject().get("sku_id"));
                red.add(row);
            }
            response.add("dyredgoodslist", red);
            response.add("dyadlist", pick(s.rows("ads"), "id", "title", "img_url", "remarks"));
            return ShopServer.ok(response);
        });
        s.on("api/User/Getarealist", req -> ShopServer.ok(pick(s.rows("cities"), "title")));
        // type 1: hot search terms; type 2: the tags of an evaluation. Both read {id, title}.
        s.on("api/Website/GetSeachList", req -> ShopServer.ok(pick(s.where("hot_search", "type", req.q("type")), "id", "title")));
        s.on("api/Website/GetRedGoods", req -> ShopServer.ok(pick(s.where("goods", "is_red", "1"), "id", "title", "img_url", "sell_price")));
        s.on("api/User/GetHistoryList", req -> {
            // Newest term first.
            List<JsonObject> rows = s.where("search_history", "user_id", req.q("user_id"));
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
            return ShopServer.ok(pick(rows, "id", "title"));
        });
        s.on("api/User/GetDel_History", req -> {
            s.rows("search_history").removeAll(s.where("search_history", "user_id", req.q("user_id")));
            return ShopServer.ok(null);
        });
        s.on("api/Goods/GetLikeGoodsList", req -> {
            // Each goods of the user's orders once, from the latest order back.
            List<JsonObject> orders = s.where("orders", "user_id", req.q("user_id"));
            orders.sort(Comparator.comparing((JsonObject o) -> o.get("add_time").getAsString()).reversed());
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject order : orders) {
                for (JsonElement line : order.getAsJsonArray("goods")) {
                    ids.add(line.getAsJsonObject().get("goods_id").getAsString());
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (String id : ids) {
                JsonObject row = s.find("goods", "id", id);
                if (row != null) {
                    goods.add(row);
                }
            }
            List<JsonObject> page = ShopServer.page(goods, req.qi("page", 1), req.qi("pagesize", 15));
            return ShopServer.ok(pick(page, "id", "title", "img_url", "sell_price"));
        });
        s.on("api/Goods/GetHotGoodsList", req -> {
            // Best sellers of the type first.
            List<JsonObject> goods = s.where("goods", "type_id", req.q("type_id"));
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            List<JsonObject> page = ShopServer.page(goods, req.qi("page", 1), req.qi("pagesize", 10));
            return ShopServer.ok(pick(page, "id", "title", "img_url", "sell_price"));
        });
    }

    /** The named fields of a row, in a new object. */
    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.add(field, row.get(field));
        }
        return out;
    }

    /** The named fields of each row. */
    static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(pick(row, fields));
        }
        return out;
    }
}
