package jsk.studio.photomixer.global;

public class Globals {
    /** The app-list server; by default the stand-in of stubs/server on this machine. */
    public static String strURL = "http://localhost:8765";
    /** The id under which the app-list server knows this app. */
    public static String APP_ID = "photomixer";

    /** Filled from the app-list server's reply. */
    public static String privacyPolicy;
    public static String accountLink;
}
