/*
 * Shows a single header row above a topic list for one movie. setData stores a TopicHotListZipBean
 * and refreshes, and getItemCount gives one row only while that bean is non-null.
 * HeaderViewHolder.bind then fills the row in a fixed order: background photo, gradient covers in
 * the movie's color, title with counts, then user bubbles. Clicks on the movie name and the
 * showing of the bubbles are reported through the HeaderListener given to the constructor, which
 * is passed on to each holder. Only the latest bean is kept.
 */
package com.drarevel.android.presentation.mc.topic.list;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.domain.mc.bean.TopicHotListZipBean;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.presentation.mc.topic.list.widgets.CarouselBubbleView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;

/**
 * 话题列表顶部Item
 */
public final class TopicHotListAdapter extends RecyclerView.Adapter {

    /**
     * Patch redirect slot checked at the start of each adapter method that calls PatchProxy; when
     * a redirect is reported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 数据 */
    public TopicHotListZipBean data;

    /** 事件回调 */
    public HeaderListener listener;

    public TopicHotListAdapter(HeaderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 14926097)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14926097);
            return;
        }
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public final void setData(TopicHotListZipBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 15373086)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 15373086);
            return;
        }
        this.data = data;
        // A full refresh covers every case at once: setting data on an empty adapter adds the row,
        // replacing data rebinds it, and setting null removes it.
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but never used to pick a layout; every row uses the same header
        // layout.
        return createItemView(parent, viewType);
    }

    /**
     * 创建ViewHolder
     */
    private HeaderViewHolder createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 14524132)) {
            return (HeaderViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 14524132);
        }
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.drarevel_mc_topic_hot_list_header, parent, false);
        // The holder keeps the listener object the adapter holds at this moment, so reassigning
        // adapter.listener later does not reach holders already created.
        return new HeaderViewHolder(itemView, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is created by createItemView, so the cast to HeaderViewHolder matches what
        // onCreateViewHolder returned.
        bindHolder((HeaderViewHolder) holder, position);
    }

    /**
     * 绑定ViewHolder
     */
    private void bindHolder(HeaderViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 16650884)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 16650884);
            return;
        }
        // position is not used; with at most one row it is 0. Binding happens only while
        // getItemCount is 1, so data is non-null here.
        holder.bind(data);
    }

    @Override
    public final int getItemCount() {
        // null data gives 0 rows and any bean gives 1, which keeps bind from ever receiving null.
        return data != null ? 1 : 0;
    }

    /**
     * View holder.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Separate redirect slot for the holder's methods, checked the same way as the adapter's.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /** 事件回调 */
        public HeaderListener listener;

        /** {@link ImageLoader} */
        public ImageLoader imageLoader;

        /** 背景图 */
        public ImageView backgroundImage;

        /** 水平遮罩层 */
        public View horizontalCover;

        /** 竖直遮罩层 */
        public View verticalCover;

        /** 副标题 */
        public TextView subtitleView;

        /** 电影名称 */
        public TextView movieNameView;

        /** 用户气泡 */
        public CarouselBubbleView bubbleView;

        public HeaderViewHolder(View itemView, HeaderListener listener) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView, listener}, this, changeQuickRedirect, 15476314)) {
                PatchProxy.accessDispatch(new Object[]{itemView, listener}, this, changeQuickRedirect, 15476314);
                return;
            }
            this.listener = listener;

            // Each holder looks up its own ImageLoader once, through ServiceLoaderFacade with the
            // item view's context, and reuses it on every bind.
            this.imageLoader = ServiceLoaderFacade.load(itemView.getContext(), ImageLoader.class);
            this.backgroundImage = itemView.findViewById(R.id.iv_bg);
            this.horizontalCover = itemView.findViewById(R.id.view_cover_hor);
            this.verticalCover = itemView.findViewById(R.id.view_cover_ver);
            this.subtitleView = itemView.findViewById(R.id.tv_subtitle);
            this.movieNameView = itemView.findViewById(R.id.tv_movie_name);
            this.bubbleView = itemView.findViewById(R.id.view_carousel_bubble);
        }

        /**
         * 绑定holder
         *
         * @param data 数据
         */
        public final void bind(TopicHotListZipBean data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 6779755)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 6779755);
                return;
            }
            // bind relies on data.topics and data.movie both being present, because each step
            // below dereferences them without a check.
            loadBackground(data.topics);
            setCoverGradient(data.movie);
            bindTitle(data);
            bindCommentUsers(data.topics);
        }

        /**
         * 加载背景图
         *
         * @param data 数据
         */
        private void loadBackground(TopicHotList data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 2631890)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 2631890);
                return;
            }
            // The movie photo URL is requested at 375×240 before loading, rather than at its
            // stored size.
            String url = ImageUrlUtils.getResizedUrl(data.moviePhoto, 375, 240);
            RequestOptions options = new RequestOptions.Builder()
                    .enableMemoryCache()
                    .bitmapCallback(new BitmapCallback() {
                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            backgroundImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public final void onError(Exception e) {
                            backgroundImage.setBackgroundColor(Color.parseColor("#686868"));
                        }
                    }).build();
            // The image is delivered through the bitmapCallback in options, with the memory cache
            // enabled, so both the success and the failure path are handled above.
            imageLoader.advanceLoad(backgroundImage, url, options);
        }

        /**
         * 渐变层
         *
         * @param data  数据
         */
        private void setCoverGradient(MCMovieModel data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7682475)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7682475);
                return;
            }
            // backgroundColor must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise parseColor throws and the rest of bind does not run. Both covers fade from
            // transparent to this color.
            int[] colors = {Color.TRANSPARENT, Color.parseColor(data.backgroundColor)};

            GradientDrawable bg1 = new GradientDrawable();
            bg1.setShape(GradientDrawable.RECTANGLE);
            bg1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bg1.setColors(colors);
            // No orientation is set here, so GradientDrawable's default top-to-bottom applies:
            // transparent at the top, movie color at the bottom.
            verticalCover.setBackground(bg1);

            GradientDrawable bg2 = new GradientDrawable();
            bg2.setShape(GradientDrawable.RECTANGLE);
            bg2.setColors(colors);
            bg2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // RIGHT_LEFT starts the first color at the right edge, so this cover is transparent on
            // the right and reaches the movie color on the left.
            bg2.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            horizontalCover.setBackground(bg2);
        }

        /**
         * 绑定标题栏
         *
         * @param data 数据
         */
        private void bindTitle(TopicHotListZipBean data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 4275901)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 4275901);
                return;
            }
            // Both counts pass through CountFormatter.formatCount before being placed into the
            // pattern: the topic count goes into {0} and the comment count into {1}.
            String subtitle = MessageFormat.format("{0}个话题｜{1}条讨论",
                                                   CountFormatter.formatCount(data.topics.count),
                                                   CountFormatter.formatCount(data.topics.commentCount));
            subtitleView.setText(subtitle);

            movieNameView.setText(data.movie.nm);
            // A new click listener is attached on every bind. It reads the holder's listener at
            // click time and does nothing when that listener is null.
            movieNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onMovieNameClick();
                    }
                }
            });
        }

        /**
         * 绑定用户气泡
         *
         * @param data 数据
         */
        private void bindCommentUsers(TopicHotList data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 2862198)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 2862198);
                return;
            }
            // The bubbles need more than 10 comments and a non-empty user list. With 10 comments
            // they stay hidden even when users exist; with 11 comments and users they show.
            // onUsersShown fires on each bind that shows them, so every setData can report again.
            if (data.commentCount > 10 && !CollectionUtils2.isEmpty(data.users)) {
                bubbleView.setVisibility(View.VISIBLE);
                bubbleView.updateUsers(data.users);
                if (listener != null) {
                    listener.onUsersShown();
                }
            } else {
                // GONE, not INVISIBLE, so the hidden bubble view takes no space in the header
                // layout.
                bubbleView.setVisibility(View.GONE);
            }
        }

    }// end of class ViewHolder

    /**
     * 头部事件回调
     */
    public interface HeaderListener {

        /**
         * 电影名称点击
         */
        void onMovieNameClick();

        /**
         * 用户气泡展示
         */
        void onUsersShown();
    }

}// end of TopicHotListAdapter
