/*
 * Shows the cashier's payment channels as checkable rows and reports which one the user picked.
 * setData appends one item per visible channel and checks the first channel flagged as selected,
 * or else the first row. If there are hidden channels, it also adds a drawer view. Clicking the
 * drawer calls addHiddenChannels, which appends those channels in a nested list and hides the
 * drawer. getSelectedChannelId and getSelectedChannelName look up the checked row through the
 * container's checked id.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 支付渠道
 */
public class PayChannelBlock extends ChannelContainer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass constructor runs before the patch check, so the base container is set up even
     * when a patch handles the rest.
     */
    public PayChannelBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5253f7a098d7148afaf407617c102121", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5253f7a098d7148afaf407617c102121");
        }
    }

    /**
     * Views are only appended, never cleared, so each call adds another full set of rows.
     */
    public void setData(PayInfoWrapper.PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "deaa4d7712ddad9bb791389971caddcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "deaa4d7712ddad9bb791389971caddcf");
        } else if (payInfo == null) {
            // A null payInfo hides the whole block.
            setVisibility(View.GONE);
        } else {
            List<PayChannel> channels = payInfo.channels;
            // One shared MATCH_PARENT by WRAP_CONTENT params object is reused for every row, the
            // drawer and the hidden list.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (channels != null && channels.size() > 0) {
                boolean hasSelected = false;
                for (PayChannel payChannel : channels) {
                    addView(new PayChannelItemView(getContext(), payChannel), layoutParams);
                    // Each item is appended last, so the last child is the item just added. Only
                    // the first selected channel is checked, e.g. [A, B(selected), C(selected)]
                    // checks B and leaves C unchecked.
                    if (!hasSelected && payChannel.selected) {
                        ((CashierCompoundLayout) getChildAt(getChildCount() - 1)).setChecked(true);
                        hasSelected = true;
                    }
                }
                // If no channel is flagged, the first child is checked so that a channel is
                // selected whenever any channel rows were added.
                if (!hasSelected) {
                    ((CashierCompoundLayout) getChildAt(0)).setChecked(true);
                }
            }
            List<PayChannel> hiddenChannels = payInfo.hiddenChannels;
            // The drawer is appended after the visible rows, so the hidden list, added later on
            // click, appears at the bottom.
            if (hiddenChannels != null && hiddenChannels.size() > 0) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.cashier_more_pay_channels, null);
                inflate.setLayoutParams(new ChannelLayoutParams(-1, -2));
                TextView textView = (TextView) inflate.findViewById(R.id.drawer);
                // Expands the hidden channels once the drawer is clicked
                RxViews.clicks(textView).subscribe(ignored -> addHiddenChannels(this, hiddenChannels, layoutParams, textView, ignored), rx.functions.Actions.empty());
                // The drawer view itself is added with the shared params, which replace the
                // ChannelLayoutParams set on it above.
                addView(inflate, layoutParams);
            }
        }
    }

    /**
     * Static, so the click lambda passes the block in explicitly; the Void argument is the click
     * event and is unused.
     */
    public static void addHiddenChannels(PayChannelBlock payChannelBlock, List<PayChannel> list, ViewGroup.LayoutParams layoutParams, TextView textView, Void ignored) {
        Object[] objArr = {payChannelBlock, list, layoutParams, textView, ignored};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "69b3f680a02e7211f7b646d43b4c9f5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "69b3f680a02e7211f7b646d43b4c9f5e");
            return;
        }
        LinearLayout linearLayout = new LinearLayout(payChannelBlock.getContext());
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(payChannelBlock.getContext(), R.drawable.cashier_divider_padding_left));
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between the hidden rows.
        linearLayout.setShowDividers(2);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (PayChannel payChannel : list) {
            CashierCompoundLayout payChannelView = new PayChannelItemView(payChannelBlock.getContext(), payChannel);
            // Each hidden row gets a fresh unique id, so the block's checked id can later be
            // resolved with findViewById.
            payChannelView.setId(View.generateViewId());
            // Hidden rows sit inside a nested LinearLayout rather than directly in the block, so
            // each one is attached to the block's checkedChangeListener by hand.
            payChannelView.setOnCheckedChangeWidgetListener(payChannelBlock.checkedChangeListener);
            linearLayout.addView(payChannelView, layoutParams);
        }
        payChannelBlock.addView(linearLayout, layoutParams);
        // Hiding the drawer blocks further clicks, so the hidden channels are appended only once.
        textView.setVisibility(View.GONE);
    }

    public int getSelectedChannelId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ae57ecdb319f1212de21974ae1b8981", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ae57ecdb319f1212de21974ae1b8981")).intValue();
        }
        // The checked row's id comes from the container and is cast to PayChannelItemView. A
        // channel with a null PayChannel gives -1.
        PayChannel payChannel = ((PayChannelItemView) findViewById(getCheckedRadioLayoutId())).getPayChannel();
        if (payChannel != null) {
            return payChannel.id;
        }
        return -1;
    }

    public String getSelectedChannelName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5ac114d365eff24950db0b94dc4e227", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5ac114d365eff24950db0b94dc4e227");
        }
        // Same lookup as getSelectedChannelId, but it returns an empty string when the checked row
        // has no PayChannel.
        PayChannel payChannel = ((PayChannelItemView) findViewById(getCheckedRadioLayoutId())).getPayChannel();
        if (payChannel != null) {
            return payChannel.name;
        }
        return "";
    }
}
