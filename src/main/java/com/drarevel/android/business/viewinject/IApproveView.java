/*
 * An abstract like/approve toggle view: a tap either starts login or flips the approved state,
 * shows the new state at once and sends it through an ApproveProvider, rolling back when the
 * request emits false or fails. Subclasses supply the layout, view binding, data binding and the
 * anchor point for the floating like animation. setData and the fallback ApproveSensible in
 * updateApproveState are the only places that write the approved flag, and updateApproveState
 * always finishes through setData. A provider may also supply an external state stream, which is
 * kept across detach and subscribed again on attach. Each method first offers itself to
 * PatchProxy, and a patch that handles it replaces the body.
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
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class IApproveView extends RelativeLayout implements DataBindable<ApproveSensible>, ApproveContract<ApproveSensible> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static accessors that the anonymous classes below use to read the outer instance's login
     * session and approved flag.
     */
    public static ILoginSession getLoginSession(IApproveView iApproveView) {
        return iApproveView.loginSession;
    }

    public static boolean isApproved(IApproveView iApproveView) {
        return iApproveView.approved;
    }

    /**
     * Chains to the three-argument constructor with null attributes and a defStyleAttr of -1,
     * where all setup happens; the patch checks in the shorter constructors run only after that
     * chain has finished.
     */
    public IApproveView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7ebc67693ae2d7c0fda5ec5fdea28676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7ebc67693ae2d7c0fda5ec5fdea28676");
        }
    }

    public IApproveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9b09fc98130ef1238933fcdb2f8080d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9b09fc98130ef1238933fcdb2f8080d3");
        }
    }

    public IApproveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If a patch takes this constructor, it returns before the arrays, the animator set and
        // initView are set up, so those fields stay null unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "44e6a738e3145c40f0a7cb3c244f4bbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "44e6a738e3145c40f0a7cb3c244f4bbf");
            return;
        }
        // Allocated once and reused by every playLikeAnimation call, so repeated taps do not
        // allocate new arrays.
        viewLocation = new int[2];
        screenLocation = new int[2];
        animatorSet = new AnimatorSet();
        // initView calls the subclass's getLayoutId and onBindView from inside the base
        // constructor, so they run before the subclass's own field initializers and must not
        // depend on them.
        initView();
    }

    public boolean approved;
    public ILoginSession loginSession;
    public LayoutInflater layoutInflater;

    private void initView(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a094a21437fd70eb2287221b6f589519", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a094a21437fd70eb2287221b6f589519");
            return;
        }
        layoutInflater = LayoutInflater.from(getContext());
        // Inflates the subclass layout straight into this view with attachToRoot true, so
        // onBindView(this) can find the inflated children on this view.
        layoutInflater.inflate(getLayoutId(), this, true);
        // Looked up once here; the click handler asks this session whether the user is logged in
        // before any toggle.
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);

        // Registered through super, so an override of setOnClickListener in a subclass does not
        // replace this handler.
        super.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "176541934c14d8a79fa4c96ac03d8048", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "176541934c14d8a79fa4c96ac03d8048");
                } else if (getLoginSession(IApproveView.this).isLogin()) {
                    toggleApprove();
                } else {
                    getLoginSession(IApproveView.this).login(getContext(), null);
                    ToastUtils.show(getContext(), "使用点赞功能请先进行登录");
                }
            }
        });

        onBindView(this);
    }

    @Override
    public final void setData(ApproveSensible data) {
        // The flag and the data are stored before onBindData, so the subclass already sees the new
        // approved value; a null data throws at isApprove.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a3d848472444c9e53e5a32771edf85d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a3d848472444c9e53e5a32771edf85d7");
            return;
        }
        this.approved = data.isApprove();
        approveSensible = data;
        onBindData(data);
    }

    public abstract void onBindView(View v);

    public abstract void onBindData(ApproveSensible data);

    public abstract int getLayoutId();

    /**
     * approveProvider sends the toggle request in toggleApprove; approveListener hears each tap's
     * new state before that request starts.
     */
    public ApproveProvider approveProvider;
    public ApproveListener approveListener;

    /**
     * Builds the external state stream: the sync manager's updates for the provider's data class
     * pass through the provider's loading transformer and then its approve transformer, ending as
     * Boolean states that updateApproveState applies.
     */
    public <T extends SyncData> void setSyncApproveProvider(SyncApproveProvider<T> syncApproveProvider) {
        if (PatchProxy.isSupport(new Object[]{syncApproveProvider}, this, changeQuickRedirect, false, "094a538115b6995d3ec3e82739316c7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{syncApproveProvider}, this, changeQuickRedirect, false, "094a538115b6995d3ec3e82739316c7d");
            return;
        }
        approveProvider = syncApproveProvider;
        // A null provider cancels any earlier state subscription and returns.
        if (approveProvider == null) {
            subscribeApproveState((Observable<Boolean>) null);
            return;
        }
        Class<T> dataType = syncApproveProvider.getDataClass();
        // Without a data class there is nothing to observe, so the old subscription is dropped and
        // none starts; the provider is still kept for toggle requests.
        if (dataType == null) {
            subscribeApproveState((Observable<Boolean>) null);
        } else {
            subscribeApproveState(SyncManager.getInstance(getContext()).observe(dataType).compose(approveProvider.<T>getLoadingTransformer()).compose(syncApproveProvider.getApproveTransformer()));
        }
    }

    /**
     * Unchecked cast: the caller picks T, and a mismatch appears as a ClassCastException where the
     * result is used.
     */
    public <T extends ApproveProvider> T getApproveProvider() {
        return (T) approveProvider;
    }

    /**
     * A plain provider has no state stream, so setting one cancels any stream a sync provider set
     * up earlier; toggles then rely only on its observeApprove result.
     */
    public void setApproveProvider(ApproveProvider approveProvider) {
        if (PatchProxy.isSupport(new Object[]{approveProvider}, this, changeQuickRedirect, false, "1e72177ac80f3bf618fdbe9d83bc0b8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveProvider}, this, changeQuickRedirect, false, "1e72177ac80f3bf618fdbe9d83bc0b8d");
            return;
        }
        this.approveProvider = approveProvider;
        subscribeApproveState((Observable<Boolean>) null);
    }

    public void setApproveListener(ApproveListener approveListener) {
        this.approveListener = approveListener;
    }

    /**
     * The subscription and the stream it came from are kept apart: detach drops the subscription
     * but keeps the stream, which onAttachedToWindow uses to subscribe again.
     */
    public Subscription subscription;
    private Observable<Boolean> approveStateObservable;

    private void subscribeApproveState(Observable<Boolean> observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false, "5683e4f95595c3c92f55cb115607f0b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false, "5683e4f95595c3c92f55cb115607f0b4");
            return;
        }
        // The previous stream is unsubscribed first, so at most one state stream drives this view
        // at a time.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        approveStateObservable = observable;
        if (observable == null) {
            return;
        }
        // Emissions are moved to the main thread because updateApproveState rebinds views.
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberUtils.fromAction(new Action1<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Boolean approved) {
                        if (PatchProxy.isSupport(new Object[] {approved}, this, changeQuickRedirect, false, "808348ce7c73590e3c2f0051038e3004", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[] {approved}, this, changeQuickRedirect, false, "808348ce7c73590e3c2f0051038e3004");
                            return;
                        }
                        updateApproveState(approved);
                    }
                }));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again only when a stream is stored and no subscription is active, which is
        // the state a detach leaves behind.
        if (subscription == null && approveStateObservable != null) {
            subscribeApproveState(approveStateObservable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public final void toggleApprove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9948efc83071291c276f3f776e67e980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9948efc83071291c276f3f776e67e980");
            return;
        }
        // The listener is told the intended state before any request, so it hears it even if the
        // request later rolls it back.
        boolean approve = !approved;

        ApproveListener approveListener = this.approveListener;
        if (approveListener != null) {
            approveListener.onApproveChanged(approve);
        }

        // The floating icon plays only when approving, not when an approval is removed.
        if (approve) {
            playLikeAnimation();
        }

        // Optimistic update; reverted if the request fails or returns false
        updateApproveState(approve);
        // Disabled while the request runs, so taps are not handled until onCompleted or onError
        // enables the view again.
        setEnabled(false);
        Observable<Boolean> observable = approveProvider != null ? approveProvider.observeApprove(approve) : null;
        // With no provider or no request observable, the view is enabled again and the new state
        // stays local with no rollback.
        if (observable == null) {
            setEnabled(true);
            return;
        }
        // The request is subscribed on the IO scheduler and its callbacks return on the main
        // scheduler, because they update views.
        observable
                .subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler())
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).compose(approveProvider.<Boolean>getLoadingTransformer())
                .doOnNext(new Action1<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Boolean approved) {
                    }
                })
                .subscribe((Subscriber<? super Boolean>) new Subscriber<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onNext(Boolean approved) {
                        if (PatchProxy.isSupport(new Object[] {approved}, this, changeQuickRedirect, false, "f6ef4e08e1d910f2a94395b1d6c49ce0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[] {approved}, this, changeQuickRedirect, false, "f6ef4e08e1d910f2a94395b1d6c49ce0");
                            return;
                        }
                        // A false result restores the state from before the tap; a true result
                        // keeps the optimistic state.
                        if (!approved) {
                            updateApproveState(!approve);
                        }
                    }

                    @Override
                    public final void onCompleted() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d22435f3b2e97f5eb9d08a1d374b2e7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d22435f3b2e97f5eb9d08a1d374b2e7");
                            return;
                        }
                        setEnabled(true);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[] {e}, this, changeQuickRedirect, false, "069f15e702799bd7d1b57d7d8abad9a2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[] {e}, this, changeQuickRedirect, false, "069f15e702799bd7d1b57d7d8abad9a2");
                            return;
                        }
                        // An error also restores the earlier state; both terminal callbacks
                        // re-enable the view.
                        updateApproveState(!approve);
                        setEnabled(true);
                    }
                });
    }

    /**
     * Applies a state by editing the bound ApproveSensible and rebinding it through setData.
     * Example: bound data with isApprove false and count 10; updateApproveState(true) makes it
     * approved with count 11, and a rollback updateApproveState(false) returns it to false and 10.
     */
    public final void updateApproveState(boolean approved) {
        if (PatchProxy.isSupport(new Object[]{approved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "00794cfac173bbd08a24dfb3496487e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approved ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "00794cfac173bbd08a24dfb3496487e6");
            return;
        }
        if (approveSensible == null) {
            // With no bound data, this fallback reads its state and count from the approved flag.
            // The count is 1 or 0. setApprove writes the flag and setApproveCount ignores writes.
            approveSensible = new ApproveSensible() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void setApprove(boolean approve) {
                    IApproveView.this.approved = approve;
                }

                @Override
                public final int getApproveCount() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae717363092381b98ac482728cf818c6", 4611686018427387904L)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae717363092381b98ac482728cf818c6");
                    }
                    return isApproved(IApproveView.this) ? 1 : 0;
                }

                @Override
                public final boolean isApprove() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2e40abad01a0cf69b424da77c4b77e1", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2e40abad01a0cf69b424da77c4b77e1");
                    }
                    return isApproved(IApproveView.this);
                }

                @Override
                public final void setApproveCount(int count) {
                }
            };
        }
        // Only a real change adjusts the count, so applying the same state twice, as a stream may
        // do, leaves the count unchanged; setData still runs and rebinds.
        if (approveSensible != null && approveSensible.isApprove() != approved) {
            approveSensible.setApprove(approved);
            approveSensible.setApproveCount(approveSensible.getApproveCount() + (approved ? 1 : -1));
        }

        setData(approveSensible);
    }

    /**
     * Scratch [x, y] arrays for playLikeAnimation: viewLocation holds the anchor from
     * updateLocation, screenLocation the candidate host's position on screen.
     */
    public int[] viewLocation;
    public int[] screenLocation;
    public AnimatorSet animatorSet;
    public ApproveSensible approveSensible;

    public void playLikeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12f9febf9e397a6b6216f726ef8cd93d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12f9febf9e397a6b6216f726ef8cd93d");
            return;
        }
        // updateLocation must write screen coordinates, since they are subtracted from
        // getLocationOnScreen values below.
        updateLocation(viewLocation);
        getLocationOnScreen(screenLocation);

        // Walk up to an ancestor with at least 100px of room above the view, stopping at list containers
        ViewParent viewParent = this;
        // Only RelativeLayout and FrameLayout ancestors update screenLocation and so can end the
        // climb; other layouts are passed over. The icon later rises 100px, matching this
        // threshold. Example: anchor y 150 and this view's top at 100 gives 200 > 150, so it
        // climbs; a FrameLayout parent with top 0 gives 100, not above 150, so that parent hosts.
        while (screenLocation[1] + 100 > viewLocation[1] && viewParent != null) {
            viewParent = viewParent.getParent();
            if (viewParent instanceof RelativeLayout || viewParent instanceof FrameLayout) {
                ((View) viewParent).getLocationOnScreen(screenLocation);
            } else if (viewParent instanceof AdapterView || viewParent instanceof RecyclerView) {
                // An AdapterView or RecyclerView ancestor ends the climb with null, so the icon is
                // added to this view instead of inside the list.
                viewParent = null;
                break;
            }
        }
        ViewGroup parentLayout = viewParent != null && viewParent instanceof ViewGroup ? (ViewGroup) viewParent : this;
        // screenLocation may still hold an ancestor's position from the climb, so it is read again
        // for this view to keep the margins relative to the real host.
        if (parentLayout == this) {
            getLocationOnScreen(screenLocation);
        }

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are the anchor's offset inside the host, less its padding. For an anchor
        // at (300, 900), a host at (0, 600) and padding 20, leftMargin is 280 and topMargin is
        // 280.
        layoutParams.leftMargin = viewLocation[0] - screenLocation[0] - parentLayout.getPaddingLeft();
        layoutParams.topMargin = viewLocation[1] - screenLocation[1] - parentLayout.getPaddingTop();

        // A new icon view per tap, placed over the anchor by the margins above and removed when
        // its animation ends.
        final View likeView = layoutInflater.inflate(R.layout.drarevel_viewinject_like_imageview, null, false);
        parentLayout.addView(likeView, layoutParams);

        // The icon rises 100px over 1000 ms while fading out over 800 ms, so it is fully
        // transparent for its last 200 ms before removal.
        ObjectAnimator translationUpAnim = ObjectAnimator.ofFloat(likeView, "translationY", new float[]{0f, -100}).setDuration(1000);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(likeView, "alpha", new float[]{1f, 0f}).setDuration(800);
        // A fresh set per tap, so animators and listeners from earlier taps do not pile up and
        // fire again.
        animatorSet = new AnimatorSet();
        animatorSet.play(translationUpAnim).with(alphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationStart(Animator animation) {
                if (PatchProxy.isSupport(new Object[] {animation}, this, changeQuickRedirect, false, "c681258a39c01d8df07cba3f67fdca9f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {animation}, this, changeQuickRedirect, false, "c681258a39c01d8df07cba3f67fdca9f");
                    return;
                }
                likeView.setVisibility(VISIBLE);
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[] {animation}, this, changeQuickRedirect, false, "2beb82f8d334cdf50ba99744adafd0ee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {animation}, this, changeQuickRedirect, false, "2beb82f8d334cdf50ba99744adafd0ee");
                    return;
                }
                // The parent is checked because the host may already have dropped the view;
                // removing it keeps repeated taps from leaving icons behind.
                if (likeView.getParent() != null) {
                    ((ViewGroup) likeView.getParent()).removeView(likeView);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Writes the anchor's screen x and y into outLocation[0] and outLocation[1]; the like icon
     * starts at that point.
     */
    public abstract void updateLocation(int[] outLocation);
}
