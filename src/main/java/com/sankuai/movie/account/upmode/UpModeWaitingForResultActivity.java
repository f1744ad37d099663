/*
 * Hosts the screen that waits for a verification result, swapping one of three fragments into the
 * content layout: wait, retry or fail. onCreate copies the mobile and code values from the intent
 * and shows the first step. Each step call then builds fresh arguments from those same fields.
 */
package com.sankuai.movie.account.upmode;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class UpModeWaitingForResultActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int scene;
    public String userMobile;
    public String daMobile,daCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16280014)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16280014);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("验证结果");
        }

        // There is no null check here, so the launching intent must carry extras; a missing int
        // "scene" reads as 0.
        Bundle bundle = getIntent().getExtras();
        daMobile = bundle.getString("damobile");
        daCode = bundle.getString("dacode");
        userMobile = bundle.getString("usermobile");
        scene = bundle.getInt("scene");
        showFirstStep();
    }

    /**
     * The step methods keep no state of their own: each replaces the current fragment, so any step
     * can be shown at any time and repeated.
     */
    public final void showFirstStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12468889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12468889);
            return;
        }
        showFragment(new UpModeWaitFragment());
    }

    public final void showSecondStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8112771)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8112771);
            return;
        }
        showFragment(new UpModeRetryFragment());
    }

    public final void showThirdStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13022820)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13022820);
            return;
        }
        showFragment(new UpModeFailFragment());
    }


    private void showFragment(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 13959722)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, 13959722);
            return;
        }

        // A new Bundle is built per call because arguments belong to one fragment instance.
        // usermobile is added only when present, while dacode and damobile are always put,
        // possibly as null.
        Bundle bundle = new Bundle();
        if (userMobile != null) {
            bundle.putString("usermobile", userMobile);
        }
        bundle.putString("dacode", daCode);
        bundle.putString("damobile", daMobile);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets a step switch proceed even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();

    }
}
