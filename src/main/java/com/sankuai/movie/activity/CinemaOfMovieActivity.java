/*
 * Shows the cinemas playing one movie: onCreate reads the serialized movie and the current city,
 * attaches a MovieCinemaListFragment for that movie id, and labels three date radio buttons with
 * today and the next two days. The date group's change listener and the title bar's search button
 * are helper listener classes that receive this activity. A refresh menu item with id 0 reaches
 * whatever fragment sits in the container through the fragment manager and the Refreshable
 * interface. onPostCreate finishes the title bar after the layout is set, titling it with the
 * movie name or the app name.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sankuai.movie.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import roboguice.inject.InjectView;

import com.drarevel.android.common.model.Movie;
import com.sankuai.movie.account.passport.CityIdProvider;
import com.sankuai.movie.cinema.fragment.MovieCinemaListFragment;
import com.sankuai.movie.refresh.Refreshable;

/**
 * 影片影院列表
 */
public class CinemaOfMovieActivity extends BaseFragmentActivity {
    static final String[] cinemaKeys = { "cinemaToday",
            "cinemaTomorrow", "cinemaAfterTomorrow" };
    /**
     * Paired by index with dayLabels: position 0 is today, 1 tomorrow, 2 the day after. The loop
     * in onCreate runs over this array and indexes dayLabels, so dayLabels must be at least as
     * long.
     */
    public static final int[] radioButtonIds = { R.id.radio_today,
            R.id.radio_tomorrow, R.id.radio_after_tomorrow };
    private static final String[] dayLabels = { "今天", "明天", "后天" };

    private Movie movie;
    long movieId;
    MovieCinemaListFragment cinemaFragment;
    String cityId;

    @InjectView(R.id.date_radio_group)
    private RadioGroup dateRadioGroup;

    private SearchTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new SearchTitleBar(this, new CinemaBackListener(this));
        titleBar.requestCustomTitle();
        setContentView(R.layout.activity_cinema_of_movie);
        movie = (Movie) getIntent().getSerializableExtra("movie");
        // Without a "movie" extra the list is asked for movie -1, as the built twin does.
        movieId = movie != null ? movie.getId() : -1;
        cityId = String.valueOf(new CityIdProvider(this).getCityId());
        // A "from" extra of 1 checks the groupon tab. A missing extra reads as 0, and it and any
        // other value check the all-cinemas tab.
        if (getIntent().getIntExtra("from", 0) == 1) {
            // Both branches attach the same fragment, built from movieId with a null second
            // argument; they differ only in which title-bar tab is checked.
            titleBar.checkTab(R.id.radio_groupon);
            cinemaFragment = MovieCinemaListFragment.newInstance(movieId, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.cinema_fragment_layout,
                    cinemaFragment).commit();
        } else {
            titleBar.checkTab(R.id.radio_all);
            cinemaFragment = MovieCinemaListFragment.newInstance(movieId, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.cinema_fragment_layout,
                    cinemaFragment).commit();
        }
        // Each loop pass formats this timestamp and then moves it forward by 86400000 ms, one day,
        // so the three buttons show today's date, tomorrow's and the day after's.
        long currentTime = System.currentTimeMillis();
        // The pattern gives month and day without padding, inside parentheses, so March 5 becomes
        // "(3.5)".
        SimpleDateFormat sdf = new SimpleDateFormat("(M.d)");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        for (int i = 0; i < radioButtonIds.length; i++) {
            RadioButton radioBtn = (RadioButton) dateRadioGroup
                    .findViewById(radioButtonIds[i]);
            String day = dayLabels[i];
            String dateStr = sdf.format(new Date(currentTime));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(day).append(dateStr);
            int textSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics);
            // Only the date part is shrunk to 12sp, converted to pixels with the display metrics:
            // for a two-character day label and "(3.5)" (five characters) the span covers
            // characters 2 to 7, and the day label keeps the button's own size.
            ssb.setSpan(new AbsoluteSizeSpan(textSize), day.length(),
                    day.length() + dateStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            radioBtn.setText(ssb);
            currentTime += 86400000;
        }
        // Today is checked before the listener is attached, so this first check does not reach
        // DateCheckedListener.
        dateRadioGroup.check(radioButtonIds[0]);
        dateRadioGroup.setOnCheckedChangeListener(new DateCheckedListener(
                this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Id 0 is the value onOptionsItemSelected matches to run a refresh.
        final MenuItem item = menu.add(Menu.NONE, 0,
                Menu.NONE, R.string.menu_refresh);
        item.setIcon(R.drawable.ic_menu_refresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case 0:
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.cinema_fragment_layout);
            // The refresh and its tracking event happen only when the container holds a fragment
            // that implements Refreshable; the call goes on to super in every case.
            if (fragment != null && fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
                ActivityTracker.track(this, "refresh",
                        "CinemaOfMovieActivity");
            }
            break;

        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleBar.setup();
        titleBar.setTitle((movie != null) ? movie.getNm()
                : getString(R.string.app_name));
        titleBar.setIconButton(R.drawable.ic_search_white, new SearchClickListener(this));
    }
}
