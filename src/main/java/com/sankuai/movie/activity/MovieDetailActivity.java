package com.sankuai.movie.activity;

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

import unnamed.Movie;
import unnamed.MovieDetailFragment;
import unnamed.Refreshable;

/**
 * Detail screen for one movie, opened either from a URI or from an Intent carrying a serialized
 * Movie.
 */
public class MovieDetailActivity extends BaseFragmentActivity implements Refreshable {

	private MovieDetailFragment detailFragment;
	private Movie movie;
	boolean fromPoster = false;
	boolean fromMine = false;

	@Override
	public final void setRefreshing(boolean refreshing) {
		detailFragment.refresh(refreshing);
	}

	public final MovieDetailFragment getDetailFragment() {
		return detailFragment;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_empty);
		if (getIntent() != null) {
			Uri data = getIntent().getData();
			if (data != null) {
				String movieId = data.getQueryParameter("id");
				String movieNm = data.getQueryParameter("nm");
				String movieName = movieNm;
				{
					try {
						// If decoding fails, the raw nm parameter is kept as the name.
						movieName = URLDecoder.decode(movieNm, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				Movie movie = new Movie();
				// The id query parameter must be a decimal long; a missing or non-numeric id makes
				// parseLong throw.
				movie.setId(Long.parseLong(movieId));
				movie.setNm(movieName);
				this.movie = movie;

				String lch = data.getQueryParameter("lch");
				if (lch != null) {
					ActivityTracker.onEvent(this, "jumpIntoMovie", lch);
				}
				if (2 == getIntent().getIntExtra("from", 0)) {
					ActivityTracker.onEvent(this, "releaseRemindPush");
				}
				fromPoster = getIntent().getBooleanExtra("poster", false);
				fromMine = getIntent().getBooleanExtra("mine", false);
				detailFragment = MovieDetailFragment.newInstance(movie, true, fromPoster, fromMine, true);
			} else {
				// On this path fromPoster and fromMine stay false, so Back gets no special
				// handling.
				movie = (Movie) getIntent().getSerializableExtra("movie");
				boolean onShow = getIntent().getBooleanExtra("onShow", false);
				detailFragment = MovieDetailFragment.newInstance(movie, onShow, fromPoster, fromMine, false);
			}
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, detailFragment).commit();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected handles as refresh.
		int refresh = 0;
		menu.add(refresh, refresh, refresh, (int) R.string.menu_refresh).setIcon(R.drawable.ic_menu_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Back. The event still reaches super after finish().
		if (keyCode == 4) {
			if (fromPoster) {
				startActivity(new Intent(this, MovieMainActivity.class));
				finish();
			} else if (fromMine) {
				Intent intent = new Intent();
				if (detailFragment.fillResult(intent)) {
					// -1 is RESULT_OK with the fragment's data; 0 is RESULT_CANCELED when the
					// fragment filled nothing.
					setResult(-1, intent);
					finish();
				} else {
					setResult(0);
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
			detailFragment.refresh(true);
			ActivityTracker.onEvent(this, "refresh", "MovieDetailActivity");
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
