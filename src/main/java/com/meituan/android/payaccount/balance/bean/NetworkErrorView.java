package com.meituan.android.payaccount.balance.bean;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiutan.android.payaccount.R;

/**
 * Shown in place of a page whose loading failed: a tap on it asks the page to load again.
 */
public class NetworkErrorView extends LinearLayout {

    public interface RefreshListener {
        void clickToRefresh();
    }

    private RefreshListener refreshListener;

    public NetworkErrorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.payaccount_network_error_refresh);
        addView(text);
        setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.clickToRefresh();
            }
        });
    }

    public void setNetworkErrorRefresh(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
