// Stand-in for the Baidu location SDK's BDLocation: one location result.
package com.baidu.location;

/**
 * A location result; only the city is carried.
 */
public class BDLocation {

    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    /**
     * City name, e.g. "深圳市".
     */
    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "BDLocation{city=" + city + "}";
    }
}
