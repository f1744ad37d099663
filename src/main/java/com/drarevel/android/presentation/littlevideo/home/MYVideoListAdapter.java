/*
 * Binds a list of Feed items to cards in a RecyclerView whose base adapter adds header and footer
 * rows around the data. A full bind fills every view of a card. An "approve" payload takes a
 * partial path that refreshes only the like icon and count. updateApprove and onLogout change the
 * like state on the Feed objects themselves and then send that payload with the header count added
 * to the data index. Attach, detach and fragment events are passed to each Feed's time report
 * using the data index.
 */
package com.drarevel.android.presentation.littlevideo.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoListTimeReport;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;

import java.util.List;

public class MYVideoListAdapter extends HeaderFooterAdapter<Feed> {
    /**
     * Callbacks get the data index that bindDataItem was called with, together with that Feed.
     */
    public interface ItemActionListener {
        void onItemClick(int position, Feed feed);

        void onApproveClick(int position, Feed feed);
    }

    /**
     * Compared with feed.getType() to show the animated live badge instead of the like controls.
     */
    public static final int LIVE_TYPE = 101;//直播item
    /**
     * Resolved once in the constructor and used only to load thumbnails.
     */
    public ImageLoader imageLoader;
    /**
     * May stay null, so each click handler checks it before calling.
     */
    public ItemActionListener listener;

    public MYVideoListAdapter(Context context) {
        super(context);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.drarevel_littlevideo_list_adapter_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder viewHolder, final int position) {
        final Feed feed = getItem(position);

        TextView title = (TextView) viewHolder.getView(R.id.video_item_content);
        final AvatarView usrHeaderImg = (AvatarView) viewHolder.getView(R.id.video_item_avatar);
        TextView usrName = (TextView) viewHolder.getView(R.id.video_item_nick_name);
        ImageView like = (ImageView) viewHolder.getView(R.id.video_item_like);
        TextView likeCount = (TextView) viewHolder.getView(R.id.video_item_like_num);
        ImageView live = (ImageView) viewHolder.getView(R.id.live_gif);
        FrameLayout liveGifLl = (FrameLayout) viewHolder.getView(R.id.live_gif_ll);
        LinearLayout likeLl = (LinearLayout) viewHolder.getView(R.id.video_item_like_ll);
        final ImageView thumb = (ImageView) viewHolder.getView(R.id.video_item_thumb);
        //non null object to avoid NPE
        usrHeaderImg.setAvatarUrl(feed.getUser() == null ? "" : feed.getUser().getAvatarurl());
        // Name falls back to empty text when the feed has no user, like the avatar above.
        usrName.setText(feed.getUser() != null ? feed.getUser().getNickName() : "");
        like.setSelected(feed.isAlreadyUp());
        // Visibility is set in both branches because holders are recycled, and a card reused from
        // a titled feed would otherwise keep its title.
        if (TextUtils.isEmpty(feed.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(feed.getTitle());
            title.setVisibility(View.VISIBLE);
        }
        // Live cards hide the like icon and count and show a GIF from a drawable resource, with
        // Glide caching the source data on disk.
        if (feed.getType() == LIVE_TYPE) {
            liveGifLl.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.GONE);
            like.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.drarevel_littlevideo_live).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(live);
        } else {
            liveGifLl.setVisibility(View.GONE);
            likeCount.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            //upCount为0时显示“点赞”
            if (feed.getUpCount() == 0) {
                likeCount.setText("点赞");
            } else {
                // Nonzero counts are formatted by CountFormatter rather than shown as raw numbers.
                likeCount.setText(CountFormatter.formatCount(feed.getUpCount()));
            }
        }
        // The image is cleared when there is no video or URL, so a recycled card does not show the
        // previous feed's thumbnail.
        if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().imgUrl)) {
            thumb.setImageDrawable(null);
        } else {
            imageLoader.load(thumb, feed.getVideo().imgUrl);
        }

        // Listeners are set again on every bind so that the captured position and feed match the
        // card's current data.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, feed);
                }
            }
        });

        // Only reports the tap; the like state and count are changed by updateApprove.
        likeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApproveClick(position, feed);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position, List<Object> payloads) {
        // Only the first payload is checked. An "approve" refresh skips the full bind, so the
        // avatar and thumbnail are not reloaded. The position here is an adapter position, so the
        // header count is subtracted before getItem.
        if (payloads != null && !payloads.isEmpty() && "approve".equals(payloads.get(0))) {
            if (!isHeader(position) && !isFooter(position)) {
                Feed item = getItem(position - getHeaderCount());
                ImageView like = (ImageView) viewHolder.getView(R.id.video_item_like);
                TextView likeCount = (TextView) viewHolder.getView(R.id.video_item_like_num);
                like.setSelected(item.isAlreadyUp());
                //upCount为0时显示“点赞”
                if (item.getUpCount() == 0) {
                    likeCount.setText("点赞");
                } else {
                    likeCount.setText(CountFormatter.formatCount(item.getUpCount()));
                }
            }
        } else {
            // Any other payload falls back to the base class's full bind.
            super.onBindViewHolder(viewHolder, position);
        }

        //item的宽高比为180 x 300
        if (!isHeader(position) && !isFooter(position)) {
            View itemView = viewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The value is a height: half the screen width scaled by 300/180. For example, a
            // 1080-pixel screen gives 540 / 180 * 300 = 900 pixels.
            int deviceWidth = (int) (DimensionUtils.getScreenWidth() * 1f / 2 / 180 * 300);
            layoutParams.height = deviceWidth;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Position is a data index. The method does nothing when it is out of range, when the feed is
     * null, or when the state already equals enable, so repeated calls cannot count twice.
     * Unliking never takes the count below zero.
     */
    public void updateApprove(int position, boolean enable) {
        List<Feed> feedList = getData();
        if (feedList != null && feedList.size() > position) {
            Feed feed = feedList.get(position);
            if (feed == null) {
                return;
            }
            if (feed.isAlreadyUp() == enable) {
                return;
            }
            feed.setAlreadyUp(enable);
            if (enable) {
                feed.setUpCount(feed.getUpCount() + 1);
            } else {
                feed.setUpCount(Math.max(0, feed.getUpCount() - 1));
            }
            // The header count converts the data index to an adapter position, and the payload
            // sends the bind to the partial path above.
            notifyItemChanged(position + getHeaderCount(), "approve");
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only grid layouts are changed. The existing lookup is captured before it is replaced, so
        // data rows keep their old span (or 1 if none), while headers and footers take every span.
        // For example, with spanCount 2 a footer fills the whole row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            final int spanCount = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isHeader(position) && !isFooter(position)) {
                        return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                    } else {
                        return spanCount;
                    }
                }
            });
        }
    }

    /**
     * 登出时，将 approve 字段重置
     */
    public void onLogout() {
        if (getData() == null) {
            return;
        }
        // Each feed marked as liked is unmarked and its count lowered with the same zero floor as
        // updateApprove, followed by a partial refresh.
        for (int i = 0; i < getData().size(); i++) {
            Feed feed = getData().get(i);
            if (feed.isAlreadyUp()) {
                feed.setAlreadyUp(false);
                feed.setUpCount(Math.max(0, feed.getUpCount() - 1));
                notifyItemChanged(getHeaderCount() + i, "approve"); // 只更新 approve 字段
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        List<Feed> list = getData();
        // The layout position minus the header count gives the data index. Header and footer
        // holders give a negative or too-large index and are skipped.
        int index = holder.getLayoutPosition() - getHeaderCount();
        if (list != null && index >= 0 && list.size() > index) {
            // Records that the card has become visible, using the feed's index in the data list.
            list.get(index).littleVideoListTimeReport.report(mContext, LittleVideoListTimeReport.ReportType.VIEW_ATTACH, index);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        List<Feed> list = getData();
        int index = holder.getLayoutPosition() - getHeaderCount();
        if (list != null && index >= 0 && list.size() > index) {
            // Records the matching detach event, so each feed's report can pair it with the attach
            // above.
            list.get(index).littleVideoListTimeReport.report(mContext, LittleVideoListTimeReport.ReportType.VIEW_DETACH, index);
        }
    }

    /**
     * Sends the given report type to every feed in the data, whether or not its card is on screen,
     * each with its data index.
     */
    public void reportFromFragment(LittleVideoListTimeReport.ReportType reportType) {
        List<Feed> list = getData();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).littleVideoListTimeReport.report(mContext, reportType, i);
        }
    }
}
