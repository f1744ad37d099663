/*
 * Shows short-video feeds in a two-column pull-to-refresh grid, with pages loaded by a
 * FeedViewModel built on a FeedPageUseCase and the LittleVideoRepository singleton. onViewCreated
 * relies on createViewFactory and createViewModel having already filled mPullTofreshRcViewFactory
 * and mViewModel. It then wires the recycler view, adapter and paging helper to the model and
 * subscribes to its data and error streams, reporting each outcome to IMonitor. The adapter calls
 * back through ItemActionListener: a tap opens an ad link or passes the non-ad feeds to the player
 * through FeedCache, and an approve tap toggles the approval on the server once the user is logged
 * in. Resume, pause and visibility changes reapply the transparent status bar and forward timing
 * events to the adapter.
 */
package com.drarevel.android.presentation.littlevideo.home;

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
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoListTimeReport;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.adapter.FeedCache;
import com.drarevel.android.presentation.littlevideo.adapter.GridDividerDecoration;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.viewmodel.FeedViewModel;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the adapter's ItemActionListener; onViewCreated sets the adapter's listener to this
 * instance, so item and approve taps arrive in onItemClick and onApproveClick.
 */
public class MYVideoListFragment extends QuickFragment<LittleVideoDataSource.FeedListParams, PageBase<Feed>> implements MYVideoListAdapter.ItemActionListener {
    /**
     * Passed as the last FeedListParams argument in initParams.
     */
    public static final int FEED_LIST_SITE = 0;
    public static final int REQUEST_LITTLE_VIDEO = 0x201; // video player request id
    /**
     * Static handle passed to every PatchProxy.isSupport and accessDispatch call in this class and
     * its anonymous callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MYVideoListAdapter mAdapter;
    /**
     * Set in createViewFactory and read in onViewCreated to reach the recycler view, so it must be
     * created first.
     */
    public PullToRefreshViewFactory<HeaderFooterRcview> mPullTofreshRcViewFactory;
    /**
     * Set in createViewModel; onViewCreated, the paging helper and onItemClick all use this same
     * instance.
     */
    public FeedViewModel mViewModel;
    public HeaderFooterRcview mRcView;
    /**
     * Loaded in onViewCreated; catReport skips reporting while it is null.
     */
    public IMonitor iMonitor;
    /**
     * Scheme, authority and path are combined in onItemClick to build the URI of the player
     * activity.
     */
    public static String INTENT_SCHEME = "meituanmovie";
    public static String INTENT_AUTHORITY = "www.meituan.com";
    public static String INTENT_PATH = "smallvideoplayer";
    /**
     * Paging offset of the most recently delivered page, copied from the data stream and passed to
     * the player as the "offset" extra.
     */
    public int offset;

    @Override
    public ViewFactory createViewFactory() {
        // When PatchProxy.isSupport reports a redirect, accessDispatch supplies the result and the
        // body below is skipped; most methods in this class open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "571b7dbd6b4821fdc4f87e05e7e4f7b5", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "571b7dbd6b4821fdc4f87e05e7e4f7b5");
        }
        // The factory inflates the pull-to-refresh recycler layout; its view is fetched later in
        // onViewCreated.
        mPullTofreshRcViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return mPullTofreshRcViewFactory;
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fd84d71522c96e4126c32fbfd30802b", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fd84d71522c96e4126c32fbfd30802b");
        }
        // The use case gets the shared scheduler provider and the repository singleton for this
        // context, so every instance of this fragment reads through the same repository.
        mViewModel = new FeedViewModel(getContext(), new FeedPageUseCase(SchedulerProvider.INSTANCE, LittleVideoRepository.getInstance(getContext())));
        return mViewModel;
    }


    @Override
    public PageRequest<LittleVideoDataSource.FeedListParams> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a0b3ef270d3f2ba5973b6dea505e211", 4611686018427387904L)) {
            return (PageRequest<LittleVideoDataSource.FeedListParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a0b3ef270d3f2ba5973b6dea505e211");
        }
        // Set before the first request is built, so the request returned below is made with the
        // refresh flag already on.
        setNeedRefresh(true);
        // First page request, starting from 0L with the arguments 2 and FEED_LIST_SITE.
        return new PageRequest<>(new LittleVideoDataSource.FeedListParams(0L, 2, FEED_LIST_SITE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "69814c920382c4bdc238791d23d3dbf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "69814c920382c4bdc238791d23d3dbf3");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Fetched once per view creation; if it comes back null, the success and failure reports
        // below are dropped silently.
        iMonitor = ServiceLoaderFacade.load(getContext(), IMonitor.class);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Checked because the fragment may not be attached to an activity with a window at
            // this point.
            setStatusBarTranslucent(getActivity().getWindow());
        }
        mRcView = mPullTofreshRcViewFactory.getView();
        // Adds the top overlay layout as a sibling on top of the list only when the list's parent
        // is a FrameLayout; with any other parent the overlay is not shown.
        if (mRcView.getParent() instanceof FrameLayout) {
            FrameLayout parent = ((FrameLayout) mRcView.getParent());
            parent.addView(LayoutInflater.from(getContext()).inflate(R.layout.drarevel_littlevideo_list_top_frame, parent, false));
        }
        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // White 2dp gaps both horizontally and vertically between cells, with setDrawLast(true)
        // passed to the builder.
        GridDividerDecoration decoration = new GridDividerDecoration.Builder(getContext())
                .setWidth(com.drarevel.utils.DimensionUtils.dpToPx(2f))
                .setHeight(com.drarevel.utils.DimensionUtils.dpToPx(2f))
                .setColor(Color.WHITE)
                .setDrawLast(true)
                .build();
        mRcView.addItemDecoration(decoration);
        mRcView.setLayoutManager(manager);
        mAdapter = new MYVideoListAdapter(getContext());
        // Must be set before taps arrive, otherwise clicks would not reach onItemClick or
        // onApproveClick.
        mAdapter.listener = this;
        mRcView.setAdapter(mAdapter);
        // Connects the recycler view to the view model so that pull-to-refresh and paging go
        // through the model.
        PageGuideHelper.bind(new PageableView(mRcView), mViewModel);
        // The subscription is tied to the fragment lifecycle through bindToLifecycle, so results
        // arriving after the view is gone are not delivered here.
        mViewModel.observeData().compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrapNext(new Action1<PageBase<Feed>>() {
                    @Override
                    public final void call(PageBase<Feed> pageBase) {
                        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "0c60b316401665ee91e44ecbd2befb59", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "0c60b316401665ee91e44ecbd2befb59");
                            return;
                        }
                        // Stored before the data is shown so that a tap on the new items sends the
                        // matching offset to the player.
                        offset = pageBase.getPagingOffest();
                        // Each emitted page replaces the adapter data with pageBase.getData().
                        mAdapter.setData(pageBase.getData());
                        // Each delivered page counts as a success with an empty error message.
                        catReport(true, "");
                    }
                }));
        mViewModel.observeErrors().compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrapNext(new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "76f2b903bbd44da7ae9bf9d1cbfbb913", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "76f2b903bbd44da7ae9bf9d1cbfbb913");
                            return;
                        }
                        // getMessage may be null, in which case null is stored as errMsg.
                        catReport(false, throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends one IMonitor event per load result, with category set to this class's simple name and
     * label "success" or "fail"; only failures carry an extras map, holding the message under
     * "errMsg".
     */
    private void catReport(boolean isSuccess, String errMessage) {
        if (PatchProxy.isSupport(new Object[]{isSuccess ? (byte) 1 : (byte) 0, errMessage}, this, changeQuickRedirect, false, "fd7297397e42007b7c1d65e4aa1cdab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isSuccess ? (byte) 1 : (byte) 0, errMessage}, this, changeQuickRedirect, false, "fd7297397e42007b7c1d65e4aa1cdab6");
            return;
        }
        if (iMonitor == null) {
            return;
        }
        IMonitor.MonitorEvent monitorData = new IMonitor.MonitorEvent();
        monitorData.category = MYVideoListFragment.class.getSimpleName();
        if (isSuccess) {//成功
            monitorData.label = "success";
        } else {//失败
            monitorData.label = "fail";
            monitorData.extras = new HashMap<>();
            monitorData.extras.put("errMsg", errMessage);

        }
        iMonitor.monitor(monitorData);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d115c0128c661ccd0bda520bae4133c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d115c0128c661ccd0bda520bae4133c8");
            return;
        }
        super.onResume();
        // Reapplies the status bar style only while the fragment is visible, since the activity
        // window may be shared with other fragments that style it differently.
        if (getActivity() != null && getActivity().getWindow() != null && !this.isHidden())
            setStatusBarTranslucent(getActivity().getWindow());
        // The adapter may be null if the view was never created, so the resume report is skipped
        // then.
        if (mAdapter != null)
            mAdapter.reportFromFragment(LittleVideoListTimeReport.ReportType.FRAGMENT_RESUME);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "897670772df52d5ed43a8b4e43d8b347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "897670772df52d5ed43a8b4e43d8b347");
            return;
        }
        super.onPause();
        // Pairs with the resume report so the adapter can measure visible time.
        if (mAdapter != null)
            mAdapter.reportFromFragment(LittleVideoListTimeReport.ReportType.FRAGMENT_PAUSE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{hidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "89d78d272d0f41ac5f91d71a2e8879d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "89d78d272d0f41ac5f91d71a2e8879d1");
            return;
        }
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible reapplies the style; hiding it leaves the window as
        // it is.
        if (!hidden) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                setStatusBarTranslucent(getActivity().getWindow());
            }
        }
        if (mAdapter != null) {
            // Reports FRAGMENT_HIDDEN or FRAGMENT_SHOWN so the adapter's timing covers switches
            // between fragments as well as resume and pause.
            mAdapter.reportFromFragment(hidden ? LittleVideoListTimeReport.ReportType.FRAGMENT_HIDDEN : LittleVideoListTimeReport.ReportType.FRAGMENT_SHOWN
            );
        }
    }

    /**
     * Static and does not depend on fragment state; safe to call with a null window, which simply
     * returns.
     */
    private static void setStatusBarTranslucent(Window window) {
        if (PatchProxy.isSupport(new Object[]{window}, null, changeQuickRedirect, true, "aa08ce54e31cfe8f9ad11efad634391a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{window}, null, changeQuickRedirect, true, "aa08ce54e31cfe8f9ad11efad634391a");
            return;
        }
        if (window == null) {
            return;
        }
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the content is laid out behind the status bar, the window draws the
                // bar background itself, and that background is made transparent.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On API 19 to 22 only the translucent status flag is available, so the bar is
                // translucent rather than fully transparent.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }


    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "685452789c4c15c36b013876d5982ba0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "685452789c4c15c36b013876d5982ba0");
            return;
        }
        // Drops the feed list handed to the player, so a later player launch cannot pick up a list
        // left from this view.
        FeedCache.getInstance().clear();
        super.onDestroyView();
    }


    @Override
    public void onItemClick(int position, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "351ba7e79c76f62d4e021e3a313b2a36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "351ba7e79c76f62d4e021e3a313b2a36");
            return;
        }
        // Ignores taps whose position is outside the adapter's current data, such as a stale tap
        // arriving after the data shrank.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= position) {
            return;
        }
        if (feed.getType() == 101) {//广告跳转链接
            // The ad's jump URL is decoded before parsing; it is opened with a generic view
            // intent, so whichever app handles the URI receives it.
            String url = Uri.decode(feed.jumperUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {//小视频跳转
            // The player receives only non-ad items, so the clicked position must be shifted by
            // the number of ads before it. Example: data [video, ad, video, video] with position 2
            // counts one ad at index 1, sends three videos, and the index becomes 2 - 1 = 1, the
            // clicked video in the filtered list.
            List<Feed> listData = mAdapter.getData();
            List<Feed> videoList = new ArrayList<>();
            int adOffset = 0;//广告position偏移
            for (int i = 0; i < listData.size(); i++) {
                Feed item = listData.get(i);
                if (item.getType() != 101) {
                    videoList.add(item);
                }
                // Counts ads at indexes up to and including position; the clicked item is not an
                // ad in this branch, so index position itself never adds to the count.
                if (position >= i && item.getType() == 101) {//前面多多少广告
                    adOffset += 1;
                }
            }
            // The filtered list travels through the FeedCache singleton instead of the intent and
            // stays there until onActivityResult or onDestroyView clears it.
            FeedCache.getInstance().setFeeds(videoList);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(new Uri.Builder().scheme(INTENT_SCHEME).authority(INTENT_AUTHORITY).path(INTENT_PATH).build());
            // The "channel_id" extra carries the view model's feed count.
            intent.putExtra("channel_id", mViewModel.getFeedCount());
            intent.putExtra("offset", offset);
            intent.putExtra("clicked_video_index", position - adOffset);//过滤被裁剪的广告item
            // Started for a result so onActivityResult can clear FeedCache when the player
            // returns.
            startActivityForResult(intent, REQUEST_LITTLE_VIDEO);
        }

        // Logged for both ad and video taps, with the item id, its raw adapter position and its
        // tracking style.
        Map<String, Object> map0 = new HashMap<>();
        map0.put("id", "" + feed.getId());
        map0.put("index", "" + position);
        map0.put("style", feed.eventTracking);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_yfkgp425")
                .setPageId("b_fb4li6os")
                .setEventName("click")
                .setParams(map0).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "f27492031a74b2975f8450070e319e8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "f27492031a74b2975f8450070e319e8e");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the player started in onItemClick clear the cache; other request codes
        // leave it untouched.
        if (requestCode == REQUEST_LITTLE_VIDEO) {
            FeedCache.getInstance().clear();
        }
    }

    @Override
    public void onApproveClick(int position, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "0968e958ba980b6accd860e35c1e9690", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "0968e958ba980b6accd860e35c1e9690");
            return;
        }
        // Approval needs a logged-in user; if the user is not logged in, the request is deferred
        // to the login callback.
        final ILoginSession session = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        if (session.isLogin()) {
            approveRequest(position, feed);
        } else {
            session.login(getContext(), new ILoginSession.LoginCallback() {
                @Override
                public void loginSucess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f83387229878e4fc71de5e0299c9f93", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f83387229878e4fc71de5e0299c9f93");
                        return;
                    }
                    // Repeats the approval with the position and feed captured at tap time, so the
                    // tap completes once login succeeds.
                    approveRequest(position, feed);
                }

                // A failed login drops the tap without any request or analytics event.
                @Override
                public void loginFail() {

                }
            });
        }

    }

    /**
     * Toggles the approval according to feed.isAlreadyUp(): cancels it if set and adds it
     * otherwise, each with its own analytics event. The event is logged right after the request is
     * started, before any server answer, so it is recorded even if the request fails.
     */
    private void approveRequest(int position, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "344d6d14157a94b10c8deabdf274dc04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "344d6d14157a94b10c8deabdf274dc04");
            return;
        }
        if (feed.isAlreadyUp()) {//删除approve
            delApproveRequest(position, feed);
            Map<String, Object> map0 = new HashMap<>();
            map0.put("id", "" + feed.getId());
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_movie_kpxsdonc")
                    .setPageId("b_pckzdrim")
                    .setEventName("click")
                    .setParams(map0).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
        } else {
            doApproveRequest(position, feed);
            Map<String, Object> map0 = new HashMap<>();
            map0.put("id", "" + feed.getId());
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_movie_yfkgp425")
                    .setPageId("b_bip53yn8")
                    .setEventName("click")
                    .setParams(map0).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
        }
    }

    private void doApproveRequest(int position, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "ade9c520b790558359728a2a3b37dbfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "ade9c520b790558359728a2a3b37dbfc");
            return;
        }
        // Skips feeds without a video because the request needs the video id.
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the adapter is updated on the UI thread.
        LittleVideoApi.INSTANCE.approveVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public final void onNext(Object o) {
                        handleApproveResult((SuccessBean) o);
                    }

                    private void handleApproveResult(SuccessBean data) {
                        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "8cdefe5d0f9c0e931e8d1671bffc8123", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "8cdefe5d0f9c0e931e8d1671bffc8123");
                            return;
                        }
                        // The item at the position captured when the request was made is marked
                        // approved, and only when the server reports success and the adapter still
                        // exists.
                        if (data.success && mAdapter != null) {
                            mAdapter.updateApprove(position, true);
                        }
                    }

                    @Override
                    public final void onCompleted() {

                    }

                    // Errors are swallowed, so a failed request leaves the item's approval state
                    // unchanged.
                    @Override
                    public final void onError(Throwable e) {

                    }
                });
    }

    /**
     * Mirror of doApproveRequest that calls cancelApproveVideo and, on success, marks the item at
     * the captured position as not approved.
     */
    private void delApproveRequest(final int position, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "64aa108f2e26bffbc690377c521f85b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), feed}, this, changeQuickRedirect, false, "64aa108f2e26bffbc690377c521f85b3");
            return;
        }
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        LittleVideoApi.INSTANCE.cancelApproveVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public final void onNext(Object o) {
                        handleApproveResult((SuccessBean) o);
                    }

                    private void handleApproveResult(SuccessBean data) {
                        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "bad6308841c73831548cfa94aa9b2e18", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "bad6308841c73831548cfa94aa9b2e18");
                            return;
                        }
                        // Only a reported success clears the mark; an unsuccessful answer or an
                        // error leaves the item shown as approved.
                        if (data.success && mAdapter != null) {
                            mAdapter.updateApprove(position, false);
                        }
                    }

                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {

                    }
                });
    }


    public void onLogin() {

    }

    /**
     * Forwards logout to the adapter when it exists so it can update the items it shows.
     */
    public void onLogout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d7480a24b4ba884c09bba97d7c25082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d7480a24b4ba884c09bba97d7c25082");
            return;
        }
        if (mAdapter != null) {
            mAdapter.onLogout();
        }
    }
}
