package com.soldarix.lakilifestyle;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a video by showing the "link" extra in a WebView with JavaScript enabled.
 */
public class WebviewActivity extends AppCompatActivity {
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps pages the user follows inside this WebView rather than
        // handing them to another app.
        webview.setWebViewClient(new WebViewClient());
        // A missing "link" extra passes null here.
        webview.loadUrl(getIntent().getStringExtra("link"));
    }
}
