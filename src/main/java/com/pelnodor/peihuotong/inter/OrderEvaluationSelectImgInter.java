/*
 * Callback reporting an image choice in an evaluation as two ints, pos and index.
 */
package com.pelnodor.peihuotong.inter;

/**
 * 数据向Activity，fragment，adapter传递
 */
public interface OrderEvaluationSelectImgInter {
    void selectImg(int pos, int index);//评价
}
