/*
 * Opens the enjoy card transaction detail with a transaction model passed as an extra, as the list
 * would hand it over, and checks the title and amount views show the model's values unchanged.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieEnjoyCardTransDetailActivityTest {

    @Test
    public void showsTheTransactionHandedOverByTheList() {
        // Only the order id, key, title and amount are filled; the page must render with the other
        // fields left at their defaults.
        MovieEnjoyCardTransModel trans = new MovieEnjoyCardTransModel();
        trans.orderId = "9001";
        trans.uniqueKey = "k-1";
        trans.title = "Ticket refund";
        trans.amount = "+35.00";
        // putExtra accepts the model only as Serializable or Parcelable, so the page reads back a
        // separate copy, not this instance.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MovieEnjoyCardTransDetailActivity.class)
                .putExtra("movieEnjoyCardTransModel", trans);

        MovieEnjoyCardTransDetailActivity activity = Robolectric.buildActivity(MovieEnjoyCardTransDetailActivity.class, launch).setup().get();

        assertEquals("Ticket refund", ((TextView) activity.findViewById(R.id.tv_enjoy_card_trans_title)).getText().toString());
        // The amount text, sign included, is shown exactly as given, with no reformatting.
        assertEquals("+35.00", ((TextView) activity.findViewById(R.id.tv_enjoy_card_trans_amount)).getText().toString());
    }
}
