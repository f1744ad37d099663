/*
 * Builds a modal dialog with a title, a content text and a single button from its own layout. A
 * caller sets the texts and the button through the chained Builder setters and then calls
 * create(), which inflates the layout, copies the builder's fields into its text views and hooks
 * the button to the stored listener. The resulting dialog is returned without being shown. The
 * Builder constructor, create() and the dialog constructor each first check PatchProxy so that an
 * installed Robust patch can run in place of their body.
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

public final class SimpleDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogInterface.OnClickListener buttonListener;
        public String buttonText;
        public String content;
        public Context context;
        public int defaultResult;
        public String title;

        public Builder(Context context2) {
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            // If a patch takes this call, the context is never stored and a later create() would
            // fail dereferencing it.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 654510)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 654510);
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
         * A listener passed with null text is kept but never attached, since create() wires the
         * click only when the text is present.
         */
        public final Builder setButton(String str, DialogInterface.OnClickListener onClickListener) {
            this.buttonText = str;
            this.buttonListener = onClickListener;
            return this;
        }

        /**
         * Reads the builder's fields at call time and builds new views, so changing the builder
         * afterwards does not alter an existing dialog's texts.
         */
        public final SimpleDialog create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9393183)) {
                return (SimpleDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9393183);
            }
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final SimpleDialog dialog = new SimpleDialog(this.context, R.style.movie_custome_dialog);
            // No parent is given, so the layout root's size attributes are ignored and the params
            // below decide the size: full width, height of the content.
            View inflate = layoutInflater.inflate(R.layout.movie_custome_dialog2, null);
            dialog.addContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) inflate.findViewById(R.id.title)).setText(this.title);
            ((TextView) inflate.findViewById(R.id.content)).setText(this.content);
            // A null text leaves the layout's own button text and skips the click handler
            // entirely.
            if (this.buttonText != null) {
                ((TextView) inflate.findViewById(R.id.button)).setText(this.buttonText);
                if (this.buttonListener != null) {
                    ((TextView) inflate.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The builder's current listener is looked up on each click and called
                            // with BUTTON_POSITIVE (-1); the dialog stays open unless the listener
                            // dismisses it.
                            Builder.this.buttonListener.onClick(dialog, -1);
                        }
                    });
                }
            }
            // Outside touches no longer close it, while the back key can still cancel it as
            // cancelable is untouched.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public SimpleDialog(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SimpleDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9412290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9412290);
        }
    }
}
