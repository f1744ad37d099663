/*
 * Opens the deal web info page with dealId, price and value extras. It checks that the buy bar is
 * visible with both amounts shown as text, and that tapping the detail view starts
 * GroupInfoActivity. The start is caught either by an ArbiterHook instrumentation or by
 * Robolectric's record of started activities.
 */
package com.sankuai.movie.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.pay.GroupInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DealWebInfoActivityTest {

    @Test
    public void theBuyBarShowsThePricesAndOpensTheDealInfo() {
        final List<Intent> started = new ArrayList<>();
        // The hook adds each started intent to started and still calls the super method.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // As the deal page sends it once the deal has loaded.
        Intent intent = new Intent().putExtra("dealId", 7L).putExtra("price", 25.5d).putExtra("value", 40.0d);
        DealWebInfoActivity activity = Robolectric.buildActivity(DealWebInfoActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_bar).getVisibility());
        // 25.5d is shown as "25.5" but 40.0d as "40", so a whole amount is shown without its ".0".
        assertEquals("25.5", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("40", ((TextView) activity.findViewById(R.id.value)).getText().toString());

        activity.findViewById(R.id.viewdetail).performClick();

        // Falls back to Robolectric's started-activity record when the hook saw no start, then
        // matches the component's class name.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
    }
}
