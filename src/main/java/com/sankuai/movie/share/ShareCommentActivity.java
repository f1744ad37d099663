/*
 * Opens a share screen for a movie comment from an intent URI. The movieId and comment query
 * parameters become the arguments of a ShareCommentFragment, which is placed in the content
 * container. Back press finishes with RESULT_OK, and activity results are forwarded to the
 * fragment. If the intent has no data, no layout or fragment is set and the field stays null.
 */
package com.sankuai.movie.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.base.BaseShareFragment;

public class ShareCommentActivity extends BaseActivity {
    private String comment;
    private BaseShareFragment fragment;
    private long movieId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().hide();
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                // A missing or non-numeric movieId leaves movieId at 0.
                try {
                    this.movieId = Long.parseLong(data.getQueryParameter("movieId"));
                } catch (NumberFormatException e) {
                    this.movieId = 0;
                }
                this.comment = data.getQueryParameter("comment");
                this.fragment = new ShareCommentFragment();
                // Arguments are attached only for a nonzero id. With movieId 0 the fragment gets
                // none, so its onCreate parses no comment and its score stays 0.
                if (this.movieId != 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("movieId", this.movieId);
                    bundle2.putString("comment", this.comment);
                    this.fragment.setArguments(bundle2);
                }
                setContentView(R.layout.content);
                // commitAllowingStateLoss lets the transaction run even after state was saved; if
                // the activity is then restored, the transaction is lost.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, this.fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whatever happened on the page.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The fragment is null when the intent carried no data, so the result is then only handled
        // by the base class.
        if (this.fragment != null) {
            this.fragment.onActivityResult(i, i2, intent);
        }
    }
}
