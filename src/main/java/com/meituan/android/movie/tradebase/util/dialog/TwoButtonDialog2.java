/*
 * Builds a modal dialog with a title, a content text and two buttons from a fixed layout. The
 * caller chains the Builder setters and then calls create(), which inflates the layout, copies the
 * texts into its views and hooks each button to its stored listener, returning the dialog unshown.
 * The two buttons report different which-values, so one listener can serve both. The Builder
 * constructor, create() and the dialog constructor first give an installed Robust patch the chance
 * to handle the call via PatchProxy.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TwoButtonDialog2 extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogInterface.OnClickListener button1Listener;
        public String button1Text;
        public DialogInterface.OnClickListener button2Listener;
        public String button2Text;
        public String content;
        public Context context;
        public int defaultResult;
        public String title;

        public Builder(Context context2) {
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            // If a patch takes over, the context stays null and create() would then fail on
            // getSystemService.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8839161)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8839161);
                return;
            }
            this.defaultResult = -1;
            this.context = context2;
        }

        public final Builder setTitle(String str) {
            this.title = str;
            return this;
        }

        public final Builder setContent(String str) {
            this.content = str;
            return this;
        }

        /**
         * The text must be non-null for create() to use either argument; the listener then
         * receives BUTTON_POSITIVE (-1).
         */
        public final Builder setButton2(String str, DialogInterface.OnClickListener onClickListener) {
            this.button2Text = str;
            this.button2Listener = onClickListener;
            return this;
        }

        /**
         * The text must be non-null for create() to use either argument; the listener then
         * receives BUTTON_NEGATIVE (-2).
         */
        public final Builder setButton1(String str, DialogInterface.OnClickListener onClickListener) {
            this.button1Text = str;
            this.button1Listener = onClickListener;
            return this;
        }

        /**
         * Every call yields a separate dialog with newly inflated views; click handlers keep a
         * reference to this builder and read its listener fields when clicked.
         */
        public final TwoButtonDialog2 create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4893894)) {
                return (TwoButtonDialog2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4893894);
            }
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final TwoButtonDialog2 dialog = new TwoButtonDialog2(this.context, R.style.movie_custome_dialog);
            // Inflated with no parent, so size attributes on the layout root are dropped in favour
            // of the full-width, wrap-content params given below.
            View inflate = layoutInflater.inflate(R.layout.movie_custome_dialog6, null);
            dialog.addContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) inflate.findViewById(R.id.title)).setText(this.title);
            ((TextView) inflate.findViewById(R.id.content)).setText(this.content);
            // A null text leaves button 2 as the layout defines it, with no click handler; an
            // empty string still counts as present here.
            if (this.button2Text != null) {
                ((TextView) inflate.findViewById(R.id.button2)).setText(this.button2Text);
                if (this.button2Listener != null) {
                    ((TextView) inflate.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Looks up the builder's current button 2 listener per click and
                            // passes -1; the dialog is not dismissed here, so the listener must do
                            // it.
                            Builder.this.button2Listener.onClick(dialog, -1);
                        }
                    });
                }
            }
            // Same rule for button 1: null text means neither the text nor the listener is
            // applied.
            if (this.button1Text != null) {
                ((TextView) inflate.findViewById(R.id.button1)).setText(this.button1Text);
                if (this.button1Listener != null) {
                    ((TextView) inflate.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Passes -2 so a listener can tell button 1 from button 2's -1;
                            // dismissal is again left to the listener.
                            Builder.this.button1Listener.onClick(dialog, -2);
                        }
                    });
                }
            }
            // Prevents only outside-touch cancellation; the back key still cancels, as cancelable
            // keeps its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public TwoButtonDialog2(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TwoButtonDialog2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6082452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6082452);
        }
    }
}
