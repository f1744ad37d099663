/*
 * Drives the search rain effect. searchKeyword fetches rain info for a keyword. When the reply has
 * a nonzero effectType, it restarts the drops layout and answers TRUE to the caller; otherwise it
 * answers FALSE. Clicks on a drop come back through the listener set up in the constructor.
 * Depending on the drop, the click either opens a dialog for its clickJump content or claims a
 * coupon for the logged-in user and shows the claim result in a dialog. Each new request
 * unsubscribes the previous one of its kind, so at most one search and one claim are pending.
 * cancelRequests and dismissDialog release these when the host is finished.
 */
package com.sankuai.movie.movie.search.view.rain;

import android.content.Context;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import rx.Subscription;
import rx.functions.Action1;

public final class MovieSearchRainController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pending coupon claim. It is replaced by each claimCoupon call and cleared by cancelRequests.
     */
    public Subscription claimSubscription;
    /**
     * The one dialog this controller shows. A new one is built only when none is showing, so a
     * second click while it is up is ignored.
     */
    public MovieSearchRainDialog dialog;
    /**
     * Last keyword passed to searchKeyword, handed to every dialog for its analytics events. It is
     * set before the request starts, so dialogs report the most recent search term.
     */
    public String keyword;
    public MovieSearchRainDropsLayout layout;
    public Subscription searchSubscription;

    public MovieSearchRainController(MovieSearchRainDropsLayout movieSearchRainDropsLayout) {
        Object[] objArr = {movieSearchRainDropsLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy supports a redirect for this constructor, the call goes there and
        // neither the layout nor the click listener below is set up.
        if (PatchProxy.isSupport(objArr, this, redirect, 7605559)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7605559);
            return;
        }
        this.layout = movieSearchRainDropsLayout;
        // The login session is loaded once and captured by the listener, so every click reads
        // login state and user id from this same instance.
        final ILoginSession iLoginSession = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class);
        this.layout.setPackageClickListener(new MovieSearchRainDropsLayout.PackageClickListener() {
            @Override
            public final void onPackageClicked(final MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo) {
                // A null info, or any effectType other than 3, goes to showRainDialog, which
                // itself ignores null and effectType 1. Only effectType 3 takes the coupon path
                // below.
                if (movieSearchRedPackageRainInfo == null || movieSearchRedPackageRainInfo.effectType != 3) {
                    MovieSearchRainController.this.showRainDialog(movieSearchRedPackageRainInfo);
                } else if (!iLoginSession.isLogin()) {
                    iLoginSession.login(MovieSearchRainController.this.layout.getContext(), new ILoginSession.LoginCallback() {
                        @Override
                        public final void onLoginCancel() {
                        }

                        @Override
                        public final void onLoginSuccess() {
                            // The coupon is checked again because the claim needs its projectId.
                            // Without a coupon the login still completes, but nothing is claimed.
                            if (movieSearchRedPackageRainInfo.coupon != null) {
                                MovieSearchRainController.this.claimCoupon(iLoginSession.getUserId(), movieSearchRedPackageRainInfo.coupon.projectId, movieSearchRedPackageRainInfo.effectConfigId);
                            }
                        }
                    });
                } else if (movieSearchRedPackageRainInfo.coupon != null) {
                    MovieSearchRainController.this.claimCoupon(iLoginSession.getUserId(), movieSearchRedPackageRainInfo.coupon.projectId, movieSearchRedPackageRainInfo.effectConfigId);
                }
            }

            @Override
            public final void onPackageClickedWithEffect(MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo, boolean isCoupon) {
                // Here the caller has already decided whether the drop is a coupon. A coupon drop
                // is claimed only when logged in; otherwise it is ignored and no login prompt
                // appears.
                if (isCoupon) {
                    if (iLoginSession.isLogin() && movieSearchRedPackageRainInfo.coupon != null) {
                        MovieSearchRainController.this.claimCoupon(iLoginSession.getUserId(), movieSearchRedPackageRainInfo.coupon.projectId, movieSearchRedPackageRainInfo.effectConfigId);
                    }
                } else {
                    MovieSearchRainController.this.showRainDialog(movieSearchRedPackageRainInfo);
                }
            }
        });
    }

    /**
     * Fetches rain info for the keyword and reports through callback whether rain was shown. The
     * answer is TRUE after handleRainResult starts the layout. It is FALSE for a null or
     * effectType 0 reply, or for any error.
     */
    public final void searchKeyword(String keyword, int type, Action1<Boolean> callback) {
        Object[] objArr = {keyword, type, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14826837)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14826837);
            return;
        }
        this.keyword = keyword;
        Subscription subscription = this.searchSubscription;
        // Unsubscribing the earlier search means a slow reply for an old keyword can't start rain
        // after a newer search. For example, searching "a" and then "ab" leaves only the "ab"
        // reply handled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
            this.searchSubscription = null;
        }
        // Success goes to handleRainResult with the same type and callback. Failure goes to
        // onSearchError, which logs and answers FALSE.
        this.searchSubscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).getRedPackageRainInfo(keyword).compose(RxUtils.applySchedulers()).subscribe(info -> handleRainResult(type, callback, info), throwable -> onSearchError(keyword, type, callback, throwable));
    }

    /**
     * Requests the coupon for this user, project and effect config, then shows the returned info
     * in a dialog. A newer claim cancels an older one still pending, and failures are only logged.
     */
    private void claimCoupon(long userId, int projectId, long effectConfigId) {
        Object[] objArr = {new Long(userId), projectId, new Long(effectConfigId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16010754)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16010754);
            return;
        }
        Subscription subscription = this.claimSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.claimSubscription.unsubscribe();
            this.claimSubscription = null;
        }
        this.claimSubscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).getRedPackageQuanInfo(userId, projectId, effectConfigId).compose(RxUtils.applySchedulers()).subscribe(info -> showQuanDialog(info), throwable -> onClaimError(throwable));
    }

    private void showRainDialog(MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo) {
        Object[] objArr = {movieSearchRedPackageRainInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8061274)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8061274);
            return;
        }
        Context context = this.layout.getContext();
        // Nothing is shown when the context, the info or its clickJump is null, or when effectType
        // is 1.
        if (context != null && movieSearchRedPackageRainInfo != null && movieSearchRedPackageRainInfo.clickJump != null && movieSearchRedPackageRainInfo.effectType != 1) {
            MovieSearchRainDialog movieSearchRainDialog = this.dialog;
            // While a dialog is showing, the new content is dropped rather than replacing it.
            // Otherwise a fresh dialog takes over the field.
            if (movieSearchRainDialog == null || !movieSearchRainDialog.isShowing()) {
                this.dialog = new MovieSearchRainDialog(context);
                this.dialog.showRainInfo(movieSearchRedPackageRainInfo, this.keyword);
                this.dialog.show();
            }
        }
    }

    /**
     * Uses the same gating as showRainDialog, but for a claim result, and it requires a non-null
     * coupon. The dialog is tagged with the keyword of the latest search.
     */
    void showQuanDialog(MovieSearchRedPackageQuanInfo movieSearchRedPackageQuanInfo) {
        Object[] objArr = {movieSearchRedPackageQuanInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11802062)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11802062);
            return;
        }
        Context context = this.layout.getContext();
        if (context != null && movieSearchRedPackageQuanInfo != null && movieSearchRedPackageQuanInfo.coupon != null) {
            MovieSearchRainDialog movieSearchRainDialog = this.dialog;
            if (movieSearchRainDialog == null || !movieSearchRainDialog.isShowing()) {
                this.dialog = new MovieSearchRainDialog(context);
                this.dialog.showQuanInfo(movieSearchRedPackageQuanInfo, this.keyword);
                this.dialog.show();
            }
        }
    }

    /**
     * Stops both pending requests, so no later reply restarts the rain or opens a dialog. With
     * nothing pending, it does nothing.
     */
    public final void cancelRequests() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16378638)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16378638);
            return;
        }
        Subscription subscription = this.searchSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
            this.searchSubscription = null;
        }
        Subscription claim = this.claimSubscription;
        if (claim != null && !claim.isUnsubscribed()) {
            this.claimSubscription.unsubscribe();
            this.claimSubscription = null;
        }
    }

    public final void dismissDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4644066)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4644066);
            return;
        }
        MovieSearchRainDialog movieSearchRainDialog = this.dialog;
        // The reference is cleared only when the dialog is showing. A dialog the user already
        // closed stays referenced until the next one replaces it.
        if (movieSearchRainDialog != null && movieSearchRainDialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    void handleRainResult(int type, Action1 callback, MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo) {
        Object[] objArr = {type, callback, movieSearchRedPackageRainInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8708771)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8708771);
        } else if (movieSearchRedPackageRainInfo == null || movieSearchRedPackageRainInfo.effectType == 0) {
            callback.call(Boolean.FALSE);
        } else {
            // cancelRain runs before show so that rain from an earlier search stops before the new
            // one starts. type passes through from searchKeyword unchanged.
            this.layout.cancelRain();
            this.layout.show(movieSearchRedPackageRainInfo, type);
            callback.call(Boolean.TRUE);
        }
    }

    /**
     * Static because it uses only its arguments. It logs the keyword, type and error, then answers
     * FALSE, so the caller sees the same result as for an empty reply.
     */
    static void onSearchError(String keyword, int type, Action1 callback, Throwable throwable) {
        Object[] objArr = {keyword, type, callback, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1483409)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 1483409);
            return;
        }
        DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.MAIN, "大搜红包", "keyWord : " + keyword + " type = " + type + " e " + throwable);
        callback.call(Boolean.FALSE);
    }

    static void onClaimError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4567681)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 4567681);
            return;
        }
        // Claim failures are only logged, and the user sees no dialog.
        DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.MAIN, "大搜领券", throwable);
    }
}
