/*
 * View binding for the screen that shows a verified real-name record. inflate loads
 * R.layout.fragment_real_name_verified, and the private bind method resolves eight child views by
 * id. It then calls the private constructor, which stores those views and the root as public
 * fields. bind checks the views one at a time in a fixed order and throws a NullPointerException
 * naming the first missing one. The root is cast to LinearLayout and returned by getRoot. Every
 * method and the constructor offer the call to the changeQuickRedirect patch hook first.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FragmentRealNameVerifiedBinding implements ViewBinding {
    /**
     * Shared static hook consulted at the start of every method and the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain View, so no cast is applied when bind finds it.
     */
    public View dividerVerifiedNation;
    public LinearLayout rootLayout;
    public LinearLayout rowVerifiedNation;
    public TextView tvPhone;
    public TextView tvVerifiedIdNo;
    public TextView tvVerifiedIdType;
    public TextView tvVerifiedName;
    /**
     * Typed as LinearLayout, so bind casts the view found under R.id.tv_verified_name_tag to that
     * type.
     */
    public LinearLayout tvVerifiedNameTag;
    public TextView tvVerifiedNation;

    /**
     * Only bind calls this, and only with non-null views. If the hook takes the call, all nine
     * fields remain null.
     */
    private FragmentRealNameVerifiedBinding(LinearLayout rootLayout, View dividerVerifiedNation, LinearLayout rowVerifiedNation, TextView tvPhone, TextView tvVerifiedIdNo, TextView tvVerifiedIdType, TextView tvVerifiedName, LinearLayout tvVerifiedNameTag, TextView tvVerifiedNation) {
        Object[] args = {rootLayout, dividerVerifiedNation, rowVerifiedNation, tvPhone, tvVerifiedIdNo, tvVerifiedIdType, tvVerifiedName, tvVerifiedNameTag, tvVerifiedNation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 806821)) {
            PatchProxy.accessDispatch(args, this, redirect, 806821);
            return;
        }
        this.rootLayout = rootLayout;
        this.dividerVerifiedNation = dividerVerifiedNation;
        this.rowVerifiedNation = rowVerifiedNation;
        this.tvPhone = tvPhone;
        this.tvVerifiedIdNo = tvVerifiedIdNo;
        this.tvVerifiedIdType = tvVerifiedIdType;
        this.tvVerifiedName = tvVerifiedName;
        this.tvVerifiedNameTag = tvVerifiedNameTag;
        this.tvVerifiedNation = tvVerifiedNation;
    }

    // Looks up every child view and names the first one that is missing.
    private static FragmentRealNameVerifiedBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12019164)) {
            return (FragmentRealNameVerifiedBinding) PatchProxy.accessDispatch(args, null, redirect, 12019164);
        }
        // A view with a matching id but the wrong type throws ClassCastException at its cast
        // rather than being reported as missing.
        View dividerVerifiedNation = view.findViewById(R.id.divider_verified_nation);
        // Receives the field name used in the error text, for example tvVerifiedIdNo for
        // R.id.tv_verified_id_no.
        String missingId;
        if (dividerVerifiedNation != null) {
            LinearLayout rowVerifiedNation = (LinearLayout) view.findViewById(R.id.row_verified_nation);
            if (rowVerifiedNation != null) {
                // Looked up only after the divider and the nation row were found. Any view later
                // in this chain is checked only if every earlier one exists.
                TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
                if (tvPhone != null) {
                    TextView tvVerifiedIdNo = (TextView) view.findViewById(R.id.tv_verified_id_no);
                    if (tvVerifiedIdNo != null) {
                        TextView tvVerifiedIdType = (TextView) view.findViewById(R.id.tv_verified_id_type);
                        if (tvVerifiedIdType != null) {
                            TextView tvVerifiedName = (TextView) view.findViewById(R.id.tv_verified_name);
                            if (tvVerifiedName != null) {
                                LinearLayout tvVerifiedNameTag = (LinearLayout) view.findViewById(R.id.tv_verified_name_tag);
                                if (tvVerifiedNameTag != null) {
                                    TextView tvVerifiedNation = (TextView) view.findViewById(R.id.tv_verified_nation);
                                    if (tvVerifiedNation != null) {
                                        // The root is cast to LinearLayout unchecked, so any other
                                        // root type fails here with ClassCastException.
                                        return new FragmentRealNameVerifiedBinding((LinearLayout) view, dividerVerifiedNation, rowVerifiedNation, tvPhone, tvVerifiedIdNo, tvVerifiedIdType, tvVerifiedName, tvVerifiedNameTag, tvVerifiedNation);
                                    }
                                    missingId = "tvVerifiedNation";
                                } else {
                                    missingId = "tvVerifiedNameTag";
                                }
                            } else {
                                missingId = "tvVerifiedName";
                            }
                        } else {
                            missingId = "tvVerifiedIdType";
                        }
                    } else {
                        missingId = "tvVerifiedIdNo";
                    }
                } else {
                    missingId = "tvPhone";
                }
            } else {
                missingId = "rowVerifiedNation";
            }
        } else {
            missingId = "dividerVerifiedNation";
        }
        // For example, if tv_verified_name is absent but every earlier view is present, the
        // message ends in tvVerifiedName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentRealNameVerifiedBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Uses a null parent and no attaching.
        return PatchProxy.isSupport(args, null, redirect, 4343971) ? (FragmentRealNameVerifiedBinding) PatchProxy.accessDispatch(args, null, redirect, 4343971) : inflate(layoutInflater, null, false);
    }

    public static FragmentRealNameVerifiedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6406917)) {
            return (FragmentRealNameVerifiedBinding) PatchProxy.accessDispatch(args, null, redirect, 6406917);
        }
        // Passes false to attach so that the returned view is the layout root. viewGroup, when
        // non-null, still provides layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_real_name_verified, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        // bind runs after any attaching, so a missing view raises the exception with the root
        // already added to viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The inflated root that bind received.
        return this.rootLayout;
    }
}
