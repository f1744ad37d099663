/*
 * Binds the tab row: each HotSurroundingVO becomes one tab showing its subject title, and the tab
 * at selectedPosition is marked selected. A tap on an unselected tab moves the selection, rebinds
 * the old and new rows, notifies the OnTabSelectListener and logs a click. scrollToCenter logs an
 * exposure for a tab as it comes into view, and setData resets the selection to the first tab.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.HotSurroundingVO;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆款周边tab adapter
 */
public final class HotTabAdapter extends BaseRecyclerAdapter implements PositionCallback {
    
    private Context context;
    private OnTabSelectListener listener;
    /**
     * An index into the current data. It starts at 0 and returns to 0 on every setData.
     */
    private int selectedPosition = 0;
    
    public HotTabAdapter(Context context) {
        super(context);
        this.context = context;
    }
    
    public interface OnTabSelectListener {
        public void onTabSelected(int position, HotSurroundingVO vo);
    }
    
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
    
    @Override
    public boolean canSelect(int position) {
        return true;
    }
    
    /**
     * Reached through the tab list's new-item-shown callback. It logs an exposure tagged with the
     * subject title and skips null items.
     */
    @Override
    public void scrollToCenter(int position) {
        HotSurroundingVO vo = (HotSurroundingVO) getItem(position);
        if (vo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tag_name", vo.subjectTitle);
        MovieStatistics.logView(context, "b_movie_xmlv7dns_mv", map, context.getString(R.string.show_list_cid));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateTabViewHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTab((TabViewHolder) holder, position);
    }
    
    @Override
    public void setData(List data) {
        // The reset comes before the empty check, so empty data moves the selection to 0 but keeps
        // the old items.
        selectedPosition = 0;
        if (CollectionUtils2.isEmpty(data)) {
            return;
        }
        super.setData(data);
    }
    
    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        
        private TextView tabTitle;
        
        public TabViewHolder(View itemView) {
            super(itemView);
            tabTitle = itemView.findViewById(R.id.tv_hot_tab);
        }
    }
    
    private void bindTab(final TabViewHolder holder, final int position) {
        if (getItem(position) == null) {
            return;
        }
        final HotSurroundingVO vo = (HotSurroundingVO) getItem(position);
        holder.tabTitle.setText(vo.subjectTitle);
        // The selected state drives the tab's look, and the click handler reads that state back.
        holder.tabTitle.setSelected(position == selectedPosition);
        // The handler captures the position and item of this bind. notifyItemChanged rebinds the
        // row, which attaches a fresh handler.
        holder.tabTitle.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already selected is ignored, so no event or click log
                // is produced.
                if (holder.tabTitle.isSelected()) {
                    return;
                }
                int preSelectedIndex = selectedPosition;
                selectedPosition = position;
                // Example: with tab 0 selected, tapping tab 2 rebinds rows 0 and 2 so that the
                // selection mark moves. The listener then receives (2, vo), and the click is
                // logged.
                if (preSelectedIndex != -1) {
                    notifyItemChanged(preSelectedIndex);
                }
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.onTabSelected(position, vo);
                }
                trackClick(vo);
            }
        });
    }
    
    private void trackClick(HotSurroundingVO vo) {
        if (vo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tag_name", vo.subjectTitle);
        MovieStatistics.logClick(context, "b_movie_xmlv7dns_mc", map,
                context.getResources().getString(R.string.show_list_cid));
    }
    
    /**
     * attachToRoot is false because RecyclerView attaches the holder's view itself.
     */
    private TabViewHolder inflateTabViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_home_hot_surrounding_tab_item, viewGroup, false);
        return new TabViewHolder(view);
    }
}
