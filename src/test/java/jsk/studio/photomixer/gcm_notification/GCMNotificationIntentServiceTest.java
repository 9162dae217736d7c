package jsk.studio.photomixer.gcm_notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import jsk.studio.photomixer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GCMNotificationIntentServiceTest {
    private HttpServer server;
    private String icon;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    // Serves the icon that push messages point at.
    @Before
    public void startIconServer() throws Exception {
        byte[] png = Files.readAllBytes(Path.of("src/main/res/mipmap/app_logo.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        icon = "http://localhost:" + server.getAddress().getPort() + "/icon.png";
        GCMNotificationIntentService.NOTIFICATION_ID = 1;
    }

    @After
    public void stopIconServer() {
        server.stop(0);
    }

    // Broadcasts the message as the push service does, then runs the service that the receiver starts.
    private void push(String appName) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("jsk.studio.photomixer")
                .putExtra("play_link", "https://example.com/app").putExtra("icon", icon).putExtra("message", "Try it");
        if (appName != null) {
            message.putExtra("app_name", appName);
        }
        app.sendBroadcast(message);
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().handleIntent();
    }

    @Test
    public void pushMessagePostsItsNotificationAndReleasesTheWakeLock() {
        push("Collage Maker");
        Notification notification = notifications.getNotification(1);
        assertEquals(1, notifications.size());
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Collage Maker", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Try it", ((TextView) view.findViewById(R.id.text)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.imagenotileft)).getDrawable()).getBitmap());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/app", open.getDataString());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void messageWithoutAppNamePostsNothing() {
        push(null);
        assertEquals(0, notifications.size());
    }

    @Test
    public void idsStartAgainAtOneAfterTwenty() {
        GCMNotificationIntentService.NOTIFICATION_ID = 20;
        push("Twenty");
        push("One");
        assertTrue(notifications.getNotification(20) != null && notifications.getNotification(1) != null);
        assertEquals(2, GCMNotificationIntentService.NOTIFICATION_ID);
    }
}
