package com.pelnodor.peihuotong.bean;

import java.util.List;

/**
 * A province of the region file, with its cities.
 */
public class ProvinceBase {
    private String name;
    private List<Citymodel> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Citymodel> getCity() {
        return city;
    }

    public void setCity(List<Citymodel> city) {
        this.city = city;
    }
}
