/*
 * Adapter for a flat list that mixes three kinds of item, told apart only by their class:
 * CardTypeItem, BankCard, and anything else, which is shown as a section header. getView builds or
 * reuses a row for each kind, and the PinnedHeaderAdapter methods find headers by scanning
 * positions with isHeader. The amount set through setPayMoney is compared with each bank's limit
 * when its row is drawn. Clicking a label in the card type row moves the given ViewPager to page 0
 * or 1.
 */
package com.meituan.android.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.meituan.android.pay.model.CardTypeItem;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;

/**
 * The bank list's rows: titles and letters (section headers), the card type row, whose debit and
 * credit labels turn the picker to its debit (0) or credit (1) page, and the banks, greyed where
 * a bank cannot pay the amount or is out of service.
 */
public class BankListAdapter extends BaseListAdapter<Object> implements PinnedHeaderAdapter {
    /**
     * View types must stay within 0 to getViewTypeCount() - 1, which ListView needs to pick the
     * right pool of recycled rows.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD_TYPE = 1;
    private static final int TYPE_BANK = 2;
    private final ViewPager viewPager;
    /**
     * Zero until setPayMoney is called, so until then a bank is grey only when its amount is
     * negative or its status is in error.
     */
    private double payMoney;

    public BankListAdapter(Context context, ViewPager viewPager) {
        super(context);
        this.viewPager = viewPager;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
        // Redraws the visible rows so that their grey or black state follows the new amount.
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CardTypeItem) {
            return TYPE_CARD_TYPE;
        }
        // A null item also falls through to the header type.
        return item instanceof BankCard ? TYPE_BANK : TYPE_HEADER;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only bank rows take clicks; header and card type rows don't.
        return getItemViewType(position) == TYPE_BANK;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        switch (getItemViewType(position)) {
            case TYPE_CARD_TYPE:
                // The card type row is made anew each time; its convertView isn't reused.
                return cardTypeView((CardTypeItem) item);
            case TYPE_BANK:
                return bankView((BankCard) item, convertView);
            default:
                return getHeaderView(position, convertView, parent);
        }
    }

    private View cardTypeView(CardTypeItem item) {
        LinearLayout row = new LinearLayout(context);
        TextView debit = textView(item.getDebitText());
        TextView credit = textView(item.getCreditText());
        credit.setEnabled(item.isCreditEnabled());
        // A disabled credit label is grey and gets no click listener, so only the debit label can
        // turn the page.
        credit.setTextColor(item.isCreditEnabled() ? Color.BLACK : Color.GRAY);
        debit.setOnClickListener(v -> turnTo(0));
        if (item.isCreditEnabled()) {
            credit.setOnClickListener(v -> turnTo(1));
        }
        // Width 0 with weight 1 on both labels splits the row into two equal halves.
        row.addView(debit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(credit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private void turnTo(int page) {
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        }
    }

    private View bankView(BankCard bank, View convertView) {
        LinearLayout row;
        // A recycled bank row is assumed to hold the icon at child 0 and the name at child 1, as
        // built below; ListView passes only a row of the same view type.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int size = dp(32);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            row.addView(textView(null));
        }
        PayImageUtils.loadImage(bank.getIcon(), (ImageView) row.getChildAt(0));
        TextView name = (TextView) row.getChildAt(1);
        name.setText(bank.getName());
        // Example: paying 100 at a bank whose amount is 50 greys it; at an amount of exactly 100
        // it stays black because the check is inclusive.
        boolean usable = payMoney <= bank.getAmount() && !bank.isErrorStatus();
        name.setTextColor(usable ? Color.BLACK : Color.GRAY);
        return row;
    }

    private TextView textView(String text) {
        TextView view = new TextView(context);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        // Turns dp into whole pixels for the screen; at a density of 2, dp(32) gives 64 and the
        // fraction is cut off by the cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public int getHeaderAdapterPosition(int position) {
        // Walks back from the position to the nearest header, itself included; -1 when no header
        // comes at or before it.
        for (int i = position; i >= 0; i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getHeaderIndex(int headerPosition) {
        // Counts headers from the start up to the position, so the first header is 0; with headers
        // at 0 and 5, getHeaderIndex(5) gives 1.
        int index = -1;
        for (int i = 0; i <= headerPosition; i++) {
            if (isHeader(i)) {
                index++;
            }
        }
        return index;
    }

    @Override
    public View getHeaderView(int headerPosition, View convertView, ViewGroup parent) {
        // Reuses the convertView when it is already a TextView, otherwise builds a padded one.
        TextView header = convertView instanceof TextView ? (TextView) convertView : textView(null);
        header.setBackgroundColor(Color.parseColor("#F0F0F0"));
        header.setText(String.valueOf(getItem(headerPosition)));
        return header;
    }
}
