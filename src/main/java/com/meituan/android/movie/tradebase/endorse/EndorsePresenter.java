/*
 * Runs a ticket-change (改签) screen for one order. The order id comes from saved state or the
 * launching URI, and loading waits for login when needed. Loading requests the endorsement
 * description and the seat order together and zips them into a Pair. The result either shows
 * EndorseDescDialog or shows a message and finishes the activity. Rx and dialog callbacks are
 * small action classes in this package that call back through the static handleX methods into
 * private methods here. Agreeing in the dialog opens the cinema date screen with a JSON
 * SimpleMigrate extra, and nearly every path ends in finishActivity.
 */
package com.meituan.android.movie.tradebase.endorse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.google.gson.Gson;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.view.EndorseDescDialog;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public final class EndorsePresenter extends TradeBaseDelegate<MovieBaseView> {
    /**
     * Checked by PatchProxy.isSupport at the top of each method; when it reports support,
     * accessDispatch runs instead and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The zipped load request; kept so onDestroy can unsubscribe and stop results or errors from
     * reaching a destroyed screen.
     */
    public Subscription subscription;
    /**
     * Stays null until a load result says the change is allowed, so onDestroy checks for null
     * before use.
     */
    public EndorseDescDialog successDialog;
    /**
     * Zero means no id was found; fetchPayInfo sends only ids above zero to the server.
     */
    public long orderId;
    /**
     * Becomes true in onCreate; LoginStateHandler reloads only when this is set, otherwise it
     * closes the screen.
     */
    public boolean initialized;
    /**
     * Registered only when the user is not logged in at onCreate.
     */
    public LoginStateHandler loginListener;

    /**
     * Static accessors let the nested LoginStateHandler read state and trigger a private load
     * through its weak reference.
     */
    public static boolean isInitialized(EndorsePresenter presenter) {
        return presenter.initialized;
    }

    public static void handleFetch(EndorsePresenter presenter) {
        presenter.fetchPayInfo();
    }

    public EndorsePresenter(Activity activity) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 16172809)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 16172809);
        } else {
            // orderId stays 0 until onCreate fills it from saved state or the URI.
            orderId = 0L;
            initialized = false;
            loginListener = new LoginStateHandler(this);
        }
    }
    // 登陆状态监听器，监听登陆状态变更事件，并由该类处理
    static final class LoginStateHandler implements MovieLoginStateListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A weak reference, so the login listener registration does not keep the presenter alive;
         * once it is cleared, state changes are ignored.
         */
        public WeakReference<EndorsePresenter> presenterRef;

        public LoginStateHandler(EndorsePresenter presenter) {
            if (PatchProxy.isSupport(new Object[]{presenter}, this, changeQuickRedirect, 5731586)) {
                PatchProxy.accessDispatch(new Object[]{presenter}, this, changeQuickRedirect, 5731586);
            } else {
                presenterRef = new WeakReference<EndorsePresenter>(presenter);
            }
        }
        // 登录成功则重新加载，否则关闭页面
        @Override
        public final void onLoginStateChanged(int loginState) {
            if (PatchProxy.isSupport(new Object[]{loginState}, this, changeQuickRedirect, 5241868)) {
                PatchProxy.accessDispatch(new Object[]{loginState}, this, changeQuickRedirect, 5241868);
                return;
            }
            final EndorsePresenter presenter = presenterRef.get();
            if (presenter != null) {
                // Only states 4 and 1, and only after onCreate has run, trigger a reload; any
                // other state finishes the activity.
                if (EndorsePresenter.isInitialized(presenter) &&
                        (loginState == 4
                                || loginState == 1)) {
                    EndorsePresenter.handleFetch(presenter);
                } else {
                    Activity activity = presenter.getContextActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }
    // 读取 orderId，已登录则加载改签信息，否则监听登录状态
    @Override
    public final void onCreate(Bundle savedInstance) {
        if (PatchProxy.isSupport(new Object[]{savedInstance}, this, changeQuickRedirect, 6067077)) {
            PatchProxy.accessDispatch(new Object[]{savedInstance}, this, changeQuickRedirect, 6067077);
            return;
        }
        // initialized is set before any fetch so a later login callback is allowed to reload.
        super.onCreate(savedInstance);
        initialized = true;
        // Saved state wins over the URI, so a recreated screen keeps the id it had before.
        if (savedInstance != null) {
            orderId = savedInstance.getLong("orderId");
        } else {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // Either key spelling is accepted, with 0L as the fallback; a missing URI also
                // leaves orderId at 0, and fetchPayInfo then shows the invalid-id message.
                orderId = UriParams.getLongParamFromKeys(uri,
                        new String[]{"orderid", "orderId"}, 0L);
            }
        }
        // Logged in means load now; otherwise loading waits for LoginStateHandler to see state 4
        // or 1.
        if (isLogin()) {
            fetchPayInfo();
        } else {
            registerLoginListener(loginListener);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 929879)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 929879);
        } else {
            super.onSaveInstanceState(outState);
            // Stored under the same "orderId" key that onCreate reads back.
            outState.putLong("orderId", orderId);
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8626773)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8626773);
        } else {
            super.onDestroy();
            // Unsubscribing keeps ResultAction from opening a dialog on a destroyed activity.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // Dismissing here also fires DismissListener, which calls finishActivity.
            if (successDialog != null && successDialog.isShowing()) {
                successDialog.dismiss();
            }
        }
    }

    private void fetchPayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10637663)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10637663);
            return;
        }
        // 同时请求改签说明和订单详情，合并后展示
        MovieOrderService orderService =
                MovieOrderService.getInstance(getSnackbarContext());
        // An id of 0 or below makes no request and instead shows the invalid-id string and
        // finishes.
        if (orderId > 0) {
            // getData() unwraps the seat-order response so the zip receives a MovieSeatOrder.
            Observable response = orderService.getSeatOrder(orderId, false)
                    .map(ResponseDataMapper.INSTANCE);
            // zipWith emits only after both requests have produced an item, and an error from
            // either one fails the whole stream. doOnSubscribe shows the wait snackbar, and
            // doOnCompleted hides it after the result. On failure, ErrorAction runs first (hide
            // snackbar, finish), then FailureAction shows the network error message and logs it.
            subscription = orderService.getEndorsementDesc2(orderId, true)
                    .zipWith(response, new Func2<MovieTicketEndorsementDesc, MovieSeatOrder,
                                    Pair<MovieTicketEndorsementDesc, MovieSeatOrder>>() {
                                // 把两个结果组合成一个 Pair
                                @Override
                                public Pair<MovieTicketEndorsementDesc, MovieSeatOrder> call(MovieTicketEndorsementDesc endorsementDesc, MovieSeatOrder seatOrder) {
                                    return new Pair<>(endorsementDesc, seatOrder);
                                }
                    })
                    .compose(RxSchedulers.<Pair<MovieTicketEndorsementDesc, MovieSeatOrder>>ioToMainTransformer())
                    .doOnSubscribe(new ShowWaitAction(this))
                    .doOnError(new ErrorAction(this))
                    .doOnCompleted(new CompletedAction(this))
                    .subscribe(new ResultAction(this), new FailureAction(this));
        } else {
            showMessage(getString(R.string.movie_error_orderid_para));
        }
    }
    // * show wait mesages
    private void showWaitMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7626927)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7626927);
        } else {
            showSnackbar(R.string.movie_order_endorse_wait_a_minute);
        }
    }
    // * on load error
    private void onLoadError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 11780001)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 11780001);
        } else {
            dismissSnackbar();
            finishActivity();
        }
    }
    // * show errors
    private void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 15564520)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 15564520);
        } else {
            showMessage(MovieExceptionUtils.getNetworkErrorMessage(getSnackbarContext(), error));
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.TRADE, "改签页加载", error);
        }
    }

    /**
     * Every caller (invalid id, deny reason, network error) ends the screen here right after the
     * message is posted.
     */
    private void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 9232852)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 9232852);
        } else {
            SnackbarUtils.showWithDuration(getSnackbarContext(),
                    message, 1);
            finishActivity();
        }
    }
    // 展示改签对话框
    private void showEndorseDialog(final Pair<MovieTicketEndorsementDesc, MovieSeatOrder> payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, 9578492)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, 9578492);
            return;
        }
        final MovieTicketEndorsementDesc pair = payInfo.first;
        final MovieSeatOrder seatOrder = payInfo.second;
        // * if the order is allowed to do this
        if (pair.isAllow()) {
            successDialog = new EndorseDescDialog(getContextActivity(), R.style.movie_order_success_dialog);
            successDialog.setEndorsementDesc(payInfo.first);//设置模型数据
            successDialog.setSeatOrder(seatOrder);
            // Cancel and dismiss both finish the activity, so closing the dialog any way leaves
            // the screen.
            successDialog.setOnCancelListener(new CancelListener(this));
            successDialog.setOnDismissListener(new DismissListener(this));
            successDialog.show();
            // 用户同意改签后跳转选座
            (successDialog.agreeClicks()).doOnNext(new MigrateOrderAction(this)).subscribe();
        } else {
            showMessage(pair.getDenyReason());
        }
    }

    private void onDialogCancelled(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 10055485)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 10055485);
        } else {
            finishActivity();
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 15164304)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 15164304);
        } else {
            finishActivity();
        }
    }

    // 关闭对话框并开始改签
    private void dismissAndMigrate(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, 16454591)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, 16454591);
        } else {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            startMigrate(seatOrder);
        }
    }
    //跳转去选座位
    private void startMigrate(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, 14813418)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, 14813418);
        } else {
            // Opens the cinema date screen from the order's cinema, shop, poi and movie ids.
            Intent intent = MovieRouter.cinemaMovieDateIntent(getAppContext(),
                    seatOrder.getCinemaId(), seatOrder.getShopId(),
                    seatOrder.getPoiId(), seatOrder.getMovieId(), null);
            // Carries the seat count and source order id, serialized with Gson into the
            // "simpleMigrate" string extra for the next screen.
            SimpleMigrate simpleMigrate = new SimpleMigrate();
            simpleMigrate.setSeatCount(seatOrder.getSeatsCount());
            simpleMigrate.setSourceOrderId(seatOrder.id);
            intent.putExtra("simpleMigrate", new Gson().toJson(simpleMigrate));
            startActivity(intent);
            // The endorsement screen closes once the seat-selection flow has been started.
            finishActivity();
        }
    }

    /**
     * The static handleX bridges let the package-level listener and action classes reach this
     * presenter's private methods.
     */
    public static void handleDialogCancel(EndorsePresenter presenter, DialogInterface dialog) {
        presenter.onDialogCancelled(dialog);
    }

    public static void handleResult(EndorsePresenter presenter, Pair<MovieTicketEndorsementDesc, MovieSeatOrder> result) {
        presenter.showEndorseDialog(result);
    }

    public static void handleMigrateOrder(EndorsePresenter presenter, MovieSeatOrder seatOrder) {
        presenter.dismissAndMigrate(seatOrder);
    }

    public static void handleLoadError(EndorsePresenter presenter, Throwable throwable) {
        presenter.onLoadError(throwable);
    }

    public static void handleDialogDismiss(EndorsePresenter presenter, DialogInterface dialog) {
        presenter.onDialogDismissed(dialog);
    }

    public static void handleError(EndorsePresenter presenter, Throwable throwable) {
        presenter.showError(throwable);
    }

    public static void handleWait(EndorsePresenter presenter) {
        presenter.showWaitMessage();
    }
}
