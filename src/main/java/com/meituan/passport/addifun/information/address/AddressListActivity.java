/*
 * Hosts one address list fragment and picks its mode from the "id" extra: a positive id builds the
 * select-mode fragment from that id under the select-address title, and any other value builds the
 * edit-mode fragment under the my-address title. The chosen address goes back to the caller as the
 * "address" extra with RESULT_OK. That happens directly when a fragment calls onAddressSelected,
 * or on back in select mode, using the fragment's current selection. contentFragment links
 * onCreate, which sets it, to onBackPressed, which checks its type.
 */
package com.meituan.passport.addifun.information.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.addifun.R;
import com.meituan.passport.addifun.information.address.listener.AddressSelectListener;
import com.meituan.passport.pojo.Address;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddressListActivity extends BaseActivity implements AddressSelectListener {

    /**
     * Passed to PatchProxy at the top of every method here, so that a patched body can run in
     * place of the code below.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Stays -1 when no id is given; only values above zero select select mode, so 0 also opens the
     * edit list.
     */
    private long addressId;
    /**
     * Either created fresh in onCreate or, after recreation, found again in R.id.content;
     * onBackPressed reads its type to decide whether to return a result.
     */
    public Fragment contentFragment;

    public AddressListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3d8bd36bf6edbc1a9691df70621e7ab0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3d8bd36bf6edbc1a9691df70621e7ab0", new Class[0], Void.TYPE);
            return;
        }
        addressId = -1;
        contentFragment = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, "6ed6874773d14fa1f14c46343f31cba2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, "6ed6874773d14fa1f14c46343f31cba2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_base);
        if (getIntent() != null) {
            // A missing extra yields -1, which leads to edit mode.
            addressId = getIntent().getLongExtra("id", -1);
        }
        // After recreation the fragment manager has already restored the fragment in R.id.content,
        // so it is looked up rather than built and replaced again.
        if (savedInstanceState == null) {
            ActionBar actionBar = getSupportActionBar();
            // For example, id 42 gives the select-mode list, while id 0 or -1 gives the edit-mode
            // list.
            if (addressId > 0) {
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.passport_select_address));
                }
                contentFragment = SelectModeAddressListFragment.newInstance(addressId);
            } else {
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.passport_mine_address));
                }
                contentFragment = new EditModeAddressListFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, contentFragment);
            transaction.commit();
        } else {
            contentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        }
        // Runs on every creation, so the back indicator is present whether or not the fragment was
        // restored.
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
            actionBar2.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, redirect, false, "d1fd0f1deb92e249ee5c15303c663f84", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, redirect, false, "d1fd0f1deb92e249ee5c15303c663f84", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            onBackPressed();
            return true;
        }
    }

    @Override
    public final void onAddressSelected(Address address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, redirect, false, "f8e5d09377802a1220a1bb8face9ce52", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, redirect, false, "f8e5d09377802a1220a1bb8face9ce52", new Class[]{Address.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(Activity.RESULT_OK, intent);
        // The result is set before finish so that the caller receives it.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0cdf21927a575563eeaaecae11fb89b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0cdf21927a575563eeaaecae11fb89b1", new Class[0], Void.TYPE);
            return;
        }
        // Back in select mode always reports RESULT_OK carrying whatever getSelectedAddress
        // returns at that moment, so leaving the screen counts as a choice.
        if (contentFragment != null && (contentFragment instanceof SelectModeAddressListFragment)) {
            Intent intent = new Intent();
            intent.putExtra("address", ((SelectModeAddressListFragment) contentFragment).getSelectedAddress());
            setResult(Activity.RESULT_OK, intent);
        }
        // Skips the default back handling when the activity is already finishing, for example
        // right after onAddressSelected has called finish.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }
}
