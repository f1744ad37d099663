/*
 * Hosts the MRN development fragment in a second activity that reuses MRNDevActivity's layout and
 * up-arrow handling. onCreate also sets a fixed title and builds the fragment through
 * MRNDevFragment.newInstance(1) instead of the no-argument constructor. Unlike MRNDevActivity, it
 * never calls the MRN lifecycle initializer. As in that class, each method defers to PatchProxy
 * whenever it reports a replacement.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

import com.meituan.android.mrn.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevDialogActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNDevDialogActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0739117bca442b14d880897af5ba14fa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0739117bca442b14d880897af5ba14fa", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "02465c3624bd3fd7c6ea21c440b0490b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "02465c3624bd3fd7c6ea21c440b0490b", new Class[]{Bundle.class}, Void.TYPE);
            // Returning here skips the entire body, so no layout, title or fragment is set up by
            // this class.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mrn_common_dev_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set only inside the action-bar check, so without an action bar the
            // activity keeps its default title.
            setTitle("示例MRN调试页面");
        }
        // Passing 1 through the factory lets the fragment receive whatever setup newInstance
        // applies, which MRNDevActivity's plain constructor does not give it.
        MRNDevFragment mDevFragment = MRNDevFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mDevFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "aa5da06c7ae88a1e6cbbe025337dd524", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "aa5da06c7ae88a1e6cbbe025337dd524", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning true after finish consumes the up-arrow press, and any other item id goes to
        // the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
