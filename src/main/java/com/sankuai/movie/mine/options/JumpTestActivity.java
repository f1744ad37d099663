/*
 * Hosts a JumpTestFragment in its container after titling the action bar. Each onCreate replaces
 * the container with a new fragment, so a fragment restored after recreation is swapped out.
 * commitAllowingStateLoss lets the commit proceed even after state has been saved.
 */
package com.sankuai.movie.mine.options;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.BaseActivity;

public class JumpTestActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    JumpTestFragment jumpTestFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(2131100970));
        setContentView(2130903100);
        this.jumpTestFragment = new JumpTestFragment();
        getSupportFragmentManager().beginTransaction().replace(2131558588, this.jumpTestFragment).commitAllowingStateLoss();
    }
}
