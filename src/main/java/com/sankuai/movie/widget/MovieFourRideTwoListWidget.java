/*
 * Provider for the list variant of the four-by-two widget. It points each instance's gvList at
 * GridViewFourRideTwoService, whose factory draws the movie cards, and it handles the MOVIE_CARD
 * broadcasts those cards send back. onUpdate sets the adapter and the click template on every
 * instance before asking for a data refresh. onReceive logs a click on a real movie and opens it
 * through the deep-link router.
 */
package com.sankuai.movie.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.deeplink.DeeplinkRouterNewActivity;
import com.sankuai.movie.R;

public class MovieFourRideTwoListWidget extends BaseAppWidgetProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        Object[] objArr = new Object[]{context, appWidgetManager, iArr};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoListWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7670026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7670026);
            return;
        }
        // Frames are rebuilt one id at a time; the refresh request after the loop is made once for
        // all ids together.
        for (int refreshWidget : iArr) {
            refreshWidget(context, appWidgetManager, refreshWidget);
        }
        // Asks the host to reload the rows from GridViewFourRideTwoService's factory, so cells
        // reflect current data and not only a new frame.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(iArr, R.id.gvList);
    }

    private void refreshWidget(Context context, AppWidgetManager appWidgetManager, int i) {
        Object[] objArr = new Object[]{context, appWidgetManager, i};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoListWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14703571)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14703571);
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.movie_widget_four_ride_two_list);
        remoteViews.setRemoteAdapter(R.id.gvList, new Intent(context, GridViewFourRideTwoService.class));
        Intent intent = new Intent(context, MovieFourRideTwoListWidget.class);
        intent.setAction("com.sankuai.movie.action.MOVIE_CARD");
        // Cells add their extras on top of this template. The per-id request code keeps instances
        // from sharing one PendingIntent, and FLAG_UPDATE_CURRENT updates an existing one in
        // place.
        remoteViews.setPendingIntentTemplate(R.id.gvList, PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(i, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = new Object[]{context, intent};
        ChangeQuickRedirect changeQuickRedirect = MovieFourRideTwoListWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6776793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6776793);
            return;
        }
        // The base provider handles the broadcast first; the card check below only adds to that
        // handling.
        super.onReceive(context, intent);
        if (context != null && TextUtils.equals(intent.getAction(), "com.sankuai.movie.action.MOVIE_CARD")) {
            Movie movie = null;
            try {
                // A movie extra that cannot be read ends the click early, before any logging.
                movie = (Movie) intent.getSerializableExtra("movie_card");
            } catch (Exception unused) {
                return;
            }
            int intExtra = intent.getIntExtra("movie_card_index", 0);
            // Id 0 or a null movie marks a placeholder cell, so nothing is opened. For real
            // movies, 2 is the fourth logWidgetClick argument here, against 3 in the four-by-four
            // list. The movie id is appended to the link path, and NEW_TASK is needed because a
            // receiver has no activity task to join.
            if (movie != null && movie.getId() != 0) {
                logWidgetClick(true, movie.getId(), intExtra, 2, false, 0);
                Intent intent2 = new Intent(context, DeeplinkRouterNewActivity.class);
                intent2.setData(Uri.parse("https://i.movieapp.example/asgard/movie/" + movie.getId()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }
}
