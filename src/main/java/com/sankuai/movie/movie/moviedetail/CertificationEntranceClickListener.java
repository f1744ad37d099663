/*
 * Click listener that holds an entrance view and its TrueLoveCertificationEntrance, and on each
 * click passes both, with the clicked View, to the static
 * MovieLoveCertificationEntranceView.onEntranceClick.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;

public final class CertificationEntranceClickListener implements View.OnClickListener {
    public final MovieLoveCertificationEntranceView view;
    public final TrueLoveCertificationEntrance entrance;

    public CertificationEntranceClickListener(final MovieLoveCertificationEntranceView view, final TrueLoveCertificationEntrance entrance) {
        this.view = view;
        this.entrance = entrance;
    }

    @Override
    public final void onClick(View view) {
        // this.view is the stored entrance view, while the parameter view is the View that
        // received the click.
        MovieLoveCertificationEntranceView.onEntranceClick(this.view, entrance, view);
    }
}
