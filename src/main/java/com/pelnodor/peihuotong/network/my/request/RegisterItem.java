/*
 * Holds the registration form as plain mutable fields that callers fill through the setters before
 * sending. Nothing is checked, trimmed or derived here, so each value goes out exactly as it was
 * set. Any field left unset stays null.
 */
package com.pelnodor.peihuotong.network.my.request;

/**
 * Body of the registration: the account, the shop and its opening hours.
 */
public class RegisterItem {
    /**
     * The account number the user signs in with. It is separate from shop_mobile below, and
     * nothing here ties the two together.
     */
    private String mobile;
    /**
     * Stored exactly as given: this class does no hashing, length check or comparison with a
     * repeated entry.
     */
    private String password;
    private String shop_name;
    /**
     * shop_mobile and shop_user_name describe the shop's contact, apart from the account owner in
     * mobile.
     */
    private String shop_mobile;
    private String shop_user_name;
    /**
     * "province,city,area" as chosen in the region picker.
     */
    private String area;
    private String address;
    /**
     * bussiness_start and bussiness_end are free strings, and no order or format between them is
     * enforced here.
     */
    private String bussiness_start;
    private String bussiness_end;
    /**
     * Referral code; may be empty.
     */
    private String red_code;
    /**
     * The SMS code sent to mobile; the server checks it.
     */
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_user_name() {
        return shop_user_name;
    }

    public void setShop_user_name(String shop_user_name) {
        this.shop_user_name = shop_user_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBussiness_start() {
        return bussiness_start;
    }

    public void setBussiness_start(String bussiness_start) {
        this.bussiness_start = bussiness_start;
    }

    public String getBussiness_end() {
        return bussiness_end;
    }

    public void setBussiness_end(String bussiness_end) {
        this.bussiness_end = bussiness_end;
    }

    public String getRed_code() {
        return red_code;
    }

    public void setRed_code(String red_code) {
        this.red_code = red_code;
    }

    /**
     * code has a setter but no getter, so other code cannot read the value back through this
     * class.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
