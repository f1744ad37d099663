/*
 * Shows the result screen after an automatic prepay, built from a Prepay that newInstance stores
 * under "extra_prepay" and onCreate reads back. onViewCreated binds the two title lines, the
 * repayment tips, an optional agreement row with a checkbox, and one or two buttons; if no Prepay
 * is present it ends the flow at once. The right button ends the flow with success, the left
 * button opens the launch URL held in its tag, and the agreement link opens the agreement URL.
 * Every click logs analytics events whose parameters come from e() and f(), and both of those read
 * the checkbox through isAgreementChecked. showIn places the fragment into the R.id.content
 * container. Apart from isCancelable, each method first offers its call to PatchProxy and skips
 * its own body when a redirect handles it.
 */
package com.meituan.android.pay.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.Prepay;
import com.meituan.android.pay.model.bean.PrepayAgreement;
import com.meituan.android.pay.model.bean.PrepaySuccessButtons;
import com.meituan.android.pay.model.bean.PrepayTitle;
import com.meituan.android.pay.retrofit.PayParamsReporter;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class PrepayAutoSuccessFragment extends PayBaseFragment implements View.OnClickListener {
    /**
     * Passed to every PatchProxy check in this class as the source of installed redirects.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null when arguments are missing; onViewCreated then ends the page instead of binding
     * views.
     */
    private Prepay prepay;

    public PrepayAutoSuccessFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "82e2ac4d834dc0f99ce6fd6d1bf26e5a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "82e2ac4d834dc0f99ce6fd6d1bf26e5a", new Class[0], Void.TYPE);
        }
    }

    public static PrepayAutoSuccessFragment newInstance(Prepay prepay) {
        if (PatchProxy.isSupport(new Object[]{prepay}, null, patchRedirect, true, "03113fe32a7d3c7d86a72c24a4ac62c5", new Class[]{Prepay.class}, PrepayAutoSuccessFragment.class)) {
            return (PrepayAutoSuccessFragment) PatchProxy.accessDispatch(new Object[]{prepay}, null, patchRedirect, true, "03113fe32a7d3c7d86a72c24a4ac62c5", new Class[]{Prepay.class}, PrepayAutoSuccessFragment.class);
        }
        PrepayAutoSuccessFragment prepayAutoSuccessFragment = new PrepayAutoSuccessFragment();
        Bundle bundle = new Bundle();
        // The key "extra_prepay" must match the one onCreate reads.
        bundle.putSerializable("extra_prepay", prepay);
        prepayAutoSuccessFragment.setArguments(bundle);
        return prepayAutoSuccessFragment;
    }

    public final void showIn(FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, this, patchRedirect, false, "c27b10fef0d14a36adaf62e277501d93", new Class[]{FragmentManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, this, patchRedirect, false, "c27b10fef0d14a36adaf62e277501d93", new Class[]{FragmentManager.class}, Void.TYPE);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever fragment currently occupies R.id.content in the given manager.
        transaction.replace(R.id.content, this);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, at the cost that the change may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override // com.meituan.android.paybase.common.fragment.PayBaseFragment
    public final boolean isCancelable() {
        // Always true, with no PatchProxy check in front of it.
        return true;
    }

    private void finishPage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cc69ab71281b133f86b89bcb7b28a44e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cc69ab71281b133f86b89bcb7b28a44e", new Class[0], Void.TYPE);
            return;
        }
        // Reports success to the host first, then removes this fragment with a state-loss-tolerant
        // commit.
        PayActivity.finishWithSuccess(getContext());
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "3e289aea64438eb1995fc1baba594f0a", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "3e289aea64438eb1995fc1baba594f0a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            // The cast yields null when the key is absent.
            this.prepay = (Prepay) getArguments().getSerializable("extra_prepay");
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "5084277c5edc9b5f08818a28254c655e", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "5084277c5edc9b5f08818a28254c655e", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.mpay__fragment_prepay_auto_success, viewGroup, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "8759a99615afb4e5a07f401b75889655", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "8759a99615afb4e5a07f401b75889655", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // With nothing to show, the page closes with success immediately and no views are bound.
        if (this.prepay == null) {
            finishPage();
            return;
        }
        PrepayTitle title = this.prepay.getTitle();
        // A missing title leaves both title views with their layout text.
        if (title != null) {
            ((TextView) view.findViewById(R.id.prepay_success_title_first)).setText(title.getFirstLine());
            ((TextView) view.findViewById(R.id.prepay_success_title_second)).setText(title.getSecondLine());
        }
        ((TextView) view.findViewById(R.id.prepay_success_tips)).setText(this.prepay.getRepaymentTips());
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.prepay_agreement_container);
        PrepayAgreement agreement = this.prepay.getAgreement();
        // The agreement row appears only when an agreement exists and its display flag is set.
        if (agreement != null && agreement.isDisplay()) {
            linearLayout.setVisibility(View.VISIBLE);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.prepay_agreement_checkbox);
            // The checkbox is shown and enabled only when the agreement permits it, and its
            // initial state mirrors isChecked. When it is hidden, isAgreementChecked reports false
            // whatever its checked state.
            if (agreement.isPermitCheckbox()) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setEnabled(true);
                if (agreement.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.prepay_agreement_prefix)).setText(agreement.getAgreementPrefix());
            TextView textView = (TextView) view.findViewById(R.id.prepay_agreement_link);
            textView.setText(agreement.getAgreementName());
            textView.setOnClickListener(this);
            // onClick reads the agreement URL back from this tag.
            textView.setTag(agreement.getAgreementUrl());
        } else {
            // Without an agreement row, the divider below gets a 30 dp top margin, converted to
            // pixels, to fill the gap. The cast assumes the divider's parent is a LinearLayout.
            linearLayout.setVisibility(View.GONE);
            View findViewById = view.findViewById(R.id.prepay_success_divider);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 30.0f), 0, 0);
            findViewById.setLayoutParams(layoutParams);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.prepay_success_right_btn);
        // The listener is attached before the successButtons check, so the right button ends the
        // page even when no button config arrives.
        textView2.setOnClickListener(this);
        PrepaySuccessButtons successButtons = this.prepay.getSuccessButtons();
        // Without button config, the right button keeps its layout text and the left button and
        // its divider stay as laid out.
        if (successButtons == null) {
            return;
        }
        textView2.setText(successButtons.getNoFunctionButtonText());
        // The left button and its divider are shown only when both the button text and the launch
        // URL are non-empty. trackConfirmClick later uses this visibility to tell the one-button
        // layout from the two-button one.
        if (!TextUtils.isEmpty(successButtons.getFunctionButtonText()) && !TextUtils.isEmpty(successButtons.getButtonLaunchUrl())) {
            view.findViewById(R.id.prepay_success_alert_divider).setVisibility(View.VISIBLE);
            TextView textView3 = (TextView) view.findViewById(R.id.prepay_success_left_btn);
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(successButtons.getFunctionButtonText());
            textView3.setTag(successButtons.getButtonLaunchUrl());
            textView3.setOnClickListener(this);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "20b4d2cbe33bc8c985147109b50fb08f", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "20b4d2cbe33bc8c985147109b50fb08f", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = view.getId();
        if (id == R.id.prepay_success_right_btn) {
            trackConfirmClick();
            // f() adds the checkbox state and three PayParamsReporter values to this event.
            Analytics.logEvent("b_l1ov1n8r", "", f(), Analytics.EventType.CLICK, null);
            finishPage();
        } else if (id == R.id.prepay_success_left_btn) {
            // Opens the tag URL with the fixed code 29. Unlike the right button, this leaves the
            // page open.
            PayUrlUtils.openUrl(getActivity(), (String) view.getTag(), 29);
            Analytics.logEvent("b_zohgbxcn", "点击立即支付垫款", e(), Analytics.EventType.CLICK, null);
            Analytics.logEvent("b_l1ov1n8r", "", f(), Analytics.EventType.CLICK, null);
        } else if (id == R.id.prepay_agreement_link) {
            // Opens the agreement URL held in the link's tag.
            PayUrlUtils.openUrl(getActivity(), (String) view.getTag());
            Analytics.logEvent("b_rez0t1qo", "点击“小美垫付协议”", null, Analytics.EventType.CLICK, null);
        }
    }

    private void trackConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "456be6325b5007230471aa4367bf25b6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "456be6325b5007230471aa4367bf25b6", new Class[0], Void.TYPE);
            return;
        }
        boolean z = false;
        View view = getView();
        if (view != null) {
            // A missing root view counts as the one-button layout, so the single-button event is
            // logged.
            z = ((TextView) view.findViewById(R.id.prepay_success_left_btn)).getVisibility() == View.VISIBLE;
        }
        if (z) {
            Analytics.logEvent("b_qfl50spr", "点击“双BTN-知道了”", e(), Analytics.EventType.CLICK, null);
        } else {
            Analytics.logEvent("b_3slrgnss", "点击“单BTN-知道了”", e(), Analytics.EventType.CLICK, null);
        }
    }

    /**
     * Returns a map holding only IS_VALID=TRUE when the agreement box is checked, and null
     * otherwise, so unchecked clicks log their event with no parameters.
     */
    private Map<String, Object> e() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "24a81252c6c8335d99efcab0361b17c2", new Class[0], Map.class) ? (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "24a81252c6c8335d99efcab0361b17c2", new Class[0], Map.class) : isAgreementChecked() ? new Analytics.Builder().add("IS_VALID", "TRUE").build() : null;
    }

    /**
     * Always builds a map: hasChecked from isAgreementChecked plus nb_scene, trans_id and
     * user_property as returned by PayParamsReporter.getParam.
     */
    private Map<String, Object> f() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bfba8f8f48f1d2d43eda807a106ec77b", new Class[0], Map.class) ? (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bfba8f8f48f1d2d43eda807a106ec77b", new Class[0], Map.class) : new Analytics.Builder().add("hasChecked", Boolean.valueOf(isAgreementChecked())).add("nb_scene", PayParamsReporter.getParam("nb_scene")).add("trans_id", PayParamsReporter.getParam("trans_id")).add("user_property", PayParamsReporter.getParam("user_property")).build();
    }

    /**
     * Reads the checkbox's own visibility flag, not its parent row's. It returns false when the
     * root view is gone, the checkbox is absent, or the checkbox is not VISIBLE, and the checked
     * state otherwise.
     */
    private boolean isAgreementChecked() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "729aa976ed2e80a8437d37f3528522ac", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "729aa976ed2e80a8437d37f3528522ac", new Class[0], Boolean.TYPE)).booleanValue();
        }
        View view = getView();
        if (view != null) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.prepay_agreement_checkbox);
            if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
                return checkBox.isChecked();
            }
            return false;
        }
        return false;
    }
}
