/*
 * Reads whether the activity was opened from the seat selection page and passes that flag to a
 * MovieEnjoyCardUserDelegate before the delegate's onCreate. It then registers the delegate and
 * sets the action bar title. Each method forwards to PatchProxy.accessDispatch and skips its body
 * when PatchProxy.isSupport reports a replacement.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.enjoycard.delegate.MovieEnjoyCardUserDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEnjoyCardUserActivity extends MovieTradeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false when the intent lacks the isFromSelectSeatPage extra, and is read once in
     * onCreate.
     */
    private boolean fromSeatSelection;

    public MovieEnjoyCardUserActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e0c9bf7b73b20c2de3d6ba2c83cdf01", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e0c9bf7b73b20c2de3d6ba2c83cdf01", new Class[0], Void.TYPE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6cc16ceb8ba4504dc555b722f9ee1731", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6cc16ceb8ba4504dc555b722f9ee1731", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        fromSeatSelection = getIntent().getBooleanExtra("isFromSelectSeatPage", false);
        MovieEnjoyCardUserDelegate delegate = new MovieEnjoyCardUserDelegate(this);
        // The flag is set before delegate.onCreate, so it is already known while the delegate sets
        // itself up.
        delegate.setFromSelectSeatPage(fromSeatSelection);
        delegate.onCreate(savedInstanceState);
        addComponent(delegate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("猫享卡");
        }
    }
}
