/*
 * Hosts the bank card list, opened either normally or through a data URI for a card-binding flow.
 * In onCreate, a URI containing "bankcardbinding" switches to binding mode: it requests a URL with
 * GenUrlRequest, hides the action bar and makes the window translucent, and onRequestSuccess hands
 * the URL to the "quickbank" payer. Outside binding mode, onStart shows BankCardListFragment,
 * first fetching campaign data with CampaignInfoRequest when the intent's "campaignInfo" flag is
 * set. The scene read from the URI is sent with both requests, and bindingMode decides whether
 * onStart shows the list at all. Back navigation returns to the "from" URI or to WalletActivity.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cashier.payer.Payer;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.abtest.PayAbTestManager;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCompaignResponse;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.wallet.bankcard.append.request.GenUrlRequest;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardListActivity extends BasePayActivity implements RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens the list with FLAG_ACTIVITY_CLEAR_TOP and no extras; a null context is ignored.
     */
    public static void launch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3405, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3405, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        Intent bankCardListIntent = new Intent(context, BankCardListActivity.class);
        bankCardListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(bankCardListIntent);
    }


    /**
     * Same as launch, but also carries a "from" string that onBackPressed and relaunchWithFrom
     * read later.
     */
    public static void launchFrom(Context context, String from) {
        if (PatchProxy.isSupport(new Object[]{context, from}, null, changeQuickRedirect, true, 3406, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, from}, null, changeQuickRedirect, true, 3406, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        Intent bankCardListIntent = new Intent(context, BankCardListActivity.class);
        bankCardListIntent.putExtra("from", from);
        bankCardListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(bankCardListIntent);
    }

    /**
     * 带有后期营销活动展示
     */
    private static void launchCampaign(Context context, String from) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte((byte) 1), from}, null, changeQuickRedirect, true, 3408, new Class[]{Context.class, boolean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte((byte) 1), from}, null, changeQuickRedirect, true, 3408, new Class[]{Context.class, boolean.class, String.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        Intent bankCardListIntent = new Intent(context, BankCardListActivity.class);
        bankCardListIntent.putExtra("from", from);
        bankCardListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This boolean extra makes onStart fetch campaign data before showing the list.
        bankCardListIntent.putExtra("campaignInfo", true);
        context.startActivity(bankCardListIntent);
    }

    /**
     * onActivityResult relaunches the list when a result with this request code reports success.
     */
    public static final int REQUEST_CODE_ADD_BANKCARD = 13;
    /**
     * Codes for the GenUrlRequest and CampaignInfoRequest results, told apart in the request
     * callbacks.
     */
    private static final int REQUEST_CODE_GEN_URL = 212;
    private static final int REQUEST_CODE_ACTIVITY = 1;
    // 是否处于绑另一张卡模式，如是，不显示银行卡列表
    private boolean bindingMode = false;

    /**
     * Campaign data from the last successful CampaignInfoRequest; written out in
     * onSaveInstanceState.
     */
    private CampaignInfo campaignInfo;
    /**
     * Sent with GenUrlRequest and CampaignInfoRequest; stays "104" unless the data URI carries a
     * non-empty scene parameter.
     */
    private String scene = "104";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3409, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3409, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.wallet__bankcard_list_title);
        setContentView(R.layout.paycommon__activity_base_fragment);

        Intent intent = getIntent();
        if (intent.getData() != null) {
            // A missing scene query parameter comes back null and an empty one as "", and
            // TextUtils.isEmpty catches both, so scene falls back to "104".
            Uri uri = Uri.parse(intent.getData().toString());
            if (uri != null) {
                scene = uri.getQueryParameter("scene");
                if (TextUtils.isEmpty(scene)) {
                    scene = String.valueOf("104");
                }
                // Any URI whose text contains "bankcardbinding" enters binding mode. bindingMode
                // is set here, before onStart runs, so onStart skips the list.
                if (uri.toString().contains("bankcardbinding")) {
                    GenUrlRequest request = new GenUrlRequest(scene);
                    request.execute(this, REQUEST_CODE_GEN_URL);
                    PayAbTestManager.getInstance().refresh();
                    bindingMode = true;
                    // The action bar stays hidden and the window translucent until
                    // showCampaignFragment restores both.
                    getSupportActionBar().hide();
                    getWindow().setBackgroundDrawableResource(R.color.paycommon__translucent);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3410, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 3410, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Keeps the campaign data from the last request in the saved state bundle under
        // "campaignInfo".
        outState.putSerializable("campaignInfo", campaignInfo);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 3411, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 3411, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, in onStart and onBackPressed, see the new
        // intent's extras such as "from" and "campaignInfo".
        setIntent(intent);
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 3412, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 3412, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // A campaign response stores its CampaignInfo and shows the list fragment with it.
        if (requestCode == REQUEST_CODE_ACTIVITY) {
            BankCompaignResponse bankCompaignResponse = (BankCompaignResponse) data;
            campaignInfo = bankCompaignResponse.getCampaignInfo();
            showCampaignFragment(campaignInfo);
        }
        if (requestCode == REQUEST_CODE_GEN_URL) {
            GenUrlResponse response = (GenUrlResponse) data;
            // openQuickBankPay starts nothing for an empty URL; in that case the check below
            // closes the screen.
            openQuickBankPay(response.getUrl());
            // For scene "107" the screen closes right after handing off to the payer. In any scene
            // it also closes when the URL was empty and nothing was started.
            if (TextUtils.equals("107", scene) || TextUtils.isEmpty(response.getUrl())) {
                finish();
            }
        }
    }


    @Override
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 3413, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 3413, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // If the campaign request fails, the list is still shown, with no campaign data and added
        // to the back stack.
        if (requestCode == REQUEST_CODE_ACTIVITY) {
            BankCardListFragment fragment = BankCardListFragment.newInstance((CampaignInfo) null);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
        }
        // A failed URL request in binding mode closes the screen, since no list was shown. The
        // error is reported through ErrorUtils for every request code.
        if (requestCode == REQUEST_CODE_GEN_URL && bindingMode) {
            finish();
        }
        ErrorUtils.handleException(this, error, WalletActivity.class);
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, 3414, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, 3414, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Each request start shows the activity's progress; onRequestFinal does nothing.
        showProgress();
    }

    @Override
    public final void onRequestFinal(int requestCode) {
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3415, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3415, new Class[0], Void.TYPE);
            return;
        }
        // Default target is WalletActivity. With a non-empty "from" extra, that string is parsed
        // as a URI and opened with ACTION_VIEW, limited to this app's package and carrying "from"
        // on. Either way CLEAR_TOP is set and this screen finishes.
        Intent intent = new Intent(this, WalletActivity.class);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            Uri uri = Uri.parse(getIntent().getStringExtra("from"));
            Uri newUri = uri.buildUpon().build();
            intent = new Intent(Intent.ACTION_VIEW, newUri);
            intent.putExtra("from", getIntent().getStringExtra("from"));
            intent.setPackage(getPackageName());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openQuickBankPay(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3416, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3416, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The payer is created even for an empty URL, but pay runs only for a non-empty one, with
        // this activity and a null second argument.
        Payer payer = PayerFactory.create("quickbank");
        if (!TextUtils.isEmpty(url)) {
            payer.pay(this, null, url);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3417, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3417, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();

        // onStart runs on every return to the screen, so outside binding mode the campaign request
        // or the fragment replacement repeats each time.
        if (!bindingMode) {
            //如果是必须显示活动，则走活动进入银行卡界面
            boolean isNecessity = getIntent() != null && getIntent().getBooleanExtra("campaignInfo", false);

            if (isNecessity) {
                CampaignInfoRequest request = new CampaignInfoRequest(scene);
                request.execute(BankCardListActivity.this, REQUEST_CODE_ACTIVITY);
            } else {
                showCampaignFragment(null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3418, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3418, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 添加银行卡成功后，带着from参数重新打开银行卡列表
        if (requestCode == REQUEST_CODE_ADD_BANKCARD && resultCode == RESULT_OK && data != null
                && data.getIntExtra("pay_result", -1) == 1) {
            // Only a RESULT_OK result whose "pay_result" int extra equals 1 gets here; binding
            // mode ends and the list is reopened with campaign display and the original "from".
            bindingMode = false;
            relaunchWithFrom();
        }
        // With no fragment attached, as in binding mode where onStart adds none, the screen has
        // nothing to show and finishes; getFragments returning null is treated the same as an
        // empty list.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        }
    }

    private void relaunchWithFrom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3419, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3419, new Class[0], Void.TYPE);
            return;
        }
        // launchCampaign sets the "campaignInfo" flag, so the reopened list fetches campaign data
        // first.
        launchCampaign(this, getIntent().getStringExtra("from"));
    }

    private void showCampaignFragment(CampaignInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 3420, new Class[]{CampaignInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 3420, new Class[]{CampaignInfo.class}, Void.TYPE);
            return;
        }
        // Restores the action bar and opaque background that binding mode changed, then replaces
        // the content with the list fragment and adds it to the back stack;
        // commitAllowingStateLoss lets this run from request callbacks that arrive after state was
        // saved.
        getSupportActionBar().show();
        getWindow().setBackgroundDrawableResource(R.color.paycommon_background_color);
        BankCardListFragment fragment = BankCardListFragment.newInstance(info);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
