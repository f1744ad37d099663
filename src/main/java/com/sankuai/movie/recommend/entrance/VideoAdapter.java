package com.sankuai.movie.recommend.entrance;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModule;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal video row of RecommendEntranceView: one card per video of the selected module,
 * then a "more" item when the module holds more videos than the row shows.
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_MORE = 1;

    public List<Feed> videos = new ArrayList<>();
    public boolean hasMore;
    public MovieRecommendVideoModule module;
    public int moduleIndex;
    public long movieId;

    /**
     * What a click on one item does; VideoItemClickListener hands the click back through
     * dispatchItemClick.
     */
    public interface VideoItemCallback {
        void onItemClick(View view);
    }

    /**
     * Replaces the whole row. The module, its index among the tabs and the movie id belong to the
     * videos being shown.
     */
    public void bindVideos(List<Feed> list, boolean more, MovieRecommendVideoModule selectedModule, int index, long id) {
        this.videos = list;
        this.hasMore = more;
        this.module = selectedModule;
        this.moduleIndex = index;
        this.movieId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < videos.size() ? TYPE_VIDEO : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommend_more, parent, false);
        } else {
            TextView moreView = new TextView(parent.getContext());
            moreView.setText(R.string.more);
            view = moreView;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final View itemView = holder.itemView;
        if (getItemViewType(position) == TYPE_MORE) {
            // The module's own link lists all of its videos.
            final String schema = module != null ? module.getSchema() : null;
            itemView.setOnClickListener(new VideoItemClickListener(this, view -> MovieIntents.openUri(view.getContext(), schema)));
            return;
        }
        final Feed feed = videos.get(position);
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(feed.getTitle());
        PortraitImageView imageView = (PortraitImageView) itemView.findViewById(R.id.iv_image);
        Feed.Video video = feed.getVideo();
        if (video != null && !TextUtils.isEmpty(video.imgUrl)) {
            // A taller-than-wide video is shown as a vertical cover.
            imageView.bindImage(video.imgUrl, video.height > video.width, 124, 70);
        }
        ((TextView) itemView.findViewById(R.id.tv_duration)).setText(video != null ? formatDuration(video.duration) : "");
        itemView.setOnClickListener(new VideoItemClickListener(this, view -> MovieIntents.openUri(view.getContext(), feed.getUrl())));
    }

    /**
     * Seconds as mm:ss, for example 75 gives "01:15".
     */
    private static String formatDuration(int seconds) {
        int m = seconds / 60;
        int s = seconds % 60;
        return (m < 10 ? "0" + m : String.valueOf(m)) + ":" + (s < 10 ? "0" + s : String.valueOf(s));
    }

    private void onItemClick(VideoItemCallback callback, View view) {
        callback.onItemClick(view);
    }

    /**
     * Static bridge so VideoItemClickListener can reach the private onItemClick.
     */
    public static void dispatchItemClick(VideoAdapter adapter, VideoItemCallback callback, View view) {
        adapter.onItemClick(callback, view);
    }
}
