/*
 * Runs a widget without a grid: a card with search, movie and order buttons, plus a movie count
 * and up to three posters that are filled in when onMoviesLoaded receives a result. The views
 * field holds the RemoteViews being built. refreshWidget replaces it, while the bind methods and
 * onMoviesLoaded write into it, so those writes only take effect after a refreshWidget call. Three
 * targets open activities directly. The order button instead broadcasts ORDER_CARD back here, and
 * onReceive launches a two-screen stack. onDeleted drops the inherited subscription while it is
 * still active.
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
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RoundCornerTransformation;
import com.sankuai.deeplink.DeeplinkRouterNewActivity;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import java.util.ArrayList;
import java.util.List;

public class MovieFourRideTwoWidget extends BaseAppWidgetProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the RemoteViews most recently built by refreshWidget. Every write here goes to that
     * one object until the next rebuild.
     */
    public RemoteViews views;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        Object[] objArr = new Object[]{context, appWidgetManager, iArr};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10883243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10883243);
            return;
        }
        // Frames and click targets are set for every id before super.onUpdate runs.
        for (int refreshWidget : iArr) {
            refreshWidget(context, appWidgetManager, refreshWidget);
        }
        super.onUpdate(context, appWidgetManager, iArr);
    }

    private void refreshWidget(Context context, AppWidgetManager appWidgetManager, int i) {
        Object[] objArr = new Object[]{context, appWidgetManager, i};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7696876)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7696876);
            return;
        }
        // A fresh RemoteViews per id means click targets bound for one instance never carry over
        // into another's.
        this.views = new RemoteViews(context.getPackageName(), R.layout.movie_widget_four_ride_two);
        bindCardClick(context, i);
        bindSearchClick(context, i);
        bindMovieClick(context, i);
        bindOrderClick(context, i);
        // The update carries only the frame and the four click targets; count and posters are set
        // only in onMoviesLoaded.
        appWidgetManager.updateAppWidget(i, this.views);
    }

    private void bindCardClick(Context context, int i) {
        Object[] objArr = new Object[]{context, i};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13512963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13512963);
            return;
        }
        Intent intent = new Intent(context, MovieMainActivity.class);
        intent.setData(Uri.parse("movieapp://movieapp.example/filmlist?index=onshow"));
        // FLAG_CANCEL_CURRENT cancels this instance's earlier PendingIntent for the same intent
        // and makes a new one, so stale taps stop working.
        this.views.setOnClickPendingIntent(R.id.rlCard, PendingIntent.getActivity(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void bindSearchClick(Context context, int i) {
        Object[] objArr = new Object[]{context, i};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16508192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16508192);
            return;
        }
        Intent intent = new Intent(context, DeeplinkRouterNewActivity.class);
        intent.setData(Uri.parse("https://m.movieapp.example/movieapp-app/search"));
        // The four buttons share the widget id as request code without clashing, because their
        // intents differ in target, data or action, and each therefore gets its own PendingIntent.
        this.views.setOnClickPendingIntent(R.id.llSearch, PendingIntent.getActivity(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void bindMovieClick(Context context, int i) {
        Object[] objArr = new Object[]{context, i};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8112275)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8112275);
            return;
        }
        Intent intent = new Intent(context, MovieMainActivity.class);
        intent.setData(Uri.parse("movieapp://movieapp.example/filmlist"));
        this.views.setOnClickPendingIntent(R.id.llMovie, PendingIntent.getActivity(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void bindOrderClick(Context context, int i) {
        Object[] objArr = new Object[]{context, i};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 750923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 750923);
            return;
        }
        Intent intent = new Intent(context, MovieFourRideTwoWidget.class);
        intent.setAction("com.sankuai.movie.action.ORDER_CARD");
        // Unlike the other buttons, this one broadcasts to this provider, so the login check in
        // loadMovies runs at tap time rather than when the widget was drawn.
        this.views.setOnClickPendingIntent(R.id.llOrder, PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = new Object[]{context, intent};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13529942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13529942);
            return;
        }
        super.onReceive(context, intent);
        // Guards against a null intent as well, unlike the list widgets, before matching the
        // ORDER_CARD action.
        if (context != null && intent != null && TextUtils.equals(intent.getAction(), "com.sankuai.movie.action.ORDER_CARD")) {
            loadMovies(context);
        }
    }

    private void loadMovies(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12199488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12199488);
            return;
        }
        // Two activities launch as one stack: the main activity opened on the user's own movie
        // list sits underneath, with the order list or the login screen on top. Back from the top
        // screen therefore lands inside the app.
        Intent intent = new Intent(context, MovieMainActivity.class);
        intent.setData(Uri.parse("movieapp://movieapp.example/movielist/mine"));
        // Only the first intent of startActivities needs NEW_TASK when started from a non-activity
        // context; the second joins the same task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent2;
        // Logged in: an implicit VIEW intent on the order-list URI built from the given key/value
        // pairs, clearing anything above it. Otherwise the login activity opens instead.
        if (AccountService.getInstance().isLoggedIn()) {
            intent2 = new Intent("android.intent.action.VIEW");
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.setData(MovieIntents.buildUri("orderlist", new String[]{"type", "0", "logictype", "0"}));
        } else {
            intent2 = new Intent(context, DrarevelLoginActivity.class);
        }
        context.startActivities(new Intent[]{intent, intent2});
    }

    @Override
    public final void onMoviesLoaded(OnshowMovieResult onshowMovieResult, Context context) {
        Object[] objArr = new Object[]{onshowMovieResult, context};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 568170)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 568170);
            return;
        }
        this.appWidgetManager = AppWidgetManager.getInstance(context);
        // Ids are read from the manager rather than passed in, so instances added since the last
        // onUpdate are covered too; the stored fields are reused by the final update.
        this.appWidgetIds = this.appWidgetManager.getAppWidgetIds(new ComponentName(context, MovieFourRideTwoWidget.class));
        for (int refreshWidget : this.appWidgetIds) {
            refreshWidget(context, this.appWidgetManager, refreshWidget);
        }
        // A null result, an empty list or a total of zero or less hides the count, its texts, the
        // background and all three posters. The click targets from refreshWidget stay.
        if (onshowMovieResult == null || CollectionUtils2.isEmpty(onshowMovieResult.movieList) || onshowMovieResult.total <= 0) {
            this.views.setViewVisibility(R.id.flBg, View.GONE);
            this.views.setViewVisibility(R.id.tvMovieCount, View.GONE);
            this.views.setViewVisibility(R.id.tvMovieCountDesc, View.GONE);
            this.views.setViewVisibility(R.id.tvMovieDesc, View.GONE);
            this.views.setViewVisibility(R.id.ivLeft, View.GONE);
            this.views.setViewVisibility(R.id.ivRightTop, View.GONE);
            this.views.setViewVisibility(R.id.ivRightBottom, View.GONE);
        } else {
            // The count shows total, not the list size: a total of 42 with five movies shows 42
            // and uses only the first three.
            this.views.setTextViewText(R.id.tvMovieCount, Integer.toString(onshowMovieResult.total));
            this.views.setViewVisibility(R.id.flBg, View.VISIBLE);
            this.views.setViewVisibility(R.id.tvMovieCount, View.VISIBLE);
            this.views.setViewVisibility(R.id.tvMovieCountDesc, View.VISIBLE);
            this.views.setViewVisibility(R.id.tvMovieDesc, View.VISIBLE);
            List<Movie> list = onshowMovieResult.movieList;
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            // Always show three posters, padding with empty movies
            if (list.size() >= 3) {
                arrayList.addAll(list.subList(0, 3));
            } else {
                arrayList.addAll(list);
                // list.size() stays fixed during the loop, so one movie gets two blank Movie
                // entries. The list always ends with exactly three entries, which keeps get(0),
                // get(1) and get(2) below in range.
                for (int i = 0; i < 3 - list.size(); i++) {
                    arrayList.add(new Movie());
                }
            }
            Movie movie2 = (Movie) arrayList.get(0);
            // A slot whose movie is null or has an empty image URL hides its view instead of
            // showing an empty frame; padded blanks reach this check like any other slot.
            if (movie2 == null || TextUtils.isEmpty(movie2.getImg())) {
                this.views.setViewVisibility(R.id.ivLeft, View.GONE);
            } else {
                this.views.setViewVisibility(R.id.ivLeft, View.VISIBLE);
                // The left poster is the large 83x130 slot, rounded on its left side. The two
                // right slots are 57x65, each rounded only on its outer corner, and all three pass
                // radius 8 to the inherited loadPoster.
                loadPoster(context, this.views, R.id.ivLeft, RoundCornerTransformation.CornerType.LEFT, 8, ((Movie) arrayList.get(0)).getImg(), 83, 130);
            }
            Movie movie3 = (Movie) arrayList.get(1);
            if (movie3 == null || TextUtils.isEmpty(movie3.getImg())) {
                this.views.setViewVisibility(R.id.ivRightTop, View.GONE);
            } else {
                this.views.setViewVisibility(R.id.ivRightTop, View.VISIBLE);
                loadPoster(context, this.views, R.id.ivRightTop, RoundCornerTransformation.CornerType.TOP_RIGHT, 8, ((Movie) arrayList.get(1)).getImg(), 57, 65);
            }
            Movie movie4 = (Movie) arrayList.get(2);
            if (movie4 == null || TextUtils.isEmpty(movie4.getImg())) {
                this.views.setViewVisibility(R.id.ivRightBottom, View.GONE);
                // Only this slot also resets its image to the placeholder while hidden; the other
                // two keep whatever image the fresh layout has.
                this.views.setImageViewResource(R.id.ivRightBottom, R.drawable.icon_app_widget_movie_bg);
            } else {
                this.views.setViewVisibility(R.id.ivRightBottom, View.VISIBLE);
                loadPoster(context, this.views, R.id.ivRightBottom, RoundCornerTransformation.CornerType.BOTTOM_RIGHT, 8, ((Movie) arrayList.get(2)).getImg(), 57, 65);
            }
        }
        // One call pushes the same RemoteViews, with the last id's click targets, to every id
        // found above.
        this.appWidgetManager.updateAppWidget(this.appWidgetIds, this.views);
    }

    @Override
    public void onDeleted(Context context, int[] iArr) {
        Object[] objArr = {context, iArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1217274)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1217274);
            return;
        }
        super.onDeleted(context, iArr);
        // Unsubscribes only when a subscription exists and is still active, so removing a widget
        // stops pending work from delivering into it.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }
}
