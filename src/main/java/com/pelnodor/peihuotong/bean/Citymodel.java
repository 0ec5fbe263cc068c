package com.pelnodor.peihuotong.bean;

import java.util.List;

/**
 * A city of the region file, with its districts.
 */
public class Citymodel {
    private String name;
    private List<area> area;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<area> getArea() {
        return area;
    }

    public void setArea(List<area> area) {
        this.area = area;
    }
}
