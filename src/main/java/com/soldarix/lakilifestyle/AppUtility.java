/*
 * Two stateless helpers. One asks the connectivity service whether an active network is connected
 * or connecting. The other reads a whole asset file as UTF-8 text and parses it into a JSONObject,
 * returning null on any failure.
 */
package com.soldarix.lakilifestyle;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AppUtility
{


    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

    public static JSONObject loadJSONFromAsset(Context context,String filePath) {
        String json = null;
        JSONObject lakiLifeStyleObj = null;
        try {
            InputStream is = context.getAssets().open(filePath);

            // The value from available() is used as the file length, so the buffer is sized once
            // and filled by a single read.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

            lakiLifeStyleObj = new JSONObject(json);

            LogUtil.e("tag", "json:" + lakiLifeStyleObj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.e("tag", "loadJSONFromAsset:" + ex.toString());
            return null;
        }
        return lakiLifeStyleObj;
    }
}
