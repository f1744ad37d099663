/*
 * Fills the ticket list from BaseListAdapter's items and reuses row views. The check shows only on
 * the row whose position equals selectedPosition. Setting a new position redraws every row, so the
 * old row's check clears.
 */
package com.meituan.android.cashier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;

/**
 * The rows of the cash ticket page: a ticket's name and amount, and which row is picked (-1: none).
 */
public class CashTicketAdapter extends BaseListAdapter<CashTicket> {
    /**
     * A position that matches no row, such as -1 or one past the end, shows no check.
     */
    private int selectedPosition = -1;

    public CashTicketAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cashier__cash_ticket_item, parent, false);
        }
        CashTicket ticket = getItem(position);
        ((TextView) convertView.findViewById(R.id.cash_ticket_name)).setText(ticket.getName());
        ((TextView) convertView.findViewById(R.id.cash_ticket_value)).setText(MoneyUtils.format(ticket.getValue()));
        // Set on every bind because reused rows keep their last state. INVISIBLE keeps the check's
        // space, so rows line up either way.
        convertView.findViewById(R.id.cash_ticket_checked).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
