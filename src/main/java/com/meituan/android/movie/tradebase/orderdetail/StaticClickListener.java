/*
 * Stateless click listener shared through one static INSTANCE; each click goes to
 * PaySuccessBaseDialog.dispatchContentClick with the view alone and no dialog.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class StaticClickListener implements View.OnClickListener {
    public static final StaticClickListener INSTANCE;
    
    public StaticClickListener() {}
    
    @Override
    public final void onClick(View view) {
        PaySuccessBaseDialog.dispatchContentClick(view);
    }
    
    static {
        INSTANCE = new StaticClickListener();
    }
}
