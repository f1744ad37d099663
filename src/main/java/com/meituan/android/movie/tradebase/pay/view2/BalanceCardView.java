/*
 * Shows one stored-value balance card with a check mark, name, balance and rule lines, built from
 * a BalanceCardItemBean. The constructor inflates the layout and starts hidden. setCardData makes
 * the card visible only for a non-null item and rebuilds every child row from that item, so it can
 * be called again with new data.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BalanceCardView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView checkedView;
    public TextView accountNameView;
    public TextView accountPayView;
    public TextView balanceView;
    public LinearLayout descLayout;

    public BalanceCardView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5484544)) {
            PatchProxy.accessDispatch(args, this, redirect, 5484544);
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3817200)) {
            PatchProxy.accessDispatch(args, this, redirect, 3817200);
            return;
        }
        inflate(getContext(), R.layout.movie_layout_balance_card_item, this);
        this.checkedView = (ImageView) findViewById(R.id.checked_view);
        this.accountNameView = (TextView) findViewById(R.id.accountNameTv);
        this.accountPayView = (TextView) findViewById(R.id.account_pay_money);
        this.balanceView = (TextView) findViewById(R.id.balanceTv);
        this.descLayout = (LinearLayout) findViewById(R.id.desc_layout);
        // Stays hidden until setCardData receives a non-null item.
        setVisibility(View.GONE);
    }

    public final void setCardData(MoviePriceBalanceCardBean.BalanceCardItemBean balanceCardItemBean) {
        Object[] args = {balanceCardItemBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9602697)) {
            PatchProxy.accessDispatch(args, this, redirect, 9602697);
        } else if (balanceCardItemBean == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The right-hand text has three states, checked in order: selected shows
            // maxDiscountDesc in bold red even if available is false; available but unselected
            // hides the text; unavailable shows "暂不可用" in normal grey.
            if (balanceCardItemBean.selected) {
                this.accountPayView.setText(balanceCardItemBean.maxDiscountDesc);
                this.accountPayView.setTextColor(Color.parseColor("#F03D37"));
                // Typeface and colour are set in both visible branches so that a previous call's
                // style does not carry over to the reused view.
                this.accountPayView.setTypeface(null, Typeface.BOLD);
                this.accountPayView.setVisibility(View.VISIBLE);
            } else if (balanceCardItemBean.available) {
                this.accountPayView.setVisibility(View.GONE);
            } else {
                this.accountPayView.setText("暂不可用");
                this.accountPayView.setTextColor(Color.parseColor("#999999"));
                this.accountPayView.setTypeface(null, Typeface.NORMAL);
                this.accountPayView.setVisibility(View.VISIBLE);
            }
            // Enabled follows available and selected follows selected, and both are set on every
            // call.
            this.checkedView.setEnabled(balanceCardItemBean.available);
            this.checkedView.setSelected(balanceCardItemBean.selected);
            this.accountNameView.setText(balanceCardItemBean.name);
            // The balance text is the fixed prefix "余额 " plus amountDesc, so an amountDesc of
            // "30.00" gives "余额 30.00".
            this.balanceView.setText("余额 " + balanceCardItemBean.amountDesc);
            // When ListUtils.isListEmpty reports no rules, the description block is hidden and the
            // method returns early, leaving any old rule rows in place but hidden.
            if (ListUtils.isListEmpty(balanceCardItemBean.rules)) {
                this.descLayout.setVisibility(View.GONE);
                return;
            }
            this.descLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first so that repeated calls do not stack rows; two rules yield
            // exactly two TextViews.
            this.descLayout.removeAllViews();
            // One LayoutParams instance (full width, wrap height) is shared by every added row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < balanceCardItemBean.rules.size(); i++) {
                TextView textView = new TextView(this.descLayout.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                textView.setTextColor(Color.parseColor("#666666"));
                this.descLayout.addView(textView, layoutParams);
                textView.setText(balanceCardItemBean.rules.get(i));
            }
        }
    }
}
