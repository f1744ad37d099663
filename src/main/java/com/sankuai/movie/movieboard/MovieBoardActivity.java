package com.sankuai.movie.movieboard;

import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.rest.model.mmdb.MovieBoard;
import com.sankuai.movie.R;

/**
 * Hosts a MovieBoardFragment; the fragment reports its scroll offset and its first page here.
 * The board's title goes to the action bar once the list has scrolled past the board's header.
 */
public class MovieBoardActivity extends MovieCompatActivity {
    private String boardTitle;
    private boolean titleShown;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        MovieBoardFragment fragment = new MovieBoardFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
    }

    public void onRcScroll(int offsetY) {
        titleShown = offsetY > getResources().getDisplayMetrics().density * 48;
        setTitle(titleShown && boardTitle != null ? boardTitle : "");
    }

    public void setData(MovieBoard data) {
        boardTitle = data == null ? null : data.title;
        onRcScroll(titleShown ? Integer.MAX_VALUE : 0);
    }
}
