/*
 * Abstract like/approve toggle that subclasses finish by supplying a layout, binding its views and
 * rendering an ApproveSensible. Construction inflates the layout into the view itself and installs
 * a click handler that either toggles or asks the user to log in. A toggle flips the state locally
 * first, floats a like image upward, disables the view and runs the provider's request, reverting
 * on failure. A SyncApproveProvider additionally feeds synced approve flags into
 * updateApproveState through one subscription, dropped on detach and rebuilt on attach. The
 * approved flag and approveData are kept in step by setData, which every state change ends in.
 */
package com.drarevel.android.business.viewinject;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.ApproveSensible;
import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class ApproveLikeView extends RelativeLayout implements ApproveContract<ApproveSensible> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either a plain ApproveProvider or a SyncApproveProvider; onAttachedToWindow checks which to
     * decide whether to resubscribe.
     */
    public ApproveProvider approveProvider;
    /**
     * Subscription to the synced approve stream only; the one-off request in onApproveClicked is
     * not stored here.
     */
    public Subscription approveSubscription;
    public LayoutInflater inflater;
    public ILoginSession loginSession;

    /**
     * Mirrors approveData.isApprove() after each setData; the placeholder data object also writes
     * it directly.
     */
    public boolean approved;
    public ApproveSensible approveData;
    /**
     * Reused two-element x,y buffers for getLocationOnScreen in showLikeAnimation.
     */
    public int[] screenLocation;
    public int[] parentLocation;
    public AnimatorSet animatorSet;

    /**
     * The cast makes overload resolution pick setData(ApproveSensible) instead of recursing; any
     * other type throws ClassCastException.
     */
    public void setData(Object data) {
        setData((ApproveSensible) data);
    }

    public ApproveLikeView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8591755)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8591755);
        }
    }

    public ApproveLikeView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor, which does all setup; the PatchProxy check
        // here runs only after that setup and does not return early.
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1194496)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1194496);
        }
    }

    public ApproveLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 11813228)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 11813228);
            return;
        }
        // These buffers and the AnimatorSet are assigned here, after super(), so they exist before
        // initView.
        this.screenLocation = new int[2];
        this.parentLocation = new int[2];
        this.animatorSet = new AnimatorSet();
        initView();
    }

    /**
     * Runs from the constructor, so getLayoutId and bindView are invoked before any subclass
     * constructor body or field initializers run.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8524672)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8524672);
            return;
        }
        this.inflater = LayoutInflater.from(getContext());
        this.inflater.inflate(getLayoutId(), this, true);
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        // Calling through super installs the listener with the framework method, bypassing any
        // setOnClickListener override in this class or its subclasses.
        super.setOnClickListener(new OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (ApproveLikeView.this.loginSession.isLogin()) {
                    ApproveLikeView.this.onApproveClicked();
                    return;
                }
                // Logged-out clicks change nothing: they start login and show a snackbar asking
                // the user to log in first.
                ApproveLikeView.this.loginSession.login(ApproveLikeView.this.getContext(), null);
                SnackbarUtils.show(ApproveLikeView.this.getContext(), "使用点赞功能请先进行登录");
            }
        });
        bindView(this);
    }

    /**
     * Storing the provider before subscribing matters because the observable composes
     * this.approveProvider's loading transformer; a null provider or null data class leaves only
     * the old subscription cancelled.
     */
    public <T extends SyncData> void setSyncApproveProvider(SyncApproveProvider<T> provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, 3639739)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, 3639739);
            return;
        }
        this.approveProvider = provider;
        if (provider != null) {
            Class<T> clazz = provider.getDataClass();
            if (clazz != null) {
                subscribeApprove(SyncManager.getInstance(getContext()).observe(clazz).compose(this.approveProvider.getLoadingTransformer()).compose(provider.getApproveTransformer()));
            } else {
                subscribeApprove(null);
            }
        } else {
            subscribeApprove(null);
        }
    }

    /**
     * Unchecked cast; a caller expecting the wrong provider type gets a ClassCastException at its
     * assignment.
     */
    public <T extends ApproveProvider> T getApproveProvider() {
        return (T) this.approveProvider;
    }

    /**
     * Cancels any synced subscription; if the given provider is a SyncApproveProvider, the next
     * onAttachedToWindow subscribes it because approveSubscription is then null.
     */
    public void setApproveProvider(ApproveProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, this, changeQuickRedirect, 429993)) {
            PatchProxy.accessDispatch(new Object[]{provider}, this, changeQuickRedirect, 429993);
            return;
        }
        this.approveProvider = provider;
        subscribeApprove(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps re-attachment from creating a second subscription while one is
        // still held.
        if (this.approveSubscription == null && this.approveProvider instanceof SyncApproveProvider) {
            setSyncApproveProvider((SyncApproveProvider) this.approveProvider);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The provider is kept, so a later attach can rebuild the subscription.
        subscribeApprove(null);
        super.onDetachedFromWindow();
    }

    public ApproveListener approveListener;

    public void setApproveListener(ApproveListener listener) {
        this.approveListener = listener;
    }

    /**
     * An active previous subscription is cancelled and cleared before any new one is stored;
     * passing null only cancels.
     */
    private void subscribeApprove(Observable<Boolean> approve) {
        if (PatchProxy.isSupport(new Object[]{approve}, this, changeQuickRedirect, 7984687)) {
            PatchProxy.accessDispatch(new Object[]{approve}, this, changeQuickRedirect, 7984687);
            return;
        }
        if (this.approveSubscription != null && !this.approveSubscription.isUnsubscribed()) {
            this.approveSubscription.unsubscribe();
            this.approveSubscription = null;
        }
        if (approve != null) {
            // Results are moved to the main thread because updateApproveState ends in
            // renderApprove, which touches views.
            this.approveSubscription = approve.observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1<Boolean>() {

                @Override // rx.functions.Action1
                public final void call(Boolean approveResult) {
                    ApproveLikeView.this.updateApproveState(approveResult.booleanValue());
                }
            }));
        }
    }

    public void showLikeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7401225)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7401225);
            return;
        }
        // Both buffers start at this view's own position, so the loop condition below holds at
        // first and the climb runs at least once.
        getLocationOnScreen(this.screenLocation);
        getLocationOnScreen(this.parentLocation);
        ViewParent temp = this;
        // climb to a parent that can host the floating like view, stopping at list containers
        while (this.parentLocation[1] + 100 > this.screenLocation[1] && temp != null) {
            // Only RelativeLayout or FrameLayout parents move parentLocation, so the loop can only
            // stop on one of them, or with temp null once a list container or the top of the
            // hierarchy is reached. Example: view at y=500, FrameLayout parent at y=450
            // (450+100>500, keep climbing), RelativeLayout at y=300 (400 is not above 500, stop
            // and host there); the 100 matches the 100-pixel rise below.
            temp = temp.getParent();
            if ((temp instanceof RelativeLayout) || (temp instanceof FrameLayout)) {
                ((View) temp).getLocationOnScreen(this.parentLocation);
            } else if ((temp instanceof AdapterView) || (temp instanceof RecyclerView)) {
                temp = null;
            }
        }
        ViewGroup viewAnimContainer = this;
        if (temp != null && (temp instanceof ViewGroup)) {
            viewAnimContainer = (ViewGroup) temp;
        }
        if (viewAnimContainer == this) {
            // Falling back to this view resets parentLocation to its own position, so both margins
            // come out as minus its padding.
            getLocationOnScreen(this.parentLocation);
        }
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.leftMargin = (this.screenLocation[0] - this.parentLocation[0]) - viewAnimContainer.getPaddingLeft();
        // Offsets are relative to the host. The host's padding is subtracted because children
        // are placed inside it. Example: view at y=500, host at y=300, padding 20 gives topMargin
        // 180.
        marginParams.topMargin = (this.screenLocation[1] - this.parentLocation[1]) - viewAnimContainer.getPaddingTop();
        // Inflated with no root, so the layout's own root params are not applied; marginParams
        // supplied to addView position it instead.
        final View likeView = this.inflater.inflate(R.layout.drarevel_viewinject_like_imageview, (ViewGroup) null, false);
        viewAnimContainer.addView(likeView, marginParams);
        // A fresh AnimatorSet per click, so animators and listeners from earlier clicks do not
        // pile up and fire again.
        this.animatorSet = new AnimatorSet();
        // The image rises 100 pixels over 1000 ms while fading out over 800 ms, so it is already
        // invisible for the last 200 ms of the rise.
        this.animatorSet.play(ObjectAnimator.ofFloat(likeView, "translationY", 0.0f, -100.0f).setDuration(1000)).with(ObjectAnimator.ofFloat(likeView, "alpha", 1.0f, 0.0f).setDuration(800));
        this.animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override // android.animation.AnimatorListenerAdapter
            public final void onAnimationStart(Animator animation) {
                likeView.setVisibility(VISIBLE);
            }

            @Override // android.animation.AnimatorListenerAdapter
            public final void onAnimationEnd(Animator animation) {
                // Removes the image from whatever parent it has at the end, so each click's image
                // is removed from its host once its animation ends.
                if (likeView.getParent() != null) {
                    ((ViewGroup) likeView.getParent()).removeView(likeView);
                }
            }
        });
        this.animatorSet.start();
    }

    /**
     * Optimistic toggle: listener, animation and local state change before the request, and the
     * view stays disabled until the request completes or fails. Example: approved false with count
     * 10 gives count 11 immediately; a false result or error calls updateApproveState(false),
     * restoring 10, without notifying approveListener again.
     */
    public final void onApproveClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12462032)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12462032);
            return;
        }
        final boolean approve = !this.approved;
        if (this.approveListener != null) {
            this.approveListener.onApproveChanged(approve);
        }
        // The float animation plays only when turning approval on, not when removing it.
        if (approve) {
            showLikeAnimation();
        }
        updateApproveState(approve);
        setEnabled(false);
        Observable<Boolean> approveAction = null;
        if (this.approveProvider != null) {
            approveAction = this.approveProvider.observeApprove(approve);
        }
        // With no provider, or a provider returning null, the local toggle stands and the view is
        // re-enabled at once.
        if (approveAction != null) {
            approveAction.subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).compose(this.approveProvider.getLoadingTransformer()).doOnNext(new Action1<Boolean>() {

                @Override // rx.functions.Action1
                public void call(Boolean approveResult) {
                }
            }).subscribe(new Subscriber<Boolean>() {

                @Override // rx.Observer
                public final void onCompleted() {
                    ApproveLikeView.this.setEnabled(true);
                }

                @Override // rx.Observer
                public final void onError(Throwable e) {
                    ApproveLikeView.this.updateApproveState(!approve);
                    ApproveLikeView.this.setEnabled(true);
                }

                @Override // rx.Observer
                public final void onNext(Boolean approveResult) {
                    if (!approveResult) {
                        ApproveLikeView.this.updateApproveState(!approve);
                    }
                }
            });
        } else {
            setEnabled(true);
        }
    }

    /**
     * Adjusts the count by one only when the flag actually changes, then always re-renders through
     * setData. With the placeholder and newApprove true: setApprove sets approved, getApproveCount
     * then reads 1, the computed 2 is discarded by its no-op setter, so 1 is rendered.
     */
    public final void updateApproveState(boolean newApprove) {
        int approveCount;
        if (PatchProxy.isSupport(new Object[]{Boolean.valueOf(newApprove)}, this, changeQuickRedirect, 9067923)) {
            PatchProxy.accessDispatch(new Object[]{Boolean.valueOf(newApprove)}, this, changeQuickRedirect, 9067923);
            return;
        }
        if (this.approveData == null) {
            // Placeholder used when no data was set. Its count mirrors the approved flag (0 or 1),
            // its flag setter writes that flag, and its count setter ignores writes.
            this.approveData = new ApproveSensible() {

                public final int getApproveCount() {
                    return ApproveLikeView.isApproved(ApproveLikeView.this) ? 1 : 0;
                }

                public final boolean isApprove() {
                    return ApproveLikeView.isApproved(ApproveLikeView.this);
                }

                public final void setApproveCount(int t) {
                }

                public final void setApprove(boolean z) {
                    ApproveLikeView.this.approved = z;
                }
            };
        }
        if (this.approveData != null && this.approveData.isApprove() != newApprove) {
            this.approveData.setApprove(newApprove);
            int approveCount2 = this.approveData.getApproveCount();
            if (newApprove) {
                approveCount = approveCount2 + 1;
            } else {
                approveCount = approveCount2 - 1;
            }
            this.approveData.setApproveCount(approveCount);
        }
        setData(this.approveData);
    }

    /**
     * Requires a non-null argument, since isApprove is called on it before anything else.
     */
    public final void setData(ApproveSensible approveSensible) {
        if (PatchProxy.isSupport(new Object[]{approveSensible}, this, changeQuickRedirect, 10322554)) {
            PatchProxy.accessDispatch(new Object[]{approveSensible}, this, changeQuickRedirect, 10322554);
            return;
        }
        this.approved = approveSensible.isApprove();
        this.approveData = approveSensible;
        renderApprove(approveSensible);
    }

    /**
     * Static accessor the anonymous placeholder in updateApproveState uses to read the approved
     * flag.
     */
    public static boolean isApproved(ApproveLikeView view) {
        return view.approved;
    }

    public static ILoginSession getLoginSession(ApproveLikeView view) {
        return view.loginSession;
    }

    /**
     * Layout inflated with this view as root and attached to it.
     */
    public abstract int getLayoutId();

    /**
     * Receives this view after its layout has been inflated into it.
     */
    public abstract void bindView(View view);

    /**
     * Called from every setData, including each updateApproveState, with the current data.
     */
    public abstract void renderApprove(ApproveSensible approveSensible);

}
