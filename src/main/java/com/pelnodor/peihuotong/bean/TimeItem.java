package com.pelnodor.peihuotong.bean;

import java.util.List;

/**
 * The opening-time choices of the region file (its "time" array).
 */
public class TimeItem {
    /**
     * Times as text, e.g. "08:00".
     */
    private List<String> time;

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }
}
