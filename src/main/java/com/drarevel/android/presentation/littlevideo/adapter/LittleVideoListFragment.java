/*
 * Shows short-video feeds in a two-column grid with pull-to-refresh and load-more, fed by a
 * FeedViewModel. onViewCreated reads refreshView and presenter, so getViewFactory and
 * createViewModel must have run before it. Each page that observeData emits replaces the adapter's
 * data, records the paging offset and reports success or failure to IMonitor. A tapped feed either
 * opens its own URL or hands every non-link feed to FeedCache and starts the player screen; that
 * cache is cleared when the player returns with request code 513 or when the view is destroyed.
 * Like taps go through login, call LittleVideoApi and update the adapter when the call succeeds.
 */
package com.drarevel.android.presentation.littlevideo.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.viewmodel.FeedViewModel;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoListTimeReport;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.page.CommentModelProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LittleVideoListFragment extends BaseViewModelFragment<LittleVideoDataSource.FeedListParams, PageBase<Feed>> implements LittleVideoListAdapter.FeedActionListener {
    /**
     * Paging offset of the most recent page from presenter; onItemClick passes it to the player
     * screen under "offset".
     */
    public int offset;
    /**
     * Created in onViewCreated and null before that, which is why the lifecycle callbacks and like
     * callbacks check it.
     */
    public LittleVideoListAdapter adapter;
    /**
     * Assigned in createViewModel; onViewCreated and onItemClick use it without a null check.
     */
    public FeedViewModel presenter;

    /**
     * Scheme, authority and path together form the player-screen URI built in onItemClick; they
     * are static and not final, so reassigning any of them changes the launch target for every
     * instance.
     */
    public static String SCHEME = "movieapp";
    public static String AUTHORITY ="www.movie-app.example";
    public static String PATH ="smallvideoplayer";

    /**
     * Assigned in getViewFactory; onViewCreated takes the recycler view from it.
     */
    public PullToRefreshViewFactory<HeaderFooterRcview> refreshView;
    public HeaderFooterRcview recyclerView;
    /**
     * Loaded in onViewCreated; may stay null, in which case reportMonitor does nothing.
     */
    public IMonitor monitor;

    @Override
    public final ViewFactory getViewFactory() {
        // A new factory is built on each call and kept in the field so onViewCreated can reach its
        // view.
        refreshView = new PullToRefreshViewFactory<HeaderFooterRcview>(R.layout.drarevel_component_pull_to_refresh_rc);
        return refreshView;
    }

    @Override
    public final ViewModel createViewModel() {

        // The use case runs on the shared SchedulerProvider and gets its comment model from the
        // current context; the result is kept in presenter as well as returned.
        presenter = new FeedViewModel(
                getContext(),
                new FeedPageUseCase(
                        SchedulerProvider.INSTANCE,
                        CommentModelProvider.getCommentModel(getContext())
                )
        );
        return presenter;
    }

    @Override
    public final PageParams<LittleVideoDataSource.FeedListParams> createDataSource() {
        // Force-refresh is set before the first request params are built; each call returns a
        // fresh PageParams with the same fixed starting values.
        setForceRefresh(true);
        return new PageParams<LittleVideoDataSource.FeedListParams>(new LittleVideoDataSource.FeedListParams(0L, 2, 0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        monitor = ServiceLoaderFacade.load(getContext(), IMonitor.class);
        if (getActivity() != null && getActivity().getWindow() != null) {
            setImmersiveStatusBar(getActivity().getWindow());
        }
        recyclerView = refreshView.getView();
        // The top overlay is inflated only when the list sits directly in a FrameLayout, so it is
        // stacked over the list; with any other parent no overlay is added.
        if (recyclerView.getParent() instanceof FrameLayout) {
            FrameLayout parent = (FrameLayout) recyclerView.getParent();
            parent.addView(LayoutInflater.from(getContext()).inflate(R.layout.drarevel_littlevideo_list_top_frame, parent, false));
        }

        // Two columns, scrolling vertically, separated by 2dp white dividers.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        GridDividerDecoration itemDecoration = new GridDividerDecoration.Builder(getContext())
                .setWidth(DimensionUtils.dpToPx(2.0F)).setHeight(DimensionUtils.dpToPx(2.0F)).setColor(Color.WHITE).setDrawLast(true)
                .build();


        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LittleVideoListAdapter(getContext());
        // Routes item and like taps back to onItemClick and onLikeClick.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // Ties a LoadMoreScrollListener on this list to the presenter, so scrolling drives page
        // loads.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView), presenter);

        // observeData is subscribed twice, once for pages and once for errors, each bound to the
        // fragment lifecycle. Each page replaces the adapter data as a whole instead of appending
        // to it.
        presenter.observeData()
                .compose(bindToLifecycle())
                .subscribe(RxObservers.ofNext(new Action1<PageBase<Feed>>() {
                    @Override
                    public void call(PageBase<Feed> feedPageBase) {
                        offset = feedPageBase.getPagingOffest();
                        adapter.setData(feedPageBase.getData());
                        reportMonitor(true, "");
                    }
                }));

        presenter.observeData()
                .compose(bindToLifecycle())
                .subscribe(RxObservers.ofError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message may be null; it is stored as is under "errMsg".
                        reportMonitor(false, throwable.getMessage());
                    }
                }));
    }

    /**
     * The event category is this class's simple name; the label is "success", or "fail" with the
     * error message as an extra.
     */
    private void reportMonitor(boolean result, String errorMsg) {
        if (monitor == null) return;
        IMonitor.MonitorEvent event = new IMonitor.MonitorEvent();
        event.category = LittleVideoListFragment.class.getSimpleName();
        if (result) {
            event.label = "success";
        } else {
            event.label = "fail";
            event.extras = new HashMap<>();
            event.extras.put("errMsg", errorMsg);
        }
        monitor.monitor(event);
    }

    @Override public void onResume() {
        super.onResume();
        // The status bar is restyled only while the fragment is visible, so a hidden fragment
        // leaves the window alone.
        if (getActivity() != null && getActivity().getWindow() != null && !isHidden()) {
            setImmersiveStatusBar(getActivity().getWindow());
        }

        if (adapter != null) {
            adapter.reportAll(LittleVideoListTimeReport.ReportType.FRAGMENT_RESUME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.reportAll(LittleVideoListTimeReport.ReportType.FRAGMENT_PAUSE);
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() != null && getActivity().getWindow() != null) {
            setImmersiveStatusBar(getActivity().getWindow());
        }

        if (adapter != null) {
            // Hiding sends FRAGMENT_HIDDEN and showing sends FRAGMENT_SHOWN, so the adapter's
            // timing reports follow visibility as well as resume and pause.
            adapter.reportAll(hidden ? LittleVideoListTimeReport.ReportType.FRAGMENT_HIDDEN : LittleVideoListTimeReport.ReportType.FRAGMENT_SHOWN);
        }
    }

    /**
     * On API 23 and above the layout extends behind a transparent status bar; on 19 to 22 the
     * translucent-status flag is used instead; below 19 nothing changes.
     */
    private static void setImmersiveStatusBar(Window window) {
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any feeds handed to the player screen before the base class tears down the view.
        FeedCache.getInstance().clear();
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(int position, Feed feed) {
        // The position must lie inside the adapter's data; out-of-range taps return early and skip
        // the analytics event below too.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
            return;
        }
        // Feeds of type 101 carry their own jumperUrl, which is URL-decoded and opened with a
        // plain VIEW intent.
        if (feed.getType() == 101) {
            String jumpUrl = Uri.decode(feed.jumperUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(jumpUrl));
            startActivity(intent);
        } else {
            // Only non-101 feeds go to the player, so the clicked index is shifted by the number
            // of type-101 feeds at or before it. Example: types [A, 101, B, C] and position 3 give
            // list [A, B, C] and invalidCount 1, so clicked_video_index is 2, which is C in the
            // filtered list.
            List<Feed> data = adapter.getData();
            int invalidCount = 0;
            List<Feed> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                Feed f = data.get(i);
                if (f.getType() != 101) {
                    list.add(f);
                }
                if (position >= i && f.getType() == 101) {
                    invalidCount++;
                }
            }
            // The player screen reads these feeds from the singleton cache; it stays filled until
            // the result for request 513 arrives or the view is destroyed.
            FeedCache.getInstance().setFeeds(list);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).path(PATH)
                    .build());
            // The "channel_id" extra carries presenter.getFeedCount().
            intent.putExtra("channel_id", presenter.getFeedCount());
            intent.putExtra("offset", offset);
            intent.putExtra("clicked_video_index", position - invalidCount);

            // Request code 513 is matched in onActivityResult to clear FeedCache.
            startActivityForResult(intent, 513);
        }

        // Logged for both branches after navigation starts; "index" is the raw adapter position,
        // not the filtered index sent to the player.
        final Map<String, Object> param = new HashMap<>();
        param.put("id", "" + feed.getId());
        param.put("index", "" + position);
        param.put("style", feed.eventTracking);
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_yfkgp425") // 作用域
                .setPageId("b_fb4li6os")              // 具体点位
                .setLegacyEventName("click") // 事件类型
                .setParams(param).build();

        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.advancedLogMge(analyseEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes leave the cache untouched.
        if (requestCode == 513) {
            FeedCache.getInstance().clear();
        }
    }

    @Override
    public final void onLikeClick(final int position, final Feed feed) {
        // When the user is logged in, the like toggles at once; otherwise it toggles only after a
        // successful login, and cancelling login does nothing.
        ILoginSession session = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        if (session.isLogin()) {
            handleLikeToggle(position, feed);
        } else {
            session.login(getContext(), new ILoginSession.LoginCallback() {
                @Override
                public void onSuccess() {
                    handleLikeToggle(position, feed);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * feed.isAlreadyUp decides whether to unlike or like, and each path logs its own click event.
     * The event is sent right after the request starts, whatever the server later answers.
     */
    private void handleLikeToggle(int position, Feed feed) {
        if (feed.isAlreadyUp()) {
            cancelLikeVideo(position, feed);
            Map<String, Object> uvParams = new HashMap<>();
            uvParams.put("id", "" + feed.getId());
            IAnalyseClient.AnalyseEvent uvEvent = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_movie_kpxsdonc") // 作用域
                    .setPageId("b_pckzdrim")              // 具体点位
                    .setLegacyEventName("click")
                    .setParams(uvParams)
                    .build();
            IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
            analyseClient.advancedLogMge(uvEvent);
        } else {
            likeVideo(position, feed);
            final Map<String, Object> param = new HashMap<>();
            param.put("id", "" + feed.getId());
            IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_movie_yfkgp425") // 作用域
                    .setPageId("b_bip53yn8")              // 具体点位
                    .setLegacyEventName("click") // 事件类型
                    .setParams(param).build();

            IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
            analyseClient.advancedLogMge(analyseEvent);

        }
    }

    /**
     * Does nothing when the feed or its video is missing. The request runs on the io scheduler and
     * the result is handled on the main thread; the adapter is marked liked only when success is
     * true, and errors are ignored, so a failed call leaves the UI unchanged. The position is the
     * one captured when the user tapped.
     */
    private void likeVideo(final int position, Feed feed) {
        if (feed == null || feed.getVideo() == null) {
            return;
        }

        LittleVideoApi
                .INSTANCE
                .approveVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuccessBean success) {
                        if (success.success && adapter != null) {
                            adapter.setLiked(position, true);
                        }
                    }
                });
    }

    /**
     * Mirrors likeVideo: calls cancelApproveVideo and clears the liked state at the captured
     * position only when the server reports success.
     */
    private void cancelLikeVideo(final int position, Feed feed) {
        if (feed == null || feed.getVideo() == null) {
            return;
        }

        LittleVideoApi
                .INSTANCE
                .cancelApproveVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuccessBean success) {
                        if (success.success && adapter != null) {
                            adapter.setLiked(position, false);
                        }
                    }
                });
    }
}
