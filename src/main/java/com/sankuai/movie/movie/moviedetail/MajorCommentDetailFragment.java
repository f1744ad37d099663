package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.AbstractToggle;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.cellular.CellularWarnLayer;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.cellular.ErrorLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.MyScoreUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.ReplyListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.comment.ActorCommentItem;
import com.sankuai.common.comment.CommentItem;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.builder.MovieCommentShare;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class MajorCommentDetailFragment extends CommentDetailBaseFragment<CommentReply>
        implements LikeHelper.LikeCallback {
    public static final String MAJOR_DETAIL_APPROVE = "major_detail_approve";
    public static ChangeQuickRedirect changeQuickRedirect;
    public AccountService accountService;
    public CommentApproveHelper approveControler;
    public CommentItem cardComment;

    public PlayerView exoPlayerView;
    public View header;
    public long movieId;
    public long mCommentId;
    public MYMovieComment movieComment;
    public CommentReplyAdapter replyAdapter;
    public MovieDataRepository service;
    public String movieName;
    public boolean isInitialized;
    public boolean resetVideo;
    public String videoUrl = null;
    public int videoHeight;
    public int MAJOR_TYPE_VIDEO = 1;
    public boolean showInput = false;

    public MajorCommentDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() == null) {
            return;
        }
        movieId = getArguments().getLong("movieId");
        mCommentId = getArguments().getLong("commentID");
        movieName = getArguments().getString("moviename");
        showInput = getArguments().getBoolean("show_input", false);
        if (TextUtils.isEmpty(movieName)) {
            getMovieInfo();
        }

        approveControler = CommentApproveHelper.getInstance();
        approveControler.setListener(this::refresh);

        videoHeight = ((DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30.0F)) * 9) / 16;
        resetVideo = true;
        service = new MovieDataRepository(MovieApplication.getInstance());
        accountService = AccountService.getInstance();
    }

    /**
     * 需要通过movieId请求Movie详情获取movieName
     */
    private void getMovieInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(MovieApplication.getInstance()).loadMovieDetail(movieId, "1800"),
                new Action1<MovieFake>() {
                    @Override
                    public void call(MovieFake movieFake) {
                        if (!PatchProxy
                                .isSupport(new Object[]{movieFake}, this, changeQuickRedirect, false,
                                        "", 4611686018427387904L)) {
                            movieName = TextUtils.isEmpty(movieFake.getNm()) ? movieFake.getEnm()
                                    : movieFake.getNm();
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity()
                                    .setTitle(String.format("",
                                            movieName));
                            return;
                        }
                        PatchProxy
                                .accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect,
                                        false, "");
                    }
                }, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy
                .isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, ""
                        , 4611686018427387904L)) {
            return (View) PatchProxy
                    .accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                            changeQuickRedirect, false, "");
        }
        bindComment();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public HeaderFooterAdapter<CommentReply> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        replyAdapter = new CommentReplyAdapter(getActivity());
        replyAdapter.setSpamAction(() -> {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false
                    , "", 4611686018427387904L)) {
                if (getContext() == null) {
                    return;
                }

                if (ToastUtils.canShowToast(getContext())) {
                    ToastUtils.show(getContext(), getString(R.string.thanks_for_your_spam));
                    return;
                }

                if (reply != null) {
                    SnackbarUtils.showInView(reply, getString(R.string.thanks_for_your_spam));
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false
                        , "");
            }
        });

        return replyAdapter;
    }

    @Override
    public void onPageStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect,
                    false, "");
            return;
        }

        if (status == 3) {
            movieComment = null;
        }

        super.onPageStatusChanged(status);
    }

    @Override
    public void showInputMethod(long commentId, long replyId, String hint) {
        if (PatchProxy
                .isSupport(new Object[]{Long.valueOf(commentId), Long.valueOf(replyId), hint}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{Long.valueOf(commentId), Long.valueOf(replyId), hint}, this, changeQuickRedirect,
                             false, "");
            return;
        }

        if ((movieComment != null && !movieComment.supportComment) || !inputWindow.isAdded()) {
            return;
        }

        super.showInputMethod(commentId, replyId, hint);
    }

    @Override
    public void updateInputWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        if (movieComment == null || !movieComment.supportComment) {
            if (inputWindow.isAdded()) {
                inputWindow.dismissAllowingStateLoss();
            }
            getRcView().removeFooter(footer);
            return;
        }

        if (inputWindow.isAdded() || !isAdded() || isStateSaved()) {
            return;
        }

        inputWindow.show(getChildFragmentManager(), "replyInput");
        getRcView().addFooter(footer);
    }

    private void bindComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (movieComment == null) {
            return;
        }
        //评论类型变化时重建header
        if (header == null
                || (((Integer) header.getTag()).intValue() != movieComment.getCommentType())) {
            if (header != null) {
                getRcView().removeHeader(this.header);
            }
            cardComment = new ActorCommentItem(getActivity(), movieComment.userId,
                    movieComment.avatarurl);
            header = cardComment.createView(layoutInflater, getRcView(), false);
            configHeader(header, R.drawable.bg_reply_header);
            header.setTag(Integer.valueOf(movieComment.getCommentType()));
            header.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                            "", 4611686018427387904L)) {
                        ReviewCommentUtils.showCopyMenu(mActivity,
                                movieComment == null ? "" : movieComment.content,
                                "movieComment");
                        return true;
                    }

                    return ((Boolean) PatchProxy
                            .accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                                    "")).booleanValue();
                }
            });

            getRcView().addHeader(header);
        }
        bindCommentData();
    }

    private void bindCommentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (movieComment.userId == accountService.getUserId()) {
            DaoSession daoSession = DaoSessionManager.getInstance(MovieApplication.getAppContext());
            ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class)
                    .insertMovieComment(movieId, movieComment);
            MyScoreUtils.insertMyScore(daoSession, movieId, movieComment.getScore());
        }
        cardComment.setUserId(movieComment.userId);
        cardComment.bindData(movieComment, this);
        String replyBtnText = "";
        if (movieComment.replyCount == 0) {
            replyBtnText = getString(R.string.reply);
        } else {
            replyBtnText = String.valueOf(movieComment.replyCount);
        }
        cardComment.getViewHolder().replyView.setText(replyBtnText);
        if (movieComment.supportComment) {
            cardComment.getViewHolder().replyView.setVisibility(View.VISIBLE);
        } else {
            cardComment.getViewHolder().replyView.setVisibility(View.GONE);

        }
        cardComment.getViewHolder().replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    showInputMethod(0, 0, getString(R.string.movie_comment_reply_hint));
                    Analyse.sendEvent("", new Object[]{"movie_id",
                            movieId, "commentId", movieComment == null ? 0L : movieComment.id});

                } else {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                }
            }
        });
        if (movieComment.getCommentType() == MAJOR_TYPE_VIDEO) {
            bindVideo();
        }
        if (showInput && accountService.isLoggedIn()) {
            //延迟200毫秒再弹出输入框
            RxUtils.subscribe(Observable.timer(200L, TimeUnit.MILLISECONDS), new Action1<Long>() {
                @Override
                public final void call(Long weekday) {
                    if (!PatchProxy
                            .isSupport(new Object[]{weekday}, this, changeQuickRedirect, false,
                                    "", 4611686018427387904L)) {
                        showInputMethod(0, 0, getString(R.string.movie_comment_reply_hint));
                        return;
                    }
                    PatchProxy
                            .accessDispatch(new Object[]{weekday}, this, changeQuickRedirect, false,
                                    "");
                }
            }, this);
            showInput = false;
        }

    }

    //  major video start
    private void bindVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        if (movieComment.majorType == MAJOR_TYPE_VIDEO) {
            videoUrl = movieComment.videoUrl;
            exoPlayerView = ((ActorCommentItem.ActorCommentViewHolder) (cardComment.getViewHolder())).videoView;
            ViewGroup.LayoutParams lp = exoPlayerView.getLayoutParams();
            if (lp.height > 0 && lp.height != videoHeight) {
                lp.height = videoHeight;
                exoPlayerView.setLayoutParams(lp);
            }
            if (!isInitialized) {
                ViewFactory repeatLayer = new ViewFactory() {
                    @Override
                    public View createView(LayoutInflater inflater, PlayerView playerView) {
                        if (!PatchProxy.isSupport(new Object[]{inflater, playerView}, this,
                                changeQuickRedirect, false, "",
                                4611686018427387904L)) {
                            final View repeat = inflater
                                    .inflate(R.layout.major_comment_video_repeat, playerView, false);
                            repeat.findViewById(R.id.play_repeat)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.isSupport(new Object[]{v}, this,
                                                    changeQuickRedirect, false, "",
                                                    4611686018427387904L)) {
                                                exoPlayerView.getPlayerProxy().seekTo(0L);
                                            } else {
                                                PatchProxy.accessDispatch(new Object[]{v}, this,
                                                        changeQuickRedirect, false, "");
                                            }
                                        }
                                    });
                            playerView.getPlayerProxy().setComponent(StateDispatcher.class, new PlayerStateListener(repeat));
                            return repeat;
                        } else {
                            return
                                    (View) PatchProxy
                                            .accessDispatch(new Object[]{inflater, playerView}, this,
                                                    changeQuickRedirect, false, "");
                        }
                    }
                };
                LifecycleDispatcher lifecycleRegistry2 = LifecycleDispatcher
                        .getDispatcher(getChildFragmentManager());
                FullScreenManager playerController = new FullScreenManager(lifecycleRegistry2, null, exoPlayerView,
                        false);
                CellularDataGuard eventHandler = new CellularDataGuard(getContext(), lifecycleRegistry2);
                CellularWarnLayer playerControlLayer = new CellularWarnLayer(getContext(), eventHandler);
                ErrorLayer errorLayer = new ErrorLayer(null);
                exoPlayerView.getPlayerProxy()
                        .setLifecycleDispatcher(lifecycleRegistry2)
                        .setViewFactory(new LoadingLayer())
                        .setViewFactory(errorLayer)
                        .setViewFactory(repeatLayer)
                        .setViewFactory(new ControlLayer(3000L, playerController, null, null))
                        .setViewFactory(playerControlLayer)
                        .setAspectRatioListener(eventHandler)
                        .setAspectRatioListener(new CellularNetworkHandler(exoPlayerView.getAtwTransceiver()))
                        .setAspectRatioListener(new PlayerVisibilityBinder(lifecycleRegistry2))
                        .setAspectRatioListener(new AbstractToggle(true) {
                            @Override
                            public void onAttachedChanged(boolean isPlaying) {
                                if (PatchProxy
                                        .isSupport(new Object[]{isPlaying ? (byte) 1 :
                                                        (byte) 0},
                                                this, changeQuickRedirect, false, "",
                                                4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{isPlaying ? (byte) 1 :
                                                    (byte) 0},
                                            this, changeQuickRedirect, false, "");
                                } else if (isPlaying) {
                                    Analyse.sendEvent("",
                                            new Object[]{});
                                }
                            }
                        });

                isInitialized = true;
            }
            exoPlayerView.setVisibility(View.VISIBLE);
            exoPlayerView.getPlayerProxy()
                    .setUrlWithShared(videoUrl, resetVideo)
                    .setFlags(DeviceUtils.isWifi(MovieApplication.getInstance()), true);
            resetVideo = false;
        } else {
            videoUrl = null;
            if (exoPlayerView != null) {
                exoPlayerView.setVisibility(View.GONE);
            }
        }
    }
//  major video end

    public void dealKeyBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        if (movieComment != null && movieComment.major) {
            Analyse.sendEvent("", new Object[]{});
        }
    }

    @Override
    public void returnFragmentSuccess(int requestCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), data}, this,
                changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), data}, this,
                    changeQuickRedirect, false, "");
            return;
        }

        refresh();
    }

    @Override
    public void submitReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (movieComment == null) {
            return;
        }

        super.submitReply();
    }

    @Override
    public Observable<Object> getSubmitReplyObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (Observable<Object>) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        String Object = replyContent.getText().toString();
        return service.addCommentReply(movieComment.id, Object, lastReplyWishId);
    }

    @Override
    public void logMgeForSubmitReply(long result) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(result)}, this, changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(result)}, this, changeQuickRedirect,
                    false, "");
            return;
        }

        if (movieComment != null && movieComment.major && result <= 0) {
            Analyse.sendEvent("",
                    new Object[]{});
        }
    }

    @Override
    public void onLikeChanged(boolean isApprove) {
        if (PatchProxy.isSupport(new Object[]{Boolean.valueOf(isApprove)}, this, changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Boolean.valueOf(isApprove)}, this,
                    changeQuickRedirect, false, "");
            return;
        }
        if (movieComment == null) {
            return;
        }
        if (movieComment.major && isApprove) {
            Analyse.sendEvent("", new Object[]{});
        }
        Intent intent = new Intent(MAJOR_DETAIL_APPROVE);
        intent.putExtra(MAJOR_DETAIL_APPROVE, movieComment);
        LocalBroadcastManager.getInstance(MovieApplication.getInstance())
                .sendBroadcast(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, changeQuickRedirect, false, "");
            return;
        }
        inflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy
                .isSupport(new Object[]{item}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (item.getItemId() == R.id.action_share) {
            if (!TextUtils.isEmpty(videoUrl)) {
                shareVideo();
            } else if (movieComment != null) {
                Analyse.sendEvent("",
                        new Object[]{});
                goShare();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (movieComment != null) {
            ShareDialog shareAction = new MovieCommentShare(getActivity(), movieComment, movieName);
            shareAction.setExtraParams(AnalyseMapUtils
                    .buildMap("movie_id", Long.valueOf(movieId), "commentId",
                            Long.valueOf(movieComment.id), "type", Integer.valueOf(1)));
            shareAction.show();
        }
    }

    private void goShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        MediumRouter.ShareCardParams cardBasePostParams = new MediumRouter.ShareCardParams();
        cardBasePostParams.type = 4;
        cardBasePostParams.movieId = movieId;
        cardBasePostParams.commentId = mCommentId;

        startActivity(ServiceLoaderFacade.load(getContext(), MediumRouter.class).shareCard(cardBasePostParams));
    }

    @Override
    public void onDestroyView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            super.onDestroyView();
            Intent messageWithJson = new Intent("changeMovieComment");
            messageWithJson.putExtra("movieComment", new Gson().toJson(movieComment));
            LocalBroadcastManager.getInstance(MovieApplication.getInstance())
                    .sendBroadcast(messageWithJson);
        }

    }

    @Override
    public int getPagingLimit() {
        return 20;
    }

    @Override
    public Observable<ReplyListResult> doLoadPage(int currentPage, int pageLimit, long sortIndex, String sortKey) {
        if (PatchProxy.isSupport(new Object[]{currentPage, pageLimit, sortIndex, sortKey}, this, changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            return (Observable<ReplyListResult>) PatchProxy
                    .accessDispatch(new Object[]{currentPage, pageLimit, sortIndex, sortKey}, this, changeQuickRedirect,
                            false, "");
        }

        return service
                .loadReplyList(mCommentId, currentPage, pageLimit, sortIndex);
    }

    @Override
    public void preProcessingData(PageBase<CommentReply> page) {
        if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, false, "");
            return;
        }
        super.preProcessingData(page);
        if (page instanceof ReplyListResult) {
            ReplyListResult data = (ReplyListResult) page;
            if (data.movieComment != null) {
                movieComment = data.movieComment;
                movieComment.movieId = movieComment.mvid;
                movieComment.replyCount = data.getPagingTotal();

                bindComment();
                updateInputWindow();

                if (!movieComment.supportComment && !CollectionUtils2.isEmpty(data.replies)) {
                    data.replies.clear();
                }

                if (data.getPagingTotal() == 0 && CollectionUtils2.isEmpty(data.replies)) {
                    CommentReply emptyPageData = new CommentReply();
                    if (!movieComment.supportComment) {
                        emptyPageData.setContent("");
                    } else {
                        emptyPageData.setContent(getString(R.string.reply_no_info));
                    }
                    emptyPageData.setId(-1L);
                    data.replies.add(emptyPageData);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        if (approveControler != null) {
            approveControler.clearListener();
        }
    }

    class CommentReplyAdapter extends CommentDetailBaseFragment<CommentReply>.CommentReplyBaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentReplyAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MajorCommentDetailFragment.this, context}, this, changeQuickRedirect,
                    false, "", 4611686018427387904L)) {
                PatchProxy
                        .accessDispatch(new Object[]{MajorCommentDetailFragment.this, context}, this, changeQuickRedirect,
                                false, "");
            }
        }

        @Override
        public Observable<RequestSuceessBean> getObservable(int type, CommentReply entity) {
            if (PatchProxy.isSupport(new Object[]{type, entity}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                return (Observable<RequestSuceessBean>) PatchProxy
                        .accessDispatch(new Object[]{type, entity}, this, changeQuickRedirect, false, "");
            }
            if (type == 4) {
                return service.deleteCommentReply(entity.getId());
            } else {
                return service.reportCommentReplySpam(entity.getId());
            }
        }

        @Override
        public void onItemClick(final CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{reply}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{reply}, this, changeQuickRedirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[]{});
            super.onItemClick(reply);
        }

        @Override
        public void bindApproveAndReply(RecyclerViewHolder holder, final CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{holder, reply}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, reply}, this, changeQuickRedirect, false, "");
                return;
            }
            super.bindApproveAndReply(holder, reply);
            approveControler.bindApproveView(reply.getId(), reply.getApprove(), 8,
                    holder.getView(R.id.layout_post_like), reply,
                    isApprove -> {
                        if (PatchProxy
                                .isSupport(new Object[]{reply, Boolean.valueOf(isApprove)}, this,
                                        changeQuickRedirect, false, "",
                                        4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{reply, Boolean.valueOf(isApprove)},
                                    this, changeQuickRedirect, false, "");
                        } else if (isApprove) {
                            Analyse.sendEvent("", new Object[]{});
                        }
                    });
        }
    }
}
