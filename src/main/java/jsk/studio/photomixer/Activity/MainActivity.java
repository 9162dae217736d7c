package jsk.studio.photomixer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;

import jsk.studio.photomixer.Adapter.AppListAdapter;
import jsk.studio.photomixer.Adapter.MoreAppListAdapter;
import jsk.studio.photomixer.Adapter.effectAdapter;
import jsk.studio.photomixer.AppList;
import jsk.studio.photomixer.R;
import jsk.studio.photomixer.parser.AppListJSONParser;

/**
 * Launcher screen: the grid of effect previews and the list of the maker's other apps. The first
 * back press shows the more-apps list; the next one leaves.
 */
public class MainActivity extends Activity implements AppListJSONParser.AppListListener {
    RecyclerView rvApps;
    boolean moreAppsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridView gridEffects = findViewById(R.id.gridEffects);
        gridEffects.setAdapter(new effectAdapter(this, new ArrayList<>(Collections.nCopies(19, R.mipmap.app_logo))));
        rvApps = findViewById(R.id.rvApps);
        rvApps.setLayoutManager(new LinearLayoutManager(this));
        new AppListJSONParser().SelectAllApps(this, "apps", false);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> result, boolean isExit) {
        if (result != null) {
            rvApps.setAdapter(isExit ? new MoreAppListAdapter(this, result) : new AppListAdapter(this, result));
        }
    }

    @Override
    public void onBackPressed() {
        if (moreAppsShown) {
            super.onBackPressed();
        } else {
            moreAppsShown = true;
            new AppListJSONParser().SelectAllApps(this, "apps", true);
        }
    }
}
