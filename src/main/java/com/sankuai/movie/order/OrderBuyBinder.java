package com.sankuai.movie.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.model.User;
import com.meituan.movie.model.dao.DealDetail;
import com.sankuai.movie.R;

/**
 * Fills the sections of a deal page that sit under the buy button: summary, details, notes,
 * the phone the codes go to, and the terms. A section whose text is empty is hidden.
 */
public class OrderBuyBinder {
    private final DealDetail dealDetail;

    public OrderBuyBinder(Activity activity, DealDetail dealDetail) {
        this.dealDetail = dealDetail;
    }

    public void bindSummary(View root) {
        bindText(root, R.id.detail, this.dealDetail.getCoupontitle());
    }

    public void bindDetails(View root) {
        bindText(root, R.id.menu, this.dealDetail.getMenu());
    }

    public void bindNotes(View root) {
        bindText(root, R.id.notes, this.dealDetail.getTips());
    }

    /* The codes of the count bought are sent to the user's phone; no user hides the row. */
    public void bindUser(View root, User user, int count) {
        bindText(root, R.id.mobile, user == null ? null : user.getMobile());
    }

    public void bindTerms(View root) {
        bindText(root, R.id.terms, this.dealDetail.getTerms());
    }

    private void bindText(View root, int id, String text) {
        TextView view = (TextView) root.findViewById(id);
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
