/*
 * Finds the title view and the related-video container in the given root view, and keeps the ids
 * of the video currently shown. bindVideo replaces the title and both ids; bindRelatedList
 * rebuilds the list from scratch with one PgcRelateItem per entry.
 */
package com.drarevel.android.presentation.pgc.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.pgc.R;
import com.drarevel.android.presentation.pgc.modle.PgcVideoData;
import com.drarevel.android.presentation.pgc.modle.PgcVideoRelatedData;

import java.util.List;

/**
 * 视频页下方信息区：视频标题与相关视频列表
 */
public final class PageSource {
    private final Context context;
    private final TextView titleView;
    private final LinearLayout relatedList;
    /**
     * Starts as the constructor argument and is overwritten by the bound video's own id on each
     * bindVideo.
     */
    public long videoId;
    /**
     * Stays 0 until a video is bound; it comes from the caller's argument, not from videoData.id.
     */
    public long movieId;

    public PageSource(Context context, View view, long videoId, PgcVideoData videoData) {
        this.context = context;
        this.videoId = videoId;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.relatedList = (LinearLayout) view.findViewById(R.id.related_video_list);
        // With no data yet, the title stays as inflated and the ids keep their starting values.
        if (videoData != null) {
            bindVideo(videoData, videoData.movieId);
        }
    }

    public final void bindVideo(PgcVideoData videoData, long movieId) {
        this.videoId = videoData.id;
        this.movieId = movieId;
        // A null or empty title shows as empty text.
        this.titleView.setText(TextUtils.isEmpty(videoData.tl) ? "" : videoData.tl);
    }

    /**
     * 空列表或 null 时隐藏相关视频区
     */
    public final void bindRelatedList(List<PgcVideoRelatedData> list) {
        // Old rows are removed first, so a null or empty list also leaves no stale items.
        this.relatedList.removeAllViews();
        if (list == null || list.isEmpty()) {
            this.relatedList.setVisibility(View.GONE);
            return;
        }
        this.relatedList.setVisibility(View.VISIBLE);
        for (PgcVideoRelatedData data : list) {
            PgcRelateItem item = new PgcRelateItem(this.context);
            item.setData(data);
            this.relatedList.addView(item);
        }
    }
}
