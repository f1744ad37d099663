/*
 * Wires a like ("approve") toggle onto a comment's view, sends the like or unlike request, and
 * animates the result. approveComment reads the stored state from CommentApproveStore, and
 * bindApproveButton installs the click handler and paints the view through updateLikeView. A click
 * from a logged-in user goes to sendApproveRequest, which flips the UI at once, writes the stored
 * state on success and reverts it on error. A click while logged out parks the view in
 * pendingVieww and opens the login screen. The singleton instance, pendingVieww and the
 * isApproveFlag view tag are the state that all of these calls share.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ImageAnimUtils;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.movie.moviedetail.ctrl.CommentApproveStore;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Only one instance exists, reached through getInstance, so pendingVieww is shared by every view
 * this helper has bound.
 */
public final class PgcApproveHelper {
    /**
     * Passed to PatchProxy at the top of every method; when PatchProxy.isSupport returns true the
     * call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Resources resource;
    /**
     * Holds the view whose click sent a logged-out user to login; it is cleared when that view
     * detaches, when the network is down, or when a request finishes.
     */
    public View pendingVieww;
    /**
     * Shared store keyed by comment id and id type; state 0 means liked and 1 means not liked, and
     * it is read again after each request to rebuild the view tag.
     */
    public CommentApproveStore commentApproveStores;
    /**
     * For the singleton this is MovieApplication.getInstance(), which also supplies the snackbar
     * context and the animation loader.
     */
    public Context context;

    /**
     * The JVM builds the instance only when this holder class is first used, so it is created once
     * and lazily without locking.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PgcApproveHelper instance = new PgcApproveHelper(MovieApplication.getInstance());

        public static PgcApproveHelper getInstance() {
            return instance;
        }
    }

    /**
     * isAdd is true when the comment ended up liked and false when the like was removed; it is
     * called only after a successful request whose comment was not null.
     */
    public interface ApproveCallback {
        void onResult(boolean isAdd);
    }

    /**
     * Private so that the holder's single instance is the only one; it starts with no pending
     * view.
     */
    private PgcApproveHelper(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8837125)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8837125);
            return;
        }
        this.pendingVieww = null;
        this.resource = context.getResources();
        this.commentApproveStores = CommentApproveStore.getInstance();
        this.context = context;
    }

    /**
     * Returns the holder's instance unless PatchProxy takes over the call.
     */
    public static PgcApproveHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2141651)) {
            return (PgcApproveHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2141651);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Entry point for binding a row: it turns the stored state into a boolean and lets
     * bindApproveButton do the work, so the store, not the comment model, decides the initial
     * look.
     */
    public final void approveComment(final long commentId, long upCount, final int idType, final View view, final PGCOrTrailerNewsComment comment, final ApproveCallback approveCallback) {
        Object[] objArr = {new Long(commentId), new Long(upCount), Integer.valueOf(idType), view, comment, approveCallback};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15911638)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15911638);
            return;
        }
        // A stored state of 0 means the comment is approved
        bindApproveButton(commentId, upCount, idType, view, comment, approveCallback, this.commentApproveStores.getApproveState(commentId, idType) == 0);
    }

    /**
     * Paints the icon, count colour, count text and the isApproveFlag tag; the view counts as
     * liked if either isLiked or the comment's own flag is true.
     */
    public final void updateLikeView(long upCount, View view, boolean isAnimate, PGCOrTrailerNewsComment pGCOrTrailerNewsComment, boolean isLiked) {
        ImageView imageView;
        int textColor;
        Object[] objArr = {new Long(upCount), view, Byte.valueOf(isAnimate ? (byte) 1 : (byte) 0), pGCOrTrailerNewsComment, Byte.valueOf(isLiked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12862938)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12862938);
            return;
        }
        Drawable drawable = null;
        // Only layouts containing the big icon get a new drawable and colour; in any other layout
        // only the count text and the tag change.
        if (view.findViewById(R.id.tv_post_like_icon_big) != null) {
            imageView = (ImageView) view.findViewById(R.id.tv_post_like_icon_big);
            drawable = ResourcesCompat.getDrawable(this.resource, (isLiked || pGCOrTrailerNewsComment.isLikedByCurrentUser()) ? R.drawable.new_icon_approve_on : R.drawable.new_icon_approve_off, null);
            textColor = ResourcesCompat.getColor(this.resource, (isLiked || pGCOrTrailerNewsComment.isLikedByCurrentUser()) ? R.color.hex_f03d37 : R.color.hex_b2b2b2, null);
        } else {
            imageView = null;
            textColor = 0;
        }
        if (imageView != null && drawable != null) {
            // When isAnimate is set, the drawable is swapped through ImageAnimUtils with an 800 ms
            // duration and 1.2 scale argument; otherwise it is replaced directly.
            if (isAnimate) {
                ImageAnimUtils.animateDrawableSwap(imageView, drawable, 800L, 1.2f);
            } else {
                imageView.setImageDrawable(drawable);
            }
        }
        // A colour of 0 marks the no-big-icon case, so the text keeps its current colour.
        if (textColor != 0) {
            ((TextView) view.findViewById(R.id.tv_post_like_num)).setTextColor(textColor);
        }
        // A count of 0 or less shows the approve label instead of a number; for example 0 shows
        // the label and 7 shows "7".
        String countText = upCount <= 0 ? this.context.getString(R.string.approve) : String.valueOf(upCount);
        ((TextView) view.findViewById(R.id.tv_post_like_num)).setText(countText);
        // sendApproveRequest reads this tag to decide between like and unlike, so it must match
        // what is drawn.
        view.setTag(R.id.isApproveFlag, Boolean.valueOf(isLiked || pGCOrTrailerNewsComment.isLikedByCurrentUser()));
    }

    /**
     * Installs the click handler, enlarges the touch area and paints the current state without
     * animation.
     */
    private void bindApproveButton(final long commentId, long upCount, final int idType, View view, final PGCOrTrailerNewsComment comment, final ApproveCallback approveCallback, boolean isLiked) {
        Object[] objArr = {new Long(commentId), new Long(upCount), Integer.valueOf(idType), view, comment, approveCallback, Byte.valueOf(isLiked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4059823)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4059823);
            return;
        }
        final View approveView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (AccountService.getInstance().isLoggedIn()) {
                    // isAdd is true only when no view is waiting on login, and only then can the
                    // flying-icon animation play.
                    PgcApproveHelper.this.sendApproveRequest(commentId, idType, approveView, comment, approveCallback, PgcApproveHelper.this.pendingVieww == null);
                    return;
                }
                // Remember this view so a later login can be tied to it, and forget it if the view
                // is removed from the window.
                PgcApproveHelper.this.pendingVieww = approveView;
                approveView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public final void onViewAttachedToWindow(View attachedView) {
                    }

                    @Override
                    public final void onViewDetachedFromWindow(View detachedView) {
                        // The listener removes itself so it fires at most once per login attempt.
                        detachedView.removeOnAttachStateChangeListener(this);
                        // The field is cleared only if it still points at this view, since another
                        // click may have replaced it.
                        if (PgcApproveHelper.this.pendingVieww == detachedView) {
                            PgcApproveHelper.this.pendingVieww = null;
                        }
                    }
                });
                Intent intent = new Intent(v.getContext(), DrarevelLoginActivity.class);
                v.getContext().startActivity(intent);
                SnackbarUtils.showResource(PgcApproveHelper.this.context, R.string.tip_login_before_approve);
            }
        });
        // The tap target grows by 15 dp on the left and right and by 10 dp on the top and bottom.
        int horizontalExtra = DimensionUtils.dpToPx(15.0f);
        int verticalExtra = DimensionUtils.dpToPx(10.0f);
        MovieUtils.expandClickArea(view, horizontalExtra, verticalExtra, horizontalExtra, verticalExtra);
        updateLikeView(upCount, view, false, comment, isLiked);
    }

    /**
     * Runs one like or unlike round trip, optimistically updating the UI and reconciling it with
     * the result.
     */
    private void sendApproveRequest(final long commentId, final int idType, final View view, final PGCOrTrailerNewsComment comment, final ApproveCallback approveCallback, final boolean isAdd) {
        Object[] objArr = {new Long(commentId), Integer.valueOf(idType), view, comment, approveCallback, Byte.valueOf(isAdd ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3111442)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3111442);
            return;
        }
        // With no network nothing is sent and nothing on screen changes; only the pending view is
        // dropped and a message is shown.
        if (!MovieUtils.isNetworkAvailable()) {
            this.pendingVieww = null;
            SnackbarUtils.show(this.context, this.context.getString(R.string.network_not_available));
            return;
        }
        // Blocks repeat taps while the request is in flight; onFinish enables the view again.
        view.setEnabled(false);
        // A tag of true means the comment is liked now, so this tap removes the like; a missing
        // tag counts as not liked.
        final boolean isCancel = view.getTag(R.id.isApproveFlag) != null && ((Boolean) view.getTag(R.id.isApproveFlag)).booleanValue();
        // State 1 asks for unlike and state 0 asks for like; requestApprove turns this into the
        // API flag.
        Observable approveRequest = requestApprove(commentId, idType, isCancel ? 1 : 0);
        Action0 onStart = new Action0() {
            @Override
            public final void call() {
                // The flying icon plays only when adding a like and no login is pending.
                if (isAdd && !isCancel) {
                    PgcApproveHelper.this.playLikeAnimation((ImageView) view.findViewById(R.id.tv_post_like_anim));
                }
                int currentCount = 0;
                try {
                    // The label may show the approve text instead of a number; parsing then fails
                    // and the count starts from 0.
                    currentCount = Integer.parseInt(((TextView) view.findViewById(R.id.tv_post_like_num)).getText().toString().trim());
                } catch (Exception e) {
                    // label is not a number, count from 0
                }
                // For example, a shown "12" becomes 13 when liking and 11 when cancelling, and the
                // approve label becomes 1 when liking.
                int newCount = currentCount + (isCancel ? -1 : 1);
                // The comment's flag is flipped before the server answers; onError flips it back.
                comment.setLikedByCurrentUser(!comment.isLikedByCurrentUser());
                PgcApproveHelper.this.updateLikeView(newCount, view, true, comment, !isCancel);
            }
        };
        Action1<Object> onSuccess = new Action1<Object>() {
            @Override
            public final void call(Object obj) {
                // Only success writes the new state: 1 after an unlike, 0 after a like.
                PgcApproveHelper.this.commentApproveStores.setApproveState(commentId, idType, isCancel ? 1 : 0);
                int delta = 1;
                if (isCancel) {
                    delta = -1;
                }
                if (comment != null) {
                    long count = delta;
                    // The model count never drops below 0 and ignores negative stored counts; for
                    // example 5 becomes 4 on unlike, and 0 becomes 1 on like but stays 0 on
                    // unlike.
                    if (comment.getUpCount() > 0) {
                        count += comment.getUpCount();
                    }
                    comment.setUpCount(Math.max((int) count, 0));
                    PgcApproveHelper.this.notifyCallback(isCancel ? 1 : 0, approveCallback);
                }
            }
        };
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // Writes back the state from before the tap, so the stored state and the tag
                // rebuilt in onFinish show the old state again.
                PgcApproveHelper.this.commentApproveStores.setApproveState(commentId, idType, isCancel ? 0 : 1);
                comment.setLikedByCurrentUser(!comment.isLikedByCurrentUser());
                int shownCount = 0;
                try {
                    shownCount = Integer.parseInt(((TextView) view.findViewById(R.id.tv_post_like_num)).getText().toString().trim());
                } catch (Exception e) {
                    // label is not a number, count from 0
                }
                // Undoes the optimistic step on the displayed number; for example a shown 13 after
                // a failed like goes back to 12, and the icon returns to its earlier look.
                PgcApproveHelper.this.updateLikeView(shownCount + (isCancel ? 1 : -1), view, false, comment, isCancel);
            }
        };
        Action0 onFinish = new Action0() {
            @Override
            public final void call() {
                view.setEnabled(true);
                // The tag is rebuilt from the store rather than from the click, so the next tap
                // sees the state the store holds after success or failure.
                view.setTag(R.id.isApproveFlag, Boolean.valueOf(PgcApproveHelper.this.commentApproveStores.getApproveState(commentId, idType) == 0));
                PgcApproveHelper.this.pendingVieww = null;
            }
        };
        // The four actions are handed to RxUtils.subscribe as the start, success, error and finish
        // handlers of the request.
        RxUtils.subscribe(approveRequest, onStart, onSuccess, onError, onFinish, null);
    }

    /**
     * Plays the approve animation on the icon, either in place or on a copy placed in a larger
     * ancestor so that it can move beyond its own row.
     */
    public final void playLikeAnimation(ImageView imageView) {
        Object[] objArr = {imageView};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 137684)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 137684);
            return;
        }
        // The original icon stays hidden while a copy animates.
        imageView.setVisibility(View.GONE);
        int[] iconLocation = new int[2];
        int[] containerLocation = new int[2];
        ViewGroup viewGroup = (ViewGroup) imageView.getParent();
        imageView.getLocationOnScreen(iconLocation);
        // Climb to a RelativeLayout or FrameLayout ancestor at least 100px above the icon; give up inside lists
        if (viewGroup != null) {
            viewGroup.getLocationOnScreen(containerLocation);
            while (true) {
                // The loop stops once the container's top is at least 100 px above the icon; for
                // example, with the icon at y=500 a parent at y=450 is too close (550 > 500),
                // while a FrameLayout at y=300 qualifies (400 <= 500).
                if (containerLocation[1] + 100 <= iconLocation[1] || viewGroup == null) {
                    break;
                }
                viewGroup = viewGroup.getParent() instanceof ViewGroup ? (ViewGroup) viewGroup.getParent() : null;
                // Ancestors that are neither RelativeLayout nor FrameLayout are passed over
                // without updating containerLocation, so only those two layout types can end the
                // climb.
                if (!(viewGroup instanceof RelativeLayout) && !(viewGroup instanceof FrameLayout)) {
                    if ((viewGroup instanceof AdapterView) || (viewGroup instanceof RecyclerView)) {
                        viewGroup = null;
                        break;
                    }
                } else if (viewGroup != null) {
                    viewGroup.getLocationOnScreen(containerLocation);
                }
            }
        }
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.approve_anim);
        // If no ancestor qualifies, or the icon's own parent already has enough room, the original
        // icon is animated in place.
        if (!(viewGroup == null || viewGroup == imageView.getParent())) {
            ViewGroup.MarginLayoutParams layoutParams;
            if (viewGroup instanceof RelativeLayout) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams = relativeParams;
                // Converts screen position into the container's content coordinates; for example,
                // an icon at x=200 in a container at x=20 with 10 px left padding gets a left
                // margin of 170.
                relativeParams.leftMargin = (iconLocation[0] - containerLocation[0]) - viewGroup.getPaddingLeft();
                relativeParams.topMargin = (iconLocation[1] - containerLocation[1]) - viewGroup.getPaddingTop();
            } else if (viewGroup instanceof FrameLayout) {
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams = frameParams;
                frameParams.leftMargin = (iconLocation[0] - containerLocation[0]) - viewGroup.getPaddingLeft();
                frameParams.topMargin = (iconLocation[1] - containerLocation[1]) - viewGroup.getPaddingTop();
            } else {
                layoutParams = null;
            }
            // Animate a fresh copy attached to the chosen ancestor instead of the original icon
            imageView = (ImageView) LayoutInflater.from(imageView.getContext()).inflate(R.layout.layout_like_imageview, null);
            imageView.setId(R.id.tv_post_like_anim_new);
            // The copy is added on top of the container's other children, so it draws above the
            // rows it crosses.
            viewGroup.addView(imageView, layoutParams);
            final ImageView animView = imageView;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation endedAnimation) {
                    // Removal is posted rather than done inside the animation callback, and it is
                    // skipped if something else has already detached the copy.
                    animView.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (animView.getParent() != null) {
                                ((ViewGroup) animView.getParent()).removeView(animView);
                            }
                        }
                    });
                }

                @Override
                public final void onAnimationRepeat(Animation repeatedAnimation) {
                }

                @Override
                public final void onAnimationStart(Animation startedAnimation) {
                }
            });
        }
        // Whichever view was chosen is made visible, and fill-after keeps it at its final frame
        // until it is removed or animated again.
        imageView.setVisibility(View.VISIBLE);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Builds the request observable without subscribing to it; sendApproveRequest attaches the
     * handlers.
     */
    private Observable requestApprove(long commentId, int idType, int approveState) {
        Object[] objArr = {new Long(commentId), Integer.valueOf(idType), Integer.valueOf(approveState)};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7828651)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7828651);
        }
        // The store state is inverted for the API: state 0 (like) sends 1 and state 1 (unlike)
        // sends 0.
        return PgcTrailerApi.getInstance().approvePgcVideo(commentId, idType, approveState == 0 ? 1 : 0);
    }

    /**
     * Turns the stored state into the callback's boolean, so state 0 reports true; a null callback
     * is ignored.
     */
    private void notifyCallback(int approveState, ApproveCallback approveCallback) {
        Object[] objArr = {Integer.valueOf(approveState), approveCallback};
        ChangeQuickRedirect changeQuickRedirect = PgcApproveHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1525460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1525460);
        } else if (approveCallback != null) {
            approveCallback.onResult(approveState == 0);
        }
    }
}
