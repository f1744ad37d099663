/*
 * Fills a movie row's headline container from either the movie's headlines or an advert. Both bind
 * methods first clear earlier rows, so a reused container does not keep stale rows. bindHeadline
 * adds one row per headline whose type is not "guide". bindAdHeadline adds a single row when the
 * advert is present and marked to display. Both go through addRow, which inflates
 * movie_headline_item and opens the row's url on click.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

/**
 * Fills a movie row's headline container: one movie_headline_item row per headline that is not a
 * "guide" (the guide goes to the showings line), or one row for the movie's advert; a row's click
 * opens its url.
 */
public final class MovieHeadlineHelper {

    private MovieHeadlineHelper() {
    }

    public static void bindHeadline(Movie movie, LinearLayout container) {
        container.removeAllViews();
        // An empty headline list hides the container. A list holding only guide headlines keeps
        // the container visible with no rows.
        if (CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (Object item : movie.getHeadLinesVO()) {
            // Each element is cast, so a list holding anything but MovieHeadLine throws
            // ClassCastException.
            MovieHeadLine headLine = (MovieHeadLine) item;
            if (!"guide".equals(headLine.getType())) {
                addRow(container, headLine.getType(), headLine.getTitle(), headLine.getUrl());
            }
        }
    }

    public static void bindAdHeadline(CommonAdBean ad, long movieId, LinearLayout container, ImageLoader imageLoader, int position) {
        container.removeAllViews();
        if (ad == null || !ad.display) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The advert's dataContent fills the tag text, and its content fills the title.
        addRow(container, ad.dataContent, ad.content, ad.skipUrl);
    }

    private static void addRow(LinearLayout container, String tag, String title, String url) {
        View row = LayoutInflater.from(container.getContext()).inflate(R.layout.movie_headline_item, container, false);
        ((TextView) row.findViewById(R.id.tv_headline_tag)).setText(tag);
        ((TextView) row.findViewById(R.id.tv_headline_title)).setText(title);
        // Each row's listener captures its own url. An empty or null url makes the click do
        // nothing.
        row.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                MovieIntents.startIntentWithCallback(v.getContext(), intent, null);
            }
        });
        container.addView(row);
    }
}
