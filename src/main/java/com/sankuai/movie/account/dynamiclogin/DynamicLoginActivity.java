/*
 * Hosts the dynamic login flow: after setting the layout and title, it picks the login fragment
 * from a private preference and places it in the container.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;

public class DynamicLoginActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903100);
        getSupportActionBar().setTitle(2131100390);
        // A stored sms_mode of 1 selects the SMS-upload variant; 0, a missing key or any other
        // value gives the standard code-entry fragment.
        DrareVelBaseFragment contentFragment = getSharedPreferences("smsMode", Context.MODE_PRIVATE).getInt("sms_mode", 0) == 1 ? new SmsUpDynamicLoginFragment() : new DynamicLoginFragment();
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, contentFragment).commitAllowingStateLoss();
    }
}
