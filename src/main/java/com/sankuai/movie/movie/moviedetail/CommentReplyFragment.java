package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.author.AuthorInfo;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.approve.ApproveService;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.MyScoreUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.CommentReplyRequest;
import com.meituan.movie.model.datarequest.movie.MovieCommentSpamReportRequest;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.ReplyListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cardholder.CommentCardHolder;
import com.sankuai.common.cardholder.ShortCardHolder;
import com.sankuai.common.cardholder.TextCardHolder;
import com.sankuai.common.cardholder.VideoCardHolder;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.EditTextHelper;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.ToastUtils;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.common.utils.InputDialogFragment;
import com.sankuai.common.views.ReplyCommentView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.rc.fragments.PageItemRcFragment;
import com.sankuai.movie.eventbus.events.ActorRefreshEvent;
import com.sankuai.movie.interfaces.ActivityResultListener;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.builder.MovieCommentShare;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class CommentReplyFragment extends PageItemRcFragment implements TextWatcher, View.OnClickListener, ApproveService.ApproveListener, ActivityResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long movieId;

    private long commentId;

    private String movieName;

    public String[] replyTitles;

    private boolean showMovie;

    private ReplyCommentView replyInputView;

    private EditText replyEdit;

    private Button replySubmit;
    private InputDialogFragment replyDialog;
    private ImageView editButton;
    private ImageView shareButton;
    private TextView titleView;
    private RelativeLayout backButton;

    private View footerView;

    private boolean isWifi;

    private View headerView;

    private CommentCardHolder cardHolder;
    private PlayerView videoView;

    private int videoHeight;

    private boolean isOwner;

    private long replyToUserId;
    private long replyToId;

    private boolean inputEnabled;
    private boolean pendingSubmit;

    private boolean firstVideoPlay;

    private String videoUrl;
    private MYMovieComment comment;

    private Movie movie;

    private CommentApproveHelper presenter;

    private int sourceType;

    private boolean loading;

    public static long resetReplyId(CommentReplyFragment commentreplyfragment, long l)
    {
        commentreplyfragment.replyToId = 0L;
        return 0L;
    }

    public static long resetReplyUserId(CommentReplyFragment commentreplyfragment, long l)
    {
        commentreplyfragment.replyToUserId = 0L;
        return 0L;
    }

    public static Button getSubmitButton(CommentReplyFragment commentreplyfragment)
    {
        return commentreplyfragment.replySubmit;
    }

    public static CommentApproveHelper getPresenter(CommentReplyFragment commentreplyfragment)
    {
        return commentreplyfragment.presenter;
    }

    public static EditText getReplyEdit(CommentReplyFragment commentreplyfragment)
    {
        return commentreplyfragment.replyEdit;
    }

    public static long getReplyIdOf(CommentReplyFragment commentreplyfragment)
    {
        return commentreplyfragment.replyToId;
    }

    public CommentReplyFragment()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        sourceType = 1;
        isOwner = false;
        showMovie = true;
        replyToUserId = 0L;
        replyToId = 0L;
        inputEnabled = true;
        loading = false;
        videoUrl = null;
    }

    public static MYMovieComment getCommentOf(CommentReplyFragment commentreplyfragment)
    {
        return commentreplyfragment.comment;
    }

    public static void prepareReplyTo(CommentReplyFragment commentreplyfragment, long replyId, long userId, String hint)
    {
        commentreplyfragment.prepareReplyTo(replyId, userId, hint);
    }

    public static long getMovieIdOf(CommentReplyFragment commentreplyfragment)
    {
        return commentreplyfragment.movieId;
    }

    public static void reloadComments(CommentReplyFragment commentreplyfragment)
    {
        commentreplyfragment.onRetry();
    }

    public static void refreshReplies(CommentReplyFragment commentreplyfragment)
    {
        commentreplyfragment.onRetry();
    }

    @Override
    public final List extractList(Object data)
    {
        return parseReplies((ReplyListResult) data);
    }

    @Override
    public final BaseRecyclerAdapter createListAdapter()
    {
        return onCreateAdapter();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[] {bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Bundle.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {bundle}, this, changeQuickRedirect, false, "", new Class[] {Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        presenter = CommentApproveHelper.getInstance();
        movieId = getArguments().getLong("movieId");
        commentId = getArguments().getLong("commentID");
        showMovie = getArguments().getBoolean("showMovie");
        presenter.setListener(this::onNeedLogin);
        replyTitles = getResources().getStringArray(com.sankuai.movie.R.array.comment_reply_titles);
        isWifi = MovieUtils.isNetWorkWifi();
        movieName = getArguments().getString("moviename");
        // 16:9 video area inside the horizontal margins
        videoHeight = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30F)) * 9 / 16;
        if (TextUtils.isEmpty(movieName) || showMovie)
        {
            loadMovie();
        }
        firstVideoPlay = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[] {layoutinflater, viewgroup, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class))
        {
            return (View) PatchProxy.accessDispatch(new Object[] {layoutinflater, viewgroup, bundle}, this, changeQuickRedirect, false, "", new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        updateHeader();
        getRecyclerView().setBackgroundColor(Color.TRANSPARENT);
        View rootView = layoutinflater.inflate(com.sankuai.movie.R.layout.reply_list_fragment, viewgroup, false);
        ((FrameLayout) rootView.findViewById(com.sankuai.movie.R.id.frame_layout)).addView(view);
        editButton = (ImageView) rootView.findViewById(com.sankuai.movie.R.id.ry_edit);
        shareButton = (ImageView) rootView.findViewById(com.sankuai.movie.R.id.ry_share);
        titleView = (TextView) rootView.findViewById(com.sankuai.movie.R.id.reply_title);
        backButton = (RelativeLayout) rootView.findViewById(com.sankuai.movie.R.id.backBtn);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[] {bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Bundle.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {bundle}, this, changeQuickRedirect, false, "", new Class[] {Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        initInputView();
        updateInputDialog();
        updateActionButtons();
        bindListeners();
    }

    public final void onRefresh()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        comment = null;
        updateInputDialog();
        onRetry();
    }

    private void initInputView()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        replyInputView = new ReplyCommentView(getActivity());
        replyInputView.setLoginTip(getString(com.sankuai.movie.R.string.login_tip_refcomment));
        replyEdit = replyInputView.getReplyEdit();
        replySubmit = replyInputView.getReplySubmit();
        replyDialog = InputDialogFragment.create(replyInputView, -1, -2);
        replyDialog.setOnShowListener(this::disableReplyInput);
        replyDialog.setOnHideListener(this::resetReplyInput);
        footerView = new View(getActivity());
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100F)));
        replyInputView.addOnLayoutChangeListener(this::updateFooterSize);
    }

    public final void disableReplyInput()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        inputEnabled = false;
    }

    public final void resetReplyInput()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        inputEnabled = true;
        if (TextUtils.isEmpty(replyEdit.getText()))
        {
            replyToUserId = 0L;
            replyToId = 0L;
            replyEdit.setText("");
            replyEdit.setHint(com.sankuai.movie.R.string.movie_comment_reply_hint);
        }
    }

    public final void updateFooterSize(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom)
    {
        if (PatchProxy.isSupport(new Object[] {view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "", new Class[] {View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // keep the list footer as large as the input view so the last item is not covered
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footerView.getLayoutParams();
        if (layoutParams == null)
        {
            layoutParams = new RecyclerView.LayoutParams(right - left, bottom - top);
        } else
        {
            layoutParams.width = right - left;
            layoutParams.height = bottom - top;
        }
        footerView.setLayoutParams(layoutParams);
    }

    private void updateInputDialog()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment != null && comment.supportComment)
        {
            if (!replyDialog.isAdded() && isAdded() && !isStateSaved())
            {
                replyDialog.show(getChildFragmentManager(), "replyInput");
                getRecyclerView().addFooter(footerView);
            }
            return;
        }
        if (replyDialog.isAdded())
        {
            replyDialog.dismiss();
        }
        getRecyclerView().removeFooter(footerView);
    }

    private void updateTitle()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment == null)
        {
            return;
        }
        titleView.setText(String.format(replyTitles[comment.getCommentType()], movieName));
    }

    private void updateActionButtons()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment != null)
        {
            isOwner = comment.userId == accountService.getUserId();
            if (isOwner)
            {
                editButton.setVisibility(View.VISIBLE);
            } else
            {
                editButton.setVisibility(View.GONE);
            }
            shareButton.setVisibility(View.VISIBLE);
            return;
        }
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }

    private void updateHeader()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment == null)
        {
            return;
        }
        // the header is rebuilt only when the comment type changes
        if (headerView == null || ((Integer) headerView.getTag()).intValue() != comment.getCommentType())
        {
            if (headerView != null)
            {
                getRecyclerView().removeHeader(headerView);
            }
            int commentType = comment.getCommentType();
            int backgroundRes = com.sankuai.movie.R.drawable.bg_reply_header;
            switch (commentType)
            {
            case 1:
                cardHolder = new VideoCardHolder(getActivity(), comment.userId, comment.avatarurl);
                break;

            case 2:
                cardHolder = new ShortCardHolder(getActivity(), comment.userId, comment.avatarurl);
                backgroundRes = com.sankuai.movie.R.color.hex_ffffff;
                break;

            default:
                cardHolder = new TextCardHolder(getActivity(), comment.userId, comment.avatarurl);
                break;
            }
            headerView = cardHolder.createView(layoutInflater, getRecyclerView(), false);
            int[] paddings = {headerView.getPaddingLeft(), headerView.getPaddingTop(), headerView.getPaddingRight(), headerView.getPaddingBottom()};
            headerView.setBackgroundResource(backgroundRes);
            headerView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            headerView.setTag(Integer.valueOf(comment.getCommentType()));
            headerView.setOnClickListener(this::onReplyClicked);
            headerView.setOnLongClickListener(this::onHeaderLongClick);
            getRecyclerView().addHeader(headerView);
            showMovie &= !comment.major;
            if (movie != null && showMovie)
            {
                cardHolder.bindMovie(movie);
            }
        }
        updateTitle();
        bindComment();
    }

    public final void onReplyClicked(View view)
    {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "", new Class[] {View.class}, Void.TYPE);
            return;
        }
        prepareReplyTo(0L, 0L, getString(com.sankuai.movie.R.string.movie_comment_reply_hint));
    }

    public final boolean onHeaderLongClick(View view)
    {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class}, Boolean.TYPE))
        {
            return ((Boolean) PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "", new Class[] {View.class}, Boolean.TYPE)).booleanValue();
        }
        ReviewCommentUtils.showCopyMenu(getActivity(), comment == null ? "" : comment.content, "movieComment");
        return true;
    }

    private void bindComment()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        updateDeleteButton();
        if (comment.userId == accountService.getUserId())
        {
            DaoSession daosession = DaoSessionManager.getInstance(MovieApplication.getAppContext());
            ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).insertMovieComment(movieId, comment);
            MyScoreUtils.insertMyScore(daosession, movieId, comment.getScore());
        }
        cardHolder.setUserId(comment.userId);
        cardHolder.setShowMovie(showMovie);
        cardHolder.bindComment(comment, this);
        String replyText = comment.replyCount == 0 ? getString(com.sankuai.movie.R.string.reply) : String.valueOf(comment.replyCount);
        cardHolder.getViewHolder().replyView.setText(replyText);
        if (comment.supportComment)
        {
            cardHolder.getViewHolder().replyView.setVisibility(View.VISIBLE);
        } else
        {
            cardHolder.getViewHolder().replyView.setVisibility(View.GONE);
        }
        cardHolder.getViewHolder().replyView.setOnClickListener(this::onReplyHeaderClick);
        if (comment.getCommentType() == 1)
        {
            updateVideo();
        }
    }

    public final void onReplyHeaderClick(View view)
    {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "", new Class[] {View.class}, Void.TYPE);
            return;
        }
        prepareReplyTo(0L, 0L, getString(com.sankuai.movie.R.string.movie_comment_reply_hint));
        Analyse.sendEvent("", new Object[0]);
    }

    private void updateVideo()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment.majorType == 1)
        {
            videoUrl = comment.videoUrl;
            videoView = ((VideoCardHolder.VideoHolder) cardHolder.getViewHolder()).playerView;
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            if (layoutParams.height != videoHeight)
            {
                layoutParams.height = videoHeight;
                videoView.setLayoutParams(layoutParams);
            }
            videoView.setSuspendMiddleLayer(new VideoReplayLayer(this));
            videoView.getPlayerEvents().subscribe(DataSource.createSubscriber(new Action1() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj)
                {
                    onIntent((PlayerEvent) obj);
                }

                private void onIntent(PlayerEvent videointentaction)
                {
                    if (PatchProxy.isSupport(new Object[] {videointentaction}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {PlayerEvent.class}, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {videointentaction}, this, changeQuickRedirect, false, "", new Class[] {PlayerEvent.class}, Void.TYPE);
                        return;
                    }
                    if (videointentaction == PlayerEvent.EventConstants.playStartEvent && getCommentOf(CommentReplyFragment.this) != null)
                    {
                        Analyse.sendEvent("", new Object[0]);
                    }
                }
            }));
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideo(Uri.parse(videoUrl), firstVideoPlay, MovieUtils.isNetWorkWifi());
            firstVideoPlay = false;
            return;
        }
        videoUrl = null;
        if (videoView != null)
        {
            videoView.setVisibility(View.GONE);
        }
    }

    private void updateDeleteButton()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (cardHolder != null && (cardHolder instanceof TextCardHolder))
        {
            if (accountService.isLoggedIn() && accountService.getUserId() == comment.userId)
            {
                ((TextCardHolder) cardHolder).getContentHolder().moreView.setVisibility(View.GONE);
                return;
            }
            ((TextCardHolder) cardHolder).getContentHolder().moreView.setVisibility(View.VISIBLE);
            ((TextCardHolder) cardHolder).getContentHolder().moreView.setOnClickListener(this::onShareClick);
        }
    }

    public final void onShareClick(View view)
    {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "", new Class[] {View.class}, Void.TYPE);
            return;
        }
        showShareDialog(comment, 0);
    }

    private void showShareDialog(MYMovieComment mymoviecomment, int i)
    {
        if (PatchProxy.isSupport(new Object[] {mymoviecomment, Integer.valueOf(0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {MYMovieComment.class, Integer.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {mymoviecomment, Integer.valueOf(0)}, this, changeQuickRedirect, false, "", new Class[] {MYMovieComment.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String[] items = getResources().getStringArray(com.sankuai.movie.R.array.share_spam);
        ListDialog dialog = new ListDialog(getActivity(), items);
        dialog.setOnItemClickListener((adapterView, view, position, id) -> onShareItemSelected(dialog, mymoviecomment, adapterView, view, position, id));
        dialog.showDialog();
    }

    public final void onShareItemSelected(ListDialog dialog, MYMovieComment mymoviecomment, AdapterView adapterView, View view,
            int position, long id)
    {
        if (PatchProxy.isSupport(new Object[] {dialog, mymoviecomment, adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {ListDialog.class, MYMovieComment.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {dialog, mymoviecomment, adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, "", new Class[] {ListDialog.class, MYMovieComment.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        dialog.dismissDialog();
        switch (position)
        {
        case 0:
            Analyse.sendEvent("", new Object[0]);
            if (isOwner)
            {
                MovieIntents.startIntentWithCallback(getContext(), MovieIntents.getCommentShareIntent(movieId, gsonProvider.get().toJson(mymoviecomment)), null);
                return;
            }
            shareComment();
            return;

        case 1:
            ReviewCommentUtils.showReportConfirmDialog(getActivity(), () -> reportComment(mymoviecomment));
            break;

        default:
            break;
        }
    }

    public final void reportComment(MYMovieComment mymoviecomment)
    {
        if (PatchProxy.isSupport(new Object[] {mymoviecomment}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {MYMovieComment.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {mymoviecomment}, this, changeQuickRedirect, false, "", new Class[] {MYMovieComment.class}, Void.TYPE);
            return;
        }
        reportSpam(mymoviecomment);
    }

    private void reportSpam(MYMovieComment mymoviecomment)
    {
        if (PatchProxy.isSupport(new Object[] {mymoviecomment}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {MYMovieComment.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {mymoviecomment}, this, changeQuickRedirect, false, "", new Class[] {MYMovieComment.class}, Void.TYPE);
            return;
        }
        if (accountService.isLoggedIn())
        {
            MovieCommentSpamReportRequest request = new MovieCommentSpamReportRequest(mymoviecomment.id);
            new MovieAsyncTask() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Object obj)
                {
                    onReportResult((Boolean) obj);
                }

                @Override
                public final Object loadData() throws Exception
                {
                    return sendReport();
                }

                private Boolean sendReport() throws Exception
                {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.class))
                    {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.class);
                    }
                    return request.execute(Request.Origin.NET);
                }

                private void onReportResult(Boolean success)
                {
                    if (PatchProxy.isSupport(new Object[] {success}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Boolean.class}, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {success}, this, changeQuickRedirect, false, "", new Class[] {Boolean.class}, Void.TYPE);
                        return;
                    }
                    if (success)
                    {
                        ToastUtils.showSuccess(CommentReplyFragment.this.getActivity(), CommentReplyFragment.this.getString(com.sankuai.movie.R.string.thanks_for_your_spam));
                    }
                }

                @Override
                public final void onFailure(Exception exception)
                {
                    if (PatchProxy.isSupport(new Object[] {exception}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Exception.class}, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {exception}, this, changeQuickRedirect, false, "", new Class[] {Exception.class}, Void.TYPE);
                        return;
                    }
                    CommentReplyFragment.this.handleException(exception, null);
                }
            }.execute(new Void[0]);
            return;
        }
        ToastUtils.show(getActivity(), getResources().getString(com.sankuai.movie.R.string.need_login_for_comment_spam));
        startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
    }

    @Override
    public void onDestroyView()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        Intent intent = new Intent("changeMovieComment");
        intent.putExtra("movieComment", (new Gson()).toJson(comment));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private void prepareReplyTo(long replyId, long userId, String hint)
    {
        if (PatchProxy.isSupport(new Object[] {Long.valueOf(replyId), Long.valueOf(userId), hint}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Long.TYPE, Long.TYPE, String.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {Long.valueOf(replyId), Long.valueOf(userId), hint}, this, changeQuickRedirect, false, "", new Class[] {Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        if (comment != null && !comment.supportComment || !replyDialog.isAdded())
        {
            return;
        }
        if (!accountService.isLoggedIn())
        {
            ToastUtils.show(getActivity(), getResources().getString(com.sankuai.movie.R.string.login_tip_refcomment));
            getActivity().startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            return;
        }
        if (inputEnabled)
        {
            EditTextHelper.resetEditText(replyEdit, replyToUserId, userId, hint);
            replyToUserId = userId;
            replyToId = replyId;
        }
    }

    private void bindListeners()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        replySubmit.setOnClickListener(this);
        replySubmit.setEnabled(false);
        replyEdit.addTextChangedListener(this);
    }

    public final MYMovieComment getMovieComment()
    {
        return comment;
    }

    @Override
    public final PageCursor<ReplyListResult> createPager(boolean flag)
    {
        if (PatchProxy.isSupport(new Object[] {Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Boolean.TYPE}, PageCursor.class))
        {
            return (PageCursor) PatchProxy.accessDispatch(new Object[] {Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[] {Boolean.TYPE}, PageCursor.class);
        }
        return new PageCursor<>(new CommentReplyRequest(commentId), Request.Origin.NET, 20);
    }

    public final HeaderFooterAdapter<CommentReply> onCreateAdapter()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], HeaderFooterAdapter.class))
        {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], HeaderFooterAdapter.class);
        }
        return new ReplyAdapter(getActivity());
    }

    private List<CommentReply> parseReplies(ReplyListResult replylistresult)
    {
        if (PatchProxy.isSupport(new Object[] {replylistresult}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {ReplyListResult.class}, List.class))
        {
            return (List) PatchProxy.accessDispatch(new Object[] {replylistresult}, this, changeQuickRedirect, false, "", new Class[] {ReplyListResult.class}, List.class);
        }
        comment = replylistresult.movieComment;
        if (comment == null)
        {
            return null;
        }
        comment.replyCount = replylistresult.getTotal();
        updateHeader();
        updateActionButtons();
        updateInputDialog();
        if (!comment.supportComment && !CollectionUtils.isEmpty(replylistresult.getReplies()))
        {
            replylistresult.getReplies().clear();
        }
        List<CommentReply> replies = replylistresult.getReplies();
        if (CollectionUtils.isEmpty(replies))
        {
            // placeholder item (id -1) shown as the empty view
            replies = new ArrayList<>();
            CommentReply commentreply = new CommentReply();
            if (!comment.supportComment)
            {
                commentreply.setContent("");
            } else
            {
                commentreply.setContent(getString(com.sankuai.movie.R.string.reply_no_info));
            }
            commentreply.setId(-1L);
            replies.add(commentreply);
        }
        return replies;
    }

    @Override
    public void onClick(View view)
    {
        if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "", new Class[] {View.class}, Void.TYPE);
            return;
        }
        switch (view.getId())
        {
        case com.sankuai.movie.R.id.backBtn:
            exit();
            return;

        case com.sankuai.movie.R.id.ry_edit:
        {
            Intent intent = MovieIntents.openMovieScore(movieId);
            intent.putExtra("allow_no_score", true);
            startActivityForResult(intent, 101);
            return;
        }

        case com.sankuai.movie.R.id.ry_share:
        {
            if (!TextUtils.isEmpty(videoUrl))
            {
                shareComment();
                return;
            }
            boolean major = comment.major;
            long l = 0L;
            if (major)
            {
                Analyse.sendEvent("", new Object[0]);
            } else
            {
                Analyse.sendEvent("", new Object[0]);
            }
            Intent intent = MovieIntents.getCommentShareIntent(movieId, gsonProvider.get().toJson(comment));
            intent.putExtra("is_major", comment.major);
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
            break;
        }

        case com.sankuai.movie.R.id.reply_submit:
            if (replyInputView.checkContent())
            {
                if (accountService.isLoggedIn())
                {
                    submitReply();
                    return;
                }
                pendingSubmit = true;
                startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
                ToastUtils.show(getContext(), com.sankuai.movie.R.string.comment_reply_login);
                return;
            }
            break;

        default:
            break;
        }
    }

    public final void exit()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment != null && comment.major)
        {
            Analyse.sendEvent("", new Object[0]);
        }
        getActivity().finish();
    }

    @Override
    public final void onActivityResult(int i, Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] {Integer.valueOf(i), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Integer.TYPE, Intent.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {Integer.valueOf(i), intent}, this, changeQuickRedirect, false, "", new Class[] {Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        onRetry();
    }

    private void loadMovie()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        RxUtils.subscribe((new MovieDetailApi(getContext())).loadMovieDetail(movieId, "1800"), this::onMovieLoaded, this);
    }

    public final void onMovieLoaded(MovieFake moviefake)
    {
        if (PatchProxy.isSupport(new Object[] {moviefake}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {MovieFake.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {moviefake}, this, changeQuickRedirect, false, "", new Class[] {MovieFake.class}, Void.TYPE);
            return;
        }
        movieName = TextUtils.isEmpty(moviefake.getNm()) ? moviefake.getEnm() : moviefake.getNm();
        updateTitle();
        movie = moviefake;
        if (cardHolder != null && showMovie)
        {
            cardHolder.bindMovie(moviefake);
        }
    }

    private void submitReply()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        String content = replyEdit.getText().toString();
        KeyboardUtils.hideKeyboard(replyInputView);
        MovieDataRepository service = new MovieDataRepository(getContext());
        if (comment == null)
        {
            return;
        }
        RxUtils.subscribe(service.addCommentReply(comment.id, content, replyToId), new Action0() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call()
            {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                    return;
                }
                CommentReplyFragment.this.showProgress(CommentReplyFragment.this.getString(com.sankuai.movie.R.string.submit_text));
                CommentReplyFragment.getSubmitButton(CommentReplyFragment.this).setEnabled(false);
            }
        }, new Action1<Object>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj)
            {
                if (PatchProxy.isSupport(new Object[] {obj}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Object.class}, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] {obj}, this, changeQuickRedirect, false, "", new Class[] {Object.class}, Void.TYPE);
                    return;
                }
                CommentReplyFragment.reloadComments(CommentReplyFragment.this);
                if (CommentReplyFragment.getCommentOf(CommentReplyFragment.this) != null
                        && CommentReplyFragment.getCommentOf(CommentReplyFragment.this).major
                        && CommentReplyFragment.getReplyIdOf(CommentReplyFragment.this) <= 0L)
                {
                    Analyse.sendEvent("", new Object[0]);
                }
                CommentReplyFragment.getReplyEdit(CommentReplyFragment.this).setText("");
                CommentReplyFragment.resetReplyId(CommentReplyFragment.this, 0L);
                CommentReplyFragment.resetReplyUserId(CommentReplyFragment.this, 0L);
                CommentReplyFragment.getReplyEdit(CommentReplyFragment.this).setHint(com.sankuai.movie.R.string.movie_comment_reply_hint);
            }
        }, new Action1() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj)
            {
                onError((Throwable) obj);
            }

            private void onError(Throwable throwable)
            {
                if (PatchProxy.isSupport(new Object[] {throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Throwable.class}, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] {throwable}, this, changeQuickRedirect, false, "", new Class[] {Throwable.class}, Void.TYPE);
                    return;
                }
                CommentReplyFragment.getSubmitButton(CommentReplyFragment.this).setEnabled(true);
            }
        }, new Action0() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call()
            {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                    return;
                }
                CommentReplyFragment.this.hideProgress();
            }
        }, this);
    }

    public final void onLoginSuccess()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        replyInputView.setInputEnable(true);
        if (pendingSubmit)
        {
            submitReply();
        }
    }

    public void onEventMainThread(ActorRefreshEvent event)
    {
        if (PatchProxy.isSupport(new Object[] {event}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {ActorRefreshEvent.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {event}, this, changeQuickRedirect, false, "", new Class[] {ActorRefreshEvent.class}, Void.TYPE);
            return;
        }
        onRetry();
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
        Object[] args = new Object[4];
        boolean enabled = false;
        args[0] = sequence;
        args[1] = Integer.valueOf(start);
        args[2] = Integer.valueOf(before);
        args[3] = Integer.valueOf(count);
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {sequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, "", new Class[] {CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        replySubmit.setEnabled(replyEdit.getText().length() > 0 ? true : enabled);
    }

    public final void onNeedLogin()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        pendingSubmit = false;
        if (getActivity() != null)
        {
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            ToastUtils.show(getContext(), com.sankuai.movie.R.string.tip_login_before_approve);
        }
    }

    @Override
    public final void onApprove(boolean approved)
    {
        if (PatchProxy.isSupport(new Object[] {Byte.valueOf(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Boolean.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {Byte.valueOf(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[] {Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (comment != null)
        {
            if (comment.major && approved)
            {
                Analyse.sendEvent("", new Object[0]);
            }
            if (comment.pro)
            {
                eventBus.post(new ApproveEvent(comment.id, ApproveEvent.TYPE_NONE, comment.approve));
            }
        }
    }

    private void shareComment()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (comment != null && movie != null)
        {
            ShareDialog shareDialog = new MovieCommentShare(getActivity(), comment, movie.getNm());
            shareDialog.setExtraParams(AnalyseMapUtils.buildMap("movieId", Long.valueOf(movieId), "commentId", Long.valueOf(comment.id), "type", Integer.valueOf(1)));
            shareDialog.show();
        }
    }

    @Override
    public void onDestroy()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (presenter != null)
        {
            presenter.clearListener();
        }
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
    {
    }

    public final int getLoadMode()
    {
        return 1;
    }

    final class ReplyAdapter extends HeaderFooterAdapter<CommentReply>
    {

        public static ChangeQuickRedirect changeQuickRedirect;

        private MovieDataRepository commentService;

        public static void invokeAction(ReplyAdapter replyadapter, int i, CommentReply commentreply)
        {
            replyadapter.submitAction(i, commentreply);
        }

        public ReplyAdapter(Context context)
        {
            super(context);
            if (PatchProxy.isSupport(new Object[] {CommentReplyFragment.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CommentReplyFragment.class, Context.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {CommentReplyFragment.this, context}, this, changeQuickRedirect, false, "", new Class[] {CommentReplyFragment.class, Context.class}, Void.TYPE);
                return;
            }
            commentService = new MovieDataRepository(CommentReplyFragment.this.getContext());
        }

        private void showActionMenu(CommentReply commentreply, int i)
        {
            if (PatchProxy.isSupport(new Object[] {commentreply, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CommentReply.class, Integer.TYPE}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {commentreply, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[] {CommentReply.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            String[] items = i == 2
                    ? CommentReplyFragment.this.getResources().getStringArray(com.sankuai.movie.R.array.delete)
                    : CommentReplyFragment.this.getResources().getStringArray(com.sankuai.movie.R.array.spam);
            ListDialog dialog = new ListDialog(CommentReplyFragment.this.getActivity(), items);
            dialog.setOnItemClickListener((adapterView, view, position, id) -> onActionItemSelected(dialog, i, commentreply, adapterView, view, position, id));
            dialog.showDialog();
        }

        public final void onActionItemSelected(ListDialog dialog, int type, CommentReply reply, AdapterView adapterView, View view,
                int position, long id)
        {
            if (PatchProxy.isSupport(new Object[] {dialog, Integer.valueOf(type), reply, adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {ListDialog.class, Integer.TYPE, CommentReply.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {dialog, Integer.valueOf(type), reply, adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, "", new Class[] {ListDialog.class, Integer.TYPE, CommentReply.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            dialog.dismissDialog();
            if (type == 2)
            {
                ReviewCommentUtils.showDeleteDialog(CommentReplyFragment.this.getActivity(), CommentReplyFragment.this.getString(com.sankuai.movie.R.string.delete_reply_ask), null, new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run()
                    {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                            return;
                        }
                        ReplyAdapter.invokeAction(ReplyAdapter.this, type, reply);
                    }
                });
                return;
            }
            if (type == 4 && position == 0)
            {
                ReviewCommentUtils.showReportConfirmDialog(CommentReplyFragment.this.getActivity(), () -> performAction(type, reply));
            }
        }

        public final void performAction(int i, CommentReply commentreply)
        {
            if (PatchProxy.isSupport(new Object[] {Integer.valueOf(i), commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Integer.TYPE, CommentReply.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {Integer.valueOf(i), commentreply}, this, changeQuickRedirect, false, "", new Class[] {Integer.TYPE, CommentReply.class}, Void.TYPE);
                return;
            }
            submitAction(i, commentreply);
        }

        private void submitAction(int type, CommentReply commentreply)
        {
            if (PatchProxy.isSupport(new Object[] {Integer.valueOf(type), commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Integer.TYPE, CommentReply.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {Integer.valueOf(type), commentreply}, this, changeQuickRedirect, false, "", new Class[] {Integer.TYPE, CommentReply.class}, Void.TYPE);
                return;
            }
            if (CommentReplyFragment.this.accountService.isLoggedIn())
            {
                RxUtils.subscribe(buildActionObservable(type, commentreply), new Action0() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call()
                    {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                            return;
                        }
                        CommentReplyFragment.this.showProgress(CommentReplyFragment.this.getString(com.sankuai.movie.R.string.submit_text));
                    }
                }, new Action1() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Object obj)
                    {
                        if (PatchProxy.isSupport(new Object[] {obj}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Object.class}, Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[] {obj}, this, changeQuickRedirect, false, "", new Class[] {Object.class}, Void.TYPE);
                            return;
                        }
                        if (type == 2)
                        {
                            CommentReplyFragment.refreshReplies(CommentReplyFragment.this);
                            return;
                        }
                        if (obj instanceof RequestSuceessBean && ((RequestSuceessBean) obj).isSuccess())
                        {
                            ToastUtils.showSuccess(CommentReplyFragment.this.getActivity(), CommentReplyFragment.this.getString(com.sankuai.movie.R.string.thanks_for_your_spam));
                        }
                    }
                }, new Action1() {

                    @Override
                    public final void call(Object obj)
                    {
                    }
                }, new Action0() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call()
                    {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                            return;
                        }
                        CommentReplyFragment.this.hideProgress();
                    }
                }, (Activity) mContext);
                return;
            }
            ToastUtils.show(CommentReplyFragment.this.getActivity(), CommentReplyFragment.this.getResources().getString(com.sankuai.movie.R.string.need_login_for_comment_spam));
            CommentReplyFragment.this.startActivityForResult(new Intent(CommentReplyFragment.this.getActivity(), DrarevelLoginActivity.class), 100);
        }

        private Observable buildActionObservable(int i, CommentReply commentreply)
        {
            if (PatchProxy.isSupport(new Object[] {Integer.valueOf(i), commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Integer.TYPE, CommentReply.class}, Observable.class))
            {
                return (Observable) PatchProxy.accessDispatch(new Object[] {Integer.valueOf(i), commentreply}, this, changeQuickRedirect, false, "", new Class[] {Integer.TYPE, CommentReply.class}, Observable.class);
            }
            if (i == 4)
            {
                return commentService.reportCommentReplySpam(commentreply.getId());
            }
            return commentService.deleteCommentReply(commentreply.getId());
        }

        @Override
        public final int getDataViewType(int position)
        {
            if (PatchProxy.isSupport(new Object[] {Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Integer.TYPE}, Integer.TYPE))
            {
                return (Integer) PatchProxy.accessDispatch(new Object[] {Integer.valueOf(position)}, this, changeQuickRedirect, false, "", new Class[] {Integer.TYPE}, Integer.TYPE);
            }
            if (getItem(position).getId() == -1L)
            {
                return -1;
            }
            return 0;
        }

        @Override
        public final View createDataItemView(ViewGroup group, int viewType)
        {
            if (PatchProxy.isSupport(new Object[] {group, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {ViewGroup.class, Integer.TYPE}, View.class))
            {
                return (View) PatchProxy.accessDispatch(new Object[] {group, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "", new Class[] {ViewGroup.class, Integer.TYPE}, View.class);
            }
            if (viewType == -1)
            {
                return mInflater.inflate(com.sankuai.movie.R.layout.reply_list_empty, group, false);
            }
            return mInflater.inflate(com.sankuai.movie.R.layout.reply_list_item, group, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position)
        {
            if (PatchProxy.isSupport(new Object[] {holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {RecyclerViewHolder.class, Integer.TYPE}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "", new Class[] {RecyclerViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            CommentReply reply = getItem(position);
            if (reply.getId() == -1L)
            {
                holder.setText(com.sankuai.movie.R.id.empty_text, reply.getContent());
                return;
            }
            AvatarView.AvatarUser authorInfo = new AvatarView.AvatarUser();
            authorInfo.userId = reply.getUserId();
            authorInfo.avatarUrl = reply.getAvatarurl();
            if (reply.getAssistAwardInfo() != null)
            {
                authorInfo.awardRank = reply.getAssistAwardInfo().rank;
                authorInfo.awardAvatar = reply.getAssistAwardInfo().avatar;
            }
            ((AvatarView) holder.getView(com.sankuai.movie.R.id.pic)).setUser(authorInfo);
            AuthorLevelBinder.bind((ImageView) holder.getView(com.sankuai.movie.R.id.iv_user_level), reply.getUserLevel());
            holder.setText(com.sankuai.movie.R.id.comment, reply.getContent());
            holder.setText(com.sankuai.movie.R.id.date, RelativeTimeFormatter.toDisplayText(TimeUtils.formatDateTime(reply.getTime())));
            holder.setText(com.sankuai.movie.R.id.user, RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(reply.getNickName()) ? reply.getNick() : reply.getNickName()));
            VipViewUtils.setVipIconByType(reply.getVipType(), (ImageView) holder.getView(com.sankuai.movie.R.id.vipinfo));
            bindDeleteButton(holder, reply);
            bindRefView(holder, reply);
            bindLikeButton(holder, reply);
            holder.getItemView().setOnLongClickListener(view -> onReplyLongClick(reply, view));
            holder.getItemView().setOnClickListener(view -> onReplyClick(reply, view));
        }

        public final boolean onReplyLongClick(CommentReply reply, View view)
        {
            if (PatchProxy.isSupport(new Object[] {reply, view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CommentReply.class, View.class}, Boolean.TYPE))
            {
                return (Boolean) PatchProxy.accessDispatch(new Object[] {reply, view}, this, changeQuickRedirect, false, "", new Class[] {CommentReply.class, View.class}, Boolean.TYPE);
            }
            ReviewCommentUtils.showCopyMenu(CommentReplyFragment.this.getActivity(), reply.getContent(), "movieComment");
            return true;
        }

        public final void onReplyClick(CommentReply reply, View view)
        {
            if (PatchProxy.isSupport(new Object[] {reply, view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CommentReply.class, View.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {reply, view}, this, changeQuickRedirect, false, "", new Class[] {CommentReply.class, View.class}, Void.TYPE);
                return;
            }
            Analyse.sendEvent("", new Object[0]);
            replyToComment(reply);
        }

        private void replyToComment(CommentReply commentreply)
        {
            if (PatchProxy.isSupport(new Object[] {commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CommentReply.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {commentreply}, this, changeQuickRedirect, false, "", new Class[] {CommentReply.class}, Void.TYPE);
                return;
            }
            long l = Long.parseLong(String.valueOf(commentreply.getUserId()));
            long l1 = Long.parseLong(String.valueOf(commentreply.getId()));
            String hint = String.format(CommentReplyFragment.this.getString(com.sankuai.movie.R.string.news_comment_rely),
                    RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(commentreply.getNickName()) ? commentreply.getNick() : commentreply.getNickName()));
            CommentReplyFragment.prepareReplyTo(CommentReplyFragment.this, l1, l, hint);
        }

        private void bindLikeButton(RecyclerViewHolder holder, CommentReply commentreply)
        {
            if (PatchProxy.isSupport(new Object[] {holder, commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {RecyclerViewHolder.class, CommentReply.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {holder, commentreply}, this, changeQuickRedirect, false, "", new Class[] {RecyclerViewHolder.class, CommentReply.class}, Void.TYPE);
                return;
            }
            CommentReplyFragment.getPresenter(CommentReplyFragment.this).bindApproveView(commentreply.getId(), commentreply.getApprove(), 8, holder.getView(com.sankuai.movie.R.id.layout_post_like), commentreply, new CommentApproveHelper.ApproveResultCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(boolean flag)
                {
                    if (PatchProxy.isSupport(new Object[] {Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {Boolean.TYPE}, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[] {Boolean.TYPE}, Void.TYPE);
                        return;
                    }
                    if (flag)
                    {
                        Analyse.sendEvent("", new Object[0]);
                    }
                }
            });
            holder.setText(com.sankuai.movie.R.id.tv_post_reply, CommentReplyFragment.this.getString(com.sankuai.movie.R.string.reply));
        }

        private void bindRefView(RecyclerViewHolder holder, CommentReply commentreply)
        {
            if (PatchProxy.isSupport(new Object[] {holder, commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {RecyclerViewHolder.class, CommentReply.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {holder, commentreply}, this, changeQuickRedirect, false, "", new Class[] {RecyclerViewHolder.class, CommentReply.class}, Void.TYPE);
                return;
            }
            CommentRefView commentrefview = (CommentRefView) holder.getView(com.sankuai.movie.R.id.ref_layout);
            if (commentreply.getRef() != null)
            {
                CommentReply ref = commentreply.getRef();
                if (ref.isDeleted())
                {
                    commentrefview.setRefDeleted(commentreply);
                    commentrefview.setOnClickListener(null);
                } else
                {
                    commentrefview.bindRef(new StringBuilder()
                            .append(String.format(CommentReplyFragment.this.getString(com.sankuai.movie.R.string.news_comment_rely),
                                    TextUtils.isEmpty(ref.getNickName()) ? ref.getNick() : ref.getNickName())).append(" :").toString(),
                            ref.getContent(), commentreply);
                    commentrefview.setOnClickListener(new View.OnClickListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view)
                        {
                            if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {View.class}, Void.TYPE))
                            {
                                PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, "", new Class[] {View.class}, Void.TYPE);
                                return;
                            }
                            String hint = String.format(CommentReplyFragment.this.getString(com.sankuai.movie.R.string.news_comment_rely),
                                    RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(ref.getNickName()) ? ref.getNick() : ref.getNickName()));
                            CommentReplyFragment.prepareReplyTo(CommentReplyFragment.this, ref.getId(), ref.getUserId(), hint);
                        }
                    });
                }
                commentrefview.setVisibility(View.VISIBLE);
                return;
            }
            commentrefview.setVisibility(View.GONE);
        }

        private void bindDeleteButton(RecyclerViewHolder holder, CommentReply commentreply)
        {
            int deleteType = 2;
            if (PatchProxy.isSupport(new Object[] {holder, commentreply}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {RecyclerViewHolder.class, CommentReply.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {holder, commentreply}, this, changeQuickRedirect, false, "", new Class[] {RecyclerViewHolder.class, CommentReply.class}, Void.TYPE);
                return;
            }
            // own replies can be deleted (2), others can be reported (4)
            int actionType = commentreply.getUserId() != CommentReplyFragment.this.accountService.getUserId() ? 4 : deleteType;
            holder.setOnClickListener(com.sankuai.movie.R.id.delete, view -> onDeleteClick(commentreply, actionType, view));
        }

        public final void onDeleteClick(CommentReply reply, int type, View view)
        {
            if (PatchProxy.isSupport(new Object[] {reply, Integer.valueOf(type), view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {CommentReply.class, Integer.TYPE, View.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {reply, Integer.valueOf(type), view}, this, changeQuickRedirect, false, "", new Class[] {CommentReply.class, Integer.TYPE, View.class}, Void.TYPE);
                return;
            }
            showActionMenu(reply, type);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
