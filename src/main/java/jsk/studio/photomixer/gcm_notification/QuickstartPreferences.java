/*
 * Gathers three public string constants so that code which writes and reads the same value can
 * share one key.
 */
package jsk.studio.photomixer.gcm_notification;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String DEVICE_TOKEN = "device_token";
}
