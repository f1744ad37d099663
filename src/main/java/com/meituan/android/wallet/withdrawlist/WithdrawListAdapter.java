package com.meituan.android.wallet.withdrawlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;

/**
 * The rows of the withdrawal list: one row a withdrawal, which leads to its detail when tapped
 * (a withdrawal carries only its id).
 */
public class WithdrawListAdapter extends BaseListAdapter<WithDraw> {

    public WithdrawListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wallet__withdraw_list_item, parent, false);
        }
        return convertView;
    }
}
