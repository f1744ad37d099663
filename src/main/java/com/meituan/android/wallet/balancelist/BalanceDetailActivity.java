/*
 * Shows the wallet balance for the current user, first from a per-user cache and then from a fresh
 * request. onCreate loads the cache from the app cache directory and, if it holds an entry for
 * userId, passes it to updateView. onStart then runs BalanceDetailRequest, whose success callback
 * hands the response to updateView. updateView refreshes the screen, writes the detail back into
 * the cache, and records bindMobile, hasPassword and mobile. Those three values decide where the
 * voucher button leads: a notice dialog, SMS verification, or VoucherActivity.
 */
package com.meituan.android.wallet.balancelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paycommon.lib.WebView.WebViewOldActivity;
import com.meituan.android.paycommon.lib.abtest.PayAbTestManager;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.verifysms.VerifySMSActivity;
import com.meituan.android.wallet.voucher.VoucherActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BalanceDetailActivity extends BasePayActivity implements View.OnClickListener, RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayAccountManager payUser = PayAccountManager.getInstance();

    /**
     * Set only by onRequestSuccess, so it stays null while only cached data is on screen; the
     * withdraw click checks for that.
     */
    private BalanceDetail balanceDetail;

    private String userId;

    private String cachePath;

    private ImageView balanceIcon;

    private TextView balanceText;

    private BalanceDetailCache balanceCache;

    /**
     * This field and the two below are copied from the last detail passed to updateView, cached or
     * fresh, and read by handleVoucherClick and startSmsVerify.
     */
    private boolean bindMobile;

    private boolean hasPassword;

    private String mobile;

    /**
     * Request code for VerifySMSActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_VERIFY = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3321, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3321, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.wallet__balance_detail);
            balanceIcon = (ImageView) findViewById(R.id.wallet_balance_icon);
            balanceText = (TextView) findViewById(R.id.wallet_banlance_detail);
            Button btnVoucher = (Button) findViewById(R.id.wallet_voucher);
            ButtonStyler.applyStyle(this, btnVoucher);
            Button btnWithDraw = (Button) findViewById(R.id.wallet_withdraw);
            btnVoucher.setOnClickListener(this);
            btnWithDraw.setOnClickListener(this);
            userId = payUser.getUserId();
            cachePath = getCacheDir() + "/Balance_Detail";
            balanceCache = BalanceDetailCache.getInstance(cachePath);
            balanceCache.load(cachePath);
            // A cached entry for this user fills the screen right away, before the request started
            // in onStart returns.
            int cacheIndex = balanceCache.indexOf(userId);
            if (cacheIndex >= 0) {
                updateView(balanceCache.getList().get(cacheIndex));
            }
            // After recreation, hasPassword comes from the saved state; only a fresh creation
            // refreshes PayAbTestManager.
            if (savedInstanceState != null) {
                hasPassword = savedInstanceState.getBoolean("isHasPassword");
            } else {
                PayAbTestManager.getInstance().refresh();
            }
        }
    }

    private void updateView(final BalanceDetail balanceDetail) {
        if (PatchProxy.isSupport(new Object[]{balanceDetail}, this, changeQuickRedirect, false, 3322, new Class[]{BalanceDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{balanceDetail}, this, changeQuickRedirect, false, 3322, new Class[]{BalanceDetail.class}, Void.TYPE);
        } else {
            balanceText.setText(getString(R.string.wallet__text_money, MoneyUtils.format(balanceDetail.getBalance())));
            Button btnVoucher = (Button) findViewById(R.id.wallet_voucher);
            Button btnWithDraw = (Button) findViewById(R.id.wallet_withdraw);
            // Made visible here and possibly hidden again at the end, so the final visibility
            // follows isWithdrawButtonShown.
            btnWithDraw.setVisibility(View.VISIBLE);
            // With the charge button shown, withdraw takes the white background and dark text
            // beside it. Without it, withdraw gets the main button background and white text.
            if (balanceDetail.isChargeButtonShown()) {
                btnVoucher.setVisibility(View.VISIBLE);
                btnWithDraw.setBackgroundResource(R.drawable.wallet__bg_balance_detail_white);
                btnWithDraw.setTextColor(getResources().getColor(R.color.paycommon__black2));
            } else {
                btnVoucher.setVisibility(View.GONE);
                btnWithDraw.setBackgroundResource(R.drawable.mtpaysdk__bg_button);
                btnWithDraw.setTextColor(getResources().getColor(R.color.paycommon__white));
            }
            // With no icon URL, the layout's own image stays in place.
            if (!TextUtils.isEmpty(balanceDetail.getBalanceIconUrl())) {
                PayImageUtils.loadImageWithPlaceholder(balanceDetail.getBalanceIconUrl(), balanceIcon, R.drawable.wallet__voucher_money_bag,
                        R.drawable.wallet__voucher_money_bag);
            }
            // Replaces this user's cache entry if indexOf finds one, otherwise appends a new one.
            int cacheIndex = balanceCache.indexOf(userId);
            if (cacheIndex >= 0) {
                balanceCache.set(cacheIndex, balanceDetail);
            } else {
                balanceCache.add(balanceDetail);
            }
            // The title and the withdraw label change only when the detail gives non-empty text;
            // otherwise earlier values stay.
            if (!TextUtils.isEmpty(balanceDetail.getPageTitle())) {
                getSupportActionBar().setTitle(balanceDetail.getPageTitle());
            }
            if (!TextUtils.isEmpty(balanceDetail.getWithdrawButtonDesc())) {
                btnWithDraw.setText(balanceDetail.getWithdrawButtonDesc());
            }
            // A cached detail sets these too, so the voucher button already works before the
            // request returns.
            bindMobile = balanceDetail.isIfBindMobile();
            hasPassword = balanceDetail.isIfHasPassword();
            mobile = balanceDetail.getMobile();
            if (balanceDetail.isWithdrawButtonShown()) {
                btnWithDraw.setVisibility(View.VISIBLE);
            } else {
                btnWithDraw.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3323, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3323, new Class[0], Void.TYPE);
        } else {
            // Runs on each onStart, so the balance is requested again whenever the activity is
            // started after being stopped.
            loadBalance();
            super.onStart();
        }
    }

    private void loadBalance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3324, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3324, new Class[0], Void.TYPE);
        } else {
            // 99 is passed as the request code; the callbacks below do not check it.
            new BalanceDetailRequest().execute(this, 99);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 3325, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 3325, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            // The result is cast straight to BalanceDetail. Setting userId before updateView means
            // the entry written to the cache carries the same id onCreate looks up with indexOf.
            balanceDetail = (BalanceDetail) result;
            balanceDetail.setUserId(userId);
            updateView(balanceDetail);
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, 3326, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, 3326, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else {
            // Any cached detail already shown stays on screen; the error goes to ErrorUtils
            // together with WalletActivity.class.
            ErrorUtils.handleException(this, error, WalletActivity.class);
        }
    }

    /**
     * This callback and the next are empty, so no progress UI is shown around the request.
     */
    @Override
    public final void onRequestStart(int requestCode) {
    }

    @Override
    public final void onRequestFinal(int requestCode) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3327, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3327, new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.wallet_voucher) {
            handleVoucherClick();
        } else if (v.getId() == R.id.wallet_withdraw) {
            // Withdraw does nothing until a response has set balanceDetail with a non-empty
            // balance URL.
            if (balanceDetail != null && !TextUtils.isEmpty(balanceDetail.getBalanceUrl())) {
                WebViewOldActivity.open(this, balanceDetail.getBalanceUrl());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 3328, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 3328, new Class[]{Menu.class}, Boolean.TYPE);
        } else {
            getMenuInflater().inflate(R.menu.wallet__menu_balance_list_detail, menu);
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 3329, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 3329, new Class[]{MenuItem.class}, Boolean.TYPE);
        } else if (item.getItemId() == R.id.balance_list_detail && !isFinishing()) {
            Intent intent = new Intent(BalanceDetailActivity.this, BalanceListActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void handleVoucherClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3330, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3330, new Class[0], Void.TYPE);
        } else if (bindMobile) {
            if (hasPassword) {
                openVoucher();
            } else {
                DialogUtils.showToast(getApplicationContext(), getString(R.string.wallet__no_password_before_voucher));
                startSmsVerify();
            }
        } else {
            DialogUtils.showDialog(this, null, getString(R.string.wallet__text_no_mobile_voucher),
                    getString(R.string.wallet__i_known), null);
        }
    }

    private void openVoucher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3331, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3331, new Class[0], Void.TYPE);
        } else {
            final Intent intent = new Intent(this, VoucherActivity.class);
            startActivity(intent);
        }
    }

    private void startSmsVerify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3332, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3332, new Class[0], Void.TYPE);
        } else {
            final Intent intent = new Intent(this, VerifySMSActivity.class);
            // mobile comes from the last updateView; the scene value 102 is passed as is.
            intent.putExtra("phone", mobile);
            intent.putExtra("scene", 102);
            startActivityForResult(intent, REQUEST_CODE_VERIFY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3333, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3333, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only result code 1 for this request counts. It sets hasPassword, until the next
            // response overwrites it in updateView, so later clicks open vouchers without
            // verifying again, then opens them now. Any other result changes nothing.
            if (1 == resultCode && REQUEST_CODE_VERIFY == requestCode) {
                hasPassword = true;
                openVoucher();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3334, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 3334, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            // Writes the key onCreate reads back when the activity is recreated; the value stored
            // is false.
            outState.putBoolean("isHasPassword", false);
        }
    }
}
