/*
 * Shows a quit confirmation built from a ScanQuitTip. getInstance stores the tip in arguments, and
 * onCreate reads it back into quitTip and logs an exposure event. onViewCreated fills the title,
 * content and two button labels from the tip, and onClick either dismisses the dialog or ends the
 * host activity. logMge reports each event, but only when the host is a ScanQRCodeActivity.
 */
package com.sankuai.movie.springfestival;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarevel.rest.model.springfestival.ScanQuitTip;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class InterceptorDialog extends DialogFragment implements View.OnClickListener {
    public static final String KEY_QUIT = "KEY_QUIT";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and read without a null check by onViewCreated and onClick, so it must be
     * present in the arguments or the saved bundle.
     */
    public ScanQuitTip quitTip;

    /**
     * Puts the tip under KEY_QUIT as a Serializable; onCreate reads it back from there when no
     * saved-state bundle carries it.
     */
    public static InterceptorDialog getInstance(ScanQuitTip scanQuitTip) {
        Object[] args = {scanQuitTip};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b3859bc2967c24a52141b7ce784c5ca3", 4611686018427387904L)) {
            return (InterceptorDialog) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b3859bc2967c24a52141b7ce784c5ca3");
        }
        InterceptorDialog interceptorDialog = new InterceptorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_QUIT, scanQuitTip);
        interceptorDialog.setArguments(bundle);
        return interceptorDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0cb752b65e4f24dc146902535703d355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0cb752b65e4f24dc146902535703d355");
            return;
        }
        super.onCreate(bundle);
        // The saved-state bundle is used only when it actually holds KEY_QUIT; otherwise the
        // arguments from getInstance are read.
        if (bundle == null || !bundle.containsKey(KEY_QUIT)) {
            bundle = getArguments();
        }
        this.quitTip = (ScanQuitTip) bundle.getSerializable(KEY_QUIT);
        logMge("b_movie_xwxuq4uz_mv");
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        Object[] args = {fragmentManager, tag};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f7cfac650eb5fb59f8b21b029f2fdbca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f7cfac650eb5fb59f8b21b029f2fdbca");
            return;
        }
        // super.show commits normally, which throws if the fragment manager has already saved its
        // state.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception unused) {
            // Fall back to a commit that tolerates an already saved state
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, tag);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c92fc34446cf79f4489653e162d1bc01", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c92fc34446cf79f4489653e162d1bc01");
        }
        return layoutInflater.inflate(R.layout.spring_festival_interceptor_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d52bd0f2aa2921ff8beb0358aa99fc39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d52bd0f2aa2921ff8beb0358aa99fc39");
            return;
        }
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.close).setOnClickListener(this);
        TextView leftButton = (TextView) view.findViewById(R.id.left);
        leftButton.setOnClickListener(this);
        // An empty cancel or confirm text leaves the label defined in the layout; title and
        // content are set unconditionally below.
        if (!TextUtils.isEmpty(this.quitTip.cancelText)) {
            leftButton.setText(this.quitTip.cancelText);
        }
        TextView rightButton = (TextView) view.findViewById(R.id.right);
        rightButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(this.quitTip.confirmText)) {
            rightButton.setText(this.quitTip.confirmText);
        }
        ((TextView) view.findViewById(R.id.title)).setText(this.quitTip.title);
        ((TextView) view.findViewById(R.id.content)).setText(this.quitTip.content);
        // Clears the default dialog window background around the inflated layout and stops outside
        // touches from dismissing it, so one of the three controls must be used.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "acd88a07b2b705fec377914e92fa01cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "acd88a07b2b705fec377914e92fa01cd");
            return;
        }
        // Close dismisses only the dialog; left finishes the host activity; right opens
        // confirmRedirectUrl, then finishes the host; any other id does nothing and logs nothing.
        int id = view.getId();
        if (id != R.id.close) {
            if (id != R.id.left) {
                if (id == R.id.right) {
                    logMge("b_movie_fwlw6zby_mc");
                    MovieIntents.openUri(getActivity(), this.quitTip.confirmRedirectUrl);
                    getActivity().finish();
                    return;
                }
                return;
            }
            logMge("b_movie_4o7e3afb_mc");
            getActivity().finish();
            return;
        }
        logMge("b_movie_macn2sr7_mc");
        // Allowing state loss keeps the close button working even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * Forwards the event id to ScanQRCodeActivity.logEvent; under any other host, or when detached
     * so getActivity() is null, the instanceof check fails and the event is dropped.
     */
    private void logMge(String bid) {
        Object[] args = {bid};
        ChangeQuickRedirect changeQuickRedirect = InterceptorDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b008c5e25bf1c1fa04078092379c73b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b008c5e25bf1c1fa04078092379c73b2");
        } else if (getActivity() instanceof ScanQRCodeActivity) {
            ((ScanQRCodeActivity) getActivity()).logEvent(bid);
        }
    }
}
