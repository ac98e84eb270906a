/*
 * Checks the web-app screen, LakiLifeStyleActivity: its WebView runs JavaScript, has an interface
 * named "AdjustBridge" and loads the page URL with the device ID appended as the query. Its
 * WebViewClient lets the WebView load ordinary web links itself, but hands links in the app's own
 * scheme to an ACTION_VIEW intent that the manifest resolves to MainActivity, then finishes. The
 * device ID comes from Settings.Secure.ANDROID_ID, and a missing value becomes an empty string.
 */
package com.soldarix.lakilifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAppScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsWebAppAndHandsAppLinksToHomeScreen() {
        // Sets a known ANDROID_ID so the loaded URL must end in "?device42".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        LakiLifeStyleActivity activity = Robolectric.buildActivity(LakiLifeStyleActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.lakiLifeStyle);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getJavascriptInterface("AdjustBridge"));
        assertEquals("https://webapp.example/page.html?device42", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A false return means the WebView loads this page itself and the screen stays open.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://webapp.example/next.html"));
        assertFalse(activity.isFinishing());

        // A true return means the client took the link; the intent is resolved through the package
        // manager, so MainActivity must declare a matching filter for the scheme.
        assertTrue(client.shouldOverrideUrlLoading(web, app.getString(R.string.app_scheme) + "://home"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceIdIsEmptyWhenMissing() {
        // With no ANDROID_ID, getDeviceIdFromDevice returns "" rather than null.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("", LakiLifeStyleActivity.getDeviceIdFromDevice(app));
    }
}
