package jsk.studio.photomixer.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jsk.studio.photomixer.Adapter.AppListAdapter;
import jsk.studio.photomixer.Adapter.MoreAppListAdapter;
import jsk.studio.photomixer.R;
import jsk.studio.photomixer.global.Globals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String APPS = "{\"privacy_link\":\"https://example.com/privacy\",\"ac_link\":\"https://example.com/maker\",\"data\":["
            + app("One") + "," + app("Two") + "]}";

    private HttpServer server;
    private String reply;

    private static String app(String name) {
        return "{\"application_name\":\"" + name + "\",\"application_link\":\"https://example.com/" + name + "\",\"icon_link\":\"http://localhost:9/i.png\"}";
    }

    // The test's app-list server: answers every request with reply, or 404 when it is null.
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps/", exchange -> {
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Globals.strURL = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // The parser logs each reply ("reponse") or failure ("Error") on the main thread just before it
    // hands the result on.
    private static void awaitReplies(int count) throws InterruptedException {
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("reponse").size() + ShadowLog.getLogsForTag("Error").size() < count; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static RecyclerView appList(MainActivity activity) {
        RecyclerView rvApps = activity.findViewById(R.id.rvApps);
        rvApps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rvApps.layout(0, 0, 480, 800);
        return rvApps;
    }

    private static String cardName(RecyclerView rvApps, int position, int nameId) {
        return ((TextView) rvApps.findViewHolderForAdapterPosition(position).itemView.findViewById(nameId)).getText().toString();
    }

    @Test
    public void gridShowsEachEffectOnItsPreview() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = activity.findViewById(R.id.gridEffects);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(19, adapter.getCount());
        List<String> labels = new ArrayList<>();
        Set<String> effects = new HashSet<>();
        View row = null;
        // Backwards, each row reusing the last, so Original gets a row that held Greyscale.
        for (int position = 18; position >= 0; position--) {
            row = adapter.getView(position, row, grid);
            labels.add(0, ((TextView) row.findViewById(R.id.img_name)).getText().toString());
            ColorMatrixColorFilter filter = (ColorMatrixColorFilter) ((ImageView) row.findViewById(R.id.img)).getColorFilter();
            if (position == 0) {
                assertNull(filter);
            } else {
                ColorMatrix matrix = new ColorMatrix();
                filter.getColorMatrix(matrix);
                effects.add(Arrays.toString(matrix.getArray()));
            }
        }
        assertEquals(Arrays.asList("Original", "Greyscale", "Sepia", "Bloom", "Kakao", "Old", "Moon", "Night", "Gold", "Blue",
                "Charm", "Happy", "Candy", "Smoky", "Green", "Toon", "Moonrise", "Midnight", "Punch"), labels);
        assertEquals(18, effects.size());
    }

    @Test
    public void appListShowsTheServersAppsAndKeepsItsLinks() throws Exception {
        reply = APPS;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitReplies(1);
        RecyclerView rvApps = appList(activity);
        assertTrue(rvApps.getAdapter() instanceof AppListAdapter);
        assertEquals(2, rvApps.getAdapter().getItemCount());
        assertEquals("One", cardName(rvApps, 0, R.id.txtname));
        assertEquals("Two", cardName(rvApps, 1, R.id.txtname));
        assertEquals("https://example.com/privacy", Globals.privacyPolicy);
        assertEquals("https://example.com/maker", Globals.accountLink);
    }

    @Test
    public void noAppListWhenAnAppLacksAFieldOrTheRequestFails() throws Exception {
        // The second app lacks icon_link.
        reply = APPS.replace(",\"icon_link\":\"http://localhost:9/i.png\"}]", "}]");
        MainActivity partial = Robolectric.setupActivity(MainActivity.class);
        awaitReplies(1);
        assertNull(appList(partial).getAdapter());
        reply = null;
        MainActivity failed = Robolectric.setupActivity(MainActivity.class);
        awaitReplies(2);
        assertEquals(1, ShadowLog.getLogsForTag("Error").size());
        assertNull(appList(failed).getAdapter());
    }

    @Test
    public void tappingACardOpensItsLinkOrToastsWithoutAStore() throws Exception {
        reply = APPS;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitReplies(1);
        View card = appList(activity).findViewHolderForAdapterPosition(1).itemView;
        card.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/Two", opened.getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        card.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstBackShowsMoreAppsAndTheNextLeaves() throws Exception {
        reply = APPS;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitReplies(1);
        activity.onBackPressed();
        awaitReplies(2);
        RecyclerView rvApps = appList(activity);
        assertTrue(rvApps.getAdapter() instanceof MoreAppListAdapter);
        assertEquals("Two", cardName(rvApps, 1, R.id.txtName));
        rvApps.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://example.com/One", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
