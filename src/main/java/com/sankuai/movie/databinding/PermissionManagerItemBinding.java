/*
 * View-binding holder for layout_permission_manager_item: a RelativeLayout root with a FrameLayout
 * button area, a text-view button, a switch, and title and content texts. It has no rebind
 * bookkeeping. inflate builds the tree with a plain LayoutInflater and optionally adds it to the
 * parent. bind then looks up each child by id once and passes it to the private constructor. A
 * missing id ends in a NullPointerException naming the field, so the layout and this class must
 * keep matching ids. As in the other bindings, each method first offers the call to PatchProxy.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class PermissionManagerItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Static patch hook checked at the start of every method except getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout flBtn;
    public AppCompatTextView ivBtn;
    /**
     * The layout root; bind casts the inflated view to RelativeLayout, so a different root type
     * throws ClassCastException.
     */
    public RelativeLayout rootView;
    public SwitchCompat switchBtn;
    public AppCompatTextView tvContent;
    public AppCompatTextView tvTitle;

    /**
     * Delegates with a null parent and attachToRoot false, so the item has no parent layout params
     * and is not attached.
     */
    public static PermissionManagerItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13358965)) {
            return (PermissionManagerItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 13358965);
        }
        return inflate(layoutInflater, null, false);
    }

    public static PermissionManagerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 15847138)) {
            return (PermissionManagerItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 15847138);
        }
        // Always inflated unattached and added afterwards, so the root passed to bind is the item
        // view rather than the parent; with attachToRoot true, viewGroup must be non-null or
        // addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.layout_permission_manager_item, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view and reports the first one that is missing
    private static PermissionManagerItemBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13797492)) {
            return (PermissionManagerItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 13797492);
        }
        String missingId;
        // Lookups are nested in the order flBtn, ivBtn, switchBtn, tvContent, tvTitle and stop at
        // the first null; for example, if both switch_btn and tv_title are absent, the message
        // names switchBtn.
        FrameLayout flBtn = (FrameLayout) view.findViewById(R.id.fl_btn);
        if (flBtn != null) {
            AppCompatTextView ivBtn = (AppCompatTextView) view.findViewById(R.id.iv_btn);
            if (ivBtn != null) {
                SwitchCompat switchBtn = (SwitchCompat) view.findViewById(R.id.switch_btn);
                if (switchBtn != null) {
                    AppCompatTextView tvContent = (AppCompatTextView) view.findViewById(R.id.tv_content);
                    if (tvContent != null) {
                        AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            // All five children were found; the root itself is cast rather than
                            // looked up, so the view passed in must be the layout's
                            // RelativeLayout.
                            return new PermissionManagerItemBinding((RelativeLayout) view, flBtn, ivBtn, switchBtn, tvContent, tvTitle);
                        }
                        missingId = "tvTitle";
                    } else {
                        missingId = "tvContent";
                    }
                } else {
                    missingId = "switchBtn";
                }
            } else {
                missingId = "ivBtn";
            }
        } else {
            missingId = "flBtn";
        }
        // Produces a message such as "Missing required view with ID: tvContent", using the field
        // name rather than the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private so instances come only from bind; if a patch takes the call, every field is left
     * null.
     */
    private PermissionManagerItemBinding(RelativeLayout rootView, FrameLayout flBtn, AppCompatTextView ivBtn, SwitchCompat switchBtn, AppCompatTextView tvContent, AppCompatTextView tvTitle) {
        Object[] objArr = {rootView, flBtn, ivBtn, switchBtn, tvContent, tvTitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7524001)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7524001);
            return;
        }
        this.rootView = rootView;
        this.flBtn = flBtn;
        this.ivBtn = ivBtn;
        this.switchBtn = switchBtn;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Implements ViewBinding.getRoot with the stored RelativeLayout, narrowing the return type
     * from View so callers need no cast.
     */
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

}
