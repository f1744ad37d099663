/*
 * Binds trailer items into list rows and tracks which trailer is playing. playingIndex holds a
 * data index, the bean's _dataIndex, not a list position; toListIndex maps it through
 * TrailerBean.dataIndex2ListIndex and gives -1 when it is not found. bindItemView paints the
 * playing state as each row is bound, while setPlayingIndex repaints only the old and new rows
 * that holderLookup can still find. Every row shares this adapter as its click listener, and
 * onClick maps the view back to a position before calling itemClickListener.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TrailerListAdapter extends RecyclerAdapter<TrailerBean> implements View.OnClickListener {
    /**
     * Every method first asks the Robust PatchProxy.isSupport with its own id; when that returns
     * true, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnItemClickListener itemClickListener;
    public ViewHolderLookup<ChainViewHolder> holderLookup;
    /**
     * Data index of the playing trailer, or -1 for none; it is compared with
     * TrailerBean._dataIndex, never with a row position.
     */
    public int playingIndex;
    /**
     * Set to the same three values that bindItemView passes as literals to
     * ImageUrlUtils.getResizedUrl; the bind code does not read this array.
     */
    public int[] thumbSize;
    public ImageLoader imageLoader;

    public interface OnItemClickListener {
        /**
         * hasNext is true unless the clicked position is the last item, as computed in onClick.
         */
        void onItemClick(TrailerBean trailerBean, int i, boolean hasNext);
    }

    /**
     * Supplied by the list's owner: getHolderAt may return null for a row that is not shown, and
     * getPositionOf returns -1 when the view has no position; both cases are checked below.
     */
    public interface ViewHolderLookup<T> {
        T getHolderAt(int i);

        int getPositionOf(View view);
    }

    public TrailerListAdapter(Context context, ViewHolderLookup<ChainViewHolder> viewHolderLookup, OnItemClickListener onItemClickListener) {
        super(context);
        // When construction is dispatched to a patch, none of the fields below are set here, so
        // playingIndex keeps its default of 0 and imageLoader stays null.
        if (PatchProxy.isSupport(new Object[]{context, viewHolderLookup, onItemClickListener}, this, changeQuickRedirect, 9990710)) {
            PatchProxy.accessDispatch(new Object[]{context, viewHolderLookup, onItemClickListener}, this, changeQuickRedirect, 9990710);
            return;
        }
        this.thumbSize = new int[]{124, 70, 3};
        this.playingIndex = -1;
        this.itemClickListener = onItemClickListener;
        this.holderLookup = viewHolderLookup;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 10549705)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 10549705);
        }
        View inflate = mInflater.inflate(R.layout.drarevel_trailer_list_item, viewGroup, false);
        // One listener serves all rows, so the row identity has to be recovered in onClick through
        // holderLookup.
        inflate.setOnClickListener(this);
        return inflate;
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        boolean playing = false;
        if (PatchProxy.isSupport(new Object[]{chainViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 958698)) {
            PatchProxy.accessDispatch(new Object[]{chainViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 958698);
            return;
        }
        TrailerBean trailerBean = getItem(i);
        chainViewHolder.setContentText(R.id.text_name, trailerBean.tl);
        RoundImageView roundImageView = (RoundImageView) chainViewHolder.findView(R.id.image);
        roundImageView.setRadiusDp(2.0f);
        // The resize arguments match thumbSize.
        imageLoader.load(roundImageView, ImageUrlUtils.getResizedUrl(trailerBean.img, 124, 70, 3));
        chainViewHolder.setContentText(R.id.text_viewed, CountFormatter.formatCount(trailerBean.count));
        // Passes 0 when the count is positive and 4 otherwise, so a count of 0 gives 4.
        chainViewHolder.setTextSize(R.id.text_viewed, trailerBean.count > 0 ? 0 : 4);
        String videoCategory = TrailerBean.getVideoCategory(trailerBean.type);
        // In the else branch the label text is not reset, so a recycled row keeps its old text and
        // only gets 8.
        if (!TextUtils.isEmpty(videoCategory)) {
            chainViewHolder.setContentText(R.id.video_type, videoCategory);
            chainViewHolder.setTextSize(R.id.video_type, 0);
        } else {
            chainViewHolder.setTextSize(R.id.video_type, 8);
        }
        // Both sides are data indexes, so this holds even when the list position differs from
        // _dataIndex.
        if (trailerBean._dataIndex == this.playingIndex) {
            playing = true;
        }
        updatePlayingState(chainViewHolder, trailerBean, playing);
    }

    /**
     * Shared by bindItemView and setPlayingIndex so both paths give a row the same look: playing
     * shows a fixed label in text_time, 8 for play_icon and a selected name; otherwise the
     * duration from tm, 0 for play_icon and an unselected name.
     */
    private void updatePlayingState(ChainViewHolder chainViewHolder, TrailerBean trailerBean, boolean playing) {
        if (PatchProxy.isSupport(new Object[]{chainViewHolder, trailerBean, Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8497418)) {
            PatchProxy.accessDispatch(new Object[]{chainViewHolder, trailerBean, Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8497418);
            return;
        }
        if (playing) {
            chainViewHolder.setContentText(R.id.text_time, "播放中");
            chainViewHolder.setTextSize(R.id.play_icon, 8);
            chainViewHolder.findView(R.id.text_name).setSelected(true);
            return;
        }
        chainViewHolder.setContentText(R.id.text_time, TimeFormatUtils.formatDuration(trailerBean.tm, false));
        chainViewHolder.setTextSize(R.id.play_icon, 0);
        chainViewHolder.findView(R.id.text_name).setSelected(false);
    }

    public final void setPlayingIndex(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 11784858)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 11784858);
        } else if (this.playingIndex != i) {
            // The old row is cleared before playingIndex is overwritten, because toListIndex needs
            // the old value; a row with no holder is skipped, and it gets the right state when
            // bindItemView later reads playingIndex.
            int listIndex = toListIndex(this.playingIndex);
            if (listIndex != -1) {
                ChainViewHolder holderAt = this.holderLookup.getHolderAt(listIndex);
                if (holderAt != null) {
                    updatePlayingState(holderAt, getItem(listIndex), false);
                }
            }
            this.playingIndex = i;
            int listIndex2 = toListIndex(i);
            if (listIndex2 != -1) {
                ChainViewHolder holderAt2 = this.holderLookup.getHolderAt(listIndex2);
                if (holderAt2 != null) {
                    updatePlayingState(holderAt2, getItem(listIndex2), true);
                }
            }
        }
    }

    public final int getPlayingListIndex() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10116594) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10116594)).intValue() : toListIndex(this.playingIndex);
    }

    private int toListIndex(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 1426154)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 1426154)).intValue();
        }
        // Any negative result is turned into -1, which callers test for.
        int dataIndex2ListIndex = TrailerBean.dataIndex2ListIndex(i, getData());
        return dataIndex2ListIndex >= 0 ? dataIndex2ListIndex : -1;
    }

    public final boolean isValidPosition(int i) {
        // True only for 0 to count minus 1; with null data the count is 0, so every position is
        // invalid.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 15808831) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 15808831)).booleanValue() : i >= 0 && i < getDataCount();
    }

    public final void setDataAndPlaying(int i, List<TrailerBean> list) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), list}, this, changeQuickRedirect, 8743217)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), list}, this, changeQuickRedirect, 8743217);
            return;
        }
        // playingIndex is set before setData, so rows bound from the new list already see the new
        // playing item.
        this.playingIndex = i;
        super.setData(list);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3057726)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3057726);
            return;
        }
        int positionOf = this.holderLookup.getPositionOf(view);
        // Clicks with no listener or no position are dropped; with 5 items, a click at position 4
        // passes hasNext false.
        if (this.itemClickListener != null && positionOf != -1) {
            this.itemClickListener.onItemClick(getItem(positionOf), positionOf, positionOf < getDataCount() - 1);
        }
    }

    public final int getDataCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7869723)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7869723)).intValue();
        }
        // Null data counts as zero items.
        return getData() != null ? getData().size() : 0;
    }
}
