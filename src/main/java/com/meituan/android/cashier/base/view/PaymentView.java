/*
 * Renders one selectable payment-method row in the cashier: icon, name, description, a check box
 * and up to three labels. After inflation resolves the child views, bind stores the payment and
 * context, then refresh works out the status from the pay amount, applies the matching enabled or
 * disabled styling and description colour, and fills in the name and labels. The check box is
 * checked only when the bound payment is the same object as the checked payment. Labels are sized
 * against the width of the description container, so they wait for the first global layout while
 * that width is still zero. Every method except the constructor first offers its call to
 * PatchProxy and skips its own body when the call is dispatched there.
 */
package com.meituan.android.cashier.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.model.bean.Label;
import com.meituan.android.paycommon.lib.config.ThemeConfig;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PaymentView extends LinearLayout {
    /**
     * Static hook that PatchProxy inspects at the top of each method to decide whether the call is
     * forwarded instead of run here.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts as NORMAL, so updateStatus restyles only when a payment's computed status differs
     * from the last one applied.
     */
    private CashierPayment.PayStatus status = CashierPayment.PayStatus.NORMAL;
    /**
     * Set only in bind, yet label creation and showDesc read resources through it, so bind must
     * run before any rendering.
     */
    private Context context;
    private CashierPayment payment;
    private View payItemLayout;
    private ImageView payIcon;
    private TextView payNameText;
    private TextView payDescText;
    private CheckBox payCheckBox;
    private LinearLayout labelLayout;
    private LinearLayout descAndLabelLayout;

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy supports this call it is dispatched there and none of the view lookups
        // below run.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28772, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28772, new Class[0], Void.TYPE);
            return;
        }
        // Caches the child views by id; every later method uses these fields, so bind must not be
        // called before inflation finishes.
        this.payItemLayout = findViewById(R.id.layout_cashier_pay_item);
        this.payIcon = (ImageView) findViewById(R.id.cashier_pay_icon);
        this.payNameText = (TextView) findViewById(R.id.txt_cashier_pay_name);
        this.payDescText = (TextView) findViewById(R.id.txt_cashier_pay_desc);
        this.payCheckBox = (CheckBox) findViewById(R.id.ckb_cashier_pay_check);
        this.labelLayout = (LinearLayout) findViewById(R.id.label_layout);

        this.descAndLabelLayout = (LinearLayout) findViewById(R.id.desc_and_label_layout);

        // A negative id leaves the check-box drawable from the layout in place; otherwise the
        // themed drawable for the pay-type box replaces it.
        int resId = ButtonStyler.getResId(ThemeConfig.ResourceKey.CASHIER__CBOX_PAYTYPE);
        if (resId >= 0) {
            this.payCheckBox.setButtonDrawable(resId);
        }

        super.onFinishInflate();
    }

    /**
     * Binds a payment to this view and refreshes its state against the checked payment.
     */
    public final void bind(Context context, CashierPayment cashierPayment,
                           CashierPayment checkedCashierPayment, float payMoney,
                           boolean isCombined, float balanceLimit) {
        if (PatchProxy.isSupport(new Object[]{context, cashierPayment, checkedCashierPayment, new Float(payMoney), new Byte(isCombined ? (byte) 1 : (byte) 0), new Float(balanceLimit)}, this, patchRedirect, false, 28773, new Class[]{Context.class, CashierPayment.class, CashierPayment.class, Float.TYPE, Boolean.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cashierPayment, checkedCashierPayment, new Float(payMoney), new Byte(isCombined ? (byte) 1 : (byte) 0), new Float(balanceLimit)}, this, patchRedirect, false, 28773, new Class[]{Context.class, CashierPayment.class, CashierPayment.class, Float.TYPE, Boolean.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // The context and payment are stored before refresh, because all styling and content steps
        // read these fields.
        this.context = context;
        payment = cashierPayment;
        refresh(checkedCashierPayment, payMoney, isCombined, balanceLimit);
    }

    private void refresh(CashierPayment checkedCashierPayment, float payMoney,
                         boolean isCombined, float balanceLimit
    ) {
        if (PatchProxy.isSupport(new Object[]{checkedCashierPayment, new Float(payMoney), new Byte(isCombined ? (byte) 1 : (byte) 0), new Float(balanceLimit)}, this, patchRedirect, false, 28774, new Class[]{CashierPayment.class, Float.TYPE, Boolean.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedCashierPayment, new Float(payMoney), new Byte(isCombined ? (byte) 1 : (byte) 0), new Float(balanceLimit)}, this, patchRedirect, false, 28774, new Class[]{CashierPayment.class, Float.TYPE, Boolean.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // Recomputes the status and syncs the check box with the checked payment.
        updateStatus(payMoney, checkedCashierPayment, isCombined, balanceLimit);
        // Applied unconditionally because updateStatus restyles only on a change, and a first bind
        // whose status is still NORMAL would otherwise never be styled.
        applyStatusStyle();
        // Runs after styling so that, when labels exist, it makes the container visible again even
        // if showDesc hid it for an empty description.
        bindContent();
    }

    /**
     * Adds up to three labels, stopping at the first one that no longer fits the available width.
     */
    private void renderLabels(List<Label> labels) {
        if (PatchProxy.isSupport(new Object[]{labels}, this, patchRedirect, false, 28775, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{labels}, this, patchRedirect, false, 28775, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Clears any labels from an earlier render, including one queued by a global-layout
        // listener.
        labelLayout.removeAllViews();
        // The container width is the budget for the sum of label widths; label margins are not
        // counted in that sum.
        int maxWidth = descAndLabelLayout.getWidth();
        int labelWidths = 0;

        // At most three labels are tried, whatever the list length.
        for (int i = 0; i < labels.size() && i < 3; i++) {
            TextView labelView = getPaymentLabelTextView();
            // A null entry still produces an empty styled label that takes part in the width
            // check.
            if (labels.get(i) != null) {
                labelView.setText(labels.get(i).getContent());
            }
            // Measuring with both specs zero (unspecified) yields the label's natural width before
            // it is attached. For example, with a 300 px budget and labels of 120, 100 and 90 px,
            // the running sums are 120, 220 and 310, so only the first two are added.
            labelView.measure(0, 0);
            labelWidths += labelView.getMeasuredWidth();
            if (labelWidths < maxWidth) {
                labelLayout.addView(labelView);
            } else {
                // Stops at the first label that does not fit, so later, shorter labels are never
                // tried.
                return;
            }
        }
    }

    private TextView getPaymentLabelTextView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28776, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28776, new Class[0], TextView.class);
        }
        // Each label is a fresh single-line view with horizontal padding, the label colour and
        // background, and a right margin that spaces it from the next one.
        TextView labelView = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(
                R.dimen.cashier__payment_label_padding_left_right);
        labelView.setPadding(padding, 0, padding, 0);
        labelView.setTextColor(context.getResources().getColor(
                R.color.mpay__labels_color));
        labelView.setBackgroundResource(R.drawable.mpay__bg_labels);
        labelView.setSingleLine(true);

        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(
                0,
                0,
                context.getResources().getDimensionPixelSize(
                        R.dimen.cashier__payment_label_margin_left_right), 0);
        labelView.setLayoutParams(lp);

        // Text size is fixed at 10 sp, so measured widths follow the user's font scale.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        return labelView;
    }

    public final void updateStatus(float payMoney, CashierPayment checkedCashierPayment,
                                   boolean isCombined, float canUseBalance
    ) {
        if (PatchProxy.isSupport(new Object[]{new Float(payMoney), checkedCashierPayment, new Byte(isCombined ? (byte) 1 : (byte) 0), new Float(canUseBalance)}, this, patchRedirect, false, 28777, new Class[]{Float.TYPE, CashierPayment.class, Boolean.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(payMoney), checkedCashierPayment, new Byte(isCombined ? (byte) 1 : (byte) 0), new Float(canUseBalance)}, this, patchRedirect, false, 28777, new Class[]{Float.TYPE, CashierPayment.class, Boolean.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        // The status comes from the payment itself given the amount, combined-pay flag and usable
        // balance; styling is reapplied only when it differs from the current one.
        if (status != payment
                .getStatusConsideringPayMoney(payMoney, isCombined,
                        canUseBalance)) {
            status = payment
                    .getStatusConsideringPayMoney(payMoney, isCombined,
                            canUseBalance);
            applyStatusStyle();
        }

        // The checked state is refreshed on every call, even when the status has not changed.
        updateChecked(checkedCashierPayment);
    }

    /**
     * 枚举 PaymentStatus，所有可能的状态都需要处理到
     */
    private void applyStatusStyle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28778, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28778, new Class[0], Void.TYPE);
            return;
        }
        // Both UNNORMAL cases disable the row with the same text colour; they differ only in
        // showing the exceed description instead of the status info.
        switch (status) {
            case UNNORMAL_ERROR:
                disableItem();
                showDesc(payment.getStatusInfo(), R.color.paycommon_text_color_4);
                break;
            case UNNORMAL_OVER_AMOUNT:
                disableItem();
                showDesc(payment.getExceedDesc(), R.color.paycommon_text_color_4);
                break;
            // Still selectable, but the status info is shown in the error colour.
            case NORMAL_LITTLE_ERROR:
                enableItem();
                showDesc(payment.getStatusInfo(),
                        R.color.paycommon_serious_error_text_color);
                break;
            // Any status not named above falls to this enabled, default-colour branch.
            case NORMAL:
            default:
                enableItem();
                showDesc(payment.getStatusInfo(), R.color.paycommon_text_color_3);
                break;
        }
    }

    private void updateChecked(CashierPayment checkedCashierPayment) {
        if (PatchProxy.isSupport(new Object[]{checkedCashierPayment}, this, patchRedirect, false, 28779, new Class[]{CashierPayment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedCashierPayment}, this, patchRedirect, false, 28779, new Class[]{CashierPayment.class}, Void.TYPE);
            return;
        }
        // Compared by reference, so an equal but separate CashierPayment instance leaves the box
        // unchecked.
        boolean checked = (payment == checkedCashierPayment);
        if (checked) {
            // The checked row also takes focus.
            requestFocus();
            payCheckBox.setChecked(true);
        } else {
            payCheckBox.setChecked(false);
        }
    }

    private void disableItem() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28780, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28780, new Class[0], Void.TYPE);
            return;
        }
        // Disables every part of the row so that state-dependent drawables and colours switch
        // together.
        payItemLayout.setEnabled(false);
        payDescText.setEnabled(false);
        payCheckBox.setEnabled(false);
        payNameText.setEnabled(false);
        labelLayout.setEnabled(false);
        descAndLabelLayout.setEnabled(false);

        if (payment.getIcon() != null) {
            //此处需要一个禁用状态的图片
            PayImageUtils.loadImageWithPlaceholder(payment.getIcon().getDisable(), payIcon,
                            R.drawable.mpay__payment_default_pic,
                            R.drawable.mpay__payment_default_pic);
        }
    }

    private void enableItem() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28781, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28781, new Class[0], Void.TYPE);
            return;
        }
        payItemLayout.setEnabled(true);
        payDescText.setEnabled(true);
        payCheckBox.setEnabled(true);
        payNameText.setEnabled(true);
        labelLayout.setEnabled(true);
        descAndLabelLayout.setEnabled(true);

        // Without an icon object the image view is left as it was; otherwise the enabled URL
        // loads, with the default picture as placeholder and on error.
        if (payment.getIcon() != null) {
            PayImageUtils.loadImageWithPlaceholder(payment.getIcon().getEnable(), payIcon,
                            R.drawable.mpay__payment_default_pic,
                            R.drawable.mpay__payment_default_pic);
        }
    }

    private void showDesc(String desc, int colorResId) {
        if (PatchProxy.isSupport(new Object[]{desc, new Integer(colorResId)}, this, patchRedirect, false, 28782, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desc, new Integer(colorResId)}, this, patchRedirect, false, 28782, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A non-empty description forces the shared container visible and recolours the text from
        // the given resource.
        if (!TextUtils.isEmpty(desc)) {
            descAndLabelLayout.setVisibility(VISIBLE);
            payDescText.setText(desc);
            payDescText.setVisibility(VISIBLE);
            payDescText.setTextColor(context.getResources().getColor(colorResId));
        } else {
            payDescText.setVisibility(GONE);
            // The container is hidden only when there are also no labels to show in it.
            if (CollectionUtils.isEmpty(payment.getLabels())) {
                descAndLabelLayout.setVisibility(GONE);
            }
        }
    }

    private void bindContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28783, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28783, new Class[0], Void.TYPE);
            return;
        }
        // Emptied again here because the label rendering below may be deferred to a later layout
        // pass.
        labelLayout.removeAllViews();
        String name = payment.getName();
        payNameText.setText(name);

        // 处理标签
        final List<Label> labels = payment.getLabels();
        // With labels present, the container and label row are shown first so that a layout pass
        // can give the container a width.
        if (!CollectionUtils.isEmpty(labels)) {
            descAndLabelLayout.setVisibility(VISIBLE);
            labelLayout.setVisibility(VISIBLE);
            // A zero width means the container has not been laid out yet, so rendering now would
            // reject every label.
            if (descAndLabelLayout.getWidth() == 0) {
                labelLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            @SuppressLint("NewApi")
                            public final void onGlobalLayout() {
                                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28735, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28735, new Class[0], Void.TYPE);
                                    return;
                                }
                                // The listener removes itself before rendering so it fires once;
                                // API 16 added removeOnGlobalLayoutListener, and older levels use
                                // the deprecated name.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    labelLayout.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    labelLayout.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                                // The labels list captured at bind time is rendered even if the
                                // view was rebound meanwhile.
                                renderLabels(labels);
                            }
                        });
            } else {
                renderLabels(labels);
            }
        } else {
            // Without labels, the description gets wrap-content params with an 8 dp right margin
            // and the label row is removed from layout.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DensityUtils.dip2px(context, 8.0F), 0);
            payDescText.setLayoutParams(lp);
            labelLayout.setVisibility(GONE);
        }
    }
}
