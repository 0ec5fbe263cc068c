// Stand-in for the Banner library's BannerConfig: constants for Banner.
package com.youth.banner;

/**
 * Banner styles and timing.
 */
public class BannerConfig {

    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, one per image (the default). */
    public static final int CIRCLE_INDICATOR = 1;

    /** Auto-play delay between pages, in ms. */
    public static final int TIME = 2000;
}
