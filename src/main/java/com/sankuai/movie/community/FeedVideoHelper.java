package com.sankuai.movie.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.video.PlayerView;
import com.drarevel.rest.model.community.Feed;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drarevel.utils.TimeFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.feedvideo.FeedVideoController;

import java.util.List;

/**
 * Feed video auto-play and feed image binding. The position that plays is kept per page under the
 * page's key in the "data_feed_video" preferences; -1 means none.
 */
public final class FeedVideoHelper {
    private static final String PREFS = "data_feed_video";

    private FeedVideoHelper() {
    }

    /**
     * True when the active network is a mobile (cellular) one.
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * A tap on a video row's cover (position counts the feed items, past the list's headers): that
     * row becomes the saved one and plays, whatever the auto-play switches say.
     */
    public static void saveAutoPlayPosition(HeaderFooterRcview recyclerView, String key, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int adapterPosition = position + (adapter instanceof RecyclerAdapter ? ((RecyclerAdapter) adapter).getHeaderCount() : 0);
        prefs(recyclerView.getContext()).edit().putInt(key, adapterPosition).apply();
        View item = itemAt(recyclerView, adapterPosition);
        if (item != null) {
            play(item, recyclerView, adapterPosition);
        }
    }

    /**
     * Starts (play) or stops the video at the saved position. It starts only where the user allowed
     * auto-play for the current network type.
     */
    public static void autoPlayVideo(boolean play, HeaderFooterRcview recyclerView, String key) {
        if (recyclerView == null) {
            return;
        }
        int position = prefs(recyclerView.getContext()).getInt(key, -1);
        View item = itemAt(recyclerView, position);
        if (item == null) {
            return;
        }
        PlayerView playerView = item.findViewById(R.id.video);
        View cover = item.findViewById(R.id.view_video_first);
        if (playerView == null || cover == null) {
            return;
        }
        if (play && autoPlayAllowed(recyclerView.getContext())) {
            play(item, recyclerView, position);
        } else {
            FeedVideoController.getInstance().releasePlayer(playerView);
        }
    }

    private static void play(View item, HeaderFooterRcview recyclerView, int position) {
        PlayerView playerView = item.findViewById(R.id.video);
        View cover = item.findViewById(R.id.view_video_first);
        if (playerView != null && cover != null && !playerView.isPlayerAttached()) {
            cover.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            FeedVideoController.getInstance().bindPlayer(playerView, recyclerView, position);
        }
    }

    /**
     * Runs auto-play after the list has laid out. With pickFirst and no saved position, the first
     * video item on screen becomes the saved one.
     */
    public static void autoPlayVideoDeferred(final boolean play, final HeaderFooterRcview recyclerView, final String key, final boolean pickFirst) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pickFirst && prefs(recyclerView.getContext()).getInt(key, -1) == -1) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child.findViewById(R.id.video) != null) {
                            prefs(recyclerView.getContext()).edit().putInt(key, recyclerView.getChildAdapterPosition(child)).apply();
                            break;
                        }
                    }
                }
                autoPlayVideo(play, recyclerView, key);
            }
        });
    }

    /**
     * Puts the saved item back to its cover: the player is hidden and released.
     */
    public static void resumeSavedVideo(HeaderFooterRcview recyclerView, String key) {
        if (recyclerView == null) {
            return;
        }
        View item = itemAt(recyclerView, prefs(recyclerView.getContext()).getInt(key, -1));
        if (item != null) {
            showCover(item);
        }
    }

    /**
     * Puts every video item on screen back to its cover.
     */
    public static void resetVideoViews(HeaderFooterRcview recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            showCover(recyclerView.getChildAt(i));
        }
    }

    /**
     * Feed thumbnails: the gray placeholder while loading, the load-fail picture on error.
     */
    public static RequestOptions buildDefaultOptions(Context context) {
        return new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).build();
    }

    public static void loadPosterImage(ImageLoader imageLoader, ImageView imageView, String url, boolean vertical) {
        String resized = vertical ? ImageUrlUtils.getResizedUrl(url, 214, 381) : ImageUrlUtils.getResizedUrl(url, 381, 214);
        imageLoader.advanceLoad(imageView, resized, new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).build());
    }

    /**
     * The view count and the comment count under a post row; a count of 0 hides its text.
     */
    public static void bindPostStats(ViewHelper helper, int viewCount, int commentCount) {
        helper.setVisibility(R.id.tv_post_like_num, viewCount > 0 ? View.VISIBLE : View.GONE);
        helper.setText2(R.id.tv_post_like_num, TimeFormatUtils.formatCount(viewCount));
        helper.setVisibility(R.id.tv_post_reply, commentCount > 0 ? View.VISIBLE : View.GONE);
        helper.setText2(R.id.tv_post_reply, TimeFormatUtils.formatCount(commentCount));
    }

    /**
     * Fills the image views in order; views beyond the images are hidden. A reused row (firstBind
     * false) keeps the pictures it already shows.
     */
    public static void bindFeedImages(ImageLoader imageLoader, ViewHelper helper, List<Feed.FeedImage> images, boolean firstBind, ImageView[] imageViews) {
        int count = images == null ? 0 : images.size();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            if (imageView == null) {
                continue;
            }
            if (i >= count || TextUtils.isEmpty(images.get(i).imageUrl)) {
                imageView.setVisibility(View.INVISIBLE);
                continue;
            }
            imageView.setVisibility(View.VISIBLE);
            if (firstBind) {
                imageLoader.advanceLoad(imageView, images.get(i).imageUrl, new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).build());
            }
        }
    }

    private static void showCover(View item) {
        PlayerView playerView = item.findViewById(R.id.video);
        View cover = item.findViewById(R.id.view_video_first);
        if (playerView == null || cover == null) {
            return;
        }
        cover.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        FeedVideoController.getInstance().releasePlayer(playerView);
    }

    private static boolean autoPlayAllowed(Context context) {
        SharedPreferences prefs = prefs(context);
        return isMobileNetwork(context) ? prefs.getBoolean("feed_video_is_auto_play_wifi_cellular", false) : prefs.getBoolean("feed_video_is_auto_play_wifi", false);
    }

    private static View itemAt(RecyclerView recyclerView, int position) {
        if (position < 0) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Scales the loaded bitmap to exactly the target size, ignoring its aspect ratio.
     */
    public static BitmapTransformation createFitXyTransform() {
        return new BitmapTransformation(MovieApplication.getAppContext()) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
                    return toTransform;
                }
                return Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
            }

            @Override
            public String getId() {
                return "FeedVideoHelper.fitXy";
            }
        };
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
