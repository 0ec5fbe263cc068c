package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Stand-in shop server, part: sign-up codes, registering, logging in and the user's profile. */
class UserApi {
    /** The last code sent to each mobile number. */
    static final Map<String, String> codes = new HashMap<>();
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
    }

    static Object code(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        Map<String, String> response = new HashMap<>();
        response.put("code", code);
        return ShopServer.ok(response);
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
