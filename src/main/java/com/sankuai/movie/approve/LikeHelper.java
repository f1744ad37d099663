/*
 * Connects a like button to a like/unlike request and keeps the button's count, icon and selected
 * state in step with the request's outcome. bindLikeButton resets the view from the row's data,
 * cancels any request still running for the same underlying view, and installs a new
 * LikeClickListener. On a tap, the listener checks login, picks the opposite of the current state
 * and updates the view at once. It then confirms the new state in onNext or rolls it back in
 * onError. The view's clickable flag works as the lock that blocks a second tap while a request is
 * in flight.
 */
package com.sankuai.movie.approve;

import android.content.Context;
import android.view.View;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class LikeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each underlying view to the listener bound to it most recently, so a rebind can find
     * and cancel that listener's request. Keys are weak, so an entry disappears once the view is
     * collected. Values are weak references and do not keep a listener alive by themselves.
     */
    private static final Map<Object, WeakReference<LikeClickListener>> BOUND_LISTENERS = new WeakHashMap<>();

    /**
     * Receives the new state only after a request succeeds. It is not called on failure or when
     * the user is not logged in.
     */
    public interface LikeCallback {
        void onLikeChanged(boolean liked);
    }

    /**
     * Example: binding with liked=false and likeCount=0 shows the zero label, sets the off icon
     * without animation and leaves the container unselected. The click listener is installed last;
     * on Android, setting a click listener also marks the view clickable.
     */
    public static void bindLikeButton(Context context, long targetId, boolean liked, int likeCount, ApproveView approveView, RequestSource requestSource, LikeCallback likeCallback) {
        Object[] objArr = new Object[]{context, new Long(targetId), Byte.valueOf(liked ? (byte) 1 : 0), Integer.valueOf(likeCount), approveView, requestSource, likeCallback};
        ChangeQuickRedirect changeQuickRedirect = LikeHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7952665)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7952665);
            return;
        }
        // Callers wrap the row's view anew on each bind, so the wrapped view is the key.
        Object boundView = approveView instanceof LikeView ? ((LikeView) approveView).container
                : approveView instanceof ApproveButton ? ((ApproveButton) approveView).host : approveView;
        WeakReference<LikeClickListener> previousRef = BOUND_LISTENERS.get(boundView);
        LikeClickListener previous = previousRef != null ? previousRef.get() : null;
        // The old request's onStart had cleared clickable, and once it is unsubscribed neither
        // onNext nor onError will run to restore it. That is why clickability is restored here.
        if (previous != null && previous.subscription != null && !previous.subscription.isUnsubscribed()) {
            previous.subscription.unsubscribe();
            approveView.setApproveClickable(true);
        }
        // The row's data overwrites any optimistic count or icon the cancelled request left
        // behind.
        approveView.setApproveNum(likeCount);
        approveView.updateApproveState(false, liked);
        approveView.setApproveSelected(liked);
        LikeClickListener listener = new LikeClickListener(context, approveView, requestSource, targetId, likeCallback);
        // Each bind gets a new listener, so one row's target id and subscription never carry over
        // to different data shown in the same view.
        BOUND_LISTENERS.put(boundView, new WeakReference<>(listener));
        approveView.setApproveClickListener(listener);
    }

    /**
     * Serves one target and keeps at most one live subscription. bindLikeButton reads that
     * subscription to cancel a stale request.
     */
    public static final class LikeClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LikeCallback callback;
        public Context context;
        public ApproveView likeView;
        public RequestSource requester;
        public Subscription subscription;
        public long targetId;

        public LikeClickListener(Context context, ApproveView approveView, RequestSource requestSource, long targetId, LikeCallback likeCallback) {
            Object[] objArr = new Object[]{context, approveView, requestSource, new Long(targetId), likeCallback};
            ChangeQuickRedirect changeQuickRedirect = LikeClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3069895)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3069895);
                return;
            }
            this.context = context;
            this.requester = requestSource;
            this.targetId = targetId;
            this.likeView = approveView;
            this.callback = likeCallback;
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = LikeClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11541766)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11541766);
                return;
            }
            // Taps are ignored while clickable is false; onStart clears it for the duration of a
            // request.
            if (this.likeView.isApproveClickable()) {
                // A user who is not logged in is sent to sign-in with a short notice, and no
                // request is made.
                if (!ServiceLoaderFacade.load(this.context, ILoginSession.class).isLogin()) {
                    this.context.startActivity(MovieIntents.openSignIn());
                    SnackbarUtils.showWithDuration(this.context, "使用点赞功能请先进行登录", 0);
                    return;
                }
                // The request asks for the opposite of the selected flag: a selected container
                // sends liked=false, which is an unlike.
                final boolean liked = !this.likeView.isApproveSelected();
                Observable fetch = this.requester.fetch(this.context, this.targetId, liked);
                // This listener's earlier request is cancelled before the new subscription
                // replaces it, so only the latest request can still update the view.
                if (!(this.subscription == null || this.subscription.isUnsubscribed())) {
                    this.subscription.unsubscribe();
                }
                // The view is updated optimistically on start and rolled back on error
                this.subscription = fetch.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onStart() {
                        // Example: 5 likes, not selected, tap: the count becomes 6 with the pop
                        // animation and the icon animates to on. The selected flag stays false
                        // until onNext.
                        if (liked) {
                            LikeClickListener.this.likeView.playAddOneAnimation();
                            LikeClickListener.this.likeView.addOne();
                        } else {
                            LikeClickListener.this.likeView.removeOne();
                        }
                        LikeClickListener.this.likeView.updateApproveState(true, liked);
                        LikeClickListener.this.likeView.setApproveClickable(false);
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        // The rollback reverses the count change and sets icon and selected flag
                        // back to the pre-tap state without animation. In the example above, 6
                        // goes back to 5 and the icon returns to off.
                        if (LikeClickListener.this.likeView != null) {
                            if (liked) {
                                LikeClickListener.this.likeView.removeOne();
                            } else {
                                LikeClickListener.this.likeView.addOne();
                            }
                            LikeClickListener.this.likeView.updateApproveState(false, !liked);
                            LikeClickListener.this.likeView.setApproveClickable(true);
                            LikeClickListener.this.likeView.setApproveSelected(!liked);
                            SnackbarUtils.showWithDuration(LikeClickListener.this.context, liked ? "点赞失败" : "取消赞失败", 0);
                        }
                    }

                    @Override
                    public final void onNext(Object obj) {
                        // The selected flag changes only here, and the next tap reads it to choose
                        // its direction. The callback receives the same value.
                        if (LikeClickListener.this.likeView != null) {
                            LikeClickListener.this.likeView.setApproveSelected(liked);
                            LikeClickListener.this.likeView.setApproveClickable(true);
                            if (LikeClickListener.this.callback != null) {
                                LikeClickListener.this.callback.onLikeChanged(liked);
                            }
                        }
                    }
                });
            }
        }
    }
}
