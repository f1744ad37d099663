/*
 * Holds one entry per non-null video of a HotLittleVideoItem, plus an optional trailing "more"
 * entry, and binds each entry to a poster cell or a text cell. setData must run before the strip
 * is shown, because clicks read the item, movie id and source it stores. Taps go through a
 * VideoEntryClickListener built with this adapter and the entry.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the hot short video strip on the movie detail page: one cell per video and, when
 * asked for, a trailing cell that opens the full list.
 */
public final class HotVideoSectionHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One cell of the strip; video is null for the trailing "more" cell.
     */
    public static final class HotVideoEntry {
        public final HotLittleVideoPageVO.VideoListItem video;

        public HotVideoEntry(HotLittleVideoPageVO.VideoListItem video) {
            this.video = video;
        }
    }

    public final List<HotVideoEntry> entries = new ArrayList<>();
    /**
     * Kept for clicks: its hotVideos list becomes the player's queue.
     */
    public HotLittleVideoPageVO.HotLittleVideoItem item;
    public long movieId;
    public String source;

    public final void setData(HotLittleVideoPageVO.HotLittleVideoItem item, boolean showMore, long movieId, String source) {
        this.item = item;
        this.movieId = movieId;
        this.source = source;
        // Replaces the previous entries, so calling it again shows only the new data.
        this.entries.clear();
        for (HotLittleVideoPageVO.VideoListItem video : item.videos) {
            // Null videos are skipped: three videos with one null, and showMore set, give three
            // entries, the last being "more".
            if (video != null) {
                this.entries.add(new HotVideoEntry(video));
            }
        }
        if (showMore) {
            this.entries.add(new HotVideoEntry(null));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the "more" cell and type 0 a video cell.
        return this.entries.get(position).video == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            TextView moreView = new TextView(parent.getContext());
            // The "more" cell is a plain 60dp-wide text view as tall as its parent.
            moreView.setLayoutParams(new RecyclerView.LayoutParams(DimensionUtils.dpToPx(60.0f), ViewGroup.LayoutParams.MATCH_PARENT));
            moreView.setGravity(Gravity.CENTER);
            moreView.setText("查看全部");
            view = moreView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_hot_little_video_page, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotVideoEntry entry = this.entries.get(position);
        View view = holder.itemView;
        // Set before the early return so the "more" cell is clickable too; each bind replaces the
        // listener of a recycled cell.
        view.setOnClickListener(new VideoEntryClickListener(this, entry));
        if (entry.video == null) {
            return;
        }
        ImageView posterView = (ImageView) view.findViewById(R.id.iv_little_video_poster);
        ImageLoader imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
        if (!TextUtils.isEmpty(entry.video.getImageUrl())) {
            // The poster is requested at 112 by 180; without an image url a color resource is
            // loaded instead.
            imageLoader.load(posterView, ImageUrlUtils.getResizedUrl(entry.video.getImageUrl(), 112, 180));
        } else {
            imageLoader.load(posterView, R.color.hex_4cffffff);
        }
        View approveLayout = view.findViewById(R.id.ll_approve);
        // Visibility is set both ways because recycled cells keep their last state.
        if (TextUtils.isEmpty(entry.video.getApproveTxt())) {
            approveLayout.setVisibility(View.GONE);
        } else {
            approveLayout.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_approve_num)).setText(entry.video.getApproveTxt());
        }
    }

    /**
     * A video cell opens the player over the hot videos, with the clicked one first when it is not
     * among them. The "more" cell opens the full list.
     */
    public static void onEntryClick(HotVideoSectionHelper host, HotVideoEntry entry, View view) {
        Context context = view.getContext();
        // Nothing happens without a context.
        if (context == null) {
            return;
        }
        if (entry.video == null) {
            MovieAllHotLittleVideoActivity.start(context, host.movieId, host.source);
            return;
        }
        List<HotLittleVideoPageVO.HotIdsItem> hotIds = new ArrayList<>();
        // A copy is built so that inserting the clicked entry leaves item.hotVideos unchanged; a
        // null list gives an empty queue.
        if (host.item.hotVideos != null) {
            hotIds.addAll(host.item.hotVideos);
        }
        HotLittleVideoPageVO.HotIdsItem clicked = new HotLittleVideoPageVO.HotIdsItem(entry.video.id, entry.video.getVideoUrl());
        // Whether the clicked entry is found depends on HotIdsItem's equals, applied to an item
        // built here from the video's id and url.
        if (!hotIds.contains(clicked)) {
            hotIds.add(0, clicked);
        }
        // The start index is the clicked entry's position: 0 when it was inserted, otherwise
        // wherever indexOf finds it.
        MovieLittleVideoActivity.start(context, hotIds, hotIds.indexOf(clicked), host.movieId);
    }
}
