/*
 * Hosts the diagnosis flow: a DiagnosticFragment in diagnostic_main and, once that fragment
 * reports a result through ResultListener, a DiagnosticResultFragment put into diagnostic_result
 * 800 ms later. Both transactions are added to the back stack, so the home button pops the result
 * screen first and finishes the activity when one entry or fewer remains. One Handler, created in
 * the constructor, carries the delayed transaction and is emptied in onDestroy. reloadDiagnostics
 * and onActionButtonClick only forward to the main fragment's startDiagnosis and cancelDiagnosis.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;

public class DiagnosticActivityNew extends DrareVelBaseActivity implements DiagnosticFragment.ResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiagnosticFragment mainFragment;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity.
     */
    public Handler handler;

    public DiagnosticActivityNew() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5840671)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5840671);
            return;
        }
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13777878)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13777878);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_diagnostic_new);
        // When the activity is recreated the fragment manager has already restored the main
        // fragment, so it is reused instead of adding a second copy.
        if (bundle != null) {
            mainFragment = (DiagnosticFragment) getSupportFragmentManager().findFragmentById(R.id.diagnostic_main);
            if (mainFragment != null) {
                return;
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mainFragment = new DiagnosticFragment();

        // Putting the first fragment on the back stack means the count is 1 while only the main
        // screen is shown, which is why the home button checks for more than one entry.
        transaction.addToBackStack("diagnostic_main");
        transaction.replace(R.id.diagnostic_main, mainFragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost of the transaction being absent from any state restored later.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] args = {menuItem};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7178071)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7178071);
        }
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // With main and result entries (count 2) the result screen is popped; with only the
            // main entry (count 1) or none the activity finishes.
            if (supportFragmentManager.getBackStackEntryCount() > 1) {
                supportFragmentManager.popBackStack();
            } else {
                finish();
            }
            return true;
        }
        // Items other than home are left to the base activity.
        return super.onOptionsItemSelected(menuItem);

    }

    public final void reloadDiagnostics() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2190326)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2190326);
            return;
        }
        if (mainFragment != null) {
            mainFragment.startDiagnosis();
        }
    }

    public final void onActionButtonClick() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3890975)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3890975);
            return;
        }
        if (mainFragment != null) {
            mainFragment.cancelDiagnosis();
        }
    }


    @Override
    public final void onResult(DiagnosticResult diagnosticResult) {
        Object[] args = {diagnosticResult};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8800185)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8800185);
            return;
        }
        // A null result leaves the current screen as it is.
        if (diagnosticResult == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The runnable fires 800 ms later and may find the activity finishing or
                // destroyed, in which case no transaction is started.
                if (!isFinishing() && !isDestroyed()) {
                    DiagnosticResultFragment resultFragment = new DiagnosticResultFragment();
                    resultFragment.setResult(diagnosticResult);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.diagnostic_result, resultFragment);
                    transaction.addToBackStack("diagnostic_result");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                }
            }
        }, 800);
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11941220)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11941220);
            return;
        }
        super.onDestroy();
        // Drops every pending callback on this handler, including a result transaction still
        // waiting out its delay.
        handler.removeCallbacksAndMessages(null);
    }
}
