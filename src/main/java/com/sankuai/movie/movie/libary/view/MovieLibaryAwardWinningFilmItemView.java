/*
 * Shows one award-winning film: festival name, held date, a resized cover image, the film name and
 * an optional prize line. The three-argument constructor builds two click listeners, inflates the
 * layout and wires the listeners to the views. setData fills the views and stores the film in
 * mFilm, which both listeners read at click time. Taps on the cover or film name send an analytics
 * event and call onAwardFilmClick; taps on the festival name, date or time row call
 * onAwardFilmAction. The callback is held through a WeakReference set by setiWinningFilmItemView,
 * so clicks reach no callback while it is unset or collected.
 */
package com.sankuai.movie.movie.libary.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RemoteImageView;
import com.sankuai.movie.R;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.movie.libary.view.widget.MovieLibraryAwardListener;

import java.lang.ref.WeakReference;

public class MovieLibaryAwardWinningFilmItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RemoteImageView coverImage;
    public TextView dateText;
    public TextView festivalNameText;
    public LinearLayout festivalTimeLayout;
    public TextView filmNameText;
    /**
     * The film last passed to setData. Both click listeners read it and do nothing while it is
     * null.
     */
    public MovieLibaryAwardWinningFilm mFilm;
    /**
     * Held weakly so this item does not keep the callback's owner alive. Clicks check both the
     * reference and its referent for null.
     */
    public WeakReference<MovieLibraryAwardListener> mWinningFilmListener;
    public TextView awardTypeText;
    public View.OnClickListener onTitleClick;
    public View.OnClickListener posterClickListner;

    /**
     * Untyped entry point for generic callers. A non-film argument throws ClassCastException at
     * this cast.
     */
    public void setData(Object obj) {
        setData((MovieLibaryAwardWinningFilm) obj);
    }

    public MovieLibaryAwardWinningFilmItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f93d071154392b8c4c048b6b3d6cf6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f93d071154392b8c4c048b6b3d6cf6f");
        }
    }

    public MovieLibaryAwardWinningFilmItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08051fd718eb0e42e7b04fb1e90ea2a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08051fd718eb0e42e7b04fb1e90ea2a9");
        }
    }

    public MovieLibaryAwardWinningFilmItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ea3fff50cffa964a1508c4d022730ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ea3fff50cffa964a1508c4d022730ee");
            return;
        }
        // Both listeners are built before inflation because the wiring at the end of this
        // constructor hands them to the views.
        this.posterClickListner = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "4a68b05de83fac52adf69fede0efc6a1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "4a68b05de83fac52adf69fede0efc6a1");
                    return;
                }
                if (MovieLibaryAwardWinningFilmItemView.this.mFilm == null) {
                    return;
                }
                // An identity check tells the cover apart from the film name, the other view on
                // this listener, so each gets its own event id. Both events carry the movie id,
                // the festival id and the list position.
                if (view == MovieLibaryAwardWinningFilmItemView.this.coverImage) {
                    Analyse.sendEvent("b_tgpkhv5n", new Object[]{"movie_id", Long.valueOf(MovieLibaryAwardWinningFilmItemView.this.mFilm.getMovieId()), "id", Long.valueOf(MovieLibaryAwardWinningFilmItemView.this.mFilm.getFestivalId()), "index", Integer.valueOf(MovieLibaryAwardWinningFilmItemView.this.mFilm.indexOfList)});
                } else {
                    Analyse.sendEvent("b_fubcavi0", new Object[]{"movie_id", Long.valueOf(MovieLibaryAwardWinningFilmItemView.this.mFilm.getMovieId()), "id", Long.valueOf(MovieLibaryAwardWinningFilmItemView.this.mFilm.getFestivalId()), "index", Integer.valueOf(MovieLibaryAwardWinningFilmItemView.this.mFilm.indexOfList)});
                }
                // The analytics event is sent even when no callback is set; only the callback call
                // depends on the weak reference.
                if (MovieLibaryAwardWinningFilmItemView.this.mWinningFilmListener != null && MovieLibaryAwardWinningFilmItemView.this.mWinningFilmListener.get() != null) {
                    MovieLibaryAwardWinningFilmItemView.this.mWinningFilmListener.get().onAwardFilmClick(MovieLibaryAwardWinningFilmItemView.this.mFilm);
                }
            }
        };
        this.onTitleClick = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c84b3291f912944bba598700454f74cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c84b3291f912944bba598700454f74cb");
                } else if (MovieLibaryAwardWinningFilmItemView.this.mFilm != null && MovieLibaryAwardWinningFilmItemView.this.mWinningFilmListener != null && MovieLibaryAwardWinningFilmItemView.this.mWinningFilmListener.get() != null) {
                    MovieLibaryAwardWinningFilmItemView.this.mWinningFilmListener.get().onAwardFilmAction(MovieLibaryAwardWinningFilmItemView.this.mFilm);
                }
            }
        };
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_award_winning_film_item, this, true);
        this.festivalNameText = (TextView) findViewById(R.id.txt_festival_name);
        this.dateText = (TextView) findViewById(R.id.txt_data);
        this.awardTypeText = (TextView) findViewById(R.id.txt_award_winning_type);
        this.coverImage = (RemoteImageView) findViewById(R.id.img_film_cover);
        this.filmNameText = (TextView) findViewById(R.id.txt_film_name);
        this.festivalTimeLayout = (LinearLayout) findViewById(R.id.ll_festival_time);
        // Cover and film name share one listener; date, time row and festival name share the
        // other.
        this.coverImage.setOnClickListener(this.posterClickListner);
        this.filmNameText.setOnClickListener(this.posterClickListner);
        this.dateText.setOnClickListener(this.onTitleClick);
        this.festivalTimeLayout.setOnClickListener(this.onTitleClick);
        this.festivalNameText.setOnClickListener(this.onTitleClick);
    }

    /**
     * Wraps the callback weakly. Passing null gives a reference whose get() is null, which the
     * listeners treat as no callback.
     */
    public void setiWinningFilmItemView(MovieLibraryAwardListener winningFilmListener) {
        Object[] objArr = {winningFilmListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48df2aec5ff60c8852511e74398127a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48df2aec5ff60c8852511e74398127a5");
        } else {
            this.mWinningFilmListener = new WeakReference<>(winningFilmListener);
        }
    }

    public void setData(MovieLibaryAwardWinningFilm movieLibaryAwardWinningFilm) {
        Object[] objArr = {movieLibaryAwardWinningFilm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98c0fa2408a97fd68d8032c115fa8767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98c0fa2408a97fd68d8032c115fa8767");
            return;
        }
        // The film is stored even when it is null. In that case the views keep showing the
        // previous film's text, and taps on them do nothing.
        this.mFilm = movieLibaryAwardWinningFilm;
        if (this.mFilm == null) {
            return;
        }
        this.festivalNameText.setText(this.mFilm.getFestivalName());
        // An empty held date leaves the date view untouched, so it keeps the text of any earlier
        // film.
        if (!TextUtils.isEmpty(this.mFilm.getHeldDate())) {
            String heldDate = this.mFilm.getHeldDate();
            try {
                // Within the current year only month and day are shown
                String heldYear = this.mFilm.getHeldDate().substring(0, 4);
                // The first four characters of the formatted current time are taken as the current
                // year.
                if (TimeFormatUtils.formatDate(System.currentTimeMillis()).substring(0, 4).equals(heldYear)) {
                    heldDate = this.mFilm.getHeldDate().substring(5, 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.dateText.setText(heldDate);
        }
        // The stored image path is passed through ImageUrlUtils with FILM_COVER_SIZE before
        // loading.
        this.coverImage.setUrl(ImageUrlUtils.getResizedUrl(this.mFilm.getImg(), ImageConfig.FILM_COVER_SIZE));
        this.filmNameText.setText(this.mFilm.getMovieName());
        // A missing prize name hides the prize line. The early return is simply where the method
        // ends in that case.
        if (TextUtils.isEmpty(this.mFilm.getPrizeName())) {
            this.awardTypeText.setVisibility(View.GONE);
            return;
        }
        this.awardTypeText.setVisibility(View.VISIBLE);
        this.awardTypeText.setText(this.mFilm.getPrizeName());
    }
}
