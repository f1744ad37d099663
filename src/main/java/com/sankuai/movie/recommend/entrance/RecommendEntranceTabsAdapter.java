/*
 * Shows a row of tabs, one per recommended-video module, with at most one marked selected. setData
 * wraps each module in a TabItem, selects the first and rebinds all rows. bind stores each row's
 * position in its view tag, and the click listener added at creation reads it back. A click on
 * another tab moves the selected flag, refreshes the old and new rows, updates currPosition, then
 * passes the new module to the listener given to the constructor. Each method first lets a
 * registered Robust patch take the call, skipping the body below.
 */
package com.sankuai.movie.recommend.entrance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendEntranceTabsAdapter extends RecyclerView.Adapter<RecommendEntranceTabsAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index in data of the selected tab; setData resets it to 0 and the click handler moves it.
     */
    public int currPosition;
    /**
     * TabItems in the order of the modules given to setData; starts empty, so getItemCount is 0
     * before setData.
     */
    public List<TabItem> data;

    /**
     * Told only when the selection changes, never for a click on the tab already selected.
     */
    public ItemClickListener mItemClickListener;


    public RecommendEntranceTabsAdapter(ItemClickListener mItemClickListener) {
        if (PatchProxy.isSupport(new Object[]{mItemClickListener}, this, changeQuickRedirect, false, "6d9262187d166786a9c2944ab196e736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mItemClickListener}, this, changeQuickRedirect, false, "6d9262187d166786a9c2944ab196e736");
            return;
        }
        this.data = new ArrayList();
        this.currPosition = 0;
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * data must be non-null, since data.size() would throw; the caller's list is not kept, only
     * its modules inside new TabItems.
     */
    public void setData(List<MovieRecommendVideoModule> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "69aaa7d762454d3c94f5dd189fa0963a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "69aaa7d762454d3c94f5dd189fa0963a");
            return;
        }
        this.data.clear();
        // Resetting before the loop selects the first module: three modules give flags true,
        // false, false. An empty list leaves currPosition 0 with no item behind it.
        currPosition = 0;
        for (int i = 0; i < data.size(); i++) {
            this.data.add(new TabItem(i == currPosition, data.get(i)));
        }
        // Full refresh, since the count and every flag may have changed; the listener is not
        // called for this first selection.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de3784d98931fb07046a3e8350076033", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de3784d98931fb07046a3e8350076033");
        } else {
            return this.data.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "812e218eba09b960b92ccbd952dd8723", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "812e218eba09b960b92ccbd952dd8723");
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommend_entrance_tab, parent, false);
            ViewHolder holder = new ViewHolder(v);
            // One listener per holder, made once; holders are reused, so it reads the current
            // position from the tag.
            holder.itemView.setOnClickListener(view -> {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "cc02ce18a65cda7cf1be04fa40cdf5d3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "cc02ce18a65cda7cf1be04fa40cdf5d3");
                    return;
                }
                int position = (int) view.getTag();
                // A click on the selected tab is ignored. With tab 0 selected, clicking tab 2
                // clears 0, sets 2, rebinds only those two rows, sets currPosition to 2 and
                // reports module 2.
                if (currPosition != position) {
                    data.get(currPosition).selected = false;
                    notifyItemChanged(currPosition);
                    data.get(position).selected = true;
                    notifyItemChanged(position);
                    currPosition = position;
                    // Runs after currPosition is updated, so the adapter already reflects the new
                    // tab.
                    mItemClickListener.onClick(data.get(currPosition).module);
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "88ba9cfc752f3c38eaf04d47f3b65c84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "88ba9cfc752f3c38eaf04d47f3b65c84");
            return;
        }

        holder.bind(position, data.get(position));
    }

    /**
     * Pairs a module with its selected flag, which the click handler changes in place and bind
     * reads.
     */
    static final class TabItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean selected;
        public MovieRecommendVideoModule module;

        public TabItem(boolean selected, MovieRecommendVideoModule module) {
            if (PatchProxy.isSupport(new Object[]{(byte) (selected ? 1 : 0), module}, this, changeQuickRedirect, false, "aa6f17800a4e905f25a0adb3fad7b6c5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (selected ? 1 : 0), module}, this, changeQuickRedirect, false, "aa6f17800a4e905f25a0adb3fad7b6c5");
                return;
            }
            this.selected = selected;
            this.module = module;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView tvTabName;

        public ViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "a810aa0d8bf73b570278398a23fb66d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "a810aa0d8bf73b570278398a23fb66d1");
                return;
            }
            tvTabName = (TextView) itemView.findViewById(R.id.tv_tab_name);
        }

        public void bind(int position, TabItem item) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, "f140c552ac747b5b7c1689d62c66f9d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, "f140c552ac747b5b7c1689d62c66f9d4");
                return;
            }
            // Read back by the click listener; rebinding after notifyItemChanged keeps it current.
            this.itemView.setTag(position);
            // Module name and video count joined by a space, e.g. "Trailers 12".
            this.tvTabName.setText(MessageFormat.format("{0} {1}", item.module.getModuleName(), item.module.getVideoCount()));
            // Selected-state styling of this TextView is the only visual mark of the current tab.
            this.tvTabName.setSelected(item.selected);
        }

    }

    interface ItemClickListener {
        void onClick(MovieRecommendVideoModule module);
    }
}
