/*
 * The two-button form of the same dialog pattern. The nested Builder collects a title plus
 * positive and negative texts and listeners. create inflates movie_custome_dialog3, binds button2
 * to the positive action and button1 to the negative one, and returns the dialog without showing
 * it. A posted TwoButtonMarginTask later widens the margins of a wrapped title. Clicks reach the
 * listeners as BUTTON_POSITIVE or BUTTON_NEGATIVE along with this dialog. Nothing here dismisses
 * the dialog, so the listeners must close it.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TwoButtonDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
        if (PatchProxy.isSupport(new Object[]{context, theme}, this, changeQuickRedirect, 13171226)) {
            PatchProxy.accessDispatch(new Object[]{context, theme}, this, changeQuickRedirect, 13171226);
        }
    }

    /**
     * Keeps the title, texts and listeners until create. The setters can be called in any order
     * and return the Builder for chaining.
     */
    public static final class Builder {
        public Context context;
        public int pendingCode;
        public String title;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public String positiveText;
        public String negativeText;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14625444)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14625444);
                return;
            }
            pendingCode = -1;
            this.context = context;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setPositiveButton(String buttonText, DialogInterface.OnClickListener listener) {
            this.positiveText = buttonText;
            this.positiveListener = listener;
            return this;
        }

        public final Builder setNegativeButton(String buttonText, DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            this.negativeText = buttonText;
            return this;
        }

        /**
         * Each call builds a new dialog and view from the current fields, so one Builder can
         * produce several dialogs.
         */
        public final TwoButtonDialog create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8825692)) {
                return (TwoButtonDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8825692);
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final TwoButtonDialog dialog = new TwoButtonDialog(context, R.style.movie_custome_dialog);
            View layout = inflater.inflate(R.layout.movie_custome_dialog3, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView mTitle = (TextView) layout.findViewById(R.id.title);
            mTitle.setText(title);
            // The line count is known only after layout, so the margin check is posted. Run
            // earlier, getLineCount returns 0 and nothing changes.
            mTitle.post(new TwoButtonMarginTask(this, mTitle));
            // Unlike SingleButtonDialog, this treats empty text like null: "" leaves button2 with
            // its layout text and no listener.
            if (!TextUtils.isEmpty(positiveText)) {
                ((TextView) layout.findViewById(R.id.button2)).setText(positiveText);
                if (positiveListener != null) {
                    ((TextView) layout.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            // button1 is the negative button here, while in the one-button layout button1 is the
            // positive one.
            if (!TextUtils.isEmpty(negativeText)) {
                ((TextView) layout.findViewById(R.id.button1)).setText(negativeText);
                if (negativeListener != null) {
                    ((TextView) layout.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }
            // Only outside taps are blocked; back press still cancels the dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Acts only when the title wraps to 2 or more lines, setting 21dp side margins and 27dp
         * top and bottom margins. The title's parent must be a LinearLayout for the cast to
         * succeed.
         */
        private void adjustMargins(TextView mTitle) {
            if (PatchProxy.isSupport(new Object[]{mTitle}, this, changeQuickRedirect, 8759553)) {
                PatchProxy.accessDispatch(new Object[]{mTitle}, this, changeQuickRedirect, 8759553);
                return;
            }
            if (mTitle.getLineCount() > 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
                layoutParams.setMargins(WindowInsetsUtils.dp2px(context, 21.0F), WindowInsetsUtils.dp2px(context, 27.0F),
                        WindowInsetsUtils.dp2px(context, 21.0F), WindowInsetsUtils.dp2px(context, 27.0F));
                mTitle.setLayoutParams(layoutParams);
            }
        }

        // 标题布局完成后调整多行标题的边距
        public static void adjustMarginsFor(Builder builder, TextView view) {
            // This static method lets TwoButtonMarginTask, a separate class, reach the private
            // adjustMargins.
            builder.adjustMargins(view);
        }

    }

}
