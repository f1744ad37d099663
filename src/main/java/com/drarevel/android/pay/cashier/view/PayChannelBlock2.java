/*
 * Shows the cashier's payment choices from one PayInfo: a list of pay channels with an optional
 * expand label for hidden channels, and an optional bank section built from one channel's
 * activities with its own expand label. Clicks on the rows go through listener objects built with
 * this block, and the static on...Click methods below write the shared selection fields: selected
 * view, channel id, channel name and second pay type. Every static method takes the block as its
 * first argument, so they can be reached without an instance. Callers read the final choice
 * through the three getters.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class PayChannelBlock2 extends LinearLayout {

    public LinearLayout payListContainer;
    public TextView bankTitle;
    public LinearLayout bankListContainer;
    public ChannelItemView selectedChannelView;
    /**
     * Holds 0 until a channel is selected, and keeps the last written value because rebinding
     * never resets these selection fields.
     */
    public int selectedChannelId;
    public String selectedChannelName;
    /**
     * Empty string for a plain channel, or the chosen bank activity's code when a row in the bank
     * section is picked.
     */
    public String secondPayType = "";
    /**
     * Copied into every ChannelItemView built afterwards, including rows added later by the expand
     * handlers.
     */
    public boolean isExpanded;

    public PayChannelBlock2(Context context) {
        super(context);
        initViews();
    }

    public PayChannelBlock2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.cashier_pay_channel_view, this);
        setOrientation(LinearLayout.VERTICAL);

        payListContainer = (LinearLayout) findViewById(R.id.pay_list_container);
        bankTitle = (TextView) findViewById(R.id.bank_title);
        bankListContainer = (LinearLayout) findViewById(R.id.bank_list_container);
    }

    /**
     * A null payInfo hides the whole block and leaves every child and field as it was.
     */
    public final void bindPayInfo(PayInfoWrapper.PayInfo payInfo, boolean isExpanded) {
        if (payInfo == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.isExpanded = isExpanded;

        // Hidden channels are filtered and rendered only when the main channel list is non-empty.
        // An empty list only hides the container and keeps its old rows.
        if (payInfo.channels != null && payInfo.channels.size() > 0) {
            List<PayChannel> filteredChannels = filterAvailableChannels(payInfo.channels);
            List<PayChannel> filteredHiddenChannels = filterAvailableChannels(payInfo.hiddenChannels);
            payListContainer.setVisibility(VISIBLE);
            // Clearing before rendering keeps rows from an earlier bind from piling up when
            // bindPayInfo is called again.
            payListContainer.removeAllViews();
            renderChannels(filteredChannels, filteredHiddenChannels);
        } else {
            payListContainer.setVisibility(GONE);
        }

        // The bank title takes the channel's name, and the rows come from that channel's
        // activities.
        if (payInfo.unionDirectChannel != null) {
            bankTitle.setVisibility(VISIBLE);
            bankListContainer.setVisibility(VISIBLE);
            bankTitle.setText(payInfo.unionDirectChannel.name);
            setBankListLayout(payInfo.unionDirectChannel);
        } else {
            bankTitle.setVisibility(GONE);
            bankListContainer.setVisibility(GONE);
        }
    }

    /**
     * Never returns null: a null or empty input gives an empty list. The order of the remaining
     * channels is kept.
     */
    private List<PayChannel> filterAvailableChannels(List<PayChannel> channels) {
        List<PayChannel> available = new ArrayList<>();
        if (channels == null || channels.size() <= 0) {
            return available;
        }
        for (int i = 0; i < channels.size(); i++) {
            // channel 54 needs the JD app; it is skipped when the app is missing
            if (channels.get(i).id == 54 && !isJingdongInstalled()) {
                continue;
            }
            available.add(channels.get(i));
        }
        return available;
    }

    private void setBankListLayout(PayChannel channel) {
        bankListContainer.removeAllViews();
        if (channel.activities == null || channel.activities.size() <= 0) {
            return;
        }

        // Shows 3 rows by default. defaultDisplayCount replaces that only when it lies in 1..size.
        // For example, with 5 activities a count of 2 shows 2, while 0 or 8 falls back to 3.
        int bankShowNum = 3;
        if (channel.defaultDisplayCount > 0 && channel.defaultDisplayCount <= channel.activities.size()) {
            bankShowNum = channel.defaultDisplayCount;
        }

        // The size check covers lists shorter than the default. With 2 activities and bankShowNum
        // 3, only 2 rows are built and no expand label is added.
        for (int i = 0; i < bankShowNum && i < channel.activities.size(); i++) {
            BankActivity activity = channel.activities.get(i);
            ChannelItemView itemView = new ChannelItemView(getContext(), null, activity, isExpanded);
            itemView.setOnClickListener(PayChannelActivityDetailClickListener.create(this, itemView, channel, activity));
            bankListContainer.addView(itemView);
        }

        // The label carries bankShowNum as the start index, so with 5 activities and 3 shown,
        // expanding appends activities 3 and 4.
        if (bankShowNum < channel.activities.size()) {
            TextView tvMore = new TextView(getContext());
            tvMore.setText("展开更多银行");
            tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.drawable.expand_icon), null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(getContext(), 44.0F));
            tvMore.setGravity(Gravity.CENTER);
            params.gravity = Gravity.CENTER;
            bankListContainer.addView(tvMore, params);
            tvMore.setOnClickListener(PayChannelLabelClickListener.create(this, tvMore, bankShowNum, channel));
        }
    }

    /**
     * Marks the clicked row checked and unchecks the previously selected row if it is a different
     * view. It then records the channel and the activity code as the current choice.
     */
    public static void onBankActivityClick(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel,
                                           BankActivity activity, View view) {
        itemView.setCheckSelected(true);
        ChannelItemView previous = block.selectedChannelView;
        if (previous != null && previous != itemView) {
            previous.setCheckSelected(false);
        }
        block.selectedChannelId = channel.id;
        block.selectedChannelName = channel.name;
        block.secondPayType = activity.code;
        block.selectedChannelView = itemView;
    }

    public static void onExpandBankClick(PayChannelBlock2 block, TextView tvMore, int start, PayChannel channel,
                                         View view) {
        // The label is removed first, so the appended rows land at the end of the container where
        // the label was, and the label cannot be clicked again to add duplicates. The loop reads
        // channel.activities without a null check, which relies on setBankListLayout having
        // returned early for a null list before any label existed.
        block.bankListContainer.removeView(tvMore);
        for (int i = start; i < channel.activities.size(); i++) {
            BankActivity activity = channel.activities.get(i);
            ChannelItemView itemView = new ChannelItemView(block.getContext(), null, activity, block.isExpanded);
            itemView.setOnClickListener(PayChannelActivityClickListener.create(block, itemView, channel, activity));
            block.bankListContainer.addView(itemView);
        }
    }

    public static void onExpandedBankActivityClick(PayChannelBlock2 block, ChannelItemView itemView,
                                                   PayChannel channel, BankActivity activity, View view) {
        itemView.setCheckSelected(true);
        ChannelItemView previous = block.selectedChannelView;
        if (previous != null && previous != itemView) {
            previous.setCheckSelected(false);
        }
        block.selectedChannelId = channel.id;
        block.selectedChannelName = channel.name;
        block.secondPayType = activity.code;
        block.selectedChannelView = itemView;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the named package is not installed, which
     * maps to false. Any other outcome returns true.
     */
    private boolean isJingdongInstalled() {
        PackageManager packageManager = getContext().getPackageManager();
        try {
            packageManager.getPackageInfo("com.jingdong.app.mall", 0);
            return true;
        } catch (PackageManager.NameNotFoundException name){

        }
        return false;
    }

    /**
     * Rows are built in list order. When more than one channel has its selected flag set, the last
     * one wins the selection fields, because each overwrites the previous.
     */
    private void renderChannels(List<PayChannel> channelList, List<PayChannel> hiddenChannels) {
        for (int i = 0; i < channelList.size(); i++) {
            PayChannel channel = channelList.get(i);
            ChannelItemView itemView = new ChannelItemView(getContext(), channel, null, isExpanded);

            // Only the fields are set here; unlike the click handlers, this does not call
            // setCheckSelected on the row.
            if (channel.selected) {
                selectedChannelView = itemView;
                selectedChannelId = channel.id;
                selectedChannelName = channel.name;
                secondPayType = "";
            }

            itemView.setOnClickListener(PayChannelDetailClickListener.create(this, itemView, channel));
            payListContainer.addView(itemView);
        }

        // The label keeps a reference to the filtered hidden list, and the whole list is appended
        // when the label is clicked.
        if (hiddenChannels != null && hiddenChannels.size() > 0) {
            TextView tvMore = new TextView(getContext());
            tvMore.setText("展开更多支付方式");
            tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.drawable.expand_icon), null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(getContext(), 44.0F));
            tvMore.setGravity(Gravity.CENTER);
            params.gravity = Gravity.CENTER;
            payListContainer.addView(tvMore, params);
            tvMore.setOnClickListener(PayChannelListClickListener.create(this, tvMore, hiddenChannels));
        }
    }

    /**
     * Same selection steps as the bank handlers, except that secondPayType is reset to the empty
     * string, because a plain channel has no activity code.
     */
    public static void onPayChannelClick(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel,
                                         View view) {
        itemView.setCheckSelected(true);
        ChannelItemView previous = block.selectedChannelView;
        if (previous != null && previous != itemView) {
            previous.setCheckSelected(false);
        }
        block.selectedChannelId = channel.id;
        block.selectedChannelName = channel.name;
        block.secondPayType = "";
        block.selectedChannelView = itemView;
    }

    public static void onExpandPayChannelClick(PayChannelBlock2 block, TextView tvMore, List<PayChannel> hiddenChannels,
                                               View view) {
        // Removing the label before appending places the hidden channels after the visible ones
        // and leaves nothing that could append them twice.
        block.payListContainer.removeView(tvMore);
        for (int i = 0; i < hiddenChannels.size(); i++) {
            PayChannel channel = hiddenChannels.get(i);
            ChannelItemView itemView = new ChannelItemView(block.getContext(), channel, null, block.isExpanded);
            itemView.setOnClickListener(PayChannelSelectClickListener.create(block, itemView, channel));
            block.payListContainer.addView(itemView);
        }
    }

    /**
     * Handles rows added by the expand step the same way as onPayChannelClick, so a hidden channel
     * chosen later replaces any earlier choice.
     */
    public static void onExpandedPayChannelClick(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel,
                                                 View view) {
        itemView.setCheckSelected(true);
        ChannelItemView previous = block.selectedChannelView;
        if (previous != null && previous != itemView) {
            previous.setCheckSelected(false);
        }
        block.selectedChannelId = channel.id;
        block.selectedChannelName = channel.name;
        block.secondPayType = "";
        block.selectedChannelView = itemView;
    }

    /**
     * Returns 0 if no channel was ever selected, since the field is never given another default.
     */
    public int getSelectedChannelId() {
        return selectedChannelId;
    }

    public String getSelectedChannelName() {
        return selectedChannelName;
    }

    /**
     * Returns an empty string rather than null for a plain channel choice, or when nothing was
     * chosen.
     */
    public String getSecondPayType() {
        return secondPayType;
    }
}
