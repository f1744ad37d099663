/*
 * Drives the wallet home's service grid from a list it owns. setData replaces the list's contents
 * and refreshes the grid, and getView binds one ServiceItem to a reused or new WalletHomeItemView.
 * A cell's click reports the service name to analytics and then opens the service's link.
 */
package com.meituan.android.wallet.index;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.android.paycommon.lib.utils.ValueCollector;
import com.meituan.android.wallet.index.bean.ServiceItem;
import com.meituan.android.wallet.index.view.WalletHomeItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet home's service grid: one cell a service, its picture and name, its corner mark (a
 * text, else a picture); a click opens the service's link and is reported.
 */
public class ServiceAdapter extends BaseAdapter {
    private final Context context;
    private final List<ServiceItem> items = new ArrayList<>();

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * show until setData runs again; passing null just empties the grid.
     */
    public void setData(List<ServiceItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ServiceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a WalletHomeItemView is dropped and a fresh cell is built.
        WalletHomeItemView cell = convertView instanceof WalletHomeItemView ? (WalletHomeItemView) convertView : new WalletHomeItemView(context);
        ServiceItem item = getItem(position);
        cell.setTitleText(item.getName());
        PayImageUtils.loadImage(item.getImgUrl(), cell.getIconImageView());
        // Every branch sets the visibility of both corner views, because a recycled cell still
        // carries the previous item's mark. Text wins over a picture, and with neither, both views
        // are hidden.
        if (!TextUtils.isEmpty(item.getSuperscriptText())) {
            cell.setTipsTextView(item.getSuperscriptText());
            cell.getTipsTextView().setVisibility(View.VISIBLE);
            cell.getTipsRedDotView().setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getSuperscriptUrl())) {
            cell.getTipsTextView().setVisibility(View.GONE);
            PayImageUtils.loadImage(item.getSuperscriptUrl(), cell.getTipsRedDotView());
            cell.getTipsRedDotView().setVisibility(View.VISIBLE);
        } else {
            cell.getTipsTextView().setVisibility(View.GONE);
            cell.getTipsRedDotView().setVisibility(View.GONE);
        }
        cell.setOnClickListener(v -> onServiceClick(item));
        return cell;
    }

    private void onServiceClick(ServiceItem item) {
        ValueCollector valueCollector = new ValueCollector();
        valueCollector.add(item.getName());
        Analytics.logEvent("", "", valueCollector.toMap(), Analytics.EventType.CLICK, null);
        // Without an Activity context, the click is still reported but no page opens.
        if (context instanceof Activity) {
            PayUrlUtils.openUrl((Activity) context, item.getLink());
        }
    }
}
