/*
 * Provides a base dialog for entering a voucher code. It inflates the verify layout, titles the
 * dialog and wires its cancel and confirm buttons to itself. Confirm calls the subclass's
 * submitVerify only when the input is non-empty. Subclasses wrap their work in showLoading and
 * hideLoading; backing out of the loading dialog calls onCancel.
 */
package com.sankuai.movie.trade.voucher.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

import roboguice.fragment.RoboDialogFragment;

public abstract class BaseVoucherVerifyFragment extends RoboDialogFragment implements DialogInterface.OnCancelListener,
        View.OnClickListener {
    /**
     * Set in onViewCreated and null before it; subclasses read it in submitVerify, which runs only
     * after the views exist.
     */
    protected EditText codeInput;
    /**
     * Replaced on each showLoading call, so hideLoading dismisses only the most recent dialog.
     */
    private ProgressDialog loadingDialog;

    /**
     * redirect
     */
    public static ChangeQuickRedirect redirect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, 27159, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, 27159, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // getDialog is non-null only while the fragment is shown as a dialog, as
            // SeatVoucherSelectActivity does through show().
            getDialog().setTitle(R.string.movie_add_voucher);
            // attachToRoot is false because the dialog attaches the returned view itself.
            return inflater.inflate(R.layout.movie_fragment_verify_voucher,
                    container, false);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false, 27160, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirect, false, 27160, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        codeInput = (EditText) view.findViewById(R.id.input);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 27161, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, 27161, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the cancel and confirm views register this listener, so any other id falls through
        // and does nothing.
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.confirm) {
            // isEmpty treats null and zero-length text alike; whitespace-only input still reaches
            // submitVerify.
            if (TextUtils.isEmpty(codeInput.getText())) {
                ToastUtils.show(getActivity(), Integer.valueOf(R.string.movie_voucher_code_should_not_be_empty));
            } else {
                submitVerify();
            }
        }
    }

    /**
     * Called only after the input passed the empty check; implementations read the code from
     * codeInput.
     */
    public abstract void submitVerify();

    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 27162, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 27162, new Class[0], Void.TYPE);
            return;
        }
        // Empty title. Back can cancel it, an outside touch cannot, and a cancel is routed to
        // onCancel on this fragment.
        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.movie_loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 27163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 27163, new Class[0], Void.TYPE);
        } else if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
}
