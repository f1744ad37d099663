/*
 * Shows one short video in a vertical, paged RecyclerView and handles the actions taken on it. The
 * caller must pass the video id and URL through setVideoInfo before the view is created.
 * onViewCreated then puts a placeholder Feed built from them into a one-item adapter list, and
 * getVideoInfo fetches the full LittleVideoData, stores it in the adapter and rebinds row 0 while
 * also updating the hosting LittleVideoSingleActivity. Like, unlike, follow, report, delete, share
 * and comment requests each go through LittleVideoApi or the view model, and on success they
 * change the shared LittleVideoData and rebind the row. Player callbacks turn playback position
 * into watch-progress events sent through IAnalyseClient.
 */
package com.drarevel.android.presentation.littlevideo.page;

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

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessWrap;
import com.drarevel.android.presentation.littlevideo.usecase.FeedPageUseCase;
import com.drarevel.android.presentation.littlevideo.viewmodel.FeedViewModel;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.NetworkUtils;
import com.drarevel.utils.ToastUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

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
 * Acts as the player-state, recommend and right-menu listener for its own adapter, so every row
 * callback lands in this fragment.
 */
public class SingleLittleVideoFragment extends RxFragment implements PlayerStateListener, LittleVideoAdapter
        .OnRecommendVideoListener, LittleVideoRightView.OnRightMenuClickListener {
    /**
     * Argument key that onCreate reads back into channelId; that id then travels with the video
     * load, the follow request and the share URL.
     */
    public static final String KEY_CHANNEL_ID = "channel_id";
    /**
     * Path segment removed from the share image URL in onShare and replaced by a single slash, so
     * "a/w.h/b.jpg" becomes "a/b.jpg".
     */
    public static final String V1_FORMATTER = "/w.h/";

    /**
     * Only channelId goes into the arguments Bundle, which Android restores when it recreates the
     * fragment; videoId and videoUrl must be set separately through setVideoInfo.
     */
    public static SingleLittleVideoFragment getInstance(int channelId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CHANNEL_ID, channelId);
        SingleLittleVideoFragment fragment = new SingleLittleVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public HeaderFooterRcview littleVideoRcview;
    public LittleVideoAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public SnapHelper snapHelper;
    /**
     * Placeholder Feed built in onViewCreated; spamVideo, deleteVideo and videoMge all work on
     * this object rather than on the adapter's row.
     */
    public Feed feed;
    public IEnvironment iEnvironment;
    public ILoginSession loginSession;
    public IAnalyseClient iAnalyseClient;

    /**
     * Row index that liking, following and onResume use to find the view to rebind; it starts at
     * 0, matching the single-item list.
     */
    public int currentPos = 0;
    public ShareCallback onShareCallBack;

    public FeedViewModel videoListVm;

    public long videoId;
    public String videoUrl;
    public int channelId;
    /**
     * Each value becomes a key of the SparseArray handed to the share bridge, and onShare chooses
     * how to fill that entry's title and content by it.
     */
    public int channel[] = {5, 4, 1, 2, 3, 6, 8, 7};
    public IShareBridge iShareBridge;

    /**
     * The share bridge is resolved when the fragment object is built, while the other services are
     * loaded later in onCreate.
     */
    public SingleLittleVideoFragment() {
        iShareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Services are loaded here so that loginSession exists before onViewCreated calls
        // getVideoInfo, which reads the user id from it.
        iEnvironment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getInt(KEY_CHANNEL_ID);
        }
        // Built after channelId is read, so the FeedPageUseCase receives the channel from the
        // arguments; spamVideo issues its request through this view model.
        videoListVm = new FeedViewModel(getContext(), new FeedPageUseCase(SchedulerProvider.INSTANCE,
                LittleVideoRepository.getInstance(getContext()), channelId));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.drarevel_littlevideo_rc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        littleVideoRcview = (HeaderFooterRcview) view.findViewById(R.id.movie_littlevideo_rc);
        linearLayoutManager = new LinearLayoutManager(getContext());
        littleVideoRcview.setLayoutManager(linearLayoutManager);
        // PagerSnapHelper makes each fling settle on exactly one full item, so the list behaves
        // like a vertical pager.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(littleVideoRcview);

        PlayerBinder iRcvPlayerHelper = new PlayerBinder(getFragmentManager());
        // The fragment is passed three times, as the player-state, recommend and right-menu
        // listener.
        adapter = new LittleVideoAdapter(littleVideoRcview, getFragmentManager(), iRcvPlayerHelper, getContext(),
                this, this, this, false);
        littleVideoRcview.setAdapter(adapter);

        // The id is narrowed to int for Feed.setId, while the Video keeps the full long id that
        // the spam and delete requests use.
        feed = new Feed();
        feed.setId((int) videoId);
        Feed.Video video = new Feed.Video();
        video.videoId = videoId;
        video.videoUrl = videoUrl;
        feed.setVideo(video);
        List<Feed> feeds = new ArrayList<>();
        feeds.add(feed);
        adapter.setData(feeds);
        // Row 0 is requested because the list holds only the placeholder feed at this point.
        getVideoInfo(0);
    }

    /**
     * Must run before onViewCreated, which copies these values into the placeholder feed and
     * request; values set later reach neither.
     */
    public void setVideoInfo(long videoId, String videoUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
    }

    /**
     * The report request uses the placeholder's video id and feed id. bindToLifecycle unsubscribes
     * once the fragment's lifecycle ends, so no toast appears after the view is gone.
     */
    public void spamVideo() {
        if (feed != null && feed.getVideo() != null) {
            // The server reply is read as a String and shown as a toast only when non-empty.
            videoListVm.loadFeedText(new LittleVideoDataSource.SpamVideoParams(feed.getVideo().videoId, feed.getId(), 2, null))
                    .compose(this.bindToLifecycle())
                    .subscribe(new Subscriber() {

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any failure of the report request ends here with a fixed retry
                            // message.
                            ToastUtils.showToast(getContext(), "举报失败，请稍候重试");
                        }

                        @Override
                        public void onNext(Object msg) {
                            showMessage((String) msg);
                        }

                        private void showMessage(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(getContext(), msg);
                            }
                        }
                    });
        }
    }

    /**
     * This request is not bound to the lifecycle, so its callbacks check getActivity before
     * touching the screen.
     */
    public void deleteVideo() {
        if (feed != null && feed.getVideo() != null) {
            LittleVideoApi.INSTANCE.deleteVideo(getContext(), feed.getVideo().videoId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (getActivity() != null) {
                                ToastUtils.showToast(getActivity(), "删除失败，请稍候重试");
                            }
                        }

                        @Override
                        public void onNext(Object successBean) {
                            onDeleted((SuccessBean) successBean);
                        }

                        // A reply whose success is false changes nothing and shows no message.
                        private void onDeleted(SuccessBean bean) {
                            if (bean.success) {
                                if (adapter != null) {
                                    // Removing the placeholder empties the one-item list, which
                                    // finishes the host activity; the notifyDataSetChanged branch
                                    // runs only if the adapter held more rows.
                                    adapter.getData().remove(feed);
                                    if (CollectionUtils2.isEmpty(adapter.getData()) && getActivity() != null) {
                                        getActivity().finish();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * On a failure a message is shown and the placeholder feed stays as built in onViewCreated.
     */
    private void getVideoInfo(final int i) {
        // pos names the row to rebind; detailBind looks up that row's view through the layout
        // manager.
        final int pos = i;
        // The request carries videoId, channelId and the logged-in user id. The result is
        // delivered on the main thread and is dropped once the lifecycle ends.
        LittleVideoApi.INSTANCE.loadVideoData(getContext(), videoId, channelId,
                loginSession.getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getContext(), "加载失败，请稍候或尝试刷新");
                    }

                    @Override
                    public void onNext(Object videoData) {
                        onVideoInfo((LittleVideoData) videoData);
                    }

                    private void onVideoInfo(LittleVideoData videoData) {
                        if (adapter != null) {
                            // An id of 0 or less counts as a missing video: the activity gets null
                            // data, the spam button is hidden and the row is bound with the true
                            // flag. Each cast assumes the host is a LittleVideoSingleActivity.
                            if (videoData.id <= 0) {
                                ((LittleVideoSingleActivity) getActivity()).setVideoData(null);
                                adapter.detailBind(linearLayoutManager.findViewByPosition(pos),
                                        pos, true);
                                ((LittleVideoSingleActivity) getActivity()).setSpamButtonHidden(true);
                            } else {
                                ((LittleVideoSingleActivity) getActivity()).setVideoData(videoData);
                                ((LittleVideoSingleActivity) getActivity()).setSpamButtonHidden(false);
                                // The data is stored in the adapter before detailBind so that the
                                // rebind reads the fetched values instead of the placeholder.
                                adapter.updateLittleVideoData(pos, videoData);
                                adapter.detailBind(linearLayoutManager.findViewByPosition(pos),
                                        pos, false);
                            }
                        }

                        // The view event is logged only when the video carries movie data.
                        if (videoData.movie != null) {
                            clikeMgeIco("b_movie_b_idujq3yo_mv", "view"
                                    , videoData);
                        }
                    }
                });
    }

    /**
     * Left empty, so no further videos are ever appended to the single-item list.
     */
    @Override
    public void getRecommendVideo(long videoId) {

    }

    /**
     * Shows a toast when no full data has been loaded yet. Otherwise the share callback is told
     * the video and author ids, but only if the author model is present.
     */
    @Override
    public void onShare(Feed feed) {
        if (feed.littleVideoData != null) {

            if (onShareCallBack != null && feed.littleVideoData.userModel != null) {
                onShareCallBack.onShareRecorded(feed.littleVideoData.id, feed.littleVideoData.userModel.id);
            }

            String imgUrl = feed.littleVideoData.img;
            if (!TextUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(V1_FORMATTER)) {
                    imgUrl = imgUrl.replace(V1_FORMATTER, "/");
                }
            }

            // Empty server titles fall back to fixed texts, which serve as title and content for
            // most targets.
            String tile1 = TextUtils.isEmpty(feed.littleVideoData.smallShareTitle) ? "发现一条好视频，快来看~" : feed
                    .littleVideoData.smallShareTitle;
            String desc1 = TextUtils.isEmpty(feed.littleVideoData.smallSecondTitle) ? "来影趣~发现精彩好视频" : feed
                    .littleVideoData.smallSecondTitle;


            // One ShareData per channel value, appended in array order with the value as its key.
            SparseArray<ShareData> args = new SparseArray<>(channel.length);
            for (int i = 0; i < channel.length; i++) {
                ShareData shareParams = new ShareData();
                shareParams.imageUrl = imgUrl;
                shareParams.text = "";
                // When a share URL exists it gets the channel appended as a query parameter: with
                // channelId 3, a URL without a query gains "?feedchannelid=3". When it is empty
                // the url field stays unset.
                if (!TextUtils.isEmpty(feed.littleVideoData.smallShareUrl)) {
                    shareParams.url = Uri.parse(feed.littleVideoData.smallShareUrl).buildUpon().appendQueryParameter
                            ("feedchannelid", channelId + "").build().toString();
                }
                // Values not listed here, such as 6 and 8, get only the image, url and empty
                // text, with no title or content.
                switch (channel[i]) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                        shareParams.title = tile1;
                        shareParams.content = desc1;
                        break;
                    // For this value the title is left blank and the short share title moves into
                    // the content.
                    case 3:
                        shareParams.title = "";
                        shareParams.content = tile1;
                        break;
                }
                args.append(channel[i], shareParams);
            }
            // The share sheet opens only while the fragment is attached to an activity.
            if (getActivity() != null) {
                iShareBridge.share(getActivity(), args);
            }
        } else {
            if (getActivity() != null) {
                ToastUtils.showToast(getActivity(), "分享失败，请稍候或尝试刷新");
            }
        }
    }

    /**
     * Does nothing until full data is loaded. It opens the comment dialog on the activity's
     * fragment manager and passes the video id and comment count under the "video_id" and
     * "com_num" keys.
     */
    @Override
    public void onComment(Feed feed) {
        if (getActivity() != null && feed.littleVideoData != null) {

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            LittleVideoCommentDialog fragment = LittleVideoCommentDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putLong("video_id", feed.littleVideoData.id);
            if (feed.littleVideoData != null) {
                bundle.putInt("com_num", feed.littleVideoData.comment);
            }
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, LittleVideoCommentDialog.TAG);
        }
    }

    /**
     * Hands row 0's player to onPlayerPaused, which only reports watch progress; the player itself
     * is not paused here.
     */
    public void pauseMeg() {
        View itemView = linearLayoutManager.findViewByPosition(0);
        if (itemView != null) {
            PlayerView playerView = (PlayerView) itemView.findViewById(R.id.little_video_player);
            if (playerView != null) {
                onPlayerPaused(playerView);
            }
        }
    }

    /**
     * When index is 1 and the video is already liked, the call returns, so that path can only add
     * a like. In every other case the call toggles, cancelling an existing like or adding one.
     */
    @Override
    public void onLike(Feed feed, int index) {
        if (feed != null && feed.littleVideoData != null) {
            if (index == 1 && feed.littleVideoData.isApprove) {
                return;
            }
            if (feed.littleVideoData.isApprove) {
                delApproveReauest(feed.littleVideoData, currentPos);
            } else {
                doApproveReauest(feed.littleVideoData, currentPos);
            }
        }
    }

    /**
     * Failures are ignored silently. On success the count and the flag change together and the row
     * at currentPos is rebound.
     */
    private void doApproveReauest(final LittleVideoData video, final int currentPos) {
        if (video != null) {
            LittleVideoApi.INSTANCE.approveVideo(getContext(), video.id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object res) {
                            onApproved((SuccessBean) res);
                        }

                        private void onApproved(SuccessBean successBean) {
                            if (successBean.success && video != null) {
                                // For example, approve 10 with isApprove false becomes 11 with
                                // isApprove true.
                                video.approve++;
                                video.isApprove = !video.isApprove;
                                if (adapter != null) {
                                    adapter.detailBind(linearLayoutManager.findViewByPosition(currentPos),
                                            currentPos, false);
                                }
                                clikeMgeIco("b_bip53yn8", "click", video);
                            }
                        }
                    });
        }
    }

    /**
     * Mirrors doApproveReauest. On success the count drops by one and the flag flips back before
     * the row is rebound and the cancel click is logged.
     */
    private void delApproveReauest(final LittleVideoData video, final int currentPos) {
        if (video != null) {
            LittleVideoApi.INSTANCE.cancelApproveVideo(getContext(), video.id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object res) {
                            onApproveRemoved((SuccessBean) res);
                        }

                        private void onApproveRemoved(SuccessBean successBean) {
                            if (successBean.success && video != null) {
                                video.approve--;
                                video.isApprove = !video.isApprove;
                                if (adapter != null) {
                                    adapter.detailBind(linearLayoutManager.findViewByPosition(currentPos),
                                            currentPos, false);
                                }
                                clikeMgeIco("b_pckzdrim", "click", video);
                            }
                        }
                    });
        }
    }

    /**
     * The parameter feed shadows the field and is final so the callback can mark its data as
     * followed. The request also sends the device fingerprint from IEnvironment.
     */
    @Override
    public void onFollow(final Feed feed, String targetUserId, long videoUserId) {
        LittleVideoApi.INSTANCE.followUser(getContext(), targetUserId, videoUserId, channelId,
                iEnvironment.getFingerprint())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object wrap) {
                        onFollowed((SuccessWrap) wrap);
                    }

                    private void onFollowed(SuccessWrap wrap) {
                        // Only a true result changes state; the author is marked followed and the
                        // row at currentPos is rebound.
                        if (wrap.result && adapter != null) {
                            if (feed != null && feed.littleVideoData != null) {
                                feed.littleVideoData.userFollow = true;
                            }
                            adapter.detailBind(linearLayoutManager.findViewByPosition(currentPos),
                                    currentPos, false);
                        }
                    }
                });
    }


    /**
     * Builds one event with getCid as page name, labid as page id and action as event name,
     * carrying the video id as a string parameter.
     */
    private void clikeMgeIco(String labid, String action, LittleVideoData videoData) {
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("id", videoData.id + "");
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid())
                .setPageId(labid)
                .setEventName(action)
                .setParams(valLab)
                .build();
        iAnalyseClient.advancedLogMge(analyseEvent);
    }

    /**
     * Hides row 0's pause indicator when its player is released.
     */
    @Override
    public void onPlayerReleased(PlayerView player) {
        View itemView = linearLayoutManager.findViewByPosition(0);
        if (itemView != null) {
            if (itemView.findViewById(R.id.video_pause) != null) {
                (itemView.findViewById(R.id.video_pause)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayerStarted(PlayerView player) {

    }

    @Override
    public void onAvatarClick(Feed feed) {
    }

    @Override
    public void onButtonsShown(Feed feed) {
    }

    /**
     * Hides the current row's pause indicator when the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        View itemView = linearLayoutManager.findViewByPosition(currentPos);
        if (itemView != null) {
            if (itemView != null && itemView.findViewById(R.id.video_pause) != null) {
                (itemView.findViewById(R.id.video_pause)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when row 0 has a view and isConnect is false. For every intState except 1 it hides
     * the pause indicator and sets playWhenReady to true; for state 1 nothing changes.
     */
    @Override
    public void onPlayableChanged(int intState, boolean isConnect) {
        if (linearLayoutManager != null && linearLayoutManager.findViewByPosition(0) != null) {
            View itemView = linearLayoutManager.findViewByPosition(0);
            PlayerView player = (PlayerView) (itemView).findViewById(R.id.little_video_player);
            View pause = itemView.findViewById(R.id.video_pause);
            if (isConnect) {
            } else {
                if (player != null) {
                    if (intState != 1) {
                        if (intState != 2) {
                            NetworkUtils.isUsingMobileData(player.getContext());
                        }
                        if (pause != null) {
                            pause.setVisibility(View.GONE);
                        }
                        player.getPlayerProxy().setPlayWhenReady(true);
                    }
                }
            }
        }
    }


    /**
     * Receives the video id and the author's user id each time a share starts with loaded data.
     */
    public interface ShareCallback {
        void onShareRecorded(long videoId, long userId);
    }

    /**
     * Nothing is reported until the duration is known and more than 1000 ms have played. percent
     * is (position + restartTime × duration) / duration × 100, with up to two decimals in the
     * default locale's format. For example, duration 20000 and position 5000 give "25" when
     * restartTime is 0, and "125" when it is 1.
     */
    @Override
    public void onPlayerPaused(PlayerView player) {
        if (player == null) {
            return;
        }
        //当前播放位置的时间戳
        long position = player.getPlayerProxy().getPosition();
        //媒体总长度
        long duration = player.getPlayerProxy().getDuration();

        if (duration > 0 && position > 1000) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            double a = position * 1.0 + (adapter.getRestartTime() * duration);
            double b = duration * 1.0;
            String percent = numberFormat.format(a / b * 100);
            // A play counts as finished past 90 percent or after any restart. Then elapsed is
            // (duration × restarts + position) / 1000, so 20000 and 5000 with one restart give 25
            // seconds. Position 19000 of 20000 gives ratio 0.95, finished true and 19 seconds. The
            // integer division drops partial seconds.
            if ((position * 1.0 / (double) duration) > 0.9 || adapter.getRestartTime() > 0) {
                videoMge((duration * adapter.getRestartTime() + position) / 1000, percent, true);
            } else {
                videoMge(position / 1000, percent, false);
            }
        }
    }

    public void setOnShareCallBack(ShareCallback onShareCallBack) {
        this.onShareCallBack = onShareCallBack;
    }

    /**
     * Sends nothing when no feed exists. Otherwise it logs the feed id, the elapsed seconds, the
     * percent string and the finished flag under one fixed page id.
     */
    public void videoMge(long span, String percent, boolean complete) {
        if (feed != null) {
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("id", feed.getId() + "");
            valLab.put("elapsed", span);
            valLab.put("percent", percent);
            valLab.put("finished", complete);
            IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid())
                    .setPageId("b_movie_8cskscyn_mv")
                    .setParams(valLab)
                    .build();
            iAnalyseClient.advancedLogMge(analyseEvent);
        }
    }

    /**
     * A fixed page name shared by every analytics event this fragment sends.
     */
    public String getCid() {
        return "c_movie_kpxsdonc";
    }
}
