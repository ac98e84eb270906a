/*
 * Stand-in for Adjust's web bridge. Adjust is an ad-attribution service and its bridge is not
 * served by the package registries. This stand-in only lets the app's code run: it attaches itself
 * to the WebView under the name "AdjustBridge", exposes nothing to pages and reports nothing.
 */
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public final class AdjustBridge {
    private static final AdjustBridge INSTANCE = new AdjustBridge();

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        // The attached object has no methods, so pages get nothing to call, unlike the real
        // bridge, which exposes its calls.
        webView.addJavascriptInterface(INSTANCE, "AdjustBridge");
        return INSTANCE;
    }
}
