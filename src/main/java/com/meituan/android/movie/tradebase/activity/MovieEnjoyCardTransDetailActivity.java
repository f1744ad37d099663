/*
 * Reads a serialized MovieEnjoyCardTransModel from the launching intent and hands it to a
 * MovieEnjoyCardTransDetailDelegate. The activity then registers the delegate, lets it build
 * itself from the saved state and sets the action bar title. As in the sibling activities, each
 * method defers to PatchProxy.accessDispatch and returns without running its normal body when
 * PatchProxy.isSupport reports a replacement.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.utils.ToastUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.enjoycard.delegate.MovieEnjoyCardTransDetailDelegate;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransModel;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEnjoyCardTransDetailActivity extends MovieTradeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when there is no intent, when the extra is absent, or when reading it throws; the
     * delegate receives whatever value this holds.
     */
    private MovieEnjoyCardTransModel transModel;

    public MovieEnjoyCardTransDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3089e5e41cb03870252b74bc9f8fa8b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3089e5e41cb03870252b74bc9f8fa8b6", new Class[0], Void.TYPE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "74a5d2d82e62257b2dfe83103205f19c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "74a5d2d82e62257b2dfe83103205f19c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            try {
                // The cast sits inside the try, so an extra of another type ends in the same
                // toast, log entry and finish call as a failed deserialization.
                transModel = (MovieEnjoyCardTransModel) getIntent().getSerializableExtra("movieEnjoyCardTransModel");
            } catch (Exception exception) {

                ToastUtils.show(this, CopyWriter.getInstance(this).getString(R.string.movie_filter_error));
                MovieCodeLog.e(this, getClass(), "getSerializableExtra Exception", exception);
                finish();
            }

        }

        MovieEnjoyCardTransDetailDelegate delegate = new MovieEnjoyCardTransDetailDelegate(this);

        // The model is set and the delegate added before delegate.onCreate runs, so the model is
        // already in place while the delegate creates its content.
        delegate.setTransModel(transModel);
        addComponent(delegate);
        delegate.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("猫享卡明细");
        }

    }

}
