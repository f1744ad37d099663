/*
 * Fills the whole content area with TestEnvListFragment, after first initialising TestEnvConfig
 * and TestEnvStorage with the application context so both are set up before the fragment is added.
 * A patch registered through PatchProxy can replace onCreate entirely.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestEnvListActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "453318e2cef91581c25caf365a5ca771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "453318e2cef91581c25caf365a5ca771");
            return;
        }
        super.onCreate(savedInstanceState);
        // These calls come before the fragment is created and added.
        TestEnvConfig.init(getApplicationContext());
        TestEnvStorage.init(getApplicationContext());
        Fragment fragment = new TestEnvListFragment();
        // android.R.id.content is the activity's root content view, so the fragment takes the
        // whole screen and no layout file is needed.
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

}
