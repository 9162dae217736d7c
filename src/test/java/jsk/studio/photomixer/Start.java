package jsk.studio.photomixer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import jsk.studio.photomixer.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): runs MainActivity in its host, Robolectric, against the app-list server
 * at Globals.strURL, and prints what the launcher screen shows once the app list has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rvApps = activity.findViewById(R.id.rvApps);
        for (int i = 0; i < 200 && rvApps.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        GridView grid = activity.findViewById(R.id.gridEffects);
        StringBuilder screen = new StringBuilder("Effects:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            screen.append(' ').append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.img_name)).getText());
        }
        screen.append("\nApps:");
        rvApps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rvApps.layout(0, 0, 480, 800);
        for (int i = 0; i < rvApps.getChildCount(); i++) {
            screen.append("\n  ").append(((TextView) rvApps.getChildAt(i).findViewById(R.id.txtname)).getText());
        }
        System.out.println(screen.append(rvApps.getAdapter() == null ? " none, the app-list server gave no list" : ""));
    }
}
