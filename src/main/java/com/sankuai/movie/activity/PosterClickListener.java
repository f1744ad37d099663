package com.sankuai.movie.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.movie.R;

/**
 * The poster's buttons: skip opens the main screen, view opens the poster's link. Either closes
 * the poster.
 */
final class PosterClickListener implements View.OnClickListener {
    private final PosterActivity activity;

    PosterClickListener(PosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.poster_view && !TextUtils.isEmpty(activity.poster.url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.poster.url)));
        } else {
            activity.startActivity(new Intent(activity, com.sankuai.movie.MovieMainActivity.class));
        }
        activity.finish();
    }
}
