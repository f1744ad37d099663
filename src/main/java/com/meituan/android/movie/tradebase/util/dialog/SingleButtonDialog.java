/*
 * A Dialog with a one-button layout, set up through its nested Builder. create inflates
 * movie_custome_dialog1, fills in the title and button, and returns the dialog without showing it.
 * A posted SingleButtonMarginTask later calls back into the Builder to widen the margins of a
 * wrapped title. Clicks go to the listener as BUTTON_POSITIVE, and nothing here dismisses the
 * dialog, so the listener must close it.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SingleButtonDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleButtonDialog(Context context, int theme) {
        super(context, theme);
        if (PatchProxy.isSupport(new Object[]{context, theme}, this, changeQuickRedirect, 10666307)) {
            PatchProxy.accessDispatch(new Object[]{context, theme}, this, changeQuickRedirect, 10666307);
        }
    }

    /**
     * Holds the settings until create. The setters return the Builder for chaining, and calling a
     * setter again replaces its earlier values.
     */
    public static final class Builder {
        public Context context;
        public int pendingCode;
        public String title;
        public DialogInterface.OnClickListener listener;
        public String buttonText;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9585016)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9585016);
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
            this.buttonText = buttonText;
            this.listener = listener;
            return this;
        }

        public final SingleButtonDialog create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3434436)) {
                return (SingleButtonDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3434436);
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SingleButtonDialog dialog = new SingleButtonDialog(context, R.style.movie_custome_dialog);
            View layout = inflater.inflate(R.layout.movie_custome_dialog1, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView mTitle = (TextView) layout.findViewById(R.id.title);
            mTitle.setText(title);
            // getLineCount is only meaningful after layout, so the margin check is posted to run
            // later on the UI thread. If it runs before layout, getLineCount returns 0 and the
            // margins stay as they are.
            mTitle.post(new SingleButtonMarginTask(this, mTitle));
            // A null text leaves button1 with its layout text and no listener. Text with a null
            // listener shows the text, but clicks do nothing here.
            if (buttonText != null) {
                ((TextView) layout.findViewById(R.id.button1)).setText(buttonText);
                if (listener != null) {
                    ((TextView) layout.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            // Only outside taps are blocked; back press can still cancel, because setCancelable is
            // left at its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Acts only on titles of two or more lines: a title wrapped onto 2 lines gets 21dp left
         * and right margins and 27dp top and bottom. The cast requires the title's parent to be a
         * LinearLayout.
         */
        private void adjustMargins(TextView mTitle) {
            if (PatchProxy.isSupport(new Object[]{mTitle}, this, changeQuickRedirect, 5533577)) {
                PatchProxy.accessDispatch(new Object[]{mTitle}, this, changeQuickRedirect, 5533577);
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
            // This static method exists so that SingleButtonMarginTask, a separate class, can
            // reach the private adjustMargins.
            builder.adjustMargins(view);
        }
    }
}
