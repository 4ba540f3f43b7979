/*
 * Shows statement entries with a title, time and price per row, and a footer row for any entry
 * whose view type is FOOTER. The row type comes straight from each entry's view_type, so the
 * footer is just an entry in the list; onCreateViewHolder picks the layout by that type and
 * onBindViewHolder leaves footer rows unfilled. The kept list is appended to in place by addData.
 */
package cn.ixlara.com.personaldata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.ParticularEntity;

import java.util.ArrayList;

/**
 * The statement's entries (what, when, how much), and its footer row (view_type 2).
 */
public class ParticularAdapter extends RecyclerView.Adapter<ParticularAdapter.Holder> {
    /**
     * Must match the view_type the footer entry carries; any other value is drawn as a normal
     * entry.
     */
    static final int FOOTER = 2;

    private final Context context;
    /**
     * Held, not copied, so the footer entry added by the screen is part of this list.
     */
    private final ArrayList<ParticularEntity> entries;

    /**
     * @param showFooter unused here: the screen adds the footer row to the list itself
     */
    public ParticularAdapter(Context context, ArrayList<ParticularEntity> entries, boolean showFooter) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * The new range starts at the old size: 10 entries plus 20 more announce positions 10 to 29.
     */
    public void addData(ArrayList<ParticularEntity> more) {
        int start = entries.size();
        entries.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).getView_type();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since
        // RecyclerView attaches rows itself.
        return new Holder(LayoutInflater.from(context).inflate(viewType == FOOTER ? R.layout.item_particular_footer
                : R.layout.item_particular, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ParticularEntity entry = entries.get(position);
        // Footer rows get no text, so the footer layout needs none of the three ids.
        if (entry.getView_type() != FOOTER) {
            holder.title.setText(entry.getTitle());
            holder.time.setText(entry.getCreate_time());
            holder.price.setText(entry.getPrice());
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView price;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.particular_title);
            time = (TextView) view.findViewById(R.id.particular_time);
            price = (TextView) view.findViewById(R.id.particular_price);
        }
    }
}
