package com.meituan.android.movie.tradebase.seat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.movie.tradebase.MovieUserLockException;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import java.util.ArrayList;

import rx.Observable;

/**
 * Seat page presenter of the older seat activity: it runs the built SeatSelectFragment page for its host.
 */
public class SeatPresenter {
    /**
     * What the host activity offers the seat page.
     */
    public interface Callback extends SeatPresenterView, SeatInfoListener {
        void showMain();

        void showSeatOrder(MovieSeatOrder seatOrder);

        void showMovie(long movieId);

        boolean isLogin();

        void requestLogin();

        Observable.Transformer<SeatActions.Result, SeatActions.Result> createSeatTransformer();

        void showUserLock(MovieUserLockException e);

        void onPayOrderCreated(MoviePayOrder payOrder);
    }

    public View containerView;
    private final SeatSelectFragment page;

    public SeatPresenter(FragmentActivity activity, Callback callback) {
        this.page = new SeatSelectFragment(activity, callback);
    }

    /**
     * The host hands over its launch extras merged with its saved state, which the page reads as
     * its own saved state: the show day goes under the page's "date" key, and a bundle the page
     * did not write gets the empty undo list that the page's own state always holds.
     */
    public void onCreate(Bundle bundle) {
        if (bundle != null && !bundle.containsKey("last_selected")) {
            if (!bundle.containsKey("date")) {
                bundle.putString("date", bundle.getString("showDate"));
            }
            bundle.putSerializable("last_selected", new ArrayList<MovieSeat>());
        }
        page.onCreate(bundle);
    }

    public void onSaveInstanceState(Bundle bundle) {
        page.onSaveInstanceState(bundle);
    }

    public void onNewIntent(Intent intent) {
        page.onNewIntent(intent);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return page.onTouchEvent(event);
    }

    public void onStop() {
        page.onStop();
    }

    public void onDestroy() {
        page.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return page.onMenuItemSelected(item);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.onKeyDown(keyCode, event);
    }

    // The submitted order holds the picked seats now, so the page forgets them.
    public void onOrderSubmitted() {
        page.selectedSeats.clear();
    }

    // Loads the seat page again for the user who has just signed in.
    public void reloadAfterLogin() {
        page.fetchPayInfo();
    }
}
