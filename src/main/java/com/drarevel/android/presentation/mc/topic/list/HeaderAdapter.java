/*
 * Shows a single header row at the top of a RecyclerView, built from one TopicHotListZipBean that
 * pairs a movie with its topic list. setData stores the bean and refreshes the list. getItemCount
 * reports one row only while a bean is set, so no header exists before data arrives. Each bind
 * runs four steps in VH: loading the background image, tinting gradient covers with the movie's
 * color, filling the subtitle and title text, and showing an optional user carousel. Title taps
 * and each carousel display are reported through the HeaderCallback passed to the constructor.
 */
package com.drarevel.android.presentation.mc.topic.list;

import com.drarevel.android.image.service.option.RequestOptions;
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
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.topic.list.widgets.CarouselBubbleView;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;

import java.text.MessageFormat;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.VH> {

    /**
     * Read by both onBindViewHolder and getItemCount, where null means there is no header row. The
     * field is public, so assigning it directly skips the notifyDataSetChanged call in setData.
     */
    public TopicHotListZipBean zipBean;
    public HeaderCallback mCallback;

    public HeaderAdapter(HeaderCallback callback) {
        mCallback = callback;
    }

    /**
     * Replaces the bean and redraws every row. Passing null removes the header, because
     * getItemCount then returns 0.
     */
    public void setData(TopicHotListZipBean zipBean) {
        this.zipBean = zipBean;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drarevel_mc_topic_hot_list_header, parent, false);
        return new VH(view, mCallback);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position is ignored because at most one row exists.
        holder.bindData(zipBean);
    }

    @Override
    public int getItemCount() {
        return zipBean != null ? 1 : 0;
    }

    /**
     * Implemented by the host to react to header events. Both calls are skipped when the adapter
     * was built with a null callback.
     */
    public interface HeaderCallback {
        void onMovieClick();

        void onCarouselShow();
    }

    /**
     * Holds the header views, plus an ImageLoader that is looked up once per holder through
     * ServiceLoaderFacade.
     */
    public static class VH extends RecyclerView.ViewHolder {

        public HeaderCallback mCallback;
        public ImageLoader loader;
        public ImageView ivHeadPic;
        public View vCoverVer, vCoverHor;
        public TextView tvSubTitle, tvMovieName;
        public CarouselBubbleView vCarouselBubble;

        public VH(View itemView, HeaderCallback callback) {
            super(itemView);
            mCallback = callback;
            loader = ServiceLoaderFacade.load(itemView.getContext(), ImageLoader.class);
            ivHeadPic = itemView.findViewById(R.id.iv_bg);
            vCoverHor = itemView.findViewById(R.id.view_cover_hor);
            vCoverVer = itemView.findViewById(R.id.view_cover_ver);
            tvSubTitle = itemView.findViewById(R.id.tv_subtitle);
            tvMovieName = itemView.findViewById(R.id.tv_movie_name);
            vCarouselBubble = itemView.findViewById(R.id.view_carousel_bubble);
        }

        /**
         * Expects zipBean, its topics and its movie to be non-null, since every step reads them
         * without checks.
         */
        public void bindData(TopicHotListZipBean zipBean) {
            bindHeaderBg(zipBean.topics);
            bindCover(zipBean.movie);
            bindContent(zipBean);
            bindCarousel(zipBean.topics);
        }

        private void bindHeaderBg(TopicHotList zipBeanTopics) {
            // Requests the movie photo resized to 375 by 240 through ImageUrlUtils before loading
            // it.
            String url = ImageUrlUtils.getResizedUrl(zipBeanTopics.moviePhoto, 375, 240);
            // The loaded bitmap arrives through this callback, which puts it into ivHeadPic
            // itself. On failure only the background color is set.
            RequestOptions optionsBuilder = new RequestOptions.Builder()
                    .bitmapCallback(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap resource) {
                            ivHeadPic.setImageBitmap(resource);
                        }

                        @Override
                        public void onError(Exception e) {
                            //加载失败颜色默认处理
                            ivHeadPic.setBackgroundColor(Color.parseColor("#686868"));
                        }
                    })
                    .build();
            loader.advanceLoad(ivHeadPic, url, optionsBuilder);
        }

        /**
         * Builds two gradients from fully transparent to the movie's background color. The
         * vertical cover keeps GradientDrawable's default top-to-bottom orientation, while the
         * horizontal one runs right to left. Color.parseColor throws IllegalArgumentException on a
         * string it cannot parse, so backgroundColor must be a valid color string such as #RRGGBB.
         */
        private void bindCover(MCMovieModel movie) {
            int[] colors = {0x00000000, Color.parseColor(movie.backgroundColor)};
            GradientDrawable gradientDrawableVer=new GradientDrawable();
            gradientDrawableVer.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableVer.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawableVer.setColors(colors);
            vCoverVer.setBackground(gradientDrawableVer);

            GradientDrawable gradientDrawableHor=new GradientDrawable();
            gradientDrawableHor.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableHor.setColors(colors);
            gradientDrawableHor.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawableHor.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            vCoverHor.setBackground(gradientDrawableHor);
        }

        private void bindContent(TopicHotListZipBean zipBean) {
            // The topic count fills {0} and the comment count fills {1}, each first passed through
            // CountFormatter.formatCount.
            String subtitle = MessageFormat.format("{0}个话题｜{1}条讨论", CountFormatter.formatCount(zipBean.topics.count), CountFormatter.formatCount(zipBean.topics.commentCount));
            tvSubTitle.setText(subtitle);
            tvMovieName.setText(zipBean.movie.nm);
            // A new listener replaces the previous one on every bind. The callback is checked for
            // null at click time.
            tvMovieName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallback != null) {
                        mCallback.onMovieClick();
                    }
                }
            });
        }

        private void bindCarousel(TopicHotList topics) {
            //评论超过10条并且有评论用户
            if (topics.commentCount > 10 && !CollectionUtils2.isEmpty(topics.users)) {
                vCarouselBubble.setVisibility(View.VISIBLE);
                vCarouselBubble.updateUsers(topics.users);
                if (mCallback != null) {
                    // Fires on every bind that shows the bubble, so a rebind after setData reports
                    // the display again.
                    mCallback.onCarouselShow();
                }
            } else {
                vCarouselBubble.setVisibility(View.GONE);
            }
        }

    }

}
