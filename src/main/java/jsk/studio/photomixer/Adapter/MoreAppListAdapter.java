/*
 * Fills a RecyclerView with AppList entries using the list_appstore1 layout, showing each name
 * with an image that fades in through Glide. A tap on a card opens that entry's URL with an
 * ACTION_VIEW intent. The data list is shared by binding and by the click listeners, so both
 * follow the list the caller passed in.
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

public class MoreAppListAdapter extends RecyclerView.Adapter<MoreAppListAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument, so the adapter and its caller share one list.
     */
    ArrayList<AppList> dLink = new ArrayList<>();
    Context context;
    public MoreAppListAdapter(Context context, ArrayList<AppList> dLink) {
        this.context=context;
        this.dLink = dLink;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the parent's layout params apply
        // while RecyclerView keeps control of adding the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_appstore1, parent, false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.txtname.setText(dLink.get(position).getAppName());

        // crossFade blends from the app_logo placeholder to the loaded image instead of swapping
        // it in at once.
        Glide.with(context).load(dLink.get(position).getAppImage()).placeholder(R.mipmap.app_logo).crossFade().into(holder.imglogo);
    }

    @Override
    public int getItemCount() {
        return dLink.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imglogo;
        TextView txtname;
        CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            imglogo = itemView.findViewById(R.id.imgLogo);
            txtname = itemView.findViewById(R.id.txtName);
            // Set up once per holder; the row to open is resolved on each click from
            // getAdapterPosition, so recycling does not open a stale entry.
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(dLink.get(getAdapterPosition()).getAppUrl());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context,"You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
