/*
 * Shows a single notice text. The layout holding the notice TextView is inflated into the block
 * itself at construction. The block stays GONE until setData receives a non-empty string, then
 * shows that text.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTicketNoticeBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView noticeView;

    /**
     * Chains into the three-argument constructor, where the views are built; the PatchProxy check
     * here runs only after that.
     */
    public MovieTicketNoticeBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4644703)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4644703);
        }
    }

    public MovieTicketNoticeBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9752364)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9752364);
        }
    }

    public MovieTicketNoticeBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13568727)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13568727);
        } else {
            // The views are built only when PatchProxy does not take over the call.
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14635296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14635296);
            return;
        }
        // Inflated into this block, so the notice view is found among its own children.
        inflate(getContext(), R.layout.movie_block_ticket_notice, this);
        this.noticeView = (TextView) findViewById(R.id.movie_ticket_notice);
        // Hidden at start so an empty notice area takes no space until text arrives.
        setVisibility(View.GONE);
    }

    public void setData(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6639135)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6639135);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            // Null or empty text returns before this and changes nothing, so a notice shown
            // earlier stays with its old text.
            setVisibility(View.VISIBLE);
            this.noticeView.setText(str);
        }
    }
}
