/*
 * Shows a list of AppList entries in a RecyclerView as cards, each with a name and an image loaded
 * through Glide, and opens the entry's URL with an ACTION_VIEW intent when a card is tapped. The
 * constructor keeps the caller's list and an inflater. onCreateViewHolder inflates list_appstore
 * rows, onBindViewHolder fills them by position, and each holder's click listener reads the same
 * list again at click time.
 */
package jsk.studio.photomixer.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jsk.studio.photomixer.AppList;
import jsk.studio.photomixer.R;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder> {
    /**
     * The empty list is replaced in the constructor by the caller's list reference, so later
     * changes to that list change what getItemCount and binding see.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds only the most recently inflated row and is overwritten on every onCreateViewHolder
     * call.
     */
    View view;

    public AppListAdapter(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.list_appstore, parent, false);
        return new AppListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {

        holder.txtAppName.setText(appLists.get(position).getAppName());

        // The app_logo placeholder shows until the download finishes; asBitmap loads a still
        // image, and centerCrop fills the view, cutting off any overflow.
        Glide.with(context).load(appLists.get(position).getAppImage()).asBitmap().centerCrop().placeholder(R.mipmap.app_logo).into(holder.ivApp);
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;
        ImageView ivApp;
        CardView cvApp;

        public AppListViewHolder(View itemView) {
            super(itemView);
            txtAppName = itemView.findViewById(R.id.txtname);
            ivApp = itemView.findViewById(R.id.imglogo);
            cvApp = itemView.findViewById(R.id.cvApp);
            // The listener is attached once per holder, so it looks up getAdapterPosition when
            // clicked rather than keeping a bound position; a recycled holder therefore opens the
            // entry it currently shows.
            cvApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                    }

                }
            });
        }
    }
}
