/*
 * Callback that starts the add-to-cart animation from an image view and a count layout.
 */
package com.pelnodor.peihuotong.inter;

import android.widget.ImageView;
import android.widget.LinearLayout;

//添加购物车，抛物线动画接口
public interface AddShopCartAnimationInter {
    void startAnimation(ImageView imageView, LinearLayout llShopNum);
}
