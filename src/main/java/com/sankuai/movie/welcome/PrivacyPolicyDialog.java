/*
 * Shows a privacy-policy prompt as a dialog fragment and reports consent to the hosting activity.
 * The agree button closes the prompt and then calls
 * PrivacyPolicyGrantListener.privacyPolicyGranted on the activity, but only when the activity
 * implements that interface. The disagree button, the system back key and cancelling all go
 * through onBackPressed. That method opens a PrivacyPolicyWarnDialog as a child fragment on top of
 * the prompt. Each method first asks Robust's PatchProxy whether a patch is registered through the
 * static changeQuickRedirect field, and if so runs the patch instead of its own body.
 */
package com.sankuai.movie.welcome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PrivacyPolicyDialog extends DialogFragment {

    /**
     * Passed to each PatchProxy.isSupport call in this class; the method's own body runs only when
     * that call returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "868829c6e3bcd0940e15e194f7daa9f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "868829c6e3bcd0940e15e194f7daa9f1");
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is built, so it is called here. That way
        // getTheme() in onCreateDialog returns the PassportDialogFragment style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "1f41151bd1afa22b4d629a1ba5fc60db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "1f41151bd1afa22b4d629a1ba5fc60db");
            return;
        }
        // The normal show commits its transaction, and androidx throws IllegalStateException if
        // the manager has already saved its state. In that case the catch adds the fragment with
        // commitAllowingStateLoss, so the prompt still appears. The cost is that the prompt may be
        // missing after a later state restore.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "fe4da4b972b734409d29f1391c3ad418", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "fe4da4b972b734409d29f1391c3ad418");
        }
        // Overrides onBackPressed because the default Dialog behaviour would cancel a cancelable
        // dialog and close the prompt. Instead, the back key opens the warning while the prompt
        // stays on screen.
        return new Dialog(getContext(), getTheme()) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBackPressed() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2683dd8c8ad2a051bad64230ded8813", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2683dd8c8ad2a051bad64230ded8813");
                    return;
                }
                // The qualified PrivacyPolicyDialog.this is required here. A bare onBackPressed()
                // would resolve to this anonymous Dialog's own method and recurse forever.
                PrivacyPolicyDialog.this.onBackPressed();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5e656824015c21099a5966390f733c1f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5e656824015c21099a5966390f733c1f");
        }
        // attachToRoot is false because DialogFragment installs the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_privacy_policy_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "34038c9d90f15d59ec6d3c5fda74470c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "34038c9d90f15d59ec6d3c5fda74470c");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // dismissAllowingStateLoss is used so that a tap arriving after state has been saved does
        // not throw. Consent is reported only after the dismiss call has been made.
        final View agree = view.findViewById(R.id.passport_policy_agree);
        agree.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2dc1bf5c4036194abebd811eb8433ba5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2dc1bf5c4036194abebd811eb8433ba5");
                    return;
                }
                PrivacyPolicyDialog.this.dismissAllowingStateLoss();
                PrivacyPolicyDialog.this.onPrivacyPolicyGranted();
            }
        });
        // Declining does not close the prompt; the warning is stacked above it, so the user can
        // still agree afterwards.
        view.findViewById(R.id.passport_policy_disagree).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "791a9a762c4630f8fee6a4564c4bd761", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "791a9a762c4630f8fee6a4564c4bd761");
                    return;
                }
                PrivacyPolicyDialog.this.onBackPressed();
            }
        });
        ((TextView) view.findViewById(R.id.passport_policy_first1)).setMovementMethod(ClickableLinkMovementMethod.getInstance());
        ((TextView) view.findViewById(R.id.passport_policy_first2)).setMovementMethod(ClickableLinkMovementMethod.getInstance());
    }

    /**
     * When getActivity() is null or does not implement PrivacyPolicyGrantListener, the instanceof
     * test fails and no callback is made.
     */
    private void onPrivacyPolicyGranted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9664f2d10e512154d04d2297f7b07f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9664f2d10e512154d04d2297f7b07f5");
        } else if (getActivity() instanceof PrivacyPolicyGrantListener) {
            ((PrivacyPolicyGrantListener) getActivity()).privacyPolicyGranted();
        }
    }

    /**
     * Cancellation, for example a tap outside the dialog, takes the same path as the back key and
     * the disagree button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "16e90b19ab390dbdf109719537bd2a50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "16e90b19ab390dbdf109719537bd2a50");
            return;
        }
        onBackPressed();
    }

    /**
     * 点击系统的返回键、弹框之外的区域时弹出警告框
     */
    private void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce4c80171d7d27cd7df445b78a614ff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce4c80171d7d27cd7df445b78a614ff0");
            return;
        }
        // The warning goes on this fragment's child FragmentManager, tagged with its canonical
        // class name, so it is owned by the prompt. A new instance is created on every call.
        new PrivacyPolicyWarnDialog().show(getChildFragmentManager(), PrivacyPolicyWarnDialog.class.getCanonicalName());
    }

    /**
     * Implemented by the host activity to learn that the user agreed; onPrivacyPolicyGranted calls
     * it only after an instanceof check.
     */
    public interface PrivacyPolicyGrantListener {
        void privacyPolicyGranted();
    }
}
