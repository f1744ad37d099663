/*
 * Requests a wish or unwish for a movie and reports the outcome. updateWish wraps the movie id in
 * an Observable, expands it through EmptyHonorOnErrorFunc, applies
 * RxSchedulers.ioToMainTransformer, narrows the stream to a Single and hands the result to a
 * WishSubscriber. On success the subscriber posts a WishSyncData to SyncManager and calls the
 * per-request WishResultCallback; on error it calls the helper-wide WishFailureListener and shows
 * a network-error snackbar. requestWish chooses addWish or cancelWish by type, and the
 * subscriptions made by updateWish live in one CompositeSubscription so clearSubscriptions can
 * drop them together.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.app.Activity;
import android.content.Context;

import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.meituan.android.movie.tradebase.R;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.service.MovieWishService;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.SingleSubscriber;
import rx.subscriptions.CompositeSubscription;

public final class MovieWishHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public MovieWishService wishService;
    public MovieWishHelper.WishFailureListener errorCallback; // 请求失败

    /**
     * One listener per helper: a new call replaces the old one, and null turns off failure notices
     * while the snackbar still shows.
     */
    public final void setErrorCallback(MovieWishHelper.WishFailureListener callback) {
        this.errorCallback = callback;
    }

    public MovieWishHelper(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 735872)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 735872);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        // Keeps the given context, so a failed request can show its message on that Activity.
        this.context = context;
        // Built from the same context and reused for every request this helper makes.
        this.wishService = MovieWishService.create(context);
    }

    public interface WishResultCallback {
        void onResult(boolean result);
    }

    /**
     * Non-static so onError can reach the outer helper's failure listener through
     * MovieWishHelper.this.
     */
    final class WishSubscriber extends SingleSubscriber<MovieWish> {
        @Override
        public final void onSuccess(MovieWish value) {
            syncWish(value);
        }

        public WishSubscriber(Context context, int type, long movieId, MovieWishHelper.WishResultCallback callback) {
            if (PatchProxy.isSupport(new Object[]{MovieWishHelper.this, context, new Integer(type), new Long(movieId), callback}, this, changeQuickRedirect, 2122651)) {
                PatchProxy.accessDispatch(new Object[]{MovieWishHelper.this, context, new Integer(type), new Long(movieId), callback}, this, changeQuickRedirect, 2122651);
                return;
            }
            this.context = context;
            this.type = type;
            this.movieId = movieId;
            this.callback = callback;
        }

        private void syncWish(MovieWish data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10163868)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10163868);
                return;
            }
            // The sync flag and the callback result both come from type, not from the returned
            // MovieWish: type 1 gives true, type 0 gives false.
            WishSyncData wish = new WishSyncData(this.movieId, this.type == 1);
            SyncManager.getInstance(this.context).post(wish);
            MovieWishHelper.WishResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(type == 1);
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 6927635)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 6927635);
                return;
            }
            // The listener is read when the error arrives, so one set after updateWish still gets
            // notified; it runs before the snackbar.
            if (MovieWishHelper.getErrorCallback(MovieWishHelper.this) != null) {
                MovieWishHelper.getErrorCallback(MovieWishHelper.this).onFailure(this.movieId, this.type);
            }

            // The snackbar shows only when the stored context resolves to an Activity.
            Activity activity = TradeViewUtils.getActivityFromContext(this.context);
            if (activity != null) {
                MovieSnackbarUtils.showSnackbarRes(activity, R.string.movie_net_error_tips);
            }
        }

        /**
         * Captured per subscriber, so overlapping updates for different movies each report their
         * own id and type.
         */
        public int type;
        public long movieId;
        public MovieWishHelper.WishResultCallback callback;
        public Context context;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface WishFailureListener {
        void onFailure(long movieId, int type);
    }

    public static MovieWishHelper.WishFailureListener getErrorCallback(MovieWishHelper helper) {
        return helper.errorCallback;
    }

    /**
     * Holds the subscriptions made by updateWish until clearSubscriptions runs.
     */
    public CompositeSubscription subscriptions;

    public final void updateWish(long movieId, int type, MovieWishHelper.WishResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(type), callback}, this, changeQuickRedirect, 9786222)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(type), callback}, this, changeQuickRedirect, 9786222);
            return;
        }

        // toSingle needs exactly one item: if the flatMap stream completes empty or emits more
        // than one, WishSubscriber.onError runs instead of onSuccess.
        this.subscriptions.add(Observable.just(Long.valueOf(movieId))
                .flatMap(new EmptyHonorOnErrorFunc(this, type, movieId))
                .compose(RxSchedulers.ioToMainTransformer())
                .toSingle()
                .subscribe(new MovieWishHelper.WishSubscriber(this.context, type, movieId, callback)));
    }

    private Observable requestWish(int type, long movieId, Long otherUserId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Long(movieId), otherUserId}, this, changeQuickRedirect, 7424397)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(type), new Long(movieId), otherUserId}, this, changeQuickRedirect, 7424397);
        } else {
            // Type 1 calls addWish; any other value, 0 or 2 alike, calls cancelWish.
            return type == 1 ? this.wishService.addWish(movieId) : this.wishService.cancelWish(movieId);
        }
    }

    public final void clearSubscriptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4497070)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4497070);
            return;
        }

        // clear() unsubscribes every held subscription but leaves the composite open, so
        // updateWish keeps working afterwards; cleared requests report neither success nor error.
        this.subscriptions.clear();
    }

    /**
     * Static route to the private requestWish for code outside this class.
     */
    public static final Observable requestWishOf(MovieWishHelper helper, int type, long movieId, Long otherUserId) {
        return helper.requestWish(type, movieId, otherUserId);
    }
}
