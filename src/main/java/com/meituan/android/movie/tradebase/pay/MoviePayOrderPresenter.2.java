package com.meituan.android.movie.tradebase.pay;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.MovieDealServerException;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.dialog.AuthenticationDialog;
import com.meituan.android.movie.tradebase.pay.dialog.PayCodeChecks;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyTipInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.order.MoviePayOrderController;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.pay.view2.MovieOrderGuideBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderBlock;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieErrorHandler;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.MovieStatusBarUtils;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity currentActivity;
    public Drawable backgroundDrawable;
    public MoviePayOrderController orderController;
    public MovieOrderGuideBlock2 orderGuideBlock;
    public MovieChosenDerivativesParams derivativesParams;
    public double discountPrice;
    public double totalPrice;
    public MoviePayOrderBean orderBean;
    public SeatPayPresenter actionHandler;
    public MoviePhoneInputItem phoneInputItem;
    public MoviePayOrderSubmitBlock2 submitBlock;
    public MovieLoadingLayoutBase loadingLayout;
    public LinearLayout contentLayout;
    public LinearLayout blockLayout;
    public MoviePayOrderBlock orderBlock;
    public ViewGroup dealsContainer;
    public Toolbar toolbar;
    public long movieId;
    public long orderTime;
    public MoviePayInfoBase payInfo;
    public String pageTag;
    public SparseArray<MovieDealList> dealListMap;
    public float alphaProgress;
    public boolean fromSeat;
    public boolean canSubmit;
    public PublishSubject<MoviePayOrderService.MoviePayOrderParams> orderResultSubject;
    public long activityId;
    public PublishSubject<Action1<MovieDealOrderRelease>> releaseSubject;
    public long timestamp;
    public PublishSubject<Void> submitSubject;
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public PublishSubject<List<MovieDrarevelCoupon>> selectedCouponSubject;

    /**
     * 处理请求错误
     */
    private void handleRequestError(Throwable throwable, int choice) {
        // Every method opens with this PatchProxy check: when a patch is registered for this
        // method id, the whole call goes to it and the body below is skipped. Keep the id and the
        // argument array in step with the method's parameters.
        if (PatchProxy.isSupport(new Object[]{throwable, choice}, this, changeQuickRedirect, 4200674)) {
            PatchProxy.accessDispatch(new Object[]{throwable, choice}, this, changeQuickRedirect, 4200674);
            return;
        }
        // The current snackbar is cleared first, so a loading message does not stay under the
        // dialog or snackbar shown below.
        dismissSnackbar();
        // Code-specific handling below applies only when a MovieServerException is found in the
        // cause chain.
        MovieServerException ex = MovieExceptionUtils.findCauseAfterHandling(throwable, MovieServerException.class);
        if (ex != null) {
            int code = ex.getCode();
            // This message is shown by several branches below. The 105622 and 105623 branches
            // ignore it and parse ex.getMessage() instead.
            String message = MovieExceptionUtils.getNetworkErrorMessage(getSnackbarContext(), ex);
            // For this code the server message is read as MovieNotifyInfo JSON, not as display
            // text. If it fails to parse or has empty content, nothing is shown at all. The method
            // still returns, so the generic error dialog is skipped too.
            if (code == 105622) {
                String tip = ex.getMessage();
                Gson gson = new Gson();
                MovieNotifyInfo object = null;
                try {
                    object = gson.fromJson(tip, MovieNotifyInfo.class);
                } catch (Exception e) {
                    // 解析失败时按空对象处理
                }
                if (object != null && !TextUtils.isEmpty(object.content)) {
                    AuthenticationDialog.showAuthenticationDialog(activity, "b_movie_rckq1p5s_mv", object, new MoviePayNotifyClickListener(this, object));
                }
                return;
            }
            // Same pattern with MovieNotifyTipInfo. The view is logged only when the dialog is
            // actually shown, and it is never shown while the activity is finishing.
            if (code == 105623) {
                String tip = ex.getMessage();
                Gson gson = new Gson();
                MovieNotifyTipInfo object = null;
                try {
                    object = gson.fromJson(tip, MovieNotifyTipInfo.class);
                } catch (Exception e) {
                    // 解析失败时按空对象处理
                }
                if (object != null && !TextUtils.isEmpty(object.content)) {
                    TwoButtonDialog dialog = new TwoButtonDialog.Builder(activity).setContent(object.content).setPositiveButton(object.confirm, new MoviePayTipDialogClickListener(this, object)).setNegativeButton(object.cancel, MoviePayDialogDismissListener.INSTANCE).build();
                    if (!this.isActivityFinishing()) {
                        MovieStatistics.logView(activity, "b_movie_224fbuez_mv", getLabel());
                        dialog.show();
                    }
                }
                return;
            }
            if (code == 105609) {
                // Falls back to the local authentication text when there is no order, no realName,
                // or empty notify content. Otherwise realName.realNameNotify is shown, and its
                // jump opens with request code 6 in onNotifyJumpClick.
                if (orderBean == null || orderBean.realName == null || TextUtils.isEmpty(orderBean.getNotifyContent())) {
                    // currentActivity is assigned only in setupToolbar, so this branch depends on
                    // that having run first.
                    SingleButtonDialog dialog = new SingleButtonDialog.Builder(currentActivity)
                            .setContent(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_content_authentication))
                            .setButton(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_confirm), new MoviePayDialogClickListener(this))
                            .build();
                    dialog.show();
                } else {
                    AuthenticationDialog.showAuthenticationDialog(activity, "b_movie_rckq1p5s_mv", orderBean.realName.realNameNotify, new MoviePayViewClickListenerSecond(this));
                }
                return;
            }
            if (code == 105613 || code == 10000) {
                AlertDialog dialog = new AlertDialog.Builder(activity).b(message)
                        .a(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .a(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_i_got_it), CancelClickListener.INSTANCE)
                        .a(new SheetDismissListener(this))
                        .b();
                dialog.show();
                return;
            }
            // The fixed codes are tested before the PayCodeChecks classifiers. A fixed code that a
            // classifier would also match is therefore handled by its own branch.
            if (PayCodeChecks.isPendingCode(code)) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .b(message)
                        .a(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .a(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_i_got_it), ConfirmClickListener.INSTANCE)
                        .a(DialogDismissListener.INSTANCE)
                        .b();
                dialog.show();
                return;
            }
            if (code == 105610) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .b(message)
                        .a(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_dialog_title))
                        .a(CopyWriterHelper.getInstance(this.getSnackbarContext()).getLocalizedString(R.string.movie_i_got_it), new PayDialogClickHandler(this))
                        .a(new PayDialogDismissHandler(this))
                        .b();
                dialog.show();
                // Emits null, not an Action1, right after the dialog is shown. Subscribers of
                // releaseSubject must accept a null item.
                releaseSubject.onNext(null);
                return;
            }
            if (code == 105680) {
                // The server message is passed through unchanged as the verification argument; the
                // two other arguments are empty strings.
                MovieRouter.startRiskVerify2(getActivity(), ex.getMessage(), "", "", EmptyRouteCallback.INSTANCE);
                return;
            }
            // Terminal and retryable codes show the same "查看订单" button but with different
            // handlers. Keep the two branches separate when changing either one.
            if (PayCodeChecks.isTerminalCode(code)) {
                SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
                builder.setContent(message);
                builder.setButton("查看订单", new PayDialogCancelHandler(this));
                builder.build().show();
                return;
            }
            if (PayCodeChecks.isRetryableCode(code)) {
                SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
                builder.setContent(message);
                builder.setButton("查看订单", new PayDialogConfirmHandler(this));
                builder.build().show();
                return;
            }
            // For this code only a snackbar is shown; no dialog appears.
            if (code == 109920) {
                MovieSnackbarUtils.showSnackbar(activity, message);
                return;
            }
        }
        // This is reached for errors that carry no MovieServerException, and for server codes no
        // branch above matched. handleRetryableError returns true once it has shown its own
        // dialog, so the generic error dialog never appears on top of it.
        if (handleRetryableError(throwable, choice)) {
            return;
        }
        showErrorDialog(throwable, choice);
    }

    private void onNotifyInfoClick(MovieNotifyInfo movieNotifyInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{movieNotifyInfo, view}, this, changeQuickRedirect, 7735119)) {
            PatchProxy.accessDispatch(new Object[]{movieNotifyInfo, view}, this, changeQuickRedirect, 7735119);
            return;
        }
        MovieStatistics.logClick(activity, "b_movie_rckq1p5s_mc", getLabel());
        Intent webPage = MovieRouter.webPageIntent2(getAppContext(), movieNotifyInfo.jumpUrl);
        // Request code 7 marks a return from this notify page, apart from the 6 used by
        // onNotifyJumpClick.
        startActivityForResult2(webPage, 7);
    }

    private void onNotifyTipConfirm(MovieNotifyTipInfo movieNotifyTipInfo, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{movieNotifyTipInfo, dialogInterface, i}, this, changeQuickRedirect, 15978070)) {
            PatchProxy.accessDispatch(new Object[]{movieNotifyTipInfo, dialogInterface, i}, this, changeQuickRedirect, 15978070);
            return;
        }
        dialogInterface.dismiss();
        MovieStatistics.logClick(activity, "b_movie_yb78zjh6_mc", getLabel());
        // Same request code 7 as onNotifyInfoClick, so both notify dialogs return through one
        // result path.
        startActivityForResult2(MovieRouter.webPageIntent2(getAppContext(), movieNotifyTipInfo.jumpUrl), 7);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 9744661)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 9744661);
            return;
        }
        dialog.dismiss();
    }

    private void onNotifyJumpClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6969446)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6969446);
            return;
        }
        MovieStatistics.logClick(activity, "b_movie_rckq1p5s_mc", getLabel());
        // orderBean must be non-null here; this listener is only attached in the branch where
        // orderBean was checked.
        startActivityForResult2(MovieRouter.webPageIntent2(getAppContext(), orderBean.getNotifyJumpUrl()), 6);
    }

    private void onCancelAndExit(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 12805453)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 12805453);
            return;
        }
        dialog.dismiss();
        super.finishActivity();
    }

    private static void onDismissAction(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 11630139)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 11630139);
            return;
        }
        dialog.dismiss();
    }
    private void onDialogCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 765232)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 765232);
            return;
        }
        if (orderBean != null) {
            // A cancel before any order has loaded emits nothing.
            emitPayState();
        }
    }
    private static void onDismissAndIgnore(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 6565618)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 6565618);
            return;
        }
        dialog.dismiss();
    }

    private void onExitConfirm(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 15334280)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 15334280);
            return;
        }
        super.finishActivity();
    }

    private void onExitDialogDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 1572918)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 1572918);
            return;
        }
        super.finishActivity();
    }

    private void onOpenPayPage(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 488258)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 488258);
            return;
        }
        dialog.dismiss();
        PayResultNavigator.finishToOrder(activity, fromSeat);
    }

    private void onRetryLoading(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 9525720)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 9525720);
            return;
        }
        // canSubmit is reset before the reload starts. The loading snackbar is shown first and is
        // cleared by the next dismissSnackbar call.
        canSubmit = true;
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        actionHandler.loadOrderById(movieId);
    }

    /**
     * 错误码为 201 时弹框，确认后去登录
     */
    private boolean handleRetryableError(Throwable throwable, int choice) {
        if (PatchProxy.isSupport(new Object[]{throwable, choice}, this, changeQuickRedirect, 12174380)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{throwable, choice}, this, changeQuickRedirect, 12174380);
        }
        MovieDealServerException ex = MovieExceptionUtils.findCauseAfterHandling(throwable, MovieDealServerException.class);
        // Only a MovieDealServerException with code 201 is handled here, a separate type from the
        // MovieServerException checked in handleRequestError. Confirm passes choice on as the
        // login request code.
        if (ex != null && ex.getCode() == 201) {
            new AlertDialog.Builder(getActivity()).b(MovieExceptionUtils.getNetworkErrorMessage(getAppContext(), throwable))
                    .a(CopyWriterHelper.getInstance(getAppContext()).getLocalizedString(R.string.movie_dialog_title))
                    .a(CopyWriterHelper.getInstance(getAppContext()).getLocalizedString(R.string.movie_dialog_confirm), new MoviePayLoginConfirmListener(this, choice))
                    .b(CopyWriterHelper.getInstance(getAppContext()).getLocalizedString(R.string.movie_dialog_cancle), MoviePayDialogCancelListener.INSTANCE).b().show();
            return true;
        }
        return false;
    }

    private void onLoginConfirm(int requestCode, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{requestCode, dialog, which}, this, changeQuickRedirect, 11849821)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, dialog, which}, this, changeQuickRedirect, 11849821);
            return;
        }
        dialog.dismiss();
        // choice travels through login as requestCode, so the result handler can decide whether to
        // resubmit.
        MovieRouter.login2(getActivity(), new MoviePayLoginStateListenerSecond(this, requestCode));
    }

    private void onConfirmLoginResult(int requestCode, int loginState) {
        if (PatchProxy.isSupport(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 4273124)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 4273124);
            return;
        }
        // Only a successful login state of 1 together with request code 101 resubmits the order.
        // Any other request code is ignored after login.
        if (loginState == 1 && requestCode == 101) {
            publishOrderUpdate();
        }
    }

    private static void onCancelDialog(DialogInterface anInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{anInterface, i}, null, changeQuickRedirect, 15310386)) {
            PatchProxy.accessDispatch(new Object[]{anInterface, i}, null, changeQuickRedirect, 15310386);
            return;
        }
        anInterface.cancel();
    }

    private void showErrorDialog(Throwable throwable, int choice) {
        if (PatchProxy.isSupport(new Object[]{throwable, choice}, this, changeQuickRedirect, 10105283)) {
            PatchProxy.accessDispatch(new Object[]{throwable, choice}, this, changeQuickRedirect, 10105283);
            return;
        }
        new MovieErrorHandler.Builder(getActivity()).setError(throwable).setActionListener(new MoviePayErrorActionListener(this, choice)).build().handle();
    }

    private void navigateToRoute(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 8720541)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 8720541);
            return;
        }
        MovieRouter.login2(getActivity(), new MoviePayLoginStateListenerFirst(this, requestCode));
    }

    private void onLoginResult(int requestCode, int loginState) {
        if (PatchProxy.isSupport(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 11625362)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, loginState}, this, changeQuickRedirect, 11625362);
            return;
        }
        // Same rule as onConfirmLoginResult: only state 1 with request code 101 resubmits.
        if (loginState == 1 && requestCode == 101) {
            publishOrderUpdate();
        }
    }

    private void publishOrderUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 928005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 928005);
        } else {
            // The submit request is built when it is emitted, so it reflects the page state after
            // login rather than before it.
            orderResultSubject.onNext(buildSubmitRequest());
        }
    }

    /**
     * 从 Bundle 恢复页面状态
     */
    private void restoreArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 5749479)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 5749479);
        } else {
            // A missing key gives -1 for movieId and 0 for alphaProgress and activityId. The
            // "deal_total" value lands in alphaProgress and "stop_pay_time_in_future" in
            // activityId.
            movieId = bundle.getLong("pay_order_id", -1L);
            // getSerializable gives null when the key is absent, so orderBean and payInfo may be
            // null after a restore.
            orderBean = (MoviePayOrderBean) bundle.getSerializable("pay_order");
            payInfo = (MoviePayInfoBase) bundle.getSerializable("moviePayInfo");
            // Key 11 is written even when the bundle holds no deal list, leaving a null entry.
            // dealListMap must already exist before this runs.
            dealListMap.put(11, (MovieDealList) bundle.getSerializable("selected_deal_list"));
            alphaProgress = bundle.getFloat("deal_total", 0f);
            activityId = bundle.getLong("stop_pay_time_in_future", 0);
        }
    }

    /**
     * 设置toolbar相关
     */
    private void setupToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4611303)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4611303);
        } else {
            currentActivity = (AppCompatActivity) activity;
            // The attribute array is recycled right after reading. The drawable is mutated before
            // tinting, so the tint does not spread to other users of the same theme drawable.
            TypedArray backTypedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHomeAsUpIndicator});
            backgroundDrawable = DrawableCompat.g(backTypedArray.getDrawable(0)).mutate();
            backTypedArray.recycle();
            DrawableCompat.a(backgroundDrawable, ResourcesCompat.b(activity.getResources(), R.color.movie_color_f03d37, null));
            // 沉浸式全屏
            dealsContainer = (ViewGroup) findViewById2(R.id.toolbarLayout);
            // The top padding equals the status bar height, which keeps the toolbar below the
            // status bar in the full-screen layout.
            dealsContainer.setPadding(0, MovieStatusBarUtils.getStatusBarHeight(this.getSnackbarContext()), 0, 0);
            toolbar = (Toolbar) findViewById2(R.id.toolbar);
            // setSupportActionBar must come before the getSupportActionBar calls below; otherwise
            // they would act on no bar or on the previous one.
            currentActivity.setSupportActionBar(toolbar);
            currentActivity.getSupportActionBar().c(false);
            currentActivity.getSupportActionBar().b(true);
            currentActivity.getSupportActionBar().a(true);
            currentActivity.getSupportActionBar();
            // 更改返回的这个颜色
            toolbar.setNavigationIcon(backgroundDrawable);
            // Tapping the navigation icon finishes the activity through onBackClick.
            toolbar.setNavigationOnClickListener(new PayViewClickHandler(this));
            currentActivity.getSupportActionBar().b(backgroundDrawable);
        }
    }

    private void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4887017)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4887017);
        } else {
            finishActivity();
        }
    }
}
