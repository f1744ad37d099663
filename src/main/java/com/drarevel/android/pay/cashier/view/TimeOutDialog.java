/*
 * Builds a dialog that shows a message and one button, both taken from string resources, and that
 * a touch outside does not close. Builder collects the message, the button text and a click
 * listener. create() inflates time_out_dialog, fills the title and button1, and passes the dialog
 * and -1 to the listener when button1 is clicked. After the title has been laid out, a posted
 * TitleAdjustTask calls adjustTitleMargin, which widens the margins if the text wrapped. Every
 * method except getListener first hands its arguments and a fixed id to PatchProxy; where that is
 * supported, the dispatched call runs and most bodies are skipped.
 */
package com.drarevel.android.pay.cashier.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimeOutDialog extends Dialog {
    /**
     * Static hook that the constructor reads on every call and passes to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TimeOutDialog(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // There is no else branch, so super() has already run and a dispatch only adds work after
        // construction.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 519442)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 519442);
        }
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String message;
        public String buttonText;
        public DialogInterface.OnClickListener listener;
        public int index;
        public Context context;

        /**
         * The click handler in create() calls this when the click happens, so it returns whatever
         * listener the builder holds at that moment, not the one it held at create() time.
         */
        public static DialogInterface.OnClickListener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When this call is dispatched, context stays null and index stays 0, so the setters
            // below need the patch to have set context.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12528510)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12528510);
            } else {
                this.index = -1;
                this.context = context;
            }
        }

        public final Builder setMessage(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12983318)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12983318);
            }
            // Context.getText returns a CharSequence, so this cast requires the resource to
            // resolve to a plain String.
            this.message = (String) this.context.getText(i);
            return this;
        }

        public final Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
            Object[] objArr = {Integer.valueOf(i), onClickListener};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7215232)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7215232);
            }
            // A non-null buttonText is what makes create() fill button1; a null listener is stored
            // as is, and create() then attaches no click handler.
            this.buttonText = (String) this.context.getText(i);
            this.listener = onClickListener;
            return this;
        }

        public final TimeOutDialog create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9671228)) {
                return (TimeOutDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9671228);
            }
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final TimeOutDialog dialog = new TimeOutDialog(this.context, R.style.movie_custome_dialog);
            View view = inflater.inflate(R.layout.time_out_dialog, null);
            // The view is inflated with a null root, so these full-width, wrap-height LinearLayout
            // params are the first it gets.
            dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(this.message);
            // Margins depend on the laid-out line count, so adjust after layout
            titleView.post(TitleAdjustTask.of(this, titleView));
            // Without setPositiveButton, button1 keeps the text and behaviour the layout gives it.
            if (this.buttonText != null) {
                ((TextView) view.findViewById(R.id.button1)).setText(this.buttonText);
                if (this.listener != null) {
                    ((TextView) view.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View clickedView) {
                            // -1 is the value of DialogInterface.BUTTON_POSITIVE; nothing here
                            // dismisses the dialog, so the listener must do that itself.
                            Builder.getListener(Builder.this).onClick(dialog, -1);
                        }
                    });
                }
            }
            // Only outside touches are blocked; cancelling with the back key stays at the Dialog
            // default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        // Widens the title margins when the message wraps onto several lines
        public static void adjustTitleMargin(final Builder builder, TextView textView) {
            Object[] objArr = {builder, textView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8317699)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8317699);
            } else if (textView.getLineCount() > 1) {
                // The cast requires the title's parent in time_out_dialog to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // 21dp left and right and 27dp top and bottom; at density 2.0 this gives 42px and
                // 54px, since 21*2+0.5 is truncated to 42.
                layoutParams.setMargins(UiUtils.dpToPx(builder.context, 21.0f), UiUtils.dpToPx(builder.context, 27.0f), UiUtils.dpToPx(builder.context, 21.0f), UiUtils.dpToPx(builder.context, 27.0f));
                textView.setLayoutParams(layoutParams);
            }
        }
    }
}
