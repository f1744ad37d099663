/*
 * Binds Feed rows for the related-video list. Each bound row that has a video logs a view event
 * and shows its title, type, cover, duration or playing label, and author with follow state; a
 * click logs a click event and asks the listener to play that video. The playing row is the one
 * whose video id equals playingVideoId while currentModuleId equals the adapter's own moduleId,
 * and the fragment sets both before redrawing. hasMore, set by the fragment from each page, feeds
 * the hasNext flag sent with clicks.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;

import java.util.HashMap;

public final class RelatedVideoAdapter extends RecyclerAdapter<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module of the video currently playing, which may belong to another list; rows here show as
     * playing only when it equals moduleId.
     */
    public long currentModuleId;
    public boolean hasMore;
    public String channel;
    public RelatedVideoListener listener;
    /**
     * The module this list belongs to; it is sent with every click.
     */
    public long moduleId;
    public long playingVideoId;
    public ImageLoader imageLoader;

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final void setPlayingVideoId(long videoId) {
        Object[] objArr = {Long.valueOf(videoId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6698035)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6698035);
            return;
        }
        this.playingVideoId = videoId;
    }

    public final void setCurrentModuleId(long currentModuleId) {
        Object[] objArr = {Long.valueOf(currentModuleId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5646722)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5646722);
            return;
        }
        this.currentModuleId = currentModuleId;
    }

    public RelatedVideoAdapter(Context context, long moduleId, String channel, RelatedVideoListener relatedVideoListener) {
        super(context);
        Object[] objArr = {context, Long.valueOf(moduleId), channel, relatedVideoListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the call is dispatched, none of the fields below are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9889401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9889401);
            return;
        }
        this.hasMore = false;
        this.moduleId = moduleId;
        this.listener = relatedVideoListener;
        this.channel = channel;
        // Image loader resolved through ServiceLoaderFacade and used for author avatars.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4070127)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4070127);
        }
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fashion_related_recommend_item, viewGroup, false);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, int position) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13874307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13874307);
            return;
        }
        // A null feed leaves the row as it was last bound.
        Feed feed = getData().get(position);
        if (feed != null) {
            chainViewHolder.setContentText(R.id.related_title, feed.getTitle());
            PortraitImageView portraitImageView = (PortraitImageView) chainViewHolder.findView(R.id.releated_image);
            portraitImageView.setRadius(DimensionUtils.dpToPx(2.0f));
            Feed.Video video = feed.getVideo();
            if (video != null) {
                // A view event is sent on every bind, so a row scrolled back into view logs it
                // again.
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.eventId = "b_movie_hnt2se2n_mv";
                obtainMge.action = "view";
                // The click lambda captures this same map, so the click event carries the channel,
                // id and position as well.
                HashMap<String, Object> hashMap = new HashMap<>(2, 1.0f);
                hashMap.put("channel", this.channel);
                hashMap.put("id", Long.valueOf(video.videoId));
                hashMap.put("index", Integer.valueOf(position));
                obtainMge.setExtras(hashMap);
                Analyse.sendMge(obtainMge);
                chainViewHolder.setContentText(R.id.video_type, video.typeDesc);
                // Passes 8 when typeDesc is empty and 0 otherwise; the author row and the follow
                // label use the same pair.
                chainViewHolder.setTextSize(R.id.video_type, TextUtils.isEmpty(video.typeDesc) ? 8 : 0);
                if (!TextUtils.isEmpty(video.imgUrl)) {
                    // The portrait flag is true when the video is taller than it is wide, for
                    // example 720 wide and 1280 high.
                    portraitImageView.bindImage(video.imgUrl, video.height > video.width, 125, 70);
                } else {
                    // Without a cover URL, a fixed drawable is shown and the mask is hidden.
                    portraitImageView.imageView.setVisibility(View.VISIBLE);
                    portraitImageView.maskView.setVisibility(View.GONE);
                    portraitImageView.imageView.setImageResource(R.drawable.drarevel_trailer_cover_mask);
                }
                boolean playing;
                // Matching the id alone is not enough: after a selection in another module,
                // currentModuleId differs and no row here shows as playing.
                if (this.playingVideoId == video.videoId && this.currentModuleId == this.moduleId) {
                    playing = true;
                } else {
                    playing = false;
                }
                // A playing row shows the playing label instead of the formatted duration and
                // marks its title selected.
                chainViewHolder.setContentText(R.id.related_video_time, playing ? "播放中" : TimeFormatUtils.formatDuration(video.duration, false));
                chainViewHolder.findView(R.id.related_title).setSelected(playing);
                portraitImageView.setPlayStatus(playing);
                // The lambda captures this row's position, video and feed, so a click reports the
                // values from its latest bind.
                chainViewHolder.itemView.setOnClickListener(view -> RelatedVideoAdapter.reportClickFor(this, hashMap, video, feed, position, view));
                UserWrap user = feed.getUser();
                // Showing the author needs a user, a nickname and an avatar URL; otherwise the
                // author row gets 8 and binding stops.
                if (feed.getUser() == null || TextUtils.isEmpty(user.getNickName()) || TextUtils.isEmpty(user.getAvatarurl())) {
                    chainViewHolder.setTextSize(R.id.author_info, 8);
                    return;
                }
                chainViewHolder.setTextSize(R.id.author_info, 0);
                chainViewHolder.setContentText(R.id.author_name, user.getNickName());
                // The avatar is requested resized to 14 by 14 through ImageUrlUtils.
                imageLoader.load((ImageView) chainViewHolder.findView(R.id.avatar), ImageUrlUtils.getResizedUrl(user.getAvatarurl(), 14, 14));
                // A followed author gets 0 and the followed label; otherwise the follow view gets
                // 8.
                if (user.followed) {
                    chainViewHolder.setTextSize(R.id.follow, 0);
                    chainViewHolder.setContentText(R.id.follow, "已关注");
                    return;
                }
                chainViewHolder.setTextSize(R.id.follow, 8);
            } else {
                // A recycled row drops the click, labels and author of the video it showed before.
                chainViewHolder.itemView.setOnClickListener(null);
                chainViewHolder.setContentText(R.id.related_video_time, "");
                chainViewHolder.setTextSize(R.id.video_type, 8);
                chainViewHolder.findView(R.id.related_title).setSelected(false);
                portraitImageView.setPlayStatus(false);
                chainViewHolder.setTextSize(R.id.author_info, 8);
            }
        }
    }

    private void reportClick(HashMap hashMap, Feed.Video video, Feed feed, int position, View view) {
        Object[] objArr = {hashMap, video, feed, Integer.valueOf(position), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9346423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9346423);
            return;
        }
        // The click event reuses the extras map built in bindItemView and adds the click action
        // and flag.
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_hnt2se2n_mc").setExtras(hashMap).setAction("click").setFlag(true));
        RelatedVideoListener relatedVideoListener = this.listener;
        if (relatedVideoListener != null) {
            // hasNext is true when more pages exist or the clicked row is not the last loaded. For
            // example, with 10 rows and hasMore false, position 9 gives false and position 8 gives
            // true.
            relatedVideoListener.onPlayNext(this.moduleId, video.videoId, feed.getType(), this.hasMore || position != getData().size() - 1);
        }
    }

    /**
     * Static bridge that the click lambda calls.
     */
    public static void reportClickFor(RelatedVideoAdapter adapter, HashMap hashMap, Feed.Video video, Feed feed, int position, View view) {
        adapter.reportClick(hashMap, video, feed, position, view);
    }
}
