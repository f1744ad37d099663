/*
 * Sets up the title bar, inflates the seat layout and, on a fresh start, adds a SeatInfoFragment.
 * The movie and cinema extras are stored in fields when extras exist. The title bar is finished in
 * onPostCreate with a back button.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.movie.R;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.dao.Cinema;
import com.sankuai.movie.payseat.SeatInfoFragment;

/**
 * Hosts a SeatInfoFragment in R.id.seat_content. The movie and cinema are read from the "movie" and
 * "cinema" extras only when extras exist; otherwise both stay null.
 */
public class SelectSeatActivity extends BaseFragmentActivity {
    
    private TitleBarHelper actionBar;
    private SeatInfoFragment seatFragment;
    @SuppressWarnings("unused")
    private Movie movie;
    @SuppressWarnings("unused")
    private Cinema cinema;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new TitleBarHelper(this);
        // Window features have to be requested before setContentView, so this call must stay ahead
        // of the layout inflation.
        actionBar.requestFeatures();
        setContentView(R.layout.activity_seat);
        Bundle extras = getIntent().getExtras();
        
        if (null != extras) {
            movie = (Movie) extras.getSerializable("movie");
            cinema = (Cinema) extras.getSerializable("cinema");
        }
        
        // A non-null saved state means the fragment manager restores the fragment that was already
        // attached, so adding again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            seatFragment = new SeatInfoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.seat_content, seatFragment).commit();
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setup runs after onCreate has finished, so the layout set there is already in place.
        actionBar.setup();
        actionBar.showBackButton();
    }
    

}
