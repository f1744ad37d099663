/*
 * Shows a list screen with up to two rows, meituan_pay_config and wechat_no_pass_pay_config, each
 * of which opens its own settings screen when tapped. onCreate first draws the rows from values
 * cached in SharedPreferences, so the screen has content before any network reply. onStart then
 * requests the current list from the server. onRequestSuccess redraws the rows from that reply and
 * writes the result back through savePayConfig, so the next onCreate starts from the last known
 * server state.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.utils.SharedPrefsUtils;
import com.meituan.android.payaccount.paymanager.bean.NoPassPayListResponse;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.abtest.PayAbTestManager;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

/**
 * The activity is its own click listener and request callback, so taps on the rows and the reply
 * to the onStart request both arrive at the methods below.
 */
public class PayManagerListActivity extends BasePayActivity implements View.OnClickListener, RequestCallback {
    /**
     * Assigned in onCreate and used again by savePayConfig; onStart, and so any reply, comes after
     * onCreate, so it is set by the time a reply arrives.
     */
    private SharedPreferences preferences;

    public PayManagerListActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "36890809f0cbad7907b40716419f1f90", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36890809f0cbad7907b40716419f1f90", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and the return skips the normal body; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f47cc3cc4d5ee8bfc9c5d748504e59f1", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f47cc3cc4d5ee8bfc9c5d748504e59f1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_activity_pay_manager_list);
        preferences = SharedPrefsUtils.getPreferences(this);

        // These four keys are written only by savePayConfig; on a first launch the defaults "" and
        // false hide both rows until the server answers.
        String meituanPayTitle = preferences.getString("if_show_meituan_pay_config_name", "");
        String wechatPayTitle = preferences.getString("if_show_weixin_pay_config_name", "");
        boolean ifShowMT = preferences.getBoolean("if_show_meituan_pay_config", false);
        boolean ifShowWX = preferences.getBoolean("if_show_weixin_pay_config", false);

        // A row is shown only when its flag is true and its cached title is non-empty; for
        // example, a flag of true with a title of "" keeps the row hidden.
        if (ifShowMT && !TextUtils.isEmpty(meituanPayTitle)) {
            findViewById(R.id.meituan_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.meituan_pay_config_label)).setText(meituanPayTitle);
            findViewById(R.id.meituan_pay_config).setOnClickListener(this);
        } else {
            findViewById(R.id.meituan_pay_config).setVisibility(View.GONE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.GONE);
        }

        if (ifShowWX && !TextUtils.isEmpty(wechatPayTitle)) {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.wechat_no_pass_pay_config_label)).setText(wechatPayTitle);
            findViewById(R.id.wechat_no_pass_pay_config).setOnClickListener(this);
        } else {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.GONE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.GONE);
        }
        // A null bundle means a fresh start rather than a recreation, so the A/B refresh is not
        // repeated when the activity is rebuilt from saved state.
        if (savedInstanceState == null) {
            PayAbTestManager.getInstance().refresh();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba40967278799d5180c777f569c97a34", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba40967278799d5180c777f569c97a34", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Runs on every onStart, so the rows are refreshed each time the screen becomes visible
        // again. The result arrives through onRequestSuccess or onRequestException with request code 65.
        PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 65).getNoPassPayList(PayContextUtils.getContextInfo(this), PayAccountManager.getInstance().getExtraParam());
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, "d43aa17d6e59be961a39390da1ec125a", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, "d43aa17d6e59be961a39390da1ec125a", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // The cast requires the reply to be a NoPassPayListResponse; any other type throws
        // ClassCastException, and a null reply throws NullPointerException on the next line.
        NoPassPayListResponse noPassPayListResponse = (NoPassPayListResponse) response;
        // An empty title leaves the current window title in place instead of clearing it.
        if (!TextUtils.isEmpty(noPassPayListResponse.getTitle())) {
            this.setTitle(noPassPayListResponse.getTitle());
        }

        // Stays "" unless the row is shown and the server sent a non-empty title; that value is
        // what gets cached.
        String meituanPayTitle = "";
        // A missing section or an isIfShow of false both hide the row and its divider.
        if (noPassPayListResponse.getNoPassPay() == null || !noPassPayListResponse.getNoPassPay().isIfShow()) {
            findViewById(R.id.meituan_pay_config).setVisibility(View.GONE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.meituan_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.meituan_pay_config).setOnClickListener(this);
            // With an empty title the label keeps its old text, but "" is cached, so on the next
            // onCreate this row comes up hidden until a reply shows it again.
            if (!TextUtils.isEmpty(noPassPayListResponse.getNoPassPay().getTitle())) {
                ((TextView) findViewById(R.id.meituan_pay_config_label)).setText(noPassPayListResponse.getNoPassPay().getTitle());
                meituanPayTitle = noPassPayListResponse.getNoPassPay().getTitle();
            }
        }

        String wechatPayTitle = "";
        if (noPassPayListResponse.getWxNoPassPay() == null || !noPassPayListResponse.getWxNoPassPay().isIfShow()) {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.GONE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.wechat_no_pass_pay_config).setOnClickListener(this);
            if (!TextUtils.isEmpty(noPassPayListResponse.getWxNoPassPay().getTitle())) {
                ((TextView) findViewById(R.id.wechat_no_pass_pay_config_label)).setText(noPassPayListResponse.getWxNoPassPay().getTitle());
                wechatPayTitle = noPassPayListResponse.getWxNoPassPay().getTitle();
            }
        }

        // Reading the visibility back from the views caches exactly the outcome of the two
        // branches above, so the stored flags match what is on screen.
        savePayConfig(findViewById(R.id.meituan_pay_config).getVisibility() == View.VISIBLE, meituanPayTitle, findViewById(R.id.wechat_no_pass_pay_config).getVisibility() == View.VISIBLE, wechatPayTitle);
    }

    /**
     * Writes the four keys that onCreate reads, keeping the cached flags and titles in step with
     * the last successful reply.
     */
    private void savePayConfig(boolean ifShowMT, String meituanPayTitle, boolean ifShowWX, String wechatPayTitle) {
        if (PatchProxy.isSupport(new Object[]{new Byte(ifShowMT ? (byte) 1 : (byte) 0), meituanPayTitle, new Byte(ifShowWX ? (byte) 1 : (byte) 0), wechatPayTitle}, this, changeQuickRedirect, false, "6e1bff76221f7578ecaf199ad5ed1c40", new Class[]{Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(ifShowMT ? (byte) 1 : (byte) 0), meituanPayTitle, new Byte(ifShowWX ? (byte) 1 : (byte) 0), wechatPayTitle}, this, changeQuickRedirect, false, "6e1bff76221f7578ecaf199ad5ed1c40", new Class[]{Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("if_show_meituan_pay_config", ifShowMT);
        editor.putBoolean("if_show_weixin_pay_config", ifShowWX);
        editor.putString("if_show_meituan_pay_config_name", meituanPayTitle);
        editor.putString("if_show_weixin_pay_config_name", wechatPayTitle);
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // UI thread does not wait and no success result is reported.
        editor.apply();
    }

    @Override
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, "2f2609d3c48c1c0b2d231d7c7f47eeee", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, "2f2609d3c48c1c0b2d231d7c7f47eeee", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // On failure the rows keep their cached state from onCreate; reporting is left to
        // ErrorUtils, which is given this class.
        ErrorUtils.handleException(this, error, PayManagerListActivity.class);
    }

    /**
     * No progress indicator is shown while the list request is running.
     */
    @Override
    public final void onRequestStart(int requestCode) {
    }

    @Override
    public final void onRequestFinal(int requestCode) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "43c20b178e30e4153335b47d5a072b02", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "43c20b178e30e4153335b47d5a072b02", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Both rows register this listener only when shown, so a hidden row cannot trigger either
        // branch.
        if (v.getId() == R.id.meituan_pay_config) {
            startActivity(new Intent(this, MeituanPayManagerActivity.class));
        } else if (v.getId() == R.id.wechat_no_pass_pay_config) {
            // Started for a result so that onActivityResult sees what the no-password screen
            // returns.
            startActivityForResult(new Intent(this, WechatPayNoPasswordActivity.class), 1111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "039dd0f31df236721e999cf675492124", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "039dd0f31df236721e999cf675492124", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so any activity started from here that
        // returns 1111 leads to ErrorUtils.handleActivityResult.
        if (resultCode == 1111) {
            ErrorUtils.handleActivityResult(this, PayManagerListActivity.class);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "7e8b3874d0fb728f5f53f4576ed7cfc5", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "7e8b3874d0fb728f5f53f4576ed7cfc5", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // A new intent that ErrorUtils marks as a finish request closes this screen instead of
        // reusing it.
        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        }
    }

    /**
     * Read by every PatchProxy guard in this class to decide whether a replacement method is
     * dispatched.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
