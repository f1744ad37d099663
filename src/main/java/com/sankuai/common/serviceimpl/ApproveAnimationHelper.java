/*
 * Plays a short approve animation over an activity's content frame or a fragment's root view. The
 * public overloads resolve a ViewGroup and hand it to createViewHolder, which inflates the overlay
 * once and caches the holder in the group's tag. animApproveInternal then rotates and enlarges the
 * approve image, reverses that while the heart image drifts away, and on end or cancel hideApprove
 * schedules resetViews to hide both images. The approve image's Boolean tag is shared state
 * between these steps: true means its pivot must be set before the next run. Every method first
 * offers its call to PatchProxy and skips its own body when isSupport returns true.
 */
package com.sankuai.common.serviceimpl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ApproveAnimationHelper implements ApproveAnimationProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void animApprove(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4127959)) {
            PatchProxy.accessDispatch(args, this, redirect, 4127959);
        } else {
            // Delegates with a null callback, so both overloads share one code path.
            animApprove(activity, null);
        }
    }

    @Override
    public void animApprove(Activity activity, ApproveAnimationProvider.ApproveCallback callback) {
        Object[] args = {activity, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13517934)) {
            PatchProxy.accessDispatch(args, this, redirect, 13517934);
        } else if (activity != null) {
            // The view found under this id must be a FrameLayout, or the cast throws; a null
            // activity does nothing.
            animApproveInternal(createViewHolder((FrameLayout) activity.getWindow().getDecorView().findViewById(16908290)), callback);
        }
    }

    public void animApprove(Fragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4418705)) {
            PatchProxy.accessDispatch(args, this, redirect, 4418705);
        } else {
            // Same delegation as the activity overload, with no callback.
            animApprove(fragment, null);
        }
    }

    public void animApprove(Fragment fragment, ApproveAnimationProvider.ApproveCallback callback) {
        Object[] args = {fragment, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15714130)) {
            PatchProxy.accessDispatch(args, this, redirect, 15714130);
        } else if (fragment != null) {
            View view = fragment.getView();
            // getView() is null when the fragment has no view, and a root that is not a ViewGroup
            // cannot host the overlay; both cases end silently.
            if (view != null && (view instanceof ViewGroup)) {
                animApproveInternal(createViewHolder((ViewGroup) view), callback);
            }
        }
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Uses the host group's tag as a one-slot cache. The first call inflates the overlay attached
     * to the group, looks up the two images and stores the holder in the tag; later calls return
     * that holder without inflating again. The group's tag must therefore be null or an
     * ApproveViewHolder, since any other tag fails the cast.
     */
    private ApproveViewHolder createViewHolder(ViewGroup viewGroup) {
        ApproveViewHolder approveViewHolder;
        Object[] args = {viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3904130)) {
            return (ApproveViewHolder) PatchProxy.accessDispatch(args, this, redirect, 3904130);
        }
        if (viewGroup.getTag() == null) {
            approveViewHolder = new ApproveViewHolder();
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_approve_animation_view, viewGroup, true);
            approveViewHolder.approveView = (ImageView) viewGroup.findViewById(R.id.video_approve);
            approveViewHolder.heartView = (ImageView) viewGroup.findViewById(R.id.video_heart);
            // True tells animApproveInternal that the pivot has not been set yet.
            approveViewHolder.approveView.setTag(true);
            viewGroup.setTag(approveViewHolder);
        } else {
            approveViewHolder = (ApproveViewHolder) viewGroup.getTag();
        }
        return approveViewHolder;
    }

    /**
     * The two overlay images of one host group, kept in that group's tag by createViewHolder.
     */
    static final class ApproveViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView approveView;
        public ImageView heartView;

        public ApproveViewHolder() {
        }
    }

    /**
     * Builds and starts an 800 ms two-phase animation; a null holder does nothing.
     */
    private static void animApproveInternal(ApproveViewHolder approveViewHolder, ApproveAnimationProvider.ApproveCallback callback) {
        Object[] args = {approveViewHolder, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11746468)) {
            PatchProxy.accessDispatch(args, null, redirect, 11746468);
        } else if (approveViewHolder != null) {
            final ImageView approveView = approveViewHolder.approveView;
            final ImageView heartView = approveViewHolder.heartView;
            // Both images are GONE after a previous run finished in resetViews, so they are shown
            // again here.
            approveView.setVisibility(View.VISIBLE);
            heartView.setVisibility(View.VISIBLE);
            // The tag is TRUE until the pivot has been set for the first run
            if (((Boolean) approveView.getTag()).booleanValue()) {
                // With the pivot at the left edge and 60 dp down, the -30 degree rotation and the
                // 1.2 scale swing around that point instead of the view centre.
                approveView.setPivotX(0.0f);
                approveView.setPivotY(DimensionUtils.dpToPx(60.0f));
            }
            // False marks the pivot as set, so a call made before resetViews runs does not set it
            // again.
            approveView.setTag(false);
            // One interpolator instance is shared by all eight animators, each lasting 400 ms.
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            ObjectAnimator rotateOut = ObjectAnimator.ofFloat(approveView, "rotation", 0.0f, -30.0f);
            rotateOut.setDuration(400L);
            rotateOut.setInterpolator(accelerateInterpolator);
            ObjectAnimator rotateBack = ObjectAnimator.ofFloat(approveView, "rotation", -30.0f, 0.0f);
            rotateBack.setDuration(400L);
            rotateBack.setInterpolator(accelerateInterpolator);
            ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(approveView, "scaleX", 1.0f, 1.2f);
            scaleXUp.setDuration(400L);
            scaleXUp.setInterpolator(accelerateInterpolator);
            ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(approveView, "scaleY", 1.0f, 1.2f);
            scaleYUp.setDuration(400L);
            scaleYUp.setInterpolator(accelerateInterpolator);
            // The heart ends 80 px up and 80 px right; explicit start values of 0 mean each new
            // run starts from the origin even though its translation is not reset afterwards.
            ObjectAnimator heartMoveY = ObjectAnimator.ofFloat(heartView, "translationY", 0.0f, -80.0f);
            heartMoveY.setDuration(400L);
            heartMoveY.setInterpolator(accelerateInterpolator);
            ObjectAnimator heartMoveX = ObjectAnimator.ofFloat(heartView, "translationX", 0.0f, 80.0f);
            heartMoveX.setDuration(400L);
            heartMoveX.setInterpolator(accelerateInterpolator);
            ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(approveView, "scaleX", 1.2f, 1.0f);
            scaleXDown.setDuration(400L);
            scaleXDown.setInterpolator(accelerateInterpolator);
            ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(approveView, "scaleY", 1.2f, 1.0f);
            scaleYDown.setDuration(400L);
            scaleYDown.setInterpolator(accelerateInterpolator);
            AnimatorSet approveSet = new AnimatorSet();
            // Phase one, 0 to 400 ms: rotate from 0 to -30 degrees while growing from 1.0 to 1.2.
            approveSet.playTogether(rotateOut, scaleXUp, scaleYUp);
            AnimatorSet restoreSet = new AnimatorSet();
            // Phase two, 400 to 800 ms: undo the rotation and scale while the heart moves out.
            restoreSet.playTogether(rotateBack, scaleXDown, scaleYDown, heartMoveX, heartMoveY);
            // restoreSet runs after approveSet finishes. Only restoreSet drives the cleanup.
            AnimatorSet sequenceSet = new AnimatorSet();
            sequenceSet.playSequentially(approveSet, restoreSet);
            sequenceSet.start();
            // The listener is attached right after start; restoreSet cannot finish before 800 ms
            // pass, so it is in place for its end or cancel.
            restoreSet.addListener(new Animator.AnimatorListener() {

                @Override
                public final void onAnimationCancel(Animator animator) {
                    // Cancel takes the same path as end, so an interrupted animation still hides
                    // the overlay.
                    ApproveAnimationHelper.hideApprove(approveView, heartView, callback);
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    ApproveAnimationHelper.hideApprove(approveView, heartView, callback);
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                }
            });
        }
    }

    /**
     * Posts resetViews on the approve image's queue 300 ms later, so the final frame stays
     * visible; from start to hide this is about 1100 ms.
     */
    private static void hideApprove(ImageView approveView, ImageView heartView, ApproveAnimationProvider.ApproveCallback callback) {
        Object[] args = {approveView, heartView, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9405032)) {
            PatchProxy.accessDispatch(args, null, redirect, 9405032);
        } else {
            approveView.postDelayed(() -> resetViews(approveView, heartView, callback), 300);
        }
    }

    /**
     * Hides both images and sets the tag back to true, so the next run sets the pivot again.
     */
    static void resetViews(ImageView approveView, ImageView heartView, ApproveAnimationProvider.ApproveCallback callback) {
        Object[] args = {approveView, heartView, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12991624)) {
            PatchProxy.accessDispatch(args, null, redirect, 12991624);
            return;
        }
        approveView.setVisibility(View.GONE);
        heartView.setVisibility(View.GONE);
        approveView.setTag(true);
    }
}
