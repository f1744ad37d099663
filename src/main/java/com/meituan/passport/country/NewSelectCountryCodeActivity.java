/*
 * Hosts the country-code picker. When the base activity calls initContent, this class inflates a
 * layout that has a container and puts a NewSelectCountryCodeFragment into it. A PatchProxy check
 * at the top of each method can run a patch instead of the body.
 */
package com.meituan.passport.country;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.meituan.passport.BasePassportActivity;
import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewSelectCountryCodeActivity extends BasePassportActivity {

    public static ChangeQuickRedirect quickRedirect;

    public NewSelectCountryCodeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1940c165633150cd098fbbd577c68846", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1940c165633150cd098fbbd577c68846", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void initContent(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "00b3d276e58330a71d33afaa3818c5c9", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "00b3d276e58330a71d33afaa3818c5c9", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        setContentView(R.layout.passport_activity_select_country);
        final Fragment fragment = NewSelectCountryCodeFragment.newInstance(NewSelectCountryCodeFragment.class);
        // replace removes whatever the container already holds, so the container ends up with only
        // this fragment. commit is asynchronous, so the fragment attaches after this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, fragment).commit();
    }
}
