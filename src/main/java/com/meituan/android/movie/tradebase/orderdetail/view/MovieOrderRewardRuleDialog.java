/*
 * Shows a reward-rule detail in a bottom sheet whose list is driven by
 * MovieOrderRewardRuleAdapter. The constructor only stores the detail, and onCreate inflates the
 * layout, looks up the close button and the list, then runs initWindow and initView, which depend
 * on those lookups. initView hands the stored detail to the adapter and registers a callback, so
 * the sheet cancels itself after a rule link opens another page. The close button cancels it too.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import android.graphics.Color;
import android.view.ViewGroup;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.MovieSpacesItemDecoration;
import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderRewardRuleDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held from construction until onCreate, the first point where it is passed to the adapter.
     */
    public NodeUserReward.RewardRuleDetail data;
    public ImageView ivClose;
    public RecyclerView recyclerRules;

    public MovieOrderRewardRuleDialog(Context context, NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        super(context, R.style.movie_bottom_sheet_dialog);
        Object[] objArr = {context, rewardRuleDetail};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2d919c840047c7b8c9feaa6777d1154a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2d919c840047c7b8c9feaa6777d1154a");
            return;
        }
        this.data = rewardRuleDetail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "848092ee4d478941dc4b856571be1a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "848092ee4d478941dc4b856571be1a2f");
            return;
        }
        // super.onCreate comes before setContentView, and the findViewById calls must follow
        // setContentView or they would find nothing. Both fields must be set before initWindow and
        // initView run.
        super.onCreate(bundle);
        setContentView(R.layout.movie_order_reward_rule_dialog);
        this.ivClose = (ImageView) findViewById(R.id.iv_close);
        this.recyclerRules = (RecyclerView) findViewById(R.id.recycler_rules);
        initWindow();
        initView();
    }

    private void initWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ec9d600c33d65f1f8cf819b47431d35e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ec9d600c33d65f1f8cf819b47431d35e");
            return;
        }
        // getWindow can return null, in which case the styling is skipped rather than failing.
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Stretches the sheet to full width and sizes its height to its content; both values
            // are written into the window's attribute object in place.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a41a27850d73001b1f586f77a4d80576", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a41a27850d73001b1f586f77a4d80576");
            return;
        }
        this.ivClose.setOnClickListener(view -> onCloseClick(this, view));
        // A vertical, non-reversed list, so top items come first and the bottom rule row ends the
        // sheet.
        this.recyclerRules.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        MovieOrderRewardRuleAdapter movieOrderRewardRuleAdapter = new MovieOrderRewardRuleAdapter();
        this.recyclerRules.setAdapter(movieOrderRewardRuleAdapter);
        // The spacing between rows is 20dp, converted to pixels for the current screen density.
        this.recyclerRules.addItemDecoration(new MovieSpacesItemDecoration(TradeViewUtils.dpToPx(getContext(), 20.0f)));
        // The adapter is attached before the data is set, and setData then calls
        // notifyDataSetChanged to draw the rows.
        movieOrderRewardRuleAdapter.setData(this.data);
        // A rule link click runs this after starting the web page, which closes the sheet.
        movieOrderRewardRuleAdapter.setToOtherPageCallback(() -> cancel());
    }

    /**
     * The static target of the close button listener. cancel also notifies any cancel listener
     * before dismissing the dialog.
     */
    public static void onCloseClick(MovieOrderRewardRuleDialog dialog, View view) {
        Object[] objArr = {dialog, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "ab2b498ad6e8541d252fe74b68259d21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "ab2b498ad6e8541d252fe74b68259d21");
            return;
        }
        dialog.cancel();
    }
}
