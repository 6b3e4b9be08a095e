/*
 * Turns each incoming Firebase data message into a system notification and then plays a sound
 * bundled with the app. onMessageReceived wraps the payload in NotificationData and passes it to
 * showNotification together with a default intent for the Main screen. showNotification may
 * download the icon URL, chooses what a tap opens from the action and destination fields, and uses
 * a big-picture or big-text layout depending on whether a bitmap was obtained. activityMap, filled
 * in the constructor, maps destination names to screens.
 */
package com.valrinia.dua_from_quran_amharic.FireBase.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.valrinia.dua_from_quran_amharic.Valrinia.About;
import com.valrinia.dua_from_quran_amharic.FireBase.DailogeNotice;
import com.valrinia.dua_from_quran_amharic.FireBase.data.NotificationData;
import com.valrinia.dua_from_quran_amharic.Main;
import com.valrinia.dua_from_quran_amharic.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class NotificationService extends FirebaseMessagingService {
    /**
     * This value is never changed, so every notify call uses id 200 and a new notification
     * replaces the one already shown.
     */
    private static int notificationId = 200;

    private Context context;
    Handler handler;
    Map<String, Class> activityMap = new HashMap<String, Class>();

    boolean enabled = false;

    /**
     * The system creates the service; all system services are taken from the service itself. The
     * keys of activityMap are the destination names that an "activity" action may use.
     */
    public NotificationService() {
        super();
        this.context = this;

        activityMap.put("Home", Main.class);
        activityMap.put("More", About.class);
        activityMap.put("DA", DailogeNotice.class);
    }

    /**
     * Fetches and decodes an image synchronously on the calling thread. It returns null on an
     * IOException, and the decoder also yields null for data it cannot decode, so callers treat
     * null as "no picture". The connection is disconnected in finally once it has been opened.
     */
    private Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL newUrl = new URL(url);
            connection = (HttpURLConnection) newUrl
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream inputStream = connection.getInputStream();

            Bitmap myBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The Main intent passed here is used only when the action is neither "url" nor "activity"
        // with a known destination.
        showNotification(new NotificationData(remoteMessage.getData()), new Intent(this, Main.class));
        playNotificationSound();
    }

    @SuppressWarnings("deprecation")
    public void showNotification(NotificationData notificationData, Intent intent) {

        String message = notificationData.getMessage();
        String title = notificationData.getTitle();
        String iconUrl = notificationData.getIconUrl();
        String action = notificationData.getAction();
        String destination = notificationData.getDestination();
        String actionDestination = notificationData.getActionDestination();

        Bitmap remote_picture = null;

        // notification icon
        if (iconUrl != null) {
            remote_picture = downloadBitmap(iconUrl);
        }

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent p_intent;

        // There are three outcomes. "url" opens the destination in a viewer. "activity" with a key
        // found in activityMap, for example "DA", starts DailogeNotice with the payload copied
        // into extras, and actionDestination goes under "action_act_url". Anything else, such as
        // "activity" with an unknown name, falls back to the supplied intent.
        if ("url".equals(action)) {
            Intent gotoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
            p_intent = PendingIntent.getActivity(context, 0, gotoIntent, 0);
        } else {
            if ("activity".equals(action) && activityMap.containsKey(destination)) {
                intent = new Intent(context, activityMap.get(destination));

                Bundle extras = new Bundle();

                extras.putString("message", notificationData.getMessage());
                extras.putString("title", notificationData.getTitle());
                extras.putString("iconUrl", notificationData.getIconUrl());
                extras.putString("action", notificationData.getAction());
                extras.putString("destination", notificationData.getDestination());
                extras.putString("action_act_url", notificationData.getActionDestination());

                intent.putExtras(extras);
            } else {
                // Go "home"
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            // FLAG_CANCEL_CURRENT drops an earlier pending intent with request code 0, so the new
            // extras are delivered instead of stale ones.
            p_intent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }

        NotificationCompat.Builder mBuilder;
        // Without a picture, the expanded view shows the full message text. With one, the image is
        // shown, and the message, with its HTML markup stripped by Html.fromHtml, becomes the
        // summary line.
        if (remote_picture == null) {
            NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
            s.bigText(message);
            mBuilder = new NotificationCompat.Builder(
                    context)
                    .setSmallIcon(R.drawable.icon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title).setContentIntent(p_intent).setStyle(s);
        } else {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.setBigContentTitle(title);
            s.setSummaryText(Html.fromHtml(message).toString());
            s.bigPicture(remote_picture);
            mBuilder = new NotificationCompat.Builder(
                    context)
                    .setSmallIcon(R.drawable.icon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title).setContentIntent(p_intent).setStyle(s);
        }

        // Both layouts share this tail: the app icon is decoded as the large icon, and the raw
        // message becomes the collapsed content text.
        Notification n = mBuilder
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.icon)).setContentText(message)
                .build();

        notificationManager.notify(
                notificationId, n);

    }


    public void playNotificationSound() {
        try {
            // Points at res/raw/notification inside this package. Any exception while resolving or
            // playing it is caught and printed, so the notification already posted is unaffected.
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + context.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(context, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
