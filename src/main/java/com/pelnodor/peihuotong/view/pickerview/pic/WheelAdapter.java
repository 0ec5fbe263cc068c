package com.pelnodor.peihuotong.view.pickerview.pic;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * 获取轮盘元素的长度
     * <p>num1 => 1
     * <p>num9 => 1
     * <p>num10 => 2
     * @return the maximum item length
     */
     int getMaximumLength();

    /**
     * 获取一个轮盘总的元素个数
     * @return the items count
     */
     int getItemsCount();

    /**
     * 获取 {@link WheelView} 中对应位置的值
     * @param index the item index
     * @return the wheel item text
     */
     String getItem(int index);
}
