/*
 * Opens the cinema map with a comma-separated point, a name and an id. It checks that a visible
 * pop-up placed as the map's first child shows the name at that point. It then checks that the
 * action bar's route button opens RouteListActivity with the name and the point split into "lat"
 * and "lng" strings.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.map.RouteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CinemaMapActivityTest {

    @Test
    public void theCinemaIsLabelledAtItsPointAndTheRouteButtonOpensTheRoutesToIt() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaMapActivity.class)
                .putExtra("point", "39.5,116.25").putExtra("name", "河边影城").putExtra("id", 10201L);
        CinemaMapActivity activity = Robolectric.buildActivity(CinemaMapActivity.class, intent).setup().get();

        // The pop-up is looked up as the map view's child at index 0, so another child inserted
        // before it would break this lookup.
        View pop = ((ViewGroup) activity.findViewById(R.id.mapview)).getChildAt(0);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals("河边影城", ((TextView) pop.findViewById(R.id.title)).getText().toString());
        GeoPoint at = ((MapView.LayoutParams) pop.getLayoutParams()).point;
        // The point is held in millionths of a degree: 39.5 × 1,000,000 = 39,500,000 and 116.25 ×
        // 1,000,000 = 116,250,000.
        assertEquals(39500000, at.getLatitudeE6());
        assertEquals(116250000, at.getLongitudeE6());

        ViewGroup bar = (ViewGroup) activity.getActionBar().getCustomView();
        // The route button is taken to be the last child of the custom action bar view.
        TextView route = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("查看路线", route.getText().toString());
        route.performClick();

        // The newest recorded start is read, so any start recorded earlier in the test does not
        // affect the check.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(RouteListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("河边影城", next.getStringExtra("name"));
        assertEquals("39.5", next.getStringExtra("lat"));
        // "lat" and "lng" are the two halves of the point extra on either side of the comma,
        // passed on as strings.
        assertEquals("116.25", next.getStringExtra("lng"));
    }
}
