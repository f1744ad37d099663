package com.sankuai.movie.movie.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.MovieVideoRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.PendingRequestHolder;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.eventbus.events.ActorDataResetEvent;
import com.sankuai.movie.eventbus.events.ActorRefreshEvent;
import com.sankuai.movie.eventbus.events.HeaderChangedEvent;
import com.sankuai.movie.eventbus.events.RetryLoadEvent;
import com.sankuai.movie.main.controller.BooleanCallback;
import com.sankuai.movie.main.controller.CinemaHotBannerController;
import com.sankuai.movie.movie.video.adapter.VideoListAdapter;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.Collections;
import java.util.List;

import rx.Subscription;

public class VideoListFragment extends PagedItemListFragment<List<MovieVideoBean>, MovieVideoBean> {

    private static final String ARG_MOVIE_ID = "extra_id";
    private static final String ARG_MOVIE_NAME = "extra_nm";
    private static final String ARG_VIDEO_ID = "extra_video_id";
    private static final String ARG_SUBJECT_TYPE = "extra_subject_type";
    private static final int MESSAGE_VIDEO = 100;
    private long movieId;
    private long videoId;
    private int subjectType;
    private String extraName;
    private int messageWhat = MESSAGE_VIDEO;
    private int messageDelayMillis = 200;
    private MovieVO movieVo;
    private MovieVideoBean currentVideo;
    private Handler handler;
    private boolean clickEnabled = true;
    private View headerView;
    private WishUiUtils.WishRequest loadTask;
    private boolean initialScrollPending = true;
    private Subscription subscription;
    private FrameLayout bannerContainer;
    private CinemaHotBannerController bannerController;
    private int loadedCount = 0;
    private MovieVideoBean lastNotifiedVideo;
    private MovieVideoRequest videoRequest;

    public VideoListFragment() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                notifyParentVideo((Long) message.obj);
            }
        };
    }

    @Override
    public ItemListAdapter<MovieVideoBean> createAdapter() {
        return new VideoListAdapter(getActivity(), extraName, movieId, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        movieId = arguments.getLong(ARG_MOVIE_ID);
        extraName = arguments.getString(ARG_MOVIE_NAME);
        videoId = arguments.getLong(ARG_VIDEO_ID);
        subjectType = arguments.getInt(ARG_SUBJECT_TYPE);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.movie_video_list_header, null);
        bannerController = new CinemaHotBannerController(getActivity(), new BooleanCallback() {
            @Override
            public void onResult(boolean exchanged) {
                bannerContainer.setPadding(0, exchanged ? DimensionUtils.dpToPx(11.0F) : 0, 0, 0);
            }
        }, movieId);
    }

    @Override
    public FrameLayout createProgressContainer() {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = DimensionUtils.dpToPx(107.0F);
        frameLayout.addView(layoutInflater.inflate(R.layout.video_list_progress, null), layoutParams);
        return frameLayout;
    }

    @Override
    public View createErrorEmptyView() {
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_video_view, null);
        errorView.findViewById(R.id.video_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        return errorView;
    }

    public void retryLoad() {
        eventBus.post(new RetryLoadEvent());
        ((VideoPlayActivity) getActivity()).setSuspendLayerShown(false);
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setBackgroundResource(android.R.color.transparent);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (subjectType == 0) {
            getListView().addHeaderView(headerView);
            loadMovieInfo();
        }
        bannerContainer = (FrameLayout) view.findViewById(R.id.video_banner_container);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onRefresh(refreshView);
        refreshMovieDetail();
    }

    /**
     * 播单加载完成
     */
    @Override
    public void onLoadFinished(androidx.loader.content.Loader<List<MovieVideoBean>> loader, List<MovieVideoBean> data) {
        handleLoadResult(loader, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerController != null && bannerContainer != null) {
            bannerController.addBannerView(bannerContainer, 1059);
        }
    }

    private void loadMovieInfo() {
        subscription = new MovieDataRepository(getContext()).loadMovie(getContext(), movieId)
                .compose(RxUtils.applySchedulers())
                .subscribe(this::setMovieVo, throwable -> {
                });
    }

    public void setMovieVo(MovieVO vo) {
        movieVo = vo;
        showMovieDetail();
    }

    /**
     * 详情信息更新完成
     */
    private void showMovieDetail() {
        if (headerView == null || null == movieVo) {
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        eventBus.post(new HeaderChangedEvent());
        fillHeaderInfo();
        updateActionButton();
        headerView.findViewById(R.id.movie_content).setOnClickListener(this::onHeaderClicked);
    }

    public void onHeaderClicked(View view) {
        MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openMovie(movieId, extraName, null), null);
    }

    private void fillHeaderInfo() {
        TextView stress = (TextView) headerView.findViewById(R.id.stress);
        TextView stressGoal = (TextView) headerView.findViewById(R.id.stress_goal);
        TextView small = (TextView) headerView.findViewById(R.id.small);
        TextView title = (TextView) headerView.findViewById(R.id.title);
        TextView time = (TextView) headerView.findViewById(R.id.time);

        if (movieVo.getGlobalReleased()) {
            //已上映
            small.setVisibility(View.GONE);
            if (movieVo.getScore() > 0) {
                stress.setText(String.valueOf(movieVo.getScore()));
                stressGoal.setText(getResources().getString(R.string.text_goal));
                stressGoal.setVisibility(View.VISIBLE);
            } else {
                stress.setText(getResources().getString(R.string.movie_search_not_grade));
                stressGoal.setVisibility(View.GONE);
            }
        } else {
            stressGoal.setVisibility(View.VISIBLE);
            if (movieVo.getScore() > 0) {
                small.setVisibility(View.VISIBLE);
                small.setText(getResources().getString(R.string.text_dianying));
                stress.setText(String.valueOf(movieVo.getScore()));
                stressGoal.setText(getResources().getString(R.string.text_goal));
            } else {
                stress.setText(MovieUtils.getWishFormatNum(ServiceLoaderFacade.load(getContext()
                        .getApplicationContext(), LocalWishProvider.class).wishCount(movieId)));
                stressGoal.setText(getResources().getString(R.string.text_wish_people));
                small.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(movieVo.getVer())) {
            Movie movie = new Movie();
            movie.setMovieType(movieVo.getVer());
        }
        title.setText(movieVo.getName());
        time.setText(movieVo.getPubdesc());
    }

    private void updateActionButton() {
        final TextView actionButton = (TextView) headerView.findViewById(R.id.action);
        if (movieVo.getShowSt() == 3) {
            actionButton.setText(R.string.buy_ticket);
            actionButton.setBackgroundResource(R.drawable.action_movie_list_btn_sell);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof VideoPlayActivity) {
                        MovieVideoBean videoBean = ((VideoPlayActivity) getActivity()).getMovieBean();
                        if (videoBean != null) {
                            Analyse.sendEvent("", new Object[]{});
                        }
                    }
                    getActivity().startActivity(MovieIntents.openMovieSchedule(movieId, extraName, "all"));
                }
            });
            return;
        } else if (movieVo.getShowSt() == 4) {
            actionButton.setText(R.string.pre_sale);
            actionButton.setBackgroundResource(R.drawable.action_movie_list_btn_presell);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof VideoPlayActivity) {
                        MovieVideoBean videoBean = ((VideoPlayActivity) getActivity()).getMovieBean();
                        if (videoBean != null) {
                            Analyse.sendEvent("", new Object[]{});
                        }
                    }
                    getActivity().startActivity(MovieIntents.openMovieSchedule(movieId, extraName, "reserve"));
                }
            });
            return;
        } else {
            if (ServiceLoaderFacade.load(getContext(), LocalWishProvider.class).isWished(movieId)) {
                actionButton.setText("");
                actionButton.setBackgroundResource(R.drawable.action_movie_list_btn_wished);
                actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.hex_666666));
            } else {
                actionButton.setText("");
                actionButton.setBackgroundResource(R.drawable.action_movie_list_btn_not_wish);
                actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.hex_ffffffff));
            }

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountService.isLoggedIn()) {
                        Movie movie = new Movie();
                        movie.setId(movieId);
                        loadTask = WishUiUtils.requestWish(getContext(), movie, new WishUiUtils.WishStateListener() {
                            @Override
                            public void onWishResult(boolean isRemove, boolean isLogin) {
                                if (!isAdded()) {
                                    return;
                                }
                                if (isRemove) {
                                    actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.hex_666666));
                                } else {
                                    actionButton.setTextColor(getContext().getResources().getColorStateList(R.color.hex_ffffffff));
                                }

                                if (getActivity() instanceof VideoPlayActivity) {
                                    MovieVideoBean videoBean = ((VideoPlayActivity) getActivity()).getMovieBean();
                                    if (videoBean != null) {
                                        Analyse.sendEvent("", new Object[]{});
                                    }
                                }
                            }

                            @Override
                            public void onWishStart() {
                            }

                            @Override
                            public void onWishChanged(boolean wished) {
                                if (!isAdded()) {
                                    return;
                                }
                                fillHeaderInfo();
                            }
                        }, actionButton, actionButton, 1, false, false, "");
                        return;
                    }
                    Intent intent = new Intent(getContext(), DrarevelLoginActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    private void refreshMovieDetail() {
        showMovieDetail();
    }

    @Override
    public PageCursor<List<MovieVideoBean>> createPager(boolean forceRefresh) {
        videoRequest = new MovieVideoRequest(movieId, videoId, subjectType);
        return new PageCursor<List<MovieVideoBean>>(videoRequest, forceRefresh ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);

    }

    @Override
    public List<MovieVideoBean> convertData(List<MovieVideoBean> data) {
        return sortVideos(data);
    }

    private List<MovieVideoBean> sortVideos(List<MovieVideoBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        Collections.sort(list, this::compareVideos);
        currentVideo = list.get(0);
        return list;
    }

    public int compareVideos(MovieVideoBean movieVideoBean, MovieVideoBean movieVideoBean2) {
        if (movieVideoBean.getId() == this.videoId || movieVideoBean2.getId() == this.videoId) {
            if (movieVideoBean.getId() == this.videoId) {
                return -1;
            }
            return 1;
        }
        return 0;
    }

    private void handleLoadResult(androidx.loader.content.Loader<List<MovieVideoBean>> loader, List<MovieVideoBean> data) {
        super.onLoadFinished(loader, data);
        if (!isAdded() || data == null) {
            return;
        }

        updateVideoCount(videoRequest == null ? 0 : videoRequest.getTotal());

        if (!CollectionUtils.isEmpty(data)) {
            if (videoRequest == null) {
                selectVideo(-1);
            }

            if (data.size() <= videoRequest.getLimit()) {
                selectVideo(0);
            }
        } else {
            //没有播单，通知播放失败
            selectVideo(-1);
        }

        loadedCount = getListAdapter().getCount();
    }

    private void updateVideoCount(int total) {
        ((TextView) headerView.findViewById(R.id.video_count)).setText(getString(R.string.video_count_num, total));
        eventBus.post(new HeaderChangedEvent());
    }

    private void dispatchCurrentVideo(int position) {
        boolean hasNext = position >= 0 && position < getListAdapter().getCount() - 1;
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).showVideo(currentVideo, hasNext, position < 0);
        }
        if (currentVideo != null && (lastNotifiedVideo == null || currentVideo.getId() != lastNotifiedVideo.getId())) {
            lastNotifiedVideo = currentVideo;
            handler.removeMessages(messageWhat);
            handler.sendMessageDelayed(handler.obtainMessage(messageWhat, currentVideo.getId()), messageDelayMillis);
        }
    }

    private void notifyParentVideo(long videoId) {
        if (getParentFragment() instanceof VideoPlayFragment) {
            ((VideoPlayFragment) getParentFragment()).loadComments(videoId);
        }
    }

    public void playNext() {
        if (getListAdapter() == null) {
            return;
        }
        int position = ((VideoListAdapter) getListAdapter()).getSelectedPosition() + 1;
        if (position >= getListAdapter().getCount()) {
            return;
        }
        selectVideo(position);
    }

    private void selectVideo(int position) {
        MovieVideoBean movieBean;
        if (position >= 0 && position <= getListAdapter().getCount() - 1) {
            movieBean = (MovieVideoBean) getListAdapter().getItem(position);
        } else {
            movieBean = null;
        }
        if (movieBean == null) {
            currentVideo = null;
            dispatchCurrentVideo(position);
        } else if (movieBean == null || !TextUtils.isEmpty(movieBean.getUrl())) {
            if (position == getListAdapter().getCount() - 1 && pager != null && pager.hasNext()) {
                loadNextPage();
            }
            currentVideo = movieBean;
            ((VideoListAdapter) getListAdapter()).setCurrentVideo(currentVideo);
            ((VideoListAdapter) getListAdapter()).setMovieVo(movieVo);
            ((VideoListAdapter) getListAdapter()).setSelectedPosition(position);
            ((VideoListAdapter) getListAdapter()).notifyDataSetChanged();
            dispatchCurrentVideo(position);
            scrollToPosition(position);
        }
    }

    private void scrollToPosition(int position) {
        if (getActivity() == null) {
            return;
        }

        if (initialScrollPending && position > 1) {
            int offset = 0;
            if (getView().getHeight() != 0) {
                offset = (getView().getHeight() - getResources().getDimensionPixelSize(R.dimen.video_list_item)) / 2;
            }
            getListView().setSelectionFromTop(position, offset);
        } else if (!initialScrollPending) {
            getListView().smoothScrollToPosition(position);
        }
        initialScrollPending = false;
    }

    @Override
    public void onListItemClick(AbsListView adapterView, View view, int position, long id) {
        if (!clickEnabled) {
            return;
        }
        selectVideo(position);

        MovieVideoBean movieBean;
        if (position >= 0 && position <= getListAdapter().getCount() - 1) {
            movieBean = (MovieVideoBean) getListAdapter().getItem(position);
        } else {
            movieBean = null;
        }

        if (movieBean != null) {
            Analyse.sendEvent("", new Object[]{});
        }
    }

    public void onEventMainThread(ActorRefreshEvent event) {
        PendingRequestHolder.clear();
    }

    public void onEventMainThread(ActorDataResetEvent event) {
        PendingRequestHolder.pendingRequest = null;
    }

    public void onEventMainThread(RetryLoadEvent event) {
        loadMovieInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        if (loadTask != null) {
            loadTask.cancel();
        }
        if (bannerController != null) {
            bannerController.releaseAdLoader();
        }
    }

    @Override
    public void handleError(Throwable e) {
        super.handleError(e);
        if (e != null && getActivity() != null) {
            ((VideoPlayActivity) getActivity()).clearPlayerError();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (bannerController != null && bannerContainer != null) {
            bannerController.addBannerView(bannerContainer, 1059);
        }
    }

    @Override
    public int getTotalStyle() {
        return 1;
    }
}
