/*
 * Shows one payment channel as a vertical row with icons, a name, an optional recommendation tag,
 * a description and a list of bank activity rows. The constructor inflates the layout, caches the
 * child views, stores the channel and then fills everything through setData. When the channel has
 * a recommendComment, the tag shows an arrow and a tap on it opens a dialog with that comment.
 * Checking the row sends a click report with the channel's name and id and marks the check icon
 * selected; the RadioLayout parent stops toggle from unchecking it.
 */
package com.drarevel.android.pay.cashier.view;

import com.drarevel.android.pay.cashier.image.PayManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;
import com.drarevel.android.pay.cashier.util.PayReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayChannelItemView extends RadioLayout{

    /**
     * Each method here first asks PatchProxy whether this redirect field holds a replacement for
     * it. If it does, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView checkButton;
    public ImageView channelIcon;
    public ImageView recommendIcon;
    public TextView channelLabel;
    public TextView bankTag;
    public TextView descView;
    public ImageView subIcon;
    public View bankTagBottomSpace;
    /**
     * Holds the channel given to the constructor, which may be null. setData's arrow check and
     * setChecked's report both read this field.
     */
    public PayChannel payChannel;
    public ViewGroup activityContainer;
    public ViewGroup bankTagContainer;
    public PayReporter reporter;
    /**
     * The right-arrow drawable is loaded on the first showArrow call and reused on every later
     * call.
     */
    public Drawable arrowIcon;

    public PayChannelItemView(Context context, PayChannel payChannel) {
        super(context);
        // When a patch handles construction, none of the views below are looked up, so every view
        // field stays null.
        if (PatchProxy.isSupport(new Object[]{context, payChannel}, this, changeQuickRedirect, false, "3ebc4aea067805910ae4c94e7e92c32c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, payChannel}, this, changeQuickRedirect, false, "3ebc4aea067805910ae4c94e7e92c32c");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cashier_item_pay_channel, this);
        checkButton = (ImageView) findViewById(R.id.check_button);
        channelIcon = (ImageView) findViewById(R.id.channel_icon);
        recommendIcon = (ImageView) findViewById(R.id.recommend_icon);
        channelLabel = (TextView) findViewById(R.id.channel_label);
        bankTagContainer = (ViewGroup) findViewById(R.id.vg_bank_tag);
        bankTag = (TextView) findViewById(R.id.bank_tag);
        subIcon = (ImageView) findViewById(R.id.sub_icon);
        descView = (TextView) findViewById(R.id.desc);
        bankTagBottomSpace = findViewById(R.id.bank_tag_bottom_space);
        activityContainer = (ViewGroup) findViewById(R.id.vg_activity_list);
        reporter = new PayReporter(getContext());
	    // This must be assigned before setData runs, because setData decides the arrow from this
	    // field rather than from its argument.
	    this.payChannel = payChannel;
        // A tap on the tag does something only when the channel has a recommendComment; see
        // onBankTagClick.
        bankTag.setOnClickListener(view -> onBankTagClick(this, view));
        setData(payChannel);
    }

    public static void onBankTagClick(PayChannelItemView payChannelItemView, View view) {
        if (PatchProxy.isSupport(new Object[]{payChannelItemView, view}, null, changeQuickRedirect, true, "da73813aae88c584805cd873474f6cb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payChannelItemView, view}, null, changeQuickRedirect, true, "da73813aae88c584805cd873474f6cb9");
            return;
        }
        String desc = payChannelItemView.payChannel.recommendComment;
        // A null or empty comment leaves the tap with no effect, which matches the case where
        // setData hides the arrow.
        if (!TextUtils.isEmpty(desc)) {
            payChannelItemView.showActivityDialog(desc);
        }
    }

    private void setData(PayChannel data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "9d9ff4b3af9d681f3aa3d46dfaa0dd3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "9d9ff4b3af9d681f3aa3d46dfaa0dd3c");
            return;
        }
        // A null channel hides the whole row and leaves every child view as it was inflated.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        List<BankActivity> activities = data.activities;

        // The three images are requested through the injected image loader, so the handling of a
        // null URL is up to that loader.
        PayManager.getPayInject().loadImage(data.logo, channelIcon);
        PayManager.getPayInject().loadImage(data.recommendIcon, recommendIcon);
        PayManager.getPayInject().loadImage(data.secondLogo, subIcon);

        channelLabel.setText(data.name);

        // The tag row appears only when there is recommendInfo text. Its bottom spacer shows only
        // when nothing comes below the tag. For example, recommendInfo set, desc empty and
        // activities null gives a visible spacer, and adding a single activity hides it.
        if (!TextUtils.isEmpty(data.recommendInfo)) {
            bankTagContainer.setVisibility(VISIBLE);
            bankTag.setText(data.recommendInfo);
            if(TextUtils.isEmpty(data.desc) && (activities == null || activities.isEmpty())){
                bankTagBottomSpace.setVisibility(VISIBLE);
            }else{
                bankTagBottomSpace.setVisibility(GONE);
            }
        } else {
            bankTagContainer.setVisibility(GONE);
            bankTagBottomSpace.setVisibility(GONE);
        }

        // The arrow signals that the tag opens a dialog, so it uses the same recommendComment test
        // as onBankTagClick.
        if (TextUtils.isEmpty(payChannel.recommendComment)) {
            hideArrow();
        } else {
            showArrow();
        }

        if (TextUtils.isEmpty(data.desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(data.desc);
        }
        // Rows are appended and no existing child of the container is removed; setData is called
        // only from the constructor.
        if (activities != null && activities.size() > 0) {
            activityContainer.setVisibility(VISIBLE);
            for (int i = 0; i < activities.size(); i++) {
                BankActivity activity = activities.get(i);
                BankActivityItemView activityItemView = new BankActivityItemView(getContext(), activity);
                // Middle rows take the container's default layout params. Only the first and last
                // rows get explicit full-width params with margins, and a single activity at index
                // 0 is both first and last, so it gets both margins.
                if (i > 0 && i < activities.size() - 1) {
                    activityContainer.addView(activityItemView);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    if (i == 0) {
                        // This converts 7dp to pixels and truncates the result: at density 1.5 it
                        // gives 10.5, which is stored as 10.
                        layoutParams.topMargin = (int) (7 * getResources().getDisplayMetrics().density);
                    }
                    if (i == activities.size() - 1) {
                        // At density 2.0, 4dp gives 8px.
                        layoutParams.bottomMargin = (int) (4 * getResources().getDisplayMetrics().density);
                    }
                    activityContainer.addView(activityItemView, layoutParams);
                }
            }
        } else {
            activityContainer.setVisibility(GONE);
        }

    }

    /**
     * Returns the channel passed to the constructor, which may be null.
     */
    public PayChannel getPayChannel() {
        return payChannel;
    }

    @Override
    public void setChecked(boolean checked) {
        // For the patch check, the boolean is passed as the byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3c59687ba36f7de443456cf4501c4fb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3c59687ba36f7de443456cf4501c4fb7");
            return;
        }
        // The parent updates the checked state first; the report and the check icon follow it.
        super.setChecked(checked);
        // A report is sent on every call, including checked=false and repeated calls with the same
        // value. A null channel is reported with name "" and id -1.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", payChannel != null ? payChannel.name : "");
        map.put("channelId", payChannel != null ? payChannel.id : -1);
        reporter.reportClick("c_7ge1l5eo", "b_movie_yaxl6wou_mc", map);
        // The check icon's selected state follows the row's checked state.
        checkButton.setSelected(checked);
    }

    private void showActivityDialog(String comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "182335c09f52ec7be1db19dbfe5c5dbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "182335c09f52ec7be1db19dbfe5c5dbd");
            return;
        }
        Context context = getContext();
        // The comment becomes the dialog message; the title and the button text are fixed string
        // resources.
        new CashierDialog.AlertDialogBuilder(context)
                .setMessage(comment)
                .setTitle(R.string.cashier_activity_explain)
                .setButtonText(R.string.cashier_i_got_it)
                .show();
	}

    private void showArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ea451b610e08e59b36ca81468d82595", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ea451b610e08e59b36ca81468d82595");
            return;
        }
        if (arrowIcon == null) {
            arrowIcon = ContextCompat.getDrawable(getContext(), R.drawable.cashier_ic_arrow_right_ff9900);
        }
        // Only the right-hand slot gets the arrow, drawn at the drawable's own intrinsic size.
        bankTag.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);
    }

    private void hideArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf72f7b3f793ff5cea79e4d9759affe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf72f7b3f793ff5cea79e4d9759affe1");
            return;
        }
        // Clearing all four slots also removes any other compound drawable the layout may have set
        // on the tag.
        bankTag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
