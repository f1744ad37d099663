/*
 * Renders a poll inside a topic screen, either as two opposing bars (type 1) or as a vertical list
 * of option rows (type 2), and submits the user's vote. bind stores the ids and callback and hands
 * the model to bindVoteInfo. bindVoteInfo picks a layout, derives each option's present value from
 * its count and the total, and starts a 30-second countdown while time remains. A vote click runs
 * submitVote, and its outcome, success or not, triggers getVoteInfo to refetch and rebind the
 * poll; if that fetch fails, the view hides. keepExpanded and pendingAnimation carry the fact that
 * a vote was just cast across that refetch, and release stops the requests, the countdown and the
 * row animations.
 */
package com.drarevel.android.presentation.mc.topic.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.presentation.sharecard.widgets.VotePartView;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.data.mc.bean.MCSuccessModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.presentation.mc.topic.TopicCollectionFragment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VotePartGroupView extends ConstraintLayout {
    /**
     * Shared by every method's guard below: when PatchProxy reports a redirect for a method's key,
     * the call is dispatched there and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last model bound. It becomes null when bindVoteInfo receives null after a failed refetch,
     * which turns getVoteInfo into a no-op and makes the two-bar taps show the only-one-vote
     * message.
     */
    public MCVoteInfoModel voteInfo;
    public TextView titleView;
    public TextView infoView;
    public ImageView overImage;
    public VotePartView leftPart;
    public TextView leftText;
    public ConstraintLayout leftLayout;
    public TextView leftDescView;
    public TextView leftPercentView;
    public ImageView leftImage;
    public VotePartView rightPart;
    public TextView rightText;
    public ConstraintLayout rightLayout;
    public TextView rightDescView;
    public TextView rightPercentView;
    public ImageView rightImage;
    public LinearLayout optionsContainer;
    public View expandGroup;
    public TextView expandText;
    public ImageView expandArrow;
    /**
     * Supplies the loading transformer for both requests. It is assigned only by bind when its
     * model is non-null, so submitVote and getVoteInfo depend on such a bind having happened
     * first.
     */
    public ApproveTransformerProvider viewInjector;
    /**
     * Set when the user votes and kept true on success. It blocks a second two-bar vote and keeps
     * a long list expanded across the rebind that follows a vote; a failure or clearKeepExpanded
     * resets it.
     */
    public boolean keepExpanded;
    /**
     * Raised by a vote click so that the next render animates. updateProgressLayout clears it
     * after starting the bar transition, and renderOptions clears it after binding the rows, so
     * only one render animates.
     */
    public boolean pendingAnimation;
    /**
     * Participant total for the info line. It starts from model.number but is forced to 1 when the
     * server reports 0 after the user has voted, so the share calculations don't divide by zero.
     */
    public long totalVoteCount;
    public long topicId;
    public long movieId;
    /**
     * Receives refetched models and the option the user voted for. getVoteInfo checks it for null,
     * but onVoteOptionClicked calls it directly.
     */
    public TopicCollectionFragment callback;
    /**
     * The first two options in two-bar mode; bindVoteInfo writes their present, count and
     * voteColorType in place.
     */
    public MYMCVoteOptionVO leftOption;
    public MYMCVoteOptionVO rightOption;
    /**
     * Whether the hidden rows of a long list are shown; trackEvent reads it to report the type
     * value.
     */
    public boolean expanded;
    public List<MYMCVoteOptionVO> voteOptions;
    /**
     * Generated ids of the rows that start hidden. renderOptions rebuilds the list on every call,
     * and toggleExpanded uses it to show or hide those rows.
     */
    public List<Integer> hiddenViewIds;
    /**
     * Holds the network requests so that release can cancel them. Once it is unsubscribed, RxJava
     * 1 unsubscribes anything added later at once, so requests started after release never
     * deliver.
     */
    public CompositeSubscription subscriptions;
    public ShortCommentRepository repository;
    public ILoginSession loginSession;
    /**
     * The ticker from startCountdown. Each start cancels the previous ticker, so at most one runs.
     */
    public Subscription countdownSubscription;

    public VotePartGroupView(Context context) {
        this(context, null);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8463124)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8463124);
        }
    }

    public VotePartGroupView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15168270)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15168270);
        }
    }

    /**
     * Does all setup: inflates the layout into this view, finds every child, gets the repository
     * and login session, and wires three click streams. throttleFirst(500 ms) passes the first
     * click and drops any others within the next half second, so a double tap submits at most
     * once.
     */
    public VotePartGroupView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = new Object[]{context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2373258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2373258);
            return;
        }
        this.keepExpanded = false;
        this.pendingAnimation = false;
        this.expanded = false;
        this.hiddenViewIds = new ArrayList();
        this.subscriptions = new CompositeSubscription();
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_vote_group, this);
        this.repository = ShortCommentRepositoryProvider.createRepository(context);
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        setBackgroundResource(R.drawable.drarevel_mc_vote_bg);
        // Adds 10 dp below the content.
        setPadding(0, 0, 0, DimensionUtils.dpToPx(10.0f));
        this.titleView = (TextView) findViewById(R.id.tvVoteTitle);
        this.infoView = (TextView) findViewById(R.id.tvVoteInfo);
        this.overImage = (ImageView) findViewById(R.id.ivVoteOver);
        this.leftPart = (VotePartView) findViewById(R.id.votePartLeft);
        this.leftText = (TextView) findViewById(R.id.tvVotePartLeft);
        this.leftLayout = (ConstraintLayout) findViewById(R.id.cslLeft);
        this.leftDescView = (TextView) findViewById(R.id.tvVotePartLeftDesc);
        this.leftPercentView = (TextView) findViewById(R.id.tvVotePartLeftPercent);
        this.leftImage = (ImageView) findViewById(R.id.ivVotePartLeft);
        this.rightPart = (VotePartView) findViewById(R.id.votePartRight);
        this.rightText = (TextView) findViewById(R.id.tvVotePartRight);
        this.rightLayout = (ConstraintLayout) findViewById(R.id.cslRight);
        this.rightDescView = (TextView) findViewById(R.id.tvVotePartRightDesc);
        this.rightPercentView = (TextView) findViewById(R.id.tvVotePartRightPercent);
        this.rightImage = (ImageView) findViewById(R.id.ivVotePartRight);
        this.optionsContainer = (LinearLayout) findViewById(R.id.llVotes);
        this.expandGroup = findViewById(R.id.groupVote);
        this.expandText = (TextView) findViewById(R.id.tvVote);
        this.expandArrow = (ImageView) findViewById(R.id.ivVoteArrow);
        RxView.clicks(this.leftPart).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                // A logged-out user gets a login prompt and the login flow, and no vote is sent.
                if (!VotePartGroupView.this.loginSession.isLogin()) {
                    SnackbarUtils.show(VotePartGroupView.this.getContext(), "投票前请先登录");
                    VotePartGroupView.this.loginSession.login(VotePartGroupView.this.getContext(), null);
                    return;
                }
                // voted comes from the server model and keepExpanded from a vote already sent from
                // this view, so either one turns a second tap into the only-one-vote message. A
                // null model also lands here.
                if (VotePartGroupView.this.voteInfo == null || VotePartGroupView.this.voteInfo.voted || VotePartGroupView.this.keepExpanded) {
                    SnackbarUtils.show(VotePartGroupView.this.getContext(), context.getString(R.string.drarevel_mc_only_one_vote));
                } else {
                    VotePartGroupView votePartGroupView = VotePartGroupView.this;
                    votePartGroupView.trackEvent("b_movie_dqzviyvv_mc", "click", votePartGroupView.leftOption, false);
                    // Both flags are set before the request. keepExpanded blocks further taps
                    // while the request runs, and pendingAnimation makes the rebind after the
                    // refetch animate the bars.
                    VotePartGroupView.this.keepExpanded = true;
                    VotePartGroupView.this.pendingAnimation = true;
                    VotePartGroupView votePartGroupView2 = VotePartGroupView.this;
                    votePartGroupView2.submitVote(votePartGroupView2.leftOption);
                }
            }
        }));
        // Same flow as the left bar, for the second option.
        RxView.clicks(this.rightPart).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                if (!VotePartGroupView.this.loginSession.isLogin()) {
                    SnackbarUtils.show(VotePartGroupView.this.getContext(), "投票前请先登录");
                    VotePartGroupView.this.loginSession.login(VotePartGroupView.this.getContext(), null);
                    return;
                }
                if (VotePartGroupView.this.voteInfo == null || VotePartGroupView.this.voteInfo.voted || VotePartGroupView.this.keepExpanded) {
                    SnackbarUtils.show(VotePartGroupView.this.getContext(), context.getString(R.string.drarevel_mc_only_one_vote));
                } else {
                    VotePartGroupView votePartGroupView = VotePartGroupView.this;
                    votePartGroupView.trackEvent("b_movie_dqzviyvv_mc", "click", votePartGroupView.rightOption, false);
                    VotePartGroupView.this.keepExpanded = true;
                    VotePartGroupView.this.pendingAnimation = true;
                    VotePartGroupView votePartGroupView2 = VotePartGroupView.this;
                    votePartGroupView2.submitVote(votePartGroupView2.rightOption);
                }
            }
        }));
        RxView.clicks(this.expandGroup).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                VotePartGroupView.this.toggleExpanded();
            }
        }));
    }

    /**
     * Flips expanded, swaps the label text and arrow icon, and sets every row listed in
     * hiddenViewIds to match. The event is logged after the flip, so its type reports the new
     * state: 2 when now expanded, 1 when collapsed.
     */
    private void toggleExpanded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6067430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6067430);
            return;
        } else if (this.expanded) {
            this.expanded = false;
            this.expandText.setText("展开");
            this.expandArrow.setImageResource(R.drawable.drarevel_mc_expend_down);
            for (Integer num : this.hiddenViewIds) {
                findViewById(num.intValue()).setVisibility(View.GONE);
            }
        } else {
            this.expanded = true;
            this.expandText.setText("收起");
            this.expandArrow.setImageResource(R.drawable.drarevel_mc_expend_up);
            for (Integer num2 : this.hiddenViewIds) {
                findViewById(num2.intValue()).setVisibility(View.VISIBLE);
            }
        }
        trackEvent("b_movie_hukvfi7o_mc", "click", (MYMCVoteOptionVO) null, true);
    }

    /**
     * Sends a single-option vote and ignores a null option. It reads voteInfo.version and
     * viewInjector, so a bind with a non-null model must come first. Whatever the outcome,
     * getVoteInfo refetches the poll, and the rebind then follows keepExpanded as set here.
     */
    private void submitVote(MYMCVoteOptionVO option) {
        Object[] objArr = {option};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13300441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13300441);
        } else if (option != null) {
            ShortCommentRepository.VoteInfoExtP voteInfoExtP = new ShortCommentRepository.VoteInfoExtP();
            voteInfoExtP.voteId = option.voteId;
            voteInfoExtP.userId = this.loginSession.getUserId();
            // The request carries a one-element array, so each call votes for the tapped option
            // only.
            voteInfoExtP.optionIds = new long[]{option.id};
            voteInfoExtP.version = this.voteInfo.version;
            Subscription subscription = this.repository.submitVote(new PageParams(voteInfoExtP)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.viewInjector.getLoadingTransformer()).subscribe(RxObservers.ofNextAndError(new Action1<MCSuccessModel>() {
                @Override
                public void call(MCSuccessModel result) {
                    // A null result or success false is handled like an error: the one-vote lock
                    // on the rows is lifted, so they can be voted on again.
                    if (result == null || !result.success) {
                        VotePartGroupView.this.keepExpanded = false;
                        VotePartGroupView.this.applyOnlyOnceVoteState(false);
                    } else {
                        // On success, the rows stay in one-vote mode and keepExpanded stays true,
                        // so the rebind from getVoteInfo keeps a long list open.
                        VotePartGroupView.this.keepExpanded = true;
                        VotePartGroupView.this.applyOnlyOnceVoteState(true);
                        SnackbarUtils.show(VotePartGroupView.this.getContext(), "投票成功");
                    }
                    VotePartGroupView.this.getVoteInfo();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable th) {
                    VotePartGroupView.this.keepExpanded = false;
                    VotePartGroupView.this.applyOnlyOnceVoteState(false);
                    VotePartGroupView.this.getVoteInfo();
                }
            }));
            CompositeSubscription compositeSubscription = this.subscriptions;
            if (compositeSubscription != null) {
                compositeSubscription.add(subscription);
            }
        }
    }

    /**
     * Lets the owner lift the vote lock, so the next render starts collapsed and two-bar taps are
     * accepted again.
     */
    public final void clearKeepExpanded() {
        this.keepExpanded = false;
    }

    /**
     * Refetches the bound poll by id, rebinds it and also passes the model to callback. Does
     * nothing when voteInfo is null. On error, both receive null: the view hides, voteInfo becomes
     * null, and later calls, including the countdown's, stop refetching until bind is called
     * again.
     */
    public void getVoteInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 788369)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 788369);
        } else if (this.voteInfo != null) {
            Subscription subscription = this.repository.fetchVoteInfo(new PageParams(Long.valueOf(this.voteInfo.id))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.viewInjector.getLoadingTransformer()).subscribe(RxObservers.ofNextAndError(new Action1<MCVoteInfoModel>() {
                @Override
                public void call(MCVoteInfoModel model) {
                    if (VotePartGroupView.this.callback != null) {
                        VotePartGroupView.this.callback.setVoteInfo(model);
                    }
                    VotePartGroupView.this.bindVoteInfo(model);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable th) {
                    if (VotePartGroupView.this.callback != null) {
                        VotePartGroupView.this.callback.setVoteInfo(null);
                    }
                    VotePartGroupView.this.bindVoteInfo(null);
                }
            }));
            CompositeSubscription compositeSubscription = this.subscriptions;
            if (compositeSubscription != null) {
                compositeSubscription.add(subscription);
            }
        }
    }

    /**
     * Chooses the layout and fills it from model. A null model, an empty option list or a type
     * other than 1 or 2 hides the view. Type 1 uses the two bars in one of three states: voted
     * (thin bars with results), ended without a vote (thin bars with results) and open (thick bars
     * labelled with the option text). Type 2 goes to renderOptions. Afterwards, the info line is
     * filled and, if time remains, the countdown starts.
     */
    private void bindVoteInfo(MCVoteInfoModel model) {
        float f;
        Object[] objArr = {model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11225009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11225009);
            return;
        }
        this.voteInfo = model;
        if (model == null || CollectionUtils2.isEmpty(model.drarevelVoteOptionVOS) || !(model.type == 1 || model.type == 2)) {
            hideAndStopCountdown();
            return;
        }
        // The title shows only when isShowTitle is 1 and the title is non-empty, and it gets a
        // fixed prefix.
        if (model.isShowTitle == 1) {
            if (!TextUtils.isEmpty(model.title)) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText("投票：" + model.title);
            } else {
                this.titleView.setVisibility(View.GONE);
            }
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        this.totalVoteCount = model.number;
        long residueTime = model.residueTime;
        // The ended badge shows once residueTime is zero or less.
        this.overImage.setVisibility(residueTime > 0 ? View.GONE : View.VISIBLE);
        if (model.type == 1) {
            this.leftPart.setVisibility(View.VISIBLE);
            this.rightPart.setVisibility(View.VISIBLE);
            this.optionsContainer.setVisibility(View.GONE);
            this.expandGroup.setVisibility(View.GONE);
            List<MYMCVoteOptionVO> list = model.drarevelVoteOptionVOS;
            // Only the first two options are used; fewer than two hides the view.
            if (list.size() >= 2) {
                setVisibility(View.VISIBLE);
                this.leftOption = list.get(0);
                this.rightOption = list.get(1);
                // voteColorType 1 goes to the left option and 2 to the right, written into the
                // shared option objects.
                this.leftOption.voteColorType = 1;
                this.rightOption.voteColorType = 2;
                trackEvent("b_movie_dqzviyvv_mv", "view", this.leftOption, false);
                trackEvent("b_movie_dqzviyvv_mv", "view", this.rightOption, false);
                if (model.voted) {
                    // The server may report a total of 0 even though an option is flagged voted.
                    // The total then becomes 1: the voted side gets 100% and count 1 and the other
                    // side 0%, so the info line reads one participant.
                    if (this.totalVoteCount == 0 && (this.leftOption.voted || this.rightOption.voted)) {
                        this.totalVoteCount = 1;
                        this.leftOption.present = (float) (this.leftOption.voted ? 100 : 0);
                        this.leftOption.count = this.leftOption.voted ? 1 : 0;
                        this.rightOption.present = (float) (this.rightOption.voted ? 100 : 0);
                        this.rightOption.count = this.rightOption.voted ? 1 : 0;
                        f = this.leftOption.voted ? 100.0f : 0.0f;
                    } else {
                        // Only the voted side's share is computed, and the other side is 100 minus
                        // it, so the two add to 100. The share is truncated to a whole number,
                        // except that a value in (0, 1] becomes 1, so a real share never shows as
                        // 0%. Example: 257 of 1000 gives 25.7, shown as 25% against 75%; 3 of 500
                        // gives 0.6, shown as 1% against 99%.
                        if (this.leftOption.voted) {
                            float f2 = (((float) this.leftOption.count) / ((float) this.totalVoteCount)) * 100.0f;
                            this.leftOption.present = (!(f2 > 0.0f) || !(f2 <= 1.0f)) ? (float) ((int) f2) : 1.0f;
                            this.rightOption.present = 100.0f - this.leftOption.present;
                        } else {
                            float f3 = (((float) this.rightOption.count) / ((float) this.totalVoteCount)) * 100.0f;
                            this.rightOption.present = (!(f3 > 0.0f) || !(f3 <= 1.0f)) ? (float) ((int) f3) : 1.0f;
                            this.leftOption.present = 100.0f - this.rightOption.present;
                        }
                        f = this.leftOption.present;
                    }
                    // The guideline fraction is clamped to [0.07, 0.93] so the smaller bar never
                    // vanishes: 100% gives 0.93, 3% gives 0.07 and 40% gives 0.40. voteEnded false
                    // means the end of a vote animation reports the voted option.
                    float f4 = f >= 93.0f ? 0.93f : f <= 7.0f ? 0.07f : f / 100.0f;
                    updateProgressLayout(f4, false, true, true);
                    this.leftLayout.setVisibility(View.VISIBLE);
                    this.rightLayout.setVisibility(View.VISIBLE);
                    this.leftDescView.setText(this.leftOption.content);
                    this.leftPercentView.setText(((int) this.leftOption.present) + "%");
                    // The image beside an option shows only if that option is flagged voted.
                    this.leftImage.setVisibility(this.leftOption.voted ? View.VISIBLE : View.GONE);
                    this.rightDescView.setText(this.rightOption.content);
                    this.rightPercentView.setText(((int) this.rightOption.present) + "%");
                    this.rightImage.setVisibility(this.rightOption.voted ? View.VISIBLE : View.GONE);
                } else if (residueTime <= 0) {
                    float f5 = this.totalVoteCount == 0 ? 50.0f : (((float) this.leftOption.count) / ((float) this.totalVoteCount)) * 100.0f;
                    if (this.totalVoteCount == 0) {
                        this.leftOption.present = 0.0f;
                        this.rightOption.present = 0.0f;
                    } else {
                        this.leftOption.present = (!(f5 > 0.0f) || !(f5 <= 1.0f)) ? (float) ((int) f5) : 1.0f;
                        this.rightOption.present = 100.0f - this.leftOption.present;
                        f5 = this.leftOption.present;
                    }
                    updateProgressLayout(f5 >= 93.0f ? 0.93f : f5 <= 7.0f ? 0.07f : f5 / 100.0f, true, true, true);
                    this.leftLayout.setVisibility(View.VISIBLE);
                    this.rightLayout.setVisibility(View.VISIBLE);
                    this.leftDescView.setText(this.leftOption.content);
                    this.leftPercentView.setText(((int) this.leftOption.present) + "%");
                    this.leftImage.setVisibility(this.leftOption.voted ? View.VISIBLE : View.GONE);
                    this.rightDescView.setText(this.rightOption.content);
                    this.rightPercentView.setText(((int) this.rightOption.present) + "%");
                    this.rightImage.setVisibility(this.rightOption.voted ? View.VISIBLE : View.GONE);
                } else {
                    updateProgressLayout(0.5f, false, false, false);
                    this.leftLayout.setVisibility(View.GONE);
                    this.leftText.setText(this.leftOption.content);
                    this.leftText.setVisibility(View.VISIBLE);
                    this.rightLayout.setVisibility(View.GONE);
                    this.rightText.setText(this.rightOption.content);
                    this.rightText.setVisibility(View.VISIBLE);
                }
            } else {
                hideAndStopCountdown();
            }
        } else {
            // Type 2: the list replaces the bars.
            setVisibility(View.VISIBLE);
            this.leftLayout.setVisibility(View.GONE);
            this.rightLayout.setVisibility(View.GONE);
            this.leftPart.setVisibility(View.GONE);
            this.rightPart.setVisibility(View.GONE);
            this.optionsContainer.setVisibility(View.VISIBLE);
            // voteOptions is the model's own list, so renderOptions writes present, count and
            // voteVisible into the model objects.
            this.voteOptions = this.voteInfo.drarevelVoteOptionVOS;
            // The argument is true when the poll has ended.
            renderOptions(residueTime <= 0);
        }
        // totalVoteCount is read after the branches above, so a total forced to 1 shows as one
        // participant.
        if (this.totalVoteCount == 0) {
            this.infoView.setText(CommentUtils.formatVoteRemainingTime(residueTime));
        } else {
            this.infoView.setText(CountFormatter.formatCount(this.totalVoteCount) + "人参与 | " + CommentUtils.formatVoteRemainingTime(residueTime));
        }
        if (residueTime > 0) {
            startCountdown(residueTime);
        }
    }

    /**
     * Rebuilds the list rows from voteOptions; z is true when the poll has ended. It computes each
     * option's present value, sets up the expand row, creates one VoteProgressView per option and
     * records the ids of rows that start hidden. voteInfo and voteOptions must be set first, as
     * bindVoteInfo does.
     */
    private void renderOptions(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1204195)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1204195);
            return;
        }
        // Old rows are dropped, so each render starts from an empty container.
        this.optionsContainer.removeAllViews();
        float f = 0.0f;
        // Lists longer than four show only the first three rows until expanded. For example, with
        // six options, indexes 0 to 2 are visible and 3 to 5 start hidden. With four or fewer,
        // voteVisible is left as the model sent it.
        if (this.voteOptions.size() > 4) {
            for (int i = 0; i < this.voteOptions.size(); i++) {
                this.voteOptions.get(i).voteVisible = i < 3;
            }
        }
        this.hiddenViewIds.clear();
        // After voting, each option but the last gets count / total × 100 (a voted option keeps
        // the value getNumberVoteAll set), and the last gets 100 minus the sum, so the shares add
        // to 100. Example: counts 5, 3 and 2 of 10 give 50, 30 and 100 − 80 = 20. Unlike the
        // two-bar mode, shares are not truncated here.
        if (this.voteInfo.voted) {
            this.totalVoteCount = getNumberVoteAll();
            for (int i2 = 0; i2 < this.voteOptions.size(); i2++) {
                MYMCVoteOptionVO option = this.voteOptions.get(i2);
                if (i2 == this.voteOptions.size() - 1) {
                    option.present = 100.0f - f;
                } else {
                    float f2;
                    if (option.voted) {
                        f2 = option.present;
                    } else {
                        f2 = (((float) option.count) / ((float) this.totalVoteCount)) * 100.0f;
                    }
                    option.present = f2;
                    f += option.present;
                }
            }
        } else if (z) {
            // Ended without a vote: the same split, or all 0 when nobody voted. While the poll is
            // open and unvoted, present is left as received.
            if (this.totalVoteCount != 0) {
                for (int i3 = 0; i3 < this.voteOptions.size(); i3++) {
                    MYMCVoteOptionVO option = this.voteOptions.get(i3);
                    if (i3 == this.voteOptions.size() - 1) {
                        option.present = 100.0f - f;
                    } else {
                        option.present = (((float) option.count) / ((float) this.totalVoteCount)) * 100.0f;
                        f += option.present;
                    }
                }
            } else {
                for (int i4 = 0; i4 < this.voteOptions.size(); i4++) {
                    this.voteOptions.get(i4).present = 0.0f;
                }
            }
        }
        // The expand row appears only for more than four options. keepExpanded, set by a vote,
        // renders the list in the expanded state, and the visibility step below then shows every
        // row.
        if (this.voteOptions.size() > 4) {
            this.expandGroup.setVisibility(View.VISIBLE);
            if (this.keepExpanded) {
                this.expanded = true;
                this.expandText.setText("收起");
                this.expandArrow.setImageResource(R.drawable.drarevel_mc_expend_up);
            } else {
                this.expanded = false;
                this.expandText.setText("展开");
                this.expandArrow.setImageResource(R.drawable.drarevel_mc_expend_down);
            }
        } else {
            this.expandGroup.setVisibility(View.GONE);
        }
        for (int i5 = 0; i5 < this.voteOptions.size(); i5++) {
            MYMCVoteOptionVO option = this.voteOptions.get(i5);
            // Each row is tagged with its option and given a generated id, so toggleExpanded can
            // find it with findViewById.
            VoteProgressView voteProgressView = new VoteProgressView(getContext());
            voteProgressView.setTag(option);
            trackEvent("b_movie_dqzviyvv_mv", "view", option, false);
            voteProgressView.setId(View.generateViewId());
            if (!option.voteVisible) {
                this.hiddenViewIds.add(Integer.valueOf(voteProgressView.getId()));
            }
            // onVote locks every row into one-vote mode before the request is sent, and submitVote
            // undoes that on failure. onVoted hands an option to the callback.
            voteProgressView.setClickVoteListener(new VoteProgressView.VoteClickListener() {
                @Override
                public void onVote(MYMCVoteOptionVO votedOption) {
                    VotePartGroupView.this.keepExpanded = true;
                    VotePartGroupView.this.pendingAnimation = true;
                    VotePartGroupView.this.applyOnlyOnceVoteState(true);
                    VotePartGroupView.this.submitVote(votedOption);
                }

                @Override
                public void onVoted(MYMCVoteOptionVO votedOption) {
                    VotePartGroupView.this.onVoteOptionClicked(votedOption);
                }
            });
            // All rows show when the list is short or a vote keeps it expanded; otherwise
            // voteVisible decides.
            if (this.voteOptions.size() <= 4 || this.keepExpanded) {
                voteProgressView.setVisibility(View.VISIBLE);
            } else {
                voteProgressView.setVisibility(option.voteVisible ? View.VISIBLE : View.GONE);
            }
            // The row gets the voted and ended flags plus pendingAnimation, which is cleared after
            // the loop so only this render animates.
            voteProgressView.bind(option, this.voteInfo.voted, z, this.pendingAnimation);
            this.optionsContainer.addView(voteProgressView);
        }
        this.pendingAnimation = false;
    }

    /**
     * Returns the total used for the list shares, adjusting present values first. With a total of
     * 0 after voting, every voted option gets 100% and count 1, the others get 0, and the total
     * becomes 1, so no division by zero follows. Otherwise, only the first option flagged voted
     * gets count / total × 100, and the caller computes the rest. It writes totalVoteCount itself
     * as well as returning it.
     */
    private long getNumberVoteAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10391299)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10391299)).longValue();
        }
        if (this.totalVoteCount == 0) {
            for (MYMCVoteOptionVO option : this.voteOptions) {
                option.present = option.voted ? 100.0f : 0.0f;
                option.count = option.voted ? 1 : 0;
            }
            this.totalVoteCount = 1;
        } else {
            Iterator<MYMCVoteOptionVO> it = this.voteOptions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MYMCVoteOptionVO next = it.next();
                if (next.voted) {
                    next.present = (((float) next.count) / ((float) this.totalVoteCount)) * 100.0f;
                    break;
                }
            }
        }
        return this.totalVoteCount;
    }

    /**
     * Passes z to every child of the list container, casting each one to VoteProgressView.
     */
    private void applyOnlyOnceVoteState(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9482596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9482596);
            return;
        }
        int childCount = this.optionsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((VoteProgressView) this.optionsContainer.getChildAt(i)).setOnlyOnceVote(z);
        }
    }

    /**
     * Entry point for the owner. It stores the ids used for event logging and the callback; a null
     * model hides the view and stops the countdown without touching voteInfo or viewInjector. The
     * ids and callback are set before bindVoteInfo, so the view events that method logs carry
     * them.
     */
    public final void bind(long topicId, long movieId, MCVoteInfoModel model, ApproveTransformerProvider transformerProvider, TopicCollectionFragment callback) {
        Object[] objArr = {new Long(topicId), new Long(movieId), model, transformerProvider, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4395678)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4395678);
            return;
        }
        this.topicId = topicId;
        this.movieId = movieId;
        this.callback = callback;
        if (model != null) {
            this.viewInjector = transformerProvider;
            bindVoteInfo(model);
            return;
        }
        hideAndStopCountdown();
    }

    /**
     * Hides the whole view and cancels the ticker. Requests already in flight keep running, and a
     * successful refetch can rebind the view.
     */
    private void hideAndStopCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9718546)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9718546);
            return;
        }
        setVisibility(View.GONE);
        Subscription subscription = this.countdownSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
        }
    }

    /**
     * Sizes both vote bars, moves the guideline between them to {@code percent}
     * and, when a vote was just cast, animates the change.
     */
    private void updateProgressLayout(float percent, final boolean voteEnded, boolean showResult, boolean thinBar) {
        Object[] objArr = {Float.valueOf(percent), Byte.valueOf(voteEnded ? (byte) 1 : 0), Byte.valueOf(showResult ? (byte) 1 : 0), Byte.valueOf(thinBar ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1405258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1405258);
            return;
        }
        // The bars are 12 dp high when they show results and 35 dp when they act as buttons.
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) this.leftPart.getLayoutParams();
        leftParams.height = thinBar ? DimensionUtils.dpToPx(12.0f) : DimensionUtils.dpToPx(35.0f);
        this.leftPart.setLayoutParams(leftParams);
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) this.rightPart.getLayoutParams();
        rightParams.height = thinBar ? DimensionUtils.dpToPx(12.0f) : DimensionUtils.dpToPx(35.0f);
        this.rightPart.setLayoutParams(rightParams);
        // The set is cloned from the current layout, so only the bar constraints and the guideline
        // change. In ConstraintSet, 6, 7, 3 and 4 are START, END, TOP and BOTTOM, and 0 is the
        // parent. The left bar runs from the parent start (10 dp) to the gLine guideline and the
        // right bar from gLine to the parent end (10 dp), both 15 dp below tvVoteInfo.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.votePartLeft, 6, 0, 6, DimensionUtils.dpToPx(10.0f));
        constraintSet.connect(R.id.votePartLeft, 3, R.id.tvVoteInfo, 4, DimensionUtils.dpToPx(15.0f));
        constraintSet.connect(R.id.votePartLeft, 7, R.id.gLine, 6);
        // constrainedWidth with bias 0 keeps each bar within its side and anchored at its start.
        constraintSet.constrainedWidth(R.id.votePartLeft, true);
        constraintSet.setHorizontalBias(R.id.votePartLeft, 0.0f);
        constraintSet.connect(R.id.votePartRight, 6, R.id.gLine, 6);
        constraintSet.connect(R.id.votePartRight, 3, R.id.tvVoteInfo, 4, DimensionUtils.dpToPx(15.0f));
        constraintSet.connect(R.id.votePartRight, 7, 0, 7, DimensionUtils.dpToPx(10.0f));
        constraintSet.constrainedWidth(R.id.votePartRight, true);
        constraintSet.setHorizontalBias(R.id.votePartRight, 0.0f);
        // percent is the fraction of the width left of the split; 0.5 splits evenly.
        constraintSet.setGuidelinePercent(R.id.gLine, percent);
        if (showResult) {
            // beginDelayedTransition must run before applyTo: it records the current layout and
            // animates over 300 ms to whatever applyTo sets.
            if (this.pendingAnimation) {
                androidx.transition.AutoTransition voteTransition = new androidx.transition.AutoTransition();
                voteTransition.setDuration(300L);
                voteTransition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        super.onTransitionEnd(transition);
                        // After the animation, a poll that is not over reports the voted option to
                        // the callback: the left option if it is flagged voted, otherwise the
                        // right.
                        if (!voteEnded) {
                            VotePartGroupView.this.onVoteOptionClicked(VotePartGroupView.this.leftOption.voted ? VotePartGroupView.this.leftOption : VotePartGroupView.this.rightOption);
                        }
                    }

                    @Override
                    public void onTransitionStart(Transition transition) {
                        super.onTransitionStart(transition);
                        // Hides the button labels when the transition starts. The branch
                        // without animation hides them at once.
                        if (VotePartGroupView.this.leftText != null) {
                            VotePartGroupView.this.leftText.setVisibility(View.GONE);
                        }
                        if (VotePartGroupView.this.rightText != null) {
                            VotePartGroupView.this.rightText.setVisibility(View.GONE);
                        }
                    }
                });
                TransitionManager.beginDelayedTransition(this, voteTransition);
                this.pendingAnimation = false;
            } else {
                this.leftText.setVisibility(View.GONE);
                this.rightText.setVisibility(View.GONE);
            }
        }
        constraintSet.applyTo(this);
    }

    /**
     * Forwards to callback.setVotedOption. callback must be non-null by then, since there is no
     * check here.
     */
    private void onVoteOptionClicked(MYMCVoteOptionVO option) {
        Object[] objArr = {option};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9288525)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9288525);
        } else {
            this.callback.setVotedOption(option);
        }
    }

    /**
     * Logs an analytics event with movie_id, topic_id and vote_id (0 when no model is bound). When
     * z is true, the payload carries type (2 if expanded, 1 otherwise) and option may be null.
     * When z is false, it carries option.content as title, so option must be non-null.
     */
    private void trackEvent(String str, String str2, MYMCVoteOptionVO option, boolean z) {
        Object[] objArr = {str, str2, option, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5795750)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5795750);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        hashMap.put("topic_id", Long.valueOf(this.topicId));
        if (z) {
            hashMap.put("type", Integer.valueOf(this.expanded ? 2 : 1));
        } else {
            hashMap.put("title", option.content);
        }
        MCVoteInfoModel model = this.voteInfo;
        hashMap.put("vote_id", Long.valueOf(model != null ? model.id : 0));
        MovieEventLogger.logEvent(getContext(), "c_movie_0rjhutnl", str, str2, hashMap);
    }

    /**
     * Stops what this view started: row animations, pending requests and the countdown.
     * Afterwards, requests added to the unsubscribed composite end at once, so the view does not
     * refresh again.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4532073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4532073);
            return;
        }
        LinearLayout linearLayout = this.optionsContainer;
        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ((VoteProgressView) this.optionsContainer.getChildAt(i)).cancelAnimation();
            }
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
            this.subscriptions.clear();
        }
        Subscription subscription = this.countdownSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
        }
    }

    /**
     * Replaces any running ticker with one that fires at once and then every 30 000 ms. Each tick
     * counts residueTime, in the same milliseconds the interval uses, down by 30 000.
     */
    private void startCountdown(final long residueTime) {
        Object[] objArr = {new Long(residueTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16001731)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16001731);
            return;
        }
        Subscription subscription = this.countdownSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
            this.countdownSubscription = null;
        }
        // refreshes the remaining time every 30 seconds and reloads once it runs out
        this.countdownSubscription = Observable.interval(0, 30000, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(RxObservers.ofNext(new Action1<Long>() {
            @Override
            public void call(Long l) {
                // Ticks that arrive after the ticker was nulled are ignored.
                if (VotePartGroupView.this.countdownSubscription != null) {
                    // Tick n shows residueTime − n × 30 000. Example: 75 000 gives 75 000, 45 000,
                    // 15 000 and then −15 000 on tick 3, which stops the ticker and refetches, so
                    // the end is noticed less than 30 s late.
                    long remaining = residueTime - (l.longValue() * 30000);
                    if (VotePartGroupView.this.totalVoteCount == 0) {
                        VotePartGroupView.this.infoView.setText(CommentUtils.formatVoteRemainingTime(remaining));
                    } else {
                        VotePartGroupView.this.infoView.setText(CountFormatter.formatCount(VotePartGroupView.this.totalVoteCount) + "人参与 | " + CommentUtils.formatVoteRemainingTime(remaining));
                    }
                    if (remaining <= 0) {
                        if (!(VotePartGroupView.this.countdownSubscription == null || VotePartGroupView.this.countdownSubscription.isUnsubscribed())) {
                            VotePartGroupView.this.countdownSubscription.unsubscribe();
                            VotePartGroupView.this.countdownSubscription = null;
                        }
                        // The refetch rebinds with the server's remaining time, which starts a new
                        // ticker if time remains or shows the ended state otherwise.
                        VotePartGroupView.this.getVoteInfo();
                    }
                }
            }
        }));
    }
}
