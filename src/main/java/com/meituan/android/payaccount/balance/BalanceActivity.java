package com.meituan.android.payaccount.balance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.payaccount.balance.bean.BalancePage;
import com.meituan.android.payaccount.balance.bean.BalanceRoute;
import com.meituan.android.payaccount.balance.bean.NetworkErrorView;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

public class BalanceActivity
        extends BasePayActivity
        implements DialogInterface.OnCancelListener, View.OnClickListener, NetworkErrorView.RefreshListener, RequestCallback
{

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView balanceSumView;

    private TextView faqView;

    private Button depositButton;

    private Button withdrawButton;

    private BalancePage balancePage;

    private NetworkErrorView networkErrorView;

    private RelativeLayout networkNormalLayout;

    public BalanceActivity()
    {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    private void initViews()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            setContentView(R.layout.payaccount_balance_page);
            balanceSumView = (TextView)findViewById(R.id.balance_sum);
            faqView = (TextView)findViewById(R.id.balance_faq);
            faqView.setOnClickListener(this);
            depositButton = (Button)findViewById(R.id.deposit);
            depositButton.setOnClickListener(this);
            withdrawButton = (Button)findViewById(R.id.withdraw);
            withdrawButton.setOnClickListener(this);
            networkErrorView = new NetworkErrorView(this);
            networkErrorView.setNetworkErrorRefresh(this);
            networkErrorView.setVisibility(View.GONE);
            ((LinearLayout)findViewById(R.id.root_view)).addView(networkErrorView);
            networkNormalLayout = (RelativeLayout)findViewById(R.id.network_normal_page);
            networkNormalLayout.setVisibility(View.INVISIBLE);
            if (getProgressDialog() != null) {
                getProgressDialog().setOnCancelListener(this);
            }
        }
    }

    private void requestBalancePage()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 16).balancePage();
        }
    }

    private void requestDepositRoute()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 14).depositRoute();
        }
    }

    private void requestWithdrawRoute()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 15).withdrawRoute();
        }
    }

    private void showBalancePage(BalancePage balancePage)
    {
        if (PatchProxy.isSupport(new Object[]{balancePage}, this, changeQuickRedirect, false, "", new Class[]{BalancePage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{balancePage}, this, changeQuickRedirect, false, "", new Class[]{BalancePage.class}, Void.TYPE);
        } else if (balancePage != null) {
            balanceSumView.setText(balancePage.getAmount());
            faqView.setText(balancePage.getBottomText());
            depositButton.setVisibility(balancePage.getDepositButtonFlag() == 1 ? View.VISIBLE : View.GONE);
            withdrawButton.setVisibility(balancePage.getWithdrawButtonFlag() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        requestBalancePage();
        initViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        } else {
            requestBalancePage();
        }
    }

    @Override
    public final void onRequestException(int i, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exception}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exception}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (i)
        {
            default:
                return;
            case 16:
                networkNormalLayout.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                return;
            case 14:
            case 15:
                ErrorUtils.handleException(this, exception, BalanceActivity.class);
                return;
        }
    }

    @Override
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (i)
        {
            default:
                return;
            case 16:
                networkNormalLayout.setVisibility(View.VISIBLE);
                networkErrorView.setVisibility(View.GONE);
                if (obj instanceof BalancePage) {
                    balancePage = (BalancePage)obj;
                    showBalancePage(balancePage);
                    return;
                }
                break;
            case 14:
                if (obj instanceof BalanceRoute) {
                    startRouteActivity(this, DepositActivity.class, (BalanceRoute)obj, 17);
                    return;
                }
                break;
            case 15:
                if (obj instanceof BalanceRoute) {
                    startRouteActivity(this, WithdrawActivity.class, (BalanceRoute)obj, 18);
                    return;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.deposit) {
            Analytics.logEvent("", getString(R.string.payaccount_balance_click_deposit), null, Analytics.EventType.CLICK, null);
            Analytics.logCustom(new Analytics.Builder().add("click_deposit", getString(R.string.payaccount_balance_click_deposit)).build());
            requestDepositRoute();
        } else if (view.getId() == R.id.withdraw) {
            Analytics.logEvent("", getString(R.string.payaccount_balance_click_withdraw), null, Analytics.EventType.CLICK, null);
            Analytics.logCustom(new Analytics.Builder().add("click_withdraw", getString(R.string.payaccount_balance_click_withdraw)).build());
            requestWithdrawRoute();
        } else if (view.getId() == R.id.balance_faq && balancePage != null && !TextUtils.isEmpty(balancePage.getBottomLink())) {
            PayUrlUtils.openUrl(this, balancePage.getBottomLink());
            Analytics.logCustom(new Analytics.Builder().add("click_balance_faq", getString(R.string.payaccount_balance_click_balance_faq)).build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.payaccount_menu_balance_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.balance_detail) {
            if (balancePage != null && !TextUtils.isEmpty(balancePage.getBalanceDetailLink())) {
                PayUrlUtils.openUrl(this, balancePage.getBalanceDetailLink());
                Analytics.logCustom(new Analytics.Builder().add("click_balance_detail", getString(R.string.payaccount_balance_click_balance_detail)).build());
            } else {
                PayDialogs.showToast(this, getString(R.string.payaccount_network_error_toast));
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    // Opens real-name authentication first if the route asks for it, otherwise the target page.
    private void startRouteActivity(Context context, Class<?> activityClass, BalanceRoute balanceRoute, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, activityClass, balanceRoute, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, "", new Class[]{Context.class, Class.class, BalanceRoute.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, activityClass, balanceRoute, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, "", new Class[]{Context.class, Class.class, BalanceRoute.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String url = balanceRoute.getRealNameAuthenticationUrl();
        if (!TextUtils.isEmpty(url)) {
            PayUrlUtils.openUrl(this, url, requestCode);
            Analytics.logCustom(new Analytics.Builder().add("real_name_auth", getString(R.string.payaccount_balance_real_name_authentication)).build());
        } else {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("extra_balance_route", balanceRoute);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {
            // Returning from real-name authentication started for a deposit
            case 17:
            {
                String result = "";
                if (resultCode == 10)
                {
                    Analytics.logEvent("", getString(R.string.payaccount_balance_click_deposit_confirm), null, Analytics.EventType.CLICK, null);
                    requestDepositRoute();
                    result = "";
                }
                Analytics.logCustom(new Analytics.Builder().add("real_name_auth_result", result).build());
                return;
            }
            // Returning from real-name authentication started for a withdrawal
            case 18:
            {
                String result = "";
                if (resultCode == 10)
                {
                    Analytics.logEvent("", getString(R.string.payaccount_balance_click_deposit_confirm), null, Analytics.EventType.CLICK, null);
                    requestWithdrawRoute();
                    result = "";
                }
                Analytics.logCustom(new Analytics.Builder().add("real_name_auth_result", result).build());
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void clickToRefresh()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            requestBalancePage();
        }
    }

    @Override
    public void onDestroy()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            balancePage = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            onBackPressed();
        }
    }
}
