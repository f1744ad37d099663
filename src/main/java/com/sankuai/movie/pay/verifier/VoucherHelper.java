package com.sankuai.movie.pay.verifier;

import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import unnamed.TitleBarHelper;

public class VoucherHelper extends BaseFragmentActivity{

    private TitleBarHelper titleBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.d();
        setContentView(R.layout.voucher_help);
        titleBar.a();
        titleBar.b();
        titleBar.a("代金券");
    }

}
