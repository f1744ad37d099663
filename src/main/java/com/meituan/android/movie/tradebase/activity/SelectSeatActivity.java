/*
 * Seat-selection activity that needs a login before it builds its page. onCreate loads the login
 * session and either builds the seat page at once or starts login through MovieRouter with a
 * SeatLoginListener. The state the listener reports then builds the page from the original saved
 * Bundle, or finishes the activity.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.SeatPresenterView;
import com.meituan.android.movie.tradebase.seat.SeatSelectFragment;

/**
 * Selection Seat Page
 */

public class SelectSeatActivity extends MovieTradeBaseActivity implements SeatPresenterView {

    public SeatSelectFragment seatPresenter;
    public ILoginSession loginSession;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is loaded only once per instance, from the service loader.
        if (loginSession == null)
            loginSession = ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class);

        if (!loginSession.isLogin()) {
            MovieRouter.login2(this, new SeatLoginListener(this, savedInstanceState));
        } else {
            initSeatPage(savedInstanceState);
        }
    }

    private void onLoginResult(Bundle savedInstanceState, int state) {
        // state 1 means the user has logged in
        if (state == 1) {
            initSeatPage(savedInstanceState);
        } else {
            finish();
        }
    }

    private void initSeatPage(Bundle savedInstanceState) {
        // The fragment gets this activity as both host and view. Its onCreate is called here
        // directly because the base class does not forward onCreate to components.
        seatPresenter = new SeatSelectFragment(this, this);
        seatPresenter.onCreate(savedInstanceState);
        addComponent(seatPresenter);
    }

    /**
     * The label is a fixed string resource, so page statistics carry it even before login adds a
     * component. The params stay null until then.
     */
    @Override
    public final String getLabel() {
        return getString(R.string.movieSeatDetail);
    }

    /**
     * Static entry that lets SeatLoginListener reach the private onLoginResult.
     */
    public static void handleLoginResult(SelectSeatActivity activity, Bundle savedInstanceState, int state) {
        activity.onLoginResult(savedInstanceState, state);
    }
}
