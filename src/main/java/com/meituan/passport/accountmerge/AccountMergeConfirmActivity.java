/*
 * Hosts the account-upgrade confirmation screen: on first creation it adds
 * AccountMergeConfirmFragment into the login layout, titles the action bar and turns on its up
 * button. Back presses, from the back key or the up arrow, go first to the fragment tagged
 * "accountmerge" so the embedded page can step back through its history. Only when that fails does
 * the activity close.
 */
package com.meituan.passport.accountmerge;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("WeakerAccess")
public final class AccountMergeConfirmActivity extends BaseActivity {
	/**
	 * Patch hook field: each method below first asks PatchProxy.isSupport whether a redirect is
	 * installed for its signature, and if so it runs PatchProxy.accessDispatch instead of its own
	 * body.
	 */
	public static ChangeQuickRedirect patchRedirect;

	public AccountMergeConfirmActivity() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "187ab7455b7740492fd2352b46a4dbdf",
				4611686018427387904L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "187ab7455b7740492fd2352b46a4dbdf",
					new Class[0], void.class);
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "4b7f4bece4a92a7b83f8f668bae1d68f", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "4b7f4bece4a92a7b83f8f668bae1d68f", new Class[]{Bundle.class}, void.class);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passport_activity_login);
		// On recreation the fragment manager restores the existing fragment, so adding another
		// here would stack a duplicate under the same tag. The fragment reads token and URL from
		// this activity's intent, so the empty strings passed here do not change what loads.
		if (savedInstanceState == null) {
			AccountMergeConfirmFragment.launch("", "", AccountMergeConfirmActivity.this);
		}
		getSupportActionBar().setTitle("账号升级");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "31d518b5cdf80d5801a69bd234bd67a3", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "31d518b5cdf80d5801a69bd234bd67a3", new Class[]{MenuItem.class}, Boolean.TYPE);
		}
		// The up arrow takes the same path as the back key, so it also rewinds web history first.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d24b0755166518644efa55e8ec9d8c4d", 4611686018427387904L, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d24b0755166518644efa55e8ec9d8c4d", new Class[0], void.class);
			return;
		}
		// The tag must match the one launch uses when adding the fragment. A missing fragment, or
		// one of another type, yields false and the default back handling runs.
		Fragment container = getSupportFragmentManager().findFragmentByTag("accountmerge");
		boolean result = (container instanceof AccountMergeConfirmFragment) &&
				((AccountMergeConfirmFragment) container).goBackIfPossible();
		if (!result) {
			super.onBackPressed();
		}
	}
}
