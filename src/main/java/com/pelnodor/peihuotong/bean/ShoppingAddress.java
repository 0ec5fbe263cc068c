package com.pelnodor.peihuotong.bean;

import java.io.Serializable;

/**
 * A delivery address of the user. Serializable, because the address screens pass it in
 * Intents; it is also the body of PostAddressEdit.
 */
public class ShoppingAddress implements Serializable {
    /**
     * Address id; 0 for a new address.
     */
    private int id;
    private String name;
    private String mobile;
    /**
     * Province, city and district; address is appended to it for display.
     */
    private String area;
    private String address;
    /**
     * 1 for the default address.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
