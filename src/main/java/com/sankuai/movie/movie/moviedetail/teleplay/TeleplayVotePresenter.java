package com.sankuai.movie.movie.moviedetail.teleplay;

import android.content.Context;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.TvVoteBean;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.moviedetail.VoteRatioView;
import com.trello.rxlifecycle.RxLifecycle;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.functions.Action1;

public final class TeleplayVotePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ILoginSession loginSession;
    public long movieId;
    public int voteType;
    public ViewHelper view;
    public TvVoteBean vote;

    public TeleplayVotePresenter(Context context2, long j, int i, ViewHelper viewHelper) {
        Object[] objArr = {context2, new Long(j), Integer.valueOf(i), viewHelper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2534690)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2534690);
            return;
        }
        this.context = context2;
        this.movieId = j;
        this.voteType = i;
        this.view = viewHelper;
        this.loginSession = ServiceLoaderFacade.load(context2, ILoginSession.class);
    }

    public final void loadVote() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3484258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3484258);
            return;
        }
        new MovieSnsRepository(this.context).getRelatedVoteInfo2(this.movieId, this.voteType).compose(RxUtils.applySchedulers()).compose(RxLifecycle.bindView(this.view.getRootView())).subscribe(new Subscriber<Object>() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onNext(Object obj) {
                onVote((TvVoteBean) obj);
            }

            @Override
            public final void onError(Throwable th) {
                TeleplayVotePresenter.this.bindVote(null);
            }

            private void onVote(TvVoteBean tvVoteBean) {
                TeleplayVotePresenter.this.bindVote(tvVoteBean);
            }
        });
    }

    private void bindVote(TvVoteBean tvVoteBean) {
        Object[] objArr = {tvVoteBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9584934)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9584934);
            return;
        }
        this.vote = tvVoteBean;
        if (this.view != null) {
            // A vote needs at least two options to be shown.
            if (tvVoteBean == null || tvVoteBean.id <= 0 || tvVoteBean.drarevelVoteOptionVOS == null || tvVoteBean.drarevelVoteOptionVOS.size() < 2) {
                this.view.getRootView().setVisibility(View.GONE);
                return;
            }
            this.view.getRootView().setVisibility(View.VISIBLE);
            this.view.setText2(R.id.vote_title, tvVoteBean.title);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(this.vote.number + "");
            long currentTimeMillis = (this.vote.expireTime - SntpClock.currentTimeMillis()) / 1000;
            long j = currentTimeMillis / 86400;
            long j2 = (currentTimeMillis % 86400) / 3600;
            if (j > 0 && j2 > 0) {
                stringBuffer.append(String.format("距离结束还有%s天%s小时", new Object[]{Long.valueOf(j), Long.valueOf(j2)}));
            } else if (j > 0) {
                stringBuffer.append(String.format("距离结束还有%s天", new Object[]{Long.valueOf(j)}));
            } else {
                long j3 = currentTimeMillis / 3600;
                if (j3 > 0) {
                    stringBuffer.append(String.format("距离结束还有%s小时", new Object[]{Long.valueOf(j3)}));
                } else {
                    stringBuffer.append("本次投票即将结束");
                }
            }
            this.view.setText2(R.id.vote_desc, stringBuffer.toString());
            if (tvVoteBean.voted) {
                this.view.setVisibility(R.id.vote_result, View.VISIBLE);
                this.view.setVisibility(R.id.vote_button, View.GONE);
                if (tvVoteBean.number > 0) {
                    double doubleValue = new BigDecimal((((float) tvVoteBean.drarevelVoteOptionVOS.get(0).count) * 1.0f) / ((float) tvVoteBean.number)).setScale(2, 4).doubleValue();
                    ViewHelper viewHelper = this.view;
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = tvVoteBean.drarevelVoteOptionVOS.get(0).content;
                    int i = (int) (doubleValue * 100.0d);
                    objArr2[1] = Integer.valueOf(i);
                    viewHelper.setText2(R.id.vote_accept, String.format("", objArr2));
                    this.view.setText2(R.id.vote_accept_count, String.format("", new Object[]{Integer.valueOf(tvVoteBean.drarevelVoteOptionVOS.get(0).count)}));
                    this.view.setText2(R.id.vote_deny, String.format("", new Object[]{Integer.valueOf(100 - i), tvVoteBean.drarevelVoteOptionVOS.get(1).content}));
                    this.view.setText2(R.id.vote_deny_count, String.format("", new Object[]{Integer.valueOf(tvVoteBean.drarevelVoteOptionVOS.get(1).count)}));
                    ((VoteRatioView) this.view.findView(R.id.vote_ratio)).setRatio(doubleValue);
                }
                // The user's own vote is excluded from the count of those who agree.
                this.view.setText2(R.id.vote_tip, String.format("您选择了“%s” 有%s人与您看法一致", new Object[]{tvVoteBean.drarevelVoteOptionVOS.get(!tvVoteBean.drarevelVoteOptionVOS.get(0).voted ? 1 : 0).content, Integer.valueOf(tvVoteBean.drarevelVoteOptionVOS.get(!tvVoteBean.drarevelVoteOptionVOS.get(0).voted ? 1 : 0).count - 1)}));
                return;
            }
            this.view.setVisibility(R.id.vote_result, View.GONE);
            this.view.setVisibility(R.id.vote_button, View.VISIBLE);
            this.view.setText2(R.id.vote_accept_button, tvVoteBean.drarevelVoteOptionVOS.get(0).content);
            this.view.setOnClickListener2(R.id.vote_accept_button, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TeleplayVotePresenter.this.submitVote(0);
                }
            });
            this.view.setText2(R.id.vote_deny_button, tvVoteBean.drarevelVoteOptionVOS.get(1).content);
            this.view.setOnClickListener2(R.id.vote_deny_button, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TeleplayVotePresenter.this.submitVote(1);
                }
            });
            this.view.setText2(R.id.vote_tip, "投票后可查看结果");
        }
    }

    private void submitVote(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13401417)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13401417);
        } else if (this.vote != null) {
            Analyse.sendEvent("", new Object[0]);
            if (this.vote.expireTime <= SntpClock.currentTimeMillis()) {
                SnackbarUtils.show(this.context, "本次投票已经过期，期待您下次参与");
            } else if (this.loginSession.isLogin()) {
                new MovieSnsRepository(this.context).voteForOption(this.vote.id, this.vote.drarevelVoteOptionVOS.get(i).id).compose(RxUtils.applySchedulers()).compose(RxLifecycle.bindView(this.view.getRootView())).subscribe(RxObservers.ofNext(new Action1<SuccessBean>() {
                    @Override
                    public final void call(SuccessBean successBean) {
                        onSuccess(successBean);
                    }

                    private void onSuccess(SuccessBean successBean) {
                        TeleplayVotePresenter.this.loadVote();
                    }
                }));
            } else {
                this.loginSession.login(this.context, new ILoginSession.LoginCallback() {
                    @Override
                    public final void onLoginFailed() {
                    }

                    @Override
                    public final void onLoginSuccess() {
                        TeleplayVotePresenter.this.loadVote();
                    }
                });
            }
        }
    }
}
