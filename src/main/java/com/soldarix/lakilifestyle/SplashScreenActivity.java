/*
 * Shows a full-screen splash, checks network availability, and then either moves on to
 * LakiLifeStyleActivity after a short pause or shows a dialog that cannot be cancelled. Pressing
 * the dialog's button schedules a fresh check one second later. The cycle of dialog, wait and
 * recheck repeats until a connection is found.
 */
package com.soldarix.lakilifestyle;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        lakiLifeStyleConnection();
    }

    //check connection before lakilifestyleview()
    private void lakiLifeStyleConnection() {
        if (!AppUtility.isNetworkAvailable(this)) {
            dialogNoInternetConn();
        } else {
            lakiLifeStyleView();
        }
    }

    public void lakiLifeStyleView() {
        new Thread() {
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the splash visible for 1.2 seconds
                    // without blocking the main thread.
                    sleep(1200);
                    Intent i = new Intent(getBaseContext(),
                            LakiLifeStyleActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //dialog invoked if there is no internet connection
    public void dialogNoInternetConn() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.alert_connection);
        alert.setMessage(R.string.alert_message);
        // With cancelling disabled, the button is the only way out, and it always leads to another
        // connection check.
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.alert_btn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        tryAgainConn();
                    }
                });
        alert.show();
    }

    //Try to connect again after a short delay
    private void tryAgainConn() {

        // The Handler is created on the main thread, so the recheck and any new dialog also run
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lakiLifeStyleConnection();
            }
        }, 1000);
    }
}
