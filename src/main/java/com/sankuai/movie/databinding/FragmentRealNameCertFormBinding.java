/*
 * View binding for the real-name certification form. inflate loads
 * R.layout.fragment_real_name_cert_form, and the private bind method resolves fifteen child views
 * by id. The constructor then stores them, together with the root, as public fields. bind returns
 * a binding only when every lookup succeeds; otherwise it throws a NullPointerException naming a
 * missing field. The inflated root is cast to LinearLayout and returned by getRoot. Each method
 * and the constructor first offer the call to the changeQuickRedirect patch hook, and an accepted
 * call returns the hook's result instead.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FragmentRealNameCertFormBinding implements ViewBinding {
    /**
     * Static hook checked first by every method and the constructor of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button btnSubmit;
    public CheckBox cbAgreement;
    /**
     * Held as a plain View, so bind applies no cast to it and any view type with that id is
     * accepted.
     */
    public View dividerNation;
    public EditText etIdNo;
    public EditText etName;
    public ImageView ivIdNoClear;
    public ImageView ivNameClear;
    /**
     * The inflated root itself, not a child found by id; getRoot returns it.
     */
    public LinearLayout rootLayout;
    public LinearLayout rowAgreement;
    public LinearLayout rowIdType;
    public LinearLayout rowNation;
    public TextView tvAgreementLink;
    public TextView tvIdType;
    public TextView tvNation;
    public TextView tvPhone;
    public TextView tvTip;

    /**
     * Private, so only bind creates instances, and bind calls it only after every argument has
     * been checked as non-null. If the hook takes the call, every field stays null.
     */
    private FragmentRealNameCertFormBinding(LinearLayout rootLayout, Button btnSubmit, CheckBox cbAgreement, View dividerNation, EditText etIdNo, EditText etName, ImageView ivIdNoClear, ImageView ivNameClear, LinearLayout rowAgreement, LinearLayout rowIdType, LinearLayout rowNation, TextView tvAgreementLink, TextView tvIdType, TextView tvNation, TextView tvPhone, TextView tvTip) {
        Object[] args = {rootLayout, btnSubmit, cbAgreement, dividerNation, etIdNo, etName, ivIdNoClear, ivNameClear, rowAgreement, rowIdType, rowNation, tvAgreementLink, tvIdType, tvNation, tvPhone, tvTip};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8884916)) {
            PatchProxy.accessDispatch(args, this, redirect, 8884916);
            return;
        }
        this.rootLayout = rootLayout;
        this.btnSubmit = btnSubmit;
        this.cbAgreement = cbAgreement;
        this.dividerNation = dividerNation;
        this.etIdNo = etIdNo;
        this.etName = etName;
        this.ivIdNoClear = ivIdNoClear;
        this.ivNameClear = ivNameClear;
        this.rowAgreement = rowAgreement;
        this.rowIdType = rowIdType;
        this.rowNation = rowNation;
        this.tvAgreementLink = tvAgreementLink;
        this.tvIdType = tvIdType;
        this.tvNation = tvNation;
        this.tvPhone = tvPhone;
        this.tvTip = tvTip;
    }

    // Looks up every child view and names the first one that is missing.
    private static FragmentRealNameCertFormBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9309579)) {
            return (FragmentRealNameCertFormBinding) PatchProxy.accessDispatch(args, null, redirect, 9309579);
        }
        // findViewById returns null when the id is absent. A view that has the id but is of
        // another type fails the cast with ClassCastException instead of reaching the null checks.
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        // Records the field name rather than the resource name, for example etIdNo for
        // R.id.et_id_no.
        String missingId;
        if (btnSubmit != null) {
            // Each lookup runs only after all earlier ones succeed. If both cb_agreement and
            // tv_tip are absent, only cbAgreement is reported.
            CheckBox cbAgreement = (CheckBox) view.findViewById(R.id.cb_agreement);
            if (cbAgreement != null) {
                View dividerNation = view.findViewById(R.id.divider_nation);
                if (dividerNation != null) {
                    EditText etIdNo = (EditText) view.findViewById(R.id.et_id_no);
                    if (etIdNo != null) {
                        EditText etName = (EditText) view.findViewById(R.id.et_name);
                        if (etName != null) {
                            ImageView ivIdNoClear = (ImageView) view.findViewById(R.id.iv_id_no_clear);
                            if (ivIdNoClear != null) {
                                ImageView ivNameClear = (ImageView) view.findViewById(R.id.iv_name_clear);
                                if (ivNameClear != null) {
                                    LinearLayout rowAgreement = (LinearLayout) view.findViewById(R.id.row_agreement);
                                    if (rowAgreement != null) {
                                        LinearLayout rowIdType = (LinearLayout) view.findViewById(R.id.row_id_type);
                                        if (rowIdType != null) {
                                            LinearLayout rowNation = (LinearLayout) view.findViewById(R.id.row_nation);
                                            if (rowNation != null) {
                                                TextView tvAgreementLink = (TextView) view.findViewById(R.id.tv_agreement_link);
                                                if (tvAgreementLink != null) {
                                                    TextView tvIdType = (TextView) view.findViewById(R.id.tv_id_type);
                                                    if (tvIdType != null) {
                                                        TextView tvNation = (TextView) view.findViewById(R.id.tv_nation);
                                                        if (tvNation != null) {
                                                            TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
                                                            if (tvPhone != null) {
                                                                TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
                                                                if (tvTip != null) {
                                                                    // The root is cast to LinearLayout without a check.
                                                                    // A layout with another root type throws
                                                                    // ClassCastException here, even after all fifteen
                                                                    // lookups have succeeded.
                                                                    return new FragmentRealNameCertFormBinding((LinearLayout) view, btnSubmit, cbAgreement, dividerNation, etIdNo, etName, ivIdNoClear, ivNameClear, rowAgreement, rowIdType, rowNation, tvAgreementLink, tvIdType, tvNation, tvPhone, tvTip);
                                                                }
                                                                // Reached only when every earlier view was found and
                                                                // only tv_tip is absent.
                                                                missingId = "tvTip";
                                                            } else {
                                                                missingId = "tvPhone";
                                                            }
                                                        } else {
                                                            missingId = "tvNation";
                                                        }
                                                    } else {
                                                        missingId = "tvIdType";
                                                    }
                                                } else {
                                                    missingId = "tvAgreementLink";
                                                }
                                            } else {
                                                missingId = "rowNation";
                                            }
                                        } else {
                                            missingId = "rowIdType";
                                        }
                                    } else {
                                        missingId = "rowAgreement";
                                    }
                                } else {
                                    missingId = "ivNameClear";
                                }
                            } else {
                                missingId = "ivIdNoClear";
                            }
                        } else {
                            missingId = "etName";
                        }
                    } else {
                        missingId = "etIdNo";
                    }
                } else {
                    missingId = "dividerNation";
                }
            } else {
                missingId = "cbAgreement";
            }
        } else {
            missingId = "btnSubmit";
        }
        // For example, if et_name is absent but everything before it is present, the message reads
        // "Missing required view with ID: etName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentRealNameCertFormBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates with a null parent and attachToParent false, so the root is not added to any
        // container.
        return PatchProxy.isSupport(args, null, redirect, 3360793) ? (FragmentRealNameCertFormBinding) PatchProxy.accessDispatch(args, null, redirect, 3360793) : inflate(layoutInflater, null, false);
    }

    public static FragmentRealNameCertFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14781558)) {
            return (FragmentRealNameCertFormBinding) PatchProxy.accessDispatch(args, null, redirect, 14781558);
        }
        // Always passes false to attach, so inflate returns the layout root rather than the
        // parent. viewGroup still supplies layout parameters when it is non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_real_name_cert_form, viewGroup, false);
        if (attachToParent) {
            // Attaching is done by hand. With attachToParent true, viewGroup must be non-null, or
            // this line throws NullPointerException.
            viewGroup.addView(inflate);
        }
        // Binding runs after attaching, so if a lookup fails, the view has already been added to
        // viewGroup when the exception propagates.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The same view that bind received and cast to LinearLayout.
        return this.rootLayout;
    }
}
