/*
 * Binds Feed items to grid cards on top of RecyclerAdapter's header handling, and forwards card
 * and like taps to a FeedActionListener. setLiked changes a feed's like state and count, then asks
 * for a partial rebind with the "approve" payload. bindWithPayloads answers that payload by
 * refreshing only the like icon and count. Attach, detach and reportAll pass each feed's data
 * index to its littleVideoListTimeReport. Adapter positions include header rows, so these methods
 * subtract getHeaderCount to reach the data index.
 */
package com.drarevel.android.presentation.littlevideo.adapter;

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
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoListTimeReport.ReportType;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class LittleVideoListAdapter extends RecyclerAdapter<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface FeedActionListener {
        void onItemClick(int position, Feed feed);

        void onLikeClick(int position, Feed feed);
    }

    /**
     * Obtained through ServiceLoaderFacade in the constructor and used to load each card's
     * thumbnail.
     */
    public ImageLoader imageLoader;
    /**
     * Optional; taps are ignored while it is null.
     */
    public FeedActionListener listener;


    public LittleVideoListAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16754430)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16754430);
            return;
        }
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 5193947)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 5193947);
        }

        // Inflated without attaching to the parent, because RecyclerView adds the item view
        // itself.
        return mInflater.inflate(R.layout.drarevel_littlevideo_list_adapter_item, parent, false);
    }

    @Override
    public void onBindViewHolder(ChainViewHolder holder, int position, List<Object> payloads) {
        // Routed through bindWithPayloads so that the "approve" payload can update just the like
        // views instead of rebinding the whole card.
        bindWithPayloads(holder, position, payloads);
    }

    private void bindWithPayloads(ChainViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, position, payloads}, this, changeQuickRedirect, 14718212)) {
            PatchProxy.accessDispatch(new Object[]{holder, position, payloads}, this, changeQuickRedirect, 14718212);
            return;
        }
        // Only a first payload equal to "approve" takes the partial path; a null, empty or
        // different payload falls back to the full bind.
        if (payloads == null || payloads.isEmpty() || !"approve".equals(payloads.get(0))) {
            super.onBindViewHolder(holder, position);
        } else {
            if (isDataPosition(position)) {
                // Payload updates arrive with adapter positions, so the header count is removed
                // here; with one header, adapter position 4 reads data item 3.
                Feed feed = getItem(position - getHeaderCount());
                ImageView video_item_like = (ImageView) holder.findView(R.id.video_item_like);
                TextView video_item_like_num = (TextView) holder.findView(R.id.video_item_like_num);
                video_item_like.setSelected(feed.isAlreadyUp());
                // A count of zero shows the "点赞" label rather than the number 0, the same as in
                // bindItemView.
                if (feed.getUpCount() == 0) {
                    video_item_like_num.setText("点赞");
                } else {
                    video_item_like_num.setText(CountFormatter.formatCount(feed.getUpCount()));
                }
            }
        }
        // Runs after both the full and the partial bind, so every data card gets its height set
        // again, while non-data rows keep their own height.
        if (isDataPosition(position)) {
            // 卡片宽为屏幕一半，高度按 180:300 的比例计算
            final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Example: a 1080 px wide screen gives 1080 / 2 = 540, then 540 / 180 * 300 = 900 px;
            // the cast drops any fraction.
            layoutParams.height = (int) (DimensionUtils.getScreenWidth() / 2.0F / 180.0F * 300.0F);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onViewAttachedToWindow(ChainViewHolder holder) {
        reportAttach(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(ChainViewHolder holder) {
        reportDetach(holder);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 10350751)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 10350751);
            return;
        }

        // The position is used exactly as RecyclerAdapter passes it, as the index into the data
        // list.
        Feed feed = getItem(position);
        TextView video_item_content = (TextView) holder.findView(R.id.video_item_content);
        AvatarView video_item_avatar = (AvatarView) holder.findView(R.id.video_item_avatar);
        TextView video_item_nick_name = (TextView) holder.findView(R.id.video_item_nick_name);
        ImageView video_item_like = (ImageView) holder.findView(R.id.video_item_like);
        TextView video_item_like_num = (TextView) holder.findView(R.id.video_item_like_num);
        ImageView live_gif = (ImageView) holder.findView(R.id.live_gif);
        FrameLayout live_gif_ll = (FrameLayout) holder.findView(R.id.live_gif_ll);
        LinearLayout video_item_like_ll = (LinearLayout) holder.findView(R.id.video_item_like_ll);

        ImageView video_item_thumb = (ImageView) holder.findView(R.id.video_item_thumb);

        // 设置用户头像
        video_item_avatar.setAvatarUrl(feed.getUser() == null ? "" : feed.getUser().getAvatarurl());

        // 设置用户名
        video_item_nick_name.setText(feed.getUser() != null ? feed.getUser().getNickName() : "");

        video_item_like.setSelected(feed.isAlreadyUp());

        // A null or empty title hides the text view so that it takes no space on the card.
        if (TextUtils.isEmpty(feed.getTitle())) {
            video_item_content.setVisibility(View.GONE);
        } else {
            video_item_content.setText(feed.getTitle());
            video_item_content.setVisibility(View.VISIBLE);
        }

        // 根据不同类型显示不同icon，101 为直播，显示直播动图
        if (feed.getType() == 101) {
            // Live items show the animated badge and hide the like icon and count; other types do
            // the reverse, so a recycled card never keeps the wrong set visible.
            live_gif_ll.setVisibility(View.VISIBLE);
            video_item_like_num.setVisibility(View.GONE);
            video_item_like.setVisibility(View.GONE);
            // Glide loads the bundled GIF resource with asGif and keeps its source data in the
            // disk cache.
            Glide.with(mContext).load(Integer.valueOf(R.drawable.drarevel_littlevideo_live)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(live_gif);
        } else {
            live_gif_ll.setVisibility(View.GONE);
            video_item_like_num.setVisibility(View.VISIBLE);
            video_item_like.setVisibility(View.VISIBLE);
            // 设置点赞数量
            if (feed.getUpCount() == 0) {
                video_item_like_num.setText("点赞");
            } else {
                video_item_like_num.setText(CountFormatter.formatCount(feed.getUpCount()));
            }
        }
        // 加载一个图片，然后设置在这上面去
        if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().imgUrl)) {
            imageLoader.load(video_item_thumb, feed.getVideo().imgUrl);
        } else {
            // Clearing the drawable keeps a recycled card from showing the previous item's
            // thumbnail.
            video_item_thumb.setImageDrawable(null);
        }

        // Listeners are rebuilt on every bind and capture this bind's position and feed, so a tap
        // reports the item last bound to the card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, feed);
                }
            }
        });

        // A tap on the like container is handled by this listener, so it reports onLikeClick
        // instead of onItemClick.
        video_item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(position, feed);
                }
            }
        });
    }

    /**
     * The position is a data index; a position past the end, a null feed or an unchanged like
     * state returns without any update.
     */
    public void setLiked(int position, boolean liked) {
        if (PatchProxy.isSupport(new Object[]{position, Byte.valueOf(liked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8503725)) {
            PatchProxy.accessDispatch(new Object[]{position, Byte.valueOf(liked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8503725);
            return;
        }

        List<Feed> adapterData = getData();
        if (adapterData == null || adapterData.size() <= position) {
            return;
        } else {
            Feed feed = adapterData.get(position);
            if (feed == null) {
                return;
            }
            // Returning when the state is already the requested one stops repeated calls from
            // counting the same like twice.
            if (feed.isAlreadyUp() == liked) {
                return;
            }
            feed.setAlreadyUp(liked);
            if (liked) {
                // Example: liking a feed with 5 up-votes makes 6; unliking a feed at 0 stays at 0
                // through Math.max.
                feed.setUpCount(feed.getUpCount() + 1);
            } else {
                feed.setUpCount(Math.max(0, feed.getUpCount() - 1));
            }
            // Adding the header count turns the data index back into an adapter position, and the
            // "approve" payload sends the rebind down the partial path in bindWithPayloads.
            notifyItemChanged(position + getHeaderCount(), "approve");
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 2282331)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 2282331);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Only grid layouts are adjusted; other layout managers keep their default spans.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // The existing lookup is captured before it is replaced, so data rows can still defer
            // to it.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            final int spanCount = layoutManager.getSpanCount();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isDataPosition(position)) {
                        // Data rows use the previous lookup's size, or 1 when there is none, while
                        // other rows take spanCount and fill a whole line. With spanCount 2, a
                        // header spans both columns and two cards sit side by side.
                        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
                    } else {
                        return spanCount;
                    }
                }
            });
        }
    }

    private void reportAttach(ChainViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 15699585)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 15699585);
            return;
        }

        // The base class hook runs before reporting, even when the position does not map to a
        // feed.
        super.onViewAttachedToWindow(holder);
        List<Feed> adapterData = getData();
        // Header rows give a negative index and are skipped; with one header, layout position 3
        // maps to feed 2.
        int index = holder.getLayoutPosition() - getHeaderCount();
        if (adapterData == null || index < 0 || adapterData.size() <= index) {
            return;
        } else {
            Feed feed = adapterData.get(index);
            // Reports VIEW_ATTACH with the data index; reportDetach does the same with
            // VIEW_DETACH.
            feed.littleVideoListTimeReport.report(mContext, ReportType.VIEW_ATTACH, index);
        }
    }

    private void reportDetach(ChainViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 16743172)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 16743172);
            return;
        }

        super.onViewDetachedFromWindow(holder);
        List<Feed> adapterData = getData();
        int index = holder.getLayoutPosition() - getHeaderCount();
        if (adapterData == null || index < 0 || adapterData.size() <= index) {
            return;
        } else {
            Feed feed = adapterData.get(index);
            feed.littleVideoListTimeReport.report(mContext, ReportType.VIEW_DETACH, index);
        }
    }

    /**
     * Sends the given report type for every feed the adapter holds, using each feed's list index,
     * whether or not its card is on screen.
     */
    public void reportAll(ReportType reportType) {
        if (PatchProxy.isSupport(new Object[]{reportType}, this, changeQuickRedirect, 14968884)) {
            PatchProxy.accessDispatch(new Object[]{reportType}, this, changeQuickRedirect, 14968884);
            return;
        }

        List<Feed> adapterData = getData();
        if (adapterData == null) {
            return;
        } else {
            for (int i = 0; i < adapterData.size(); i++) {
                Feed feed = adapterData.get(i);
                feed.littleVideoListTimeReport.report(mContext, reportType, i);
            }
        }
    }
}
