/*
 * Shows the bank card list in a fragment and also serves as the entry point for a card-binding
 * link. Opened through a URI containing "bankcardbinding", it sets fromBinding, requests a binding
 * page URL (request code 212) behind a hidden action bar and translucent window, then opens that
 * URL for result 333. Otherwise onStart either shows the list at once or first fetches campaign
 * info (request code 1) when the "need_campaign_info" extra is set. The RequestCallback methods
 * branch on these two codes and share the scene, fromBinding and campaignInfo fields. A successful
 * binding result clears fromBinding and relaunches with campaign info.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.abtest.PayAbTestManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

/**
 * Passes itself as the RequestCallback to the services built by PayRetrofitFactory, so each
 * response comes back here tagged with the code given at creation: 1 for campaign info, 212 for
 * the binding URL.
 */
public class BankCardListActivity extends BasePayActivity implements RequestCallback {

    /**
     * Every method first asks PatchProxy.isSupport with this field; when it answers true,
     * accessDispatch takes the call and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by a successful request 1, and written to the saved state under "campaign_info".
     */
    private CampaignInfo campaignInfo;
    /**
     * While true, onStart neither shows the list nor fetches campaign info. It is set by the
     * binding link and cleared once binding reports success.
     */
    private boolean fromBinding;
    /**
     * Sent with both requests; "107" makes onRequestSuccess finish the activity right after
     * opening the binding URL.
     */
    private String scene;

    public BankCardListActivity() {


        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "3f6358eb693395b6b2507ed8d8e4d8d7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f6358eb693395b6b2507ed8d8e4d8d7", new Class[0], Void.TYPE);
            return;
        }

        // Defaults for a plain launch with no URI: list mode in scene "104".
        this.fromBinding = false;
        this.scene = "104";


    }

    /**
     * A null context is ignored; CLEAR_TOP removes activities stacked above an existing instance
     * in the task.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "2581390b1e6eb4b29f6621f00c0590c2", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "2581390b1e6eb4b29f6621f00c0590c2", new Class[]{Context.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, BankCardListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void startFrom(Context context, String from) {
        if (PatchProxy.isSupport(new Object[]{context, from}, null, changeQuickRedirect, true, "6a49397800aec86f2a931b1f6403df56", new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, from}, null, changeQuickRedirect, true, "6a49397800aec86f2a931b1f6403df56", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, BankCardListActivity.class);
            // "from" is read back by relaunch and carried into the new launch.
            intent.putExtra("from", from);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private static void startWithCampaignInfo(Context context, boolean isNeedCampaignInfo, String from) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte((byte) 1), from}, null, changeQuickRedirect, true, "062262edd28c8ffd3d099f0e649b44f3", new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte((byte) 1), from}, null, changeQuickRedirect, true, "062262edd28c8ffd3d099f0e649b44f3", new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, BankCardListActivity.class);
            intent.putExtra("from", from);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This extra makes onStart fetch campaign info before it shows the list.
            intent.putExtra("need_campaign_info", true);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "647fa387740a258c5e7cc628839befec", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "647fa387740a258c5e7cc628839befec", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.payaccount_bankcard_list_title);
        // The base layout provides R.id.content, which every fragment transaction here replaces.
        setContentView(R.layout.paycommon__activity_base_fragment);
        Intent intent = getIntent();
        // Without a data URI, fromBinding and scene keep their defaults and onStart handles the
        // screen.
        if (intent.getData() == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            // A missing or empty "scene" query parameter falls back to "104".
            this.scene = data.getQueryParameter("scene");
            if (TextUtils.isEmpty(this.scene)) {
                this.scene = String.valueOf("104");
            }
            // Opened through the card binding link: fetch the binding page URL on a translucent window
            if (data.toString().contains("bankcardbinding")) {
                this.fromBinding = true;
                // The URL request and window changes run only on first creation, so recreating the
                // activity does not send a second request.
                if (savedInstanceState == null) {
                    // Forwards three query parameters that may be absent (null); code 212 routes
                    // the reply to the 212 branches of the callbacks.
                    PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 212).getBindCardUrl(this.scene, data.getQueryParameter("ext_dim_stat"), data.getQueryParameter("no_credit"), data.getQueryParameter("support_type"));
                    PayAbTestManager.getInstance().refresh();
                    getSupportActionBar().hide();
                    getWindow().setBackgroundDrawableResource(R.color.paycommon__translucent);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "30656b56f1bc44d15384c6a8f7b34df1", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "30656b56f1bc44d15384c6a8f7b34df1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onSaveInstanceState(outState);
        outState.putSerializable("campaign_info", this.campaignInfo);
    }

    @Override
    public void onNewIntent(Intent intent) {


        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "ac149b24665cc1cd275a23eede4836bd", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "ac149b24665cc1cd275a23eede4836bd", new Class[]{Intent.class}, Void.TYPE);
            return;
        }

        super.onNewIntent(intent);
        // A finishing intent closes the activity; any other one replaces getIntent, so onStart and
        // relaunch read its extras.
        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        } else {
            setIntent(intent);
        }
    }

    @Override
    public final void onRequestSuccess(int reqCode, Object result) {


        if (PatchProxy.isSupport(new Object[]{new Integer(reqCode), result}, this, changeQuickRedirect, false, "ed82e1a9d598cc4c8a685ea5878e2083", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqCode), result}, this, changeQuickRedirect, false, "ed82e1a9d598cc4c8a685ea5878e2083", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }

        // Code 1 carries a BankCompaignResponse; its campaign info is kept for saved state and
        // passed to the list fragment.
        if (reqCode == 1) {
            this.campaignInfo = ((BankCompaignResponse) result).getCampaignInfo();
            showCampaign(this.campaignInfo);
        }
        if (reqCode == 212) {
            String url = ((GenUrlResponse) result).getUrl();
            openUrl(url);
            // In scene "107" the activity finishes right after opening the binding page, even when
            // the URL was empty and nothing opened. The list is then never shown. In any scene an
            // empty URL also finishes it, as nothing else would be shown.
            if (TextUtils.equals("107", this.scene) || TextUtils.isEmpty(url)) {
                finish();
            }
        }
    }

    @Override
    public final void onRequestException(int reqCode, Exception ex) {


        if (PatchProxy.isSupport(new Object[]{new Integer(reqCode), ex}, this, changeQuickRedirect, false, "17d3947c48c9392b9446cb3a4a450ea4", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqCode), ex}, this, changeQuickRedirect, false, "17d3947c48c9392b9446cb3a4a450ea4", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }

        // A failed campaign fetch still shows the list, just with no campaign. Unlike
        // showCampaign, this does not restore the action bar or background.
        if (reqCode == 1) {
            BankCardListFragment fragment = BankCardListFragment.newInstance((CampaignInfo) null);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
        }
        if (reqCode == 212) {
            // The activity finishes only when it was opened by the binding link; the error is
            // still passed to ErrorUtils below.
            if (this.fromBinding) {
                finish();
            }
        }

        // Runs for every request code, after the branches above.
        ErrorUtils.handleException(this, ex, BankCardListActivity.class);
    }

    @Override
    public final void onRequestFinal(int reqCode) {


        if (PatchProxy.isSupport(new Object[]{new Integer(reqCode)}, this, changeQuickRedirect, false, "0769a4f4a42ec4ae73225074af56da92", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqCode)}, this, changeQuickRedirect, false, "0769a4f4a42ec4ae73225074af56da92", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Called after each request ends, whether it succeeded or failed.
            hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int reqCode) {
    }

    @Override
    public void onBackPressed() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4183a5886b450b5bb864d4cde0562c3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4183a5886b450b5bb864d4cde0562c3", new Class[0], Void.TYPE);
        } else {
            // Back closes the whole activity instead of popping the fragments each transaction
            // adds to the back stack.
            finish();
        }
    }

    private void openUrl(String url) {


        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "f0fc145014c0f62d7dc448af7a85725f", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "f0fc145014c0f62d7dc448af7a85725f", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // Code 333 is the request code onActivityResult checks for the binding result; an
            // empty URL opens nothing.
            PayUrlUtils.openUrl(this, url, 333);
        }
    }

    @Override
    public void onStart() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29b48fd8908a791535df7e2f215622fb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29b48fd8908a791535df7e2f215622fb", new Class[0], Void.TYPE);
            return;
        }

        super.onStart();
        // onStart runs each time the activity becomes visible, so in list mode the fragment is
        // replaced, or campaign info fetched again, on every return, for example after another
        // screen closes.
        if (!this.fromBinding) {
            if (getIntent() == null || !getIntent().getBooleanExtra("need_campaign_info", false)) {
                showCampaign(null);
                return;
            }
            // The reply arrives in the code 1 branches, which show the list with or without
            // campaign info.
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 1).getBindCardCampaign(this.scene);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "2f030ecf02575d80589d08c7742ba6ae", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "2f030ecf02575d80589d08c7742ba6ae", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Card binding page reported success: reopen the list with campaign info
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("pay_result", -1) == 1) {
            this.fromBinding = false;
            relaunch();
        }
        // In the binding flow no fragment was ever added, so returning from the binding page
        // leaves nothing to show here and the translucent activity finishes, even after a relaunch
        // has been started.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        }
    }

    private void relaunch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "138ee04a413daae427d2637f481eb279", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "138ee04a413daae427d2637f481eb279", new Class[0], Void.TYPE);
        } else {
            // Reuses the "from" extra of the current intent, which a relaunch started by startFrom
            // still carries.
            startWithCampaignInfo(this, true, getIntent().getStringExtra("from"));
        }
    }

    private void showCampaign(CampaignInfo info) {


        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "e8d3793512c9d2d5453f96dca0f368af", new Class[]{CampaignInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "e8d3793512c9d2d5453f96dca0f368af", new Class[]{CampaignInfo.class}, Void.TYPE);
            return;
        }

        // Undoes the hidden action bar and translucent background set up for the binding flow.
        getSupportActionBar().show();
        getWindow().setBackgroundDrawableResource(R.color.paycommon_background_color);
        BankCardListFragment fragment = BankCardListFragment.newInstance(info);
        // commitAllowingStateLoss lets a response that arrives after the state has been saved
        // still swap the fragment in, though that change may be lost if the activity is later
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
