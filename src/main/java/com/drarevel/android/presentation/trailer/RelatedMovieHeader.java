package com.drarevel.android.presentation.trailer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.data.trailer.TrailerDataService;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.trailer.models.SimpleMovie;
import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeFormatUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Header above a trailer's comments: the related movie, the movie's trailers with the playing one
 * marked, and the comment count. Picking a trailer tells the load listener, which plays it.
 */
public class RelatedMovieHeader implements View.OnClickListener {

    public interface Callback {
        void scrollToComments(int offset);

        void onOpenClick();
    }

    public Context context;
    public View headerView;
    public long movieId;
    public TrailerLoadListener loadListener;
    public TrailerListViewModel viewModel;
    public RxFragment fragment;
    public Callback callback;
    public ImageLoader imageLoader;
    public List<TrailerBean> trailers = new ArrayList<>();
    public int selectedIndex = -1;

    public TextView movieTitle;
    public TextView movieScore;
    public TextView movieVersion;
    public TextView movieWish;
    public TextView movieTime;
    public ImageView moviePost;
    public TextView trailerTitle;
    public TextView trailerViewed;
    public TextView commentCount;
    public ViewGroup videoList;

    public RelatedMovieHeader(Context context, View headerView, long movieId, TrailerLoadListener loadListener,
                              TrailerListViewModel viewModel, RxFragment fragment, Callback callback) {
        this.context = context;
        this.headerView = headerView;
        this.movieId = movieId;
        this.loadListener = loadListener;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.callback = callback;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        movieTitle = headerView.findViewById(R.id.movie_title);
        movieScore = headerView.findViewById(R.id.movie_info_left);
        movieVersion = headerView.findViewById(R.id.movie_info_middle);
        movieWish = headerView.findViewById(R.id.movie_info_right);
        movieTime = headerView.findViewById(R.id.movie_time);
        moviePost = headerView.findViewById(R.id.movie_post);
        trailerTitle = headerView.findViewById(R.id.trailer_title);
        trailerViewed = headerView.findViewById(R.id.trailer_view);
        commentCount = headerView.findViewById(R.id.comment_count);
        videoList = headerView.findViewById(R.id.video_list_container);
        headerView.findViewById(R.id.trailer_reply).setOnClickListener(this);
        headerView.findViewById(R.id.board).setOnClickListener(this);

        viewModel.observeData().compose(fragment.<PageBase<TrailerBean>>bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<PageBase<TrailerBean>>() {
                    @Override
                    public void call(PageBase<TrailerBean> page) {
                        setTrailers(page.getData());
                    }
                }));
        loadMovie();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.trailer_reply) {
            callback.scrollToComments(0);
        } else if (v.getId() == R.id.board) {
            callback.onOpenClick();
        }
    }

    public void setCommentCount(int count) {
        commentCount.setText(count > 0 ? String.valueOf(count) : "");
    }

    /**
     * Loads the related movie again.
     */
    public void refresh() {
        loadMovie();
    }

    /**
     * The header is hidden while the player fills the screen.
     */
    public void setFullScreen(boolean fullScreen) {
        headerView.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    private void loadMovie() {
        INetService netService = ServiceLoaderFacade.load(context, INetService.class);
        netService.create(TrailerDataService.class, CachePolicy2.PreferCache.getKey(), NetCacheTime.HALF_HOUR)
                .getTrailerRelatedMovie(movieId)
                .compose(fragment.<SimpleMovie>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<SimpleMovie>() {
                    @Override
                    public void call(SimpleMovie movie) {
                        bindMovie(movie);
                    }
                }));
    }

    private void bindMovie(SimpleMovie movie) {
        if (movie == null) {
            return;
        }
        movieTitle.setText(movie.name);
        movieScore.setText(movie.score > 0 ? String.valueOf(movie.score) : "");
        movieVersion.setText(movie.ver);
        movieWish.setText(movie.wish > 0 ? String.valueOf(movie.wish) : "");
        movieTime.setText(movie.pubdesc);
        imageLoader.load(moviePost, movie.image);
    }

    /**
     * Shows the trailers and plays the first one, as the list starts with the trailer the page
     * was opened with.
     */
    private void setTrailers(List<TrailerBean> list) {
        trailers = list == null ? new ArrayList<TrailerBean>() : list;
        videoList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < trailers.size(); i++) {
            View row = inflater.inflate(R.layout.drarevel_trailer_list_item, videoList, false);
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrailer(index, true);
                }
            });
            videoList.addView(row);
        }
        selectedIndex = -1;
        if (!trailers.isEmpty()) {
            selectTrailer(0, false);
        }
    }

    private void selectTrailer(int index, boolean userAction) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        TrailerBean trailer = trailers.get(index);
        trailerTitle.setText(trailer.tl);
        trailerViewed.setText(trailer.count > 0 ? TimeFormatUtils.formatCount(trailer.count) : "");
        for (int i = 0; i < videoList.getChildCount(); i++) {
            bindRow(videoList.getChildAt(i), trailers.get(i), i == index);
        }
        loadListener.onTrailerChanged(trailer, userAction);
    }

    private void bindRow(View row, TrailerBean trailer, boolean playing) {
        ((TextView) row.findViewById(R.id.text_name)).setText(trailer.tl);
        row.findViewById(R.id.text_name).setSelected(playing);
        ((TextView) row.findViewById(R.id.text_viewed)).setText(trailer.count > 0 ? TimeFormatUtils.formatCount(trailer.count) : "");
        ((TextView) row.findViewById(R.id.text_time)).setText(playing ? "播放中" : TimeFormatUtils.formatDuration(trailer.tm, false));
        row.findViewById(R.id.play_icon).setVisibility(playing ? View.GONE : View.VISIBLE);
        imageLoader.load((ImageView) row.findViewById(R.id.image), trailer.img);
    }
}
