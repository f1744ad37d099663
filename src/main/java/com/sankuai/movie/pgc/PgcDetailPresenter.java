package com.sankuai.movie.pgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.adapter.model.CelebrityFocusModel;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedData;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.data.MovieSnsRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PgcDetailPresenter extends PagedListFragment implements PgcCommentAdapter.CommentActionListener, PgcVideoCard.FollowCallback, CommentReplyView.ReplySubmitListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSnsRepository repository;
    public CommentReplyView commentInput;
    public PgcCommentAdapter commentAdapter;
    public long videoId;
    public long movieId;
    public boolean initialLoad;
    public PgcVideoCard relatedHelper;
    public ViewDialogFragment replyDialog;
    public boolean replyDialogShown;
    public long replyCommentId;
    public int commentCount;
    public List<PgcVideoRelatedData> relatedList;
    public PgcVideoData videoData;

    public PgcDetailPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 972035)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 972035);
            return;
        }
        initialLoad = true;
    }

    public static PgcVideoCard getRelatedHelper(PgcDetailPresenter the_presenter) {
        return the_presenter.relatedHelper;
    }

    public static void forwardConfirmDelete(PgcDetailPresenter the_presenter, NewsComment the_comment) {
        the_presenter.confirmDeleteComment(the_comment);
    }

    // Always resets the reply target, whatever comment is passed in.
    public static void forwardPrepareReply(PgcDetailPresenter the_presenter, NewsComment the_comment, boolean the_from_click) {
        the_presenter.prepareReply(null, false);
    }

    public static HeaderFooterRcview getRecyclerView(PgcDetailPresenter the_presenter) {
        return the_presenter.recyclerView;
    }

    public static void forwardReportComment(PgcDetailPresenter the_presenter, NewsComment the_comment) {
        the_presenter.reportComment(the_comment);
    }

    public static CommentReplyView getCommentInput(PgcDetailPresenter the_presenter) {
        return the_presenter.commentInput;
    }

    public static void forwardRemoveComment(PgcDetailPresenter the_presenter, NewsComment the_comment) {
        the_presenter.removeCommentLocally(the_comment);
    }

    public static PgcVideoData getVideoData(PgcDetailPresenter the_presenter) {
        return the_presenter.videoData;
    }

    public static MovieSnsRepository getRepository(PgcDetailPresenter the_presenter) {
        return the_presenter.repository;
    }

    public static long getMovieId(PgcDetailPresenter the_presenter) {
        return the_presenter.movieId;
    }

    public static long getVideoId(PgcDetailPresenter the_presenter) {
        return the_presenter.videoId;
    }

    @Override
    public final void onNext(Object the_page) {
        showPage((PageBase) the_page);
    }

    @Override
    public void onCreate(Bundle the_bundle) {
        if (PatchProxy.isSupport(new Object[] {the_bundle}, this, changeQuickRedirect, 11094264)) {
            PatchProxy.accessDispatch(new Object[] {the_bundle}, this, changeQuickRedirect, 11094264);
            return;
        }
        super.onCreate(the_bundle);
        Bundle the_args = this.getArguments();
        if (the_args != null) {
            videoId = the_args.getLong("videoId");
        }
        replyDialogShown = false;
        initCommentInput();
    }

    @Override
    public void onViewCreated(View the_view, Bundle the_saved_instance) {
        if (PatchProxy.isSupport(new Object[] {the_view, the_saved_instance}, this, changeQuickRedirect, 1688277)) {
            PatchProxy.accessDispatch(new Object[] {the_view, the_saved_instance}, this, changeQuickRedirect, 1688277);
            return;
        }
        super.onViewCreated(the_view, the_saved_instance);
        FrameLayout.LayoutParams the_params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        if (the_params == null) {
            the_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        the_params.bottomMargin = DimensionUtils.dpToPx(48.0f);
        recyclerView.setLayoutParams(the_params);
        View the_related_head = LayoutInflater.from(getContext()).inflate(R.layout.fashion_related_info, recyclerView, false);
        relatedHelper = new PgcVideoCard(getActivity(), this, the_related_head, videoId, (the_count, the_approved) -> updateApprove(the_count, the_approved));
        relatedHelper.setFollowCallback(this);
        recyclerView.addHeader(the_related_head);
        subscribeWishEvents();
        subscribeFocusEvents();
        subscribeMasterEvents();
        subscribeLoginEvents();
    }

    private void updateApprove(int the_count, boolean the_approved) {
        if (PatchProxy.isSupport(new Object[] {the_count, the_approved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10297337)) {
            PatchProxy.accessDispatch(new Object[] {the_count, the_approved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10297337);
            return;
        }
        CommentReplyView the_input = commentInput;
        if (the_input != null) {
            the_input.updateLikeState(the_count, the_approved, videoData.id);
        }
    }

    private void initCommentInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8344613)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8344613);
            return;
        }
        commentInput = new CommentReplyView(getContext(), videoId);
        commentInput.setHintText("");
        commentInput.setInputEnabled(AccountService.getInstance().isLoggedIn());
        commentInput.setSubmitListener(this);
        commentInput.setLikeListener((the_count, the_approved) -> {
            if (relatedHelper != null) {
                relatedHelper.updateApproveState(the_count, the_approved);
            }
        });
        commentInput.setCommentClickListener(() -> {
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));
            recyclerView.scrollToPosition(1);
        });
        final FragmentActivity the_activity = getActivity();
        commentInput.setShareClickListener(the_view -> {
            if (the_activity instanceof FashionVideoNewActivity) {
                ((FashionVideoNewActivity) the_activity).startLoginActivity();
            }
        });
        KeyboardUtils.addKeyboardListener(the_activity, new KeyboardStateCallback(this));
        replyDialog = ViewDialogFragment.wrap(commentInput.getView());
        commentInput.setInputClickListener(the_view -> {
            if (!AccountService.getInstance().isLoggedIn()) {
                SnackbarUtils.show(the_activity, "\u767b\u5f55\u540e\u53ef\u8bc4\u8bba");
                startActivity(new Intent(this.getContext(), DrarevelLoginActivity.class));
            } else {
                commentInput.setInputEnabled(true);
            }
        });
        showReplyDialog();
    }

    private void showReplyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3833404)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3833404);
            return;
        }
        if (replyDialog == null) {
            return;
        }
        if (replyDialogShown) {
            return;
        }
        replyDialogShown = true;
        replyDialog.show(getChildFragmentManager(), "reply");
    }

    @Override
    public final RecyclerAdapter<NewsComment> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6697635)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6697635);
        }
        commentAdapter = new PgcCommentAdapter(getContext(), this);
        commentAdapter.updateState(LoadState.LOADING);
        return commentAdapter;
    }

    @Override
    public final rx.Observable<? extends PageBase<NewsComment>> fetchPage(int the_offset, int pagesize, long the_preprocessed_comment, String the_separator) {
        if (PatchProxy.isSupport(new Object[] {the_offset, pagesize, the_preprocessed_comment, the_separator}, this, changeQuickRedirect, 15115425)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[] {the_offset, pagesize, the_preprocessed_comment, the_separator}, this, changeQuickRedirect, 15115425);
        }
        repository = new MovieSnsRepository(MovieApplication.getInstance());
        return repository.getFashionCommentList2(videoId, the_preprocessed_comment, the_offset, pagesize);
    }

    @Override
    public final List transform(List the_list) {
        if (PatchProxy.isSupport(new Object[] {the_list}, this, changeQuickRedirect, 2240497)) {
            return (List) PatchProxy.accessDispatch(new Object[] {the_list}, this, changeQuickRedirect, 2240497);
        }
        if (CollectionUtils2.isEmpty(the_list)) {
            commentAdapter.setState(LoadState.EMPTY);
            // A placeholder item lets the empty state be drawn as a row.
            the_list.add(new NewsComment());
        } else {
            commentAdapter.setState(LoadState.NORMAL);
        }
        return the_list;
    }

    public final void bindVideo(PgcVideoData the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 1258172)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 1258172);
            return;
        }
        videoData = the_fashion_detail;
        movieId = the_fashion_detail.movieId;
        commentAdapter.setVideo(the_fashion_detail);
        relatedHelper.bindData(the_fashion_detail, movieId);
        commentInput.updateLikeState(the_fashion_detail.approve, the_fashion_detail.isApprove, the_fashion_detail.id);
        commentInput.setShareVisibility(the_fashion_detail.contentStatus);
        Mge the_mge = Analyse.obtainMge().setEventId("").setAction("view");
        HashMap<String, Object> the_extras = new HashMap<>(4);
        the_extras.put("share", 2);
        the_extras.put("movie_id", movieId);
        the_extras.put("feed_id", the_fashion_detail.id);
        the_extras.put("sort", "");
        the_mge.setExtras(the_extras);
        Analyse.sendMge(the_mge);
    }

    @Override
    public final void showPage(PageBase the_page) {
        if (PatchProxy.isSupport(new Object[] {the_page}, this, changeQuickRedirect, 6668231)) {
            PatchProxy.accessDispatch(new Object[] {the_page}, this, changeQuickRedirect, 6668231);
            return;
        }
        super.showPage(the_page);
        commentCount = the_page.getPagingTotal();
        updateCommentCount(commentCount);
        initialLoad = false;
    }

    private void updateCommentCount(int the_data_bundle) {
        if (PatchProxy.isSupport(new Object[] {the_data_bundle}, this, changeQuickRedirect, 2194531)) {
            PatchProxy.accessDispatch(new Object[] {the_data_bundle}, this, changeQuickRedirect, 2194531);
            return;
        }
        relatedHelper.updateCommentCount(the_data_bundle);
        commentInput.setCommentCount(the_data_bundle);
    }

    public final void bindRelated(List<PgcVideoRelatedData> the_available_surrounding_areas) {
        if (PatchProxy.isSupport(new Object[] {the_available_surrounding_areas}, this, changeQuickRedirect, 13976529)) {
            PatchProxy.accessDispatch(new Object[] {the_available_surrounding_areas}, this, changeQuickRedirect, 13976529);
            return;
        }
        relatedHelper.bindRelatedVideos(the_available_surrounding_areas);
        relatedList = the_available_surrounding_areas;
    }

    public final void switchVideo(long videoId) {
        if (PatchProxy.isSupport(new Object[] {videoId}, this, changeQuickRedirect, 328682)) {
            PatchProxy.accessDispatch(new Object[] {videoId}, this, changeQuickRedirect, 328682);
            return;
        }
        if (videoId == this.videoId) {
            return;
        }
        initialLoad = false;
        this.videoId = videoId;
        setPageStatus(1);
        refresh();
        recyclerView.scrollToPosition(0);
        commentInput.getEditText().setText("");
        prepareReply(null, false);
    }

    private boolean validateComment(CharSequence the_comment) {
        if (PatchProxy.isSupport(new Object[] {the_comment}, this, changeQuickRedirect, 11510681)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {the_comment}, this, changeQuickRedirect, 11510681);
        }
        Context the_context = getContext();
        if (TextUtils.isEmpty(the_comment)) {
            SnackbarUtils.show(the_context, "\u60a8\u8fd8\u6ca1\u6709\u5199\u56de\u590d");
            return false;
        } else {
            Pattern the_pattern = Pattern.compile("");
            Matcher the_matcher = the_pattern.matcher(the_comment);
            CharSequence the_comment_info = the_matcher.replaceAll("");
            if (TextUtils.isEmpty(the_comment_info)) {
                SnackbarUtils.show(the_context, "\u60a8\u8fd8\u6ca1\u6709\u5199\u56de\u590d");
                return false;
            } else if (the_comment_info.length() <= 0) {
                SnackbarUtils.show(the_context, String.format("\u8bf7\u81f3\u5c11\u8f93\u5165%d\u4e2a\u5b57", 1));
                return false;
            } else if (the_comment_info.length() > 300) {
                SnackbarUtils.show(the_context, String.format("\u63d0\u4ea4\u5931\u8d25\uff0c\u60a8\u8f93\u5165\u7684\u592a\u957f\u4e86\uff0c\u8bf7\u63a7\u5236\u5728%d\u4e2a\u5b57", 300));
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void onSubmit(CharSequence the_comment) {
        if (PatchProxy.isSupport(new Object[] {the_comment}, this, changeQuickRedirect, 13296295)) {
            PatchProxy.accessDispatch(new Object[] {the_comment}, this, changeQuickRedirect, 13296295);
            return;
        }
        Context the_context = getContext();
        if (!MovieUtils.isNetworkAvailable()) {
            SnackbarUtils.showResource(the_context, R.string.network_not_available);
            return;
        }
        if (AccountService.getInstance().isLoggedIn() && validateComment(the_comment)) {
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
            String the_comment_info = the_comment.toString();
            if (the_comment_info.contains("")) {
                the_comment_info = the_comment_info.substring(5);
            }
            RxUtils.subscribe(buildCommentRequest(videoId, the_comment_info, replyCommentId), () -> showCommenting(), the_result -> onCommentSuccess(the_result), the_error -> onCommentError(the_error), () -> onCommentFinished(), this);
        } else if (!AccountService.getInstance().isLoggedIn()) {
            SnackbarUtils.show(the_context, "\u767b\u5f55\u540e\u53ef\u8bc4\u8bba");
            startActivity(new Intent(the_context, DrarevelLoginActivity.class));
        }
    }

    private void onCommentSuccess(NewsComment the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 11896262)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 11896262);
            return;
        }
        if (replyCommentId == 0L) {
            SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_success);
        } else {
            replyCommentId = 0L;
            SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_reply_success);
        }
        addCommentLocally(the_fashion_detail);
        commentInput.getEditText().setText("");
        commentInput.getEditText().setHint(getString(R.string.edit_news_comment));
    }

    private void onCommentError(Throwable the_th) {
        if (PatchProxy.isSupport(new Object[] {the_th}, this, changeQuickRedirect, 604179)) {
            PatchProxy.accessDispatch(new Object[] {the_th}, this, changeQuickRedirect, 604179);
            return;
        }
        if (replyCommentId == 0L) {
            SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_failed);
        } else {
            replyCommentId = 0L;
            SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_reply_failed);
        }
        hideKeyboard();
    }

    public final void showCommenting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3800102)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3800102);
            return;
        }
        if (!this.isAdded()) {
            return;
        }
        showProgress(R.string.news_commenting);
    }

    private void addCommentLocally(NewsComment the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 14697030)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 14697030);
            return;
        }
        if (!this.isAdded()) {
            return;
        }
        if (commentAdapter == null) {
            return;
        }
        updateCommentCount(++commentCount);
        if (data2 == null) {
            data2 = new ArrayList<>();
        }
        if (commentAdapter.getState() == LoadState.EMPTY) {
            data2.clear();
        }
        data2.add(0, the_fashion_detail);
        commentAdapter.setData(transform(data2));
        setPageStatus(4);
    }

    public final void onCommentFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15340295)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15340295);
            return;
        }
        if (!this.isAdded()) {
            return;
        }
        hideKeyboard();
        hideProgress();
    }

    private void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16014232)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16014232);
            return;
        }
        KeyboardUtils.hideKeyboard(commentInput.getEditText());
    }

    private rx.Observable<NewsComment> buildCommentRequest(long the_fashion_id, String the_comment, long the_node) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_id, the_comment, the_node}, this, changeQuickRedirect, 15303774)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[] {the_fashion_id, the_comment, the_node}, this, changeQuickRedirect, 15303774);
        }
        if (replyCommentId == 0L) {
            return repository.addFashionComment(the_fashion_id, the_comment, "1");
        } else {
            return repository.addReplyFashionComment(the_fashion_id, the_comment, the_node, "1");
        }
    }

    private void prepareReply(NewsComment the_fashion_detail, boolean the_comment) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail, the_comment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4462948)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail, the_comment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4462948);
            return;
        }
        Activity the_activity = getActivity();
        if (!AccountService.getInstance().isLoggedIn() && the_comment) {
            SnackbarUtils.show(the_activity, "\u767b\u5f55\u540e\u53ef\u8bc4\u8bba");
            startActivity(new Intent(the_activity, DrarevelLoginActivity.class));
            return;
        }
        if (the_activity == null) {
            return;
        }
        if (the_fashion_detail != null && the_fashion_detail.getAuthor() != null && !KeyboardUtils.isKeyboardVisible(the_activity)) {
            String the_comment_info = String.format("", the_fashion_detail.getAuthor().getNickName());
            commentInput.setHintText(the_comment_info);
            replyCommentId = the_fashion_detail.getId();
            KeyboardUtils.showKeyboard(commentInput.getEditText());
        } else {
            if (the_fashion_detail == null && the_comment || !commentInput.hasInputText()) {
                commentInput.setHintText("");
            }
            replyCommentId = 0L;
            hideKeyboard();
        }
    }

    @Override
    public final void onCommentClick(NewsComment the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 4201920)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 4201920);
            return;
        }
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click"));
        prepareReply(the_fashion_detail, true);
    }

    @Override
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11689175)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11689175);
            return;
        }
        this.refresh();
        final Activity the_activity = this.getActivity();
        if (the_activity != null) {
            ((FashionVideoNewActivity) the_activity).loadAll();
        }
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4863914)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4863914);
            return;
        }
        super.refresh();
        Activity the_activity = this.getActivity();
        if (the_activity != null) {
            if (initialLoad) {
                ((FashionVideoNewActivity) the_activity).loadAll();
            } else {
                ((FashionVideoNewActivity) the_activity).onActionButtonClick();
            }
        }
    }

    @Override
    public final void onCommentDelete(final NewsComment the_fashion_detail, final int the_position) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail, the_position}, this, changeQuickRedirect, 16714255)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail, the_position}, this, changeQuickRedirect, 16714255);
            return;
        }
        if (the_fashion_detail.getAuthor() == null) {
            return;
        }
        final boolean the_user_id = the_fashion_detail.getAuthor().getId() == AccountService.getInstance().getUserId();
        String[] the_login_info;
        if (the_user_id) {
            the_login_info = new String[] {""};
        } else {
            the_login_info = new String[] {""};
        }
        final OptionPicker the_picker = new OptionPicker(getActivity(), the_login_info);
        the_picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> the_adapter_view, View the_view, int the_comment_info, long the_o_t) {
                the_picker.dismiss();
                if (!AccountService.getInstance().isLoggedIn()) {
                    SnackbarUtils.show(MovieApplication.getInstance(), "\u767b\u5f55\u4e4b\u540e\u624d\u80fd" + the_login_info[0]);
                    startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
                    return;
                }
                if (the_user_id) {
                    confirmDeleteComment(the_fashion_detail);
                } else {
                    HashMap<String, Object> extra = new HashMap<String, Object>(4);
                    extra.put("feed_id", videoData != null ? videoData.id : 0L);
                    extra.put("index", the_position);
                    extra.put("commentId", the_fashion_detail.getId());
                    extra.put("ownerId", the_fashion_detail.getAuthor() != null ? the_fashion_detail.getAuthor().getId() : 0L);
                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(extra));
                    reportComment(the_fashion_detail);
                }
            }
        });
        the_picker.show();
    }

    private void confirmDeleteComment(NewsComment the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 4967602)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 4967602);
            return;
        }
        final FragmentActivity the_fragment_activity = getActivity();
        if (the_fragment_activity == null) {
            return;
        }
        new AlertDialog.Builder(the_fragment_activity).setMessage("\u8981\u5220\u9664\u56de\u590d\u5417\uff1f").setPositiveButton("", new DeleteCommentListener(this, the_fashion_detail)).setNegativeButton("", null).show();
    }

    private void removeCommentLocally(NewsComment the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 7265764)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 7265764);
            return;
        }
        updateCommentCount(--commentCount);
        data2.remove(the_fashion_detail);
        commentAdapter.setData(transform(data2));
    }

    private void reportComment(NewsComment the_fashion_detail) {
        if (PatchProxy.isSupport(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 7658360)) {
            PatchProxy.accessDispatch(new Object[] {the_fashion_detail}, this, changeQuickRedirect, 7658360);
            return;
        }
        if (getContext() instanceof Activity) {
            ReviewCommentUtils.showReportDialog(getContext(), "", new ReportReasonCallback(this, the_fashion_detail));
        }
    }

    @Override
    public final int getRefreshViewType() {
        return 3;
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    public final boolean canScrollUp(int the_direction) {
        if (PatchProxy.isSupport(new Object[] {-1}, this, changeQuickRedirect, 13716327)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {-1}, this, changeQuickRedirect, 13716327);
        }
        return recyclerView.canScrollVertically(-1);
    }

    static final class KeyboardStateCallback implements KeyboardUtils.KeyboardVisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WeakReference<PgcDetailPresenter> owner;

        public KeyboardStateCallback(PgcDetailPresenter the_presenter) {
            if (PatchProxy.isSupport(new Object[] {the_presenter}, this, changeQuickRedirect, 489235)) {
                PatchProxy.accessDispatch(new Object[] {the_presenter}, this, changeQuickRedirect, 489235);
                return;
            }
            owner = new WeakReference<>(the_presenter);
        }

        @Override
        public final boolean onVisibilityChanged(boolean the_visible, int the_height) {
            if (PatchProxy.isSupport(new Object[] {the_visible ? (byte) 1 : (byte) 0, the_height}, this, changeQuickRedirect, 16360168)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[] {the_visible ? (byte) 1 : (byte) 0, the_height}, this, changeQuickRedirect, 16360168);
            }
            PgcDetailPresenter the_presenter = owner.get();
            if (the_presenter != null) {
                if (!the_visible) {
                    the_presenter.prepareReply(null, false);
                }
                the_presenter.commentInput.updateReplyState(the_visible, the_presenter.movieId, the_presenter.videoData == null ? 0L : the_presenter.videoData.id);
                Analyse.sendEvent("", new Object[] {});
            }
            return false;
        }
    }

    @Override
    public final void follow(long the_celebrity_id) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 8462897)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 8462897);
            return;
        }
        RxUtils.subscribe(repository.followUser(the_celebrity_id), the_result -> onFollowResult(the_celebrity_id, the_result), the_error -> onFollowError(the_error), this);
    }

    private void onFollowResult(long the_celebrity_id, HandleResult the_result) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id, the_result}, this, changeQuickRedirect, 7410488)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id, the_result}, this, changeQuickRedirect, 7410488);
            return;
        }
        if (the_result.result) {
            postMasterFounder(the_celebrity_id, true);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SnackbarUtils.show(getActivity(), "");
    }

    private void onFollowError(Throwable the_th) {
        if (PatchProxy.isSupport(new Object[] {the_th}, this, changeQuickRedirect, 10825732)) {
            PatchProxy.accessDispatch(new Object[] {the_th}, this, changeQuickRedirect, 10825732);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SnackbarUtils.show(getActivity(), "");
    }

    @Override
    public final void unfollow(long the_celebrity_id) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 8010433)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 8010433);
            return;
        }
        RxUtils.subscribe(repository.unfollowUser(the_celebrity_id), the_result -> onUnfollowResult(the_celebrity_id, the_result), the_error -> onUnfollowError(the_error), this);
    }

    private void onUnfollowResult(long the_celebrity_id, HandleResult the_result) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id, the_result}, this, changeQuickRedirect, 6102846)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id, the_result}, this, changeQuickRedirect, 6102846);
            return;
        }
        if (the_result.result) {
            postMasterFounder(the_celebrity_id, false);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SnackbarUtils.show(getActivity(), "");
    }

    private void onUnfollowError(Throwable the_th) {
        if (PatchProxy.isSupport(new Object[] {the_th}, this, changeQuickRedirect, 7130099)) {
            PatchProxy.accessDispatch(new Object[] {the_th}, this, changeQuickRedirect, 7130099);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SnackbarUtils.show(getActivity(), "");
    }

    @Override
    public final void followCelebrity(long the_celebrity_id) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 11176673)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 11176673);
            return;
        }
        if (getContext() == null) {
            return;
        }
        RxUtils.subscribe(ActorRepositoryImpl.getInstance(getContext()).getActorCount(new PageParams<>(new ActorRepository.ActorKey(the_celebrity_id, AccountService.getInstance().getToken2()))), the_count -> onCelebrityFollowResult(the_celebrity_id, the_count), this);
    }

    private void onCelebrityFollowResult(long the_id, Integer the_active) {
        if (PatchProxy.isSupport(new Object[] {the_id, the_active}, this, changeQuickRedirect, 4420807)) {
            PatchProxy.accessDispatch(new Object[] {the_id, the_active}, this, changeQuickRedirect, 4420807);
            return;
        }
        if (!this.isAdded()) {
            return;
        }
        postCelebrityFocus(the_id, the_active > 0);
    }

    private void subscribeLoginEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 870056)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 870056);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeAccountLogin().observe(this, the_model -> onLoginChanged(the_model));
    }

    private void onLoginChanged(AccountLoginModel the_answer) {
        if (PatchProxy.isSupport(new Object[] {the_answer}, this, changeQuickRedirect, 2887691)) {
            PatchProxy.accessDispatch(new Object[] {the_answer}, this, changeQuickRedirect, 2887691);
            return;
        }
        relatedHelper.commitFollowChange();
        if (commentInput != null) {
            commentInput.setInputEnabled(true);
        }
    }

    private void subscribeWishEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5631510)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5631510);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer<MovieWishModel>() {

            @Override
            public final void onChanged(MovieWishModel the_movie_id) {
                if (the_movie_id == null) {
                    return;
                }
                if (PgcDetailPresenter.this.relatedHelper != null) {
                    PgcDetailPresenter.this.relatedHelper.refreshWishState();
                }
            }
        });
    }

    private void postCelebrityFocus(long the_celebrity_id, boolean the_follow) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id, the_follow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4460544)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id, the_follow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4460544);
            return;
        }
        CelebrityFocusModel the_model = new CelebrityFocusModel(the_celebrity_id, the_follow);
        BusApiFactory.createProxy(EventStreams.class).observeCelebrityFocus().setValue(the_model);
    }

    private void subscribeFocusEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1875709)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1875709);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeCelebrityFocus().observe(this, the_model -> onCelebrityFocusChanged(the_model));
    }

    private void onCelebrityFocusChanged(CelebrityFocusModel the_celebrity_id) {
        if (PatchProxy.isSupport(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 7460412)) {
            PatchProxy.accessDispatch(new Object[] {the_celebrity_id}, this, changeQuickRedirect, 7460412);
            return;
        }
        // An event may arrive before the video data has been bound.
        if (videoData == null || videoData.celebrity == null) {
            return;
        }
        if (the_celebrity_id.celebrityUserId == videoData.celebrity.id) {
            relatedHelper.updateCelebrityFollow(the_celebrity_id.isFollow);
        }
    }

    private void postMasterFounder(long the_master_id, boolean the_success) {
        if (PatchProxy.isSupport(new Object[] {the_master_id, the_success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8343162)) {
            PatchProxy.accessDispatch(new Object[] {the_master_id, the_success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8343162);
            return;
        }
        MasterFounderModel the_model = new MasterFounderModel(the_master_id, the_success);
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().setValue(the_model);
    }

    private void subscribeMasterEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6648239)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6648239);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(this, the_model -> onMasterFounderChanged(the_model));
    }

    private void onMasterFounderChanged(MasterFounderModel the_founder) {
        if (PatchProxy.isSupport(new Object[] {the_founder}, this, changeQuickRedirect, 14285489)) {
            PatchProxy.accessDispatch(new Object[] {the_founder}, this, changeQuickRedirect, 14285489);
            return;
        }
        if (videoData == null || videoData.userModel == null || videoData.userModel.id <= 0 || the_founder == null) {
            return;
        }
        if (videoData.userModel.id == the_founder.masterUserId) {
            videoData.userFollow = the_founder.isFollow;
            relatedHelper.updateFollowButton(videoData.userFollow);
        }
        updateRelatedFollow(the_founder.masterUserId, the_founder.isFollow);
    }

    private void updateRelatedFollow(long the_master_id, boolean the_follow) {
        if (PatchProxy.isSupport(new Object[] {the_master_id, the_follow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7034490)) {
            PatchProxy.accessDispatch(new Object[] {the_master_id, the_follow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7034490);
            return;
        }
        if (CollectionUtils2.isEmpty(relatedList)) {
            return;
        }
        for (PgcVideoRelatedData the_data : relatedList) {
            if (the_data.user == null) {
                continue;
            }
            if (the_data.user.userId == the_master_id) {
                the_data.user.followed = the_follow;
            }
        }
        bindRelated(relatedList);
    }

    public static void forwardApproveChange(PgcDetailPresenter the_presenter, int the_count, boolean the_approved) {
        the_presenter.updateApprove(the_count, the_approved);
    }

    public static void forwardFollowResult(PgcDetailPresenter the_presenter, long the_id, HandleResult the_result) {
        the_presenter.onFollowResult(the_id, the_result);
    }

    public static void forwardCelebrityFollowResult(PgcDetailPresenter the_presenter, long the_id, Integer the_active) {
        the_presenter.onCelebrityFollowResult(the_id, the_active);
    }

    public static void forwardLoginChanged(PgcDetailPresenter the_presenter, AccountLoginModel the_model) {
        the_presenter.onLoginChanged(the_model);
    }

    public static void forwardCelebrityFocus(PgcDetailPresenter the_presenter, CelebrityFocusModel the_model) {
        the_presenter.onCelebrityFocusChanged(the_model);
    }

    public static void forwardMasterFounder(PgcDetailPresenter the_presenter, MasterFounderModel the_model) {
        the_presenter.onMasterFounderChanged(the_model);
    }

    public static void forwardCommentError(PgcDetailPresenter the_presenter, Throwable the_error) {
        the_presenter.onCommentError(the_error);
    }

    public static void forwardUnfollowResult(PgcDetailPresenter the_presenter, long the_id, HandleResult the_result) {
        the_presenter.onUnfollowResult(the_id, the_result);
    }

    public static void forwardFollowError(PgcDetailPresenter the_presenter, Throwable the_error) {
        the_presenter.onFollowError(the_error);
    }

    public static void forwardUnfollowError(PgcDetailPresenter the_presenter, Throwable the_error) {
        the_presenter.onUnfollowError(the_error);
    }

    public static void forwardCommentSuccess(PgcDetailPresenter the_presenter, NewsComment the_comment) {
        the_presenter.onCommentSuccess(the_comment);
    }
}
