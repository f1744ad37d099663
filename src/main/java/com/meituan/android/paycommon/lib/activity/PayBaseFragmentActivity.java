package com.meituan.android.paycommon.lib.activity;

import android.os.Bundle;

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

    public abstract PayBaseFragment createFragment();
}
