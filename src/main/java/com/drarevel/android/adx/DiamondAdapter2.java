/*
 * Binds one list of ad items to centred diamond item views, inflating each from the same item
 * layout that DiamondAdView uses to measure row height. It keeps the list as given, along with a
 * position id that is applied to every bound view. getItem gives a bounds-checked lookup that
 * DiamondAdView uses for exposure reporting, and recycling a holder stops its view's animation.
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

import java.util.List;

public final class DiamondAdapter2 extends RecyclerView.Adapter {
    public List<CustomizeMaterialAdVO> items;

    public LayoutInflater inflater;

    public long positionId;
    public int sourceType;

    public DiamondAdapter2(Context context, List<CustomizeMaterialAdVO> items, int sourceType, long positionId) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    /**
     * Returns null for an empty list or an out-of-range position instead of throwing, so exposure
     * reporting can skip stale positions.
     */
    public final CustomizeMaterialAdVO getItem(int position) {
        if (CollectionUtils2.isEmpty(items)) return null;
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    private DiamondViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.drarevel_adx_home_diamond_adapter_item, parent, false);
        // With clipping off, item content may draw outside the item's bounds.
        item.setClipChildren(false);
        return new DiamondViewHolder(item);
    }

    /**
     * Each bind stretches the item to the full cell width and centres its content before handing
     * the ad and position id to the item view.
     */
    private void bindItem(DiamondViewHolder holder, final int position) {
        if (CollectionUtils2.isEmpty(items) || items.get(position) == null) return;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemLayout.setLayoutParams(lp);
        holder.itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.diamondView.setPositionId(positionId);
        holder.diamondView.bindData(items.get(position), false);
    }

    /**
     * Stops any running animation on the item view when RecyclerView recycles the holder.
     */
    private void releaseViewHolder(DiamondViewHolder holder) {
        super.onViewRecycled(holder);

        holder.diamondView.cancelAnimation();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem((DiamondViewHolder) holder, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseViewHolder((DiamondViewHolder) holder);
    }

    public static final class DiamondViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public MYMovieDiamondItemView diamondView;

        public DiamondViewHolder(RelativeLayout itemLayout) {
            super(itemLayout);
            this.itemLayout = itemLayout;
            diamondView = (MYMovieDiamondItemView) this.itemLayout.findViewById(R.id.diamond_curd_view);
        }
    }
}
