package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.merchandise.CommitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartoonDetailActivityTest {

    @Test
    public void buyOpensTheOrderWithTheGivenPicture() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The extras that the shop and list pages put on a deal click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailActivity.class)
                .putExtra("id", 42L).putExtra("imgUrl", "http://img.example/cartoon/42.jpg");
        // Created only: the detail fragment's views are not injected by its base fragment yet.
        CartoonDetailActivity activity = Robolectric.buildActivity(CartoonDetailActivity.class, intent).create().get();

        activity.findViewById(R.id.buy).performClick();

        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(CommitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://img.example/cartoon/42.jpg", next.getStringExtra("imgUrl"));
    }
}
