/*
 * Shows a non-cancelable payment confirmation dialog that presents either a promotion's price and
 * description or only an explanatory text. Callers configure a Builder, whose show() creates the
 * dialog through the private constructor, picks the title and button text, then fills the content
 * with one of the two setData overloads. Submit taps are throttled, dismiss the dialog and then
 * forward the submit view to the caller's listener. The close button, when shown, cancels the
 * dialog so the cancel listener fires. Each method first asks PatchProxy and, when a redirect
 * supports it, hands the call over and skips its own body.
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.PromotionInfo;
import com.drarevel.android.pay.cashier.util.DialogUtils;
import com.drarevel.android.pay.cashier.util.PriceFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public final class PayActivityDialog extends AppCompatDialog {
    /**
     * Shared by every instance; each method passes it to PatchProxy.isSupport to decide whether to
     * run its own body or the redirected one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView vTitle;
    public TextView vPrice;
    public TextView vPriceDeleted;
    public TextView vDescription;
    public Button vSubmit;
    public ImageButton vClose;

    /**
     * May stay null; onSubmitClick checks it before calling, so a dialog built without a submit
     * listener just closes on submit.
     */
    public View.OnClickListener mOnSubmitListener;

    /**
     * Private, so within this code only Builder.buildDialog creates instances. With
     * setCancelable(false) the back key and outside touches do nothing, so the dialog closes
     * through the submit button, the close button, or a cancel or dismiss call from code.
     */
    private PayActivityDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Transparent);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cc18036a274270926b93f830e5e00d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cc18036a274270926b93f830e5e00d5");
            return;
        }
        setCancelable(false);
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2eebf60a1b72f62e98acbc22a5d3749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2eebf60a1b72f62e98acbc22a5d3749");
            return;
        }
        // Every view field is assigned here, and setData and buildDialog dereference them. The
        // constructor therefore has to run initView before any of those are used.
        View content = View.inflate(context, R.layout.cashier_dialog_pay_activity_confirm, null);
        setContentView(content);
        vTitle = content.findViewById(R.id.title);
        vPrice = content.findViewById(R.id.text_price);
        vPriceDeleted = content.findViewById(R.id.text_price_deleted);
        vDescription = content.findViewById(R.id.text_description);
        vSubmit = content.findViewById(R.id.submit);
        vClose = content.findViewById(R.id.button_close);
        NestedScrollView scrollView = content.findViewById(R.id.scrollView);
        // Draws indicators at both edges while the content can still scroll, so a long description
        // shows that more text lies above or below.
        ViewCompat.setScrollIndicators(scrollView, ViewCompat.SCROLL_INDICATOR_TOP | ViewCompat.SCROLL_INDICATOR_BOTTOM);
        // Repeated taps on submit within 400 ms are ignored
        RxViews.clicks(vSubmit).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(aVoid -> onSubmitClick(this, aVoid));
    }

    /**
     * Static, so it receives the dialog explicitly. It dismisses first and only then runs the
     * caller's listener, passing vSubmit as the clicked view.
     */
    public static void onSubmitClick(PayActivityDialog dialog, Void aVoid) {
        Object[] objArr = {dialog, aVoid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ec1b7b4632e84d2a0d160ad268afb441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ec1b7b4632e84d2a0d160ad268afb441");
            return;
        }
        DialogUtils.dismissDialog(dialog);
        if (dialog.mOnSubmitListener != null) {
            dialog.mOnSubmitListener.onClick(dialog.vSubmit);
        }
    }

    /**
     * Fills the price row, the description and the close button from one promotion, and returns
     * this so calls can be chained. promotionInfo must not be null, because its fields are read
     * without a check.
     */
    public final PayActivityDialog setData(PromotionInfo promotionInfo) {
        Object[] objArr = {promotionInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "374c6646998d3695a2f35384403b5718", 4611686018427387904L)) {
            return (PayActivityDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "374c6646998d3695a2f35384403b5718");
        }
        String price = PriceFormatter.formatPrice(promotionInfo.paymentAmount);
        String originalPrice;
        // An empty originalPrice means no discount. For example, equal amounts of 1000 leave the
        // struck-through line blank and make the description grey; a payment of 800 against 1000
        // shows the formatted 1000 struck through and an orange description.
        if (promotionInfo.originalPrice == promotionInfo.paymentAmount) {
            originalPrice = "";
        } else {
            originalPrice = PriceFormatter.formatPrice(promotionInfo.originalPrice);
        }
        String desc = promotionInfo.desc;
        SpannableString spannablePrice = new SpannableString(price);
        // Shrinks only the first character of the formatted price to 65% of the text size; the
        // rest keeps the layout size.
        spannablePrice.setSpan(new RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.vPrice.setText(spannablePrice);
        if (TextUtils.isEmpty(originalPrice)) {
            this.vPriceDeleted.setText("");
        } else {
            SpannableString spannableString = new SpannableString(originalPrice);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.vPriceDeleted.setText(spannableString);
        }
        // The description color depends on whether a discount line is shown, so this must run
        // after originalPrice has been decided.
        if (TextUtils.isEmpty(desc)) {
            this.vDescription.setVisibility(View.GONE);
        } else {
            this.vDescription.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(originalPrice)) {
                this.vDescription.setTextColor(Color.parseColor("#666666"));
            } else {
                this.vDescription.setTextColor(Color.parseColor("#FF9900"));
            }
            this.vDescription.setText(desc);
        }
        // When hitActivity is true the close button is hidden and its listener removed. Together
        // with setCancelable(false), submit then remains the only exit for the user.
        if (promotionInfo.hitActivity) {
            this.vClose.setVisibility(View.GONE);
            this.vClose.setOnClickListener(null);
        } else {
            this.vClose.setVisibility(View.VISIBLE);
            this.vClose.setOnClickListener(view -> onCloseClick(this, view));
        }
        return this;
    }

    /**
     * Uses cancel() rather than dismiss(), so the OnCancelListener set by the builder is notified.
     */
    public static void onCloseClick(PayActivityDialog dialog, View view) {
        Object[] objArr = {dialog, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dad9bd7a672fadea000269918da87340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dad9bd7a672fadea000269918da87340");
        } else {
            dialog.cancel();
        }
    }

    /**
     * Text-only mode hides the price, the struck-through price and the close button. Description
     * visibility is not changed here, so it keeps the layout's setting, and a null desc shows
     * empty text.
     */
    public final void setData(String desc) {
        Object[] objArr = {desc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e04cfb94572b647b0531e90e65dff9e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e04cfb94572b647b0531e90e65dff9e2");
            return;
        }
        this.vPrice.setVisibility(View.GONE);
        this.vPriceDeleted.setVisibility(View.GONE);
        this.vClose.setVisibility(View.GONE);
        this.vDescription.setTextColor(Color.parseColor("#333333"));
        this.vDescription.setText(desc);
    }

    public final void setOnSubmitListener(View.OnClickListener listener) {
        this.mOnSubmitListener = listener;
    }

    /**
     * Collects the settings in fields until show() is called. Each show() builds a new dialog, so
     * one builder can show several dialogs with the same settings.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PromotionInfo promotionInfo;
        public String description;
        public String title;
        public String submitText;
        public View.OnClickListener submitListener;
        public DialogInterface.OnCancelListener cancelListener;
        public Context context;

        public Builder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0268c09615b79ccda55320e1e0ad2f44", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0268c09615b79ccda55320e1e0ad2f44");
                return;
            }
            this.context = context;
        }

        /**
         * Takes a string resource id and resolves it at once through the stored context, so the
         * context must already be set.
         */
        public final Builder setTitle(int title) {
            Object[] objArr = {Integer.valueOf(title)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4274938de8dffd2a9831b758658567d7", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4274938de8dffd2a9831b758658567d7");
            }
            this.title = context.getString(title);
            return this;
        }

        public final Builder setSubmitText(int submitText) {
            Object[] objArr = {Integer.valueOf(submitText)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbfce5634109ab55df41468309621830", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbfce5634109ab55df41468309621830");
            }
            this.submitText = context.getString(submitText);
            return this;
        }

        public final Builder setPromotionInfo(PromotionInfo promotionInfo2) {
            this.promotionInfo = promotionInfo2;
            return this;
        }

        public final Builder setDescription(String description2) {
            this.description = description2;
            return this;
        }

        public final Builder setSubmitListener(View.OnClickListener listener) {
            this.submitListener = listener;
            return this;
        }

        public final Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Title and button text follow the same precedence: an explicit value, then promotion
         * defaults, then description defaults. If none is set, the layout's text stays. For
         * example, with only a description set, the title becomes the activity explanation and the
         * button becomes the acknowledgement text.
         */
        private PayActivityDialog buildDialog() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f10744ba44ca5abb356e0209e8938aae", 4611686018427387904L)) {
                return (PayActivityDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f10744ba44ca5abb356e0209e8938aae");
            }
            PayActivityDialog dialog = new PayActivityDialog(context);
            dialog.setOnSubmitListener(submitListener);
            dialog.setOnCancelListener(cancelListener);
            if (!TextUtils.isEmpty(title)) {
                dialog.vTitle.setText(title);
            } else if (promotionInfo != null) {
                dialog.vTitle.setText(R.string.cashier_pay);
            } else if (!TextUtils.isEmpty(description)) {
                dialog.vTitle.setText(R.string.cashier_activity_explain);
            }
            if (!TextUtils.isEmpty(submitText)) {
                dialog.vSubmit.setText(submitText);
            } else if (promotionInfo != null) {
                dialog.vSubmit.setText(R.string.cashier_pay_confirm);
            } else if (!TextUtils.isEmpty(description)) {
                dialog.vSubmit.setText(R.string.cashier_i_got_it);
            }
            // A set promotion takes priority, and description is then ignored for the content.
            // Without one, the text-only overload runs even when description is null.
            if (promotionInfo != null) {
                dialog.setData(promotionInfo);
            } else {
                dialog.setData(description);
            }
            return dialog;
        }

        /**
         * Builds and shows in one step. The dialog is not returned, so callers react to it only
         * through the submit and cancel listeners.
         */
        public final void show() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e84b2544cf7f05af6695f730d7ed01b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e84b2544cf7f05af6695f730d7ed01b");
            } else {
                buildDialog().show();
            }
        }
    }
}
