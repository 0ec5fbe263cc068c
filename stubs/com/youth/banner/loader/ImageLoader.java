// Stand-in for the Banner library's ImageLoader: how Banner puts one image into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image given by path (a URL, resource id, ...) into imageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
