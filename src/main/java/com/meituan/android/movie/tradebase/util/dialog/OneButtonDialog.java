/*
 * Builds a modal dialog with a title, a content text and one button from a fixed layout. Callers
 * chain the Builder setters and then call create(), which inflates the layout, fills the text
 * views from the builder's fields and wires the button to the stored listener. The dialog comes
 * back unshown. The Builder constructor, create() and the dialog constructor first offer the call
 * to a Robust patch redirect through PatchProxy, which takes over when a patch is installed for
 * that method.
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

public final class OneButtonDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogInterface.OnClickListener button2Listener;
        public String button2Text;
        public String content;
        public Context context;
        public int defaultResult;
        public String title;

        public Builder(Context context2) {
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            // When a patch handles this constructor, the body is skipped and the fields stay at
            // their Java defaults, including a null context.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2165767)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2165767);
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
         * The listener only matters if the text is non-null, because create() attaches a click
         * handler solely inside its text check.
         */
        public final Builder setButton2(String str, DialogInterface.OnClickListener onClickListener) {
            this.button2Text = str;
            this.button2Listener = onClickListener;
            return this;
        }

        /**
         * Each call inflates new views and a new dialog, so one builder can produce several
         * independent dialogs from its current fields.
         */
        public final OneButtonDialog create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10748535)) {
                return (OneButtonDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10748535);
            }
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final OneButtonDialog dialog = new OneButtonDialog(this.context, R.style.movie_custome_dialog);
            // Inflated without a parent, so the root's own layout size attributes are dropped; the
            // params passed to addContentView supply full width and wrap-content height instead.
            View inflate = layoutInflater.inflate(R.layout.movie_custome_dialog5, null);
            dialog.addContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) inflate.findViewById(R.id.title)).setText(this.title);
            ((TextView) inflate.findViewById(R.id.content)).setText(this.content);
            // With null text the button keeps whatever the layout defines and gets no click
            // handler, even if a listener was set.
            if (this.button2Text != null) {
                ((TextView) inflate.findViewById(R.id.button2)).setText(this.button2Text);
                if (this.button2Listener != null) {
                    ((TextView) inflate.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The listener field is read at click time, not at create(), and gets
                            // the dialog with BUTTON_POSITIVE (-1); nothing here dismisses the
                            // dialog, so the listener has to.
                            Builder.this.button2Listener.onClick(dialog, -1);
                        }
                    });
                }
            }
            // Only outside touches are blocked from closing it; the back key can still cancel,
            // since cancelable keeps its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public OneButtonDialog(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = OneButtonDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1978684)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1978684);
        }
    }
}
