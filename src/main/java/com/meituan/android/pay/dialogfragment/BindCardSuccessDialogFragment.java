/*
 * Shows a non-cancelable dialog with a message and one acknowledgement button whose click closes
 * the dialog and finishes the pay flow. newInstance stores the message in the arguments bundle
 * under "msg", onCreate reads it back into a field, and createDialog then puts it in the tip text
 * view, so onCreate must run before createDialog. Most methods first ask PatchProxy whether a
 * redirect on changeQuickRedirect is supported and, if so, hand the call to accessDispatch instead
 * of running their own body.
 */
package com.meituan.android.pay.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindCardSuccessDialogFragment extends MTPayBaseDialogFragment {
    /**
     * Static hook shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text for the tip view; it stays null when the fragment was created without arguments.
     */
    private String message;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, which is why the
     * message travels through the arguments bundle and not through a constructor parameter.
     */
    public BindCardSuccessDialogFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "1a99c5302bf7e1be48d6871882d5247d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1a99c5302bf7e1be48d6871882d5247d", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final String getTagName() {
        return "BindCardSuccessDialogFragment";
    }

    @Override
    public final BaseDialog createDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "0a06805f01385e4896a86247efcdb472", new Class[]{Bundle.class}, BaseDialog.class)) {
            return (BaseDialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "0a06805f01385e4896a86247efcdb472", new Class[]{Bundle.class}, BaseDialog.class);
        }
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.mpay__transparent_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The layout is inflated with a null parent, so its root layout parameters are not applied
        // before the view becomes the dialog's content.
        View contentView = inflater.inflate(R.layout.mpay__bind_card_success_dialog, null);
        TextView bindCardTipTextView = (TextView) contentView.findViewById(R.id.bind_card_tip_text);
        bindCardTipTextView.setText(this.message);
        // The confirm button's listener is built by BindCardClickHandler from this fragment.
        contentView.findViewById(R.id.btn_i_have_known).setOnClickListener(BindCardClickHandler.createListener(this));
        setDialogCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.setContentView(contentView);
        return dialog;
    }

    private void dismissSelf(View view) {
        // The check is inverted here: the local body runs when no redirect is supported, and
        // otherwise control falls through to accessDispatch below. The dialog is dismissed first,
        // then finishPay is given the host activity.
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "8afd3bd75caeb55136e05d70607e2894", new Class[]{View.class}, Void.TYPE)) {
            dismissDialog();
            PayActivity.finishPay(getActivity());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                "8afd3bd75caeb55136e05d70607e2894", new Class[]{View.class}, Void.TYPE);
    }

    /**
     * The message is stored as a Serializable, not as a string entry, and onCreate reads the same
     * "msg" key and casts it back to String.
     */
    public static BindCardSuccessDialogFragment newInstance(String message2) {
        if (PatchProxy.isSupport(new Object[]{message2}, null, changeQuickRedirect, true,
                "40b0c481b29bf39a42dee02af19893a7", new Class[]{String.class}, BindCardSuccessDialogFragment.class)) {
            return (BindCardSuccessDialogFragment) PatchProxy.accessDispatch(new Object[]{message2}, null,
                    changeQuickRedirect, true, "40b0c481b29bf39a42dee02af19893a7",
                    new Class[]{String.class}, BindCardSuccessDialogFragment.class);
        }
        BindCardSuccessDialogFragment fragment = new BindCardSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("msg", message2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "a5ddfca312d2c44e67cf155b8c0aed77", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "a5ddfca312d2c44e67cf155b8c0aed77", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // When arguments are absent, for example after using the bare constructor instead of
        // newInstance, the message stays null.
        if (getArguments() != null) {
            this.message = (String) getArguments().getSerializable("msg");
        }
    }

    // Invoked by the click listener of the confirm button.
    public static void onKnownClicked(BindCardSuccessDialogFragment fragment, View view) {
        fragment.dismissSelf(view);
    }
}
