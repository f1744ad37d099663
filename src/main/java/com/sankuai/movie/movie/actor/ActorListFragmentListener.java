package com.sankuai.movie.movie.actor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Titles the cast page after the back stack changes: the chosen duty while its people are shown,
 * the movie's name on the duty list.
 */
public final class ActorListFragmentListener implements FragmentManager.OnBackStackChangedListener {
    public final ActorListFragment fragment;

    public ActorListFragmentListener(ActorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        if (!(this.fragment.getActivity() instanceof AppCompatActivity) || this.fragment.getFragmentManager() == null) {
            return;
        }
        androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) this.fragment.getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(this.fragment.getFragmentManager().getBackStackEntryCount() > 0 ? this.fragment.selectedTitle : this.fragment.movieName);
    }
}
