/*
 * Shows a confirmation screen for password-free payment, built from a BankInfo that newInstance
 * stores in the fragment arguments under "info" and onCreate reads back. onViewCreated fills the
 * title, tip, confirm button and opt-out checkbox from the BankInfo's NoPasswordPay section. A
 * confirm click sends a request through PayRequestService with this fragment as the
 * RequestCallback, so the four callback methods drive the progress indicator and the button state,
 * and they close the host activity with success once the response reports the order paid. Cancel
 * closes the activity as cancelled. Each method first asks PatchProxy whether a redirect is
 * installed for it and, if so, hands the call over and skips its own body.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.NoPasswordPay;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.retrofit.PayParamsReporter;
import com.meituan.android.pay.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.ThemeConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class NoPasswordPayFragment extends PayBaseFragment implements View.OnClickListener, RequestCallback {
    /**
     * Passed to every PatchProxy check in this class as the source of installed redirects.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only in onCreate, and only when the "info" argument exists. onViewCreated and onClick
     * dereference it directly, so the fragment must be built through newInstance with a non-null
     * BankInfo.
     */
    private BankInfo bankInfo;
    /**
     * Assigned only when a NoPasswordPay section exists. onRequestStart and onRequestFinal toggle
     * it to block repeated submits.
     */
    private Button confirmButton;
    /**
     * Its checked state becomes the third request argument: "1" when checked, "0" otherwise.
     */
    private CheckBox ignoreCheckBox;

    public NoPasswordPayFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "559512dcf03e22b1d80649b0566405c8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "559512dcf03e22b1d80649b0566405c8", new Class[0], Void.TYPE);
        }
    }

    public static NoPasswordPayFragment newInstance(BankInfo bankInfo) {
        if (PatchProxy.isSupport(new Object[]{bankInfo}, null, patchRedirect, true, "dd7f6f9c32f39316cf1ea132691c0f80", new Class[]{BankInfo.class}, NoPasswordPayFragment.class)) {
            return (NoPasswordPayFragment) PatchProxy.accessDispatch(new Object[]{bankInfo}, null, patchRedirect, true, "dd7f6f9c32f39316cf1ea132691c0f80", new Class[]{BankInfo.class}, NoPasswordPayFragment.class);
        }
        NoPasswordPayFragment noPasswordPayFragment = new NoPasswordPayFragment();
        Bundle bundle = new Bundle();
        // The key "info" must match the one onCreate reads.
        bundle.putSerializable("info", bankInfo);
        noPasswordPayFragment.setArguments(bundle);
        return noPasswordPayFragment;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "992923b7a5f03328333d9e6dbb81a1e8", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "992923b7a5f03328333d9e6dbb81a1e8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Arguments are null when the fragment is made with the bare constructor, and then
        // bankInfo stays null.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("info");
            if (serializable != null) {
                this.bankInfo = (BankInfo) serializable;
            }
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "f6ab7fd84fea77bc7c39fb4d481bb5a6", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "f6ab7fd84fea77bc7c39fb4d481bb5a6", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.mpay__fragment_no_password_pay, viewGroup, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "a712871c3b04783141bebd78c62880d0", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "a712871c3b04783141bebd78c62880d0", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        NoPasswordPay noPasswordPay = this.bankInfo.getNoPasswordPay();
        // Without a NoPasswordPay section the texts keep their layout defaults, confirmButton and
        // ignoreCheckBox stay null, and only the cancel view gets a listener.
        if (noPasswordPay != null) {
            ((TextView) view.findViewById(R.id.title)).setText(noPasswordPay.getTitle());
            ((TextView) view.findViewById(R.id.description)).setText(noPasswordPay.getTip());
            this.confirmButton = (Button) view.findViewById(R.id.confirm);
            this.confirmButton.setText(noPasswordPay.getConfirmText());
            // The tag carries the submit URL, but onClick reads the URL from bankInfo instead of
            // from the tag.
            this.confirmButton.setTag(this.bankInfo.getSubmitUrl());
            this.confirmButton.setOnClickListener(this);
            ButtonStyler.applyStyle(getActivity(), this.confirmButton);
            this.ignoreCheckBox = (CheckBox) view.findViewById(R.id.ckb_ignore);
            this.ignoreCheckBox.setText(noPasswordPay.getCheckboxText());
            // A negative id means the theme supplies no drawable for this key, so the layout's
            // default checkbox drawable is kept.
            int a2 = ButtonStyler.getResId(ThemeConfig.ResourceKey.CASHIER__CBOX_CREDIT);
            if (a2 >= 0) {
                this.ignoreCheckBox.setButtonDrawable(a2);
            }
        }
        // Cancel is wired in every case, so the user can always leave this screen.
        view.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d91c0391cf223de7dff9b2c436bcbfa9", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d91c0391cf223de7dff9b2c436bcbfa9", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = view.getId();
        if (id == R.id.confirm) {
            // The request id -1 given to create is the id onRequestSuccess checks for. The second
            // argument is the fixed "1", and the third is built by appending "" to the int, so a
            // checked box sends "1" and an unchecked one sends "0".
            PayRetrofitFactory.getInstance().create(PayRequestService.class, this, -1).startNoPassPayRequest(this.bankInfo.getSubmitUrl(), "1", (this.ignoreCheckBox.isChecked() ? 1 : 0) + "", PayParamsReporter.getExtraParams(), PayParamsReporter.extraData, PayConfig.getInstance().getRequestExtra());
        } else if (id == R.id.cancel) {
            finishWithCancel();
        }
    }

    private void finishWithCancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "91c6edce3681e8d21f06d17d123b6025", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "91c6edce3681e8d21f06d17d123b6025", new Class[0], Void.TYPE);
            return;
        }
        // The result code is set before finish so the caller receives a cancellation rather than
        // the default result.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, patchRedirect, false, "565932a132bcf41ee76042d43abb137d", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, patchRedirect, false, "565932a132bcf41ee76042d43abb137d", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (i == -1 && ((BankInfo) obj).isPayed()) {
            PayActivity.finishWithSuccess(getActivity());
        }
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, patchRedirect, false, "25b9e34950324a875a8e6d3e4197880b", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exc}, this, patchRedirect, false, "25b9e34950324a875a8e6d3e4197880b", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else {
            // Error display is left to ExceptionUtils, which receives the activity and the fixed
            // code 3.
            ExceptionUtils.handleException(getActivity(), exc, 3);
        }
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "0f56a4e42ae3c721c17f5aa82dd4586c", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "0f56a4e42ae3c721c17f5aa82dd4586c", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        showProgress();
        // Disabled while the request runs so that another tap cannot send a duplicate payment
        // request.
        this.confirmButton.setEnabled(false);
    }

    @Override // com.meituan.android.paycommon.lib.request.RequestCallback
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "a365c4ba6cc2b74b2525e0241a6eb7de", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "a365c4ba6cc2b74b2525e0241a6eb7de", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        hideProgress();
        // Re-enabled after both success and failure, so the user can retry unless the activity has
        // already finished.
        this.confirmButton.setEnabled(true);
    }
}
