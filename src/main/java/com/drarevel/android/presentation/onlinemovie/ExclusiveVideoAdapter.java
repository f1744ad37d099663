/*
 * Shows a movie's exclusive videos as rows with a cover image, a type label, a title and a name,
 * and keeps one selected index for the whole list. selectVideo sets the index, redraws every row
 * so only that row shows as selected, then tells the listener; rows call it on click, and
 * highlightVideo calls it after checking that the index is in range. setVideos replaces the list
 * without touching the index.
 */
package com.drarevel.android.presentation.onlinemovie;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.List;

/**
 * The exclusive videos of a movie, one row each; the selected row is marked selected. Selecting a
 * row, by click or by code, tells the listener.
 */
public class ExclusiveVideoAdapter extends HeaderFooterAdapter<ExclusiveVideo> {
    public final OnVideoClickListener listener;
    public final ImageLoader imageLoader;
    /**
     * -1 means nothing is selected; no row position equals it, so every row binds unselected.
     */
    public int selectedIndex = -1;

    public ExclusiveVideoAdapter(Context context, OnVideoClickListener listener) {
        super(context);
        this.listener = listener;
        // Checked for null at bind; without a loader, rows show no cover.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public void setVideos(List<ExclusiveVideo> videos) {
        setData(videos);
    }

    public int getVideoCount() {
        return getDataCount();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the video at index when the list holds it. */
    public void highlightVideo(int index) {
        if (index >= 0 && index < getVideoCount()) {
            selectVideo(index);
        }
    }

    /**
     * No range check here, so callers other than highlightVideo must pass an index the list holds,
     * since getItem reads it before the listener is called.
     */
    public void selectVideo(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onVideoClick(getItem(index), index);
        }
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.drarevel_online_exclusive_video_module_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, final int position) {
        ExclusiveVideo video = getItem(position);
        if (!TextUtils.isEmpty(video.img) && imageLoader != null) {
            imageLoader.load((ImageView) holder.getView(R.id.iv_background), video.img);
        } else {
            ((ImageView) holder.getView(R.id.iv_background)).setImageDrawable(null);
        }
        CharSequence videoType = ExclusiveVideo.getVideoType(video.type);
        holder.setText(R.id.tv_type, videoType);
        // The label hides when getVideoType gives empty text, so rows without a type show no empty
        // tag.
        holder.setVisibility(R.id.tv_type, TextUtils.isEmpty(videoType) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_title, video.majorName);
        holder.setText(R.id.tv_content, video.videoName);
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVideo(position);
            }
        });
    }

    public interface OnVideoClickListener {
        void onVideoClick(ExclusiveVideo video, int index);
    }
}
