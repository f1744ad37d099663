/*
 * Bottom sheet that shows an order's reward rules. The constructor only stores the rule detail.
 * onCreate inflates the layout, finds the close button and the list, adjusts the window, and then
 * wires the list to a RewardRuleAdapter fed with that detail. Both a close click and a rule-link
 * click end in cancel(): the first through DismissClickListener and the second through the
 * DismissAction set on the adapter.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RewardRuleDialog extends BottomSheetDialog {
    /**
     * When PatchProxy.isSupport accepts a guarded call, accessDispatch handles it and the rest of
     * that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeButton;
    /**
     * Kept from construction until setupViews hands it to the adapter, and it must be non-null by
     * then.
     */
    private NodeUserReward.RewardRuleDetail detail;
    private RecyclerView ruleList;

    public RewardRuleDialog(Context context, NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        super(context, R.style.movie_bottom_sheet_dialog);
        Object[] objArr = {context, rewardRuleDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14970678)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14970678);
            return;
        }
        // No views exist yet; they are found only in onCreate.
        this.detail = rewardRuleDetail;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5819159)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5819159);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_order_reward_rule_dialog);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.ruleList = (RecyclerView) findViewById(R.id.recycler_rules);
        // Runs after the views are found and before setupViews, which needs closeButton and
        // ruleList to be non-null.
        configureWindow();
        setupViews();
    }

    /**
     * Sets a transparent background and sets the window attributes to full width and content
     * height; it does nothing when getWindow returns null.
     */
    private void configureWindow() {
        Window window;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6317433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6317433);
        } else if ((window = getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Private; reached from DismissClickListener through dispatchCloseClick.
     */
    private void onCloseClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9850272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9850272);
        } else {
            cancel();
        }
    }

    private void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12272200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12272200);
            return;
        }
        this.closeButton.setOnClickListener(new DismissClickListener(this));
        this.ruleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RewardRuleAdapter adapter = new RewardRuleAdapter();
        this.ruleList.setAdapter(adapter);
        // Rows are spaced by 20dp, converted to pixels for this context.
        this.ruleList.addItemDecoration(new SpacingItemDecoration(TradeViewUtils.dpToPx(getContext(), 20.0f)));
        // The rules are set after the adapter is attached and the dismiss callback after that; the
        // callback is read only when a link is clicked, so this order is enough.
        adapter.setRuleDetail(this.detail);
        adapter.setDismissCallback(new DismissAction(this));
    }

    public static void dispatchCloseClick(RewardRuleDialog rewardRuleDialog, View view) {
        rewardRuleDialog.onCloseClick(view);
    }
}
