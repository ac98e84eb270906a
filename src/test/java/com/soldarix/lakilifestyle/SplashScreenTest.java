/*
 * Checks the splash screen: it opens full screen with no action bar, then after at least 1200 ms
 * starts LakiLifeStyleActivity and finishes itself. Without a network it shows a dialog that
 * cannot be cancelled, whose retry button checks the network again 1 s after the tap. The splash
 * starts the next screen from a worker thread on a real-time delay, so nextScreen() sleeps and
 * idles the looper rather than advancing the looper clock.
 */
package com.soldarix.lakilifestyle;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits up to 10 s of real time for the splash's worker thread to start the next screen. */
    private String nextScreen() throws InterruptedException {
        Intent next = null;
        // 100 rounds of 100 ms; if no screen starts in that time next stays null and
        // getComponent() throws, failing the test there.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void withNetworkShowsFullScreenThenOpensWebAppScreen() throws Exception {
        // Taken before setup() so the measured time covers the whole 1200 ms delay.
        long start = System.nanoTime();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
        assertNull(splash.getSupportActionBar());

        // The 1200 ms delay is checked by the time taken, as a slow machine may still be in setup().
        assertEquals(LakiLifeStyleActivity.class.getName(), nextScreen());
        assertTrue(System.nanoTime() - start >= Duration.ofMillis(1200).toNanos());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkRetriesUntilOnline() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Saved so the network can be brought back later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info the splash takes its offline path during setup().
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.alert_connection),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.alert_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button retry = dialog.getButton(BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.alert_btn), retry.getText().toString());

        // Still offline: the check runs again 1 s after the tap and shows a new dialog.
        retry.performClick();
        // At 999 ms the tapped dialog is dismissed but no recheck has run; the next 1 ms reaches
        // 1000 ms, the check fails again and a new dialog is shown, with no screen started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Once the network is back, the next retry's check passes and the worker-thread path opens
        // the web-app screen.
        shadowOf(cm).setActiveNetworkInfo(online);
        again.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LakiLifeStyleActivity.class.getName(), nextScreen());
    }
}
