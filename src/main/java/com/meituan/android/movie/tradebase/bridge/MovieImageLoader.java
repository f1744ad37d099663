/*
 * Provider contract for image loading, mostly animated images. An image can be loaded into an
 * ImageView by movie id, delivered to a callback as an android.graphics.Movie, loaded into a view
 * with an Object callback, or delivered as a PicassoGifDrawable. It also sets a TextView's
 * drawable from a DealNumberItem.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;
import android.graphics.Movie;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.common.view.DealNumberItem;
import com.squareup.picasso.PicassoGifDrawable;

import rx.functions.Action1;

/**
 * 加载图片
 */
public interface MovieImageLoader extends IProvider {
    void loadGifImage(Context context, int movieId, ImageView imageView);

    void loadGifImage(Context context, String url, Action1<Movie> callback);

    /**
     * The callback receives Object, so callers must check its type before use.
     */
    void loadGifImageToGifDrawable(Context context,String url,ImageView mImageView,Action1<Object> callback);

    //加载图片取gif为picassoGifDrawable
    void loadGifImageToDrawable(Context context, String url, Action1<PicassoGifDrawable> callback);

    void loadTextViewDrawable(Context context, TextView tv, DealNumberItem numberItem);
}
