/*
 * Builds and shows a non-cancelable payment confirmation dialog in one of two modes. Promotion
 * mode shows a formatted price, an optional struck-through original price and a description;
 * message mode shows only an explanation text. Callers use Builder, whose setters only store
 * values; show2 then builds the dialog, picks the title and submit texts, binds the promotion or
 * the message, and shows it. Submit taps arrive throttled through RxViews and ConfirmClickAction
 * into handleSubmit. Close taps go through CancelClickListener into cancel, which reaches the
 * cancel listener.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.PromotionInfo;
import com.drarevel.android.pay.cashier.util.DialogUtils;
import com.drarevel.android.pay.cashier.util.PriceFormatter;

import java.util.concurrent.TimeUnit;

/**
 * Pay confirm dialog.
 * Shows either the prices of a promotion or an explanation message.
 */
public final class CashierConfirmDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * May stay null; handleSubmit then only dismisses the dialog.
     */
    private View.OnClickListener confirmListener;
    private TextView titleView2;
    private TextView titleView;
    private TextView deletedPriceView;
    private TextView descriptionView;
    private Button submitButton;
    private ImageButton closeButton;

    /**
     * Builder for {@link CashierConfirmDialog}.
     */
    public static final class Builder {

        private DialogInterface.OnCancelListener cancelListener;
        private View.OnClickListener confirmListener;
        private PromotionInfo promotion;
        private String explainText;
        private String titleText;
        private String messageText;
        private Context context;

        /**
         * Creates a confirmation dialog builder for given context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setTitleRes(int title) {
            titleText = context.getString(title);
            return this;
        }

        public final Builder setMessageRes(int message) {
            messageText = context.getString(message);
            return this;
        }

        public final Builder setPromotion(PromotionInfo promotion) {
            this.promotion = promotion;
            return this;
        }

        public final Builder setExplain(String explainText) {
            this.explainText = explainText;
            return this;
        }

        public final Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public final Builder setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.cancelListener = onCancelListener;
            return this;
        }

        /**
         * Creates a dialog with given parameters.
         */
        private CashierConfirmDialog create() {
            // Title and submit-button text each follow the same precedence: an explicit text from
            // the builder, else the promotion-mode default, else the explanation-mode default,
            // else the layout's own text. For example, with a promotion and setTitleRes both
            // given, the given title wins over cashier_pay.
            CashierConfirmDialog dialog = new CashierConfirmDialog(context);
            dialog.setConfirmListener(confirmListener);
            // Runs when the dialog is cancelled, which the close button does through
            // onCancelClicked; the dismiss in handleSubmit does not reach it.
            dialog.setOnCancelListener(cancelListener);
            if (!TextUtils.isEmpty(titleText)) {
                getTitleView2(dialog).setText(titleText);
            } else if (promotion != null) {
                getTitleView2(dialog).setText(R.string.cashier_pay);
            } else if (!TextUtils.isEmpty(explainText)) {
                getTitleView2(dialog).setText(R.string.cashier_activity_explain);
            }
            if (!TextUtils.isEmpty(messageText)) {
                getSubmitButton(dialog).setText(messageText);
            } else if (promotion != null) {
                getSubmitButton(dialog).setText(R.string.cashier_pay_confirm);
            } else if (!TextUtils.isEmpty(explainText)) {
                getSubmitButton(dialog).setText(R.string.cashier_i_got_it);
            }
            // A promotion takes precedence: explainText is ignored when both are set, and with
            // neither set showMessage receives null.
            if (promotion != null) {
                dialog.bindPromotion(promotion);
            } else {
                dialog.showMessage(explainText);
            }
            return dialog;
        }

        /**
         * Shows a confirmation dialog with given parameters.
         */
        public final void show2() {
            // The only way to obtain a dialog from outside this file, since both create and the
            // dialog constructor are private.
            create().show();
        }
    }

    private static TextView getTitleView2(CashierConfirmDialog dialog) {
        return dialog.titleView2;
    }

    private static Button getSubmitButton(CashierConfirmDialog dialog) {
        return dialog.submitButton;
    }

    private CashierConfirmDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Transparent);
        // Back press and outside touches cannot dismiss it, so user cancellation comes only from
        // the close button, when bindPromotion shows it.
        setCancelable(false);
        initView(context);
    }

    /**
     * Looks up every view this class later writes to, so it must run before any Builder step
     * touches titleView2 or submitButton.
     */
    private void initView(Context context) {
        View root = View.inflate(context, R.layout.cashier_dialog_pay_activity_confirm, null);
        setContentView(root);
        titleView2 = (TextView) root.findViewById(R.id.title);
        titleView = (TextView) root.findViewById(R.id.text_price);
        deletedPriceView = (TextView) root.findViewById(R.id.text_price_deleted);
        descriptionView = (TextView) root.findViewById(R.id.text_description);
        submitButton = (Button) root.findViewById(R.id.submit);
        closeButton = (ImageButton) root.findViewById(R.id.button_close);

        NestedScrollView scrollView = (NestedScrollView) root.findViewById(R.id.scrollView);
        ViewCompat.setScrollIndicators(scrollView, 3);

        // Ignore repeated taps on the submit button within 400 ms.
        RxViews.clicks(submitButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(ConfirmClickAction.create(this));
    }

    /**
     * Dismisses before notifying, and the confirm listener receives the submit button as its view;
     * the Void argument is the click item from RxViews and is not read.
     */
    void handleSubmit(Void aVoid) {
        DialogUtils.dismissDialog(this);
        if (confirmListener != null) {
            confirmListener.onClick(submitButton);
        }
    }

    public final CashierConfirmDialog bindPromotion(PromotionInfo promotion) {
        String priceText = PriceFormatter.formatPrice(promotion.paymentAmount);
        // The original price appears only when it differs from the paid amount: an original of 100
        // with a payment of 80 gives a struck-through 100, while equal values leave it empty.
        String deletePriceText = promotion.originalPrice == promotion.paymentAmount ?
                "" : PriceFormatter.formatPrice(promotion.originalPrice);
        String promotionText = promotion.desc;
        SpannableString spannablePriceText = new SpannableString(priceText);
        // Shrinks only the first character of the formatted price to 65% of its size; the span
        // covers index 0 to 1, so formatPrice must return at least one character.
        spannablePriceText.setSpan(new RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannablePriceText);
        if (TextUtils.isEmpty(deletePriceText)) {
            deletedPriceView.setText("");
        } else {
            SpannableString spannablePriceDeletedText = new SpannableString(deletePriceText);
            spannablePriceDeletedText.setSpan(new StrikethroughSpan(), 0, spannablePriceDeletedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            deletedPriceView.setText(spannablePriceDeletedText);
        }
        if (TextUtils.isEmpty(promotionText)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            // The description colour tracks the discount: grey when no struck-through price is
            // shown, orange when it is.
            if (TextUtils.isEmpty(deletePriceText)) {
                descriptionView.setTextColor(Color.parseColor("#666666"));
            } else {
                descriptionView.setTextColor(Color.parseColor("#FF9900"));
            }
            descriptionView.setText(promotionText);
        }
        // When hitActivity is set, the close button is hidden and its listener removed, so with
        // setCancelable(false) the user cannot cancel and must go through submit.
        if (promotion.hitActivity) {
            closeButton.setVisibility(View.GONE);
            closeButton.setOnClickListener(null);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(CancelClickListener.create(this));
        }
        return this;
    }

    void onCancelClicked(View v) {
        cancel();
    }

    /**
     * Switches to message mode by hiding the price views and the close button, so this mode offers
     * no cancel control; it leaves descriptionView's visibility unchanged.
     */
    public final void showMessage(String explain) {
        titleView.setVisibility(View.GONE);
        deletedPriceView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        descriptionView.setTextColor(Color.parseColor("#333333"));
        descriptionView.setText(explain);
    }

    public final void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
