/*
 * Screen where the logged-in user agrees to terms and authorizes a wallet binding. onCreate loads
 * the login session and order service, inflates the layout and finds the views, then initViews
 * attaches the remaining listeners. The listeners and Rx callbacks reach the private handlers
 * through the static entry points at the bottom. Confirm does nothing until the agreement checkbox
 * is on; it then subscribes to a bind request built through flatMap and
 * RxSchedulers.ioToMainTransformer. A non-null reply is returned through setResult before the
 * screen finishes, and onDestroy cancels a pending request.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.bean.XiaomiWalletWrap;
import com.meituan.android.movie.tradebase.orderdetail.view.WalletImageDialog;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;

public class MovieXiaomiWalletActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false in the constructor and is flipped only by onCheckboxClicked. It gates
     * onConfirmClicked and picks the confirm button background.
     */
    public boolean agreementChecked;
    public ImageView backArrow;
    public ImageView checkboxButton;
    public TextView confirmButton;
    public TextView detailButton;
    public ILoginSession loginSession;
    public MovieOrderService orderService;
    public TextView protocolText;
    /**
     * Kept so onDestroy can unsubscribe. Each confirm tap overwrites it, so only the latest
     * request is cancelled there.
     */
    public Subscription subscription;
    public TextView userPhone;
    /**
     * Replaced by a new dialog on every showWalletDialog call.
     */
    public WalletImageDialog walletDialog;

    public MovieXiaomiWalletActivity() {
        // PatchProxy.isSupport checks whether changeQuickRedirect holds a replacement for this
        // method. If so, accessDispatch runs it and the normal body is skipped, and every method
        // here starts with the same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6608873)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6608873);
        } else {
            this.agreementChecked = false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6778473)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6778473);
            return;
        }
        super.onCreate(bundle);
        // initViews allows this session to be null and skips filling in the phone number in that
        // case.
        this.loginSession = ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class);
        this.orderService = MovieOrderService.getInstance(this);
        setContentView(R.layout.movie_xiaomi_anthorization_layout);
        this.userPhone = (TextView) findViewById(R.id.user_phone);
        this.detailButton = (TextView) findViewById(R.id.detail_button);
        this.checkboxButton = (ImageView) findViewById(R.id.checkbox_btn);
        this.protocolText = (TextView) findViewById(R.id.protocol_text);
        this.confirmButton = (TextView) findViewById(R.id.confirm_tv);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.backArrow.setOnClickListener(new WalletFourthClickListener(this));
        // Must run after the findViewById calls above, because initViews dereferences every view
        // field.
        initViews();
    }

    private void onBackClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 16336294)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 16336294);
        } else if (!isFinishing()) {
            finish();
        }
    }

    private Observable createBindRequest(Object obj) {
        // The argument is not used; the result is the order service's bindLogin2 observable.
        return (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 943707)) ? (Observable) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 943707) : this.orderService.bindLogin2();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5206425)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5206425);
            return;
        }
        // With no session the phone field keeps whatever text the layout gives it.
        if (this.loginSession != null) {
            this.userPhone.setText(this.loginSession.getMobile());
        }
        this.detailButton.setOnClickListener(new WalletThirdClickListener(this));
        this.checkboxButton.setOnClickListener(new WalletSecondClickListener(this));
        // On creation agreementChecked is still false from the constructor, so this picks the
        // corner_22_40 background. Keep this pairing in step with onCheckboxClicked.
        if (this.agreementChecked) {
            this.confirmButton.setBackgroundResource(R.drawable.movie_shape_solid_corners_22);
        } else {
            this.confirmButton.setBackgroundResource(R.drawable.movie_shape_solid_corner_22_40);
        }
        this.confirmButton.setOnClickListener(new WalletFirstClickListener(this));
        // The { and } arguments passed after the string delimit its clickable segments. Within
        // each segment, the visible text comes before :: and the link target after it.
        TradeViewUtils.setClickableText(this, this.protocolText, "我已阅读并同意{《星幕用户协议》::https://m.moviehub.example/terms/terms?id=privacy_1592206193607&noShare=true} {《星幕隐私政策》::http://m.moviehub.example/terms/private?id=privacy_1592206193607&noShare=true} {《小米手机-钱包用户协议》::https://m.moviehub.example/terms/terms?id=privacy_1718604680172&noShare=true} {《小米手机-钱包隐私政策》::https://m.moviehub.example/terms/private?id=privacy_1718604680172&noShare=true}", "{", "}", ContextCompat.getColor(this, R.color.movie_color_4e759e), 12, true);
    }

    private void onBindError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 411118)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 411118);
            return;
        }
        // Any error shows the failure message and finishes without calling setResult, so the
        // caller receives no bindResult extra.
        MovieSnackbarUtils.showSnackbar(this, "授权失败，请联系星幕客服");
        if (!isFinishing()) {
            finish();
        }
    }

    private void onBindResult(XiaomiWalletWrap xiaomiWalletWrap) {
        if (PatchProxy.isSupport(new Object[]{xiaomiWalletWrap}, this, changeQuickRedirect, 14788264)) {
            PatchProxy.accessDispatch(new Object[]{xiaomiWalletWrap}, this, changeQuickRedirect, 14788264);
            return;
        }
        // A null wrap, or one whose data flag is false, gets the failure message.
        if (xiaomiWalletWrap == null || !xiaomiWalletWrap.data) {
            MovieSnackbarUtils.showSnackbar(this, "授权失败，请联系星幕客服");
        } else {
            MovieSnackbarUtils.showSnackbar(this, "授权登录成功");
        }
        // Any non-null wrap is returned, even a failed one. For example, data false shows the
        // failure message, then returns result code 1 with bindResult false and finishes. Only a
        // null wrap leaves the screen open after the message.
        if (!isFinishing() && xiaomiWalletWrap != null) {
            Intent intent = new Intent();
            intent.putExtra("bindResult", xiaomiWalletWrap.data);
            setResult(1, intent);
            finish();
        }
    }

    private void onCheckboxClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6303245)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6303245);
            return;
        }
        // XOR with true flips the flag: false becomes true and true becomes false.
        this.agreementChecked ^= true;
        // The icon and the confirm background are updated together so both match agreementChecked.
        TradeViewUtils.setImageResourceOrHide(this.checkboxButton, this.agreementChecked ? R.drawable.movie_coupon_coupon_selected : R.drawable.movie_coupon_coupon_unselect);
        if (this.agreementChecked) {
            this.confirmButton.setBackgroundResource(R.drawable.movie_shape_solid_corners_22);
        } else {
            this.confirmButton.setBackgroundResource(R.drawable.movie_shape_solid_corner_22_40);
        }
    }

    private void onConfirmClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12766017)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12766017);
        } else if (this.agreementChecked) {
            // Observable.just(null) emits one null item, and flatMap maps it through
            // WalletDataMapper. ActionSubscriber routes the result to WalletDataAction and errors
            // to WalletErrorAction, and each tap starts a new request.
            this.subscription = Observable.just(null).flatMap(new WalletDataMapper(this)).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new WalletDataAction(this), new WalletErrorAction(this)));
        }
    }

    private void showWalletDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14578959)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14578959);
            return;
        }
        // A new dialog is built on each tap; the previous reference is dropped without being
        // dismissed.
        this.walletDialog = new WalletImageDialog(this);
        this.walletDialog.show();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7336583)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7336583);
            return;
        }
        super.onDestroy();
        // Unsubscribing stops delivery, so the latest request cannot reach onBindResult or
        // onBindError after destruction.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    // Entry points used by the click listener and Rx callback classes of this activity.
    public static Observable createBindRequest(MovieXiaomiWalletActivity activity, Object obj) {
        return activity.createBindRequest(obj);
    }

    public static void onBackClicked(MovieXiaomiWalletActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void onBindResult(MovieXiaomiWalletActivity activity, XiaomiWalletWrap xiaomiWalletWrap) {
        activity.onBindResult(xiaomiWalletWrap);
    }

    public static void onBindError(MovieXiaomiWalletActivity activity, Throwable throwable) {
        activity.onBindError(throwable);
    }

    public static void showWalletDialog(MovieXiaomiWalletActivity activity, View view) {
        activity.showWalletDialog(view);
    }

    public static void onCheckboxClicked(MovieXiaomiWalletActivity activity, View view) {
        activity.onCheckboxClicked(view);
    }

    public static void onConfirmClicked(MovieXiaomiWalletActivity activity, View view) {
        activity.onConfirmClicked(view);
    }
}
