package com.pelnodor.peihuotong.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the "sign" parameter that goes with each request.
 * <p>Algorithm: the parameters are sorted by key (String order, whatever map the caller used),
 * entries whose value is null are left out (Retrofit does not send them), and the rest are
 * joined as {@code key=value} with {@code &}; then {@code &key=} plus {@link #SALT} is appended.
 * The sign is the lower-case hex MD5 of the UTF-8 bytes of that string. Example: user_id "7" gives
 * md5("user_id=7&key=peihuotong"). The sign itself is never part of the input.
 */
public class GetSign {

    /** Secret shared with the server. */
    public static final String SALT = "peihuotong";

    /** Sign of a single parameter. */
    public static String getSign(String key, String value) {
        Map<String, String> map = new TreeMap<>();
        map.put(key, value);
        return getSign(map);
    }

    /** Sign of all entries of params (see the class comment). */
    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(SALT);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
