/*
 * Builds one page of the balance screen, set by payType to diamonds or wealth. It shows the
 * matching icon and balance, and a charge button on the diamond page only. Button taps are
 * filtered against fast repeats and handed to the recharge hook held by Analytics, if one is set.
 * The host forwards balance and recharge events to updateBalance and updateRecharge, and an error
 * code of 200300 in either makes the page post a LoginRequiredEvent on the event bus.
 */
package com.belvevex.live.app.wxapi;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.Analytics;
import com.belvevex.live.core.bean.RechargeEvent;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.account.BalanceEvent;
import com.belvevex.live.core.net.helper.AnalyticsHelper;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.lib.widget.toast.ToastUtils;

public class PayView extends FrameLayout implements View.OnClickListener {

    /**
     * The filter tracks the charge button, and onClick drops taps that it reports as fast repeats.
     */
    private ClickFilter clickFilter = new ClickFilter();
    private final TextView mWealth;
    private final ImageView mPayIcon;
    private final Button mBtnCharge;
    public int payType;
    public final static int PAY_DIAMOND = 0;
    public final static int PAY_WEALTH = 1;

    public PayView(Context context, int payType) {
        super(context);
        this.payType = payType;
        inflate(context, R.layout.qiju_li_pay_viewpage, this);
        mWealth = (TextView) findViewById(R.id.tv_wealth);
        mPayIcon = (ImageView) findViewById(R.id.iv_image);
        mBtnCharge = (Button) findViewById(R.id.btn_charge);
        mBtnCharge.setOnClickListener(this);
        clickFilter.addViews(new View[]{mBtnCharge});

        // Each page requests the balance when it is built; the result reaches it only through the
        // host's event handler.
        AnalyticsHelper.requestBalance();

        updateIconAndButton();
    }

    /**
     * Only the diamond page can start a recharge. The wealth page sets the charge button GONE, so
     * the button takes no space.
     */
    private void updateIconAndButton() {
        if (payType == PAY_WEALTH) {
            mPayIcon.setBackgroundResource(R.drawable.qiju_li_recharge_judou);
            mBtnCharge.setVisibility(View.GONE);
        } else {
            mPayIcon.setBackgroundResource(R.drawable.qiju_li_rechare_diamond);
            mBtnCharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickFilter.isFastClick(v)) {
            return;
        }
        if (R.id.btn_charge == v.getId()) {
            Logger.log("PayView", "onClick(),btnChange");
            // With no hook set, the tap is only logged. Otherwise the hook receives the context,
            // the current user info and the source tag src=1.
            if (Analytics.rechargeHook.get() != null) {
                Analytics.rechargeHook.get().onRecharge(v.getContext(), UserInfoHolder.getUserInfo(), "src=1");
            }
        }
    }

    public void updateBalance(BalanceEvent event) {
        if (event.isSuccess()) {
            Logger.log("PayView", payType + "onEventBalance(),SUCCESS!");
            if (payType == PAY_WEALTH) {
                mWealth.setText(event.wealth);
            } else {
                mWealth.setText(event.diamonds);
            }
        } else {
            // Error code 200300 posts a LoginRequiredEvent; any other failure is only logged.
            if (event.getErrorCode() == 200300) {
                LoginRequiredEvent loginRequiredEvent = new LoginRequiredEvent();
                EventBusHelper.getInstance().post(loginRequiredEvent);
            } else {
                Logger.log("PayView", payType + "onEventBalance(),ERR,errcode:" + event.getErrorCode());
            }
        }
    }

    public void updateRecharge(RechargeEvent event) {
        Logger.log("PayView", "onEventRecharge()");
        if (event.isSuccess()) {
            // After a successful recharge only the diamond page shows the new balance; the wealth
            // page keeps its current text.
            if (payType != PAY_WEALTH) {
                mWealth.setText(event.getBalance() + "");
            }
        } else {
            // Failures follow the same 200300 rule as updateBalance. Otherwise the event's
            // message, when it has one, is shown as a toast.
            if (event.getErrorCode() == 200300) {
                LoginRequiredEvent loginRequiredEvent = new LoginRequiredEvent();
                EventBusHelper.getInstance().post(loginRequiredEvent);
            } else {
                if (event.hasMessage()) {
                    ToastUtils.show(getContext(), event.getMessage());
                }
            }
        }
    }
}
