package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.group.DealDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    @Test
    public void aSignedOutBuyerIsSentToLoginFirst() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them;
        // a later test's fresh instrumentation is not hooked, and then Robolectric's shadow records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Activity deal = Robolectric.buildActivity(Activity.class).setup().get();
        DealDetailFragment.openDealInfo(deal, new Bundle(), 42L);
        Intent order = started.isEmpty() ? shadowOf(deal).getNextStartedActivity() : started.get(0);
        assertEquals(GroupInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("42", order.getStringExtra("dealId"));

        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, order).setup().get();

        Intent login = started.isEmpty() ? shadowOf(info).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(DrarevelLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
