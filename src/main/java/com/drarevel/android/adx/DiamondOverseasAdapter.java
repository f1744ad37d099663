/*
 * Fills a horizontal list with overseas diamond ads, one RelativeLayout row per
 * CustomizeMaterialAdVO holding an MYDiamondOverseasAdvertItemView. Unlike DiamondAdapter, it
 * sizes rows from the screen width alone, minus a fixed reserve, and does not keep a reference to
 * the list it is attached to. setItems replaces the data and redraws every row. setPositionTopId
 * stores an id that is handed to each item view on its next bind. Each method first lets
 * PatchProxy run a registered replacement body.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class DiamondOverseasAdapter extends RecyclerView.Adapter<DiamondOverseasAdapter.DiamondOverseasViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater inflater;
    public List<CustomizeMaterialAdVO> items;
    /**
     * Read at bind time. Setting it alone does not redraw rows already on screen.
     */
    public long positionTopId;
    /**
     * The pixels taken off the screen width before it is split among rows. It is computed once
     * from 24dp here, so every bind uses the same value.
     */
    public int reservedWidth;

    public DiamondOverseasAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15488751)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15488751);
            return;
        }
        items = new ArrayList<>();
        reservedWidth = DimensionUtils.dpToPx(24.0F);
        inflater = LayoutInflater.from(context);

    }

    @Override
    public final void onViewRecycled(DiamondOverseasViewHolder diamondOverseasViewHolder) {
        recycleViewHolder(diamondOverseasViewHolder);
    }

    @Override
    public final DiamondOverseasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(DiamondOverseasViewHolder diamondOverseasViewHolder, int position) {
        bindItem(diamondOverseasViewHolder, position);
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10455421)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10455421)).intValue();
        }
        return items.size();
    }

    private DiamondOverseasViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11670937)) {
            return (DiamondOverseasViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11670937);
        }
        // The parent is passed without attaching, so the row gets the RecyclerView.LayoutParams
        // that bindItem casts to. Turning off child clipping lets the item view draw past the row
        // edges.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.drarevel_adx_home_diamond_overseas_item, parent, false);
        view.setClipChildren(false);
        return new DiamondOverseasViewHolder(view);
    }

    /**
     * 绑定Holder
     * @param holder Holder
     * @param position 索引
     */
    private void bindItem(DiamondOverseasViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 8470277)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 8470277);
            return;
        }
        // An empty list or a null entry leaves the row unchanged. The empty check also rules out a
        // division by zero below.
        if (CollectionUtils2.isEmpty(items) || items.get(position) == null) {
            return;
        }
        // Fewer than 5 items share the width evenly, and 5 or more each get a fixed fifth so that
        // any extra items scroll. With a 1080px screen and a 72px reserve, 4 items get (1080 - 72)
        // / 4 = 252px each, and 7 items get 1008 / 5 = 201px each.
        int itemWidth = items.size() < 5 ? ((DimensionUtils.getScreenWidth() - reservedWidth) / items.size()) : ((DimensionUtils.getScreenWidth() - reservedWidth) / 5);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemLayout.setLayoutParams(layoutParams);
        holder.itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Set before bind, so the id is in place when bind runs.
        holder.itemView.setPositionTopId(positionTopId);
        holder.itemView.bind(items.get(position));
    }


    /**
     *  Holder回收触发
     * @param holder Holder
     */
    private void recycleViewHolder(DiamondOverseasViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 4129923)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 4129923);
            return;
        }
        super.onViewRecycled(holder);
        // Runs on every recycled row before the row is reused.
        holder.itemView.cancelAnimation();
    }

    /**
     * 设置广告数据
     * @param data 广告数据
     */
    public final void setItems(List<CustomizeMaterialAdVO> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 2389711)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 2389711);
            return;
        }
        // A null list keeps the current rows, while an empty list clears them. The entries are
        // copied into the adapter's own list.
        if (data == null) {
            return;
        }

        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public final void setPositionTopId(long positionTopId) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionTopId)}, this, changeQuickRedirect, 6165322)) {
            PatchProxy.accessDispatch(new Object[]{new Long(positionTopId)}, this, changeQuickRedirect, 6165322);
            return;
        }
        this.positionTopId = positionTopId;
    }

    public static final class DiamondOverseasViewHolder extends RecyclerView.ViewHolder
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RelativeLayout itemLayout;
        public MYDiamondOverseasAdvertItemView itemView;

        public DiamondOverseasViewHolder(RelativeLayout layout) {
            super(layout);
            if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 6805745)) {
                PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 6805745);
                return;
            }
            itemLayout = layout;
            // This field hides RecyclerView.ViewHolder's own itemView, so holder.itemView in the
            // adapter means this inner view, not the row root.
            itemView = layout.findViewById(R.id.diamond_overseas_view);
        }
    }

}
