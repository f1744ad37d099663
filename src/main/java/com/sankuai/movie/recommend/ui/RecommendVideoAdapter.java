/*
 * Adapter that shows recommended video feeds grouped into modules, with a module header, cover,
 * labels, author line and an optional more link on each row. setData stores the movie id, a
 * RecommendViewModel that answers per-position questions about module names, more links and feed
 * indexes, and a MovieAnalytics tracker. It also records, for each position, the name of the
 * module it falls in. Binding fills the row and reports each video's first exposure. Clicks come
 * back through RecommendItemClickListener and RecommendMoreClickListener to open the feed URL or
 * the module's more list. setData must run before any bind or click, because both read the
 * provider and tracker.
 */
package com.sankuai.movie.recommend.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.recommendvideos.RecommendMovieInfo;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;
import com.sankuai.movie.recommend.analytics.MovieAnalytics;
import com.sankuai.movie.recommend.model.RecommendItem;
import com.sankuai.movie.recommend.more.RecommendMoreListActivity;
import com.sankuai.movie.recommend.viewmodel.RecommendViewModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class RecommendVideoAdapter extends RecyclerAdapter<Feed> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Video ids already reported as shown. The list is searched linearly and only ever grows.
     */
    public List<Long> shownIds;
    /**
     * Module name for each adapter position, filled by setData and used as the section label in
     * exposure and click reports.
     */
    public SparseArray<String> sectionTitles;

    public long movieId;
    public RecommendViewModel sectionProvider;
    public MovieAnalytics tracker;
    public ImageLoader imageLoader;

    public RecommendVideoAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8937711)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8937711);
            return;
        }

        shownIds = new ArrayList<>();
        sectionTitles = new SparseArray<>();
        // The image loader is looked up once per adapter and reused for every avatar.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        shownIds.clear();
        sectionTitles.clear();
    }

    public final void setData(List<Feed> feeds, long movieId, RecommendViewModel provider, MovieAnalytics tracker) {
        if (PatchProxy.isSupport(new Object[]{feeds, new Long(movieId), provider, tracker}, this, changeQuickRedirect, 9131003)) {
            PatchProxy.accessDispatch(new Object[]{feeds, new Long(movieId), provider, tracker}, this, changeQuickRedirect, 9131003);
            return;
        }

        // These fields are assigned before super.setData hands the list over, so later binds read
        // the new provider and tracker.
        this.movieId = movieId;
        this.sectionProvider = provider;
        this.tracker = tracker;

        // Each position remembers the name of the module it belongs to
        String moduleName = "";
        // The last name seen carries forward. With names at positions 0 (A) and 3 (B) and five
        // feeds, positions 0-2 map to A and positions 3-4 map to B. Positions before the first
        // named one get an empty string. Earlier entries at these indexes are overwritten.
        for (int i = 0; i < feeds.size(); ++i) {
            if (provider.hasModuleName(i)) {
                moduleName = provider.getModuleName(i);
            }
            sectionTitles.put(i, moduleName);
        }

        super.setData(feeds);
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 14129706)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 14129706);
        }

        final View view = mInflater.inflate(R.layout.adapter_recommend_video_item_layout, parent, false);
        // One listener is created per view. The position it acts on comes from the tag set at bind
        // time, so recycled views stay correct.
        view.setOnClickListener(new RecommendItemClickListener(this));
        return view;
    }

    void onItemClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14926661)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14926661);
            return;
        }

        // The tag is the Integer stored by bindItemView; it is unboxed back to the adapter
        // position.
        final int position = (int) view.getTag();
        final Feed feed = getItem(position);

        // The module name is passed for both section arguments, together with the position and the
        // feed id.
        tracker.reportChannelItemClick(
                sectionTitles.get(position), position,
                sectionTitles.get(position), feed.getId());

        MovieIntents.openUri(view.getContext(), feed.getUrl());
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 11434016)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 11434016);
            return;
        }

        final Feed feed = getItem(position);
        // Feeds without a video are left unbound: no tag, no exposure report and no field updates.
        if (feed.getVideo() == null) {
            return;
        }

        holder.itemView.setTag(position);
        // Runs on every bind but reports a given video id only once per adapter.
        reportShown(feed.getVideo().videoId, position);

        final TextView txtModuleName = (TextView) holder.findView(R.id.tv_module_name);
        final Group moduleContainer = (Group) holder.findView(R.id.group_module_container);
        // The module header appears only where a module name starts, and never on the first row,
        // even when position 0 has a name.
        if (position == 0 || !sectionProvider.hasModuleName(position)) {
            moduleContainer.setVisibility(View.GONE);
        } else {
            txtModuleName.setText(sectionProvider.getModuleName(position));
            moduleContainer.setVisibility(View.VISIBLE);
        }

        PortraitImageView imageView = (PortraitImageView) holder.findView(R.id.iv_image);
        if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().imgUrl)) {
            imageView.imageView.setVisibility(View.VISIBLE);
            imageView.maskView.setVisibility(View.GONE);
            imageView.imageView.setImageResource(R.drawable.drarevel_trailer_cover_mask);
        } else {
            // A cover taller than it is wide is bound as portrait, with the fixed arguments 124
            // and 70.
            boolean isPortrait = feed.getVideo().height > feed.getVideo().width;
            imageView.bindImage(feed.getVideo().imgUrl, isPortrait, 124, 70);
        }

        if (TextUtils.isEmpty(feed.getVideo().typeDesc)) {
            holder.setVisibility(R.id.tv_label, View.GONE);
        } else {
            holder.setContentText(R.id.tv_label, feed.getVideo().typeDesc);
            holder.setVisibility(R.id.tv_label, View.VISIBLE);
        }
        // Duration is in seconds and shown as mm:ss.
        holder.setContentText(R.id.tv_duration, formatDuration(feed.getVideo().duration));
        holder.setContentText(R.id.tv_title, feed.getTitle());
        holder.setContentText(R.id.tv_seen_count, formatCount(feed.getVideo().viewCount));
        holder.setVisibility(R.id.tv_seen_count, View.GONE);

        UserWrap user = feed.getUser();
        // The author line needs a user with both a nickname and an avatar URL; if either is
        // missing, the line is hidden.
        if (user == null || TextUtils.isEmpty(user.getNickName()) || TextUtils.isEmpty(user.getAvatarurl())) {
            holder.setVisibility(R.id.author_info, View.GONE);

        } else {
            holder.setVisibility(R.id.author_info, View.VISIBLE);
            holder.setContentText(R.id.author_name, user.getNickName());
            // The avatar URL is resized to 14 by 14 before loading.
            imageLoader.load((ImageView) holder.findView(R.id.avatar), ImageUrlUtils.getResizedUrl(user.getAvatarurl(), 14, 14));
            // Only followed authors show the follow label; otherwise it is hidden so a recycled
            // row does not keep it.
            if (user.followed) {
                holder.setVisibility(R.id.follow, View.VISIBLE);
                holder.setContentText(R.id.follow, "已关注");
            } else {
                holder.setVisibility(R.id.follow, View.GONE);
            }
        }

        View moreContainer = holder.findView(R.id.view_more_container);
        TextView moreLabel = (TextView) holder.findView(R.id.tv_more_label);
        Group moreGroup = (Group) holder.findView(R.id.group_more_container);
        // Rows where the provider has a module more item get a label built from its title and a
        // fresh click listener. The exposure reports here run on every bind of that row, not just
        // once.
        if (sectionProvider.hasModuleMoreInfo(position)) {
            final RecommendItem moreInfo = sectionProvider.getModuleMoreInfo(position);
            moreLabel.setText(String.format("更多%s", moreInfo.title));
            moreContainer.setOnClickListener(new RecommendMoreClickListener(this, moreInfo));

            tracker.reportPageTabView(moreInfo.type);
            tracker.reportModuleExposure(moreInfo.code, moreInfo.title, moreInfo.type);
            moreGroup.setVisibility(View.VISIBLE);

        } else {
            // Clearing the listener matters because rows are recycled; without it, a row with no
            // more link could still open another module's list.
            moreContainer.setOnClickListener(null);
            moreGroup.setVisibility(View.GONE);
        }

        // The bottom divider is shown only at positions the provider marks with a feed index.
        if (sectionProvider.hasFeedIndex(position)) {
            holder.setVisibility(R.id.view_divider_bottom, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.view_divider_bottom, View.GONE);
        }
    }

    void onMoreClick(RecommendItem moreInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{moreInfo, view}, this, changeQuickRedirect, 8567865)) {
            PatchProxy.accessDispatch(new Object[]{moreInfo, view}, this, changeQuickRedirect, 8567865);
            return;
        }

        // The item's type is used as the module id and its title as the module name for the more
        // list.
        openMoreList(view.getContext(), moreInfo.type, moreInfo.title, moreInfo.position);
        tracker.reportPageTabTap(moreInfo.type);
        tracker.reportModuleClick(moreInfo.code, moreInfo.title, moreInfo.type);
    }

    private void openMoreList(Context context, long moduleId, String moduleName, int position) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(moduleId), moduleName, position},
                this, changeQuickRedirect, 2710103)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(moduleId), moduleName, position}, this, changeQuickRedirect, 2710103);
            return;
        }

        // The movie name and show status come from the provider's movie info, while the movie id
        // is the one stored by setData.
        final RecommendMovieInfo movieInfo = sectionProvider.getMovieInfo();
        final String movieName = movieInfo.name;
        final int showStatus = movieInfo.showStatus;

        Intent intent = RecommendMoreListActivity.createIntent(movieId, movieName, moduleId, moduleName, position, showStatus);
        ActivityLauncher.startActivitySafely(context, intent);
    }

    private String formatDuration(int duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, 5012576)) {
            return (String) PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, 5012576);
        }

        // Minutes are not capped at 60: 125 gives 02:05 and 3725 gives 62:05.
        int minutes = duration / 60;
        int seconds = duration % 60;

        String sMinutes;
        if (minutes < 10) {
            sMinutes = "0" + minutes;
        } else {
            sMinutes = String.valueOf(minutes);
        }

        String sSeconds;
        if (seconds < 10) {
            sSeconds = "0" + seconds;
        } else {
            sSeconds = String.valueOf(seconds);
        }

        return sMinutes + ":" + sSeconds;
    }

    private String formatCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, 7474881)) {
            return (String) PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, 7474881);
        }

        DecimalFormat df = new DecimalFormat("#.0");
        // Only counts above 10000 are shortened: 25000 becomes 2.5 followed by 万, while 10000
        // itself stays 10000 and 9999 stays 9999.
        if (count > 10000) {
            return df.format(BigDecimal.valueOf(count / 10000.0)) + "万";
        }

        return String.valueOf(count);
    }

    // Reports each video's exposure only the first time it is bound
    private void reportShown(long videoId, int position) {
        if (PatchProxy.isSupport(new Object[]{new Long(videoId), position}, this, changeQuickRedirect, 13535489)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId), position}, this, changeQuickRedirect, 13535489);
            return;
        }

        // indexOf boxes the id and compares by value, so a repeated id returns early.
        if (shownIds.indexOf(videoId) != -1) {
            return;
        }

        shownIds.add(videoId);

        // As in onItemClick, the module name fills both section arguments, here with the video id.
        tracker.reportChannelItem(
                sectionTitles.get(position), position,
                sectionTitles.get(position), videoId);
    }
}
