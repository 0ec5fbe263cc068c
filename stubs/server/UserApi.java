// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in shop server, part: sign-up codes, registering, logging in, the user's profile, the
 * delivery addresses (table "addresses") and picture uploads (table "images").
 */
public class UserApi {
    /** The last code sent to each mobile number: what the SMS would carry (tests read it). */
    public static final Map<String, String> codes = new HashMap<>();
    static final Random random = new Random();

    static void register(ShopServer s) {
        s.on("api/User/GetRegisterCode", req -> {
            if (s.find("users", "mobile", req.q("mobile")) != null) {
                return ShopServer.fail("该手机号已注册");
            }
            return code(req.q("mobile"));
        });
        s.on("api/User/GetPassword_Reset", req -> {
            if (s.find("users", "mobile", req.q("mobile")) == null) {
                return ShopServer.fail("该手机号未注册");
            }
            return code(req.q("mobile"));
        });
        s.on("api/User/PostRegister", req -> {
            if (s.find("users", "mobile", req.b("mobile")) != null) {
                return ShopServer.fail("该手机号已注册");
            }
            if (!codes.remove(req.b("mobile"), req.b("code"))) {
                return ShopServer.fail("验证码不一致");
            }
            JsonObject user = new JsonObject();
            user.addProperty("user_id", String.valueOf(s.nextId("users", "user_id")));
            for (String key : new String[]{"mobile", "password", "shop_name", "shop_mobile", "shop_user_name", "area", "address", "red_code"}) {
                user.addProperty(key, req.b(key));
            }
            user.addProperty("avatar", "");
            user.addProperty("business_satrt", req.b("bussiness_start"));
            user.addProperty("bussiness_end", req.b("bussiness_end"));
            user.addProperty("point", 0);
            s.rows("users").add(user);
            return ShopServer.ok(profile(s, user));
        });
        s.on("api/User/GetLogin", req -> {
            JsonObject user = s.find("users", "mobile", req.q("mobile"));
            if (user == null || !user.get("password").getAsString().equals(req.q("password"))) {
                return ShopServer.fail("手机号或密码错误");
            }
            return ShopServer.ok(profile(s, user));
        });
        s.on("api/User/GetUserInfo", req -> {
            JsonObject user = s.find("users", "user_id", req.q("user_id"));
            return user == null ? ShopServer.fail("用户不存在") : ShopServer.ok(profile(s, user));
        });
        s.on("api/User/GetPwdEdit", req -> {
            JsonObject user = s.find("users", "mobile", req.q("mobile"));
            if (user == null) {
                return ShopServer.fail("该手机号未注册");
            }
            if (!codes.remove(req.q("mobile"), req.q("code"))) {
                return ShopServer.fail("验证码不一致");
            }
            user.addProperty("password", req.q("password"));
            return ShopServer.ok(null);
        });
        s.on("api/User/PostUserEdit", req -> {
            JsonObject user = s.find("users", "user_id", req.q("user_id"));
            String[] fields = {null, "avatar", "shop_name", "shop_user_name", "shop_mobile", "business_satrt", "bussiness_end"};
            int type = req.qi("type", 0);
            if (user == null || type < 1 || type >= fields.length) {
                return ShopServer.fail("修改失败");
            }
            user.addProperty(fields[type], req.q("content"));
            return ShopServer.ok(null);
        });
        s.on("api/User/GetAddress", req -> {
            // The default address first, then the others in the order they were added.
            List<JsonObject> list = new ArrayList<>(s.where("addresses", "user_id", req.q("user_id")));
            list.sort((a, b) -> b.get("is_default").getAsInt() - a.get("is_default").getAsInt());
            return ShopServer.ok(ShopServer.array(list));
        });
        s.on("api/User/PostAddressEdit", req -> {
            String userId = req.q("user_id");
            if (s.find("users", "user_id", userId) == null) {
                return ShopServer.fail("用户不存在");
            }
            int id = req.body.has("id") ? req.body.get("id").getAsInt() : 0;
            JsonObject row;
            if (id == 0) {
                row = new JsonObject();
                row.addProperty("id", s.nextId("addresses", "id"));
                row.addProperty("user_id", userId);
                // A user's first address becomes the default one.
                row.addProperty("is_default", s.where("addresses", "user_id", userId).isEmpty() ? 1 : 0);
                s.rows("addresses").add(row);
            } else {
                row = address(s, String.valueOf(id), userId);
                if (row == null) {
                    return ShopServer.fail("地址不存在");
                }
            }
            for (String key : new String[]{"name", "mobile", "area", "address"}) {
                row.addProperty(key, req.b(key));
            }
            return ShopServer.ok(null);
        });
        s.on("api/User/Address_is_default", req -> {
            String userId = req.q("user_id");
            JsonObject row = address(s, req.q("address_id"), userId);
            if (row == null) {
                return ShopServer.fail("地址不存在");
            }
            for (JsonObject other : s.where("addresses", "user_id", userId)) {
                other.addProperty("is_default", other == row ? 1 : 0);
            }
            return ShopServer.ok(null);
        });
        s.on("api/User/GetAddressDelete", req -> {
            JsonObject row = s.find("addresses", "id", req.q("address_id"));
            if (row == null) {
                return ShopServer.fail("地址不存在");
            }
            s.rows("addresses").remove(row);
            return ShopServer.ok(null);
        });
        s.on("api/User/UploadImage", req -> {
            String image = req.b("image");
            if (image == null || image.isEmpty()) {
                return ShopServer.fail("图片不能为空");
            }
            int id = s.nextId("images", "id");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("url", "upload/" + id + ".jpg");
            row.addProperty("image", image);
            s.rows("images").add(row);
            Map<String, String> response = new HashMap<>();
            response.put("imgurl", row.get("url").getAsString());
            return ShopServer.ok(response);
        });
    }

    /** The address with this id if it belongs to the user, else null. */
    static JsonObject address(ShopServer s, String id, String userId) {
        JsonObject row = s.find("addresses", "id", id);
        return row == null || !row.get("user_id").getAsString().equals(userId) ? null : row;
    }

    /**
     * Sends a new code to the mobile: no SMS goes out here, the line printed stands for it. The code
     * stays here, and registering or a new password must carry it.
     */
    static Object code(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ShopServer.ok(null);
    }

    /** The user's row without the password, with the service contact of the site. */
    static JsonObject profile(ShopServer s, JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        for (Map.Entry<String, com.google.gson.JsonElement> e : s.rows("site").get(0).entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        return out;
    }
}
