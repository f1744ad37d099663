/*
 * Adapter for the poster grid. setData swaps in the list and picks a full or a range refresh.
 * onCreateViewHolder inflates a cell and sizes its poster container from the grid width, and
 * onBindViewHolder hands each item to SeekSearchPosterHolder.setData and wires the click callback.
 * Sizing needs a GridLayoutManager and a GridItemDecoration as the first decoration on the same
 * RecyclerView, because the column width subtracts that decoration's horizontal space. Every
 * method except setOnItemClickListener first offers the call to PatchProxy.isSupport and returns
 * through PatchProxy.accessDispatch when it reports a redirect.
 */
package com.drarevel.android.vpublish.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.vpublish.search.model.SeekSearchPoster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SeekSearchPostersAdapter extends RecyclerView.Adapter<SeekSearchPosterHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when a click happens, not at bind time, so it may be set or replaced after items are
     * bound.
     */
    public OnPosterClickListener mOnItemClickListener;

    /**
     * Stays null until setData; getItemCount reports 0 then, but getItemId and onBindViewHolder
     * read it directly.
     */
    public List<SeekSearchPoster> mList;

    @Override
    public long getItemId(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "579a115edab76a3ea02de61e36b2086c", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "579a115edab76a3ea02de61e36b2086c");
        }
        // Requires mList to be set. The id is the item's id.
        return mList.get(position).id;
    }

    /**
     * Stores the list as given. A rangeStart of 0 triggers a full refresh and ignores itemCount;
     * any other start only marks that range changed, e.g. (list, 20, 10) rebinds positions 20 to
     * 29.
     */
    public void setData(List<SeekSearchPoster> list, int rangeStart, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{list, rangeStart, itemCount}, this, changeQuickRedirect, false, "971a4edc1ba0f97f5b57bcc71514178f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, rangeStart, itemCount}, this, changeQuickRedirect, false, "971a4edc1ba0f97f5b57bcc71514178f");
            return;
        }
        mList = list;
        if (rangeStart == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(rangeStart, itemCount);
        }
    }

    @Override
    public SeekSearchPosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "f5a5372ac2ba305990e8e16e54988995", 4611686018427387904L)) {
            return (SeekSearchPosterHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "f5a5372ac2ba305990e8e16e54988995");
        }
        // The parent is cast to RecyclerView because the sizing below needs its layout manager and
        // decorations.
        RecyclerView recyclerView = (RecyclerView) parent;
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(SeekSearchPosterHolder.ITEM_VIEW_ID, parent, false);
        SeekSearchPosterHolder scenicSearchViewHolder = new SeekSearchPosterHolder(itemView);
        updateHolderLayoutParams(recyclerView, scenicSearchViewHolder);
        return scenicSearchViewHolder;
    }

    private void updateHolderLayoutParams(RecyclerView recyclerView, SeekSearchPosterHolder scenicSearchViewHolder) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, scenicSearchViewHolder}, this, changeQuickRedirect, false, "0f68fa73368552cd2e17af76da95c96d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, scenicSearchViewHolder}, this, changeQuickRedirect, false, "0f68fa73368552cd2e17af76da95c96d");
            return;
        }
        // The layout manager must be a GridLayoutManager or the cast throws, and a decoration must
        // exist at index 0; if that decoration is not a GridItemDecoration, the container keeps
        // its inflated size.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
        if (itemDecoration instanceof GridItemDecoration) {
            GridItemDecoration decoration = (GridItemDecoration) itemDecoration;

            int spanCount = layoutManager.getSpanCount();
            int space = decoration.getHorizontalSpace();
            // Column width is the grid width minus the gaps between columns, split evenly, and the
            // height keeps a 108:152 ratio. Example: width 1080, space 30 and 3 columns give (1080
            // - 60) / 3 = 340 wide and 340 * 152 / 108 = 478 high after integer division.
            int itemWidth = (layoutManager.getWidth() - space * (spanCount - 1)) / spanCount;
            int itemHeight = itemWidth * 152 / 108;
            ViewGroup.LayoutParams layoutParams = scenicSearchViewHolder.mPosterContainer.getLayoutParams();
            // Existing params are edited in place; only when the container has none is a new
            // ViewGroup.LayoutParams created and set.
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            } else {
                layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
                scenicSearchViewHolder.mPosterContainer.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onBindViewHolder(SeekSearchPosterHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "9a0610f5af02ce46ba88af950119e1f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "9a0610f5af02ce46ba88af950119e1f4");
            return;
        }
        SeekSearchPoster item = mList.get(position);
        holder.setData(item);

        // A new listener is set on every bind and replaces the one from the holder's previous
        // item. It captures the item and position from this bind, so a later insert above it does
        // not change the position it reports.
        holder.itemView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{holder, item, position, view}, this, changeQuickRedirect, false, "68e630f89428c2312c57f899f118a99e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, item, position, view}, this, changeQuickRedirect, false, "68e630f89428c2312c57f899f118a99e");
                return;
            }
            if (mOnItemClickListener != null) {
                SeekSearchPosterHolder posterHolder = holder;
                mOnItemClickListener.onClick(posterHolder.itemView, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f22b4e7ae1b827ae56fe7ee1a3e1b958", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f22b4e7ae1b827ae56fe7ee1a3e1b958");
        }
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnPosterClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the clicked cell view, its item and the adapter position captured at bind time.
     */
    public interface OnPosterClickListener {
        void onClick(View view, SeekSearchPoster item, int position);
    }
}
