/*
 * Binds community Feed items into recommendation rows and sends view and click analytics for them.
 * createItemView inflates a row and attaches an ItemClickListener. onBindViewHolder fills the row
 * and stores its position as the view tag, and onItemClick reads that tag back to find the Feed to
 * open. Both events carry the channel given to the constructor, and viewedIds keeps each video's
 * view event from being sent more than once per adapter. Each method except the static
 * handleItemClick first offers the call to PatchProxy and runs its own body only when that check
 * fails.
 */
package com.sankuai.movie.recommend.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecommendFeedAdapter extends RecyclerAdapter<Feed> {

    /**
     * Redirect handle passed to each PatchProxy check in this class; when isSupport returns true,
     * accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Video ids whose view event has already been sent, searched linearly with indexOf on every
     * bind.
     */
    public List<Long> viewedIds;
    /**
     * Sent as the channel extra with both the view and the click event; the fragment passes its
     * module name here.
     */
    public String channel;
    public ImageLoader imageLoader;

    public RecommendFeedAdapter(Context context, String channel) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, channel}, this, changeQuickRedirect, 6433470)) {
            PatchProxy.accessDispatch(new Object[]{context, channel}, this, changeQuickRedirect, 6433470);
        } else {
            // All field setup happens in this branch; viewedIds must exist before the first bind,
            // since trackView reads it.
            this.viewedIds = new ArrayList();
            this.channel = channel;
            this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            this.viewedIds.clear();
        }
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, 15414349)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, 15414349);
        } else {
            // Inflated without attaching to the parent, as RecyclerView attaches rows itself; each
            // new row gets its own listener bound to this adapter.
            View v = this.mInflater.inflate(R.layout.list_item_recommend_more, parent, false);
            v.setOnClickListener(new ItemClickListener(this));
            return v;
        }
    }

    private void onItemClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 16524223)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 16524223);
        } else {
            // The tag is the position set in onBindViewHolder; rows bound without a video are not
            // tagged there, so a non-Integer tag makes the click do nothing.
            Object tag = view.getTag();
            if (!(tag instanceof Integer)) {
                return;
            }
            int pos = ((Integer) tag).intValue();
            Feed feed = this.getItem(pos);
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("id", feed.getId());
            mapData.put("channel", this.channel);
            // The click event is sent before navigation, with the feed id and this adapter's
            // channel as extras.
            Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId("b_movie_hnt2se2n_mc").setExtras(mapData));
            MovieIntents.openUri(view.getContext(), feed.getUrl());
        }
    }

    @Override
    public final void onBindViewHolder(ChainViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 12067039)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 12067039);
        } else {
            // A feed without a video is skipped entirely: no tag, no view event, and no text or
            // image is set.
            Feed feed = this.getItem(position);
            if (feed.getVideo() != null) {
                holder.itemView.setTag(Integer.valueOf(position));
                // Binding counts as a view; trackView drops repeats, so scrolling back to a video
                // does not resend its event.
                this.trackView(feed.getVideo().videoId);
                PortraitImageView imageView = (PortraitImageView) holder.findView(R.id.iv_image);
                if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().imgUrl)) {
                    // Orientation comes from the video's size, e.g. height 1280 and width 720 give
                    // true; equal sides count as not vertical.
                    boolean isVertical = feed.getVideo().height > feed.getVideo().width;
                    imageView.bindImage(feed.getVideo().imgUrl, isVertical, 124, 70);
                } else {
                    imageView.imageView.setVisibility(View.VISIBLE);
                    imageView.maskView.setVisibility(View.GONE);
                    imageView.imageView.setImageResource(R.drawable.drarevel_trailer_cover_mask);
                }

                UserWrap userWrap = feed.getUser();
                // Author info needs a user with both a non-empty nickname and a non-empty avatar
                // URL; otherwise author_info gets View.GONE.
                if (feed.getUser() != null && !TextUtils.isEmpty(userWrap.getNickName()) && !TextUtils.isEmpty(userWrap.getAvatarurl())) {
                    holder.setTextSize(R.id.author_info, View.VISIBLE);
                    holder.setContentText(R.id.author_name, userWrap.getNickName());
                    imageLoader.load((ImageView) holder.findView(R.id.avatar), ImageUrlUtils.getResizedUrl(userWrap.getAvatarurl(), 14, 14));
                    // The follow view gets View.GONE for unfollowed authors, so a recycled row
                    // does not keep an earlier label.
                    if (userWrap.followed) {
                        holder.setTextSize(R.id.follow, View.VISIBLE);
                        holder.setContentText(R.id.follow, "已关注");
                    } else {
                        holder.setTextSize(R.id.follow, View.GONE);
                    }
                } else {
                    holder.setTextSize(R.id.author_info, View.GONE);
                }

                // Visibility is set on both branches so a recycled row never shows a stale label.
                if (TextUtils.isEmpty(feed.getVideo().typeDesc)) {
                    holder.setTextSize(R.id.tv_label, View.GONE);
                } else {
                    holder.setContentText(R.id.tv_label, feed.getVideo().typeDesc);
                    holder.setTextSize(R.id.tv_label, View.VISIBLE);
                }

                holder.setContentText(R.id.tv_duration, this.formatDuration(feed.getVideo().duration));
                holder.setContentText(R.id.tv_title, feed.getTitle());
                holder.setContentText(R.id.tv_seen_count, this.formatViewCount(feed.getVideo().viewCount));
                holder.setTextSize(R.id.tv_seen_count, View.GONE);
            }
        }
    }

    /**
     * Pads minutes and seconds to two digits without wrapping into hours, e.g. 125 gives 02:05 and
     * 3725 gives 62:05.
     */
    private String formatDuration(int second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 5081258)) {
            return (String) PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 5081258);
        } else {
            int m = second / 60;
            int s = second % 60;
            return (m < 10 ? "0" + m : String.valueOf(m)) + ":" + (s < 10 ? "0" + s : String.valueOf(s));
        }
    }

    /**
     * Counts above 10000 are shown in ten-thousands with one decimal and the 万 suffix, e.g. 12345
     * gives 1.2万 and 150000 gives 15.0万; 10000 itself prints as 10000.
     */
    private String formatViewCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, 4956565)) {
            return (String) PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, 4956565);
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            return count > 10000 ? df.format(BigDecimal.valueOf((double) count / 10000.0F)) + "万" : String.valueOf(count);
        }
    }

    private void trackView(long videoId) {
        if (PatchProxy.isSupport(new Object[]{videoId}, this, changeQuickRedirect, 5436204)) {
            PatchProxy.accessDispatch(new Object[]{videoId}, this, changeQuickRedirect, 5436204);
        } else if (this.viewedIds.indexOf(videoId) == -1) {
            this.viewedIds.add(Long.valueOf(videoId));
            HashMap<String, Object> mapData = new HashMap<>();
            mapData.put("id", videoId);
            mapData.put("channel", this.channel);
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_hnt2se2n_mv").setExtras(mapData));
        }
    }

    /**
     * Static bridge that lets ItemClickListener reach the private onItemClick.
     */
    public static void handleItemClick(RecommendFeedAdapter adapter, View view) {
        adapter.onItemClick(view);
    }
}
