// Stand-in for the push service's client library (play-services-gcm), which is not served:
// only the members that this app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** The type that the push message carries in its "message_type" extra; null for a plain message. */
    public String getMessageType(Intent intent) {
        return intent.getStringExtra("message_type");
    }
}
