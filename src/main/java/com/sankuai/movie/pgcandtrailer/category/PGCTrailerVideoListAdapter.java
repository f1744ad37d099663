/*
 * Binds Feed items into recycler rows that show a video's title, cover, duration or playing label,
 * type tag and author, and reports an analytics view event on each bind. The playing state is set
 * by the host through setPlayingVideoId and setPlayingModuleId. A row counts as playing only when
 * both values match its video and this adapter's moduleId, so the host must refresh the bound rows
 * after changing them. A click reports a click event and passes the module, video id, feed type
 * and a more-follows flag, built from hasMore, to PlayVideoListener.
 */
package com.sankuai.movie.pgcandtrailer.category;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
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
import java.util.Map;

public class PGCTrailerVideoListAdapter extends HeaderFooterAdapter<Feed> {

    /**
     * Checked at the top of every patched method: when PatchProxy.isSupport accepts a call, the
     * call is handed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared with playingModuleId, so the same video id shown in two adapters is marked as
     * playing only in the one whose moduleId matches.
     */
    public long moduleId;
    public PlayVideoListener listener;
    public ImageLoader mImageLoader;

    /**
     * Starts at 0 until the host sets it. Its setter only assigns the value and does not notify
     * the adapter, so rows change only when they are bound again.
     */
    public long playingVideoId;

    public long playingModuleId;

    /**
     * Used only to build the last argument passed to playVideo when a row is clicked.
     */
    public boolean hasMore;

    public String channel;

    public PGCTrailerVideoListAdapter(Context context, long moduleId, String channel, PlayVideoListener listener) {
        super(context);
        // If the dispatch path is taken, none of the assignments below run, and mImageLoader stays
        // null.
        if (PatchProxy.isSupport(new Object[]{context, new Long(moduleId), channel, listener}, this, PGCTrailerVideoListAdapter.changeQuickRedirect, false, "b2bc1fa6b57ba59b245a664edf0ec37b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(moduleId), channel, listener}, this, PGCTrailerVideoListAdapter.changeQuickRedirect, false, "b2bc1fa6b57ba59b245a664edf0ec37b");
            return;
        }
        this.hasMore = false;
        this.moduleId = moduleId;
        this.listener = listener;
        this.channel = channel;
        // Used only to load the author avatar in bindDataItem.
        this.mImageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setPlayingVideoId(long videoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(videoId)}, this, PGCTrailerVideoListAdapter.changeQuickRedirect, false, "09712cc1001bd15b6f451f74e1bf266a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId)}, this, PGCTrailerVideoListAdapter.changeQuickRedirect, false, "09712cc1001bd15b6f451f74e1bf266a");
        } else {
            playingVideoId = videoId;
        }
    }

    public void setPlayingModuleId(long mduleId) {
        if (PatchProxy.isSupport(new Object[]{new Long(mduleId)}, this, PGCTrailerVideoListAdapter.changeQuickRedirect, false, "86e66321de7008a7d0cfe1205fcd2eec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mduleId)}, this, PGCTrailerVideoListAdapter.changeQuickRedirect, false, "86e66321de7008a7d0cfe1205fcd2eec");
        } else {
            playingModuleId = mduleId;
        }
    }

    @Override
    public View createDataItemView(ViewGroup parent,
                                   int position) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, "4f71bb773ecb1804716b546ca53d4b57", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, "4f71bb773ecb1804716b546ca53d4b57");
        }
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params are resolved.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fashion_related_recommend_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder,
                             int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "804d9efd4037b93c53f91d9ec7134008", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "804d9efd4037b93c53f91d9ec7134008");
            return;
        }

        // The position indexes getData() directly. A null entry returns before any view is
        // touched.
        final Feed feed = getData().get(position);
        if (feed == null) {
            return;
        }
        holder.setText(R.id.related_title, feed.getTitle());
        PortraitImageView imageView = (PortraitImageView) holder.getView(R.id.releated_image);
        // The corner radius is reapplied on every bind because rows are recycled.
        imageView.setRadius(DimensionUtils.dpToPx(2.0F));
        final Feed.Video video = feed.getVideo();
        // Without a video, only the title and image radius are bound. The click listener, duration,
        // type and author info are cleared.
        if (video == null) {
            holder.itemView.setOnClickListener(null);
            holder.setText(R.id.related_video_time, "");
            holder.setVisibility(R.id.video_type, View.GONE);
            holder.getView(R.id.related_title).setSelected(false);
            imageView.setPlayStatus(false);
            holder.setVisibility(R.id.author_info, View.GONE);
            return;
        }

        // The event fires on each bind, so scrolling a row out of view and back reports it again.
        AnalyseEvent analyseEvent = AnalyseManager.newEvent();
        analyseEvent.eventId = "b_movie_hnt2se2n_mv";
        analyseEvent.eventType = "view";
        // The same map is captured by the click lambda, so the click event carries the same
        // channel, id and index as the view event.
        final Map<String, Object> params = new HashMap<>(2, 1.0f);
        params.put("channel", channel);
        params.put("id", video.videoId);
        params.put("index", position);
        analyseEvent.setParams(params);
        AnalyseManager.report(analyseEvent);
        holder.setText(R.id.video_type, video.typeDesc);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the type tag.
        holder.setVisibility(R.id.video_type, TextUtils.isEmpty(video.typeDesc) ? View.GONE : View.VISIBLE);
        // The second argument is true when the video is taller than it is wide. Without a URL, the
        // mask view shows a fixed cover drawable and the image view is hidden.
        if (!TextUtils.isEmpty(video.imgUrl)) {
            imageView.bindImage(video.imgUrl, video.height > video.width, 125, 70);
        } else {
            imageView.maskView.setVisibility(View.VISIBLE);
            imageView.imageView.setVisibility(View.GONE);
            imageView.maskView.setImageResource(R.drawable.drarevel_trailer_cover_mask);
        }
        // Example: with playingVideoId 42 and playingModuleId 7, video 42 shows as playing in the
        // adapter with moduleId 7 but not in one with moduleId 8.
        final boolean isPlaying = this.playingVideoId == video.videoId && this.playingModuleId == moduleId;
        // While playing, a fixed label replaces the formatted duration, and the title's selected
        // state and the image's play status follow the same flag.
        holder.setText(R.id.related_video_time, isPlaying ? "播放中" : TimeFormatUtils.formatDuration(video.duration, false));
        holder.getView(R.id.related_title).setSelected(isPlaying);
        imageView.setPlayStatus(isPlaying);
        // A new listener is set on every bind, so it captures the feed, video, position and params
        // of the current binding rather than those of a recycled row.
        holder.itemView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{params, video, feed, position, view}, this, changeQuickRedirect, false, "0c4fbe23531fdc416e1df54c5c28367c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, video, feed, position, view}, this, changeQuickRedirect, false, "0c4fbe23531fdc416e1df54c5c28367c");
                return;
            }
            AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_hnt2se2n_mc").setParams(params).setEventType("click").setImmediate(true));
            if (listener != null) {
                // The last argument is false only for the final loaded item when hasMore is false.
                // Example: with 5 items, position 4 gives false and position 3 gives true.
                listener.playVideo(moduleId, video.videoId, feed.getType(), hasMore || position != getData().size() - 1);
            }
        });
        UserWrap user = feed.getUser();
        // The author block is shown only when a user exists and both the nickname and the avatar
        // URL are non-empty.
        if (feed.getUser() == null || TextUtils.isEmpty(user.getNickName()) || TextUtils.isEmpty(user.getAvatarurl())) {
            holder.setVisibility(R.id.author_info, View.GONE);
            return;
        }
        holder.setVisibility(R.id.author_info, View.VISIBLE);
        holder.setText(R.id.author_name, user.getNickName());

        // The avatar URL is requested at 14 units converted with dpToPx, for both width and height.
        mImageLoader.load((ImageView) holder.getView(R.id.avatar), ImageUrlUtils.getResizedUrl(user.getAvatarurl(), DimensionUtils.dpToPx(14.0F), DimensionUtils.dpToPx(14.0F)));
        // The follow view is shown with fixed text only for followed users and is removed from
        // layout otherwise.
        if (user.followed) {
            holder.setVisibility(R.id.follow, View.VISIBLE);
            holder.setText(R.id.follow, "已关注");
        } else {
            holder.setVisibility(R.id.follow, View.GONE);
        }

    }
}
