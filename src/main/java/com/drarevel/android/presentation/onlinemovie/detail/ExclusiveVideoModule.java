/*
 * Shows a horizontal, scrollable row of exclusive videos for one movie. The constructor fetches
 * the image loader and analytics client, inflates the layout into this view and sets up the list.
 * bindVideos must then be called to store the movie id and attach a fresh adapter over the given
 * list. The adapter fills each row's cover, type label, title and subtitle from one entry. On tap
 * it logs an event and opens the video page through the router, passing the movie id and the
 * tapped position. Every method first offers its call to the patch dispatcher and skips its own
 * body when a patch handles it.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 视频模块.
 */
public final class ExclusiveVideoModule extends LinearLayout {
    /**
     * Static hook that PatchProxy consults; when it holds a patch for a method, that method's own
     * body is skipped. The nested classes and the click listener each use the same pattern.
     */
    public static ChangeQuickRedirect changeRedirect;
    public RecyclerView videoList;
    public ImageLoader imageLoader;
    public IAnalyseClient analyseClient;
    /**
     * Movie id from the latest bindVideos call; click listeners read this field at tap time, not
     * at bind time.
     */
    public long movieId;

    public ExclusiveVideoModule(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "b08690c06b8c15079fe2e426d8dcfe42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "b08690c06b8c15079fe2e426d8dcfe42");
            return;
        }
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        // Inflation must come before findViewById, since rv_items exists only once the layout is
        // attached to this view.
        inflate(getContext(), R.layout.drarevel_online_exclusive_video_module, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        videoList = (RecyclerView) findViewById(R.id.rv_items);
        // Horizontal and not reversed, so the first entry sits at the start edge.
        videoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Can be called more than once: each call replaces the adapter, so the list shows only the
     * latest videos. The list must be non-null, because getItemCount calls size() on it. It is
     * kept by reference, so later edits to it are not announced to the RecyclerView.
     */
    public final void bindVideos(long movieId, List<ExclusiveVideo> videos) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), videos}, this, changeRedirect, false, "26def85d0052db21195f4f2a21884727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), videos}, this, changeRedirect, false, "26def85d0052db21195f4f2a21884727");
            return;
        }
        this.movieId = movieId;
        VideoAdapter adapter = new VideoAdapter(videos);
        videoList.setAdapter(adapter);
    }

    /**
     * 视频adapter.
     */
    final class VideoAdapter extends RecyclerView.Adapter<ExclusiveVideoViewHolder> {
        public static ChangeQuickRedirect changeRedirect;
        public List<ExclusiveVideo> videos;

        public VideoAdapter(List<ExclusiveVideo> data) {
            if (PatchProxy.isSupport(new Object[]{ExclusiveVideoModule.this, data}, this, changeRedirect, false, "7afa95967cdc6c8b0d6f67e96ca649a3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ExclusiveVideoModule.this, data}, this, changeRedirect, false, "7afa95967cdc6c8b0d6f67e96ca649a3");
                return;
            }
            videos = data;
        }

        @Override
        public ExclusiveVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeRedirect, false, "1212957f4c0e55b233a414ec6af49ec9", 4611686018427387904L)) {
                return (ExclusiveVideoViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeRedirect, false, "1212957f4c0e55b233a414ec6af49ec9");
            }
            // attachToRoot is false because RecyclerView adds the view itself; passing parent
            // still lets the item layout's params resolve against it.
            return new ExclusiveVideoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.drarevel_online_exclusive_video_module_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ExclusiveVideoViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeRedirect, false, "03c5d2f0df731229c3dd4bd294e1f0fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeRedirect, false, "03c5d2f0df731229c3dd4bd294e1f0fe");
                return;
            }
            ExclusiveVideo video = videos.get(position);
            if (!TextUtils.isEmpty(video.img)) {
                imageLoader.load(holder.coverImage, video.img);
            } else {
                // Holders are recycled, so clearing the drawable keeps a previous entry's cover
                // from showing on a row that has no image URL.
                holder.coverImage.setImageDrawable(null);
            }

            CharSequence videoType = ExclusiveVideo.getVideoType(video.type);
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // label. GONE also removes the space the label would take.
            if (!TextUtils.isEmpty(videoType)) {
                holder.typeText.setText(videoType);
                holder.typeText.setVisibility(VISIBLE);
            } else {
                holder.typeText.setVisibility(GONE);
            }
            holder.titleText.setText(video.majorName);
            holder.contentText.setText(video.videoName);
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "1e4cb92ebcd98c1a8a3f2955ebda3975", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "1e4cb92ebcd98c1a8a3f2955ebda3975");
                        // Click tracking still runs on the patched path, so the tap is recorded
                        // either way.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    analyseClient.logMge("b_mjwltjli");
                    MediumRouter.OnlineExclusiveVideoParams videosData = new MediumRouter.OnlineExclusiveVideoParams();
                    videosData.videoId = movieId;
                    // The position is read at tap time, so it reflects any shift since binding.
                    // Tapping the third row sends videoType 2, and a holder no longer in the
                    // adapter yields NO_POSITION, which is -1.
                    videosData.videoType = holder.getAdapterPosition();
                    Intent page = ServiceLoaderFacade.load(getContext(), MediumRouter.class).onlineExclusiveVideo(videosData);
                    ActivityLauncher.startActivitySafely(getContext(), page);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list given to bindVideos; an empty list shows no rows.
            return (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "43513b07a3cd5ecd70ee5061d23a6d1b", 4611686018427387904L)) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "43513b07a3cd5ecd70ee5061d23a6d1b") : videos.size();
        }
    }

    /**
     * viewHolder.
     */
    final class ExclusiveVideoViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeRedirect;
        public RoundImageView coverImage;
        public TextView typeText;
        public TextView titleText;
        public TextView contentText;
        public ImageView playIcon;

        public ExclusiveVideoViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{ExclusiveVideoModule.this, itemView}, this, changeRedirect, false, "bb5a07e9eaa2722ef19fc74726d3a8b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ExclusiveVideoModule.this, itemView}, this, changeRedirect, false, "bb5a07e9eaa2722ef19fc74726d3a8b2");
                return;
            }
            // These ids come from the item layout inflated in onCreateViewHolder. The lookups run
            // once per holder, so each later bind reuses these references.
            coverImage = (RoundImageView) itemView.findViewById(R.id.iv_background);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }
}
