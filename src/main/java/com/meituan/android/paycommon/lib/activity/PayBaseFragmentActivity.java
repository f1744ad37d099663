package com.meituan.android.paycommon.lib.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * A pay page that is just one fragment: the subclass makes it, this page puts it in its content frame
 * when first created.
 */
public abstract class PayBaseFragmentActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, createFragment()).commit();
        }
    }

    /**
     * The back key goes to the page's fragment first; the page closes only when the fragment leaves
     * the key to it.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof PayBaseFragment && ((PayBaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public abstract PayBaseFragment createFragment();
}
