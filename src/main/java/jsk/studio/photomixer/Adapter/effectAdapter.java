/*
 * Backs a list or grid of effect previews: each row shows a drawable from the supplied list, runs
 * one of Effect's static effect methods on the image view, and sets the label from a fixed array.
 * Position is the only key that links the drawable list, the effect method and the label, so all
 * three must stay in the same order. Rows are recycled through the view tag: a new row is inflated
 * only when no old view is given.
 */
package jsk.studio.photomixer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jsk.studio.photomixer.Activity.Effect;
import jsk.studio.photomixer.R;

public class effectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds drawable resource ids; it is replaced by the constructor's list, and its size sets how
     * many rows are shown.
     */
    private ArrayList<Integer> effectList = new ArrayList<>();
    /**
     * Nineteen labels, read by position 0 to 18 in getView; a label added here has no effect until
     * getView gets a matching position branch.
     */
    public String[] name = {"Original", "Greyscale", "Sepia","Bloom", "Kakao", "Old", "Moon", "Night","Gold"
            , "Blue", "Charm", "Happy","Candy", "Smoky", "Green", "Toon", "Moonrise", "Midnight","Punch"};
    public effectAdapter(Context c, ArrayList<Integer> effect) {
        mContext = c;
        effectList = effect;
    }

    public int getCount() {
        return effectList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflates or reuses a row, then applies the effect and label for its position
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View row = convertView;
        Viewholder holder;
        // The first time a row is made, its child views are found once and stored in the tag.
        // Later calls reuse them, so findViewById is not repeated on each scroll.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = inflater.inflate(R.layout.effect, viewGroup, false);
            holder = new Viewholder();

            holder.imageView = row.findViewById(R.id.img);
            holder.img_name = row.findViewById(R.id.img_name);
            row.setTag(holder);

        } else {
            holder = (Viewholder) row.getTag();
        }

        // The drawable is set before the effect so that the effect applies to this row's image and
        // not to the one left over from a recycled row.
        holder.imageView.setImageResource(effectList.get(position));
        if (position == 0) {
            Effect.applyEffectNone(holder.imageView);
            holder.img_name.setText(name[0]);
        }
        if (position == 1) {
            Effect.applyEffect1(holder.imageView);
            holder.img_name.setText(name[1]);
        }

        if (position == 2) {
            Effect.applyEffect2(holder.imageView);
            holder.img_name.setText(name[2]);
        }

        if (position == 3) {
            // Effect method numbers do not follow positions: position 3 calls applyEffect4 and
            // position 7 calls applyEffect9, so a reorder must move the method call and the label
            // together.
            Effect.applyEffect4(holder.imageView);
            holder.img_name.setText(name[3]);
        }
        if (position == 4) {
            Effect.applyEffect5(holder.imageView);
            holder.img_name.setText(name[4]);
        }
        if (position == 5) {
            Effect.applyEffect6(holder.imageView);
            holder.img_name.setText(name[5]);
        }
        if (position == 6) {
            Effect.applyEffect7(holder.imageView);
            holder.img_name.setText(name[6]);
        }
        if (position == 7) {
            Effect.applyEffect9(holder.imageView);
            holder.img_name.setText(name[7]);
        }
        if (position == 8) {
            Effect.applyEffect11(holder.imageView);
            holder.img_name.setText(name[8]);
        }
        if (position == 9) {
            Effect.applyEffect12(holder.imageView);
            holder.img_name.setText(name[9]);
        }
        if (position == 10) {
            Effect.applyEffect14(holder.imageView);
            holder.img_name.setText(name[10]);
        }
        if (position == 11) {
            Effect.applyEffect15(holder.imageView);
            holder.img_name.setText(name[11]);
        }
        if (position == 12) {
            Effect.applyEffect16(holder.imageView);
            holder.img_name.setText(name[12]);
        }
        if (position == 13) {
            Effect.applyEffect17(holder.imageView);
            holder.img_name.setText(name[13]);
        }
        if (position == 14) {
            Effect.applyEffect18(holder.imageView);
            holder.img_name.setText(name[14]);
        }
        if (position == 15) {
            Effect.applyEffect19(holder.imageView);
            holder.img_name.setText(name[15]);
        }
        if (position == 16) {
            Effect.applyEffect20(holder.imageView);
            holder.img_name.setText(name[16]);
        }
        if (position == 17) {
            Effect.applyEffect21(holder.imageView);
            holder.img_name.setText(name[17]);
        }
        // Position 18 is the last handled. For a list longer than 19, the extra rows get their
        // drawable but no effect, and they keep whatever label a recycled row had.
        if (position == 18) {
            Effect.applyEffect22(holder.imageView);
            holder.img_name.setText(name[18]);
        }

        return row;
    }

    /**
     * Caches the two child views of one inflated row; it is stored as that row's tag.
     */
    static class Viewholder {
        ImageView imageView;
        TextView img_name;
    }
}
