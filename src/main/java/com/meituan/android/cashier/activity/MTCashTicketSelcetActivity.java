/*
 * Hosts the cash-ticket selection screen and turns the fragment's choice into an activity result.
 * createFragment builds MTCashTicketSelectFragment from the trade number, the pay token and the
 * current CashTicket passed in the launching intent. Both selection callbacks then finish with
 * RESULT_OK. Each method defers to PatchProxy when patchRedirect is set and the call is accepted.
 */
package com.meituan.android.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.cashier.callback.CashTicketCallback;
import com.meituan.android.cashier.fragment.MTCashTicketSelectFragment;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCashTicketSelcetActivity extends PayBaseFragmentActivity implements CashTicketCallback {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected void onCreate(Bundle bundle) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 15467)) {
            super.onCreate(bundle);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false, 15467);
        }
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15468)) {
            // The ticket extra under cash_ticket_selected_item is the one chosen before, and it is
            // null when the caller passed none.
            return MTCashTicketSelectFragment.newInstance(getIntent().getStringExtra("trade_number"), getIntent().getStringExtra("pay_token"), (CashTicket) getIntent().getSerializableExtra("cash_ticket_selected_item"));
        }
        return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15468);
    }

    @Override
    public final void onCashTicketSelected(CashTicket cashTicket) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{cashTicket}, this, patchRedirect, false, 15469)) {
            // The chosen ticket goes back under the same key it arrived under, so the caller uses
            // one key in both directions.
            Intent intent = new Intent();
            intent.putExtra("cash_ticket_selected_item", cashTicket);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cashTicket}, this, patchRedirect, false, 15469);
    }

    @Override
    public final void onCashTicketUnselected() {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15470)) {
            // Still RESULT_OK but with no ticket extra, so the caller can tell a cleared choice
            // from a pick only by the missing extra.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 15470);
    }
}
