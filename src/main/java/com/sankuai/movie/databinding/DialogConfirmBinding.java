/*
 * Binds a confirm dialog layout to typed fields. The inflate overloads inflate
 * R.layout.dialog_drarevel_confirm, attach it to a parent if asked, and hand the root to bind.
 * bind looks up the two buttons and two text views and builds the instance through the private
 * constructor. Every method first asks PatchProxy, using the static changeQuickRedirect, whether
 * to hand the call to accessDispatch; when it does, the body is skipped and any dispatched result
 * is returned.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Each view field is assigned once, in the constructor, from the lookups made in bind; getRoot()
 * returns the LinearLayout passed there.
 */
public final class DialogConfirmBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Static and shared by all instances; each method passes it to PatchProxy.isSupport before
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout rootLayout;
    public Button btnNegative;
    public Button btnPositive;
    public TextView tvContent;
    public TextView tvTitle;


    private DialogConfirmBinding(LinearLayout linearLayout, Button button, Button button2, TextView textView, TextView textView2) {
        Object[] objArr = {linearLayout, button, button2, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10563047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10563047);
            return;
        }
        this.rootLayout = linearLayout;
        this.btnNegative = button;
        this.btnPositive = button2;
        this.tvContent = textView;
        this.tvTitle = textView2;
    }

    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent; it
     * delegates to the three-argument overload.
     */
    public static DialogConfirmBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11170357)) {
            return (DialogConfirmBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11170357);
        }
        return inflate(layoutInflater, null, false);
    }

    public static DialogConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1445762)) {
            return (DialogConfirmBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1445762);
        }
        // The layout is always inflated unattached and added by hand only when z is true, so z
        // true needs a non-null viewGroup or addView throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_drarevel_confirm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private static DialogConfirmBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1236098)) {
            return (DialogConfirmBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1236098);
        }
        // Preset to the second lookup's name: if btn_positive is missing, no branch overwrites it,
        // so the message ends in btnPositive.
        String str = "btnPositive";
        // Views are looked up in the order btn_negative, btn_positive, tv_content, tv_title, and
        // the first null stops the chain; for example, a layout lacking only tv_content sets str
        // to tvContent and throws without looking up tv_title.
        Button button = (Button) view.findViewById(R.id.btn_negative);
        if (button != null) {
            Button button2 = (Button) view.findViewById(R.id.btn_positive);
            if (button2 != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                if (textView != null) {
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_title);
                    if (textView2 != null) {
                        // The root is cast to LinearLayout, so a root of any other type throws
                        // ClassCastException here.
                        return new DialogConfirmBinding((LinearLayout) view, button, button2, textView, textView2);
                    }
                    str = "tvTitle";
                } else {
                    str = "tvContent";
                }
            }
        } else {
            str = "btnNegative";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
