package com.pelnodor.peihuotong.bean;

/**
 * A district of the region file.
 */
public class area {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
