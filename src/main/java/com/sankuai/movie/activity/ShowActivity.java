/*
 * Shows a cinema's show schedule in a ShowFragment placed in R.id.content_layout. A URI with id
 * and nm query parameters builds a minimal Cinema. Otherwise the extras supply a serialized Cinema
 * and, optionally, a movie and date. The cinema is passed to the fragment as Gson JSON. A menu
 * item refreshes the fragment, and in poster mode Back opens the main activity first.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.sankuai.movie.R;

import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.Movie;
import com.sankuai.movie.cinema.fragment.ShowFragment;
import com.sankuai.movie.provider.GsonProvider;

public class ShowActivity extends BaseFragmentActivity {

    private Cinema cinema;
    private ShowFragment fragment;

    boolean posterMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_empty);

        if (null != getIntent()) {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                String id = uri.getQueryParameter("id");
                String nm = uri.getQueryParameter("nm");

                cinema = new Cinema();
                // Long.parseLong throws NumberFormatException when id is missing or not numeric.
                cinema.setId(Long.parseLong(id));
                cinema.setNm(nm);
                if (uri.getQueryParameter("lch") != null) {
                    ActivityTracker.onEvent(this, "jumpIntoCinema");
                }

                // Poster mode can only be turned on in the URI branch; the extras branch leaves it
                // false.
                posterMode = getIntent().getBooleanExtra("poster", false);
                fragment = ShowFragment.newInstance(GsonProvider.getGson().toJson(cinema), 0, null, null, false);
            }  else {
                Bundle bundle = getIntent().getExtras();
                cinema = (Cinema) bundle.getSerializable("cinema");
                
                if (bundle.containsKey("movie")) {
                    // With a movie, its id and the date extra go to the fragment. Without one, 0
                    // and a null date are passed.
                    Movie movie = (Movie) bundle.get("movie");
                    // The fragment opens on the chosen date's shows.
                    fragment = ShowFragment.newInstance(GsonProvider.getGson().toJson(cinema), movie.getId(), bundle.getString("date"), null, false);
                } else {
                    fragment = ShowFragment.newInstance(GsonProvider.getGson().toJson(cinema), 0, null, null, false);
                }
                if (1 == getIntent().getIntExtra("from", 0)) {
                    ActivityTracker.onEvent(this, "grouponNotify");
                }
            }
        }
        
        // replace swaps out whatever fragment the container holds, including one restored after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id is Menu.NONE (0), which is the case onOptionsItemSelected matches to
        // refresh.
        menu.add(Menu.NONE, Menu.NONE, 0, R.string.menu_refresh)
                .setIcon(R.drawable.ic_menu_refresh);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In poster mode Back opens the main activity and finishes this one. super.onKeyDown still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && posterMode) {
            startActivity(new Intent(this, com.sankuai.movie.MovieMainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.NONE:
                if (fragment != null) {
                    fragment.refresh();
                    ActivityTracker.onEvent(this, "refresh", "ShowActivity");
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
