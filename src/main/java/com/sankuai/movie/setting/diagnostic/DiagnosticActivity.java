/*
 * Hosts a two-step diagnostic flow in one container. On first creation it places a
 * DiagnosticFragment in diagnostic_main. When that fragment reports completion, it swaps in a
 * DiagnosticResultFragment that carries the outcome and message as arguments, and pushes the swap
 * onto the back stack. A retry from the result screen pops that entry, so the diagnostic fragment
 * comes back. Each method first offers its call to PatchProxy and returns if the call is
 * dispatched there.
 */
package com.sankuai.movie.setting.diagnostic;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class DiagnosticActivity extends DrareVelBaseActivity implements DiagnosticResultFragment.Callback2, DiagnosticFragment.DiagnosticFinishListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 4777520)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 4777520);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_diagnostic);
        // A saved state means the fragment manager is restoring the earlier fragment itself, so
        // adding one here would stack a second copy.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.diagnostic_main, new DiagnosticFragment()).commit();
        }
    }

    @Override
    public final void onFinished(boolean succeed, String message) {
        if (PatchProxy.isSupport(new Object[]{succeed ? (byte) 1 : (byte) 0, message}, this, changeQuickRedirect, 11545593)) {
            PatchProxy.accessDispatch(new Object[]{succeed ? (byte) 1 : (byte) 0, message}, this, changeQuickRedirect, 11545593);
            return;
        }
        Bundle bundle = new Bundle();
        // These two keys are the ones DiagnosticResultFragment reads in onViewCreated and onClick.
        bundle.putBoolean("isSucceed", succeed);
        bundle.putString("msg", message);
        DiagnosticResultFragment diagnosticResultFragment = new DiagnosticResultFragment();
        diagnosticResultFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.diagnostic_main, diagnosticResultFragment);
        // Recording the swap lets onRetry, or the back button, reverse it and show the diagnostic
        // fragment again.
        transaction.addToBackStack("diagnostic");
        // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
        transaction.setTransition(4099).commit();
    }

    @Override
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8516765)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8516765);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
