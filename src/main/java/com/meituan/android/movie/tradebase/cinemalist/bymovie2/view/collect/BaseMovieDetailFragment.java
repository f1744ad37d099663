/*
 * Shows an overlay for one cinema item that lets the user collect the cinema, then animates the
 * result. bind stores the item's star view, cinema, index and collected flag. show reads the star
 * view's margins and posts a MovieInfoBlock2, which later reaches showNow; showNow sets the star's
 * flight points, images and label, and on API 21 and up runs a circular reveal. A tap on the cover
 * calls hide, and a tap on the button calls the CollectListener. collectWithAnimation fades the
 * content, flies the back star along a curve and fades in the item's star view. When hide or
 * collectWithAnimation ends, it calls reset and then passes the star view and cinema to the
 * caller's action.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/**
 * Starts invisible and stays so until showNow. Each top-level animator it runs is held in a field
 * so cancelAnimations can stop it, and each such field is set back to null by its own listener on
 * cancel or end.
 */
public final class BaseMovieDetailFragment extends ConstraintLayout implements View.OnClickListener {

    /**
     * Most methods check this first: when PatchProxy.isSupport accepts the call, accessDispatch
     * handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The star view in the bound item. Its layout params give the flight's end point, and it is
     * faded in after a collect. While it is null, show does nothing and collectWithAnimation
     * leaves out the fade-in step.
     */
    public MovieItemRightStarView rightStarView;
    public MovieCinema2 cinema;
    public int dataIndex;
    /**
     * Chooses the star images in showNow: the front star shows this state and the back star shows
     * the opposite one.
     */
    public boolean collected;

    public View coverView;
    /**
     * The star that flies to rightStarView. It is a MovieStarImageView so ObjectAnimator can drive
     * it through setPointF.
     */
    public MovieStarImageView backStarView;
    public ImageView frontStarView;
    public TextView infoText;
    public View buttonContainer;
    /**
     * getContentAnimatorSet fades every view this group references, and showNow sets their alpha
     * back to 1.
     */
    public Group animationGroup;

    /**
     * Set by each showNow. While it is null, button taps are ignored.
     */
    public CollectListener listener;

    /**
     * The MovieInfoBlock2 posted by show, kept so cancelAnimations can take it off the queue
     * before it runs.
     */
    public Runnable pendingRunnable;
    public Animator revealAnimator;
    public AnimatorSet mainAnimatorSet;
    public AnimatorSet fadeAnimatorSet;

    /**
     * Flight path of backStarView, computed in showNow: the start is frontStarView's position, the
     * end comes from rightStarView's margins and width, and the mid point is the curve's control
     * point. All three are null until showNow runs.
     */
    public PointF startPoint;
    public PointF endPoint;
    public PointF midPoint;

    /**
     * Chains to the three-argument constructor with a null attribute set; that constructor
     * inflates the layout.
     */
    public BaseMovieDetailFragment(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4364487)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4364487);
            return;
        }
    }

    private BaseMovieDetailFragment(final Context context, final AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 6536046)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 6536046);
            return;
        }
    }

    /**
     * Calls super with style 0 and then initView, so the inflated children exist before any other
     * method runs.
     */
    private BaseMovieDetailFragment(final Context context, final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 13963811)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 13963811);
            return;
        }
        this.initView(context);
    }

    /**
     * Hides the overlay until showNow. inflate attaches the layout's views to this view, so the
     * findViewById lookups that follow can find them. Cover and button clicks both go to onClick.
     */
    private void initView(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11350299)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11350299);
            return;
        }
        setVisibility(INVISIBLE);
        inflate(context, R.layout.movie_cinema_item_collect_cover, this);
        coverView = findViewById(R.id.referenced_background_cover);
        backStarView = findViewById(R.id.star_view_back);
        frontStarView = findViewById(R.id.referenced_star_view_front);
        infoText = findViewById(R.id.referenced_info_text);
        buttonContainer = findViewById(R.id.referenced_button_container);
        animationGroup = findViewById(R.id.animation_group);
        coverView.setOnClickListener((View.OnClickListener) this);
        buttonContainer.setOnClickListener((View.OnClickListener) this);
    }

    /**
     * n becomes the start radius of the reveal. bind must have set rightStarView first, or the
     * call does nothing. Running animations and a runnable still in the queue are cancelled first,
     * so repeated calls don't stack.
     */
    public final void show(final float n, final CollectListener collectListener) {
        if (PatchProxy.isSupport(new Object[]{n, collectListener}, this, changeQuickRedirect, 2091426)) {
            PatchProxy.accessDispatch(new Object[]{n, collectListener}, this, changeQuickRedirect, 2091426);
            return;
        }
        if (this.rightStarView != null) {
            this.cancelAnimations();
            // The cast requires rightStarView's layout params to be RelativeLayout params.
            // Example: a rightMargin of 30 and a measured width of 60 give a rightEdge of 90.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rightStarView.getLayoutParams();
            final int topMargin = layoutParams.topMargin;
            final int rightEdge = layoutParams.rightMargin + this.rightStarView.getMeasuredWidth();
            // Posting defers showAt to a later turn of the main thread's queue. The runnable is
            // kept so cancelAnimations can remove it if it has not run yet.
            this.post(this.pendingRunnable = new MovieInfoBlock2(this, topMargin, rightEdge, n, collectListener));
        }
    }

    /**
     * Private, so runShowAt is its only caller; it forwards its arguments unchanged.
     */
    private void showAt(final int n, final int n2, final float n3, final CollectListener collectListener) {
        if (PatchProxy.isSupport(new Object[]{n, n2, n3, collectListener}, this, changeQuickRedirect, 7043888)) {
            PatchProxy.accessDispatch(new Object[]{n, n2, n3, collectListener}, this, changeQuickRedirect, 7043888);
            return;
        }
        this.showNow(n, n2, n3, collectListener);
    }

    /**
     * n is the end point's y, n2 is its distance from this view's right edge, and n3 is the
     * reveal's start radius.
     */
    private void showNow(final int n, final int n2, final float n3, final CollectListener listener) {
        if (PatchProxy.isSupport(new Object[]{n, n2, n3, listener}, this, changeQuickRedirect, 7102102)) {
            PatchProxy.accessDispatch(new Object[]{n, n2, n3, listener}, this, changeQuickRedirect, 7102102);
            return;
        }
        this.listener = listener;
        final float x = this.frontStarView.getX();
        final float y = this.frontStarView.getY();
        (this.startPoint = new PointF()).x = x;
        this.startPoint.y = y;
        (this.endPoint = new PointF()).x = this.getMeasuredWidth() - n2;
        this.endPoint.y = n;
        (this.midPoint = new PointF()).x = this.endPoint.x - backStarView.getMeasuredWidth() * 5;
        this.midPoint.y = this.endPoint.y;
        this.setVisibility(VISIBLE);
        // The back star starts exactly on the front star, so the swap at the start of
        // collectWithAnimation shows no jump.
        this.backStarView.setX(this.frontStarView.getX());
        this.backStarView.setY(this.frontStarView.getY());
        this.animationGroup.setVisibility(VISIBLE);
        // Restores full alpha, because an earlier hide or collect faded these views to 0; without
        // this a reshown overlay would stay transparent.
        final int[] referencedIds = this.animationGroup.getReferencedIds();
        for (int length = referencedIds.length, i = 0; i < length; ++i) {
            this.findViewById(referencedIds[i]).setAlpha(1.0f);
        }
        this.frontStarView.setVisibility(VISIBLE);
        this.backStarView.setVisibility(INVISIBLE);
        // The back star gets the image for the state that collecting leads to. The label switches
        // between the already-collected text and the collect-cinema prompt.
        if (this.collected) {
            this.frontStarView.setImageResource(R.drawable.movie_star_select);
            this.backStarView.setImageResource(R.drawable.movie_star_normal);
            this.infoText.setText("已收藏");
        } else {
            this.frontStarView.setImageResource(R.drawable.movie_star_normal);
            this.backStarView.setImageResource(R.drawable.movie_star_select);
            this.infoText.setText("收藏影院");
        }
        // The circular reveal needs API 21. On older versions the overlay just appears, with no
        // animation.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        final int measuredWidth = this.getMeasuredWidth();
        final int measuredHeight = this.getMeasuredHeight();
        // The reveal is centred on the bottom-right corner and ends one pixel beyond the diagonal,
        // so the circle covers the whole view. A 300 by 400 view gives sqrt(90000 + 160000) = 500,
        // so the end radius is 501.
        this.revealAnimator = ViewAnimationUtils.createCircularReveal((View) this, measuredWidth,
                measuredHeight, n3, (int) Math.sqrt(measuredWidth * measuredWidth + measuredHeight * measuredHeight) + 1);
        this.revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.revealAnimator.setDuration(250L);
        // Clearing the field on cancel or end lets cancelAnimations skip an animator that has
        // already finished.
        this.revealAnimator.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationCancel(final Animator animator) {
                revealAnimator = null;
            }

            public final void onAnimationEnd(final Animator animator) {
                revealAnimator = null;
            }

            public final void onAnimationRepeat(final Animator animator) {
            }

            public final void onAnimationStart(final Animator animator) {
            }
        });
        this.revealAnimator.start();
    }

    /**
     * A cover tap hides the overlay with no follow-up action. A button tap goes to the listener
     * set by showNow and is ignored while that listener is null.
     */
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11972458)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11972458);
            return;
        }
        if (R.id.referenced_background_cover == view.getId()) {
            this.hide(null);
        } else if (R.id.referenced_button_container == view.getId() && this.listener != null) {
            this.listener.onCollect(this);
        }
    }

    /**
     * Builds a new set on every call, so hide and collectWithAnimation each get their own. The set
     * fades every view referenced by animationGroup from 1 to 0 over 250 ms, all together; an
     * empty group gives a set with no children.
     */
    private AnimatorSet getContentAnimatorSet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14908066)) {
            return (AnimatorSet) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14908066);
        }
        final AnimatorSet set = new AnimatorSet();
        final int[] referencedIds = this.animationGroup.getReferencedIds();
        final List<Animator> list = new ArrayList<Animator>();
        for (int length = referencedIds.length, i = 0; i < length; ++i) {
            list.add(ObjectAnimator.ofFloat(this.findViewById(referencedIds[i]), "alpha", new float[]{1.0f, 0.0f})
                    .setDuration(250L));
        }
        set.playTogether(list);
        return set;
    }

    /**
     * Fades the content and, on end, calls reset, which detaches the overlay, then passes
     * rightStarView and cinema to action if action is non-null. A cancelled Android animator also
     * reports onAnimationEnd, so a cancelled fade still resets and runs the action.
     */
    public final void hide(final Action2<MovieItemRightStarView, MovieCinema2> action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 16080358)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 16080358);
            return;
        }
        (this.fadeAnimatorSet = this.getContentAnimatorSet()).addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationCancel(final Animator animator) {
                fadeAnimatorSet = null;
            }

            public final void onAnimationEnd(final Animator animator) {
                fadeAnimatorSet = null;
                reset();
                if (action != null) {
                    action.call(rightStarView, cinema);
                }
            }

            public final void onAnimationRepeat(final Animator animator) {
            }

            public final void onAnimationStart(final Animator animator) {
            }
        });
        this.fadeAnimatorSet.start();
    }

    /**
     * Needs showNow to have run, since the flight uses startPoint, endPoint and midPoint. Plays in
     * order: the content fade (250 ms), the back star flying while it fades out (250 ms), and,
     * when rightStarView is set, its fade-in (250 ms). That makes 750 ms or 500 ms in all.
     */
    public final void collectWithAnimation(final Action2<MovieItemRightStarView, MovieCinema2> action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 9176093)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 9176093);
            return;
        }
        final AnimatorSet set = new AnimatorSet();
        // The pointF property makes ObjectAnimator call setPointF on the back star each frame,
        // with points from NullOnErrorFunc that bend the path toward midPoint.
        set.playTogether(new Animator[]{ObjectAnimator
                .ofObject(this.backStarView, "pointF", new NullOnErrorFunc(this.midPoint), new Object[]{this.startPoint, this.endPoint})
                .setDuration(250L), ObjectAnimator.ofFloat(this.backStarView, "alpha", new float[]{1.0f, 0.0f})
                .setDuration(250L)});
        // At the start, the front star is hidden and the back star takes its place; at the end,
        // the back star is hidden as well.
        set.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationCancel(final Animator animator) {
            }

            public final void onAnimationEnd(final Animator animator) {
                backStarView.setVisibility(INVISIBLE);
            }

            public final void onAnimationRepeat(final Animator animator) {
            }

            public final void onAnimationStart(final Animator animator) {
                frontStarView.setVisibility(INVISIBLE);
                backStarView.setVisibility(VISIBLE);
            }
        });
        this.mainAnimatorSet = new AnimatorSet();
        if (this.rightStarView != null) {
            // Made visible at alpha 0 before the sequence starts, so it keeps its place in the
            // layout but stays unseen until its fade-in step.
            this.rightStarView.setVisibility(VISIBLE);
            this.rightStarView.setAlpha(0.0f);
            final ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setTarget(this.rightStarView);
            ofFloat.setDuration(250L);
            // Alpha is set from the animated value in this listener rather than through a property
            // name.
            ofFloat.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    rightStarView.setAlpha((float) valueAnimator.getAnimatedValue());
                }
            });
            this.mainAnimatorSet.playSequentially(new Animator[]{(Animator) this.getContentAnimatorSet(), (Animator) set, (Animator) ofFloat});
        } else {
            this.mainAnimatorSet.playSequentially(new Animator[]{(Animator) this.getContentAnimatorSet(), (Animator) set});
        }
        // The action runs when the sequence starts and again when it ends, after reset. The end
        // handler also sets rightStarView's alpha to 1, so it is fully shown even if the fade-in
        // was cut short.
        this.mainAnimatorSet.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationCancel(final Animator animator) {
                mainAnimatorSet = null;
            }

            public final void onAnimationEnd(final Animator animator) {
                mainAnimatorSet = null;
                reset();
                if (rightStarView != null) {
                    rightStarView.setAlpha(1.0f);
                }
                if (action != null) {
                    action.call(rightStarView, cinema);
                }
            }

            public final void onAnimationRepeat(final Animator animator) {
            }

            public final void onAnimationStart(final Animator animator) {
                if (action != null) {
                    action.call(rightStarView, cinema);
                }
            }
        });
        this.mainAnimatorSet.start();
    }

    public final void stopAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13612479)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13612479);
            return;
        }
        this.cancelAnimations();
    }

    /**
     * Removes the queued show runnable and cancels only the animators that are running. Each
     * cancelled animator clears its own field through its listener.
     */
    private void cancelAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11700643)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11700643);
            return;
        }
        this.removeCallbacks(this.pendingRunnable);
        if (this.revealAnimator != null && this.revealAnimator.isRunning()) {
            this.revealAnimator.cancel();
        }
        if (this.mainAnimatorSet != null && this.mainAnimatorSet.isRunning()) {
            this.mainAnimatorSet.cancel();
        }
        if (this.fadeAnimatorSet != null && this.fadeAnimatorSet.isRunning()) {
            this.fadeAnimatorSet.cancel();
        }
    }

    /**
     * Stops animations, then removes every child of the parent, which detaches this overlay along
     * with any siblings. The cast requires the parent to be a ViewGroup. With no parent, only the
     * animations are stopped.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10236901)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10236901);
            return;
        }
        this.cancelAnimations();
        if (this.getParent() != null && ((ViewGroup) this.getParent()).getChildCount() > 0) {
            ((ViewGroup) this.getParent()).removeAllViews();
        }
    }

    /**
     * Stores the state that later calls rely on: show needs rightStarView, showNow reads
     * collected, and the hide and collect callbacks pass back rightStarView and cinema. Call it
     * before show.
     */
    public final void bind(final MovieItemRightStarView rightStarView, final MovieCinema2 cinema, final int dataIndex, final boolean collected) {
        if (PatchProxy.isSupport(new Object[]{rightStarView, cinema, dataIndex, collected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7732055)) {
            PatchProxy.accessDispatch(new Object[]{rightStarView, cinema, dataIndex, collected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7732055);
            return;
        }
        this.rightStarView = rightStarView;
        this.cinema = cinema;
        this.dataIndex = dataIndex;
        this.collected = collected;
    }

    public final MovieCinema2 getCinema() {
        return this.cinema;
    }

    public final int getDataIndex() {
        return this.dataIndex;
    }

    // Entry point for the posted runnable, which cannot reach the private showAt directly.
    public static void runShowAt(final BaseMovieDetailFragment view, final int n, final int n2, final float n3, final CollectListener collectListener) {
        view.showAt(n, n2, n3, collectListener);
    }

    /**
     * Receives this fragment when the button container is tapped; getCinema and getDataIndex tell
     * which item the tap was for.
     */
    public interface CollectListener {
        void onCollect(BaseMovieDetailFragment fragment);
    }
}
