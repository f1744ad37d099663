/*
 * Binds each hot short-video row (poster, an optional top label with icon, and an optional approve
 * count) and opens the player when a row is clicked. The adapter keeps its own hot-id list, filled
 * by setHotIds. A click builds the player list from a copy of it, puts the clicked video first
 * when it is absent, and passes that video's index to MovieLittleVideoActivity.start. Each bind
 * logs a view event and each handled click logs a click event, both carrying the movie id given at
 * construction. Images are loaded through an ImageLoader that the constructor takes from the
 * service loader.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public final class HotLittleVideoAdapter extends RecyclerAdapter<HotLittleVideoPageVO.VideoListItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full list of hot video ids handed to the player on click. It is filled only through
     * setHotIds, and while it is empty a click on a row does nothing.
     */
    public List<HotLittleVideoPageVO.HotIdsItem> hotIds;
    public ImageLoader imageLoader;
    /**
     * Movie id sent with every analytics event and passed on to the player activity.
     */
    public long movieId;

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        // PatchProxy guard, repeated in every method: when changeQuickRedirect reports support for
        // this method, the call is dispatched there and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 3228792)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 3228792);
            return;
        }
        // A null item leaves the recycled row exactly as it was, including its previous click
        // listener.
        final HotLittleVideoPageVO.VideoListItem item = getItem(position);
        if (item != null) {
            View v = holder.getRootView();
            TextView tvTopTitle = (TextView) v.findViewById(R.id.tv_top_title);
            ImageView ivIcTag = (ImageView) v.findViewById(R.id.iv_ic_fire);
            LinearLayout llApprove = (LinearLayout) v.findViewById(R.id.ll_approve);
            TextView tvApprove = (TextView) v.findViewById(R.id.tv_approve_num);
            ImageView imgPoster = (ImageView) v.findViewById(R.id.iv_little_video_poster);
            LinearLayout llTopTitle = (LinearLayout) v.findViewById(R.id.ll_top_title);
            // Logs a view event each time bindItemView runs for a non-null item, so a row bound
            // again logs again. The page name matches the one MovieAllHotLittleVideoActivity
            // reports.
            ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_hpoce9sk").setPageId("b_movie_3wgspydv_mv").setParams(AnalyseMapUtils.buildMap("video_id", Long.valueOf(item.id), "movie_id", Long.valueOf(this.movieId))).setEventName("view").build());
            // The poster is requested resized to 112 by 180. With no URL the view gets a flat
            // colour resource instead, which also replaces any poster left over from a recycled
            // row.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                this.imageLoader.load(imgPoster, ImageUrlUtils.getResizedUrl(item.getImageUrl(), 112, 180));
            } else {
                this.imageLoader.load(imgPoster, R.color.hex_4cffffff);
            }
            // The top label shows only when the item has a tag and at least one of top icon or top
            // title is non-empty. With a title but no icon, only the icon view is hidden.
            if (item.tag == null || (TextUtils.isEmpty(item.getTopIcon()) && TextUtils.isEmpty(item.getTopTitle()))) {
                llTopTitle.setVisibility(View.GONE);
            } else {
                llTopTitle.setVisibility(View.VISIBLE);
                tvTopTitle.setText(item.getTopTitle());
                if (TextUtils.isEmpty(item.getTopIcon())) {
                    ivIcTag.setVisibility(View.GONE);
                } else {
                    ivIcTag.setVisibility(View.VISIBLE);
                    this.imageLoader.load(ivIcTag, item.getTopIcon());
                }
            }
            // The approve block is hidden when its text is empty, so a recycled row never keeps
            // another item's count.
            if (TextUtils.isEmpty(item.getApproveTxt())) {
                llApprove.setVisibility(View.GONE);
            } else {
                llApprove.setVisibility(View.VISIBLE);
                tvApprove.setText(item.getApproveTxt());
            }
            // Set again on each bind, replacing the recycled row's listener; it captures this
            // row's item.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Context context = v.getContext();
                    if (context != null && !CollectionUtils2.isEmpty(HotLittleVideoAdapter.this.hotIds)) {
                        // Copied so that the insertion below never changes the adapter's own
                        // hotIds.
                        List<HotLittleVideoPageVO.HotIdsItem> hotIdsList = new ArrayList<>(HotLittleVideoAdapter.this.hotIds);
                        HotLittleVideoPageVO.HotIdsItem hotIdsItem = new HotLittleVideoPageVO.HotIdsItem(item.id, item.getVideoUrl());
                        // the clicked video leads the list when it is not among the hot ids
                        if (!hotIdsList.contains(hotIdsItem)) {
                            hotIdsList.add(0, hotIdsItem);
                        }
                        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_hpoce9sk").setPageId("b_movie_3wgspydv_mc").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(HotLittleVideoAdapter.this.movieId), "video_id", Long.valueOf(item.id))).setEventName("click").build());
                        // indexOf relies on HotIdsItem equality. With hot ids A, B, C, clicking B
                        // opens at index 1. Clicking an item D that is not in the list gives D, A,
                        // B, C and index 0.
                        MovieLittleVideoActivity.start(context, hotIdsList, hotIdsList.indexOf(hotIdsItem), HotLittleVideoAdapter.this.movieId);
                    }
                }
            });
        }
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11641900)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11641900);
        }
        // Inflated with attachToRoot false, so the parent only supplies layout params;
        // bindItemView later finds the children by id.
        return mInflater.inflate(R.layout.list_item_all_hot_little_video_page, parent, false);
    }

    public final void setHotIds(List<HotLittleVideoPageVO.HotIdsItem> hotIds2) {
        if (PatchProxy.isSupport(new Object[]{hotIds2}, this, changeQuickRedirect, 1898278)) {
            PatchProxy.accessDispatch(new Object[]{hotIds2}, this, changeQuickRedirect, 1898278);
            return;
        }
        // Replaces the contents rather than the reference, so the list created in the constructor
        // stays the adapter's own and later changes to the caller's list do not reach it.
        this.hotIds.clear();
        this.hotIds.addAll(hotIds2);
    }

    public HotLittleVideoAdapter(Context context, long movieId2) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId2)}, this, changeQuickRedirect, 5206288)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId2)}, this, changeQuickRedirect, 5206288);
            return;
        }
        this.hotIds = new ArrayList();
        this.movieId = movieId2;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }
}
