/*
 * Lists recharge products in a two-column grid and starts a purchase when one is tapped. On create
 * it registers with the event bus, shows a loading dialog and requests the product list. The
 * result arrives as a MoneyListEvent on the main thread, which hides the dialog and fills the
 * adapter. A tap checks connectivity, shows the dialog and passes the product id to
 * PurchaseHelper; a GooglePayOrderEvent dismisses the dialog again.
 */
package com.belvevex.live.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.core.bean.GooglePayEvent;
import com.belvevex.live.core.bean.GooglePayOrderEvent;
import com.belvevex.live.core.bean.MoneyListEvent;
import com.belvevex.live.core.bean.RechargeItem;
import com.belvevex.live.core.pay.AccountHelper;
import com.belvevex.live.core.pay.PurchaseHelper;
import com.belvevex.live.app.adapter.RechargeAdapter;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GooglePayActivity extends LiveBaseFragmentActivity implements View.OnClickListener, RechargeAdapter.OnRechargeItemListener {

    /**
     * The adapter is built on this list, so it is filled in place and the adapter notified;
     * replacing the reference would detach the grid from it.
     */
    private ArrayList<RechargeItem> moneyList;
    private RechargeAdapter rechargeAdapter;

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listview_recharge_gradient);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));

        moneyList = new ArrayList<>();
        rechargeAdapter = new RechargeAdapter(moneyList);
        rechargeAdapter.setOnRechargeItemListener(this);
        recyclerView.setAdapter(rechargeAdapter);
        // The dialog stays until onEventMoneyList dismisses it, whether the request succeeded or
        // not.
        showLoadingDialog();
        AccountHelper.requestMoneyList();

    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onRechargeItemClick(RechargeItem rechargeItem) {
        // Without a connection only a toast is shown, so no purchase starts and no dialog is left
        // open.
        if (checkNetwork()) {
            showLoadingDialog();
            PurchaseHelper.purchase(rechargeItem.productId);
        }
    }

    public boolean checkNetwork() {

        if (!ScreenUtils.isNetworkConnected(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(), R.string.qiju_li_room_net_error);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_google_pay_new);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(R.string.qiju_li_app_google_wallet);
        initLeftButton(R.drawable.qiju_li_btn_back);
        // Registering before initViews ensures the subscriber is in place before requestMoneyList
        // is called.
        EventBusHelper.getInstance().register(this);
        initViews();

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no further events are delivered during
        // destruction.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGooglePaySuccess(GooglePayEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMoneyList(MoneyListEvent event) {

        dismissLoadingDialog();
        if (event.isSuccess()) {

            // Items are appended to the existing list, not swapped in. On failure the grid keeps
            // whatever it already showed.
            moneyList.addAll(event.moneyList);
            rechargeAdapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGooglePayOrder(GooglePayOrderEvent event) {
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
