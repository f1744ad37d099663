/*
 * View binding for activity_setting_privacy_single: a ConstraintLayout root with eleven required
 * children. These are two ConstraintLayout rows, a FrameLayout, two SwitchCompat controls and six
 * AppCompatTextView items. inflate() resolves to bind(), which finds each child by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws and names the
 * first missing view. Each method first checks PatchProxy for a redirect and, when one is taken,
 * returns its result without running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SettingPrivacySingleBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout ctlLabel;
    public ConstraintLayout ctlRecommend;
    public FrameLayout flTitle;
    public AppCompatTextView privacyDesc;
    public ConstraintLayout root;
    public SwitchCompat switchLabelBtn;
    public SwitchCompat switchRecommendBtn;
    public AppCompatTextView tvDesc;
    public AppCompatTextView tvLabelDesc;
    public AppCompatTextView tvLabelTitle;
    public AppCompatTextView tvRecommendDesc;
    public AppCompatTextView tvRecommendTitle;


    /**
     * Takes the root plus the eleven children in the order bind() finds them. When a redirect
     * handles the call, none of the fields is assigned and each stays at its default null.
     */
    private SettingPrivacySingleBinding(ConstraintLayout root, ConstraintLayout ctlLabel, ConstraintLayout ctlRecommend, FrameLayout flTitle, AppCompatTextView privacyDesc, SwitchCompat switchLabelBtn, SwitchCompat switchRecommendBtn, AppCompatTextView tvDesc, AppCompatTextView tvLabelDesc, AppCompatTextView tvLabelTitle, AppCompatTextView tvRecommendDesc, AppCompatTextView tvRecommendTitle) {
        Object[] args = {root, ctlLabel, ctlRecommend, flTitle, privacyDesc, switchLabelBtn, switchRecommendBtn, tvDesc, tvLabelDesc, tvLabelTitle, tvRecommendDesc, tvRecommendTitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8529306)) {
            PatchProxy.accessDispatch(args, this, redirect, 8529306);
            return;
        }
        this.root = root;
        this.ctlLabel = ctlLabel;
        this.ctlRecommend = ctlRecommend;
        this.flTitle = flTitle;
        this.privacyDesc = privacyDesc;
        this.switchLabelBtn = switchLabelBtn;
        this.switchRecommendBtn = switchRecommendBtn;
        this.tvDesc = tvDesc;
        this.tvLabelDesc = tvLabelDesc;
        this.tvLabelTitle = tvLabelTitle;
        this.tvRecommendDesc = tvRecommendDesc;
        this.tvRecommendTitle = tvRecommendTitle;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static SettingPrivacySingleBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12500377)) {
            return (SettingPrivacySingleBinding) PatchProxy.accessDispatch(args, null, redirect, 12500377);
        }
        // Passes a null parent and attachToParent false, so the returned root is not attached to
        // anything.
        return inflate(layoutInflater, null, false);
    }

    public static SettingPrivacySingleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5441808)) {
            return (SettingPrivacySingleBinding) PatchProxy.accessDispatch(args, null, redirect, 5441808);
        }
        // Inflated detached and added by hand afterwards, so the result is always the inflated
        // root. viewGroup must not be null when attachToParent is true, since addView() is then
        // called on it.
        View root = layoutInflater.inflate(R.layout.activity_setting_privacy_single, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private static SettingPrivacySingleBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2632018)) {
            return (SettingPrivacySingleBinding) PatchProxy.accessDispatch(args, null, redirect, 2632018);
        }
        // str starts as ctlLabel because that first lookup has no else branch. Every later failing
        // check overwrites str with its own name before control falls through to the throw.
        String str = "ctlLabel";
        ConstraintLayout ctlLabel = (ConstraintLayout) view.findViewById(R.id.ctl_label);
        if (ctlLabel != null) {
            ConstraintLayout ctlRecommend = (ConstraintLayout) view.findViewById(R.id.ctl_recommend);
            if (ctlRecommend != null) {
                FrameLayout flTitle = (FrameLayout) view.findViewById(R.id.fl_title);
                if (flTitle != null) {
                    AppCompatTextView privacyDesc = (AppCompatTextView) view.findViewById(R.id.privacy_desc);
                    if (privacyDesc != null) {
                        SwitchCompat switchLabelBtn = (SwitchCompat) view.findViewById(R.id.switch_label_btn);
                        if (switchLabelBtn != null) {
                            SwitchCompat switchRecommendBtn = (SwitchCompat) view.findViewById(R.id.switch_recommend_btn);
                            if (switchRecommendBtn != null) {
                                // Lookups run in a fixed order and stop at the first failure: if
                                // tv_desc and tv_label_title are both missing, only tvDesc is
                                // reported.
                                AppCompatTextView tvDesc = (AppCompatTextView) view.findViewById(R.id.tv_desc);
                                if (tvDesc != null) {
                                    AppCompatTextView tvLabelDesc = (AppCompatTextView) view.findViewById(R.id.tv_label_desc);
                                    if (tvLabelDesc != null) {
                                        AppCompatTextView tvLabelTitle = (AppCompatTextView) view.findViewById(R.id.tv_label_title);
                                        if (tvLabelTitle != null) {
                                            AppCompatTextView tvRecommendDesc = (AppCompatTextView) view.findViewById(R.id.tv_recommend_desc);
                                            if (tvRecommendDesc != null) {
                                                AppCompatTextView tvRecommendTitle = (AppCompatTextView) view.findViewById(R.id.tv_recommend_title);
                                                if (tvRecommendTitle != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The root is cast to ConstraintLayout, so
                                                    // a layout with another root type throws
                                                    // ClassCastException.
                                                    return new SettingPrivacySingleBinding((ConstraintLayout) view, ctlLabel, ctlRecommend, flTitle, privacyDesc, switchLabelBtn, switchRecommendBtn, tvDesc, tvLabelDesc, tvLabelTitle, tvRecommendDesc, tvRecommendTitle);
                                                }
                                                str = "tvRecommendTitle";
                                            } else {
                                                str = "tvRecommendDesc";
                                            }
                                        } else {
                                            str = "tvLabelTitle";
                                        }
                                    } else {
                                        str = "tvLabelDesc";
                                    }
                                } else {
                                    str = "tvDesc";
                                }
                            } else {
                                str = "switchRecommendBtn";
                            }
                        } else {
                            str = "switchLabelBtn";
                        }
                    } else {
                        str = "privacyDesc";
                    }
                } else {
                    str = "flTitle";
                }
            } else {
                str = "ctlRecommend";
            }
        }
        // concat() appends the name chosen above, for example ending the message with flTitle when
        // fl_title is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
