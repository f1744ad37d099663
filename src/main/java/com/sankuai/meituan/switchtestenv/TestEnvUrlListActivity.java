/*
 * Fills the whole content area with TestEnvUrlListFragment and does no initialisation of its own,
 * unlike TestEnvListActivity. A patch registered through PatchProxy can replace onCreate entirely.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestEnvUrlListActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dd50155aa1e316498a6d1f3d9b53929c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dd50155aa1e316498a6d1f3d9b53929c");
            return;
        }
        super.onCreate(savedInstanceState);
        Fragment fragment = new TestEnvUrlListFragment();
        // The fragment goes into android.R.id.content, the activity's root view, so no layout file
        // is inflated.
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

}
