package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseDetailFragemnt;
import com.sankuai.movie.merchandise.CommitOrderActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonDetailFragment;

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
    public void thePageLoadsAndItsBuyButtonsOpenTheOrder() throws Exception {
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
        CartoonDetailActivity activity = Robolectric.buildActivity(CartoonDetailActivity.class, intent).setup().get();
        CartoonDetailFragment detail = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartoonDetailFragment) {
                detail = (CartoonDetailFragment) fragment;
            }
        }

        // The page loads its detail and comments in one combined request, whose result holds each
        // request's failure (no server answers here), so the load ends on the content.
        View progress = detail.getView().findViewById(DrareVelBaseDetailFragemnt.INTERNAL_PROGRESS_CONTAINER_ID);
        for (int i = 0; i < 600 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, detail.contentView.getVisibility());

        // The bar is the page's toolbar laid over the pages at their top (its background fades in
        // on scroll): it stands at a size within the pages' span, and its title in it.
        View bar = activity.findViewById(R.id.toolbar);
        View pages = activity.findViewById(R.id.cartoon_next_page);
        assertSame(bar, activity.getSupportActionBar().getCustomView().getParent());
        assertTrue(bar.getHeight() > 0 && pages.getTop() == bar.getTop() && pages.getHeight() > bar.getHeight());
        assertTrue(((CustomActionBar) activity.getSupportActionBar().getCustomView()).titleView.getHeight() > 0);

        activity.findViewById(R.id.buy).performClick();
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.remove(0);
        assertEquals(CommitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://img.example/cartoon/42.jpg", next.getStringExtra("imgUrl"));

        // The page's own buy row, one of its injected views, opens the order as well.
        detail.getView().findViewById(R.id.buy_num).performClick();
        next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.remove(0);
        assertEquals(CommitOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
