/*
 * Opens the enjoy card user page as if from the seat selection page and checks that tapping the
 * transaction row starts the transaction list activity.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meituan.android.movie.tradebase.R;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieEnjoyCardUserActivityTest {

    @Test
    public void theTransactionRowOpensTheTransactionList() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MovieEnjoyCardUserActivity.class)
                .putExtra("isFromSelectSeatPage", true);
        // Recording starts before the activity is built so any start, including one from the row
        // click, is captured.
        StartedActivities starts = StartedActivities.record();
        MovieEnjoyCardUserActivity activity = Robolectric.buildActivity(MovieEnjoyCardUserActivity.class, launch).setup().get();

        activity.findViewById(R.id.ll_enjoy_card_trans_list).performClick();

        // next returns the intent the activity started; its component names the target class.
        Intent next = starts.next(activity);
        assertEquals(MovieEnjoyCardTransListActivity.class.getName(), next.getComponent().getClassName());
    }
}
