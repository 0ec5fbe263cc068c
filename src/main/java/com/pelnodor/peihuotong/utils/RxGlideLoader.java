package com.pelnodor.peihuotong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads each banner entry (an image URL) with Glide, the goods placeholder
 * where it can't.
 */
public class RxGlideLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).error(R.mipmap.food1).into(imageView);
    }
}
