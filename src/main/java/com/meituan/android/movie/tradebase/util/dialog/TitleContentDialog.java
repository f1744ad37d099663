/*
 * Builds a modal dialog with a title, a content text and up to two buttons, and widens the title's
 * margins when it wraps past one line. Callers chain the Builder setters and call create(), which
 * inflates the layout, fills the views, attaches button handlers and posts a LineCountAdjuster
 * onto the title view. That runnable calls back into the builder through adjustLineMarginFor once
 * the title has a text layout, so the margin change happens after create() returns. The Builder
 * constructor, create(), adjustLineMargin and the dialog constructor first let PatchProxy route
 * the call to an installed Robust patch.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleContentDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogInterface.OnClickListener button1Listener;
        public String button1Text;
        public DialogInterface.OnClickListener button2Listener;
        public String button2Text;
        public String content;
        public Context context;
        public String title;

        public Builder(Context context2) {
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            // With a patch in place the context is not stored here, and create() and
            // adjustLineMargin both dereference it.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6525895)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6525895);
                return;
            }
            this.context = context2;
        }

        public final Builder setContent(String str) {
            this.content = str;
            return this;
        }

        public final Builder setTitle(String str) {
            this.title = str;
            return this;
        }

        /**
         * Button 2 reports BUTTON_POSITIVE (-1) to its listener when clicked; see create().
         */
        public final Builder setButton2(String str, DialogInterface.OnClickListener onClickListener) {
            this.button2Text = str;
            this.button2Listener = onClickListener;
            return this;
        }

        /**
         * Button 1 reports BUTTON_NEGATIVE (-2) to its listener when clicked; see create().
         */
        public final Builder setButton1(String str, DialogInterface.OnClickListener onClickListener) {
            this.button1Listener = onClickListener;
            this.button1Text = str;
            return this;
        }

        /**
         * Each call makes a new dialog with freshly inflated views; the builder is kept alive by
         * the posted runnable and the click handlers, which read its fields later.
         */
        public final TitleContentDialog create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3208116)) {
                return (TitleContentDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3208116);
            }
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final TitleContentDialog dialog = new TitleContentDialog(this.context, R.style.movie_custome_dialog);
            // Inflated without a parent so the root's layout size attributes do not apply;
            // addContentView gives it full width and content height.
            View inflate = layoutInflater.inflate(R.layout.movie_custome_dialog4, null);
            dialog.addContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) inflate.findViewById(R.id.title);
            TextView textView2 = (TextView) inflate.findViewById(R.id.content);
            textView.setText(this.title);
            textView2.setText(this.content);
            // Before the title has a layout, getLineCount reports 0, so the multi-line check is
            // deferred by posting it to the view rather than running it now.
            textView.post(new LineCountAdjuster(this, textView));
            // Unlike the other dialogs, an empty string is treated like null here: the button
            // keeps its layout text and gets no handler.
            if (!TextUtils.isEmpty(this.button2Text)) {
                TextView textView3 = (TextView) inflate.findViewById(R.id.button2);
                textView3.setText(this.button2Text);
                if (this.button2Listener != null) {
                    inflate.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The listener is fetched from the builder at click time; nothing here
                            // dismisses the dialog, so the listener must close it if wanted.
                            Builder.this.button2Listener.onClick(dialog, -1);
                        }
                    });
                }
            }
            // Same rule as button 2: no text, including an empty string, means no text change and
            // no click handler for button 1.
            if (!TextUtils.isEmpty(this.button1Text)) {
                TextView textView4 = (TextView) inflate.findViewById(R.id.button1);
                textView4.setText(this.button1Text);
                if (this.button1Listener != null) {
                    inflate.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Uses -2 (BUTTON_NEGATIVE), so a listener shared by both buttons can
                            // tell them apart from button 2's -1.
                            Builder.this.button1Listener.onClick(dialog, -2);
                        }
                    });
                }
            }
            // Blocks only outside-touch cancellation; the back key can still cancel because
            // cancelable is left at its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        // Widens the margins of a title that wraps onto more than one line.
        private void adjustLineMargin(TextView textView) {
            Object[] objArr = {textView};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8795926)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8795926);
            } else if (textView.getLineCount() > 1) {
                // The cast requires the title's parent in the layout to be a LinearLayout; another
                // parent type would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Sets 21dp left and right and 27dp top and bottom, converted to pixels with the
                // builder's context; a one-line title keeps the layout's margins.
                layoutParams.setMargins(WindowInsetsUtils.dp2px(this.context, 21.0f), WindowInsetsUtils.dp2px(this.context, 27.0f), WindowInsetsUtils.dp2px(this.context, 21.0f), WindowInsetsUtils.dp2px(this.context, 27.0f));
                // Reassigning the mutated params makes the view request a new layout so the
                // margins take effect.
                textView.setLayoutParams(layoutParams);
            }
        }

        /**
         * A static bridge, because LineCountAdjuster is a separate top-level class and cannot call
         * the private adjustLineMargin directly.
         */
        public static void adjustLineMarginFor(Builder builder, TextView textView) {
            builder.adjustLineMargin(textView);
        }
    }

    public TitleContentDialog(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TitleContentDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14250132)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14250132);
        }
    }
}
