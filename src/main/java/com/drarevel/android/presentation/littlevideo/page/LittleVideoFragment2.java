/*
 * Shows a single short video in a one-page snapping RecyclerView and handles the actions around
 * it: liking, following, sharing, comments, reporting, deleting and watch-progress analytics. The
 * host must call setVideo before the view is created, because onViewCreated seeds the adapter with
 * one Feed built from that id and URL. loadVideo then fetches the full LittleVideoData and rebinds
 * row 0. User actions arrive through the adapter and right-menu callbacks and call LittleVideoApi
 * on the io scheduler. Results come back on the main thread, where they change the shared
 * LittleVideoData and redraw the row with detailBind. Follow and like results are also posted on
 * the event bus, and follow results return through the bus observer to update the row.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.ReportDialog;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.viewmodel.FeedViewModel;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessWrap;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ApproveModel;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.NetworkUtils;
import com.drarevel.utils.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment registers itself as the adapter's player-state, recommend and right-menu listener,
 * so every callback below runs against the single feed and layout manager held in the fields.
 */
public class LittleVideoFragment2 extends com.trello.rxlifecycle.components.support.RxFragment implements PlayerStateListener,
        LittleVideoAdapter.OnRecommendVideoListener, LittleVideoRightView.OnRightMenuClickListener {

    /**
     * Set by setVideo before onViewCreated, which copies it into the seed Feed and uses it to
     * request the video's data.
     */
    public long videoId;
    public String videoUrl;
    public LittleVideoAdapter pageAdapter;
    public FeedViewModel presenter;
    public IShareBridge shareBridge;
    /**
     * Keys of the share entries. onShare appends one ShareData per key in this order, and the
     * switch there picks which text each key gets.
     */
    public int[] shareOrder = {5, 4, 1, 2, 3, 6, 8, 7};
    public IEnvironment mEnvironment;
    /**
     * Row index used by the like handlers, the follow observer and onResume to find the row to
     * redraw.
     */
    public int currentPosition = 0;
    /**
     * The seed item created in onViewCreated. It is the item deleted, reported and reported on by
     * the progress analytics.
     */
    public Feed feed;
    public LinearLayoutManager layoutManager;
    public ILoginSession loginSession;
    public IAnalyseClient analyseClient;
    public SnapHelper snapHelper;
    public HeaderFooterRcview recyclerView;
    /**
     * Read from the fragment arguments in onCreate. It is passed to the use case, to the data,
     * follow and share requests, and into the share URL.
     */
    public int channelId;

    /**
     * Resolves the share bridge once per instance, so onShare can use it without loading it again.
     */
    public LittleVideoFragment2() {
        shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
    }

    /**
     * Stores the channel under the key that onCreate reads back. The video itself still has to be
     * supplied through setVideo.
     */
    public static LittleVideoFragment2 newInstance(int channelId) {
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        LittleVideoFragment2 fragment = new LittleVideoFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the environment, login and analytics services that later requests use, and reads the
     * channel before building the presenter, so the use case gets the argument value. Without
     * arguments the channel stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEnvironment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getInt("channel_id");
        }
        presenter = new FeedViewModel(getContext(), new FeedPageUseCase(SchedulerProvider.INSTANCE, CommentModelProvider.getCommentModel(getContext()), channelId));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drarevel_littlevideo_rc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical LinearLayoutManager combined with PagerSnapHelper makes each fling settle on
        // exactly one full-screen item.
        recyclerView = (HeaderFooterRcview) view.findViewById(R.id.movie_littlevideo_rc);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        PlayerBinder playerBinder = new PlayerBinder(getFragmentManager());
        // The fragment is passed three times because it implements each listener interface the
        // adapter expects.
        pageAdapter = new LittleVideoAdapter(recyclerView,
                getFragmentManager(), playerBinder, getContext(),
                this, this, this, false);
        recyclerView.setAdapter(pageAdapter);
        feed = new Feed();
        // The cast keeps only the low 32 bits of the long id. The video object keeps the full
        // value.
        feed.setId((int) videoId);
        Feed.Video video = new Feed.Video();
        video.videoId = videoId;
        video.videoUrl = videoUrl;
        feed.setVideo(video);
        List<Feed> feeds = new ArrayList<Feed>();
        feeds.add(feed);
        // Row 0 is drawn from the id and URL alone, so playback can start before the details
        // arrive. loadVideo then fills in the rest of the same position.
        pageAdapter.setData(feeds);
        loadVideo(0);

        // Follow results arrive over the event bus, including the ones this fragment posts from
        // onFollow. The subscription is tied to the view's lifecycle. The follow flag is
        // updated only when the current item's author matches the followed user, and the row is
        // redrawn only if its view is currently laid out.
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<MasterFounderModel>() {
            @Override
            public void onChanged(MasterFounderModel o) {
                MasterFounderModel masterFounderModel = o;
                if (pageAdapter != null) {
                    Feed curFeed = pageAdapter.getItem(currentPosition);
                    if (curFeed != null && curFeed.littleVideoData != null && curFeed.littleVideoData.userModel != null && curFeed.littleVideoData.userModel.id == masterFounderModel.masterUserId) {
                        curFeed.littleVideoData.userFollow = masterFounderModel.isFollow;
                        View view = layoutManager.findViewByPosition(currentPosition);
                        if (view != null) {
                            pageAdapter.detailBind(view, currentPosition, false);
                        }
                    }
                }
            }
        });
    }

    public void setVideo(long videoId, String videoUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
    }

    /**
     * Fetches details for the current video id and channel, signed with the logged-in user id.
     * bindToLifecycle drops the result if the fragment is destroyed first. A failure only shows a
     * load-error message.
     */
    private void loadVideo(int page) {
        LittleVideoApi.INSTANCE.loadVideoData(getContext(), videoId, channelId, loginSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<LittleVideoData>bindToLifecycle())
                .subscribe(new Observer<LittleVideoData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("加载失败，请稍候或尝试刷新");
                    }

                    // The hosting activity is cast to LittleVideoSingleActivity, so this fragment
                    // must run inside that activity.
                    @Override
                    public void onNext(LittleVideoData littleVideoData) {
                        if (pageAdapter != null) {
                            // A non-positive id is treated as "no video". The activity gets null
                            // data, row 0 is rebound with the third flag set to true, and the spam
                            // button is hidden. Otherwise the data is stored at position 0 and the
                            // row is redrawn normally.
                            if (littleVideoData.id <= 0) {
                                ((LittleVideoSingleActivity) getActivity()).setVideoData(null);
                                View view = layoutManager.findViewByPosition(0);
                                pageAdapter.detailBind(view, 0, true);
                                ((LittleVideoSingleActivity) getActivity()).setSpamButtonHidden(true);
                            } else {
                                ((LittleVideoSingleActivity) getActivity()).setVideoData(littleVideoData);
                                ((LittleVideoSingleActivity) getActivity()).setSpamButtonHidden(false);
                                pageAdapter.updateLittleVideoData(0, littleVideoData);
                                View view = layoutManager.findViewByPosition(0);
                                pageAdapter.detailBind(view, 0, false);
                            }
                        }
                        // The view analytics event is sent only when the data carries a movie.
                        if (littleVideoData.movie != null) {
                            sendAnalytics("b_movie_b_idujq3yo_mv", "view", littleVideoData);
                        }
                    }
                });
    }

    /**
     * Despite its name, this is what the report dialog calls with the chosen reason. It submits a
     * SpamVideoParams built from the seed feed's video id, feed id, the constant 2 and the text.
     * On success it shows the string the server returns, and on error it shows a failure message.
     */
    public void sendComment(String content) {
        // Does nothing if there is no seed feed or video yet, for example before onViewCreated.
        if (feed != null && feed.getVideo() != null) {
            long videoId = feed.getVideo().videoId;
            long feedId = feed.getId();
            presenter.loadFeedText(new LittleVideoDataSource.SpamVideoParams(
                    videoId, feedId, 2, content))
                    .compose(this.bindToLifecycle())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showMessage("举报失败，请稍候重试");
                        }

                        @Override
                        public void onNext(String s) {
                            showMessage(s);
                        }
                    });

        }

    }

    /**
     * Empty or null messages are skipped, so a blank server reply shows nothing.
     */
    private void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            SnackbarUtils.show(
                    getContext(),
                    msg);
        }
    }

    /**
     * Opens the report dialog only when the fragment's context is an Activity. A view event is
     * logged before the dialog is shown.
     */
    public void showMoreMenu() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        ReportDialog reportDialog = new ReportDialog(getContext());
        reportDialog.setListener(new ReportDialog.ReportListener() {
            @Override
            public void onSubmit(View view, String reason, int itemId) {
                // The submit click is logged with the video id and reason only when a video
                // exists, but sendComment still runs and applies its own null check.
                if (feed != null && feed.getVideo() != null) {
                    reportEvent(false, "b_movie_6sa3byi4_mc", getContext(), "video_id", feed.getVideo().videoId, "reason", reason);
                }
                sendComment(reason);
            }

            @Override
            public void onDismiss(boolean isCancel) {
                // Only a dismissal flagged as a cancel is logged. Other dismissals, such as the
                // one after a submit, are not.
                if (isCancel) {
                    reportEvent(false, "b_movie_dgjnfvpm_mc", getContext());
                }
            }

            @Override
            public void onTipsClick() {
                reportEvent(false, "b_movie_z6xuolzz_mc", getContext());
                Intent intent = new Intent();
                intent.setData(Uri
                        .parse("filmapp://filmapp.example/web?url=https://m.filmapp.example/terms/private?id=privacy_1709779820450"));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. A
                // null context skips the launch.
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
            }
        });
        reportEvent(true, "b_movie_ywe3y680_mv", getContext(), "business_type", 1);
        reportDialog.show();
    }

    /**
     * 举报等事件上报 .
     *
     * @param isView  是否为曝光事件，否则为点击事件
     * @param context 上下文
     * @param params  参数
     */
    private void reportEvent(boolean isView, String valLab, Context context, Object... params) {
        // Builds an analytics event whose page id is valLab and whose params come from
        // AnalyseMapUtils.buildMap. Call sites pass keys and values in alternating order. Any
        // exception is caught and printed, so analytics problems never escape into the dialog
        // callbacks.
        try {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageId(valLab).setPageName("c_movie_kpxsdonc")
                    .setParams(AnalyseMapUtils.buildMap(params))
                    .setEventName(isView ? "view" : "click").build();
            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the seed video on the server. On success it removes that feed from the adapter's
     * list, and if the list is then empty it finishes the activity, otherwise it refreshes the
     * list.
     */
    public void deleteFeed() {
        if (feed == null || feed.getVideo() == null) {
            return;
        }
        LittleVideoApi.INSTANCE.
                deleteVideo(getContext(), feed.getVideo().videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            SnackbarUtils.show(getActivity(), "删除失败，请稍候重试");
                        }
                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        // A response with success false leaves the list unchanged and shows no
                        // message. Only a thrown error shows the failure snackbar.
                        if (successBean.success && pageAdapter != null) {
                            pageAdapter.getData().remove(feed);
                            if (CollectionUtils2.isEmpty(pageAdapter.getData()) && getActivity() != null) {
                                getActivity().finish();
                            } else {
                                pageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Builds one ShareData per key in shareOrder and hands them all to the share bridge. Without
     * loaded video data it only shows a share-failure message.
     */
    @Override
    public void onShare(Feed feed) {
        if (feed.littleVideoData != null) {
            // The listener, if one is set, learns which video and author are being shared before
            // the share sheet opens.
            if (listener != null && feed.littleVideoData.userModel != null) {
                listener.onVideoUserChanged(feed.littleVideoData.id, feed.littleVideoData.userModel.id);
            }
            String tempImg = feed.littleVideoData.img;
            // Removes the "/w.h/" path segment from the cover URL. For example, ".../w.h/a.jpg"
            // becomes ".../a.jpg".
            if (!TextUtils.isEmpty(tempImg) && tempImg.contains("/w.h/")) {
                tempImg = tempImg.replace("/w.h/", "/");
            }
            // Empty server titles fall back to fixed default share texts.
            final String shareTitle = TextUtils.isEmpty(feed.littleVideoData.smallShareTitle) ? "发现一条好视频，快来看~" : feed.littleVideoData.smallShareTitle;
            final String shareContent = TextUtils.isEmpty(feed.littleVideoData.smallSecondTitle) ? "来示例影视~发现精彩好视频" : feed.littleVideoData.smallSecondTitle;
            SparseArray<ShareData> dataArray = new SparseArray<>(shareOrder.length);
            for (int i = 0; i < shareOrder.length; i++) {
                ShareData shareData = new ShareData();
                shareData.imageUrl = tempImg;
                shareData.pageCid = "";
                if (!TextUtils.isEmpty(feed.littleVideoData.smallShareUrl)) {
                    // Appends the channel as a query parameter. For example, channel 3 adds
                    // "feedchannelid=3", and Uri.Builder joins it with "?" or "&" as needed. If
                    // the share URL is empty, url stays unset.
                    shareData.url = Uri.parse(feed.littleVideoData.smallShareUrl).buildUpon().appendQueryParameter("feedchannelid", channelId + "").build().toString();
                }
                // Keys 1, 2, 4, 5 and 7 get the title and the subtitle. Key 3 gets an empty title
                // with the share title as its content. Any other key, here 6 and 8, keeps only the
                // image, url and page id.
                switch (shareOrder[i]) {
                    case 1:
                    case 2:
                        shareData.title = shareTitle;
                        shareData.content = shareContent;
                        break;
                    case 3:
                        shareData.title = "";
                        shareData.content = shareTitle;
                        break;
                    case 4:
                    case 5:
                    case 7:
                        shareData.title = shareTitle;
                        shareData.content = shareContent;
                        break;
                    default:
                        break;
                }
                dataArray.append(shareOrder[i], shareData);
            }
            if (getActivity() != null) {
                shareBridge.share(getActivity(), dataArray);
            }
        } else {
            if (getActivity() != null) {
                SnackbarUtils.show(getActivity(),
                        "分享失败，请稍候或尝试刷新");
            }
        }
    }

    /**
     * Opens the comment dialog in the activity's fragment manager, passing the video id and the
     * current comment count as arguments. Nothing happens without an activity or loaded data.
     */
    @Override
    public void onComment(Feed feed) {
        if (getActivity() != null && feed.littleVideoData != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            CommentDialog commentDialog = CommentDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putLong("video_id", feed.littleVideoData.id);
            if (feed.littleVideoData != null) {
                bundle.putInt("com_num", feed.littleVideoData.comment);
            }
            commentDialog.setArguments(bundle);
            commentDialog.show(fragmentManager, CommentDialog.TAG);
        }
    }

    /**
     * With actionType 1, a video that is already liked is left as it is, so that path can only add
     * a like. Any other type toggles the like. The row at currentPosition is the one redrawn
     * afterwards.
     */
    @Override
    public void onLike(Feed feed, int actionType) {
        if (feed != null && feed.littleVideoData != null) {
            if (actionType == 1 && feed.littleVideoData.isApprove) {
                return;
            }
            if (feed.littleVideoData.isApprove) {
                cancelApprove(feed.littleVideoData, currentPosition);
            } else {
                approveVideo(feed.littleVideoData, currentPosition);
            }
        }
    }

    /**
     * On a successful server result it increments the count, flips the like flag, redraws the row,
     * logs a click and broadcasts the new state. An unsuccessful result or an error changes
     * nothing and shows nothing.
     */
    private void approveVideo(final LittleVideoData littleVideoData, final int position) {
        if (littleVideoData != null) {
            LittleVideoApi.INSTANCE.approveVideo(getContext(), littleVideoData.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SuccessBean>() {
                        @Override
                        public void onNext(SuccessBean successBean) {
                            if (successBean.success && littleVideoData != null) {
                                littleVideoData.approve++;
                                littleVideoData.isApprove = !littleVideoData.isApprove;
                                if (pageAdapter != null) {
                                    View view = layoutManager.findViewByPosition(position);
                                    pageAdapter.detailBind(view, position, false);
                                }
                                sendAnalytics("b_bip53yn8", "click", littleVideoData);
                                // The broadcast uses the seed feed's video id and that feed's data
                                // count, not the littleVideoData argument.
                                postApproveEvent(feed.getVideo().videoId, true, feed.littleVideoData.approve);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Mirror of approveVideo. On success it decrements the count and flips the flag back, then
     * redraws, logs with its own event id and broadcasts isApprove false.
     */
    private void cancelApprove(final LittleVideoData littleVideoData, final int position) {
        if (littleVideoData != null) {
            LittleVideoApi.INSTANCE.cancelApproveVideo(getContext(), littleVideoData.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SuccessBean>() {
                        @Override
                        public void onNext(SuccessBean successBean) {
                            if (successBean.success && littleVideoData != null) {
                                littleVideoData.approve--;
                                littleVideoData.isApprove = !littleVideoData.isApprove;
                                if (pageAdapter != null) {
                                    View view = layoutManager.findViewByPosition(position);
                                    pageAdapter.detailBind(view, position, false);
                                }
                                sendAnalytics("b_pckzdrim", "click", littleVideoData);
                                postApproveEvent(feed.getVideo().videoId, false, feed.littleVideoData.approve);

                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Posts the video id, like state and count on the event bus's approve stream for any observers
     * of that stream.
     */
    public void postApproveEvent(long videoId, boolean isApprove, int approve) {
        ApproveModel approveModel = new ApproveModel(videoId, isApprove, approve);
        BusApiFactory.createProxy(EventStreams.class).observeApprove().post(approveModel);
    }

    /**
     * Sends the follow request with the source, the author id, the channel and the device
     * fingerprint. A true result posts a followed event, which the observer registered in
     * onViewCreated uses to update the current row. A false result or an error is silently
     * ignored.
     */
    @Override
    public void onFollow(Feed feed, String source, final long feedUserId) {
        LittleVideoApi.INSTANCE.followUser(getContext(), source, feedUserId, channelId, mEnvironment.getFingerprint())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessWrap>() {
                    @Override
                    public void onNext(SuccessWrap successWrap) {
                        if (successWrap.result) {
                            MasterFounderModel masterFounderModel = new MasterFounderModel(feedUserId, true);
                            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(masterFounderModel);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Logs an event for the video id (sent as a string) under the given page id and event name, on
     * the same page name as the other events here.
     */
    private void sendAnalytics(String tag, String eventType, LittleVideoData littleVideoData) {
        Map<String, Object> val = new HashMap<>();
        val.put("id", "" + littleVideoData.id);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc")
                .setPageId(tag)
                .setEventName(eventType)
                .setParams(val).build();
        analyseClient.advancedLogMge(event);
    }

    @Override
    public void onPlayerStarted(PlayerView playerView) {

    }

    /**
     * When a player is released, the pause overlay on row 0 is hidden so a stale pause icon is not
     * shown.
     */
    @Override
    public void onPlayerReleased(PlayerView playerView) {
        View view = layoutManager.findViewByPosition(0);
        if (view == null) {
            return;
        }
        if (view.findViewById(R.id.video_pause) != null) {
            view.findViewById(R.id.video_pause).setVisibility(View.GONE);
        }
    }

    /**
     * On resume, the pause overlay on the current row is hidden. This is skipped if that row is
     * not laid out.
     */
    @Override
    public void onResume() {
        super.onResume();
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view == null) {
            return;
        }
        if (view != null) {
            if (view.findViewById(R.id.video_pause) != null) {
                view.findViewById(R.id.video_pause).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports row 0's progress through the same path as a pause, if its player view exists.
     */
    public void reportCurrentPlayback() {
        View view = layoutManager.findViewByPosition(0);
        if (view != null) {
            PlayerView playerView = view.findViewById(R.id.little_video_player);
            if (playerView != null) {
                onPlayerPaused(playerView);
            }
        }
    }

    /**
     * Resumes row 0's player only if it is not playing, its player view exists and type is not 1.
     * For those cases it hides the pause overlay and sets play-when-ready. Type 2 skips the
     * mobile-data check.
     */
    @Override
    public void onPlayableChanged(int type, boolean isPlaying) {
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(0);
        if (view == null) {
            return;
        }
        PlayerView playerView = view.findViewById(R.id.little_video_player);
        if (isPlaying) {
            return;
        }
        View pauseView = view.findViewById(R.id.video_pause);
        if (playerView == null || type == 1) {
            return;
        }
        if (type != 2) {
            NetworkUtils.isUsingMobileData(playerView.getContext());
        }
        if (pauseView != null) {
            pauseView.setVisibility(View.GONE);
        }
        playerView.getPlayerProxy().setPlayWhenReady(true);
    }

    /**
     * Reports progress only when duration is positive and position is over 1000. The restart count
     * adds whole durations to the elapsed value. Example: restart 0, duration 10000 and position
     * 9500 give percent "95" and a ratio of 0.95, so elapsed is 9 and finished is true. Example:
     * restart 1, duration 10000 and position 4000 give percent "140", elapsed 14 and finished
     * true, because any restart counts as finished. Example: restart 0 at position 5000 gives
     * elapsed 5, percent "50" and finished false.
     */
    @Override
    public void onPlayerPaused(PlayerView playerView) {
        if (playerView == null) {
            return;
        }
        long position = playerView.getPlayerProxy().getPosition();
        long duration = playerView.getPlayerProxy().getDuration();
        if (duration > 0 && position > 1000) {
            // The locale's NumberFormat rounds to at most two fraction digits, so 33.333...
            // becomes "33.33".
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
            String percent = numberFormat.format(((pageAdapter.getRestartTime() * duration + position) * 1.0 / duration) * 100);
            double percentage = position * 1.0 / duration;
            if (percentage > 0.9 || pageAdapter.getRestartTime() > 0) {
                reportWatchProgress((pageAdapter.getRestartTime() * duration + position) / 1000, percent, true);
            } else {
                reportWatchProgress(position / 1000, percent, false);
            }
        }
    }

    @Override
    public void getRecommendVideo(long duration) {

    }

    @Override
    public void onAvatarClick(Feed feed) {

    }

    @Override
    public void onButtonsShown(Feed feed) {

    }

    /**
     * Registers the callback told about the video and author during sharing. It may stay null, and
     * onShare checks for that.
     */
    public void setListener(FeedListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the watch event with the seed feed's id, the elapsed value, the formatted percent and
     * the finished flag. Nothing is sent before the seed feed exists.
     */
    private void reportWatchProgress(long duration, String percent, boolean finish) {
        if (feed != null) {
            Map<String, Object> val = new HashMap<>();
            val.put("id", "" + feed.getId());
            val.put("elapsed", duration);
            val.put("percent", percent);
            val.put("finished", finish);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_movie_kpxsdonc")
                    .setPageId("b_movie_8cskscyn_mv")
                    .setParams(val)
                    .build();
            analyseClient.advancedLogMge(event);
        }
    }

    /**
     * Optional and set through setListener. It is used only by onShare.
     */
    public FeedListener listener;

    /**
     * Callback interface for the host, told which video and author are being shared.
     */
    public interface FeedListener {

        /**
         * 分享时回调视频 id 与作者 id
         */
        void onVideoUserChanged(long videoId, long userId);
    }
}
