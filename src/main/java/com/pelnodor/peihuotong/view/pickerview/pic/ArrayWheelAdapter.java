package com.pelnodor.peihuotong.view.pickerview.pic;

import java.util.List;

/**
 * WheelAdapter over a list of strings.
 */
public class ArrayWheelAdapter implements WheelAdapter {

    private List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String item : items) {
            max = Math.max(max, item.length());
        }
        return max;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }
}
