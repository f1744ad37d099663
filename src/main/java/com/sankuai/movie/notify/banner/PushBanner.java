/*
 * Shows one push message as a floating window on the activity's WindowManager, resting just below
 * the status bar. A caller builds it, fills it with bind() and adds it with show(), which logs a
 * view event and starts an 8-second timer that slides the banner up out of view. A touch counts
 * either as a tap, which dismisses the banner and opens its link, or as an upward drag that moves
 * the window with the finger and, on release, slides it out or snaps it back. dismiss() and the
 * end of slideOut() both remove the window and report to the DismissCallback, so the owner can
 * show the next message.
 */
package com.sankuai.movie.notify.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.MgePool;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lint's check is turned off because the touch listener consumes every event and calls
 * performClick itself only when the gesture was a tap.
 */
@SuppressLint("ClickableViewAccessibility")
public final class PushBanner implements View.OnClickListener {
    /**
     * When PatchProxy.isSupport accepts a method's id, PatchProxy.accessDispatch runs in place of
     * that method's body and the method returns at once; each method of this class, but not its
     * listeners, opens with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private Activity activity;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private ImageLoader imageLoader;

    /**
     * The link opened on click; bind() also derives uri from it.
     */
    private String url;
    /**
     * Set by bind() only when the link is non-empty; while it stays null, show() adds no window
     * and starts no timer.
     */
    private Uri uri;

    private DismissCallback dismissCallback;

    /**
     * Distance in pixels, scaled for the display, that a finger must move before the gesture stops
     * counting as a tap.
     */
    private int touchSlop;
    /**
     * Raw screen Y of the last ACTION_DOWN; drag offsets are measured from it.
     */
    private int touchStartY = 0;
    /**
     * True from a plain touch-down until a move passes touchSlop; ACTION_UP then treats the
     * gesture as a click.
     */
    private boolean tapPending;
    /**
     * Vertical finger travel since touch-down, negative when moving up; on release it decides
     * between slideOut() and snapBack().
     */
    private int dragOffset;
    /**
     * The one animator that moves the window; each animateY() call replaces it, and dismiss()
     * cancels it.
     */
    private ValueAnimator animator;
    private Subscription autoDismissSubscription;

    public interface DismissCallback {
        void onDismiss();
    }

    public PushBanner(final Activity activity, DismissCallback dismissCallback, int resLayout) {

        Object[] objArr = {activity, dismissCallback, resLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8472766)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8472766);
            return;
        }
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);

        final ViewConfiguration configuration = ViewConfiguration.get(activity);
        touchSlop = configuration.getScaledTouchSlop();
        // The view is inflated with no parent because it becomes the root of its own window, so
        // its size comes from layoutParams.
        rootView = LayoutInflater.from(activity).inflate(resLayout, null);
        iconView = rootView.findViewById(R.id.push_icon);
        titleView = rootView.findViewById(R.id.push_title);
        contentView = rootView.findViewById(R.id.push_content);

        windowManager = activity.getWindowManager();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.type = 1000;
        // Key input stays with the activity, touches outside the banner pass to the windows behind
        // it, and the window may be placed partly off screen, which slideOut() needs when it
        // drives y below zero.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.windowAnimations = R.style.assist_assemble_tip_style;
        // With top-start gravity, x and y are offsets from the top-left corner, so changing y
        // alone moves the banner vertically.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        // The resting position is just under the status bar; snapBack() returns here, and drags
        // are measured from it.
        layoutParams.y = computeStatusBarHeight();
        rootView.setOnClickListener(this);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch that lands while the window is animating stops the animation and
                        // never counts as a tap. Android's cancel() also delivers onAnimationEnd,
                        // so an interrupted slide-out still finishes its removal. dragOffset is
                        // reset to 0, so if the finger lifts without moving, the banner snaps
                        // back.
                        if (hasRunningAnimation()) {
                            animator.cancel();
                            touchStartY = (int) event.getRawY();
                            tapPending = false;
                            dragOffset = 0;
                            return true;
                        }

                        // The pressed state gives the tap visual feedback; ACTION_UP clears it.
                        v.setPressed(true);
                        touchStartY = (int) event.getRawY();
                        tapPending = true;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // For example, a touch-down at raw Y 300 followed by a move to 240 gives
                        // -60.
                        dragOffset = (int) (event.getRawY() - touchStartY);

                        //超过滑动阈值后不再视为点击，向上拖动时横幅跟随手指移动
                        if (Math.abs(dragOffset) > touchSlop) {
                            tapPending = false;
                            if (dragOffset < 0) {
                                layoutParams.y = dragOffset + computeStatusBarHeight();
                                windowManager.updateViewLayout(rootView, layoutParams);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);

                        // A drag whose last offset is upward slides the banner away; any other
                        // non-tap gesture animates it back to rest.
                        if (!tapPending) {
                            if (dragOffset < 0) {
                                slideOut();
                            } else {
                                snapBack();
                            }
                        } else {
                            // This listener consumes every event, so the view never detects a
                            // click by itself; performClick() is the only route to onClick().
                            rootView.performClick();
                        }

                        break;
                    default:
                        break;
                }
                // Returning true for every action, ACTION_DOWN included, keeps the following MOVE
                // and UP events coming to this listener.
                return true;
            }
        });
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 12876173)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 12876173);
            return;
        }
        // Dismissing first removes the window and lets the owner move its queue before the link
        // opens.
        dismiss();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            // A link whose query is id=5 opens with id=5&isPushBanner=0, so the target can tell
            // the visit came from this banner.
            uriBuilder.appendQueryParameter("isPushBanner", "0");
            intent.setData(uriBuilder.build());
            MovieIntents.startIntent(activity, intent);
        }
    }

    private void loadIcon(String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageUrl}, this, changeQuickRedirect, 6429798)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl}, this, changeQuickRedirect, 6429798);
            return;
        }
        if (iconView != null) {
            // With no image URL, the banner shows the bundled default icon and no load is made.
            if (TextUtils.isEmpty(imageUrl)) {
                iconView.setImageResource(R.drawable.push_icon_default);
                return;
            }
            imageUrl = ImageUrlUtils.getResizedUrl(imageUrl, 57, 80);
            // The same drawable serves as placeholder and as error image, so a failed load leaves
            // the default poster showing.
            imageLoader.loadWithPlaceHoderAndError(iconView, imageUrl, R.drawable.push_movie_poster_default, R.drawable.push_movie_poster_default);
        }
    }

    private void setTitleText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 14276244)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 14276244);
            return;
        }
        // An empty title leaves whatever text the layout defines; setContentText() follows the
        // same rule.
        if (titleView != null && !TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    private void setContentText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 9555670)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 9555670);
            return;
        }
        if (contentView != null && !TextUtils.isEmpty(text)) {
            contentView.setText(text);
        }
    }

    public final void bind(String image, String title, String content, String url) {
        if (PatchProxy.isSupport(new Object[]{image, title, content, url}, this, changeQuickRedirect, 7417981)) {
            PatchProxy.accessDispatch(new Object[]{image, title, content, url}, this, changeQuickRedirect, 7417981);
            return;
        }
        loadIcon(image);
        setTitleText(title);
        setContentText(content);
        this.url = url;
        // A banner bound with an empty link keeps uri null, so show() will neither display it nor
        // report a dismissal.
        if (!TextUtils.isEmpty(this.url)) {
            uri = Uri.parse(this.url);
        }
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 752207)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 752207);
            return;
        }
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            try {
                // The link's query parameters go with the view event as extras.
                HashMap<String, Object> extras = MovieIntents.queryParamsToMap(uri);
                Mge mge = MgePool.INSTANCE.obtain();
                mge.setLabel("c_jq9clsaw");
                mge.setEventId("b_movie_m2bacntv_mv");
                mge.setExtras(extras);
                mge.action = "view";
                Analyse.sendMge(mge);
            } catch (Exception e) {
                DrarevelCodeLog.e(MovieApplication.getAppContext(),
                        CodeLogScene.Movie.DEFAULT, "站内信上报异常", e);
            }

            // The timer starts only after the window is added; its subscription is what dismiss()
            // and slideOut() cancel.
            WindowUtils.addViewSafely(windowManager, rootView,
                    layoutParams);
            scheduleAutoDismiss();
        }
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12816506)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12816506);
            return;
        }
        // Removes at once with no animation and always notifies the callback. A running slide is
        // stopped without its end listener, so it neither moves the removed view nor notifies
        // again.
        if (autoDismissSubscription != null) {
            autoDismissSubscription.unsubscribe();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        WindowUtils.removeViewSafely(windowManager, rootView);
        dismissCallback.onDismiss();
    }

    public final void slideOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5470066)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5470066);
            return;
        }
        // The window moves from its current y to minus its own height, which puts it fully above
        // the top edge. For example, a 200-pixel banner resting at 72 ends at -200.
        animateY(layoutParams.y, -rootView.getHeight(), 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the user slides the banner out before 8 seconds, the pending timer is
                // cancelled so it cannot start a second slide-out.
                if (autoDismissSubscription != null) {
                    autoDismissSubscription.unsubscribe();
                }
                WindowUtils.removeViewSafely(windowManager, rootView);
                dismissCallback.onDismiss();
            }
        });
    }

    private void snapBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4557179)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4557179);
            return;
        }
        // The banner returns to its resting y under the status bar; nothing happens at the end.
        animateY(layoutParams.y, computeStatusBarHeight(), 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    private void animateY(int startY, int endY, long duration, Animator.AnimatorListener listener) {
        if (PatchProxy.isSupport(new Object[]{startY, endY, Long.valueOf(duration), listener}, this, changeQuickRedirect, 12063530)) {
            PatchProxy.accessDispatch(new Object[]{startY, endY, Long.valueOf(duration), listener}, this, changeQuickRedirect, 12063530);
            return;
        }
        // Cancelling the previous animation delivers its end listener before the new animator
        // replaces it in the field.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(startY, endY);
        // 动画时长
        animator.setDuration(300);
        // 为ValueAnimator指定估值器
        animator.setEvaluator(new IntEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                layoutParams.x = 0;
                // Each frame writes the animated y back into the shared layoutParams; touch drags
                // also write there.
                layoutParams.y = (int) animation.getAnimatedValue();

                try {
                    windowManager.updateViewLayout(rootView, layoutParams);
                } catch (Exception e) {
                    // When the window can no longer be updated, the animation's listeners are
                    // dropped before it is cancelled, so a slide-out's end listener does not
                    // notify again after dismiss() has.
                    animation.removeAllListeners();
                    animation.cancel();
                    dismiss();
                }
            }
        });

        animator.addListener(listener);
        animator.start();
    }

    private boolean hasRunningAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3872608)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3872608);
        }
        return animator != null && animator.isRunning();
    }

    private int computeStatusBarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6930332)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6930332);
        }
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if it is absent, the banner rests
        // at y 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void scheduleAutoDismiss() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15728051)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15728051);
            return;
        }
        // The timer emits on a background scheduler, so it is moved to the main thread before it
        // touches the window. The subscription is kept so that dismissing the banner cancels it,
        // and errors are ignored.
        autoDismissSubscription = Observable.timer(8, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Long>() {
                            public final void call(Long time) {
                                // After 8 seconds, slideOut() animates the banner away; its end
                                // listener then removes the window and notifies the callback.
                                slideOut();
                            }
                        }, new Action1<Throwable>() {
                            public final void call(Throwable throwable) {
                            }
                        }
                );
    }
}
