package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meituan.android.movie.tradebase.R;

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
        MovieEnjoyCardUserActivity activity = Robolectric.buildActivity(MovieEnjoyCardUserActivity.class, launch).setup().get();

        activity.findViewById(R.id.ll_enjoy_card_trans_list).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieEnjoyCardTransListActivity.class.getName(), next.getComponent().getClassName());
    }
}
