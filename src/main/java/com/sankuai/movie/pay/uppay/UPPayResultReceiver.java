/*
 * Receives a broadcast carrying a "PayResult" string extra and reacts to its value. "fail" opens a
 * dialog built by PayFailDialog from this receiver and the broadcast's context, with its confirm
 * button wired to PayFailListener. "cancel" shows a short toast, and "success", any other value or
 * a missing extra does nothing.
 */
package com.sankuai.movie.pay.uppay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import roboguice.receiver.RoboBroadcastReceiver;

import com.sankuai.common.utils.DialogUtils;

public class UPPayResultReceiver extends RoboBroadcastReceiver {

    /**
     * Shows the outcome of a UnionPay payment: a dialog on failure,
     * a short notice on cancellation, nothing on success.
     */
    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);
        String str = intent.getStringExtra("PayResult");
        // TextUtils.equals treats null as unequal to any string, so a missing extra enters this
        // block, matches neither inner branch and is ignored without throwing.
        if (!TextUtils.equals(str, "success"))
        {
            if (TextUtils.equals(str, "fail"))
            {
                AlertDialog infoDialog = new PayFailDialog(this, context);
                infoDialog.setTitle("支付结果");  
                infoDialog.setMessage( "支付失败");  
                infoDialog.setButton( "确定", new PayFailListener(this));  
                infoDialog.show(); 
                
            }
            else if (TextUtils.equals(str, "cancel"))
            {
                DialogUtils.showToast(context, "您已取消支付", false);
            }
        }
        
    }
}
