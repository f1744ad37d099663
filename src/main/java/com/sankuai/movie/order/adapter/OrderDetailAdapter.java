package com.sankuai.movie.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.order.util.StringGrouper;

import java.util.List;

/**
 * Shows the codes of a group order in a vertical list, one row a code. Subclasses say where the
 * order type keeps its codes and how a row looks.
 */
public abstract class OrderDetailAdapter {
    public final Activity activity;
    public GroupOrder order;
    public LinearLayout container;

    public OrderDetailAdapter(Activity activity, GroupOrder order) {
        this.activity = activity;
        this.order = order;
    }

    public View getView() {
        if (container == null) {
            container = new LinearLayout(activity);
            container.setOrientation(LinearLayout.VERTICAL);
            bindCodes();
        }
        return container;
    }

    /** Shows the codes of a newly loaded order in place of the old ones. */
    public void update(GroupOrder order) {
        this.order = order;
        if (container != null) {
            container.removeAllViews();
            bindCodes();
        }
    }

    public abstract List<String> getCodes(GroupOrder order);

    /** A row with the code in groups of four characters. */
    public View createCodeView(String code) {
        TextView text = new TextView(activity);
        text.setText(StringGrouper.groupWithSeparator(code, " ", 4));
        return text;
    }

    private void bindCodes() {
        List<String> codes = order == null ? null : getCodes(order);
        if (codes == null) {
            return;
        }
        for (String code : codes) {
            container.addView(createCodeView(code));
        }
    }
}
