package com.sankuai.movie.community.news;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AddNewsCommentModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.NewsCommentDeleteModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.ReplyCommentView;
import com.sankuai.common.views.b.BottomDialog;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.community.NewsCommentsActivity;
import com.sankuai.movie.community.news.comment.CommentWrapper;
import com.sankuai.movie.community.ugchybrid.BaseHybridActivity;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public final class NewsReplyHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseHybridActivity activity;
    public NewsDetailCardFragment cardFragment;
    public ReplyCommentView commentView;
    public Dialog productionDialog;
    public EditText replyEdit;
    public ViewDialogFragment replyDialog;
    public NewsComment replyTarget;
    public Subscription subscription;
    public ImageView productionClose;
    public TextView newsProduction;
    public SubmitClickListener submitListener;
    public AccountService accountService;
    public long newsId;
    public HeaderFooterRcview recyclerView;
    public boolean isKeyboardHidden;

    public NewsReplyHelper(BaseHybridActivity baseHybridActivity, long j) {
        Object[] objArr = {baseHybridActivity, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 145004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 145004);
            return;
        }
        this.isKeyboardHidden = true;
        this.activity = baseHybridActivity;
        this.newsId = j;
        this.recyclerView = baseHybridActivity.recyclerView;
        this.accountService = AccountService.getInstance();
        setupProductionDialog(j);
        initCommentView();
        initKeyboardListener();
        subscribeEvents();
    }

    private void subscribeEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9909557)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9909557);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeNewsCommentDelete().observe(this.activity, new Observer() {
            @Override
            public final void onChanged(Object o) {
                onNewsCommentDeleted((NewsCommentDeleteModel) o);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this.activity, new Observer() {
            @Override
            public final void onChanged(Object o) {
                onLoginEvent((LoginEventModel) o);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this.activity, new Observer() {
            @Override
            public final void onChanged(Object o) {
                onLogoutEvent((LogoutEventModel) o);
            }
        });
    }

    private void onNewsCommentDeleted(NewsCommentDeleteModel newsCommentDeleteModel) {
        if ((newsCommentDeleteModel.deleteNewsComment instanceof CommentWrapper) && this.commentView != null) {
            this.commentView.setCommentCount(this.commentView.getCount() - 1);
        }
    }

    private void onLoginEvent(LoginEventModel loginEventModel) {
        if (this.commentView != null) {
            this.commentView.setInputEnable(this.accountService.isLoggedIn());
        }
    }

    private void onLogoutEvent(LogoutEventModel logoutEventModel) {
        if (this.commentView != null) {
            this.commentView.setInputEnable(this.accountService.isLoggedIn());
        }
    }

    private void setupProductionDialog(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10007906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10007906);
            return;
        }
        this.productionDialog = new BottomDialog(this.activity, -1, (int) (DimensionUtils.getScreenHeight() / DimensionUtils.getDensity() * 0.6666666666666666), R.layout.dialog_news_production, R.style.dialog_sns_production_style, 80, R.style.dialog_pop_anim_style);
        this.productionDialog.setCanceledOnTouchOutside(true);
        this.cardFragment = (NewsDetailCardFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.sns_card_list);
        long id = CityRepository.getInstance(MovieApplication.getAppContext()).getCurrentCity().getId();
        Bundle bundle = new Bundle();
        bundle.putLong("", j);
        bundle.putLong("", id);
        bundle.putString("token", AccountService.getInstance().getToken2());
        if (this.cardFragment != null) {
            this.cardFragment.setArguments(bundle);
        }
        this.productionClose = (ImageView) this.productionDialog.findViewById(R.id.news_production_close);
    }

    public final void hideKeyboard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9477263)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9477263);
        } else {
            KeyboardUtils.showKeyboard(this.replyEdit);
        }
    }

    private void initCommentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4082412)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4082412);
            return;
        }
        this.commentView = new ReplyCommentView(this.activity);
        this.commentView.showCommentCountMode();
        this.commentView.setOnCommentCountClick(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("", new Object[]{});
                NewsReplyHelper.this.activity.startActivity(NewsCommentsActivity.createIntent(NewsReplyHelper.this.activity, NewsReplyHelper.this.newsId));
                FeedAnalytics.reportPageViewWhenReady(NewsReplyHelper.this.activity, null);
            }
        });
        this.commentView.setLoginTip(this.activity.getString(R.string.login_tip_refnews));
        this.replyEdit = this.commentView.getReplyEdit();
        this.submitListener = new SubmitClickListener();
        clearReply();
        this.commentView.getReplySubmit().setOnClickListener(this.submitListener);
        // Keep the list clear of the reply bar once its height is known
        this.commentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                NewsReplyHelper.this.recyclerView.setPadding(0, 0, 0, NewsReplyHelper.this.commentView.getMeasuredHeight());
                NewsReplyHelper.this.commentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        this.newsProduction = this.commentView.getNewsProduction();
    }

    public final ImageView getProductionClose() {
        return this.productionClose;
    }

    public final Dialog getProductionDialog() {
        return this.productionDialog;
    }

    public final TextView getNewsProductionView() {
        return this.newsProduction;
    }

    private void clearReply() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8553903)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8553903);
            return;
        }
        this.replyEdit.setHint(this.activity.getString(R.string.edit_news_comment));
        this.replyEdit.setText("");
        this.replyTarget = null;
    }

    private void initKeyboardListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2965305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2965305);
            return;
        }
        KeyboardUtils.addKeyboardListener(this.activity, new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public final boolean onVisibilityChanged(boolean z, int i) {
                if (z) {
                    NewsReplyHelper.this.commentView.showSubmitMode();
                    NewsReplyHelper.this.isKeyboardHidden = false;
                    String obj = NewsReplyHelper.this.replyEdit.getText().toString();
                    if (obj.startsWith("")) {
                        NewsReplyHelper.this.replyEdit.setText(obj.subSequence(4, obj.length()));
                        NewsReplyHelper.this.commentView.getReplyEdit().setSelection(NewsReplyHelper.this.replyEdit.getText().length());
                    }
                } else {
                    if (NewsReplyHelper.this.replyEdit.getText().toString().trim().isEmpty()) {
                        NewsReplyHelper.this.commentView.showCommentCountMode();
                        NewsReplyHelper.this.clearReply();
                    } else {
                        String str = "" + NewsReplyHelper.this.replyEdit.getText().toString();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NewsReplyHelper.this.replyEdit.setText(spannableStringBuilder);
                        NewsReplyHelper.this.commentView.getReplyEdit().setSelection(NewsReplyHelper.this.replyEdit.getText().length());
                    }
                    NewsReplyHelper.this.isKeyboardHidden = true;
                }
                return false;
            }
        });
        this.replyDialog = ViewDialogFragment.wrap(this.commentView);
        if (this.activity.getSupportFragmentManager().findFragmentByTag("NewsReply") != null) {
            this.activity.getSupportFragmentManager().beginTransaction().remove(this.activity.getSupportFragmentManager().findFragmentByTag("NewsReply")).commit();
        }
        this.replyDialog.show(this.activity.getSupportFragmentManager(), "NewsReply");
    }

    public final void unsubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11683877)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11683877);
        } else if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }

    public final void setReplyTarget(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7293582)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7293582);
        } else if (newsComment != null) {
            if (!this.isKeyboardHidden || !this.accountService.isLoggedIn()) {
                if (!this.accountService.isLoggedIn()) {
                    SnackbarUtils.showResource(this.activity, R.string.login_tip_refnews);
                    this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
                }
                return;
            }
            if (this.replyTarget == null || this.replyTarget.getId() != newsComment.getId()) {
                this.replyEdit.setText("");
                this.replyEdit.setHint(this.activity.getString(R.string.news_comment_rely, newsComment.getAuthor().getNickName()));
            }
            this.replyTarget = newsComment;
            KeyboardUtils.showKeyboard(this.replyEdit);
        }
    }

    public final void updateCommentCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12385075)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12385075);
            return;
        }
        this.commentView.setCommentCount(i);
    }

    private void sendAnalytics(String str, String str2, Map<String, Object> map) {
        Object[] objArr = {str, str2, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16009387)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16009387);
            return;
        }
        try {
            ServiceLoaderFacade.load(this.activity.getApplicationContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId(str2).setPageName(str).setParams(map).setLegacyEventName("click").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class SubmitClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SubmitClickListener() {
            Object[] objArr = {NewsReplyHelper.this};
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2668662)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2668662);
            }
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8349717)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8349717);
                return;
            }
            try {
                ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId("").setPageName("").setParams(AnalyseMapUtils.buildMap("content", NewsReplyHelper.this.replyEdit.getText().toString().trim(), "news_id", Long.valueOf(NewsReplyHelper.this.newsId))).setLegacyEventName("click").build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!NewsReplyHelper.this.accountService.isLoggedIn()) {
                SnackbarUtils.show(NewsReplyHelper.this.activity, NewsReplyHelper.this.activity.getString(R.string.login_tip_refnews));
                NewsReplyHelper.this.activity.startActivityForResult(new Intent(NewsReplyHelper.this.activity, DrarevelLoginActivity.class), 100);
            } else if (TextUtils.isEmpty(NewsReplyHelper.this.replyEdit.getText().toString().trim())) {
                SnackbarUtils.showLongResource(NewsReplyHelper.this.activity, R.string.news_comment_length_alarm);
            } else {
                KeyboardUtils.hideKeyboard(NewsReplyHelper.this.commentView);
                Analyse.sendEvent("", new Object[]{});
                showCommenting();
                if (NewsReplyHelper.this.subscription != null) {
                    NewsReplyHelper.this.subscription.unsubscribe();
                }
                String trim = NewsReplyHelper.this.replyEdit.getText().toString().trim();
                String substring = trim.startsWith("") ? trim.substring(4) : trim;
                NewsReplyHelper.this.subscription = postComment(NewsReplyHelper.this.newsId, substring).compose(RxUtils.applySchedulers()).subscribe(new Action1() {
                    @Override
                    public final void call(Object o) {
                        NewsComment newsComment = (NewsComment) o;
                        trackCommentResult(newsComment.getId(), newsComment.getNewsId(), true);
                        onCommentSuccess(newsComment);
                    }
                }, new Action1() {
                    @Override
                    public final void call(Object o) {
                        trackCommentResult(0L, NewsReplyHelper.this.newsId, false);
                        onCommentFailure((Throwable) o);
                    }
                });
            }
        }

        private void trackCommentResult(long j, long j2, boolean z) {
            Object[] objArr = {new Long(j), new Long(j2), Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11249729)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11249729);
                return;
            }
            Map hashMap = new HashMap();
            hashMap.put("commentId", Long.valueOf(j));
            hashMap.put("news_id", Long.valueOf(j2));
            hashMap.put("status", z ? "success" : "fail");
            NewsReplyHelper.this.sendAnalytics("", "", hashMap);
        }

        private Observable<NewsComment> postComment(long j, String str) {
            Object[] objArr = {new Long(j), str};
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3797345)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3797345);
            }
            MovieSnsRepository movieSnsRepository = new MovieSnsRepository(NewsReplyHelper.this.activity);
            if (NewsReplyHelper.this.replyTarget == null) {
                return movieSnsRepository.addNewsComment(j, str);
            }
            return movieSnsRepository.addReplyComment(j, str, NewsReplyHelper.this.replyTarget.getId());
        }

        private void showCommenting() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5241377)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5241377);
            } else {
                NewsReplyHelper.this.activity.showProgress(NewsReplyHelper.this.activity.getString(R.string.news_commenting));
            }
        }

        public final void onCommentSuccess(NewsComment newsComment) {
            Object[] objArr = {newsComment};
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4024942)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4024942);
                return;
            }
            if (NewsReplyHelper.this.replyTarget == null) {
                SnackbarUtils.showLongResource(NewsReplyHelper.this.activity, R.string.news_comment_success);
            } else {
                SnackbarUtils.showLongResource(NewsReplyHelper.this.activity, R.string.news_comment_reply_success);
            }
            BusApiFactory.createProxy(EventStreams.class).observeAddNewsComment().post(new AddNewsCommentModel(newsComment.getNewsId()));
            NewsReplyHelper.this.commentView.setCommentCount(NewsReplyHelper.this.commentView.getCount() + 1);
            NewsReplyHelper.this.clearReply();
            NewsReplyHelper.this.commentView.showCommentCountMode();
            NewsReplyHelper.this.replyTarget = null;
            hideLoading();
        }

        public final void onCommentFailure(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4140)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4140);
                return;
            }
            if (NewsReplyHelper.this.replyTarget == null) {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_failed);
            } else {
                SnackbarUtils.showLongResource(MovieApplication.getAppContext(), R.string.news_comment_reply_failed);
            }
            hideLoading();
        }

        private void hideLoading() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = SubmitClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 855838)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 855838);
            } else {
                NewsReplyHelper.this.activity.dismissProgressDialog();
            }
        }
    }
}
