/*
 * Checks that MovieTradeBaseActivity passes onActivityResult on to its registered delegates,
 * except when the result intent carries delegate_ignore true or the request code is 100123. A
 * delegate that stores the last request code it sees is added after setup, and three calls show
 * which results reach it.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieTradeBaseActivityTest {

    @Test
    public void forwardsResultsToItsDelegatesUnlessWithheld() {
        MovieTradeBaseActivity activity = Robolectric.buildActivity(MovieTradeBaseActivity.class).setup().get();
        // A one-element array holds the seen code so the anonymous delegate can write to it; 0
        // means that no result has been forwarded yet.
        final int[] seen = new int[1];
        activity.addComponent(new TradeBaseDelegate<MovieBaseView>(activity, new MovieBaseView() {
        }) {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                seen[0] = requestCode;
            }
        });

        // The delegate_ignore extra withholds code 5, so seen stays 0.
        activity.onActivityResult(5, 0, new Intent().putExtra("delegate_ignore", true));
        assertEquals(0, seen[0]);
        // 100123 is withheld even without the extra.
        activity.onActivityResult(100123, 0, new Intent());
        assertEquals(0, seen[0]);
        // Code 7 with a plain intent is the only one of the three calls that reaches the delegate,
        // so seen becomes 7.
        activity.onActivityResult(7, 0, new Intent());
        assertEquals(7, seen[0]);
    }
}
