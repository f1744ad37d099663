/*
 * Shows the outcome of a diagnostic run, which it reads from the "isSucceed" and "msg" arguments.
 * On success the layout's own texts stay, and the button offers to e-mail the message through a
 * chooser. On failure the icon, texts and button label switch to failure versions, and the button
 * asks the host to retry through Callback2, which is held only between onAttach and onDetach. In
 * both cases identifying lines are appended to the editable field. Views are looked up in
 * onCreateView before onViewCreated and onClick use them.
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

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MessageUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseFragment;

public class DiagnosticResultFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button actionButton;
    public EditText feedbackInput;
    /**
     * Stays null when the host activity does not implement Callback2, and then a retry click does
     * nothing.
     */
    public DiagnosticResultFragment.Callback2 listener;
    public TextView resultText;
    public TextView hintText;

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 7892924)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 7892924);
            return;
        }
        super.onAttach(activity);
        // The type check keeps an unrelated host activity from causing a ClassCastException; such
        // a host simply gets no retry callback.
        if (activity instanceof DiagnosticResultFragment.Callback2) {
            this.listener = (DiagnosticResultFragment.Callback2) activity;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2809247)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2809247);
            return;
        }
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity it has left.
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 4885426)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 4885426);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_diagnostic_complete, viewGroup, false);
        this.resultText = (TextView) inflate.findViewById(R.id.diagnostic_complete_txt);
        this.actionButton = (Button) inflate.findViewById(R.id.diagnostic_complete_btn);
        this.hintText = (TextView) inflate.findViewById(R.id.diagnostic_hint);
        this.feedbackInput = (EditText) inflate.findViewById(R.id.user_info);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 12716375)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 12716375);
            return;
        }
        super.onViewCreated(view, bundle);
        this.actionButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        FragmentActivity activity = getActivity();
        // Without arguments or a host activity, the screen keeps its defaults and gets no
        // identifying lines.
        if (arguments != null && activity != null) {
            // getBoolean returns false for a missing key, so arguments without "isSucceed" are
            // shown as a failure.
            if (!arguments.getBoolean("isSucceed")) {
                this.resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_result_fail, 0, 0, 0);
                this.resultText.setText(getResources().getString(R.string.diagnostic_fail));
                this.actionButton.setText(getResources().getString(R.string.diagnostic_redo));
                this.hintText.setText(getResources().getString(R.string.diagnostic_fail_hint));
            }
            // The lines are appended after whatever text the field already has and are joined by
            // "\n", for example "UserId:42\npushToken:…".
            this.feedbackInput.append("UserId:" + AccountService.getInstance().getUserId());
            // The value labelled pushToken is taken from DeviceInfo2.processName.
            this.feedbackInput.append("\npushToken:" + DeviceInfo2.processName);
            this.feedbackInput.append("\ndeviceId:" + DeviceInfo2.imei);
            this.feedbackInput.append("\nuuid:" + DeviceInfo2.uuid);
            this.feedbackInput.append("\napkHash:" + RobustApkHashUtils.readRobustApkHash(activity.getApplicationContext()));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 456909)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 456909);
            return;
        }
        Bundle arguments = getArguments();
        FragmentActivity activity = getActivity();
        // Failure means retry. If arguments are null, neither branch runs, because the mail branch
        // also needs arguments.
        if (arguments != null && !arguments.getBoolean("isSucceed")) {
            if (this.listener != null) {
                this.listener.onRetry();
            }
        } else if (arguments != null && activity != null) {
            // SENDTO with a bare "mailto:" URI limits the targets to e-mail apps. The body is the
            // "msg" argument, not the contents of the editable field.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "support@mail.example");
            intent.putExtra("android.intent.extra.TEXT", arguments.getString("msg"));
            // A null result means no app can handle the intent, so a message is shown instead of
            // calling startActivity, which would throw ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.diagnostic_pick_one)));
            } else {
                MessageUtils.showMessage(activity, getResources().getString(R.string.diagnostic_can_not_mail));
            }
        }
    }

    /**
     * Implemented by the host activity so the result screen can ask it to run the diagnosis again.
     */
    public interface Callback2 {
        void onRetry();
    }
}
