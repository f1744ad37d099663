package com.meituan.android.movie.tradebase.cinemalist.bymovie;

/**
 * An entrance view on a movie's page: it loads its content for the movie id and reports when it
 * is shown and clicked.
 */
public interface MovieEntranceView {

    interface PostMgeCallback {
        void onShown();

        void onClicked();
    }

    void loadData(long id);

    void setPostMgeCallback(PostMgeCallback callback);
}
