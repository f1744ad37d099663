/*
 * Supplies a RecyclerView with one row per CustomizeMaterialAdVO. Each row is an inflated
 * RelativeLayout holding an MYMovieDiamondItemView, and its width is set when the row is bound.
 * setItems replaces the data and redraws every row, and setPositionId stores an id that is handed
 * to each item view at bind time. onAttachedToRecyclerView keeps the list so that bindItem can
 * read its layout manager's width. Row width depends on whether the hosting activity is a tablet
 * and on how many items there are. Each method first lets PatchProxy run a registered replacement
 * body, and skips its own code when one runs.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class DiamondAdapter extends RecyclerView.Adapter<DiamondAdapter.DiamondViewHolder> {

    /**
     * Read by every PatchProxy check in this class. A method runs its own body only when its check
     * reports that no replacement exists for the given id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater inflater;
    public List<CustomizeMaterialAdVO> items;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Handed to each item view in bindItem. setPositionId does not notify the list, so a new value
     * only reaches rows bound afterwards.
     */
    public long positionId;

    public DiamondAdapter(Context context) {
        // When a replacement runs, the list and inflater are never created here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16581534)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16581534);
            return;
        }
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 1805077)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 1805077);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that bindItem can measure the list through its layout manager. It is cleared on
        // detach, and row widths then fall back to the screen width.
        this.recyclerView = recyclerView;
    }


    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 6445911)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 6445911);
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public final DiamondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(DiamondViewHolder diamondViewHolder, int position) {
        bindItem(diamondViewHolder, position);
    }

    @Override
    public final void onViewRecycled(DiamondViewHolder diamondViewHolder) {
        recycleViewHolder(diamondViewHolder);
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15921462)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15921462)).intValue();
        }
        return items.size();
    }

    /**
     * 创建ViewHolder
     * @param parent 父布局
     * @param viewType 类型
     * @return ViewHolder
     */
    private DiamondViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 1756597)) {
            return (DiamondViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 1756597);
        }
        // Inflating against the parent without attaching gives the row the
        // RecyclerView.LayoutParams that bindItem casts to. Turning off child clipping lets the
        // item view draw outside the row bounds.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.drarevel_adx_home_diamond_adapter_item, parent, false);
        view.setClipChildren(false);
        return new DiamondViewHolder(view);
    }

    /**
     * 绑定Holder
     * @param holder Holder
     * @param position 索引
     */
    private void bindItem(DiamondViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10741954)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10741954);
            return;
        }
        // An empty list or a null entry leaves the row with whatever width and content it last
        // had. The empty check also keeps the divisions below from dividing by zero.
        if (CollectionUtils2.isEmpty(items) || items.get(position) == null) {
            return;
        }
        int itemWidth = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        // Uses the screen width when no list is attached, or when getWidth() returns zero or less.
        int screenWidth = layoutManager != null && layoutManager.getWidth() > 0 ? layoutManager.getWidth() : DimensionUtils.getScreenWidth();
        // On a tablet, up to 8 items share the measured width evenly: for example, 2000px / 8 =
        // 250px. From 9 items, each row gets a fixed eighth of the width minus a reserve, so the
        // extra items scroll.
        if (TabletUtils.findActivity(context) != null && TabletUtils.isTablet(TabletUtils.findActivity(context))) {
            if (items.size() <= 8) {
                itemWidth = screenWidth / items.size();
            } else {
                // The reserve is a padding of 26.5dp on large screens or 24dp otherwise, plus
                // 12dp. At a density that makes these 72px and 36px, a 1080px width gives (1080 -
                // 108) / 8 = 121px per row.
                int paddLT = TabletUtils.isLargeScreen() ? DimensionUtils.dpToPx(26.5f) : DimensionUtils.dpToPx(24.0F);
                int extendWidth = DimensionUtils.dpToPx(12.0F);
                int reserveWidth = paddLT + extendWidth;
                itemWidth = (screenWidth - reserveWidth) / 8;
            }
        } else {
            // Phones split by fifths. With 3 items on 1080px, each row gets 360px. With 7 items at
            // the density above, each row gets (1080 - 108) / 5 = 194px, so six or more rows
            // exceed the width and scroll.
            if (items.size() <= 5) {
                itemWidth = screenWidth / items.size();
            } else {
                int paddLT = TabletUtils.isLargeScreen() ? DimensionUtils.dpToPx(26.5f) : DimensionUtils.dpToPx(24.0F);
                int extendWidth = DimensionUtils.dpToPx(12.0F);
                int reserveWidth = paddLT + extendWidth;
                itemWidth = (screenWidth - reserveWidth) / 5;
            }
        }


        // The cast holds because inflateViewHolder inflates the row with the list as parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemLayout.setLayoutParams(layoutParams);
        holder.itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Set before bind, so the id is already in place when bind runs.
        holder.itemView.setPositionId(positionId);

        holder.itemView.bind(items.get(position));
    }

    /**
     *  Holder回收触发
     * @param holder Holder
     */
    private void recycleViewHolder(DiamondViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 3307365)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 3307365);
            return;
        }
        super.onViewRecycled(holder);
        // Runs on every recycled row before the row is reused for another position.
        holder.itemView.cancelAnimation();
    }

    /**
     * 设置广告数据
     * @param data 广告数据
     */
    public final void setItems(List<CustomizeMaterialAdVO> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 16049678)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 16049678);
            return;
        }
        // A null list is ignored and the current rows stay, while an empty list removes them all.
        // The entries are copied into the adapter's own list, so later changes to data are not
        // seen.
        if (data == null) {
            return;
        }

        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public final void setPositionId(long positionId) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionId)}, this, changeQuickRedirect, 12282915)) {
            PatchProxy.accessDispatch(new Object[]{new Long(positionId)}, this, changeQuickRedirect, 12282915);
            return;
        }
        this.positionId = positionId;
    }

    /**
     * 方片ViewHolder {@link RecyclerView.ViewHolder}
     */
    public static final class DiamondViewHolder extends RecyclerView.ViewHolder
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RelativeLayout itemLayout;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView. In the adapter, holder.itemView
         * means the inner diamond view found by id, not the row root held in itemLayout.
         */
        public MYMovieDiamondItemView itemView;

        public DiamondViewHolder(RelativeLayout layout) {
            super(layout);
            if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 14806898)) {
                PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 14806898);
                return;
            }
            itemLayout = layout;
            itemView = layout.findViewById(R.id.diamond_curd_view);
        }
    }

}
