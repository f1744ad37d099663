/*
 * Creates the header for the filmmaker grid on first request and hands back the same view on every
 * later call. Its title follows the rank type: "hot" shows star_rank, and any other type shows
 * refresh_star_rank.
 */
package com.sankuai.movie.filmmaker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;

/**
 * Holds the header above the filmmaker grid and fills it for the rank type.
 */
public class FilmmakerPresenter {
    private final Activity activity;
    private final FilmmakerContentFragment fragment;
    private final String type;
    private View headerView;

    public FilmmakerPresenter(Activity activity, FilmmakerContentFragment fragment, String type) {
        this.activity = activity;
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * The view is inflated without a parent, so it gets no layout params until a container adds
     * it.
     */
    public View getHeaderView() {
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.filmmaker_rank_header, null);
        }
        return this.headerView;
    }

    public void loadHeaderData() {
        // Goes through getHeaderView, so this works even before the header has been requested.
        TextView title = (TextView) getHeaderView().findViewById(R.id.filmmaker_header_title);
        title.setText("hot".equals(this.type) ? R.string.star_rank : R.string.refresh_star_rank);
    }
}
