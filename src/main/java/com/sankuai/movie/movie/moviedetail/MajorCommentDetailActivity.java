package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Detail page of a major comment. The intent's extras (movieId, moviename, commentID, show_input)
 * become the arguments of MovieCommentReplyFragment, which reads them.
 */
public class MajorCommentDetailActivity extends DrareVelBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        MovieCommentReplyFragment fragment = new MovieCommentReplyFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
    }
}
