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

import androidx.lifecycle.Observer;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.cellular.CellularWarnLayer;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.cellular.PauseLayer;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MovieMajorCommentModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.rx.RxUtils;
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
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.share.builder.MovieCommentShare;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class MovieCommentReplyFragment extends ReplyListFragment<CommentReply> implements LikeHelper.LikeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MYMovieComment comment;
    public long commentId;
    public CommentItem commentViewHolder;
    public View headerView;
    public long movieId;
    public String movieName;
    public CommentApproveHelper presenter;
    public MovieDataRepository replyService;
    public AccountService accountService2;

    public String videoUrl;
    public PlayerView playerView;

    public int videoHeight;

    public boolean autoPlayPending;

    // flag as player init ready.
    public boolean videoPlayerReady;

    // enter to request input focus.
    public boolean showInputOnLoad;

    public MovieCommentReplyFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7632367)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7632367);
            return;
        }
        this.videoUrl = null;
        this.showInputOnLoad = false;
    }

    private void createErrorAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2242207)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2242207);
        } else {
            RxUtils.subscribe(new MovieDetailApi(MovieApplication.getInstance()).loadMovieDetail(this.movieId, Integer.toString(1800)), this::setTitleFromMovie, this);
        }
    }

    private void createSuccessAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10650783)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10650783);
        } else {
            BusApiFactory.createProxy(EventStreams.class).observeMovieMajorComment().observe(this, new Observer<MovieMajorCommentModel>() {
                @Override
                public final void onChanged(MovieMajorCommentModel movieMajorCommentModel) {
                    if (movieMajorCommentModel == null) {
                        return;
                    }
                    if (MovieCommentReplyFragment.this.commentViewHolder != null && MovieCommentReplyFragment.this.comment != null) {
                        MovieCommentReplyFragment.this.commentViewHolder.bindData(MovieCommentReplyFragment.this.comment, MovieCommentReplyFragment.this);
                    }
                }
            });
            BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, new Observer<LoginEventModel>() {
                @Override
                public final void onChanged(LoginEventModel loginEventModel) {
                    MovieCommentReplyFragment.this.refresh();
                }
            });
            BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new Observer<LogoutEventModel>() {
                @Override
                public final void onChanged(LogoutEventModel logoutEventModel) {
                    MovieCommentReplyFragment.this.refresh();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 13549606)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 13549606);
            return;
        }
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.movieId = arguments.getLong("movieId");
        this.commentId = arguments.getLong("commentID");
        this.movieName = arguments.getString("moviename");
        this.showInputOnLoad = arguments.getBoolean("show_input", false);
        if (TextUtils.isEmpty(this.movieName)) {
            createErrorAction();
        }
        this.presenter = CommentApproveHelper.getInstance();
        this.presenter.setListener(this);

        videoHeight = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30.0F)) * 9 / 16;
        autoPlayPending = true;

        this.replyService = new MovieDataRepository(MovieApplication.getInstance());

        accountService2 = AccountService.getInstance();

        createSuccessAction();
    }

    void setTitleFromMovie(MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{movieFake}, this, changeQuickRedirect, 9309015)) {
            PatchProxy.accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect, 9309015);
            return;
        }
        if (!TextUtils.isEmpty(movieFake.getNm())) {
            this.movieName = movieFake.getNm();
        } else {
            this.movieName = movieFake.getEnm();
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().setTitle(String.format("", movieName));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 10541996)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 10541996);
        }
        createCompleteAction();
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final RecyclerAdapter<CommentReply> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7905410)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7905410);
        }
        ReplyAdapter replyAdapter = new ReplyAdapter(getActivity());
        replyAdapter.setOnSuccessCallback(this::showSpamToast);
        return replyAdapter;
    }

    @Override
    public final void onPageStatusChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 13434572)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 13434572);
            return;
        }
        if (i == 3) {
            this.comment = null;
        }
        super.onPageStatusChanged(i);
    }

    @Override
    public final void replyTo(long j, long j2, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2), str}, this, changeQuickRedirect, 9850988)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2), str}, this, changeQuickRedirect, 9850988);
        } else if (this.comment != null && !this.comment.supportComment) {
        } else {
            if (this.refHelper.isAdded()) {
                super.replyTo(j, j2, str);
            }
        }
    }

    @Override
    public final void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3145729)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3145729);
        } else if (this.comment != null && this.comment.supportComment) {
            if (!this.refHelper.isAdded() && isAdded() && !isStateSaved()) {
                this.refHelper.show(getChildFragmentManager(), "replyInput");
                getRecyclerView().addFooter(this.placeholderView);
            }
        } else {
            if (this.refHelper.isAdded()) {
                this.refHelper.dismissAllowingStateLoss();
            }
            getRecyclerView().removeFooter(this.placeholderView);
        }
    }

    private void createCompleteAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15972806)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15972806);
        } else if (this.comment == null) {
        } else {
            if (this.headerView == null || ((Integer) this.headerView.getTag()).intValue() != this.comment.getCommentType()) {
                if (this.headerView != null) {
                    getRecyclerView().removeHeader(this.headerView);
                }
                this.commentViewHolder = new ActorCommentItem(this.activity, this.comment.userId, this.comment.avatarurl);
                this.headerView = this.commentViewHolder.createView(this.layoutInflater, getRecyclerView(), false);
                setupHeader(this.headerView, R.drawable.bg_reply_header);
                this.headerView.setTag(Integer.valueOf(this.comment.getCommentType()));
                this.headerView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view) {
                        return MovieCommentReplyFragment.this.onHeaderLongClick(view);
                    }
                });
                getRecyclerView().addHeader(this.headerView);
            }
            initReplyViews();
        }
    }

    boolean onHeaderLongClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11714494)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11714494)).booleanValue();
        }
        ReviewCommentUtils.showCopyMenu(this.activity, this.comment == null ? "" : this.comment.content, "movieComment");
        return true;
    }

    private void initReplyViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14333273)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14333273);
            return;
        }
        if (this.comment.userId == this.accountService2.getUserId()) {
            ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).insertMovieComment(this.movieId, this.comment);
        }
        this.commentViewHolder.setUserId(this.comment.userId);
        this.commentViewHolder.bindData(this.comment, this);
        String string = this.comment.replyCount == 0 ? getString(R.string.reply) : String.valueOf(this.comment.replyCount);
        this.commentViewHolder.getViewHolder().replyView.setText(string);
        if (this.comment.supportComment) {
            this.commentViewHolder.getViewHolder().replyView.setVisibility(View.VISIBLE);
        } else {
            this.commentViewHolder.getViewHolder().replyView.setVisibility(View.GONE);
        }
        this.commentViewHolder.getViewHolder().replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MovieCommentReplyFragment.this.onReplyClick(view);
            }
        });

        // Comments of type 1 may carry a video
        if (this.comment.getCommentType() == 1) {
            bindSubmitAndInput();
        }

        // Moves the cursor to the editor.
        if (showInputOnLoad && this.accountService2.isLoggedIn()) {
            RxUtils.subscribe(Observable.timer(200, TimeUnit.MILLISECONDS), new Action1<Long>() {
                @Override
                public final void call(Long l) {
                    MovieCommentReplyFragment.this.replyTo(0L, 0L, MovieCommentReplyFragment.this.getString(R.string.movie_comment_reply_hint));
                }
            }, this);
            showInputOnLoad = false;
        }
    }

    void onReplyClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1754277)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1754277);
            return;
        }
        replyTo(0L, 0L, getString(R.string.movie_comment_reply_hint));
        Object[] objArr = new Object[4];
        objArr[0] = "movie_id";
        objArr[1] = Long.valueOf(this.movieId);
        objArr[2] = "commentId";
        objArr[3] = this.comment == null ? 0 : Long.valueOf(this.comment.id);
        Analyse.sendEvent("", objArr);
    }

    private void bindSubmitAndInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4569690)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4569690);
            return;
        }

        if (this.comment.majorType == 1) {

            videoUrl = this.comment.videoUrl;

            this.playerView = ((ActorCommentItem.ActorCommentViewHolder) this.commentViewHolder.getViewHolder()).videoView;

            ViewGroup.LayoutParams lp = this.playerView.getLayoutParams();
            if (lp.height > 0 && lp.height != videoHeight) {
                lp.height = videoHeight;
                this.playerView.setLayoutParams(lp);
            }
            if (!this.videoPlayerReady) {
                LifecycleDispatcher dispatcher = LifecycleDispatcher.getDispatcher(getChildFragmentManager());
                FullScreenManager fullscreen = new FullScreenManager(dispatcher, null, this.playerView, false);

                CellularDataGuard cellularGuard = new CellularDataGuard(getContext(), dispatcher);
                CellularWarnLayer warnBar = new CellularWarnLayer(getContext(), cellularGuard);

                LoadingLayer loadingIconLayer = new LoadingLayer();
                this.playerView.getPlayerProxy()
                        .setLifecycleDispatcher(dispatcher)
                        .setViewFactory(new PauseLayer())
                        .setViewFactory(loadingIconLayer)
                        .setViewFactory(this::createRepeatView)
                        .setViewFactory(new ControlLayer(3000L, fullscreen, null, null))
                        .setViewFactory(warnBar)
                        .setAspectRatioListener(cellularGuard)
                        .setAspectRatioListener(new CellularNetworkHandler(this.playerView.getAtwTransceiver()))
                        .setAspectRatioListener(new PlayerVisibilityBinder(dispatcher))
                        .setEventListener(new PlayerEventListener() {
                            @Override
                            public final void onPositionChanged(int position) {
                            }

                            @Override
                            public final void onStateChanged(boolean playing, int state) {
                            }

                            @Override
                            public final void onMuteChanged(boolean mute) {
                                if (mute) {
                                    Analyse.sendEvent("", new Object[]{});
                                }
                            }

                            @Override
                            public final void onCompletion() {
                            }

                            @Override
                            public final void onReset() {
                            }

                            @Override
                            public final void onError(int errorCode, String message) {
                            }
                        });
                this.videoPlayerReady = true;
            }
            this.playerView.setVisibility(View.VISIBLE);
            this.playerView.getPlayerProxy()
                    .setUrlWithShared(videoUrl, autoPlayPending)
                    .setFlags(DeviceUtils.isWifi(MovieApplication.getInstance()), true);
            autoPlayPending = false;
        } else {
            videoUrl = null;
            if (this.playerView != null) {
                this.playerView.setVisibility(View.GONE);
            }
        }
    }

    View createRepeatView(LayoutInflater layoutInflater, PlayerView playerView) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, playerView}, this, changeQuickRedirect, 11446097)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, playerView}, this, changeQuickRedirect, 11446097);
        }
        View repeatView = layoutInflater.inflate(R.layout.major_comment_video_repeat, playerView, false);
        repeatView.findViewById(R.id.play_repeat).setOnClickListener(this::onRepeatClick);
        playerView.getPlayerProxy().setComponent(StateDispatcher.class, new PlayerStateListener(repeatView));
        return repeatView;
    }

    private void onRepeatClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6155332)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6155332);
        } else {
            this.playerView.getPlayerProxy().seekTo(0L);
        }
    }

    // Only player state 4 shows the replay view.
    static void setRepeatVisibility(View view, boolean z, int i) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, null, changeQuickRedirect, 12324930)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, null, changeQuickRedirect, 12324930);
        } else {
            view.setVisibility(i != 4 ? View.GONE : View.VISIBLE);
        }
    }

    public final void createSubmitAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7051909)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7051909);
            return;
        }
        if (this.comment != null) {
            if (this.comment.major) {
                Analyse.sendEvent("", new Object[]{});
            }
        }
    }

    @Override
    public final void returnFragmentSuccess(int i, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), intent}, this, changeQuickRedirect, 233861)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), intent}, this, changeQuickRedirect, 233861);
            return;
        }
        refresh();
    }

    @Override
    public final void submitReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16417006)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16417006);
        } else if (this.comment == null) {
        } else {
            super.submitReply();
        }
    }

    @Override
    public final Observable<Object> createSubmitObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9521245)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9521245);
        }
        String obj = this.replyEdit.getText().toString();
        return this.replyService.addCommentReply(this.comment.id, obj, this.replyCommentId);
    }

    @Override
    public final void onReplyCommentId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 13382857)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 13382857);
            return;
        }
        if (this.comment != null && this.comment.major && j <= 0) {
            Analyse.sendEvent("", new Object[]{});
        }
    }

    void showSpamToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12746226)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12746226);
        } else if (getContext() == null) {
        } else {
            if (SnackbarUtils.areNotificationsEnabled(getContext())) {
                SnackbarUtils.show(getContext(), getString(R.string.thanks_for_your_spam));
            } else if (this.replyInput != null) {
                SnackbarUtils.showInView(this.replyInput, getString(R.string.thanks_for_your_spam));
            }
        }
    }

    @Override
    public final void onLikeChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12258642)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12258642);
        } else if (this.comment != null) {
            if (this.comment.major && z) {
                Analyse.sendEvent("", new Object[]{});
            }
            MovieMajorCommentModel movieMajorCommentModel = new MovieMajorCommentModel();
            if (this.comment.approved != z) {
                MYMovieComment mYMovieComment = this.comment;
                int i = mYMovieComment.approve;
                mYMovieComment.approve = z ? i + 1 : i - 1;
            }
            this.comment.approved = z;

            movieMajorCommentModel.myComment = this.comment;
            BusApiFactory.createProxy(EventStreams.class).observeMovieMajorComment().post(movieMajorCommentModel);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, 1637743)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, 1637743);
            return;
        }
        menuInflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, 1969889)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, 1969889)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share) {
            if (!TextUtils.isEmpty(this.videoUrl)) {
                showSubmitting();
            } else if (this.comment != null) {
                Analyse.sendEvent("", new Object[]{});
                openShareCard();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void showSubmitting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1577506)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1577506);
            return;
        }
        if (this.comment != null) {
            ShareDialog movieCommentShare = new MovieCommentShare(getActivity(), this.comment, this.movieName);
            Object[] objArr = new Object[6];
            objArr[0] = "movie_id";
            objArr[1] = Long.valueOf(this.movieId);
            objArr[2] = "commentId";
            objArr[3] = Long.valueOf(this.comment.id);
            objArr[4] = "type";
            objArr[5] = 1;
            movieCommentShare.setExtraParams(AnalyseMapUtils.buildMap(objArr));
            movieCommentShare.show();
        }
    }

    private void openShareCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2625632)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2625632);
            return;
        }
        MediumRouter.ShareCardParams shareCardParams = new MediumRouter.ShareCardParams();
        shareCardParams.type = 4;
        shareCardParams.movieId = this.movieId;
        shareCardParams.commentId = this.commentId;
        startActivity(ServiceLoaderFacade.load(getContext(), MediumRouter.class).shareCard(shareCardParams));
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13932636)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13932636);
            return;
        }
        super.onDestroyView();
    }

    @Override
    public final Observable<ReplyListResult> fetchPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, 16557448)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, 16557448);
        }
        return this.replyService.loadReplyList(this.commentId, i, i2, j);
    }

    @Override
    public final void onPageLoaded(PageBase<CommentReply> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, 2383611)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, 2383611);
            return;
        }
        super.onPageLoaded(pageBase);
        if (pageBase instanceof ReplyListResult) {
            ReplyListResult replyListResult = (ReplyListResult) pageBase;
            if (replyListResult.movieComment != null) {
                this.comment = replyListResult.movieComment;
                this.comment.movieId = this.comment.mvid;
                this.comment.replyCount = replyListResult.getPagingTotal();
                createCompleteAction();
                onUserProfileOpened();
                if (!this.comment.supportComment && !CollectionUtils2.isEmpty(replyListResult.replies)) {
                    replyListResult.replies.clear();
                }
                if (replyListResult.getPagingTotal() == 0 && CollectionUtils2.isEmpty(replyListResult.replies)) {
                    CommentReply commentReply = new CommentReply();
                    if (!this.comment.supportComment) {
                        commentReply.setContent("");
                    } else {
                        commentReply.setContent(getString(R.string.reply_no_info));
                    }
                    commentReply.setId(-1L);
                    replyListResult.replies.add(commentReply);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15232174)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15232174);
            return;
        }
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.clearListener();
        }
    }

    @Override
    public final int getPageSize() {
        return 20;
    }

    final class ReplyAdapter extends ReplyListFragment<CommentReply>.ReplyListAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ReplyAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieCommentReplyFragment.this, context}, this, changeQuickRedirect, 16042116)) {
                PatchProxy.accessDispatch(new Object[]{MovieCommentReplyFragment.this, context}, this, changeQuickRedirect, 16042116);
            }
        }

        @Override
        public final void onReplyBound(CommentReply commentReply) {
            if (PatchProxy.isSupport(new Object[]{commentReply}, this, changeQuickRedirect, 13394902)) {
                PatchProxy.accessDispatch(new Object[]{commentReply}, this, changeQuickRedirect, 13394902);
                return;
            }
            Analyse.sendEvent("", new Object[]{});
            super.onReplyBound(commentReply);
        }

        @Override
        public final void bindReplyItem(ChainViewHolder chainViewHolder, CommentReply commentReply) {
            if (PatchProxy.isSupport(new Object[]{chainViewHolder, commentReply}, this, changeQuickRedirect, 9082558)) {
                PatchProxy.accessDispatch(new Object[]{chainViewHolder, commentReply}, this, changeQuickRedirect, 9082558);
                return;
            }
            super.bindReplyItem(chainViewHolder, commentReply);
            MovieCommentReplyFragment.this.presenter.bindApproveView(commentReply.getId(), commentReply.getApprove(), 8, chainViewHolder.findView(R.id.layout_post_like), commentReply, liked -> trackApprove(commentReply, liked));
        }

        @Override
        public final Observable<RequestSuceessBean> onDeleteReply(int i, CommentReply commentReply) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), commentReply}, this, changeQuickRedirect, 10630996)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), commentReply}, this, changeQuickRedirect, 10630996);
            }
            if (i == 4) {
                return MovieCommentReplyFragment.this.replyService.reportCommentReplySpam(commentReply.getId());
            }
            return MovieCommentReplyFragment.this.replyService.deleteCommentReply(commentReply.getId());
        }

        void trackApprove(CommentReply commentReply, boolean z) {
            if (PatchProxy.isSupport(new Object[]{commentReply, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10673707)) {
                PatchProxy.accessDispatch(new Object[]{commentReply, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10673707);
            } else if (z) {
                Analyse.sendEvent("", new Object[]{});
            }
        }
    }
}
