/*
 * Hosts the MRN development screen. On creation it inflates a layout and turns the action bar's
 * home button into an up arrow. If MRNEngineUtils reports that the launch is not finished, it
 * first runs the MRN lifecycle initializer, and it then places a new MRNDevFragment in the content
 * container. Pressing the up arrow closes the activity. Each method first asks PatchProxy whether
 * a replacement exists, and if one does, hands the call over instead of running its own body.
 */
package com.meituan.android.mrn.debug;

import android.app.Application;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.config.MRNLifecycleInitializer;
import com.meituan.android.mrn.engine.MRNEngineUtils;
import com.meituan.android.mrn.monitor.MRNMonitorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevActivity extends AppCompatActivity {

    /**
     * Static handle passed to every PatchProxy check and dispatch in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNDevActivity() {
        // No early return is needed because the constructor has no further body, and the implicit
        // superclass constructor has already run by this point.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c9dca97cfe28fff8dcf1aecbb4d7bd0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c9dca97cfe28fff8dcf1aecbb4d7bd0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When onCreate is dispatched to a replacement, the return skips the whole body, including
        // super.onCreate and the fragment setup.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "158d2cf896c51a734f0e45fff113daf0", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "158d2cf896c51a734f0e45fff113daf0", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mrn_common_dev_activity);
        // getSupportActionBar is null when the theme provides no action bar, so the up-arrow setup
        // is skipped in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The initializer is called only while the launch is unfinished, and always before the
        // fragment transaction is built.
        if (!MRNEngineUtils.isLaunchFinished()) {
            initLauncher();
        }

        MRNDevFragment mDevFragment = new MRNDevFragment();
        // replace removes any fragment already in R.id.content before adding this one, and commit
        // schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mDevFragment).commit();
    }

    private void initLauncher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7797a8d328c7ea72dbbf1bc94d436d5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7797a8d328c7ea72dbbf1bc94d436d5", new Class[0], Void.TYPE);
            return;
        }
        System.out.println("initMRNLauncher");
        MRNMonitorLogger.log("MRNLauncher", "initMRNLauncher");
        Application application = getApplication();
        // The null check keeps a null Application from reaching the initializer; the two log lines
        // above still run either way.
        if (application != null) {
            MRNLifecycleInitializer.INSTANCE.init(application);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "0c892388864b167a34477968d7c6df3c", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "0c892388864b167a34477968d7c6df3c", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            // This is the id the up arrow enabled in onCreate reports. Finishing closes the
            // screen, and returning true marks the press as handled, while other ids fall through
            // to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
