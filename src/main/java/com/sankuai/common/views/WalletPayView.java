package com.sankuai.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class WalletPayView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView lastView;

    public WalletPayView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13611206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13611206);
        }
    }

    public WalletPayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2796971)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2796971);
        }
    }

    public WalletPayView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10567350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10567350);
            return;
        }
        inflate(context, R.layout.view_wallet_pay_item, this);
        this.titleView = (TextView) findViewById(R.id.wallet_titile);
        this.lastView = (TextView) findViewById(R.id.walletLast);
    }

    public void setTitleColor(int color) {
        Object[] objArr = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9915172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9915172);
            return;
        }
        this.titleView.setTextColor(color);
    }

    public void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2076796)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2076796);
        } else if (TextUtils.isEmpty(str)) {
            setVisibility(View.GONE);
        } else {
            this.titleView.setText(str);
        }
    }

    public void setDesc(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4734187)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4734187);
        } else {
            this.lastView.setText(charSequence);
        }
    }

}
