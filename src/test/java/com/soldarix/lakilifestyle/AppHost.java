package com.soldarix.lakilifestyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: README's start command runs the app here as Android would. It launches the activity
 * that the manifest marks MAIN/LAUNCHER, then each activity that the app starts, and prints each
 * screen as it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when the app has no launch intent, or when a screen starts nothing within
        // the wait below.
        while (next != null) {
            // Resolving through the package manager also maps implicit intents, such as app-scheme
            // links, to the activity the manifest names.
            String name = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
            WebView web = findWebView(activity.getWindow().getDecorView());
            System.out.println("Screen: " + name + (web == null ? "" : " showing " + shadowOf(web).getLastLoadedUrl()));
            // Cleared so the wait below runs and the loop stops if nothing new starts.
            next = null;
            // The app gets 10 s, past the splash delay, to open its next screen.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                // Idling runs work posted to the main thread, so activities started from there get
                // recorded.
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // Leaves that are not a ViewGroup skip the loop; the first WebView in depth-first child
        // order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
