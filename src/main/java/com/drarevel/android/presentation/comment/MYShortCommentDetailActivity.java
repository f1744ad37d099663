/*
 * Shows one short comment, identified by movie and comment ids read from the launching URI, inside
 * a ShortCommentDetailFragment. Links flagged as actor comments are handed to an
 * IMajorDetailProvider, and this activity closes when that provider exists. The fragment reports
 * through onOwnerChecked whether the viewer owns the comment, and the toolbar shows either the
 * share button or the edit button accordingly.
 */
package com.drarevel.android.presentation.comment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.UriParamUtils;

public final class MYShortCommentDetailActivity extends MovieCompatActivity implements ShortCommentDetailFragment.OwnerListener {

    private TextView subtitleView;
    private View shareButton;
    private View editButton;
    private ShortCommentDetailFragment commentFragment;
    private boolean isActor;

    @Override
    public String getPageName() {
        return "c_6av22msd";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentUtils.setImmersiveStatusBar(getWindow());
        setContentView(R.layout.drarevel_mc_comment_detail_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        subtitleView = (TextView) toolbar.findViewById(R.id.subtitle);
        View back = toolbar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shareButton = toolbar.findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button only forwards to the fragment's trackCommentClick through
                // reloadComment.
                reloadComment();
            }
        });
        editButton = toolbar.findViewById(R.id.edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Uri uri = getIntent().getData();
        // Several spellings of each query key are accepted; if none is present the id is 0, which
        // the check below rejects.
        long movieId = UriParamUtils.getLongParam(uri, 0L, "movieid", "movieId");
        long commentId = UriParamUtils.getLongParam(uri, 0L, "commentid", "commentID","commentId");
        isActor = UriParamUtils.getBooleanParam(uri, false, "isActor");
        boolean showMovieInfo = UriParamUtils.getBooleanParam(uri, true, "show_movie_info");
        // Without a provider the actor link falls through and is shown as a normal comment detail.
        if (isActor){
            IMajorDetailProvider provider = ServiceLoaderFacade.load(this, IMajorDetailProvider.class);
            if (provider != null) {
                provider.toMajorDetail(this, uri);
                this.finish();
                return;
            }
        }

        String movieName = UriParamUtils.getQueryParam(uri, "", "moviename", "movieName");
        // An empty movie name hides the subtitle so the toolbar shows no blank second line.
        subtitleView.setText(TextUtils.isEmpty(movieName) ? "" : movieName);
        subtitleView.setVisibility(TextUtils.isEmpty(movieName) ? View.GONE : View.VISIBLE);
        // A missing or non-positive id in either parameter closes the activity without adding a
        // fragment; for example, a URI without a comment id yields 0 and ends here.
        if (movieId <= 0 || commentId <= 0) {
            finish();
        } else {
            Bundle args = new Bundle();
            args.putLong("movieid", movieId);
            args.putLong("commentid", commentId);
            args.putBoolean("show_movie_info", showMovieInfo);

            // On recreation the fragment manager brings back the fragment, and commentFragment
            // is looked up again from the container.
            if (savedInstanceState == null) {
                commentFragment = ShortCommentDetailFragment.newInstance(args);
                getSupportFragmentManager().beginTransaction().add(R.id.mc_container, commentFragment).commit();
            } else {
                commentFragment = (ShortCommentDetailFragment) getSupportFragmentManager().findFragmentById(R.id.mc_container);
            }
        }
    }

    private void reloadComment() {
        // commentFragment stays null when onCreate finished early, so clicks must not reach the
        // fragment then.
        if (commentFragment != null) {
            commentFragment.trackCommentClick();
        }
    }

    @Override
    public void onOwnerChecked(boolean isOwner) {
        // The owner sees edit but not share, and anyone else sees share but not edit, so exactly
        // one of the two is visible.
        shareButton.setVisibility(isOwner ? View.GONE : View.VISIBLE);
        editButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

}
