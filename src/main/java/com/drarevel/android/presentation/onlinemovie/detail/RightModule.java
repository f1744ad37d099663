/*
 * Collects up to four benefit texts from a CombinationModel and shows them in a panel that expands
 * on tap. setData rebuilds the list and resets the panel to collapsed. The listener it installs
 * switches between showing the first text and all texts joined by newlines, flipping the expanded
 * flag each time. The flag and the two TextViews are the state shared between setData and that
 * listener, reached through the static accessors.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RightModule extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while all items are shown. setData resets it to false, so a fresh bind always starts
     * collapsed.
     */
    public boolean expanded;
    public TextView rightsItemsView;
    /**
     * Filled in this order: gift, content, product line, coupon line. Any empty source is skipped,
     * so the list holds zero to four entries.
     */
    public List<String> rightsItems;
    public TextView statusView;

    /**
     * Stores the value and returns it unchanged, so the listener can flip the flag in a single
     * call.
     */
    public static boolean setExpanded(RightModule rightModule, boolean z) {
        rightModule.expanded = z;
        return z;
    }

    public static boolean isExpanded(RightModule rightModule) {
        return rightModule.expanded;
    }

    public static TextView statusViewOf(RightModule rightModule) {
        return rightModule.statusView;
    }

    public static TextView rightsItemsViewOf(RightModule rightModule) {
        return rightModule.rightsItemsView;
    }

    /**
     * Delegates down to the three-argument constructor, so all setup is done before this redirect
     * check.
     */
    public RightModule(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3b02e610014c42446d8fa4e1ddbcdf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3b02e610014c42446d8fa4e1ddbcdf1");
        }
    }

    public RightModule(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2f2175a9c80609bfdc8c8f2611443b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2f2175a9c80609bfdc8c8f2611443b1");
        }
    }

    /**
     * If a redirect is reported, nothing is inflated, and statusView, rightsItemsView and
     * rightsItems stay null.
     */
    public RightModule(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0182e0a15a01fef457ce78f727928b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0182e0a15a01fef457ce78f727928b1");
            return;
        }
        this.expanded = false;
        inflate(context, R.layout.drarevel_online_right_module, this);
        this.statusView = (TextView) findViewById(R.id.tv_status);
        this.rightsItemsView = (TextView) findViewById(R.id.tv_rights_items);
        this.rightsItems = new ArrayList();
    }

    public void setData(CombinationModel combinationModel) {
        Object[] objArr = {combinationModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05f8e3632fe453b801eefba20ad577de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05f8e3632fe453b801eefba20ad577de");
            return;
        }
        // A null model only hides the panel. The earlier texts, listener and expanded flag are
        // left as they were.
        if (combinationModel == null) {
            setVisibility(View.GONE);
            return;
        }
        this.expanded = false;
        this.rightsItems.clear();
        if (combinationModel.huanXiVip != null) {
            if (!TextUtils.isEmpty(combinationModel.huanXiVip.gift)) {
                this.rightsItems.add(combinationModel.huanXiVip.gift);
            }
            if (!TextUtils.isEmpty(combinationModel.huanXiVip.content)) {
                this.rightsItems.add(combinationModel.huanXiVip.content);
            }
        }
        if (combinationModel.product != null && !TextUtils.isEmpty(combinationModel.product.title)) {
            // Product and coupon lines need a title, and their content is optional. Title "A" with
            // content "B" becomes "A (B)", and with empty content it becomes just "A".
            this.rightsItems.add(combinationModel.product.title + wrapContent(combinationModel.product.content));
        }
        if (combinationModel.coupon != null && !TextUtils.isEmpty(combinationModel.coupon.title)) {
            this.rightsItems.add(combinationModel.coupon.title + wrapContent(combinationModel.coupon.content));
        }
        // With no usable item the panel is hidden and returns before a listener is installed.
        if (CollectionUtils2.isEmpty(this.rightsItems)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Sets the collapsed look with the down arrow and the "全部权益" label, the same as the
        // listener's collapse branch.
        this.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drarevel_online_arrow_down, 0);
        this.statusView.setText("全部权益");
        // Collapsed state shows only the first item, expanded state all items one per line
        final String firstItem = this.rightsItems.get(0);
        this.rightsItemsView.setText(firstItem);
        StringBuilder sb = new StringBuilder();
        // Puts a newline between items but not after the last one, so items a, b and c give
        // "a\nb\nc".
        for (int i = 0; i < this.rightsItems.size(); i++) {
            sb.append(this.rightsItems.get(i));
            if (i != this.rightsItems.size() - 1) {
                sb.append("\n");
            }
        }
        final String allItems = sb.toString();
        // The listener sits on the whole module, so a tap anywhere on it toggles the panel.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb084797eaa22ca4cf5e53b1259c80b2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb084797eaa22ca4cf5e53b1259c80b2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Branches on the current state and flips the flag afterward. Starting from
                // collapsed, a tap shows the up arrow, "收起" and all items, and leaves expanded
                // true.
                if (RightModule.isExpanded(RightModule.this)) {
                    RightModule.statusViewOf(RightModule.this).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drarevel_online_arrow_down, 0);
                    RightModule.statusViewOf(RightModule.this).setText("全部权益");
                    RightModule.rightsItemsViewOf(RightModule.this).setText(firstItem);
                } else {
                    RightModule.statusViewOf(RightModule.this).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drarevel_online_arrow_up, 0);
                    RightModule.statusViewOf(RightModule.this).setText("收起");
                    RightModule.rightsItemsViewOf(RightModule.this).setText(allItems);
                }
                RightModule module = RightModule.this;
                RightModule.setExpanded(module, !RightModule.isExpanded(module));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it returns the text in
     * parentheses after a leading space, so "B" becomes " (B)".
     */
    private String wrapContent(String str) {
        String str2 = "";
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71602c9bcd41f0b1984b4d1fab598111", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71602c9bcd41f0b1984b4d1fab598111");
        } else if (TextUtils.isEmpty(str)) {
            return str2;
        } else {
            return String.format(" (%s)", new Object[]{str});
        }
    }
}
