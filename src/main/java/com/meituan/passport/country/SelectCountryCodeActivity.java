/*
 * Hosts the country-code picker and chooses which fragment shows it from the intent's "mark"
 * extra. With no mark, NewSelectCountryCodeFragment is used and returns the choice as an activity
 * result; with a mark, SelectCountryCodeFragment gets the mark as an argument and writes the
 * choice to storage. The action bar's home arrow is turned into a back press.
 */
package com.meituan.passport.country;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectCountryCodeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0090449ba143b1ca3061ca5a63646e3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0090449ba143b1ca3061ca5a63646e3a");
            return;
        }
        super.onCreate(bundle);
        this.setContentView(R.layout.passport_activity_select_country);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        // After recreation the fragment manager restores the fragment already added, so adding
        // another here would stack a duplicate.
        if (bundle != null) {
            return;
        }
        // A null or empty mark selects NewSelectCountryCodeFragment; any other value selects
        // SelectCountryCodeFragment.
        Fragment Fragment = TextUtils.isEmpty(this.getIntent().getStringExtra("mark")) ? NewSelectCountryCodeFragment.create(NewSelectCountryCodeFragment.class) :
                new SelectCountryCodeFragment();
        if (Fragment instanceof SelectCountryCodeFragment) {
            Bundle args = new Bundle();
            // The same mark is passed on so the fragment can build its storage keys from it.
            args.putString("mark", this.getIntent().getStringExtra("mark"));
            Fragment.setArguments(args);
        }
        this.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_container, Fragment)
                .commit();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "3bebe90f9ca61112e37de9d5e6b88fec", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "3bebe90f9ca61112e37de9d5e6b88fec");
        } else if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            this.onBackPressed();
            return true;
        }
    }
}
