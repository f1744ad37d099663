/*
 * Shows a withdrawal's account avatar, account and amount, read from intent extras, and asks for
 * confirmation before PurchaseHelper.confirmWithdraw is called. The outcome arrives as a
 * WithdrawEvent on the main thread. Success moves to PersonalWithdrawSuccessActivity with the same
 * account and amount. Failure shows a toast and leaves the screen open for another try.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.core.event.WithdrawEvent;
import com.belvevex.live.core.request.PurchaseHelper;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalWithdrawConfirmActivity extends LiveBaseFragmentActivity {

    private PurchaseHelper withdrawApi;

    /** 头像url */
    private String wechatHead;
    /** 微信号account */
    private String wechatAccount;
    /** 人民币金额 */
    private String rmbAmount;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_personal_withdraw_confirm);
        setTitle(getString(R.string.qiju_li_app_confirm_crash_withdrawal));

        wechatHead = getIntent().getStringExtra("extra_wchat_head");
        wechatAccount = getIntent().getStringExtra("extra_wchat_account");
        rmbAmount = getIntent().getStringExtra("extra_rmb_amt");
        // Only the account and the amount are required; the avatar URL isn't checked.
        if(TextUtils.isEmpty(wechatAccount) || TextUtils.isEmpty(rmbAmount)){
            finish();
            return;
        }
        SimpleDraweeView head = (SimpleDraweeView) findViewById(R.id.img_withdraw_wchat_head);
        TextView account = (TextView)findViewById(R.id.tv_withdraw_wchat_account);
        TextView rmb = (TextView)findViewById(R.id.tv_withdraw_rmb_amt);
        head.setImageURI(Uri.parse(wechatHead));
        account.setText(wechatAccount);
        // The amount string is shown as given, with the unit text appended.
        rmb.setText(rmbAmount+getString(R.string.qiju_li_room_judou_yuan));

        withdrawApi = new PurchaseHelper();
        // Registration happens only once the extras pass the check above; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
    }

    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btn_withdraw_confirm){
            // No amount or account is passed from this screen.
            withdrawApi.confirmWithdraw();
            showLoadingDialog();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawConfirm(WithdrawEvent event) {
        // The loading dialog is dismissed before either branch runs.
        dismissLoadingDialog();
        if(event.isSuccess()){
            Intent intent = new Intent(this, PersonalWithdrawSuccessActivity.class);
            intent.putExtra("extra_wchat_account", wechatAccount);
            intent.putExtra("extra_rmb_amt", rmbAmount);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so back doesn't return to an
            // already confirmed request.
            finish();
        }else{
            ToastUtils.show(this, ErrorMessages.getMessage(event.getErrorCode()));
        }

    }
}
