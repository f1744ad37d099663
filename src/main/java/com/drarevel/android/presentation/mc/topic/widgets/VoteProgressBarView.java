/*
 * Shows one option of a vote as a labelled progress bar and passes taps on it to a listener. A
 * caller may set a VoteClickListener, then calls loadVoteInfo with the option and the voted,
 * expired and animate flags. Those values are stored in fields, and loadData picks one of two
 * layouts from them. Before a vote on a poll that has not expired, the bar is empty and the text
 * centered; otherwise the bar shows the option's share, count and color, and can grow over 300 ms
 * while the constraints animate. The click handler and the animator listeners read the stored
 * option and flags when they fire.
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
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@SuppressWarnings("ALL")
public class VoteProgressBarView extends ConstraintLayout {

	/**
	 * Every method below first asks PatchProxy.isSupport with this field; if it returns true the
	 * call goes to accessDispatch and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public View rootView;

	public ProgressBar rcpb;

	public TextView tvVoteContent;

	public TextView tvVoteNum;

	public ImageView ivVote;

	public MYMCVoteOptionVO mMCmyVoteOptionVO;

	public ValueAnimator valueAnimator;

	/**
	 * Set by loadVoteInfo; when true, loadData animates the bar and leaves the vote icon to the
	 * animator listeners.
	 */
	public boolean playAn = false;
	public ILoginSession loginSession;
	/**
	 * Written only by loadVoteInfo; loadData reads it to choose the layout, and the click handler
	 * reads it at tap time.
	 */
	public boolean mIsVote;
	public boolean isExpire;
	// 仅投一次票
	public boolean onlyOnceVote = false;

	public Context context;

	public VoteProgressBarView(Context context) {
		this(context, null);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "732f3272adf0c1a398db755985bb39bf", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "732f3272adf0c1a398db755985bb39bf");
		}
	}

	public VoteProgressBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b4b11efc1f80682c5d6a8e6070cf30bb", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b4b11efc1f80682c5d6a8e6070cf30bb");
		}
	}

	public VoteProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "048c04718ee4d47c1c1b0180b109d57d", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "048c04718ee4d47c1c1b0180b109d57d");
			return;
		}
		// Kept for the only-one-vote toast in the click handler.
		this.context = context;
		loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
		// Inflating with this view as root attaches the layout here and returns this view, so
		// rootView is the view itself and the lookups below find the inflated children.
		rootView = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_item_vote_progress, this);
		VoteProgressBarView.this.setPadding(0, DimensionUtils.dpToPx(10), 0, 0);
		tvVoteContent = (TextView) findViewById(R.id.tvVoteContent);
		tvVoteNum = (TextView) findViewById(R.id.tvVoteNum);
		ivVote = (ImageView) findViewById(R.id.ivVote);
		rcpb = (ProgressBar) findViewById(R.id.rcpb);
	}

	private void loadData(final MYMCVoteOptionVO vo) {
		if (PatchProxy.isSupport(new Object[]{vo}, this, changeQuickRedirect, false, "1e84069ac5b64ae35e9a7d2df9f3c963", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{vo}, this, changeQuickRedirect, false, "1e84069ac5b64ae35e9a7d2df9f3c963");
			return;
		}
		tvVoteContent.setText(vo.content);
		// Not yet voted and not expired: text centered with 12 dp on both sides, bar empty, count
		// and icon hidden, and any running animation cancelled.
		if (!mIsVote && !isExpire) {
			ConstraintSet set = new ConstraintSet();
			set.clone(this);
			set.connect(R.id.tvVoteContent, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DimensionUtils.dpToPx(12));
			set.connect(R.id.tvVoteContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DimensionUtils.dpToPx(12));
			set.constrainedWidth(R.id.tvVoteContent, true);
			set.setHorizontalBias(R.id.tvVoteContent, 0.5f);
			set.applyTo(this);
			stopAnimation();
			rcpb.setProgress(0);
			ivVote.setVisibility(GONE);
			tvVoteNum.setVisibility(GONE);
		} else {
			// For example present 5.3 gives 11, 42.7 gives 42 through the int cast, and 0 or a
			// negative value gives 0.
			float progress = 0;
			// zero stays empty, small non-zero shares are raised to 11
			if (vo.present <= 0) {
				progress = 0;
			} else if (0 < vo.present && vo.present <= 11) {
				progress = 11;
			} else {
				progress = (int) vo.present;
			}
			rcpb.setProgress((int) progress);
			tvVoteNum.setVisibility(VISIBLE);
			// The count is turned into text by string concatenation; passing an int straight to
			// setText would be read as a resource id.
			tvVoteNum.setText(vo.count + "");
			// The option the user voted for gets the selected bar drawable and the blue count
			// color; every other option gets the default drawable and the translucent white color.
			if (vo.voted) {
				rcpb.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_selected));
				tvVoteNum.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_hex_3B9FE6));
			} else {
				rcpb.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_default));
				tvVoteNum.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_hex_B3ffffff));
			}
			ConstraintSet set = new ConstraintSet();
			set.clone(this);
			set.connect(R.id.tvVoteContent, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DimensionUtils.dpToPx(12));
			// In this branch the text keeps 78 dp clear of the end edge instead of 12 dp, and a
			// bias of 0 pins it to the start.
			set.connect(R.id.tvVoteContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DimensionUtils.dpToPx(78));
			set.constrainedWidth(R.id.tvVoteContent, true);
			set.setHorizontalBias(R.id.tvVoteContent, 0);
			// beginDelayedTransition has to run before set.applyTo below so the constraint change
			// is captured and animated over the same 300 ms as the bar. Without animation, any
			// running bar animation is cancelled and the progress set above stays.
			if (playAn) {
				startAnimation(progress);
				AutoTransition transition = new AutoTransition();
				transition.setDuration(300);
				TransitionManager.beginDelayedTransition(this, transition);
			} else {
				stopAnimation();
			}
			set.applyTo(this);
			// With animation the icon is shown or hidden by the animator listener at the end; here
			// it changes at once.
			if (!playAn) {
				ivVote.setVisibility(vo.voted ? VISIBLE : GONE);
			}
		}
	}

	private void startAnimation(float progress) {
		if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, "877ecbf3d22650b6868d4b4fda875df7", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, "877ecbf3d22650b6868d4b4fda875df7");
			return;
		}
		// Starts from 0, so the bar refills from empty even if it already showed a value. The
		// field holds only the newest animator, and that is the one stopAnimation can cancel.
		valueAnimator = ValueAnimator.ofFloat(0, progress);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
				if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "933730462a51ca3ad7e9ff22e4b9b105", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "933730462a51ca3ad7e9ff22e4b9b105");
					return;
				}
				float t = (Float) valueAnimator.getAnimatedValue();
				// The animated float is truncated on each frame, so 10.9 shows as 10.
				rcpb.setProgress((int) t);
			}
		});
		valueAnimator.addListener(new AnimatorListenerAdapter() {

			public static ChangeQuickRedirect changeQuickRedirect;

			// Lets onAnimationEnd tell a normal finish from one that follows a cancel.
			private boolean canceled;

			@Override
			public final void onAnimationEnd(final Animator animation) {
				if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "4353693e2a40f31a337334baa60b4d9d", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "4353693e2a40f31a337334baa60b4d9d");
					return;
				}
				super.onAnimationEnd(animation);
				// ValueAnimator calls onAnimationEnd after onAnimationCancel too, so the icon is
				// settled in both cases, using the option stored at that moment.
				ivVote.setVisibility(mMCmyVoteOptionVO.voted ? VISIBLE : GONE);
				// The listener is told only after an uncancelled run for an option the user voted
				// for.
				if (!canceled && clickVoteListener != null && mMCmyVoteOptionVO.voted) {
					clickVoteListener.onVoteAnimationEnd(mMCmyVoteOptionVO);
				}
			}

			@Override
			public final void onAnimationCancel(final Animator animation) {
				if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "3e3c4959513321db3bfee1b82945b99c", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "3e3c4959513321db3bfee1b82945b99c");
					return;
				}
				// Set before the end callback that follows a cancel, so that callback skips
				// onVoteAnimationEnd.
				canceled = true;
				super.onAnimationCancel(animation);
				ivVote.setVisibility(mMCmyVoteOptionVO.voted ? VISIBLE : GONE);
			}
		});
		valueAnimator.setDuration(300);
		valueAnimator.start();
	}

	public void stopAnimation() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "080713cdec3808ec6c30150cf446bd4b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "080713cdec3808ec6c30150cf446bd4b");
			return;
		}
		// Only a running animator is cancelled; the cancel goes through the listener, which
		// updates the icon.
		if (valueAnimator != null && valueAnimator.isRunning()) {
			valueAnimator.cancel();
		}
	}

	/**
	 * When true, the click handler turns down every tap with the only-one-vote toast, whatever
	 * mIsVote says.
	 */
	public void setOnlyOnceVote(boolean onlyOnceVote) {
		this.onlyOnceVote = onlyOnceVote;
	}

	public void loadVoteInfo(final MYMCVoteOptionVO MCmyVoteOptionVO, boolean mIsVote, boolean isExpire, final boolean playAn) {
		if (PatchProxy.isSupport(new Object[]{MCmyVoteOptionVO, mIsVote ? (byte) 1 : (byte) 0, isExpire ? (byte) 1 : (byte) 0, playAn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f155e94521c41f5849ea263b66637e80", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{MCmyVoteOptionVO, mIsVote ? (byte) 1 : (byte) 0, isExpire ? (byte) 1 : (byte) 0, playAn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f155e94521c41f5849ea263b66637e80");
			return;
		}
		// These fields must be set before loadData, which reads them to choose the layout.
		this.mIsVote = mIsVote;
		this.playAn = playAn;
		this.isExpire = isExpire;
		mMCmyVoteOptionVO = MCmyVoteOptionVO;
		loadData(MCmyVoteOptionVO);
		// Only the first tap in any 500 ms window is passed on.
		RxView.clicks(rootView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(SubscriberWrapper.wrap(new Action1<Void>() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void call(final Void aVoid) {
				if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "b9115f4759284846135392f74346f26e", 4611686018427387904L)) {
					PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "b9115f4759284846135392f74346f26e");
					return;
				}
				// A logged-out user gets a toast and the login flow. A logged-in user who has not
				// voted, with once-only voting off, sends the stored option to the listener if one
				// is set. Every other case shows the only-one-vote toast.
				if (!loginSession.isLogin()) {
					ToastUtils.show(getContext(), "投票前请先登录");
					loginSession.login(getContext(), null);
				} else if (!VoteProgressBarView.this.mIsVote && !onlyOnceVote) {
					if (clickVoteListener != null) {
						clickVoteListener.onVoteClick(mMCmyVoteOptionVO);
					}
				} else {
					ToastUtils.show(context, context.getString(R.string.drarevel_mc_only_one_vote));
				}
			}
		}));
	}

	/**
	 * Restyles the row for sharing: share bar drawable, grey text, empty bar, and the count and
	 * icon hidden. Constraints and the click handler stay as they were.
	 */
	public void forShareChangeColor(MYMCVoteOptionVO vo) {
		if (PatchProxy.isSupport(new Object[]{vo}, this, changeQuickRedirect, false, "480ad12efdaeb5597a012b8b25743611", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{vo}, this, changeQuickRedirect, false, "480ad12efdaeb5597a012b8b25743611");
			return;
		}
		rcpb.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_default_share));
		ivVote.setVisibility(GONE);
		tvVoteNum.setVisibility(GONE);
		tvVoteContent.setText(vo.content);
		tvVoteContent.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_ff666666));
		rcpb.setProgress(0);
	}

	/**
	 * Same as the share style but with the debate drawable, and the bar is also made 28 dp tall.
	 */
	public void forHeatedDebatedChangeColor(MYMCVoteOptionVO vo) {
		if (PatchProxy.isSupport(new Object[]{vo}, this, changeQuickRedirect, false, "9acb8a5e9c74842eee95e4d1029824a6", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{vo}, this, changeQuickRedirect, false, "9acb8a5e9c74842eee95e4d1029824a6");
			return;
		}
		ConstraintLayout.LayoutParams layoutParams = (LayoutParams) rcpb.getLayoutParams();
		layoutParams.height = DimensionUtils.dpToPx(28);
		rcpb.setLayoutParams(layoutParams);
		rcpb.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_mc_vote_bar_heate_debated));
		ivVote.setVisibility(GONE);
		tvVoteNum.setVisibility(GONE);
		tvVoteContent.setText(vo.content);
		tvVoteContent.setTextColor(getContext().getResources().getColor(R.color.drarevel_mc_ff666666));
		rcpb.setProgress(0);
	}

	/**
	 * May be null; each use below checks it first.
	 */
	public VoteProgressBarView.VoteClickListener clickVoteListener;

	public void setClickVoteListener(VoteProgressBarView.VoteClickListener clickVoteListener) {
		this.clickVoteListener = clickVoteListener;
	}

	/**
	 * onVoteClick fires on an accepted tap; onVoteAnimationEnd fires after the grow animation of a
	 * voted option finishes without being cancelled.
	 */
	public interface VoteClickListener {

		void onVoteClick(MYMCVoteOptionVO mcVoteOptionVO);

		void onVoteAnimationEnd(MYMCVoteOptionVO mcVoteOptionVO);
	}
}
