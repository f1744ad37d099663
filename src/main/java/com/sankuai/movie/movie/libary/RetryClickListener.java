/*
 * Click handler for the adapter's retry control; it reloads the fragment's list through reloadPage
 * with a fresh request.
 */
package com.sankuai.movie.movie.libary;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final MovieLibraryFragment fragment;

    public RetryClickListener(MovieLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.reloadPage(it);
    }
}
