/*
 * Fills a header/footer list with video feed cards and reports click and view events for them.
 * Each card gets a click handler that finds its feed through the position tag set at bind time,
 * reports a click with the feed id and moduleName, then opens the feed's URL. bindDataItem fills
 * the cover, author block, type label, duration and title, and calls postMv, which reports a view
 * at most once per id for the adapter's lifetime by remembering ids in postedFeedIds. Feeds
 * without a video are not tagged, reported or filled. Each method lets a registered Robust patch
 * take over the call.
 */
package com.sankuai.movie.recommend.more;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendMoreListAdapter extends HeaderFooterAdapter<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for both sides when asking ImageUrlUtils.getResizedUrl for the square avatar.
     */
    public static final int AVATAR_SIZE = 14;
    /**
     * With the height below, the target size passed to bindImage for every cover, vertical or not.
     */
    public static final int RECOMMEND_MORE_VIDEO_WIDTH = 124;
    public static final int RECOMMEND_MORE_VIDEO_HEIGHT = 70;
    /**
     * Ids already reported by postMv; a plain list, so each lookup scans every id seen so far.
     */
    public List<Long> postedFeedIds;
    public ImageLoader imageLoader;
    /**
     * Sent as "channel" in both click and view events.
     */
    public String moduleName;

    public RecommendMoreListAdapter(Context context, String moduleName) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moduleName}, this, changeQuickRedirect, false, "f499ff61d6e5d39096b3410cb80e8266", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, moduleName}, this, changeQuickRedirect, false, "f499ff61d6e5d39096b3410cb80e8266");
            return;
        }
        // Loaded once per adapter and reused for every avatar.
        this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
        this.postedFeedIds = new ArrayList<>();
        this.moduleName = moduleName;
        postedFeedIds.clear();
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "7249a5e0d9e2b192997de866f9399ca2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "7249a5e0d9e2b192997de866f9399ca2");
        }
        View view = mInflater.inflate(R.layout.list_item_recommend_more, parent, false);
        view.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f017d797ae91aeb5483d244d2963d288", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f017d797ae91aeb5483d244d2963d288");
                return;
            }
            // Views bindDataItem never tagged, because it returns early for feeds without a video,
            // do nothing on click.
            if (!(v.getTag() instanceof Integer)) {
                return;
            }
            int position = (int) v.getTag();
            Feed feed = getItem(position);
            HashMap<String, Object> valueMap = new HashMap<>();
            valueMap.put("id", feed.getId());
            valueMap.put("channel", moduleName);
            // The click is reported before openUri is called, so the event goes out first.
            AnalyseManager.report(AnalyseManager.newEvent()
                                  .setEventType("click")
                                  .setBid("b_movie_hnt2se2n_mc")
                                  .setParams(valueMap)
            );
            MovieIntents.openUri(v.getContext(), feed.getUrl());
        });
        return view;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "f858a45e56f01c5d40787b0357bb0e7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "f858a45e56f01c5d40787b0357bb0e7f");
            return;
        }
        final Feed feed = getItem(position);
        // Nothing below runs: the item is not tagged, not reported and not filled.
        if (feed.getVideo() == null) {
            return;
        }
        holder.itemView.setTag(position);
        // Runs on every bind, including rebinds while scrolling; postMv drops repeats. It passes
        // the video's id.
        postMv(feed.getVideo().videoId);
        //封面图
        PortraitImageView frontBg = (PortraitImageView) holder.getView(R.id.iv_image);
        // A missing or empty cover URL shows the placeholder mask and hides the image view.
        if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().imgUrl)) {
            frontBg.maskView.setVisibility(View.VISIBLE);
            frontBg.imageView.setVisibility(View.GONE);
            frontBg.maskView.setImageResource(R.drawable.drarevel_trailer_cover_mask);
        } else {
            // Only height strictly above width counts as vertical: 720x1280 is vertical, while
            // 1280x720 and 500x500 are not.
            boolean isVertical = (feed.getVideo().height > feed.getVideo().width);
            frontBg.bindImage(feed.getVideo().imgUrl,
                             isVertical,
                             RECOMMEND_MORE_VIDEO_WIDTH,
                             RECOMMEND_MORE_VIDEO_HEIGHT
            );
        }
        //封面上，作者信息
        UserWrap user = feed.getUser();
        // The block needs a user, a nickname and an avatar URL; if any one is missing, the whole
        // block is hidden.
        if (feed.getUser() == null || TextUtils.isEmpty(user.getNickName()) || TextUtils.isEmpty(user.getAvatarurl())) {
            holder.setVisibility(R.id.author_info, View.GONE);
        } else {
            holder.setVisibility(R.id.author_info, View.VISIBLE);
            holder.setText(R.id.author_name, user.getNickName());
            this.imageLoader.load((ImageView) holder.getView(R.id.avatar), ImageUrlUtils.getResizedUrl(user.getAvatarurl(), AVATAR_SIZE, AVATAR_SIZE));
            // Hidden explicitly when not followed, so a reused view does not keep the label of an
            // earlier card.
            if (user.followed) {
                holder.setVisibility(R.id.follow, View.VISIBLE);
                holder.setText(R.id.follow, "已关注");
            } else {
                holder.setVisibility(R.id.follow, View.GONE);
            }
        }
        //封面上，类型标签
        if (TextUtils.isEmpty(feed.getVideo().typeDesc)) {
            holder.setVisibility(R.id.tv_label, View.GONE);
        } else {
            holder.setText(R.id.tv_label, feed.getVideo().typeDesc);
            holder.setVisibility(R.id.tv_label, View.VISIBLE);
        }
        //封面上，状态标签
        holder.setText(
                R.id.tv_duration,
                formatDuration(feed.getVideo().duration)
        );
        holder.setText(R.id.tv_title, feed.getTitle());
        //封面上，观看次数，始终隐藏
        holder.setText(
                R.id.tv_seen_count,
                formatSeenNumber(feed.getVideo().viewCount)
        );
        if (feed.getVideo().viewCount == 0) {
            holder.setVisibility(R.id.tv_seen_count, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_seen_count, View.GONE);
        }

    }

    /**
     * Splits seconds into two-digit minutes and seconds, with minutes not capped at 59: 125 gives
     * m=2, s=5 and "02:05"; 3725 gives "62:05".
     */
    private String formatDuration(int duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "4dc752c03b67daa8004ff8dad5b3ead4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "4dc752c03b67daa8004ff8dad5b3ead4");
        } else {
            int m = duration / 60;
            int s = duration % 60;
            return (m < 10 ? ("0" + m) : m) + ":" + (s < 10 ? ("0" + s) : s);
        }
    }

    private String formatSeenNumber(int viewNum) {
        if (PatchProxy.isSupport(new Object[]{viewNum}, this, changeQuickRedirect, false, "c7b4d8fb714aeb668c154dc652ff5d9f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{viewNum}, this, changeQuickRedirect, false, "c7b4d8fb714aeb668c154dc652ff5d9f");
        } else {
            // "#.0" keeps one decimal place, rounded in DecimalFormat's default half-even mode.
            DecimalFormat df = new DecimalFormat("#.0");
            // Only counts above 10000 are scaled to units of 10000 with the 万 suffix: 12345
            // becomes 1.2345, shown as "1.2万", while exactly 10000 stays "10000".
            if (viewNum > 10000) {
                return df.format(BigDecimal.valueOf(viewNum / 10000.0)) + "万";
            } else {
                return String.valueOf(viewNum);
            }
        }
    }


    /**
     * Reports a view event the first time this adapter sees an id; repeats do nothing, and a new
     * adapter starts empty and reports again.
     */
    private void postMv(long feedId) {
        if (PatchProxy.isSupport(new Object[]{new Long(feedId)}, this, changeQuickRedirect, false, "1c0d3de12ae4a2e44efe11871d167bcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(feedId)}, this, changeQuickRedirect, false, "1c0d3de12ae4a2e44efe11871d167bcf");
            return;
        }
        // indexOf boxes the long to Long and compares by value, so equal ids match.
        if (postedFeedIds.indexOf(feedId) == -1) {
            // Added before reporting, so the id counts as seen whatever the report does.
            postedFeedIds.add(feedId);
            HashMap<String, Object> valueMap = new HashMap<>();
            valueMap.put("id", feedId);
            valueMap.put("channel", moduleName);
            AnalyseManager.report(AnalyseManager.newEvent()
                                  .setEventType("view")
                                  .setBid("b_movie_hnt2se2n_mv")
                                  .setParams(valueMap)
            );
        }
    }

}
