/*
 * Checks that the search button of MovieFourRideTwoWidget opens the search page through the
 * deep-link router. Robolectric's app-widget shadow creates the widget from its provider and
 * layout and returns a view tree that takes its click handlers from the provider's RemoteViews.
 * Clicking the search view must then produce a start of the router with the search link as data.
 */
package com.sankuai.movie.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.sankuai.deeplink.DeeplinkRouterNewActivity;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieFourRideTwoWidgetTest {

    @Test
    public void theSearchButtonOpensSearch() {
        final List<Intent> started = new ArrayList<>();
        // Starts made through the instrumentation chain are recorded here and still passed on
        // through super.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        // createWidget returns the new widget's id. getViewFor gives the view for that id, with
        // the provider's RemoteViews applied.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MovieFourRideTwoWidget.class, R.layout.movie_widget_four_ride_two);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);

        // performClick fires whatever click intent the provider attached to llSearch.
        widget.findViewById(R.id.llSearch).performClick();

        // If the hook list is empty, the start is read from the shadow application. Otherwise the
        // last recorded intent is used.
        Intent next = started.isEmpty() ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(DeeplinkRouterNewActivity.class.getName(), next.getComponent().getClassName());
        // The target component must be the router rather than a search screen. Its data string
        // carries the search page link.
        assertEquals("https://m.movieapp.example/movieapp-app/search", next.getDataString());
    }
}
