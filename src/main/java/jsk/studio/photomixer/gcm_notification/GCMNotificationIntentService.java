/*
 * Turns incoming GCM messages into custom notifications that open a link when tapped.
 * onHandleIntent runs on the IntentService worker thread, passes non-empty extras to
 * handleMessage, and then releases the receiver's wake lock. handleMessage needs play_link, icon
 * and app_name. It downloads the icon through getBitmapFromURL, fills a RemoteViews layout, and
 * posts it under a static id that cycles from 1 to 20.
 */
package jsk.studio.photomixer.gcm_notification;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jsk.studio.photomixer.R;

public class GCMNotificationIntentService extends IntentService {
    public static final String TAG = "GCMIntentService";
    /**
     * Static, so the counter is shared by every message in the process; it cycles 1 to 20, so the
     * 21st notification reuses id 1 and replaces the first.
     */
    public static int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    public static int REQUESTCODE = 111222;

    public GCMNotificationIntentService() {
        // The string names the worker thread that runs onHandleIntent.
        super("GcmIntentService");
    }

    private NotificationManager notificationManager;

    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        gcm.getMessageType(intent);

        if (!extras.isEmpty()) {

            // Runs on the worker thread, so the blocking icon download in handleMessage does not
            // stall the main thread.
            handleMessage(getApplicationContext(), extras);

            Log.i(TAG, "Received: " + extras.toString());
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);

    }


    private void handleMessage(Context mContext, Bundle data) {
        Log.i("vv", "handleMessage:  DEVICE_ID" + data);

        // All three keys are required, and without them nothing is shown; message is optional and,
        // if missing, leaves the text view blank.
        if (data.getString("play_link") != null && data.getString("icon") != null && data.getString("app_name") != null) {

            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);

            String image_icon, app_name, msg;

            try {

                Log.v("TAG_IMAGE", data.getString("message") + "");
                Log.v("TAG_IMAGE", data.getString("icon") + "");
                Log.v("TAG_IMAGE", data.getString("play_link") + "");
                Log.v("TAG_IMAGE", data.getString("app_name") + "");

                image_icon = data.getString("icon");
                app_name = data.getString("app_name");
                msg = data.getString("message");


                // Blocks until the download ends and gives null on an IOException, in which case
                // the left image is set with a null bitmap.
                Bitmap mIcon = getBitmapFromURL(image_icon);

                notificationView.setImageViewBitmap(R.id.imagenotileft, mIcon);
                notificationView.setImageViewResource(R.id.imagenotiright, R.mipmap.download); //creates a arrow icon right sided
                notificationView.setTextViewText(R.id.title, app_name); //here goes the app name
                notificationView.setTextViewText(R.id.text, msg);
                Uri settingsSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                String url = data.getString("play_link");
                Intent gotoIntent = new Intent(Intent.ACTION_VIEW);
                gotoIntent.setData(Uri.parse (url));
                // Request code 0 is shared, but the intent's data URI is part of PendingIntent
                // matching, so different links get separate PendingIntents; a repeated link reuses
                // and updates the existing one.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, gotoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(this)
                                .setSound(settingsSoundUri)
                                .setVibrate(new long[]{100, 250, 100, 250})
                                .setSmallIcon(R.mipmap.notification_icon)
                                .setTicker(app_name)
                                .setAutoCancel(true)
                                .setContentIntent(pIntent)
                                .setContent(notificationView);

                NotificationManager notificationmanager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                Log.e("random"," "+NOTIFICATION_ID);
                notificationmanager.notify(NOTIFICATION_ID, builder.build());
                // Example: after posting with id 20 the counter goes back to 1; after id 5 it
                // becomes 6.
                if (NOTIFICATION_ID != 20) {
                    NOTIFICATION_ID++;
                } else {
                    NOTIFICATION_ID = 1;
                }
            } catch (Throwable t) {
                t.printStackTrace();

            }
        }
    }

    /**
     * Fetches the URL twice: the first stream is decoded and the result thrown away, and the
     * bitmap from the second fetch is returned. It returns null if either fetch throws an
     * IOException, and a malformed URL counts as one; the decode itself can also give null for
     * data that is not an image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            connection = (HttpURLConnection) url.openConnection();
            input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();

        } catch (IOException e) {
            // Log exception
            Log.i("vv", "getBitmapFromURL: " + e);
            e.printStackTrace();
        }
        return bitmap;
    }
}
