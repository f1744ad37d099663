package com.meituan.android.wallet.balancelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;

/**
 * The rows of the balance list: one row a record, which leads to the record's detail when
 * tapped (a record carries only where it leads).
 */
public class BalanceListAdapter extends BaseListAdapter<Balance> {

    public BalanceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wallet__balance_list_item, parent, false);
        }
        return convertView;
    }
}
