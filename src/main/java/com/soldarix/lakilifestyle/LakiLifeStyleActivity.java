/*
 * Hosts a WebView with JavaScript enabled, registers it with the Adjust web bridge, then loads a
 * remote page whose query string is the device's ANDROID_ID. Console messages from the page are
 * swallowed. A URL that contains the app's own scheme followed by "://" is handed to the system as
 * an ACTION_VIEW intent, and this activity then finishes. Other URLs load inside the WebView.
 */
package com.soldarix.lakilifestyle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;

public class LakiLifeStyleActivity extends AppCompatActivity {
    WebView lakiLifeStyle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laki_life_style);
        lakiLifeStyle = findViewById(R.id.lakiLifeStyle);
        lakiLifeStyle.getSettings().setJavaScriptEnabled(true);
        // This client is replaced by the one set just below, so only the later client stays in
        // effect.
        lakiLifeStyle.setWebChromeClient(new WebChromeClient());

        lakiLifeStyle.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // Returning true marks each console message as handled, so it goes no further.
                return true;
            }
        });

        lakiLifeStyle.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // contains matches the scheme anywhere in the URL, not only at its start.
                if (url.contains(getResources().getString(R.string.app_scheme) + "://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    LakiLifeStyleActivity.this.startActivity(intent);
                    LakiLifeStyleActivity.this.finish();
                    return true;
                }
                return false;
            }

        });

        // This runs before loadUrl, so the bridge is attached before the page starts loading.
        AdjustBridge.registerAndGetInstance(this.getApplication(), lakiLifeStyle);

        try {
            lakiLifeStyle.loadUrl("https://webapp.example/page.html?" + getDeviceIdFromDevice(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns ANDROID_ID, or an empty string when the platform returns null. An empty ID is
     * returned as is.
     */
    public static String getDeviceIdFromDevice(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (deviceId == null || deviceId.isEmpty()) {
            if (deviceId == null) {
                deviceId = "";
            }
            return deviceId;
        }
        return deviceId;
    }

}
