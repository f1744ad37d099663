/*
 * Base view for one movie row in search results. Construction inflates the layout named by the
 * subclass's getLayoutId and looks up the shared child views. bind then fills the poster, type
 * label, coupon tag and info view from a SearchMovieBean and installs a click listener for that
 * bean. A click travels through MovieItemClickListener back into openMovie, which starts the movie
 * intent and passes the movie id to SearchHelper.loadByMovie.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.SearchMovieBean;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.movie.search.view.SingleLineAutoScaleTextView;

import java.util.List;

/**
 * 搜索电影视图
 */
public abstract class MovieSearchItemView extends ConstraintLayout {
    
    /**
     * Checked by each PatchProxy.isSupport call in this class; when a redirect handles a call,
     * accessDispatch runs it instead, and methods that return afterwards skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ImageLoader imageLoader;
    public ImageView posterView;
    public TextView discountTag;
    public SingleLineAutoScaleTextView movieTypeView;
    public MovieSearchInfoView infoView;
    
    public MovieSearchItemView(Context context) {
        // The chain ends in the three-argument constructor, so initView has already run by the
        // time this redirect check is reached.
        this(context, null);
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 10243680)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 10243680);
        }
    }
    
    public MovieSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[] {context, attrs}, this, changeQuickRedirect, 2260238)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs}, this, changeQuickRedirect, 2260238);
        }
    }
    
    public MovieSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[] {context, attrs, defStyleAttr}, this, changeQuickRedirect, 4978023)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs, defStyleAttr}, this, changeQuickRedirect,
                4978023);
            return;
        }
        // initView is virtual, so a subclass override runs here before the subclass's field
        // initializers; fields that the override assigns must have no initializers, or they would
        // be reset afterwards.
        initView(context);
    }
    
    public void initView(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, 16280059)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 16280059);
            return;
        }
        // getLayoutId runs during construction, so it must not read subclass fields; each layout
        // must contain image, tag_discount, movie_type and info_view, or bind will call methods on
        // null views.
        inflate(context, getLayoutId(), this);
        posterView = findViewById(R.id.image);
        discountTag = findViewById(R.id.tag_discount);
        movieTypeView = findViewById(R.id.movie_type);
        infoView = findViewById(R.id.info_view);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }
    
    public abstract int getLayoutId();
    
    /**
     * Can run again on the same view: each optional part sets its visibility in both branches, so
     * nothing from an earlier bean remains. keywords, from and position go only to infoView.
     */
    public void bind(SearchMovieBean bean, List<String> keywords, String from, int position) {
        if (PatchProxy.isSupport(new Object[] {bean, keywords, from, position}, this, changeQuickRedirect,
            12282288)) {
            PatchProxy.accessDispatch(new Object[] {bean, keywords, from, position}, this, changeQuickRedirect,
                12282288);
            return;
        }
        
        // 加载电影海报
        if (!TextUtils.isEmpty(bean.getImg())) {
            int[] size;
            // renderStyle 1 asks for an 86x120 resize and any other value asks for 72x100; the one
            // placeholder serves for both loading and error, and an empty img skips the request.
            if (bean.renderStyle == 1) {
                size = new int[]{86, 120};
            } else {
                size = new int[]{72, 100};
            }
            imageLoader.loadWithPlaceHoderAndError(posterView,
                    ImageUrlUtils.getResizedUrl(bean.getImg(), size),
                    R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        } else {
            posterView.setImageResource(R.drawable.search_img_placeholder);
        }
        
        // 电影类型
        if (!TextUtils.isEmpty(bean.movieTypeDesc)) {
            movieTypeView.setAutoScaleTextSizeList(new float[] {9f, 7.5f, 7f});
            movieTypeView.setVisibility(View.VISIBLE);
            movieTypeView.setText(bean.movieTypeDesc);
        } else {
            movieTypeView.setVisibility(View.GONE);
        }
        
        // 优惠标签
        if (!TextUtils.isEmpty(bean.couponDesc)) {
            discountTag.setVisibility(View.VISIBLE);
            discountTag.setText(bean.couponDesc);
        } else {
            discountTag.setVisibility(View.GONE);
        }
        
        // 绑定信息视图
        infoView.bindMovie(bean, keywords, from, position);
        
        // 设置点击事件
        setOnClickListener(createClickListener(bean));
    }
    
    /**
     * MovieSearchViewSpecial also hands one of these to its photo pages, so tapping a photo opens
     * the movie just as tapping the row does.
     */
    public final View.OnClickListener createClickListener(SearchMovieBean bean) {
        return new MovieItemClickListener(this, bean);
    }
    
    private void openMovie(SearchMovieBean bean, View v) {
        if (PatchProxy.isSupport(new Object[] {bean, v}, this, changeQuickRedirect, 14037144)) {
            PatchProxy.accessDispatch(new Object[] {bean, v}, this, changeQuickRedirect, 14037144);
            return;
        }
        Intent intent = MovieIntents.openMovie(bean.getId(), bean.getNm(), bean.getEnm());
        MovieIntents.startIntentWithCallback(getContext(), intent, null);
        SearchHelper.loadByMovie(getContext(), bean.getId());
    }
    
    /**
     * Static bridge through which the separate MovieItemClickListener class reaches the private
     * openMovie.
     */
    public static void onItemClick(MovieSearchItemView itemView, SearchMovieBean bean, View view) {
        itemView.openMovie(bean, view);
    }
    
}
