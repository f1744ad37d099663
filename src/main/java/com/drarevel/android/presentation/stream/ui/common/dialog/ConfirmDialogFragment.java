/*
 * A confirm dialog that takes its layout (one action or two) and its title from arguments that
 * newInstance packs into a Bundle; onCreate reads them back, and customLayout and onViewCreated
 * apply them. Because the title and mode travel in the arguments, they survive re-creation of the
 * fragment. The cancel and confirm listeners are ordinary fields, set by chaining setCancelAction
 * and setConfirmAction after construction. Taps on either button pass through onClick, which
 * forwards them by view ID to the matching listener.
 */
package com.drarevel.android.presentation.stream.ui.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.ui.common.CommonDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfirmDialogFragment extends CommonDialogFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    public static final String KEY_CONFIRM_IS_TWO_ACTION = "KEY_CONFIRM_IS_TWO_ACTION";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String TAG = "ConfirmDialogFragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isTwoAction;
    public String title;
    public TextView tvTitle;
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;

    public static ConfirmDialogFragment newInstance(boolean isTwoAction, String title) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(isTwoAction ? (byte) 1 : (byte) 0), title}, null, changeQuickRedirect, true, "a35615c44f7b59453c51aa70cbf27fff", 4611686018427387904L)) {
            return (ConfirmDialogFragment) PatchProxy.accessDispatch(new Object[]{new Byte(isTwoAction ? (byte) 1 : (byte) 0), title}, null, changeQuickRedirect, true, "a35615c44f7b59453c51aa70cbf27fff");
        }
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CONFIRM_IS_TWO_ACTION, isTwoAction);
        bundle.putString(KEY_TITLE, title);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "11e0d6d5da4bed27e4914dac0938f0f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "11e0d6d5da4bed27e4914dac0938f0f5");
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments, isTwoAction stays false and title stays null, so the single-action
        // layout is used and the title shows as empty.
        if (getArguments() != null) {
            isTwoAction = getArguments().getBoolean(KEY_CONFIRM_IS_TWO_ACTION);
            title = getArguments().getString(KEY_TITLE);
        }
    }

    @Override
    public int customLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5a4853ab011eed160d2ab09c2ed36fd", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5a4853ab011eed160d2ab09c2ed36fd");
        }
        // customLayout depends on isTwoAction, which onCreate has set by this point.
        if (isTwoAction) {
            return R.layout.drarevel_liveroom_confirm_two_action_dialog;
        } else {
            return R.layout.drarevel_liveroom_confirm_dialog;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "28d4cd25c5acfa0a17c32f4a3aeb5506", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "28d4cd25c5acfa0a17c32f4a3aeb5506");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel_action);
        // Each button is null-checked, so the same code serves a layout that lacks one of them.
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm_action);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
        }
    }

    /**
     * Returns this so calls can be chained after newInstance. onClick reads the field when a tap
     * happens, so the listener can be set either before or after the dialog is shown.
     */
    public ConfirmDialogFragment setCancelAction(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialogFragment setConfirmAction(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7ed225466f9c1a75c69ab2e6753899d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7ed225466f9c1a75c69ab2e6753899d4");
            return;
        }
        // A tap whose listener is unset does nothing, and this method never dismisses the dialog
        // itself.
        if (v.getId() == R.id.cancel_action) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (v.getId() == R.id.confirm_action) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        }

    }
}
