/*
 * Shows a topic's vote card in one of two layouts picked by vote type: type 1 shows the first two
 * options as a left/right PK pair that is tapped to vote, and type 2 fills a list with one
 * progress row per option. setData must come first; it stores the ids, sets the loaded flag that
 * gates every click handler, and binds or hides the card. A tap on a PK side submits that option
 * on an IO thread and then opens the topic collection whatever the result. A tap elsewhere on the
 * card opens it directly.
 */
package com.drarevel.android.presentation.mc.topic.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.presentation.sharecard.widgets.VotePartView;
import com.drarevel.android.data.mc.bean.MCSuccessModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 热议投票组件：两两PK（两个选项）或多选项列表
 */
public class VotePartGroupHeatedDebateView extends ConstraintLayout {

    /**
     * Holds only the vote-submission subscriptions; onDetachedFromWindow unsubscribes it and
     * onAttachedToWindow replaces it, so code must read this field when it needs it rather than
     * keep a copy.
     */
    public CompositeSubscription subscriptions;
    public TextView titleView;
    public TextView infoView;
    public VotePartView leftPart;
    public TextView leftText;
    public VotePartView rightPart;
    public TextView rightText;
    public LinearLayout optionsLayout;
    public TextView moreView;
    public Context context;
    public long topicId;
    public long movieId;
    /**
     * Count shown in the info line; it starts from the server's number but is raised from 0 to 1
     * when the current user has voted, so their own vote is counted.
     */
    public long participantCount;
    public ShortCommentRepository repository;
    /**
     * Last bound vote; its version is sent with each submission and its type decides the pk flag
     * for tracking.
     */
    public MCVoteInfoModel voteInfo;
    /**
     * The left and right PK options are the first and second entries of the option list; they stay
     * null until a type 1 vote with at least two options is bound, and submitVote ignores a null
     * option.
     */
    public MYMCVoteOptionVO leftOption;
    public MYMCVoteOptionVO rightOption;
    public List<MYMCVoteOptionVO> options;
    public ILoginSession loginSession;
    /**
     * Set by setData; until then every click handler returns early because the ids and options are
     * not bound yet.
     */
    public boolean loaded = false;

    public VotePartGroupHeatedDebateView(Context context) {
        this(context, null);
    }

    public VotePartGroupHeatedDebateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePartGroupHeatedDebateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        // Inflating with this view as root must come before the findViewById calls below, which
        // look up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_vote_heated_debate_group, this);
        repository = ShortCommentRepositoryProvider.createRepository(context);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);

        setBackgroundResource(R.drawable.maoyan_mc_bg_f5f5f5_rad8);
        this.titleView = findViewById(R.id.tvVoteTitle);
        this.infoView = findViewById(R.id.tvVoteInfo);
        this.leftPart = findViewById(R.id.votePartLeft);
        this.leftText = findViewById(R.id.tvVotePartLeft);
        this.rightPart = findViewById(R.id.votePartRight);
        this.rightText = findViewById(R.id.tvVotePartRight);
        this.optionsLayout = findViewById(R.id.llVotes);
        this.moreView = findViewById(R.id.tvHeatedDebateMore);

        // Click handling is wired only outside the layout editor.
        if (!isInEditMode()) {

            // throttleFirst passes the first click and drops further clicks within 500 ms, so a
            // double tap sends one vote, not two.
            RxView.clicks(leftPart)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(RxObservers.ofNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            if (!loaded) {
                                return;
                            }

                            // A logged-out user gets a prompt and the login flow, and no vote is
                            // sent; they must tap again after logging in.
                            if (!loginSession.isLogin()) {
                                SnackbarUtils.show(getContext(), "投票前请先登录");
                                loginSession.login(getContext(), null);
                                return;
                            }

                            submitVote(leftOption);

                        }
                    }));

            RxView.clicks(rightPart)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(RxObservers.ofNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            if (!loaded) {
                                return;
                            }

                            if (!loginSession.isLogin()) {
                                SnackbarUtils.show(getContext(), "投票前请先登录");
                                loginSession.login(getContext(), null);
                                return;
                            }

                            submitVote(rightOption);

                        }
                    }));

            // A tap on the card outside the two PK parts only opens the topic collection and casts
            // no vote.
            RxView.clicks(this)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(RxObservers.ofNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            if (!loaded) {
                                return;
                            }

                            openTopicCollection();
                        }
                    }));
        }
    }

    private void submitVote(MYMCVoteOptionVO option) {
        if (option != null) {
            // The request carries a single option id, the user id and the bound vote's version.
            final ShortCommentRepository.VoteInfoExtP voteInfoExtP = new ShortCommentRepository.VoteInfoExtP();
            voteInfoExtP.voteId = option.voteId;
            voteInfoExtP.userId = loginSession.getUserId();
            voteInfoExtP.optionIds = new long[]{option.id};
            voteInfoExtP.version = voteInfo.version;
            // The network call runs on the IO scheduler and its result arrives on the main thread,
            // where showing a snackbar and starting an activity are allowed.
            Subscription subscription = repository.submitVote(new PageParams<ShortCommentRepository.VoteInfoExtP>(voteInfoExtP))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxObservers.ofNextAndError(new Action1<MCSuccessModel>() {
                        @Override
                        public void call(MCSuccessModel mySuccessModel) {
                            // The snackbar appears only when the model is non-null and its success
                            // flag is set, but navigation happens either way.
                            if (mySuccessModel != null && mySuccessModel.success) {
                                SnackbarUtils.show(getContext(), "投票成功");
                            }
                            openTopicCollection();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request also navigates, so a tap always leads somewhere.
                            openTopicCollection();
                        }
                    }));

            // Adding ties the request to the view's lifetime; if the view is already detached the
            // composite is unsubscribed and RxJava unsubscribes the new request at once.
            if (subscriptions != null) {
                subscriptions.add(subscription);
            }
        }
    }

    public final void openTopicCollection() {
        // Tracking needs the vote type; with no bound vote the screen still opens but nothing is
        // logged.
        if (voteInfo != null) {
            boolean pk = (voteInfo.type == 1);
            trackEvent("b_movie_ytvtyeeb_mc", "click", pk);
        }

        Intent intent = TopicCollectionActivity.newIntent(context, movieId, topicId);
        context.startActivity(intent);
    }

    private void bindVoteInfo(MCVoteInfoModel voteInfo) {
        // The field is stored before validation, so an invalid vote still replaces the one bound
        // before.
        this.voteInfo = voteInfo;
        // Only types 1 and 2 with a non-empty option list are shown; anything else hides the whole
        // card.
        if (voteInfo == null || CollectionUtils2.isEmpty(voteInfo.drarevelVoteOptionVOS)
                || (voteInfo.type != 1 && voteInfo.type != 2)) {
            hide();
            return;
        }
        if (voteInfo.isShowTitle == 1) {
            if (!TextUtils.isEmpty(this.voteInfo.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("投票：" + this.voteInfo.title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        this.participantCount = this.voteInfo.number;
        if (voteInfo.type == 1) {
            leftPart.setVisibility(View.VISIBLE);
            rightPart.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);

            List<MYMCVoteOptionVO> options = voteInfo.drarevelVoteOptionVOS;
            // A PK needs two sides; with one option the card is hidden, yet the padding and info
            // line below are still set, and options past the second are never shown.
            if (options.size() >= 2) {
                trackEvent("b_movie_cv60g8ov_mv", "view", true);

                // Visibility is set back explicitly because an earlier bind may have hidden this
                // view.
                setVisibility(View.VISIBLE);
                leftOption = options.get(0);
                rightOption = options.get(1);

                // Example: number 0 with the left option voted becomes 1, so the info line reads
                // one participant plus the remaining time.
                if (participantCount == 0 && (leftOption.voted || rightOption.voted)) {
                    participantCount = 1;
                }

                leftText.setText(leftOption.content);
                leftText.setVisibility(View.VISIBLE);
                rightText.setText(rightOption.content);
                rightText.setVisibility(View.VISIBLE);
            } else {
                hide();
            }
            setPadding(0, 0, 0, DimensionUtils.dpToPx(15.0f));
        } else {
            trackEvent("b_movie_cv60g8ov_mv", "view", false);

            setVisibility(View.VISIBLE);
            leftPart.setVisibility(View.GONE);
            rightPart.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);

            // The list goes into a field because bindOptions reads it from there, and bindOptions
            // may also raise participantCount before the info line is built.
            this.options = this.voteInfo.drarevelVoteOptionVOS;
            bindOptions();

            setPadding(0, 0, 0, DimensionUtils.dpToPx(10.0f));
        }
        long residueTime = voteInfo.residueTime;
        // With a count of 0 the participant prefix is left out and only the remaining time is
        // shown.
        if (participantCount != 0) {
            infoView.setText(CountFormatter.formatCount(participantCount) + "人参与 | " + CommentUtils.formatVoteRemainingTime(residueTime));
        } else {
            infoView.setText(CommentUtils.formatVoteRemainingTime(residueTime));
        }
    }

    /**
     * 绑定options
     */
    private void bindOptions() {
        // Removing old rows first keeps a rebind from stacking duplicate rows.
        optionsLayout.removeAllViews();

        // 如果超过3个，则只显示前2个
        if (this.options.size() > 3) {
            // Example: with 5 options, indices 0 and 1 get voteVisible true and 2 to 4 false; with
            // 3 or fewer the flag is left as received and every row is shown.
            for (int i = 0; i < this.options.size(); i++) {
                MYMCVoteOptionVO option = this.options.get(i);

                option.voteVisible = (i < 2);
            }
        }

        // In list mode the user's vote is read from the vote itself rather than from each option.
        if (this.voteInfo.voted) {
            if (participantCount == 0) {
                participantCount = 1;
            }
        }

        if (this.options.size() > 3) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // Every option gets a row even when it is hidden, so the layout holds one child per
        // option, in list order.
        for (int i = 0; i < this.options.size(); i++) {
            MYMCVoteOptionVO option = this.options.get(i);

            VoteProgressView progressView = new VoteProgressView(getContext());

            if (this.options.size() > 3) {
                progressView.setVisibility(option.voteVisible ? VISIBLE : GONE);
            } else {
                progressView.setVisibility(VISIBLE);
            }

            progressView.showDebatedStyle(option);

            optionsLayout.addView(progressView);
        }
    }

    /**
     * The ids are stored before binding so the view event logged inside bindVoteInfo already
     * carries them; the method may be called again to rebind.
     */
    public final void setData(long topicId, long movieId, MCVoteInfoModel vote) {
        this.topicId = topicId;
        this.movieId = movieId;
        loaded = true;
        if (vote != null) {
            bindVoteInfo(vote);
        } else {
            hide();
        }
    }

    private void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscriptions != null) {
            // Clear first, then unsubscribe. After this the composite stays unsubscribed until the
            // view is attached again.
            subscriptions.clear();
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new composite is needed after detach, since an unsubscribed composite unsubscribes
        // anything added to it straight away.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
    }


    /**
     * Every event shares the same page id and carries the movie id, the topic id and a type of pk
     * or vote.
     */
    private void trackEvent(String cid, String action, boolean pk) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        params.put("topic_id", topicId);
        String type = "vote";
        if (pk) {
            type = "pk";
        }
        params.put("type", type);
        MovieEventLogger.logEvent(getContext(), "c_movie_ksw9ji99", cid, action, params);
    }
}
