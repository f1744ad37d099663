/*
 * Shows a ranked list of HotTrailer items, each row with a cover, rank badge, duration, title,
 * play count, related movie, and like and comment counts. The adapter itself is the click listener
 * for every row and for that row's share, approve, related and comment views. onClick maps the
 * clicked view back to its row through the RecyclerView given to the constructor, then calls the
 * matching OnTrailerActionListener method. Clicks are ignored until setListener supplies a
 * listener.
 */
package com.sankuai.movie.rankings;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RoundedOption;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.CountFormatter;
import com.drarevel.rest.model.ranking.HotTrailer;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class HotTrailerAdapter extends HeaderFooterAdapter<HotTrailer> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LayoutInflater mLayoutInflate;

    /**
     * Used only in onClick to find the holder that contains a clicked view, so it must be the
     * RecyclerView this adapter is attached to.
     */
    public RecyclerView recyclerView;

    public Context mContext;

    /**
     * Null until setListener is called; onClick returns early while it is null.
     */
    public OnTrailerActionListener listener;

    public ImageLoader mImageLoader;

    public HotTrailerAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        // When the call is dispatched, mContext, recyclerView, mLayoutInflate and mImageLoader are
        // all left null.
        if (PatchProxy.isSupport(new Object[]{context, recyclerView}, this, changeQuickRedirect, false, "6b74429822c682d550165838acffa801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, recyclerView}, this, changeQuickRedirect, false, "6b74429822c682d550165838acffa801");
            return;
        }
        this.mContext = context;
        this.recyclerView = recyclerView;
        mLayoutInflate = LayoutInflater.from(context);
        mImageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "83866044e1d1bb2396f1ac4ec8572d14", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "83866044e1d1bb2396f1ac4ec8572d14");
        }
        return mLayoutInflate.inflate(R.layout.hot_trailer_rank_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "5b6cd3f4cffd02179671e765ef5d94b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "5b6cd3f4cffd02179671e765ef5d94b7");
            return;
        }
        HotTrailer trailer = getItem(position);
        // The cover URL is resized to 124 by 70 before loading, and all four corners are rounded
        // by 2 dp converted to pixels.
        mImageLoader.loadWithRadius((ImageView) holder.getView(R.id.cover),
                ImageUrlUtils.getResizedUrl(trailer.img, 124, 70),
                DimensionUtils.dpToPx(2.0F),
                RoundedOption.ALL);
        // The rank shown is position plus one. Positions 0 to 2 (ranks 1 to 3) get the yellow
        // background, and every later rank gets the purple one.
        holder.setText(R.id.rank, String.valueOf(position + 1));
        holder.setBackgroundResource(R.id.rank, position < 3 ? R.drawable.hot_rank_yellow : R.drawable.hot_rank_purple);
        holder.setText(R.id.time, TimeFormatUtils.formatDuration(trailer.videoTime, false));
        holder.setText(R.id.title, trailer.title);
        holder.setText(R.id.viewed, CountFormatter.formatCount((long) trailer.playCount));
        // INVISIBLE keeps the play-count space in the layout when the count is zero or less, while
        // an empty movie name uses GONE and removes the related view entirely.
        holder.setVisibility(R.id.viewed, trailer.playCount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.related, trailer.movieName);
        holder.setVisibility(R.id.related, TextUtils.isEmpty(trailer.movieName) ? View.GONE : View.VISIBLE);
        // A like count of zero or less shows fixed text instead of a number. The like flag picks
        // which drawable is set to the left of the approve text.
        holder.setText(R.id.approve, trailer.likeCount > 0 ? CountFormatter.formatCount(trailer.likeCount) : "赞");
        ((TextView) holder.getView(R.id.approve)).setCompoundDrawablesWithIntrinsicBounds(trailer.like ? R.drawable.hot_rank_trailer_approved : R.drawable.drarevel_trailer_input_approve, 0, 0, 0);
        holder.setText(R.id.comment, CountFormatter.formatCount(trailer.commentCount));
        // One listener instance serves the row and its four child views, so onClick tells them
        // apart by view id.
        holder.itemView.setOnClickListener(this);
        holder.setOnClickListener(R.id.share, this);
        holder.setOnClickListener(R.id.approve, this);
        holder.setOnClickListener(R.id.related, this);
        holder.setOnClickListener(R.id.comment, this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6eee78e06b52822b9dbbaf9731db30dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6eee78e06b52822b9dbbaf9731db30dd");
            return;
        }
        if (this.listener == null) {
            return;
        }

        RecyclerViewHolder holder;
        // Returns null when the clicked view is not inside a child of this RecyclerView, in which
        // case the click is dropped.
        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(v);
        if (viewHolder == null) {
            return;
        }
        holder = (RecyclerViewHolder) viewHolder;
        // The position is read at click time rather than captured at bind time, so it reflects
        // later inserts or removals. It is NO_POSITION while the row has no valid adapter
        // position, and such clicks are skipped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        HotTrailer hotTrailer = getItem(position);
        // Any id not matched below, including the row itself, falls to onTrailerClicked. For
        // example, a tap on the comment view calls onCommentClicked, and a tap on the cover calls
        // onTrailerClicked.
        switch (v.getId()) {
            case R.id.approve:
                this.listener.onApproveClicked(hotTrailer, position);
                break;
            case R.id.related:
                this.listener.onRelatedClicked(hotTrailer, position);
                break;
            case R.id.share:
                this.listener.onSharedClicked(hotTrailer, position);
                break;
            case R.id.comment:
                this.listener.onCommentClicked(hotTrailer, position);
                break;
            default:
                this.listener.onTrailerClicked(hotTrailer, position);
        }
    }

    public void setListener(OnTrailerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the item and its adapter position as read in onClick.
     */
    public interface OnTrailerActionListener {

        void onTrailerClicked(HotTrailer hotTrailer, int position);

        void onSharedClicked(HotTrailer hotTrailer, int position);

        void onApproveClicked(HotTrailer hotTrailer, int position);

        void onRelatedClicked(HotTrailer hotTrailer, int position);

        void onCommentClicked(HotTrailer hotTrailer, int position);
    }
}
