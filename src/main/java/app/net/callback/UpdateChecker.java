/*
 * Downloads the update feed on a new background thread and reports back through a Handler on the
 * main looper, so both onResponse and onError always run on the main thread. execute() calls
 * fetch(), which reads the whole body and decodes it as UTF-8, then parses it into an UpdateInfo.
 * The listener receives the UpdateInfo together with the parsed JSONObject.
 * getInstalledVersionCode works on its own and gives the app's version code to compare against the
 * feed, or 0 when the package lookup fails.
 */
package app.net.callback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the update feed, a JSON object with versionCode, message and url, off the main thread
 * and answers the listener on the main thread.
 */
public class UpdateChecker {
    private final String url;
    private final JsonResponseListener listener;

    public UpdateChecker(Context context, String url, JsonResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        // Created on the calling thread before the worker starts; posting both outcomes to it is
        // what moves the callbacks back to the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final JSONObject json = new JSONObject(fetch());
                // getInt and getString throw JSONException when versionCode or url is missing,
                // which ends in onError. optString turns a missing message into an empty string
                // instead.
                final UpdateInfo info = new UpdateInfo(json.getInt("versionCode"),
                        json.optString("message"), json.getString("url"));
                mainHandler.post(() -> listener.onResponse(info, json));
            } catch (IOException | JSONException e) {
                mainHandler.post(() -> listener.onError(String.valueOf(e)));
            }
        }).start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            // The bytes are collected first and decoded once, so a multibyte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static int getInstalledVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
