/*
 * Renders one payment choice as a vertical row, built from either a pay channel or a bank
 * activity, with an icon, a name, a selection marker and an optional label. The constructor
 * inflates the layout, wires the label tap and then binds the data. A tap on the label goes
 * through ChannelCommentClickListener to onLabelClicked, which shows the label's detail text as a
 * popup tip or as an explanation dialog. Which of the two is shown depends on the checkSelected
 * flag given at construction.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.drarevel.android.pay.cashier.util.PayReporter;
import com.drarevel.android.pay.cashier.util.PopupTipHelper;

/**
 * This is the channel sub item view.
 */
public final class ChannelItemView extends LinearLayout {

    private PayReporter iconHelper;
    private ImageView itemIcon;
    private TextView nameView;
    private TextView labelView;
    private ImageView selectIcon;

    public ChannelItemView(Context context, PayChannel channel, BankActivity activity, boolean checkSelected) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cashier_channel_sub_item, this);
        selectIcon = (ImageView) findViewById(R.id.channel_select_icon);
        itemIcon = (ImageView) findViewById(R.id.channel_item_icon);
        nameView = (TextView) findViewById(R.id.channel_name);
        labelView = (TextView) findViewById(R.id.channel_label);

        iconHelper = new PayReporter(getContext());

        // Attached before bind and regardless of its outcome; a tap on a visible label without
        // detail text does nothing in onLabelClicked.
        labelView.setOnClickListener(ChannelCommentClickListener.create(this, channel, checkSelected, activity));

        bind(channel, activity);
    }

    private void bind(PayChannel channel, BankActivity activity) {
        // With neither source the whole row is hidden; when both are given, the channel is shown
        // and the activity is ignored.
        if (null == channel && null == activity) {
            setVisibility(View.GONE);
        } else {
            if (null != channel) {
                UiUtils.loadImage(itemIcon, channel.logo);
                nameView.setText(channel.name);
                selectIcon.setSelected(channel.selected);
                // The label appears only with recommendInfo text. The tappable look, a background
                // plus a trailing arrow, is added only when recommendComment exists, which matches
                // the cases in which onLabelClicked has something to show.
                if (!TextUtils.isEmpty(channel.recommendInfo)) {
                    labelView.setVisibility(VISIBLE);
                    labelView.setText(channel.recommendInfo);
                    if (TextUtils.isEmpty(channel.recommendComment)) {
                        labelView.setBackground(null);
                        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        labelView.setBackgroundResource(R.drawable.cashier_channel_lable_bg);
                        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.label_arrow), null);
                    }
                } else {
                    labelView.setVisibility(GONE);
                }
            } else {
                UiUtils.loadImage(itemIcon, activity.logo);
                nameView.setText(activity.name);
                // An activity row is never marked selected at bind time; setCheckSelected can
                // change that later.
                selectIcon.setSelected(false);
                if (!TextUtils.isEmpty(activity.comment)) {
                    labelView.setVisibility(VISIBLE);
                    labelView.setText(activity.comment);
                    if (TextUtils.isEmpty(activity.commentDetail)) {
                        labelView.setBackground(null);
                        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        labelView.setBackgroundResource(R.drawable.cashier_channel_lable_bg);
                        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.label_arrow), null);
                    }
                } else {
                    labelView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * As in bind, a channel wins over an activity, so the activity detail is shown only when there
     * is no channel.
     */
    static void onLabelClicked(ChannelItemView itemView, PayChannel channel, boolean checkSelected, BankActivity activity, View view) {
        // checkSelected picks the presentation: true shows the detail as a popup tip at the label,
        // false shows it as a CashierConfirmDialog in explanation mode.
        if (null != channel && !TextUtils.isEmpty(channel.recommendComment)) {
            if (checkSelected) {
                itemView.showBubbleTip(channel.recommendComment);
            } else {
                itemView.showExplainDialog(channel.recommendComment);
            }
        }
        if (null == channel && null != activity && !TextUtils.isEmpty(activity.commentDetail)) {
            if (checkSelected) {
                itemView.showBubbleTip(activity.commentDetail);
            } else {
                itemView.showExplainDialog(activity.commentDetail);
            }
        }
    }

    /**
     * Updates only the selection marker; it does not touch the data bound earlier or the flag
     * captured by the label listener.
     */
    public final void setCheckSelected(boolean selected) {
        selectIcon.setSelected(selected);
    }

    /**
     * @param explain the explanation text to show.
     */
    private void showExplainDialog(String explain) {
        // Explicit title and button texts are given, so the Builder uses them over its explanation
        // defaults; with no promotion set, the dialog opens in message mode showing the text.
        Context context = getContext();
        new CashierConfirmDialog.Builder(context)
                .setExplain(explain)
                .setTitleRes(R.string.cashier_activity_explain)
                .setMessageRes(R.string.cashier_i_got_it)
                .show2();
    }

    private void showBubbleTip(String comment) {
        PopupTipHelper.showTipPopup(getContext(), labelView, this, comment, 48, 0, 12, false, false, 0, 3, false);
    }
}
