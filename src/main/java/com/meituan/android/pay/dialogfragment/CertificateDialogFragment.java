/*
 * Hosts a non-cancelable RealNameDialog built from a real-name guide and a string parameter map,
 * and sends its submit clicks to the host activity. newInstance packs both values into the
 * arguments under "realNameGuide" and "param", onCreate unpacks them, onAttach takes the host
 * activity as the submit listener, and createDialog passes all three into the dialog, so
 * attachment and creation must come before createDialog. onDetach drops the listener, and
 * cancelling the dialog cancels the pay flow with a cancel message. Most methods first offer the
 * call to PatchProxy and skip their own body when it is dispatched there.
 */
package com.meituan.android.pay.dialogfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.dialog.RealNameDialog;
import com.meituan.android.pay.model.bean.RealNameGuide;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CertificateDialogFragment extends MTPayBaseDialogFragment {
    /**
     * Static hook shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parameter map for the dialog; it stays null when no arguments were set.
     */
    private HashMap<String, String> params;
    private RealNameGuide realNameGuide;
    /**
     * Host activity seen as the submit listener; it is set in onAttach and cleared in onDetach, so
     * the fragment holds no reference to the activity after detaching.
     */
    private RealNameDialog.OnClickSubmitButtonListener submitListener;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, so the guide and
     * parameters arrive through the arguments bundle and not through constructor parameters.
     */
    public CertificateDialogFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "8f52fb57b009f2da5ebabd29f645e1f3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8f52fb57b009f2da5ebabd29f645e1f3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final String getTagName() {
        return "CertificateDialogFragment";
    }

    @Override
    public final BaseDialog createDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "7c56ef1a585839a756bf97d68617c690", new Class[]{Bundle.class}, BaseDialog.class)) {
            return (BaseDialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "7c56ef1a585839a756bf97d68617c690", new Class[]{Bundle.class}, BaseDialog.class);
        }
        // The dialog receives whatever onCreate and onAttach left in the fields, so the guide and
        // map may be null when the fragment was created without arguments.
        setDialogCancelable(false);
        return new RealNameDialog(getActivity(), this.submitListener, this.realNameGuide, this.params);
    }

    /**
     * Both values travel as Serializable entries; the map is typed as HashMap so it can be stored
     * in the bundle and cast back to the same type in onCreate.
     */
    public static CertificateDialogFragment newInstance(RealNameGuide realNameGuide2, HashMap<String, String> params2) {
        if (PatchProxy.isSupport(new Object[]{realNameGuide2, params2}, null, changeQuickRedirect, true,
                "61ddfaa624b617e45cac2efbb63bc468",
                new Class[]{RealNameGuide.class, HashMap.class}, CertificateDialogFragment.class)) {
            return (CertificateDialogFragment) PatchProxy.accessDispatch(new Object[]{realNameGuide2, params2}, null,
                    changeQuickRedirect, true, "61ddfaa624b617e45cac2efbb63bc468",
                    new Class[]{RealNameGuide.class, HashMap.class}, CertificateDialogFragment.class);
        }
        CertificateDialogFragment fragment = new CertificateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("realNameGuide", realNameGuide2);
        args.putSerializable("param", params2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "a297a9a92e11a949ce720fca4f6eaa5a", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "a297a9a92e11a949ce720fca4f6eaa5a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The keys must match those written by newInstance; renaming only one side leaves the
        // field null without any error.
        if (getArguments() != null) {
            this.realNameGuide = (RealNameGuide) getArguments().getSerializable("realNameGuide");
            this.params = (HashMap) getArguments().getSerializable("param");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false,
                "99402651a4d511d4ba890813a3f3b28d", new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false,
                    "99402651a4d511d4ba890813a3f3b28d", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // The check uses getActivity() after super.onAttach rather than the activity argument; a
        // host that does not implement the listener makes attachment fail at once with
        // IllegalStateException instead of failing later on submit.
        if (getActivity() instanceof RealNameDialog.OnClickSubmitButtonListener) {
            this.submitListener = (RealNameDialog.OnClickSubmitButtonListener) getActivity();
            return;
        }
        throw new IllegalStateException("activity must implement OnClickSubmitButtonListener");
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d29374a6ba104c41d24874db22512bd6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d29374a6ba104c41d24874db22512bd6", new Class[0], Void.TYPE);
            return;
        }
        // The listener is cleared before super.onDetach so no reference to the activity survives
        // the detach.
        this.submitListener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false,
                "a6bc16e93bf779e919add818b3c9fd4c", new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false,
                    "a6bc16e93bf779e919add818b3c9fd4c", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        // After the base handling, the pay flow is cancelled with the mpay__cancel_msg3 string as
        // its message, using the fragment's context.
        super.onCancel(dialog);
        PayActivity.cancelPay(getContext(), getString(R.string.mpay__cancel_msg3));
    }
}
