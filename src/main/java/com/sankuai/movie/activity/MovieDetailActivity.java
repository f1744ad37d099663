/*
 * Opens the detail screen for one movie and hosts a MovieDetailFragment that shows it. The movie
 * comes either from a link's id and nm query parameters or from a serialized Movie extra.
 * newDetailFragment wraps the movie in a BehaviorSubject that the fragment receives. fillResult
 * later reads that subject's current value to hand the movie back to a caller from the mine flow.
 * Refresh from the menu or from Refreshable callers goes straight to the fragment.
 */
package com.sankuai.movie.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.sankuai.movie.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.drarevel.android.common.model.Movie;
import com.sankuai.movie.movie.MovieDetailFragment;
import com.sankuai.movie.refresh.Refreshable;

import rx.subjects.BehaviorSubject;

public class MovieDetailActivity extends BaseFragmentActivity implements Refreshable {

	private MovieDetailFragment detailFragment;
	private Movie movie;
	/**
	 * A new subject is made for each fragment in newDetailFragment. fillResult reads its current
	 * value, not the movie field, so the result reflects the subject's state when back is pressed.
	 */
	private BehaviorSubject<Movie> movieSubject;
	/**
	 * These two flags are set only on the link path, and they decide what the back key does.
	 */
	boolean fromPoster = false;
	boolean fromMine = false;

	@Override
	public final void refresh() {
		detailFragment.refresh();
	}

	public final MovieDetailFragment getDetailFragment() {
		return detailFragment;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_empty);
		if (getIntent() != null) {
			Uri data = getIntent().getData();
			if (data != null) {
				// The id must parse as a long at parseLong below, or NumberFormatException ends
				// onCreate. The nm value is decoded as UTF-8, and the raw value is kept if that
				// charset is refused.
				String movieId = data.getQueryParameter("id");
				String movieNm = data.getQueryParameter("nm");
				String movieName = movieNm;
				{
					try {
						movieName = URLDecoder.decode(movieNm, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				Movie movie = new Movie();
				movie.setId(Long.parseLong(movieId));
				movie.setNm(movieName);
				this.movie = movie;

				String lch = data.getQueryParameter("lch");
				if (lch != null) {
					ActivityTracker.onEvent(this, "jumpIntoMovie", lch);
				}
				// A from extra of 2 marks a launch by a release reminder push and is tracked apart
				// from the lch source.
				if (2 == getIntent().getIntExtra("from", 0)) {
					ActivityTracker.onEvent(this, "releaseRemindPush");
				}
				fromPoster = getIntent().getBooleanExtra("poster", false);
				fromMine = getIntent().getBooleanExtra("mine", false);
				detailFragment = newDetailFragment(movie);
			} else {
				// Without a data URI, the caller supplies the whole Movie. A missing extra gives
				// null, which newDetailFragment turns into id 0 and an empty name.
				movie = (Movie) getIntent().getSerializableExtra("movie");
				detailFragment = newDetailFragment(movie);
			}
		}
		// replace drops any fragment already in content_layout, so a recreated activity shows only
		// this new fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, detailFragment).commit();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int refresh = 0;
		menu.add(refresh, refresh, refresh, R.string.menu_refresh).setIcon(R.drawable.ic_menu_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For a poster launch, back opens the main screen and then finishes. For a mine
			// launch, it returns the shown movie as RESULT_OK, or RESULT_CANCELED when the subject
			// holds none. Either way the event still reaches super.onKeyDown.
			if (fromPoster) {
				startActivity(new Intent(this, com.sankuai.movie.MovieMainActivity.class));
				finish();
			} else if (fromMine) {
				Intent intent = new Intent();
				if (fillResult(intent)) {
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			detailFragment.refresh();
			ActivityTracker.onEvent(this, "refresh", "MovieDetailActivity");
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The fragment shows the movie that the subject holds, with its id and name as arguments.
	 */
	private MovieDetailFragment newDetailFragment(Movie movie) {
		movieSubject = BehaviorSubject.create(movie);
		MovieDetailFragment fragment = MovieDetailFragment.newInstance(movieSubject);
		Bundle args = new Bundle();
		args.putLong("id", movie != null ? movie.getId() : 0);
		args.putString("movieName", movie != null ? movie.getNm() : "");
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Puts the movie last shown into the result; false while none is known.
	 */
	private boolean fillResult(Intent intent) {
		Movie shown = movieSubject != null ? movieSubject.getValue() : null;
		if (shown == null) {
			return false;
		}
		intent.putExtra("movie", shown);
		return true;
	}
}
