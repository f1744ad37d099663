/*
 * A single vote-option row that shows either a plain centred option label or a result bar with a
 * vote count and a voted icon. bind stores the option and its display flags, then lays out the row
 * through bindOption. It also subscribes to clicks on the row, and those clicks go to onVoteClick,
 * which checks login and the one-vote rules before calling listener.onVote. With animate set,
 * animateProgress fills the bar, and when the fill ends normally it calls listener.onVoted for a
 * voted option. The fields written by bind and the two setters are read later by these click and
 * animation callbacks.
 */
package com.drarevel.android.presentation.mc.topic.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.concurrent.TimeUnit;

public final class VoteProgressView extends ConstraintLayout {
    /**
     * Because inflate is given this view as its root, it returns this view, so clicks are observed
     * on the whole row.
     */
    public View itemView;
    public TextView contentView;
    public TextView countView;
    public ImageView voteIcon;
    public ProgressBar progressBar;
    public VoteClickListener listener;
    public ILoginSession loginSession;
    public MYMCVoteOptionVO option;
    /**
     * Chooses, during bindOption, between an animated fill with a layout transition and an
     * immediate result layout.
     */
    public boolean animate = false;
    public ValueAnimator progressAnimator;
    public boolean showResult;
    public boolean finished;
    /**
     * When true, any click is refused with the only-one-vote message, even before results are
     * shown.
     */
    public boolean onlyOnce = false;
    public Context appContext;

    public interface VoteClickListener {
        void onVote(MYMCVoteOptionVO option);

        void onVoted(MYMCVoteOptionVO option);
    }

    public VoteProgressView(Context context) {
        this(context, null);
    }

    private VoteProgressView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * Loads the login session through the service loader and inflates the row layout into this
     * view. It then adds 10dp of top padding above the row.
     */
    private VoteProgressView(Context context, AttributeSet set, int defAttrStyle) {
        super(context, set, defAttrStyle);
        appContext = context;
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        itemView = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_item_vote_progress, this);
        setPadding(0, DimensionUtils.dpToPx(10), 0, 0);
        contentView = findViewById(R.id.tvVoteContent);
        countView = findViewById(R.id.tvVoteNum);
        voteIcon = findViewById(R.id.ivVote);
        progressBar = findViewById(R.id.rcpb);
    }

    private void bindOption(MYMCVoteOptionVO vo) {
        contentView.setText(vo.content);
        // Pre-result state: the label is centred with 12dp margins on both sides, and the bar,
        // icon and count are cleared. Any running fill is cancelled first, so its end callback
        // cannot bring back a stale icon.
        if (!showResult && !finished) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(R.id.tvVoteContent, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DimensionUtils.dpToPx(12));
            constraintSet.connect(R.id.tvVoteContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DimensionUtils.dpToPx(12));
            constraintSet.constrainedWidth(R.id.tvVoteContent, true);
            constraintSet.setHorizontalBias(R.id.tvVoteContent, 0.5f);
            constraintSet.applyTo(this);

            cancelAnimation();
            progressBar.setProgress(0);
            voteIcon.setVisibility(GONE);
            countView.setVisibility(GONE);
        } else {
            // Maps the percentage to bar progress: zero or less gives 0, anything up to 11 is
            // raised to 11, and larger values are truncated. For example, 3.5 gives 11 and 42.7
            // gives 42.
            float realValue;
            float present = vo.present;
            if (present <= 0) {
                realValue = 0;
            } else if (0 < present && present <= 11) {
                realValue = 11f;
            } else {
                realValue = (int) present;
            }
            progressBar.setProgress((int) realValue);
            countView.setVisibility(View.VISIBLE);
            countView.setText(vo.count + "");

            if (vo.voted) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_selected));
                countView.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_hex_3B9FE6));
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_default));
                countView.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_hex_B3ffffff));
            }

            // Result layout: the 78dp end margin leaves room for the count, and a bias of 0
            // left-aligns the label.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(R.id.tvVoteContent, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DimensionUtils.dpToPx(12));
            constraintSet.connect(R.id.tvVoteContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DimensionUtils.dpToPx(78));
            constraintSet.constrainedWidth(R.id.tvVoteContent, true);
            constraintSet.setHorizontalBias(R.id.tvVoteContent, 0f);
            if (animate) {
                animateProgress(realValue);
                AutoTransition transition = new AutoTransition();
                transition.setDuration(300);
                TransitionManager.beginDelayedTransition(this, transition);
            } else {
                cancelAnimation();
            }
            constraintSet.applyTo(this);

            if (!animate) {
                voteIcon.setVisibility(vo.voted ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Animates progress from 0 to the target over 300ms and truncates each frame to an int, so a
     * target of 11 steps through 0 to 11.
     */
    private void animateProgress(float value) {
        progressAnimator = ValueAnimator.ofFloat(0, value);
        progressAnimator.addUpdateListener((ValueAnimator animation) -> {
            float front = (float) animation.getAnimatedValue();
            progressBar.setProgress((int) front);
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Animator.cancel calls onAnimationCancel before onAnimationEnd, so this flag keeps a
            // cancelled fill from reporting onVoted.
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Reads the current option field when the fill ends, not the option that was
                // passed when it started.
                voteIcon.setVisibility(option.voted ? VISIBLE : GONE);
                if (listener != null && option.voted && !cancelled) {
                    listener.onVoted(option);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;

                voteIcon.setVisibility(option.voted ? VISIBLE : GONE);
            }
        });
        progressAnimator.setDuration(300);
        progressAnimator.start();
    }

    /**
     * Acts only on a running fill, and the cancel goes through the cancel path, so onVoted is not
     * fired.
     */
    public void cancelAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    public void setOnlyOnceVote(boolean onlyOnceVote) {
        onlyOnce = onlyOnceVote;
    }

    /**
     * The flags and option must be stored before bindOption reads them. Each call also subscribes
     * to row clicks, letting through at most one click every 500 ms.
     */
    public void bind(MYMCVoteOptionVO option, boolean showResult, boolean finished, boolean animate) {
        this.showResult = showResult;
        this.animate = animate;
        this.finished = finished;

        this.option = option;
        bindOption(option);
        RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RxObservers.ofNext(this::onVoteClick));
    }

    /**
     * The checks run in order: login first, then the one-vote rules, and only then
     * listener.onVote.
     */
    private void onVoteClick(Void unusedOnNext) {
        if (!loginSession.isLogin()) {
            // A logged-out user gets a snackbar and the login flow is started. No vote is sent.
            SnackbarUtils.show(getContext(), "投票前请先登录");
            loginSession.login(this.getContext(), null);
            return;
        }

        // Once results are shown, or when only one vote is allowed, the click is refused with a
        // message.
        if (showResult || onlyOnce) {
            SnackbarUtils.show(appContext, appContext.getString(R.string.drarevel_mc_only_one_vote));
            return;
        }

        if (listener != null) {
            listener.onVote(option);
        }
    }

    /**
     * Applies a separate styling path: a 28dp bar with the debated drawable and zero progress,
     * with the icon and count hidden. It does not change the flags or the click handling set up by
     * bind.
     */
    public void showDebatedStyle(MYMCVoteOptionVO voteOption) {
        ConstraintLayout.LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.height = DimensionUtils.dpToPx(28);
        progressBar.setLayoutParams(params);

        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_heate_debated));
        voteIcon.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);

        contentView.setText(voteOption.content);
        contentView.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_ff666666));
        progressBar.setProgress(0);
    }

    /**
     * Receives both onVote from clicks and onVoted from finished fills. When it is null, both are
     * skipped.
     */
    public void setClickVoteListener(VoteClickListener listener) {
        this.listener = listener;
    }
}
