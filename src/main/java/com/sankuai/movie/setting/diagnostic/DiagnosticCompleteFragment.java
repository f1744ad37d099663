/*
 * Shows the result screen of a network diagnostic, driven by the boolean argument "isSucceed". On
 * success, the single button opens a mail chooser whose body is the "msg" argument. On failure,
 * the icon and texts are swapped, and the button asks the host activity, picked up in onAttach, to
 * run the diagnostic again. onViewCreated also fills an editable field with account and device
 * identifiers.
 */
package com.sankuai.movie.setting.diagnostic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MessageUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

public class DiagnosticCompleteFragment extends DrareVelBaseFragment implements View.OnClickListener {
    public static final String LOG_MAIL_ADDRESS = "feedback@mail.example";
    public static final String LOG_MAIL_SUBJECT = "Ping & Trace route";
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button buttonDiagnosticComplete;
    public DiagnosticRedoListener onDiagnosticRedo;
    public TextView textViewDiagnosticComplete;
    public TextView textViewDiagnosticHint;
    public EditText userInfo;

    /**
     * Implemented by the host activity; onRedo is called when the button is tapped after a failed
     * run.
     */
    public interface DiagnosticRedoListener {
        void onRedo();
    }

    @Override
    public void onAttach(Activity context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This is the same Robust check found at the start of each method here: when a patch is
        // installed, it takes the call and the rest of the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9b56e9dd4144fb2c1dad2a2a38e1113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9b56e9dd4144fb2c1dad2a2a38e1113");
            return;
        }
        super.onAttach(context);
        // The listener comes only from the host activity. If the activity does not implement the
        // interface, the field stays null and the redo button does nothing.
        if (context instanceof DiagnosticRedoListener) {
            this.onDiagnosticRedo = (DiagnosticRedoListener) context;
        }
    }

    @Override
    public void onDetach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4168d83614359cc16bb54777c85e1682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4168d83614359cc16bb54777c85e1682");
            return;
        }
        super.onDetach();
        // Dropping the reference stops the fragment from holding the detached activity, and a
        // later failure-state click then does nothing.
        this.onDiagnosticRedo = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2f7f51749f6f85ba87c47928f7890db", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2f7f51749f6f85ba87c47928f7890db");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_diagnostic_complete, viewGroup, false);
        this.textViewDiagnosticComplete = (TextView) inflate.findViewById(R.id.diagnostic_complete_txt);
        this.buttonDiagnosticComplete = (Button) inflate.findViewById(R.id.diagnostic_complete_btn);
        this.textViewDiagnosticHint = (TextView) inflate.findViewById(R.id.diagnostic_hint);
        this.userInfo = (EditText) inflate.findViewById(R.id.user_info);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff0b72a4f98690923d0225c52d34daa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff0b72a4f98690923d0225c52d34daa3");
            return;
        }
        super.onViewCreated(view, bundle);
        this.buttonDiagnosticComplete.setOnClickListener(this);
        // getArguments() must not be null here. A missing "isSucceed" key reads as false, which
        // gives the failure look. The success look comes from the layout as inflated, so only the
        // failure case changes the views.
        if (!getArguments().getBoolean("isSucceed")) {
            this.textViewDiagnosticComplete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_result_fail, 0, 0, 0);
            this.textViewDiagnosticComplete.setText(getResources().getString(R.string.diagnostic_fail));
            this.buttonDiagnosticComplete.setText(getResources().getString(R.string.diagnostic_redo));
            this.textViewDiagnosticHint.setText(getResources().getString(R.string.diagnostic_fail_hint));
        }
        // append adds to any text already in the field. Each line after the first starts with a
        // newline, so the field ends up with five lines: user id, push token, device id, uuid and
        // apk hash.
        this.userInfo.append("UserId:" + this.accountService.getUserId());
        this.userInfo.append("\npushToken:" + DeviceInfo2.pushToken);
        this.userInfo.append("\ndeviceId:" + DeviceInfo2.imei);
        this.userInfo.append("\nuuid:" + DeviceInfo2.uuid);
        this.userInfo.append("\napkHash:" + RobustApkHashUtils.readRobustApkHash(getActivity().getApplicationContext()));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f2bd2d22a30e55f09d31f50ae2d9724", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f2bd2d22a30e55f09d31f50ae2d9724");
            return;
        }
        // The argument is read again on every click, so the button's action matches the look set
        // in onViewCreated.
        if (getArguments().getBoolean("isSucceed")) {
            // SENDTO with a bare "mailto:" URI matches only apps that handle mail. The recipient,
            // subject and body go in as extras, and the body is null if "msg" is absent.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{LOG_MAIL_ADDRESS});
            intent.putExtra("android.intent.extra.SUBJECT", LOG_MAIL_SUBJECT);
            intent.putExtra("android.intent.extra.TEXT", getArguments().getString("msg"));
            // resolveActivity returns null when no installed app can handle the intent. Checking
            // first avoids an ActivityNotFoundException from startActivity and shows a message
            // instead.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.diagnostic_pick_one)));
            } else {
                MessageUtils.showMessage(getActivity(), getResources().getString(R.string.diagnostic_can_not_mail));
            }
        } else {
            DiagnosticRedoListener diagnosticRedoListener = this.onDiagnosticRedo;
            if (diagnosticRedoListener != null) {
                diagnosticRedoListener.onRedo();
            }
        }
    }
}
