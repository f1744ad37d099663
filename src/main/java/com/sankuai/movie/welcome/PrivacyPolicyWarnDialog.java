/*
 * Shows a confirmation dialog fragment over the privacy prompt after the user declines it or tries
 * to leave it. Its agree button only closes the warning, which returns the user to the prompt
 * underneath. Its disagree button finishes the host activity and then ends the whole process. It
 * uses the prompt's dialog style and the same fallback show logic, and it ignores taps outside
 * itself. As in the prompt, every method first hands control to a registered Robust patch when
 * PatchProxy reports one.
 */
package com.sankuai.movie.welcome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PrivacyPolicyWarnDialog extends DialogFragment {

    /**
     * Checked by every PatchProxy.isSupport call in this class; the local bodies run only when no
     * patch takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "79f7413548ac7f56448eb787757df7c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "79f7413548ac7f56448eb787757df7c1");
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog so that getTheme() there yields PassportDialogFragment,
        // matching the prompt's appearance.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "2cf1ec7c12a2934a12dc93daaa469d98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "2cf1ec7c12a2934a12dc93daaa469d98");
            return;
        }
        // If super.show throws, for example because the manager has already saved state, the catch
        // adds this fragment with commitAllowingStateLoss. The warning is still shown, but it may
        // not survive a state restore.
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
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0fcb852d782b7b89adb66704b74b110a", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0fcb852d782b7b89adb66704b74b110a");
        }
        // Built with the theme chosen in onCreate.
        Dialog dialog = new Dialog(getContext(), getTheme());
        // An outside tap cannot dismiss the warning. The dialog stays cancelable, though, so the
        // back key can still close it through the default Dialog handling.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "70d23f64524f14b527b52630c04c6a17", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "70d23f64524f14b527b52630c04c6a17");
        }
        // attachToRoot is false because DialogFragment places the inflated view into the dialog.
        return inflater.inflate(R.layout.fragment_privacy_policy_warn_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "1c765b8106ff1a053e1f4e3266bec51a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "1c765b8106ff1a053e1f4e3266bec51a");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Agreeing here does not record consent. It only dismisses the warning, leaving the parent
        // prompt's agree button as the single path to PrivacyPolicyGrantListener.
        final View agree = view.findViewById(R.id.passport_policy_agree);
        agree.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "64404fc6807fa81007db4700f400bea9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "64404fc6807fa81007db4700f400bea9");
                    return;
                }
                PrivacyPolicyWarnDialog.this.dismissAllowingStateLoss();
            }
        });
        // Declining a second time ends the app rather than returning to the prompt.
        view.findViewById(R.id.passport_policy_disagree).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "dce96148d7eb5a872dc642e7216a2640", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "dce96148d7eb5a872dc642e7216a2640");
                    return;
                }
                // finish() is requested first, then System.exit(0) terminates the process. Any
                // work that finish would schedule, and every other activity in the process, ends
                // with it.
                PrivacyPolicyWarnDialog.this.getActivity().finish();
                System.exit(0);
            }
        });
    }
}
