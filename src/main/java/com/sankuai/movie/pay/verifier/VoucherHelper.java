/*
 * Activity that shows a fixed voucher help layout under a title bar with a back button and a set
 * title.
 */
package com.sankuai.movie.pay.verifier;

import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import com.sankuai.movie.activity.TitleBarHelper;

public class VoucherHelper extends BaseFragmentActivity{

    private TitleBarHelper titleBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        // requestFeatures runs before setContentView and setup after it, in line with Android's
        // rule that window features be requested before content is set.
        titleBar.requestFeatures();
        setContentView(R.layout.voucher_help);
        titleBar.setup();
        titleBar.showBackButton();
        titleBar.setTitle("代金券");
    }

}
