// Stand-in for the RxTools library's RxWebViewUtils: shows an HTML fragment in a WebView.
package com.vondear.rxtools;

import android.webkit.WebView;

/**
 * WebView helpers.
 */
public class RxWebViewUtils {

    /**
     * Loads content as UTF-8 HTML.
     */
    public static void loadData(WebView webView, String content) {
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
