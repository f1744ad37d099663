/*
 * Adapter for a list of Movie rows, each drawn by a MovieItemView. Each row takes its wish/seen
 * state and its recommend line from two static helpers built once in the static block. getView
 * binds the row and sends a view event with the movie id, position, current city id and a label
 * derived from the movie. bindHeadline fills the recommend line either from a clickable headline
 * or from the movie's own text. It resets click and drawable state, so recycled rows don't keep
 * earlier values. drawableCache is shared by every bound row and emptied when the data set
 * changes.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseImageListAdapter;
import com.sankuai.movie.citylist.CityRepository;

import java.util.HashMap;

public final class MovieListAdapter2 extends BaseImageListAdapter<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one instance serves every adapter.
     */
    public static MovieItemView.RecommendTextSetter headlineBinder;
    public static MovieItemView.MovieStateChecker movieStatusFilter;
    public CityRepository cityManager;
    public SparseArray<Drawable> drawableCache;

    protected MovieListAdapter2() {
        super(null);
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {new Integer(i), view, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5392887)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 5392887);
        }
        // Inflates only when there is no recycled view to reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.movie_list_item_with_headline_new, viewGroup, false);
        }
        Movie item = getItem(i);
        ((MovieItemView) view.findViewById(R.id.movie_cell)).enableWish(true).setStateChecker(movieStatusFilter).setRecommendSetter(headlineBinder).setTypeIcons(this.drawableCache).bind(new MovieItemView.MovieItemModel(item, i, null));
        // Label: a non-empty personalityLabel gives mark when it equals the one literal checked,
        // otherwise coupon. Failing that, a non-empty movie type gives other; otherwise the label
        // is the empty string.
        String str = !TextUtils.isEmpty(item.personalityLabel) ? "已想看".equals(item.personalityLabel) ? "mark" : "coupon" : !TextUtils.isEmpty(item.getMovieType()) ? "other" : "";
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", item.getId());
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("city_id", String.valueOf(this.cityManager.getCurrentCity().getId()));
        hashMap.put("label", str);
        // Sent on every getView call, so a row scrolled back into view is reported again.
        Analyse.sendMge(Analyse.obtainMge().setLabel("c_pn4xa5d").setEventId("b_movie_04xfhdx5_mv").setAction("view").setExtras(hashMap));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10617916)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10617916);
            return;
        }
        // Cleared before the base refresh, so entries stored during earlier binds are not reused
        // for the new data.
        this.drawableCache.clear();
        super.notifyDataSetChanged();
    }

    public static void bindHeadline(int i, final TextView textView, Movie movie, final MovieHeadLine movieHeadLine) {
        Object[] objArr = {new Integer(i), textView, movie, movieHeadLine};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3499564)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 3499564);
        } else if (movieHeadLine == null) {
            // Without a headline, position 0 shows the show info and 1 the description; any other
            // value keeps the current text.
            if (i == 0) {
                textView.setText(movie.getShowInfo());
            }
            if (i == 1) {
                textView.setText(movie.getDesc());
            }
            // Resets the arrow, color, listener and clickable flag, since a recycled row may still
            // carry the headline styling set in the else branch.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(-10066330);
            textView.setOnClickListener(null);
            textView.setClickable(false);
        } else {
            textView.setText(movieHeadLine.getTitle());
            textView.setTextColor(-2277320);
            textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String url = movieHeadLine.getUrl();
                    // An empty url makes the tap do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        MovieIntents.startIntentWithCallback(view.getContext(), intent, null);
                    }
                }
            });
        }
    }

    static {
        // Shows the first "guide" headline, or the plain show info when there is none
        headlineBinder = new MovieItemView.RecommendTextSetter() {
            @Override
            public final void setRecommendText(TextView textView, Movie movie) {
                MovieHeadLine movieHeadLine;
                if (!CollectionUtils2.isEmpty(movie.getHeadLinesVO())) {
                    int i = 0;
                    // A linear scan for the first headline whose type is guide; it ends with null
                    // when none matches. For example, types [x, guide, guide] pick index 1.
                    while (true) {
                        if (i >= movie.getHeadLinesVO().size()) {
                            movieHeadLine = null;
                            break;
                        }
                        movieHeadLine = movie.getHeadLinesVO().get(i);
                        if ("guide".equals(movieHeadLine.getType())) {
                            break;
                        }
                        i++;
                    }
                } else {
                    movieHeadLine = null;
                }
                // Passes 0, so the fallback text is the show info.
                bindHeadline(0, textView, movie, movieHeadLine);
            }
        };
        movieStatusFilter = new MovieItemView.MovieStateChecker() {
            @Override
            public final boolean isWished(Movie movie) {
                // Example: showst 4 with showNum 2 counts as wished and, by isSeen, not seen.
                // Showst 4 with showNum 0 is seen. Showst 3 is wished whatever showNum is, and any
                // other showst is neither.
                return movie.getShowst() == 3 || (movie.getShowst() == 4 && movie.getShowNum() > 0);
            }

            @Override
            public final boolean isSeen(Movie movie) {
                return movie.getShowst() == 4 && movie.getShowNum() <= 0;
            }
        };
    }
}
