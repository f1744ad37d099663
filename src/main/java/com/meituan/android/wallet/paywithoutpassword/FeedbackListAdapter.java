/*
 * Fills each reason row of the feedback list, reading the checked row from the owning fragment's
 * selectedFeedbackPosition on every getView, so the check follows that field whenever rows are
 * redrawn.
 */
package com.meituan.android.wallet.paywithoutpassword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.payaccount.paymanager.bean.FeedbackItem;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;

import java.util.List;

/**
 * The rows of the flash pay feedback dialog: each reason's text, the one the user picked checked.
 */
class FeedbackListAdapter extends BaseListAdapter<FeedbackItem> {
    /**
     * Kept only to read the selected position.
     */
    private final SetNoPassPayFragment fragment;

    FeedbackListAdapter(SetNoPassPayFragment fragment, Context context, List<FeedbackItem> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its text and check are both set below, so nothing
        // from its earlier position stays visible.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.wallet__feedback_item, parent, false);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getMessage());
        ((CheckBox) view.findViewById(R.id.button)).setChecked(position == fragment.selectedFeedbackPosition);
        return view;
    }
}
