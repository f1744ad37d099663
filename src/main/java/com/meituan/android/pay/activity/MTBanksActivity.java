/*
 * Lets the user pick a bank and hands the choice back to the caller as an activity result. start
 * packs a BankInfo and an extra map into the intent and launches with request code 1.
 * createFragment reads both back into fields and shows a fragment built from the BankInfo.
 * onBankSelected is called by the bank list fragment; it returns the same two values plus a params
 * map from buildExtraParams and finishes. Each method first asks PatchProxy whether a patch
 * handles it and, if so, runs the patch instead of its own body.
 */
package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.pay.fragment.MTCBankListFragment;
import com.meituan.android.pay.fragment.MTCBanksFragment;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MTBanksActivity extends PayBaseFragmentActivity implements MTCBankListFragment.OnBankSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in createFragment from the launch intent and returned unchanged in the result, so they
     * are still null if a bank is selected before createFragment has run.
     */
    private BankInfo bankInfo;
    private Map<Object, Object> extraData;

    /**
     * extraData is cast to Serializable, so it must be null or a serializable map such as a
     * HashMap, or the cast throws ClassCastException. The caller's onActivityResult sees request
     * code 1.
     */
    public static void start(Activity activity, BankInfo bankInfo, Map<Object, Object> extraData) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{activity, bankInfo, extraData, 1}, null, changeQuickRedirect, true, 24973)) {
            Intent intent = new Intent(activity, MTBanksActivity.class);
            intent.putExtra("bankInfo", bankInfo);
            intent.putExtra("extradata", (Serializable) extraData);
            activity.startActivityForResult(intent, 1);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{activity, bankInfo, extraData, 1}, null, changeQuickRedirect, true, 24973);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24974)) {
            super.onCreate(savedInstanceState);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24974);
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24975)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24975);
        }
        Intent intent = getIntent();
        this.bankInfo = (BankInfo) intent.getSerializableExtra("bankInfo");
        // These keys must match the ones written in start; onBankSelected writes the result under
        // the same "bankInfo" and "extradata" keys.
        this.extraData = (Map) intent.getSerializableExtra("extradata");
        return MTCBanksFragment.newInstance(this.bankInfo);
    }

    @Override
    public final void onBankSelected(BankCard bankCard) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bankCard}, this, changeQuickRedirect, false, 24976)) {
            ToastUtils.show((Context) this, (Object) ("选择银行：" + bankCard.getName()));
            Intent intent = new Intent();
            intent.putExtra("bankInfo", this.bankInfo);
            intent.putExtra("extradata", (Serializable) this.extraData);
            // params holds only the chosen card's bank_type and pay_type, while bankInfo and
            // extradata go back exactly as they were received.
            intent.putExtra("params", (Serializable) buildExtraParams(bankCard));
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bankCard}, this, changeQuickRedirect, false, 24976);
    }

    /**
     * Builds a new HashMap on each call; HashMap is Serializable, so the cast when it is put into
     * the result intent succeeds.
     */
    private Map<Object, Object> buildExtraParams(BankCard bankCard) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bankCard}, this, changeQuickRedirect, false, 24977)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{bankCard}, this, changeQuickRedirect, false, 24977);
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("bank_type", bankCard.getBankType());
        params.put("pay_type", bankCard.getPayType());
        return params;
    }
}
