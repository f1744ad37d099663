/*
 * Drives a home-screen widget that shows the number of on-show movies and up to three posters.
 * onUpdate gives each placed instance a base layout whose card opens MovieMainActivity at an
 * on-show film list link. When onMoviesLoaded receives a result, it rebuilds those base layouts,
 * fills the views field with the count and posters or hides them, and pushes that single
 * RemoteViews to every instance. The views field is shared state: onMoviesLoaded writes into
 * whichever RemoteViews updateWidget built last.
 */
package com.sankuai.movie.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.main.OnshowMovieResult;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RoundCornerTransformation;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class MovieTwoRideTwoWidget extends BaseAppWidgetProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned by each updateWidget call; onMoviesLoaded fills the one left by the last call and
     * sends it to all instances.
     */
    public RemoteViews views;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Object[] objArr = {context, appWidgetManager, appWidgetIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12488523)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12488523);
            return;
        }
        // Each instance first gets the bare layout with its click target, before any movie data is
        // known.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // Base-class work runs after the per-instance layouts have been pushed.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Object[] objArr = {context, appWidgetManager, Integer.valueOf(appWidgetId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8777319)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8777319);
            return;
        }
        // A new RemoteViews each time, so visibility and text set during an earlier load do not
        // carry over.
        this.views = new RemoteViews(context.getPackageName(), R.layout.movie_widget_two_ride_two);
        Intent intent = new Intent(context, MovieMainActivity.class);
        intent.setData(Uri.parse("drarevel://drarevel.com/filmlist?index=onshow"));
        // Using appWidgetId as the request code keeps one PendingIntent per instance;
        // FLAG_CANCEL_CURRENT replaces any earlier one for that code.
        this.views.setOnClickPendingIntent(R.id.rlCard, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetId, this.views);
    }

    @Override // com.sankuai.movie.widget.BaseAppWidgetProvider
    public final void onMoviesLoaded(OnshowMovieResult onshowMovieResult, Context context) {
        Object[] objArr = {onshowMovieResult, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16491150)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16491150);
            return;
        }
        // Looks up all placed instances of this provider itself instead of relying on ids passed
        // to onUpdate.
        this.appWidgetManager = AppWidgetManager.getInstance(context);
        this.appWidgetIds = this.appWidgetManager.getAppWidgetIds(new ComponentName(context, MovieTwoRideTwoWidget.class));
        for (int i : this.appWidgetIds) {
            updateWidget(context, this.appWidgetManager, i);
        }
        // Same usability test as the list factory: non-null result, non-empty movieList and
        // positive total; anything else hides every data view.
        if (onshowMovieResult != null && !CollectionUtils2.isEmpty(onshowMovieResult.movieList) && onshowMovieResult.total > 0) {
            // The number shown is total, not the size of movieList.
            this.views.setTextViewText(R.id.tvMovieCount, Integer.toString(onshowMovieResult.total));
            this.views.setViewVisibility(R.id.flBg, View.VISIBLE);
            this.views.setViewVisibility(R.id.tvMovieCount, View.VISIBLE);
            this.views.setViewVisibility(R.id.tvMovieCountDesc, View.VISIBLE);
            this.views.setViewVisibility(R.id.tvMovieDesc, View.VISIBLE);
            List<Movie> list = onshowMovieResult.movieList;
            ArrayList<Movie> arrayList = new ArrayList<>();
            // Normalises to exactly three slots: 5 movies keep the first 3, while 1 movie becomes
            // that movie plus two blank Movie objects.
            if (list.size() >= 3) {
                arrayList.addAll(list.subList(0, 3));
            } else {
                arrayList.addAll(list);
                // pad with empty movies so all three poster slots exist
                for (int i2 = 0; i2 < 3 - list.size(); i2++) {
                    arrayList.add(new Movie());
                }
            }
            Movie movie = arrayList.get(0);
            // A slot is shown only when getImg returns a non-empty value; TextUtils.isEmpty treats
            // null as empty too, so a blank padding Movie without an image hides its view.
            if (movie == null || TextUtils.isEmpty(movie.getImg())) {
                this.views.setViewVisibility(R.id.ivLeft, View.GONE);
            } else {
                this.views.setViewVisibility(R.id.ivLeft, View.VISIBLE);
                // The left poster uses the LEFT corner type and size arguments 100 by 150, twice
                // those of the two right posters, which use TOP_RIGHT and BOTTOM_RIGHT.
                loadPoster(context, this.views, R.id.ivLeft, RoundCornerTransformation.CornerType.LEFT, 16, movie.getImg(), 100, 150);
            }
            Movie movie2 = arrayList.get(1);
            if (movie2 == null || TextUtils.isEmpty(movie2.getImg())) {
                this.views.setViewVisibility(R.id.ivRightTop, View.GONE);
            } else {
                this.views.setViewVisibility(R.id.ivRightTop, View.VISIBLE);
                loadPoster(context, this.views, R.id.ivRightTop, RoundCornerTransformation.CornerType.TOP_RIGHT, 16, movie2.getImg(), 50, 75);
            }
            Movie movie3 = arrayList.get(2);
            if (movie3 == null || TextUtils.isEmpty(movie3.getImg())) {
                this.views.setViewVisibility(R.id.ivRightBottom, View.GONE);
            } else {
                this.views.setViewVisibility(R.id.ivRightBottom, View.VISIBLE);
                loadPoster(context, this.views, R.id.ivRightBottom, RoundCornerTransformation.CornerType.BOTTOM_RIGHT, 16, movie3.getImg(), 50, 75);
            }
        } else {
            // With no usable data the background, count, descriptions and all three posters are
            // hidden, leaving only the base card.
            this.views.setViewVisibility(R.id.flBg, View.GONE);
            this.views.setViewVisibility(R.id.tvMovieCount, View.GONE);
            this.views.setViewVisibility(R.id.tvMovieCountDesc, View.GONE);
            this.views.setViewVisibility(R.id.tvMovieDesc, View.GONE);
            this.views.setViewVisibility(R.id.ivLeft, View.GONE);
            this.views.setViewVisibility(R.id.ivRightTop, View.GONE);
            this.views.setViewVisibility(R.id.ivRightBottom, View.GONE);
        }
        // One RemoteViews goes to every instance id, so all instances of this widget show the same
        // content.
        this.appWidgetManager.updateAppWidget(this.appWidgetIds, this.views);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Object[] objArr = {context, appWidgetIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5549846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5549846);
            return;
        }
        // super.onDeleted runs first; then any live subscription held by the base class is
        // cancelled.
        super.onDeleted(context, appWidgetIds);
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }
}
