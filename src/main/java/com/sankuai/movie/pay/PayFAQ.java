package com.sankuai.movie.pay;

import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * The payment FAQ page linked from the pay result screens.
 */
public class PayFAQ extends DrareVelBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_faq);
        getSupportActionBar().setTitle(R.string.pay_faq_title);
    }
}
